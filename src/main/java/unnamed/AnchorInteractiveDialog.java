/*
 * Bottom sheet where an anchor turns audience linking on or off, opens the PK anchor list, or
 * views the how-to page. onCreate sizes and places the window and then calls initView, which wires
 * clicks to onClick and labels the link button from the shared LiveConstants.defaultGuestType.
 * toggleLinkSwitch asks AnchorVerifyManager for the opposite state. Only on success does it flip
 * defaultGuestType, relabel the button, send the new state to the room through LiveChatSender and
 * toast any server text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.AnchorListDialog;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.json.JSONObject;

/**
 * 主播互动设置dialog
 */
public class AnchorInteractiveDialog extends Dialog implements View.OnClickListener {

    TextView introduceText;
    RoundButton linkSwitchButton;
    RoundButton pkSwitchButton;

    String TAG = this.getClass().getSimpleName();
    private Context mContext;

    String url = "";
    /**
     * Gates the PK button: only when true does a click open the anchor list.
     */
    boolean approved;


    public AnchorInteractiveDialog(Context context, int theme, String exampleUrl, boolean approved) {
        super(context, theme);
        this.mContext = context;
        this.url = exampleUrl;
        this.approved = approved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.anchor_interactive_set, null);
        // setContentView has to come before getLayoutParams below, because a view inflated with a
        // null parent has no layout params until it is added to the window.
        setContentView(view);

        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //获取布局参数
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //设置窗体的宽度
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Shorter screens get a larger share of their height: 1920 px gives 1056 px (55%), while
        // 2400 px gives 1080 px (45%).
        if (mContext.getResources().getDisplayMetrics().heightPixels < 2000) {
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        } else {
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.45);
        }
        view.setLayoutParams(layoutParams);
        //设置窗体的对齐方式
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口进出动画
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置点击外部是否可以取消
        setCanceledOnTouchOutside(true);

        initView();

    }


    void initView() {
        introduceText = (TextView) findViewById(R.id.txt_hudong_introduce);
        linkSwitchButton = (RoundButton) findViewById(R.id.btn_link_switch);
        pkSwitchButton = (RoundButton) findViewById(R.id.btn_pk_switch);
        introduceText.setOnClickListener(this);
        linkSwitchButton.setOnClickListener(this);
        pkSwitchButton.setOnClickListener(this);
        // When the value is 1 the button shows the turn-off text; any other value, 0 included,
        // shows the turn-on text.
        if (LiveConstants.defaultGuestType == 1) {
            linkSwitchButton.setText("关闭连麦");
        } else {
            linkSwitchButton.setText("开启连麦");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_link_switch://开启连麦
                toggleLinkSwitch();
                break;
            case R.id.btn_pk_switch://开始pk
                if (approved) {
                    // The context is cast to ZegoLiveActivity to read its roomId, so this dialog
                    // must be created from that activity; this dialog then closes behind the list.
                    AnchorListDialog anchorListDialog = new AnchorListDialog(mContext, R.style.BottomDialogEx, ((ZegoLiveActivity) mContext).roomId);
                    anchorListDialog.show();
                    dismiss();
                } else {
                    ToastUtil.showToast("您还没审核通过,通过了才能玩哦");
                }

                break;
            case R.id.txt_hudong_introduce://玩法说明
                ActivityLauncher.openWeb(null, "玩法说明", url, mContext, null);
                break;
        }
    }

    /**
     * 主播开启连麦后 其他用户才能连麦
     */
    void toggleLinkSwitch() {
        // Requests 2 when the current value is 1 and requests 1 otherwise, so a value of 0 also
        // requests 1.
        int targetState = LiveConstants.defaultGuestType == 1 ? 2 : 1;
        AnchorVerifyManager.getInstance().setAnchorLinkSwitch(targetState, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "setBtn_link_switch  onSuccess data = " + s);
                // The shared state changes only after the server succeeds. If it held neither 1
                // nor 2, neither branch runs, so the value and the label stay as they were even
                // though 1 was requested.
                if (LiveConstants.defaultGuestType == 1) {
                    LiveConstants.defaultGuestType = 2;
                    linkSwitchButton.setText("开启连麦");
                } else if (LiveConstants.defaultGuestType == 2) {
                    LiveConstants.defaultGuestType = 1;
                    linkSwitchButton.setText("关闭连麦");
                }
                // Sends 10003 together with the new defaultGuestType to the room; both outcomes of
                // this send are only logged.
                LiveChatSender.getInstance().sendStatus(10003, LiveConstants.defaultGuestType, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "sendLinkSetup onSuccess");
                    }

                    @Override
                    public void onError(String log, int errorCode, String data) {
                        Log.i(TAG, "sendLinkSetup onError");
                    }
                });

                try {
                    // Shows the reply's content text only when the reply is JSON with that key; a
                    // reply that is not JSON is caught and only printed.
                    JSONObject logData = new JSONObject(s);
                    if (logData.has("content")) {
                        ToastUtil.showToast(logData.getString("content"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                Log.i(TAG, "setBtn_link_switch  onFail  error =  message = " + message);
                // On failure defaultGuestType and the button label keep their old values.
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

}
