/*
 * A bottom-anchored option dialog that shows up to five labelled rows, optionally with icons, plus
 * a cancel entry, all built from a list of label strings. onCreate inflates the layout, stretches
 * the window to full width at the bottom of the screen with the BottomDialog_Animation style, then
 * calls initView. initView gathers the five rows, labels and icons into parallel lists and fills
 * only the first list.size() of them. Any click first dismisses the dialog, then reports the
 * tapped row's view id, or a cancel, to the listener set through setListener, if one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 底部管理选项弹框
 */

public class ChatManagerDialog extends Dialog implements android.view.View.OnClickListener {

    private Context mContext;
    /**
     * Row labels in display order. The size of this list decides how many rows initView fills, so
     * it must hold at most five entries to match the five row lists.
     */
    private List<String> list;
    private OnManagerItemListener listener;
    private LinearLayout llManager1, llManager2, llManager3, llManager4, llManager5;
    private TextView tvManager1, tvManager2, tvManager3, tvManager4, tvManager5, tv_cancel;
    /**
     * Parallel to llItems and ivItems: index 0 is row 1, index 4 is row 5, so position i of list
     * always lands in the same row.
     */
    private List<TextView> tvItems = new ArrayList<>();
    private List<ImageView> ivItems = new ArrayList<>();
    private List<LinearLayout> llItems = new ArrayList<>();

    /**
     * When true, initView also reveals row icons, and iconResIds must then have at least as many
     * entries as list.
     */
    private boolean showIcons = false;
    private List<Integer> iconResIds;
    private ImageView ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivIcon5;

    /**
     * Text-only variant: showIcons stays false and iconResIds stays null, which initView never
     * reads in that case.
     */
    public ChatManagerDialog(Context context, int themeResId, List<String> data) {
        super(context, themeResId);
        this.mContext = context;
        this.list = data;
    }

    public ChatManagerDialog(Context context, int themeResId, List<String> data,
                             boolean showIcons, List<Integer> iconResIds) {
        super(context, themeResId);
        this.mContext = context;
        this.list = data;
        this.showIcons = showIcons;
        this.iconResIds = iconResIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's padding and layout params are set below, after this inflation.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_chat_manager,null));
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // The decor view's default padding is cleared so the MATCH_PARENT width spans the
            // screen edge to edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {

        llManager1 = (LinearLayout) findViewById(R.id.ll_manager_1);
        llManager2 = (LinearLayout) findViewById(R.id.ll_manager_2);
        llManager3 = (LinearLayout) findViewById(R.id.ll_manager_3);
        llManager4 = (LinearLayout) findViewById(R.id.ll_manager_4);
        llManager5 = (LinearLayout) findViewById(R.id.ll_manager_5);
        llItems.add(llManager1);
        llItems.add(llManager2);
        llItems.add(llManager3);
        llItems.add(llManager4);
        llItems.add(llManager5);

        tvManager1 = (TextView) findViewById(R.id.tv_manager_1);
        tvManager2 = (TextView) findViewById(R.id.tv_manager_2);
        tvManager3 = (TextView) findViewById(R.id.tv_manager_3);
        tvManager4 = (TextView) findViewById(R.id.tv_manager_4);
        tvManager5 = (TextView) findViewById(R.id.tv_manager_5);
        tvItems.add(tvManager1);
        tvItems.add(tvManager2);
        tvItems.add(tvManager3);
        tvItems.add(tvManager4);
        tvItems.add(tvManager5);

        ivIcon1 = (ImageView) findViewById(R.id.iv_1);
        ivIcon2 = (ImageView) findViewById(R.id.iv_2);
        ivIcon3 = (ImageView) findViewById(R.id.iv_3);
        ivIcon4 = (ImageView) findViewById(R.id.iv_4);
        ivIcon5 = (ImageView) findViewById(R.id.iv_5);
        ivItems.add(ivIcon1);
        ivItems.add(ivIcon2);
        ivItems.add(ivIcon3);
        ivItems.add(ivIcon4);
        ivItems.add(ivIcon5);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Only rows 0 to list.size()-1 are made visible and clickable. With three labels, rows 4
        // and 5 keep whatever visibility the layout gives them and get no click listener.
        for(int i=0; i<list.size(); i++){
            llItems.get(i).setVisibility(View.VISIBLE);
            llItems.get(i).setOnClickListener(this);
            tvItems.get(i).setText(list.get(i));
            if(showIcons){
                ivItems.get(i).setVisibility(View.VISIBLE);
                // Icon i pairs with label i, so the icon list must be in the same order as the
                // labels.
                ivItems.get(i).setImageResource(iconResIds.get(i));
            }
        }

        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissal runs before the listener check, so every tap closes the dialog even when no
        // listener was set.
        dismiss();
        if(listener == null){
            return;
        }
        // The listener receives the row's layout id, not its index. For example, tapping the
        // second row passes R.id.ll_manager_2.
        switch (v.getId()){
            case R.id.ll_manager_1:
                listener.onItemClick(R.id.ll_manager_1);
                break;
            case R.id.ll_manager_2:
                listener.onItemClick(R.id.ll_manager_2);
                break;
            case R.id.ll_manager_3:
                listener.onItemClick(R.id.ll_manager_3);
                break;
            case R.id.ll_manager_4:
                listener.onItemClick(R.id.ll_manager_4);
                break;
            case R.id.ll_manager_5:
                listener.onItemClick(R.id.ll_manager_5);
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
        }
    }

    public void setListener(OnManagerItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the dialog's choices. onItemClick gets one of the ll_manager_1 to ll_manager_5
     * ids, and onCancel runs when the cancel label is tapped.
     */
    public interface OnManagerItemListener{
        void onItemClick(int id);
        void onCancel();
    }

}
