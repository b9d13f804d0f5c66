package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.collect.widget.NewMultiImageView;

/**
 * The nine-grid of a trend's pictures under the name some screens use; it is
 * {@link NewMultiImageView} (setList, setisSelf, setTrendid, item clicks).
 */
public class MultiImageView extends NewMultiImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told which picture was tapped. */
    public interface OnItemClickListener extends NewMultiImageView.OnItemClickListener {
    }
}
