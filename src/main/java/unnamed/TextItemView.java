/*
 * Renders a text item as a TextView. The constructor copies the item's fields, and applyLayout
 * sets the slot params, 18sp text size, color, centering, id and click handling. Side slots get
 * 8dp horizontal padding, and only a left item with the back flag shows the back drawable.
 * Subclasses adjust the result through onPositionApplied, which runs last so its changes take
 * effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TextItemView extends BarItemView {
    protected TextView textView = null;
    protected String text;
    protected int textColor;
    protected boolean showBackIcon = false;
    /**
     * Initialised after the base constructor has set context.
     */
    protected int padding = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
    public TextItemView(TitleBarView titleBar, TextBarItem item) {
        super(titleBar);
        this.position = item.position;
        this.text = item.text;
        this.viewId = item.id;
        this.textColor = item.textColor;
        this.clickable = item.clickable;
        this.showBackIcon = item.showBackIcon;
        this.textView = new TextView(context);
        // The type is copied rather than fixed, so TTextView, TBackText and TMainSubText all pass
        // through. It should not be TCustomView, or the base helpers would reuse the TextView's
        // own params instead of creating new ones.
        this.type = item.type;
    }

    /**
     * Hook called at the end of applyLayout with the item's position. It does nothing here.
     */
    protected void onPositionApplied(BarPosition pos){
    }

    @Override
    protected int getWidth() {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void applyLayout() {
        RelativeLayout.LayoutParams lp = null;
        switch (position){
            case Left:
                lp = leftLayoutParams();
                textView.setPadding(padding,0,padding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                if(showBackIcon) {
                    Drawable drawable = context.getResources().getDrawable(TitleBarResources.backIcon);
                    // setCompoundDrawables draws nothing sensible without bounds, so they are set
                    // from the drawable's minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable,null,null,null);
                }
                break;
            case Right:
                lp = rightLayoutParams();
                textView.setPadding(padding,0,padding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                break;
            case Center:
                lp = centerLayoutParams();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                break;
            default:
                throw new RuntimeException("BarPosition 不存在");
        }

        textView.setLayoutParams(lp);
        textView.setTextColor(textColor);
        // Gravity is set after the switch, so a subclass that wants other gravity must change it
        // in onPositionApplied.
        textView.setGravity(Gravity.CENTER);
        textView.setId(viewId);
        textView.setText(text);
        if(clickable) {
            textView.setClickable(true);
            textView.setOnClickListener(titleBar);
            textView.setBackgroundDrawable(background);
        }

        onPositionApplied(position);
    }

    @Override
    protected View getItemView() {
        return textView;
    }

}
