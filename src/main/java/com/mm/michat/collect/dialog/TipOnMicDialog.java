/*
 * Pop-up that turns a JSON string from the "json" argument into a LiveListInfo and a cover image
 * URL, then offers to open that live room. onCreate parses the arguments, onCreateView centers the
 * window at full width, and initView loads the cover and wires the buttons. The receive button
 * notifies the listener, then opens the room through LiveNavigator if a room id was parsed or
 * shows a toast otherwise, and dismisses either way.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.ImageLoader2;
import unnamed.LiveNavigator;
import unnamed.ToastUtils;

public class TipOnMicDialog extends BaseDialogFragment {

    private ReceiveListener listener;

    public interface ReceiveListener {
        public void onReceive();
    }

    /**
     * Set only when the JSON has an "img" key; otherwise it stays null and is still passed to the
     * image loader.
     */
    private String cover;
    private LiveListInfo liveInfo;

    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.tv_receive)
    public TextView tv_receive;
    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @Override
    protected int getLayoutId() {
        return R.layout.tips_mic_envelopes_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String food_time = bundle.getString("json");
            try {
                // Every field but img is read with getString, which throws JSONException when its
                // key is missing; the catch then sets liveInfo to null, so one absent key such as
                // "age" sends the receive button down the toast path.
                liveInfo = new LiveListInfo();
                JSONObject jsonObject = new JSONObject(food_time);
                if(jsonObject.has("img")){
                    cover = jsonObject.getString("img");
                }
                liveInfo.anchor = jsonObject.getString("anchor_id");
                liveInfo.room_id = jsonObject.getString("room_id");
                liveInfo.type = jsonObject.getString("room_type");
                liveInfo.age = jsonObject.getString("age");
                liveInfo.sex = jsonObject.getString("sex");
                liveInfo.area = jsonObject.getString("area");
                liveInfo.height = jsonObject.getString("height");
                liveInfo.nick_name = jsonObject.getString("nickname");
                liveInfo.header = jsonObject.getString("headpho");
                liveInfo.usernum = jsonObject.getString("anchor_usernum");
                // An empty nickname falls back to the anchor's user number.
                if(TextUtils.isEmpty(liveInfo.nick_name)){
                    liveInfo.nick_name = liveInfo.usernum;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                liveInfo = null;
                // Logs the parse error together with the raw JSON text for diagnosis.
                ErrorLogger.log("相亲接口", "女嘉宾收到每日上麦弹框报错：" + e.getMessage() + "----" + food_time);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获取 LayoutParams 对象
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;//设置弹出动画
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        try {
            ImageLoader2.load(cover, iv_cover);
            tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the tap before any navigation, whether or not a room can
                    // be opened.
                    if(listener != null){
                        listener.onReceive();
                    }
                    // A null liveInfo means parsing failed or no bundle was given; an empty room
                    // id also counts as having nothing to open.
                    if(liveInfo == null || TextUtils.isEmpty(liveInfo.room_id)){
                        ToastUtils.showToast("暂无相亲用户，看看其它的吧");
                    }else{
                        LiveNavigator.openZegoLiveK1(mContext, liveInfo, false);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wired outside the try block, so the close button still works if loading the cover or
        // wiring the receive button throws.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Optional; when unset, the receive tap still navigates or toasts and then dismisses.
     */
    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }
}
