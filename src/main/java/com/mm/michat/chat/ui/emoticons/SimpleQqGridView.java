/*
 * Builds the eight-item function panel on a white background: the constructor inflates
 * view_functions and calls init, which sets the grid's spacing and fills it through
 * FunctionAdapter.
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
 * 功能选择窗口
 *
 */

public class SimpleQqGridView extends RelativeLayout {
    protected Context context;
    protected View view;
     public SimpleQqGridView(Context context) {
        this(context,null);
    }
    /**
     * init runs inside the constructor, so a subclass override still sees its own fields unset.
     */
    public SimpleQqGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view =layoutInflater.inflate(R.layout.view_functions, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        init();

    }
    /**
     * Shares view_functions with SendPicGridView, with wider margins and eight items. List
     * position, not the icon, identifies each action.
     */
    protected void init() {
        GridView gridView= (GridView) view.findViewById(R.id.gv_functions);
        // Sets 20 dp of bottom padding, a 36 dp bottom margin, 24 dp margins on the other three
        // sides and 12 dp between rows; the cast needs a RelativeLayout parent.
        gridView.setPadding(0,0,0,KeyboardUtil.dip2px(context,20));
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) gridView.getLayoutParams());
        layoutParams.bottomMargin= KeyboardUtil.dip2px(context,36);
        layoutParams.topMargin=KeyboardUtil.dip2px(context,24);
        layoutParams.leftMargin=KeyboardUtil.dip2px(context,24);
        layoutParams.rightMargin=KeyboardUtil.dip2px(context,24);
        gridView.setLayoutParams(layoutParams);
        gridView.setVerticalSpacing(KeyboardUtil.dip2px(context,12));
        // The first four items match SendPicGridView in the same order; the last four add
        // finger-guessing, dice, photo request and location, so an item's position shifts only if
        // items before it change.
        ArrayList<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem(R.drawable.icon_chuanzhaopian,"本地照片"));
        list.add(new FunctionItem(R.drawable.icon_paizhaopian,"拍摄照片"));
        list.add(new FunctionItem(R.drawable.icon_chuanshipin,"本地视频"));
        list.add(new FunctionItem(R.drawable.icon_paishipin,"拍摄视频"));
        list.add(new FunctionItem(R.drawable.icon_caiquan,"猜拳"));
        list.add(new FunctionItem(R.drawable.icon_touzi,"骰子"));
        list.add(new FunctionItem(R.drawable.icon_demandpic,"索要照片"));
        list.add(new FunctionItem(R.drawable.icon_dingwei,"位置"));
        FunctionAdapter functionAdapter = new FunctionAdapter(getContext(), list);

        gridView.setAdapter(functionAdapter);

    }


}
