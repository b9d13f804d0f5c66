/*
 * Turns a BarItem description into the matching BarItemView subclass by switching on its type.
 */
package unnamed;

import com.mm.framework.titlebar.TitleBarView;

public class BarItemViewFactory {
    public BarItemViewFactory(){

    }

    public BarItemView createView(TitleBarView barView, BarItem item){
        BarItemView view = null;
        // Each cast relies on the type matching the concrete class, so a mismatched type throws
        // ClassCastException. A MainSubBarItem is recognised only by its TMainSubText type, since
        // it also extends TextBarItem.
        switch (item.type){
            case TImageView:
                ImageBarItem ibi = (ImageBarItem) item;
                view = new ImageItemView(barView, ibi);
                break;
            case TTextView:
            case TBackText:
                TextBarItem tbi = (TextBarItem) item;
                view = new TextItemView(barView,tbi);
                break;
            case TMainSubText:
                MainSubBarItem msbi = (MainSubBarItem) item;
                view = new MainSubItemView(barView,msbi);
                break;
            case TCustomView:
                CustomBarItem cbi = (CustomBarItem) item;
                view = new CustomItemView(barView,cbi);
                break;
        }

        return view;
    }
}
