/*
 * Shows a live room's online treasure chest in a centered dialog, with the chest id, the seconds
 * left before it can be claimed and the prize list taken from the arguments. initView lists the
 * prizes in a horizontal row and shows either a countdown or a claim prompt. The claim button
 * calls requestOpenBox only when the remaining time is zero or less, and resetReceiveState lets
 * the caller mark the chest claimable. A successful claim posts a receive_online_box room event
 * and closes the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.LoadCallback;
import unnamed.OnlineBoxContentAdapter;
import unnamed.RoomMessageData;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * @describe 直播间在线宝箱
 */
public class OnLiveBoxDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.tv_receive)
    public TextView tv_receive;

    private OnlineBoxContentAdapter adapter;
    private String chestId;
    /**
     * Seconds until the chest can be claimed; when the argument is missing it is 0, which counts
     * as claimable.
     */
    private int boxTime;
    private List<OnlineBoxContentEntity> mData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get passed data
        Bundle argument = getArguments();
        if (argument != null) {
            chestId = argument.getString("chest_id");
            boxTime = argument.getInt("box_time");
            // The list may stay null here; initView then replaces it with an empty list.
            mData = argument.getParcelableArrayList("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, content height, centered and scale-animated; the second background call
            // leaves the window transparent.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_online_box_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @OnClick({R.id.iv_close, R.id.tv_receive})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_receive:
                // A claim is requested only after the time reaches zero, either from the arguments
                // or through resetReceiveState.
                if (boxTime <= 0) {
                    requestOpenBox();
                } else {
                    ToastUtil.showToast("领取时间未到");
                }
                break;
        }
    }


    //----------------------------------------------------------------------------------------------
    private void initView() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        adapter = new OnlineBoxContentAdapter(R.layout.item_online_box, mData);
        // The span count given to the adapter is the prize count capped at 3, for example 2 for
        // two prizes and 3 for five.
        adapter.setSpanCount(mData.size() <= 3 ? mData.size() : 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

        if (boxTime > 0) {  //时间未到
            // The title shows the remaining time, for example "02分05秒 后可获得" for 125 seconds.
            String formatTime = formatCountdown(boxTime);
            tv_title.setText(formatTime + " 后可获得");
            tv_receive.setText("时间未到");
        } else {    //可领取
            tv_title.setText("恭喜你获得");
            tv_receive.setText("立即领取");
        }
    }

    /**
     * 请求开启直播间在线宝箱(领取)
     */
    private void requestOpenBox() {
        // The result arrives through LoadCallback, and onSuccess expects an OpenOnLineBoxEntity.
        AnchorVerifyManager.getInstance().openOnlineBox(chestId, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleOpenResult((OpenOnLineBoxEntity) data);
            }

            public void handleOpenResult(OpenOnLineBoxEntity entity) {

                // Does nothing when there is no context, no entity came back, or a success carries
                // no data.
                if (mContext == null || entity == null || (entity.getErrno() == 0 && entity.getData() == null)) {
                    return;
                }

                if (entity.getErrno() == 0) {
                    ToastUtil.showToast("领取成功");
                    EventBus.getDefault().post(new RoomMessageData("receive_online_box", entity.getData()));
                    dismiss();
                } else if (!TextUtils.isEmpty(entity.getContent())) {
                    ToastUtil.showToast(entity.getContent());
                    dismiss();
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failed request only shows its message and keeps the dialog open for another
                // try.
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtil.showToast(errmsg);
                }
            }
        });
    }

    //-----------------------------------------------------
    public static String formatCountdown(int remainTime) {
        // Formats seconds as zero-padded hours, minutes and seconds marked 时, 分 and 秒, dropping
        // the hour part when it is zero: 3725 gives 01时02分05秒, 125 gives 02分05秒 and 36000 gives
        // 10时00分00秒.
        int h, m, s;
        String result = "";
        remainTime = remainTime * 1000;
        s = remainTime / 1000;
        h = s / 3600;
        m = (s % 3600) / 60;
        s = s % 60;

        if (h < 10) {
            result = "0" + h;
        } else {
            result = String.valueOf(h);
        }
        if (h != 0) {
            result += "时";
        } else {
            result = "";
        }

        if (m < 10) {
            result += "0" + m;
        } else {
            result += String.valueOf(m);
        }
        result += "分";

        if (s < 10) {
            result += "0" + s;
        } else {
            result += String.valueOf(s);
        }
        result += "秒";
        return result;
    }

    /**
     * 重置领取状态
     */
    public void resetReceiveState() {
        // Marks the chest claimable and, once the views are bound, switches the texts to the claim
        // prompt; before that, it only sets boxTime.
        boxTime = 0;
        if (tv_title == null || tv_receive == null) {
            return;
        }
        tv_title.setText("恭喜你获得");
        tv_receive.setText("立即领取");
    }
}
