/*
 * Shows a bottom-sheet menu of moderation actions for a live room. The constructor stores the
 * housekeeper flag, whether to show the admin action, and whether the room is a match room.
 * onCreate inflates the layout and sizes the window, then initView uses those stored values to set
 * the labels and visibility. Each tap closes the dialog and then reports the action to the
 * OnManagerActionListener given through setListener.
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
import android.widget.TextView;

import com.mm.michat.R;

public class LiveManagerDialog extends Dialog implements View.OnClickListener {

    private TextView historyView;
    private TextView forbiddenView;
    private TextView kickView;
    private TextView operateAdminView;
    private TextView tv_cancel;

    private OnManagerActionListener listener;
    /**
     * When false, the admin action is hidden with GONE, so it also takes no space in the list.
     */
    private boolean showOperateAdmin;
    /**
     * Compared as a string, and only "1" selects the revoke-admin label.
     */
    private String is_housekeeper;
    private boolean isMatchRoom = false;

    private Context mContext;

    public LiveManagerDialog(Context context, int themeResId,String is_housekeeper,boolean showOperateAdmin,boolean isMatchRoom) {
        super(context, themeResId);
        this.mContext = context;
        this.is_housekeeper = is_housekeeper;
        this.showOperateAdmin = showOperateAdmin;
        this.isMatchRoom = isMatchRoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_live_manager, null));
        Window window = getWindow();
        if (null != window) {
            // Zeroing the decor padding lets the MATCH_PARENT width reach the screen edges, since
            // any padding there would shrink the content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window is anchored to the bottom with wrap-content height, so the sheet is as
            // tall as its items and enters with the bottom animation style.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        historyView = (TextView) findViewById(R.id.tv_manager_history);
        forbiddenView = (TextView) findViewById(R.id.tv_forbidden);
        kickView = (TextView) findViewById(R.id.tv_kick);
        operateAdminView = (TextView) findViewById(R.id.tv_operate_admin);
        tv_cancel = findViewById(R.id.tv_cancel);

        // Comparing from the literal also handles a null is_housekeeper, which falls through to
        // the appoint-admin label.
        if("1".equals(is_housekeeper)){
            operateAdminView.setText("撤销管理员");
        }else{
            operateAdminView.setText("任命管理员");
        }

        // When false, the kick text stays as the layout sets it.
        if(isMatchRoom){
            kickView.setText("移除相亲房间");
        }

        if (showOperateAdmin) {
            operateAdminView.setVisibility(View.VISIBLE);
        } else {
            operateAdminView.setVisibility(View.GONE);
        }

        historyView.setOnClickListener(this);
        forbiddenView.setOnClickListener(this);
        kickView.setOnClickListener(this);
        operateAdminView.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the null check, so every tap closes the dialog even when no listener
        // was set. The listener is always called after the dismiss.
        dismiss();
        if (null == listener) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_manager_history:
                listener.onHistory();
                break;
            case R.id.tv_forbidden:
                listener.onForbidden();
                break;
            case R.id.tv_kick:
                listener.onKick();
                break;
            case R.id.tv_operate_admin:
                listener.onOperateAdmin();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * This may be called before or after show, because onClick reads the field at tap time.
     * Passing null turns every tap into a plain dismissal.
     */
    public void setListener(OnManagerActionListener listener) {
        this.listener = listener;
    }

    /**
     * There is one callback per clickable view. onCancel fires only for the cancel view, not when
     * an outside touch cancels the dialog.
     */
    public interface OnManagerActionListener {

        void onHistory();

        void onForbidden();

        void onKick();

        void onOperateAdmin();

        void onCancel();
    }
}
