/*
 * Builds the white panel of extra chat functions: the constructor inflates a layout into this
 * view, then calls init. init pads and spaces the grid and fills it through FunctionAdapter with
 * icon-and-label items. The list always holds photo, camera, location and two game entries, plus a
 * turntable entry only while HomeActivity.hasLiveTab is true.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;

import java.util.ArrayList;

import unnamed.FunctionAdapter;
import unnamed.FunctionItem;
import unnamed.KeyboardUtil;

public class MichatMoreGridView extends RelativeLayout {
    protected Context context;
    protected View view;

    public MichatMoreGridView(Context context) {
        this(context, null);
    }

    public MichatMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so view is this view
        // and init can find gv_functions through it.
        view = inflater.inflate(R.layout.view_functions,this);
        setBackgroundColor(getResources().getColor(R.color.white));

        init();
    }

    protected void init() {
        //初始化gridview
        GridView gv_functions = (GridView)view.findViewById(R.id.gv_functions);

        // With edge 12, the grid gets 12dp side padding and 24dp top and bottom padding, each
        // converted to pixels.
        int edge = 12;
        gv_functions.setPadding(KeyboardUtil.dp2px(context,edge),
                KeyboardUtil.dp2px(context,2*edge),
                KeyboardUtil.dp2px(context,edge),
                KeyboardUtil.dp2px(context,2*edge));
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) gv_functions.getLayoutParams();
        gv_functions.setLayoutParams(layoutParams);
        int dp_15 = KeyboardUtil.dp2px(context,2*edge);
        gv_functions.setVerticalSpacing(dp_15);
        gv_functions.setHorizontalSpacing(KeyboardUtil.dp2px(context,0));

        ArrayList<FunctionItem> functions = new ArrayList<>();
        functions.add(new FunctionItem(R.drawable.icon_chuanzhaopian,"本地照片"));
        functions.add(new FunctionItem(R.drawable.icon_paizhaopian,"拍摄照片"));
        // Entry order sets grid position, so with the flag false the location entry moves up into
        // the third slot.
        if(HomeActivity.hasLiveTab)
            functions.add(new FunctionItem(R.drawable.icon_turntable,"幸运转盘"));
        functions.add(new FunctionItem(R.drawable.icon_dingwei,"位置"));
        functions.add(new FunctionItem(R.drawable.icon_caiquan,"猜拳"));
        functions.add(new FunctionItem(R.drawable.icon_touzi,"骰子"));
        gv_functions.setAdapter(new FunctionAdapter(getContext(), functions));
    }

}
