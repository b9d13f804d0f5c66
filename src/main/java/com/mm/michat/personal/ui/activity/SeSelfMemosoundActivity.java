/*
 * Lets the user record, play back, delete and upload a personal voice signature. initData fetches
 * the current signature info, and showCoverInfo switches between the record panel and the
 * play/reset panel. A touch listener on the small background image drives press-and-hold
 * recording, while a Timer posts ticks to a main-looper Handler that counts recordSeconds.
 * Releasing inside the view after at least 5 ticks sets isRecord, which then decides whether play,
 * reset, save and exit use the local voicePath file or the server voiceUrl. Saving uploads the
 * file and posts a MemoSoundEvent on EventBus before finishing.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityHelper;
import unnamed.AlertDialogBuilder;
import unnamed.AudioPlayer3;
import unnamed.AudioRecorder;
import unnamed.ChatHelpers;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUploadApi;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PlayCallback2;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TalentMedia;
import unnamed.ThreadPoolManager;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.MemoSoundEvent;

public class SeSelfMemosoundActivity extends MichatBaseActivity {
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.tv_coverrequire)
    public TextView tvCoverrequire;
    @BindView(R.id.img_reset_record)
    public ImageView imgResetRecord;
    @BindView(R.id.img_start_play)
    public ImageView imgStartPlay;
    @BindView(R.id.img_pause_play)
    public ImageView imgPausePlay;
    @BindView(R.id.layout_startandpause)
    public FrameLayout layoutStartAndPause;
    @BindView(R.id.tv_voicetime)
    public TextView tvVoicetime;
    @BindView(R.id.img_voice_big_bj)
    public ImageView imgVoiceBigbj;
    @BindView(R.id.img_voice_small_bj)
    public ImageView imgVoiceSmallbj;
    @BindView(R.id.img_start_record)
    public ImageView imgStartRecord;
    @BindView(R.id.layout_start_record)
    public FrameLayout layoutStartRecord;
    @BindView(R.id.record_status)
    public TextView recordStatus;
    @BindView(R.id.layout_record)
    public RelativeLayout layoutRecord;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.ll_memosoundcontent)
    public LinearLayout llmemosoundcontent;
    private UserApi2 coverApi = new UserApi2();
    private FileUploadApi voiceUploader = new FileUploadApi();
    /**
     * Starts as an empty instance so voiceUrl can be read before initData returns; it is replaced
     * only by a non-null fetched result.
     */
    private SelfCoverlInfo coverInfo = new SelfCoverlInfo();

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        //初始化状态栏
        StatusBarHelper.setStatusBarStyle(this, true);

        //设置标题样式

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("本人语音签名", R.color.TextColorPrimary3);
        titleBar.setRightText("提交", R.color.TextColorPrimary3, true);

        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The listener returns true for every event, so it keeps receiving MOVE, UP and CANCEL for
        // the whole press.
        imgVoiceSmallbj.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Logger.d("motionEvent = " + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.d("ACTION_DOWN");
                        //避免快速双击
                        if (System.currentTimeMillis() - lastClickTime < 500) {
                            ToastUtil.show("按键频繁，请稍后点击");
                            return true;
                        }
                        // The time is stored only when a press is accepted, so a rejected press
                        // does not extend the 500 ms window.
                        lastClickTime = System.currentTimeMillis();

                        // After a kept take this flag blocks a new recording until resetRecordUi
                        // clears it.
                        if (!recordCompleted) {
                            startRecord();
                            startTimer();
                            startRecordAnimation();
                            recordStatus.setText("手指上滑，取消录制");
                            recordStatus.setVisibility(View.VISIBLE);
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        Logger.d("ACTION_MOVE");
                        if (isTouchOutside(view, motionEvent)) {// 判断手指划出范围
                            recordStatus.setText("松开手指，取消录制");

                        } else {
                            recordStatus.setText("手指上滑，取消录制");
                        }
                        recordStatus.setVisibility(View.VISIBLE);
                        break;

                    case MotionEvent.ACTION_UP:
                        Logger.d("ACTION_UP");
                        stopRecordAnimation();
                        // Ticks arrive at 300 ms and then every 1000 ms, so recordSeconds reaches
                        // 5 only after about 4.3 s of holding; a release at 4 s is rejected.
                        if (recordSeconds < 5) {
                            ToastUtil.show("录制时间不能小于5秒");
                            resetRecordUi();
                        } else if (isTouchOutside(view, motionEvent)) {
                            resetRecordUi();
                        } else {
                            recordCompleted = true;
                            isRecord = true;
                            recordStatus.setText("长按开始语音录制");
                            recordStatus.setVisibility(View.GONE);
                            imgResetRecord.setVisibility(View.VISIBLE);
                            layoutStartAndPause.setVisibility(View.VISIBLE);
                            layoutStartRecord.setVisibility(View.GONE);
                        }
                        // The recorder and timer stop on every release, whether the take is kept
                        // or not; the file at voicePath counts as a new signature only when
                        // isRecord is true.
                        stopRecord();
                        stopTimer();
                        break;

                    // A cancelled gesture is always discarded, like a release outside the view.
                    case MotionEvent.ACTION_CANCEL:
                        Logger.d("ACTION_CANCEL");
                        stopRecordAnimation();
                        resetRecordUi();
                        stopRecord();
                        stopTimer();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 手指是否离开了当前的视图
     *
     * @param view       判断视图
     * @param motionEvent MotionEvent
     * @return 返回true(表示当前已离开视图)
     */
    private static boolean isTouchOutside(View view, MotionEvent motionEvent) {
        // Uses screen coordinates on both sides because getRawX/getRawY are screen-relative. For
        // example, with the view at x=100, y=800 and width 200, a finger at rawX 320 or rawY 750
        // is outside. Moving below the view is never treated as outside.
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        int w = view.getWidth();
        return motionEvent.getRawX() < x || motionEvent.getRawX() > x + w || motionEvent.getRawY() < y - 40;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selfmemosoundset;
    }

    @Override
    protected void initData() {
        // On success with data, shows the content and hides the error view; otherwise shows the
        // error view, whose rb_reloading button calls initData again.
        coverApi.getSelfCoverInfo("3", new LoadCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo selfCoverlInfo) {
                if (selfCoverlInfo != null) {
                    coverInfo = selfCoverlInfo;
                    showCoverInfo(coverInfo);
                    viewError.setVisibility(View.GONE);
                    llmemosoundcontent.setVisibility(View.VISIBLE);
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    llmemosoundcontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // -1 and -2 get fixed messages; any other code shows the server's message.
                if (i == -1) {
                    ToastUtil.show("网络连接失败，请检查网络后重试");
                } else if (i == -2) {
                    ToastUtil.show("数据解析失败");
                } else {
                    ToastUtil.show(s);
                }
                viewError.setVisibility(View.VISIBLE);
                llmemosoundcontent.setVisibility(View.GONE);
            }
        });
    }

    public void showCoverInfo(SelfCoverlInfo coverlInfo) {
        if (!StringUtils.isEmpty(coverlInfo.voiceRequest)) {
            // Turns literal backslash-n pairs in the server text into real line breaks.
            tvCoverrequire.setText(coverlInfo.voiceRequest.replace("\\n", "\n"));
        }
        if (!StringUtils.isEmpty(coverlInfo.voiceUrl)) {
            layoutStartRecord.setVisibility(View.GONE);
            layoutStartAndPause.setVisibility(View.VISIBLE);
            imgResetRecord.setVisibility(View.VISIBLE);
            recordStatus.setVisibility(View.GONE);
            // A duration of 0 is treated as unknown: the label is reset to 00:00 and hidden
            // instead of being shown.
            int length = AudioPlayer3.getFileDuration(coverlInfo.voiceUrl);
            if (length != 0) {
                String fileLength = TimeFormatter.format(length, "mm:ss");
                tvVoicetime.setText(fileLength);
                tvVoicetime.setVisibility(View.VISIBLE);
            } else {
                tvVoicetime.setText("00:00");
                tvVoicetime.setVisibility(View.GONE);
            }
        } else {
            layoutStartRecord.setVisibility(View.VISIBLE);
            layoutStartAndPause.setVisibility(View.GONE);
            imgResetRecord.setVisibility(View.GONE);
            recordStatus.setText("长按开始语音录制");
            recordStatus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Deletes the server signature and posts a MemoSoundEvent with an empty string so subscribers
     * can clear their copy; coverInfo here keeps the fetched values.
     */
    public void deleteVoiceMemo() {
        coverApi.uploadHeartInfo("3", new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new MemoSoundEvent(""));//发送签名更新事件
                ToastUtil.show(s);
            }

            @Override
            public void onFail(int i, String s) {
                // Here the parse-failure message is tied to -101, not to the -2 that initData
                // checks.
                if (i == -1) {
                    ToastUtil.show("网络连接失败，请检查网络后重试");
                } else if (i == -101) {
                    ToastUtil.show("数据解析失败");
                } else {
                    ToastUtil.show(s);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from this activity's views.
        ButterKnife.bind(this);
        ActivityHelper.init(this, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the recorder, the timer and playback so none of them keeps running or posting
        // ticks after the activity is gone.
        super.onDestroy();
        stopRecord();
        stopTimer();
        AudioPlayer3.stop();//释放语音
    }

    @Override
    public void left_1_click(boolean counts) {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Asks only when a new unsaved take exists. Save finishes only after a successful upload,
     * while Cancel finishes at once and leaves the take unsent. The dialog cannot be dismissed
     * without a choice.
     */
    private void confirmExit() {
        if (isRecord) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).builder();
            dialogBuilder.setMsg("是否保存语音签名?");
            dialogBuilder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveVoiceMemo();
                }
            });
            dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        } else {
            finish();
        }
    }

    @Override
    public void right_1_click() {
        super.right_1_click();
        saveVoiceMemo();
    }

    /**
     * Three outcomes: with no new take and a server voice, the activity just closes. With no new
     * take and no server voice, or an empty file, the file is deleted and the record panel shown.
     * Otherwise the file is uploaded with its duration as text.
     */
    private void saveVoiceMemo() {
        try {
            if (!isRecord && !StringUtils.isEmpty(coverInfo.voiceUrl)) {
                finish();
                return;
            }
            File voiceFile = FileUtil.getFileByPath(voicePath);
            // A size of zero or less counts as empty even when isRecord is true.
            if (!isRecord || FileUtil.getFileSize(voiceFile) <= 0) {
                ToastUtil.show("语音签名为空，请录制后提交");
                FileUtil.deleteFile(voicePath);
                layoutStartRecord.setVisibility(View.VISIBLE);
                layoutStartAndPause.setVisibility(View.GONE);
                imgResetRecord.setVisibility(View.GONE);
                tvVoicetime.setText("00:00");
                return;
            }
            int length = AudioPlayer3.getFileDuration(voicePath);
            // On success the returned TalentMedia url is broadcast and the activity closes; on
            // failure the activity stays open so the user can retry.
            voiceUploader.uploadTalentFileWithTime("voice", "3", "0", voiceFile, String.valueOf(length), new LoadCallback() {
                @Override
                public void onSuccess(Object o) {
                    TalentMedia voiceMedia = (TalentMedia) o;
                    EventBus.getDefault().post(new MemoSoundEvent(voiceMedia.url));//发送签名更新事件
                    finish();
                }

                @Override
                public void onFail(int i, String s) {
                    if (i == -1) {
                        ToastUtil.show("网络连接失败，请检查网络后重试");
                    } else {
                        ToastUtil.show(s);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the file checks or the upload call falls back to the record
            // panel.
            ToastUtil.showWithIcon("录音文件异常！请重试", R.drawable.toast_warning);
            layoutStartRecord.setVisibility(View.VISIBLE);
            layoutStartAndPause.setVisibility(View.GONE);
            imgResetRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the touch listener for its 500 ms guard. For example, presses at 1000 and 1300 ms:
     * the second is rejected, and a third at 1600 ms passes (600 ms after 1000).
     */
    long lastClickTime = 0;

    @OnClick({R.id.img_reset_record, R.id.rb_reloading, R.id.img_pause_play, R.id.img_start_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_reset_record:
                // A new take is removed locally with no server call. Only when there is no new
                // take and a server voice exists does it ask to delete on the server.
                if (isRecord) {
                    isRecord = false;
                    FileUtil.deleteFile(voicePath);
                    resetRecordUi();
                } else {
                    if (!StringUtils.isEmpty(coverInfo.voiceUrl)) {

                        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                        dialog.setMsg("确认删除该语音签名?");
                        dialog.setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteVoiceMemo();
                                resetRecordUi();
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();


                    }
                }
                break;
            case R.id.img_start_play:
                // Plays the unsaved local file if there is one, otherwise the server URL.
                if (isRecord) {
                    playVoice(voicePath);
                } else {
                    playVoice(coverInfo.voiceUrl);
                }
                // The buttons swap back when playVoice reports completion or an error.
                imgStartPlay.setVisibility(View.GONE);
                imgPausePlay.setVisibility(View.VISIBLE);
                break;
            case R.id.img_pause_play:
                AudioPlayer3.stop();
                imgStartPlay.setVisibility(View.VISIBLE);
                imgPausePlay.setVisibility(View.GONE);
                break;
            case R.id.rb_reloading:
                // Retries the fetch from the error view.
                initData();
                break;
        }
    }
    /**
     * 录音文件路径
     */
    private String voicePath = FileUtil.AUDIO_DIR + UserSession.getUserid() + "voicememo.mp3";
    /**
     * Set on a kept release and cleared by resetRecordUi; it stops further presses from starting a
     * recording.
     */
    boolean recordCompleted = false;
    /**
     * 录音秒数
     */
    private int recordSeconds = 0;

    /**
     * Resets only the panel, the tick count and the flag that allows recording; isRecord and the
     * file at voicePath are left to the callers.
     */
    public void resetRecordUi() {
        recordCompleted = false;
        recordSeconds = 0;
        tvVoicetime.setText("00:00");
        tvVoicetime.setVisibility(View.VISIBLE);
        recordStatus.setText("长按开始语音录制");
        recordStatus.setVisibility(View.VISIBLE);
        layoutStartRecord.setVisibility(View.VISIBLE);
        layoutStartAndPause.setVisibility(View.GONE);
        imgResetRecord.setVisibility(View.GONE);
    }

    private void playVoice(String uri) {
        // Both callbacks restore the play button, so the UI returns to the idle state whether
        // playback ends or fails.
        AudioPlayer3.playFile(uri, 0, new PlayCallback2() {
            @Override
            public void onComplete(int l) {
                //播放完成,切换开始播放按钮
                imgStartPlay.setVisibility(View.VISIBLE);
                imgPausePlay.setVisibility(View.GONE);
            }

            @Override
            public void error(int l) {
                //出错信息
                imgStartPlay.setVisibility(View.VISIBLE);
                imgPausePlay.setVisibility(View.GONE);

            }
        });
    }

    private void startRecord() {
        try {
            // Without RECORD_AUDIO permission, this press only requests it (request code 1000) and
            // records nothing, so the user has to press again after granting it.
            boolean isPermited = PermissionHelper.hasPermissions(this, new String[]{"android.permission.RECORD_AUDIO"});
            if (isPermited) {
                //有权限，直接执行业务逻辑
                ThreadPoolManager.getLightPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AudioRecorder.getInstance().startRecord(voicePath);
                    }
                });
            } else {
                //没权限，打开权限请求界面
                PermissionHelper.requestPermissions(this, "此应用需要访问您的录音设备", 1000, "android.permission.RECORD_AUDIO");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecord() {
        try {
            // Exceptions from the recorder are only printed, so a failed stop never reaches the
            // touch handler or onDestroy.
            AudioRecorder.getInstance().stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null only while ticking; stopTimer cancels it and clears it.
     */
    private Timer recordTimer = null;

    /**
     * 启动录音计时器
     */
    public void startTimer() {
        // Cancelling first means repeated starts never leave two timers adding to recordSeconds.
        stopTimer();
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only sends a message; the view
                // update happens in timeHandler on the main looper.
                timeHandler.sendEmptyMessage(0);
            }

        }, 300, 1000);
    }

    /**
     * 停止录音计时器
     */
    public void stopTimer() {
        try {
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each what==0 message adds one second and shows it. The count returns to 0 only in
     * resetRecordUi, so after a kept take it keeps the last value.
     */
    Handler timeHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                recordSeconds++;
                tvVoicetime.setText(TimeFormatter.formatSeconds(recordSeconds));
                tvVoicetime.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 正在录制，启动缩放动画，提示用户语音状态
     */
    private void startRecordAnimation() {
        try {
            // The cast requires the animation resource to be a scale animation; any failure is
            // only printed and recording goes on without the pulse.
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_record_voice_memo);
            imgVoiceBigbj.startAnimation(scaleAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止缩放动画
     */
    private void stopRecordAnimation() {
        try {
            imgVoiceBigbj.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from a kept release until a reset. It selects the local file for play and save, and
     * makes exit ask before closing.
     */
    private boolean isRecord = false;

}
