/*
 * Builds a gray panel with four photo and video actions: the constructor inflates view_functions
 * and calls init, which fills the grid through FunctionAdapter.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.FunctionItem;
import unnamed.FunctionAdapter;
import unnamed.KeyboardUtil;

/**
 * 显示发送照片 视频等的GridView
 *
 */

public class SendPicGridView extends RelativeLayout {
    protected Context context;
    protected View view;

    public SendPicGridView(Context context) {
        this(context, null);
    }

    /**
     * init is called from the constructor, so an override in a subclass runs before that
     * subclass's own fields are set.
     */
    public SendPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.view_functions, this);
        setBackgroundColor(getResources().getColor(R.color.background_gray1));
        init();

    }

    /**
     * Adds 10 dp of bottom padding and a 10 dp bottom margin; the cast needs the grid's parent in
     * view_functions to be a RelativeLayout. Item order follows list order: local photo, take
     * photo, local video, take video.
     */
    protected void init() {
        GridView gridView = (GridView) view.findViewById(R.id.gv_functions);
        gridView.setPadding(0, 0, 0, KeyboardUtil.dip2px(context, 10));
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) gridView.getLayoutParams());
        layoutParams.bottomMargin = KeyboardUtil.dip2px(context, 10);
        gridView.setLayoutParams(layoutParams);
        ArrayList<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem(R.drawable.icon_chuanzhaopian, "本地照片"));
        list.add(new FunctionItem(R.drawable.icon_paizhaopian, "拍摄照片"));
        list.add(new FunctionItem(R.drawable.icon_chuanshipin, "本地视频"));
        list.add(new FunctionItem(R.drawable.icon_paishipin, "拍摄视频"));

        FunctionAdapter functionAdapter = new FunctionAdapter(getContext(), list);
        gridView.setAdapter(functionAdapter);
    }


}
