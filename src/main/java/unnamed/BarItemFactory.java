/*
 * Builds the item descriptions used by the rest of the title bar. Each method fills in the type,
 * content, position and clickability, then asks TitleBarIds for a view id based on the slots the
 * bar already holds. Every create method returns null when the requested side has no free slot, so
 * callers such as TitleBarController.addItem must accept null. Ids come from views already
 * attached, so add each item to the bar before creating the next one. Otherwise two items on the
 * same side get the same id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class BarItemFactory {
    private TitleBarView titleBar = null;
    private Context context = null;
    public BarItemFactory(TitleBarView barView){
        this.context = barView.getContext();
        this.titleBar = barView;
    }
    public TextBarItem createTextItem(BarPosition pos, String text, int color,boolean showBackIcon,boolean isClickable){
        TextBarItem item = new TextBarItem();
        // A color of 0 keeps TextBarItem's default white. Any other value is treated as a color
        // resource id and resolved, not used as an ARGB value.
        if(color != 0) {
            item.textColor = context.getResources().getColor(color);
        }
        item.text = text;
        item.showBackIcon = showBackIcon;
        item.clickable = isClickable;
        item.position = pos;
        // The back-icon flag chooses TBackText over TTextView. TextItemView renders both kinds.
        if(showBackIcon){
            item.type = BarType.TBackText;
        }else {
            item.type = BarType.TTextView;
        }
        // The id is resolved last. A result of -1 means every slot on that side is taken (two on
        // the left, three on the right), and the half-built item is dropped.
        int id = resolveId(pos);
        if (id == -1) return null;
        item.id = id;
        return item;
    }

    public ImageBarItem createImageItem(BarPosition pos, int res){
        ImageBarItem item = new ImageBarItem();
        item.type = BarType.TImageView;
        item.src = res;
        item.position = pos;
        int id = resolveId(pos);
        if(id == -1) return null;
        else item.id = id;
        return item;
    }

    public CustomBarItem createCustomItem(BarPosition pos,View v){
        CustomBarItem item = new CustomBarItem();
        item.type = BarType.TCustomView;
        item.view = v;
        item.position = pos;
        int id = resolveId(pos);
        if(id == -1) return null;
        else item.id = id;
        return item;
    }
    public MainSubBarItem createMainSubItem(BarPosition pos,String main,String sub,int color){
        // This overload makes the item non-clickable by default.
        return createMainSubItem(pos,main,sub,color,false);
    }

    public MainSubBarItem createMainSubItem(BarPosition pos, String main, String sub, int color, boolean isClickable){
        MainSubBarItem item = new MainSubBarItem();
        item.type = BarType.TMainSubText;
        item.primaryText = main;
        item.secondaryText = sub;
        item.clickable = isClickable;
        item.position = pos;
        if(color != 0) {
            item.textColor = context.getResources().getColor(color);
        }
        int id = resolveId(pos);
        if (id == -1) return null;
        item.id = id;
        return item;
    }

    /**
     * Each case passes the same position to TitleBarIds.idFor, so the switch only filters
     * positions. A position outside the three cases yields -1, as does a full side. A null
     * position makes the enum switch throw a NullPointerException.
     */
    public int resolveId(BarPosition position) {
        int viewId = -1;
        switch (position) {
            case Left:
                viewId = TitleBarIds.idFor(titleBar,BarPosition.Left);
                break;
            case Center:
                viewId = TitleBarIds.idFor(titleBar,BarPosition.Center);
                break;
            case Right:
                viewId = TitleBarIds.idFor(titleBar,BarPosition.Right);
                break;
        }
        return viewId;
    }
}
