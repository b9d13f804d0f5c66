/*
 * Renders an icon item as an ImageView: a 46dp square in a side slot, or wrap-content in the
 * center. The constructor copies the item's fields and creates the ImageView. The drawable,
 * scaling, id and click handling are applied only when getView triggers applyLayout.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarType;

public class ImageItemView extends BarItemView {
    /**
     * This field initialiser runs after the base constructor, so context is already set. The 6dp
     * value insets the icon on all four sides in side slots.
     */
    protected int padding = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
    private ImageView imageView;
    private int src;
    public ImageItemView(TitleBarView barView, ImageBarItem item) {
        super(barView);
        this.position = item.position;
        this.src = item.src;
        this.viewId  =  item.id;
        this.clickable = item.clickable;
        this.imageView = new ImageView(context);
        this.type = BarType.TImageView;
    }

    @Override
    protected void applyLayout() {
        RelativeLayout.LayoutParams lp = null;
        switch (position){
            case Left:
                lp = leftLayoutParams();
                imageView.setPadding(padding, padding, padding, padding);
                break;
            case Right:
                lp = rightLayoutParams();
                imageView.setPadding(padding, padding, padding, padding);
                break;
            case Center:
                lp = centerLayoutParams();
                break;
            default:
                throw new RuntimeException("BarPosition 不存在");
        }
        imageView.setLayoutParams(lp);
        imageView.setId(viewId);
        // CENTER_INSIDE shrinks a large icon to fit the padded box but never enlarges a small one.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(src);
        if(clickable) {
            imageView.setClickable(true);
            // The title bar itself is the click listener. The slot id set above tells the clicked
            // view apart.
            imageView.setOnClickListener(titleBar);
            imageView.setBackgroundDrawable(background);
        }
    }

    @Override
    protected int getWidth() {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected int getHeight(){
        // Same value as the base height. With the width matching it, side icons get a square area.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected View getItemView() {
        return imageView;
    }

}
