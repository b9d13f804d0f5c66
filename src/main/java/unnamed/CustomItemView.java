/*
 * Places a caller-supplied view in a title-bar slot. The constructor makes sure the placed view
 * has RelativeLayout params, because the base class's layout helpers cast and reuse a custom
 * view's own params. When the view lacks them, it is wrapped in a new RelativeLayout.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarType;

public class CustomItemView extends BarItemView {
    private View view;
    public CustomItemView(TitleBarView barView, CustomBarItem item) {
        super(barView);
        // A view with no params, or params of another layout type, is wrapped. The wrapper gets
        // wrap-content params and then receives the id, padding, listener and background in place
        // of the inner view.
        if(item.view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            view = item.view;
        }else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(params);
            layout.addView(item.view);
            view = layout;
        }
        this.position = item.position;
        this.viewId = item.id;
        this.clickable = item.clickable;
        // The type must be TCustomView so the base helpers reuse the view's params instead of
        // building new ones from getWidth.
        this.type = BarType.TCustomView;
    }

    @Override
    protected void applyLayout() {
        RelativeLayout.LayoutParams lp = null;
        // 6dp of horizontal padding applies only to side slots. Center views keep their own
        // padding.
        int padding = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        switch (position){
            case Left:
                lp = leftLayoutParams();
                view.setPadding(padding, 0, padding, 0);
                break;
            case Right:
                lp = rightLayoutParams();
                view.setPadding(padding, 0, padding, 0);
                break;
            case Center:
                lp = centerLayoutParams();
                break;
            default:
                throw new RuntimeException("BarPosition 不存在");
        }
        view.setLayoutParams(lp);
        view.setId(viewId);
        if(clickable) {
            view.setClickable(true);
            view.setOnClickListener(titleBar);
            view.setBackgroundDrawable(background);
        }
    }

    @Override
    protected int getWidth() {
        // Not reached for custom views, since the base helpers take their params from the view
        // itself.
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View getItemView() {
        return view;
    }

}
