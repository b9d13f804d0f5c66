/*
 * Lays out a post's pictures as a vertical stack of rows: one picture gets a single image sized by
 * its aspect ratio, four make a 2x2 grid, and any other count fills rows of three. Sizes derive
 * from the static measuredWidth, captured once from the first exact width any instance measures
 * and then shared by all instances. Until it is known, setList only adds a blank placeholder. An
 * instance rebuilds later only if its own onMeasure captures the width. Each picture becomes a
 * NewColorFilterImageView loaded through Glide, and taps report the picture's index to the item
 * listener.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import unnamed.Logger;
import unnamed.ScreenUtil;

public class NewMultiImageView extends LinearLayout {

    private List<TrendsModel.PicturesBean> pictures;
    /**
     * Static, so one captured width serves every instance and is never updated again by this code.
     */
    public static int measuredWidth = 0;
    private int imageSize = 0;
    /**
     * Computed as a field initializer, which runs after the superclass constructor, so
     * getContext() is already available.
     */
    private int imageGap = ScreenUtil.dp2px(this.getContext(), 3);
    /**
     * Set by initView and read by createImageView to pick margin params, so both must see the same
     * value.
     */
    private int columns = 3;
    private LinearLayout.LayoutParams imageParams;
    private LayoutParams marginParams;
    private LayoutParams rowParams;
    private LayoutParams singleParams;
    private int defaultSize;
    private boolean isSelf;
    private String trendid;

    public NewMultiImageView(Context context) {
        super(context);
    }

    public NewMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private NewMultiImageView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(NewMultiImageView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Throws on null. Example: with measuredWidth 1080 and a 9px gap, imageSize is (1080-18)/3 =
     * 354 and defaultSize is 540. Layout params are rebuilt only once the width is known.
     */
    public void setList(List<TrendsModel.PicturesBean> pictures) throws IllegalArgumentException {
        if (pictures == null) {
            throw new IllegalArgumentException("imageList is null...");
        } else {
            this.pictures = pictures;
            if (measuredWidth > 0) {
                this.imageSize = (measuredWidth - this.imageGap * 2) / 3;
                this.defaultSize = measuredWidth / 2;
                this.initLayoutParams();
            }
            this.initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measuredWidth == 0) {
            int e = this.measureSpecSize(widthMeasureSpec);
            if (e > 0) {
                measuredWidth = e;
                // Re-running setList swaps the placeholder for real images now that sizes can be
                // computed.
                if (this.pictures != null && this.pictures.size() > 0) {
                    this.setList(this.pictures);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only an EXACTLY spec returns its size; the AT_MOST case returns min(0, size), which is 0,
     * and UNSPECIFIED also gives 0, so such passes capture no width.
     */
    private int measureSpecSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case Integer.MIN_VALUE:
                result = Math.min(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
        }

        return result;
    }

    /**
     * The first image of each row takes imageParams with no margin and the rest take marginParams
     * with a left gap; three 354px images plus two 9px gaps fill 1080px.
     */
    private void initLayoutParams() {
        this.singleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.imageParams = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
        this.marginParams = new LayoutParams(this.imageSize, this.imageSize);
        this.marginParams.setMargins(this.imageGap, 0, 0, 0);
        this.rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clears and rebuilds all children on every call; an empty list with a known width leaves the
     * view empty.
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        this.removeAllViews();
        if (measuredWidth == 0) {
            this.addView(new View(this.getContext()));
        } else if (this.pictures != null && this.pictures.size() != 0) {
            if (this.pictures.size() == 1) {
                this.addView(this.createImageView(0, false));
            } else {
                int size = this.pictures.size();
                if (size == 4) { // 四宫格先 2 * 2 平铺
                    this.columns = 2;
                } else { // 其余的每行 3 张平铺
                    this.columns = 3;
                }

                // Ceiling division: 5 pictures in rows of three give 2 rows, 7 give 3.
                int rows = size / this.columns + (size % this.columns > 0 ? 1 : 0);

                for (int i = 0; i < rows; ++i) {
                    LinearLayout rowLayout = new LinearLayout(this.getContext());
                    rowLayout.setOrientation(HORIZONTAL);
                    rowLayout.setLayoutParams(this.rowParams);
                    if (i != 0) {
                        rowLayout.setPadding(0, this.imageGap, 0, 0);
                    }

                    // Only the last row can be short: 5 pictures leave 5 % 3 = 2 in the last row,
                    // while earlier rows get full columns.
                    int columnSize = size % this.columns == 0 ? this.columns : size % this.columns;
                    if (i != rows - 1) {
                        columnSize = this.columns;
                    }

                    this.addView(rowLayout);
                    // Maps row and column to a picture index: row 1, column 0 is index 3 with
                    // three columns.
                    int rowOffset = i * this.columns;

                    for (int j = 0; j < columnSize; ++j) {
                        rowLayout.addView(this.createImageView(j + rowOffset, true));
                    }
                }
            }

        }
    }

    private ImageView createImageView(int position, boolean isMultiImage) {
        TrendsModel.PicturesBean picturesBean = this.pictures.get(position);
        NewColorFilterImageView imageView = new NewColorFilterImageView(this.getContext());
        imageView.setType(1);
        imageView.setBorderRadius(8);
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // rowOffset is a multiple of columns, so position % columns is 0 exactly for a row's
            // first image.
            LayoutParams params = position % this.columns == 0 ? this.imageParams : this.marginParams;
            imageView.setLayoutParams(params);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = 0;
            int height = 0;
            int finalWidth = this.defaultSize;
            int finalHeight = this.defaultSize;
            // 根据宽高比决定单图的尺寸
            if (picturesBean.width != 0 && picturesBean.height != 0) {
                // The float cast avoids integer division: 1200/900 gives 1.33 and counts as wide,
                // where integer division would give 1.
                double ratio = (float) picturesBean.width / picturesBean.height;
                if (ratio > 1.3D) { //宽图
                    singleParams = new LayoutParams(measuredWidth / 3 * 2, measuredWidth / 2);
                    width = measuredWidth / 3 * 2;
                    height = measuredWidth / 2;
                } else if (ratio < 0.8D) { // 长图
                    singleParams = new LayoutParams(measuredWidth / 2, measuredWidth / 3 * 2);
                    width = measuredWidth / 2;
                    height = measuredWidth / 3 * 2;
                } else {
                    singleParams = new LayoutParams(this.imageSize * 2 + this.imageGap * 2, this.imageSize * 2 + this.imageGap * 2);
                    width = this.imageSize * 2 + this.imageGap * 2;
                    height = this.imageSize * 2 + this.imageGap * 2;
                    //正方形
                    imageView.setMaxWidth(this.imageSize * 2 + this.imageGap * 2);
                    imageView.setMaxHeight(this.imageSize * 2 + this.imageGap * 2);
                }
            } else {
                singleParams = new LayoutParams(this.imageSize * 2 + this.imageGap * 2, this.imageSize * 2 + this.imageGap * 2);
                width = this.imageSize * 2 + this.imageGap * 2;
                height = this.imageSize * 2 + this.imageGap * 2;
                //正方形
                imageView.setMaxWidth(this.imageSize * 2 + this.imageGap * 2);
                imageView.setMaxHeight(this.imageSize * 2 + this.imageGap * 2);
            }
            if (width != 0 && height != 0) {
                if (width == 0 || height == 0) {
                    width = this.defaultSize;
                    height = this.defaultSize;
                }

                imageView.setLayoutParams(new LayoutParams(width, height));
            } else {
                imageView.setLayoutParams(singleParams);
            }
        }
        // Two pictures with the same url get the same id, and a null url fails here; the image
        // itself is loaded from converurl.
        imageView.setId(picturesBean.url.hashCode());
        imageView.setOnClickListener(new NewMultiImageView.PositionClickListener(position));
        imageView.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.setImage(picturesBean.converurl, imageView, isMultiImage);

        return imageView;
    }

    public void setisSelf(boolean isself) {
        this.isSelf = isself;
    }
    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }
    /**
     * Loads with high priority, the same placeholder for loading and errors, source-data disk
     * caching and no fade-in. Exceptions from Glide are caught and logged, so a failed request
     * setup doesn't reach the caller.
     */
    public void setImage(String url, final ImageView imageView ,final boolean isMultiImage) {
        if (isSelf){
            try {
                Glide.with(imageView.getContext())
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .placeholder(R.drawable.shanlian_placeholder)
                        .error(R.drawable.shanlian_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(imageView);
            }catch (Exception e){
                Logger.d(" Glide  load  ==== "+e.getMessage());
            }
        } else {
            try {
                Glide.with(imageView.getContext())
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .placeholder(R.drawable.shanlian_placeholder)
                        .error(R.drawable.shanlian_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(imageView);
            }catch (Exception e){
                Logger.d(" Glide  load  ==== "+e.getMessage());
            }
        }
    }

    /**
     * Keeps the index into the pictures list, not the row or column, and reports it only when an
     * item listener is set.
     */
    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            if (NewMultiImageView.this.itemClickListener != null) {
                NewMultiImageView.this.itemClickListener.onItemClick(v, this.position);
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
