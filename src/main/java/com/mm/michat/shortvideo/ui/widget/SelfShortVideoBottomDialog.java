/*
 * Bottom sheet for one of the user's own short videos, offering delete, set as dating video, and
 * cancel. The two-argument constructor stores the video, and bindView wires the three rows to
 * onClick. Each action row opens a non-cancelable confirmation dialog whose positive button calls
 * deleteVideo or setAsDatingVideo. Both send an updateVideoField request and, on success, post a
 * ShortVideoEvent on the default EventBus carrying the action name and the video id, so other
 * screens can react.
 */
package com.mm.michat.shortvideo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.UserApi2;
import unnamed.ShortVideoEvent;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Function:自己的视频
 */

@SuppressLint("ValidFragment")
public class SelfShortVideoBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    RelativeLayout setDatingLayout;
    RelativeLayout deleteLayout;
    /**
     * Video this sheet acts on; only the two-argument constructor sets it, so with the no-argument
     * constructor it stays null.
     */
    ShortVideoModel video;

    public SelfShortVideoBottomDialog() {

    }

    public SelfShortVideoBottomDialog(Context context, ShortVideoModel video) {
        this.video = video;
        // The video is stored even when context is null; the sheet then dismisses itself at once.
        if (context == null) {
            dismiss();
            return;
        }
    }

    @Override
    public void bindView(View view) {
        setDatingLayout = (RelativeLayout) view.findViewById(R.id.rl_setdatingvideo);
        deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_shanchu);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        setDatingLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        if (video != null && video.status.equals("1") && video.sex.equals("2")) {
            setDatingLayout.setVisibility(View.GONE);
        } else {
            setDatingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Final so the anonymous button listeners can capture them and dismiss their own dialog.
        final AlertDialogBuilder deleteDialog;
        final AlertDialogBuilder datingDialog;
        switch (view.getId()) {
            case R.id.rl_shanchu:
                deleteDialog = new AlertDialogBuilder(getContext()).builder();
                deleteDialog.setMessage("视频删除后不可恢复，是否删除？");
                deleteDialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order: the request is sent, then the confirmation closes, then this
                        // sheet; the result arrives later through the callback.
                        deleteVideo(video.videoid);
                        deleteDialog.dismiss();
                        dismiss();
                    }
                });
                deleteDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                // The confirmation can only be closed through its two buttons, not by back or
                // outside taps.
                deleteDialog.setCancelable(false);
                deleteDialog.show();
                break;
            case R.id.rl_setdatingvideo:
                datingDialog = new AlertDialogBuilder(getContext()).builder();
                datingDialog.setMessage("设置该视频为邀请呼叫视频，将会解除上一个设置的视频（用户只能设置一个邀请呼叫视频）");
                datingDialog.setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the request and closes this sheet.
                        setAsDatingVideo(video.videoid);
                        dismiss();
                    }
                });
                datingDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datingDialog.dismiss();
                    }
                });
                datingDialog.setCancelable(false);
                datingDialog.show();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }

    }

    /**
     * Sends the "delete" action with an empty value. On success the event is posted before the
     * toast, so listeners get it even after the sheet is detached and getContext() is null; only
     * the toast is skipped then.
     */
    public void deleteVideo(final String videoId) {
        new UserApi2().updateVideoField(videoId, "delete", "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new ShortVideoEvent("delete", videoId));
                Logger.d(s);
                if (getContext() != null) {
                    Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure no event is posted; code and message are logged, and the message is
                // shown only while a context is attached.
                Logger.d("error=" + code + "---message" + message);
                if (getContext() != null) {
                    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same request shape with the "dating" action; toasts go through ToastUtil.showToast, which
     * takes no context, so no getContext check is made here.
     */
    public void setAsDatingVideo(final String videoId) {
        new UserApi2().updateVideoField(videoId, "dating", "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new ShortVideoEvent("dating", videoId));
                ToastUtil.showToast(s);
            }

            @Override
            public void onFail(int code, String message) {
                Logger.d("error=" + code + "---message" + message);
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Layout for this sheet; it must contain rl_setdatingvideo, rl_shanchu and tv_cancle, since
     * bindView calls methods on each view it finds.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_selfshortvideo;
    }

}
