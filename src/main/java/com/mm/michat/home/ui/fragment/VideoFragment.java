/*
 * Plays one short video from a trends item inside a paged container, using a Tencent live player
 * that renders into a cloud video view. initView reads the arguments set by newInstance, loads the
 * cover and creates the player, and lazyLoad starts playback. Visibility hints, lifecycle
 * callbacks and page events from the event bus pause and resume that one player. A user pause,
 * kept in the paused flag, holds in setUserVisibleHint and onResume. Player events drive the seek
 * bar and time label, and one event type restarts the video from the start, while a nested helper
 * shows the play/pause button on touch and hides it after a delay.
 */
package com.mm.michat.home.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.TrendsModel;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.VideoPageEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends MichatBaseFragment implements ITXLivePlayListener {
    Unbinder unbinder;
    TrendsModel trendsModel;
    private int position;
    /**
     * Set only after startPlay succeeds and cleared by stopPlayback; decides whether the
     * play/pause button toggles or starts playback.
     */
    boolean playing = false;
    /**
     * Changed only by the play/pause button.
     */
    boolean paused = false;
    boolean pendingPlay = false;
    private String videoUrl;
    private String coverUrl;
    private TXLivePlayer player = null;
    private ErrorDialogFragment errorDialog;
    private TXLivePlayConfig playConfig = null;

    @BindView(R.id.video_view)
    public TXCloudVideoView videoView;

    @BindView(R.id.cover)
    public ImageView cover;

    @BindView(R.id.record_preview)
    public ImageView recordPreview;

    public static final String TAG = "shortvideofragment";

    @BindView(R.id.progress_time)
    public TextView mProgressTime;

    @BindView(R.id.seekbar)
    public SeekBar mSeekBar;

    @BindView(R.id.ib_topback)
    public ImageView ibTopback;


    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;

    @BindView(R.id.rl_play_root)
    public RelativeLayout rlPlayRoot;

    /**
     * Time in milliseconds of the last accepted progress update or of the end of a seek; progress
     * events within 500 ms of it are dropped.
     */
    private long lastProgressTime = 0;
    /**
     * True while the user drags the seek bar, so that incoming progress events do not move the
     * thumb under the finger.
     */
    private boolean seeking = false;

    /**
     * Arguments go into a bundle so they survive fragment re-creation; initView reads them back
     * under the same "trendsModel" and "position" keys.
     */
    public static VideoFragment newInstance(TrendsModel trendsModels, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("trendsModel", trendsModels);
        bundle.putInt("position", position);
        VideoFragment tabFragment = new VideoFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so page events keep arriving across view
        // re-creation.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Precondition: pictures must hold at least one entry, because get(0) throws on an empty
        // list; that first entry supplies both the video URL and the cover URL.
        trendsModel = getArguments().getParcelable("trendsModel");
        position = getArguments().getInt("position");
        videoUrl = trendsModel.pictures.get(0).url;
        coverUrl = trendsModel.pictures.get(0).converurl;
        // With a null or empty cover URL nothing is loaded, and the image view keeps whatever the
        // layout gives it.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Glide.with(this)
                    .load(coverUrl)
                    .into(cover);
        }
        errorDialog = new ErrorDialogFragment();
        // Only created here; startPlayback attaches it to the view and starts it later.
        player = new TXLivePlayer(getContext());
        playConfig = new TXLivePlayConfig();
        videoView.disableLog(true);

        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != mProgressTime) {
                    // Progress and max are in seconds, so progress 75 with max 200 shows
                    // "01:15/03:20".
                    mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", progress / 60, progress % 60, seekBar.getMax() / 60, seekBar.getMax() % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != player) {
                    // The slider holds seconds, the same unit that progress events write into it.
                    player.seek(seekBar.getProgress());
                }
                // Stamping the time here drops progress events that arrive in the next 500 ms,
                // since these could still carry the position from before the seek.
                lastProgressTime = System.currentTimeMillis();
                seeking = false;
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the video view still gets it.
                controlsHider.showAndScheduleHide();
                return false;
            }
        });
    }

    /**
     * HideHandler uses the no-argument Handler constructor, so it binds to the looper of the
     * thread that constructs this fragment.
     */
    ControlsHider controlsHider = new ControlsHider();

    /**
     * Shows the play/pause button and hides it again after a delay.
     */
    public class ControlsHider {
        public static final int HIDE_MESSAGE = 1;

        /**
         * The hide is sent as a message, so it always runs in HideHandler.handleMessage.
         */
        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideHandler.obtainMessage(HIDE_MESSAGE).sendToTarget();
            }
        };

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Matches HIDE_MESSAGE.
                    case 1:
                        // The button may already be unbound by onDestroyView when a delayed
                        // message arrives.
                        if (null != recordPreview) {
                            recordPreview.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        private HideHandler hideHandler = new HideHandler();

        public void showAndScheduleHide() {
            // Removing the pending hide first makes repeated touches extend the window instead of
            // stacking hides: touches at 0 s and 2 s hide the button at 5 s.
            hideHandler.removeCallbacks(hideRunnable);
            if (recordPreview.getVisibility() == View.GONE) {
                recordPreview.setVisibility(View.VISIBLE);
            }
            hideHandler.postDelayed(hideRunnable, 3000);
        }

        public void cancelHide() {
            if (null == hideRunnable) {
                return;
            }
            hideHandler.removeCallbacks(hideRunnable);
        }

        public void rescheduleHide() {
            // Same rescheduling as showAndScheduleHide, but with a 2-second delay and no change to
            // visibility.
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 2000);
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        Logger.d(TAG, "lazyFetchData");
        startPlayback();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_video;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "setUserVisibleHint=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView has created the player.
        if (player == null) {
            return;
        }
        if (isVisibleToUser) {
            //看到页面了，恢复播放
            if (!paused) {
                player.resume();
            }
        } else {
            //不可见，暂停
            player.pause();
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        // Resumes only when the page is the visible one and the user has not paused it, so
        // returning to the app does not start off-screen pages.
        if (player != null && getUserVisibleHint() && !paused) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        // Stopping before super detaches the play listener while the views are still bound.
        stopPlayback(false);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        if (player != null) {
            player.stopPlay(true);
        }
        // onDestroyView unbinds videoView, but the base keeps the root view, so it is looked up
        // there.
        TXCloudVideoView view = (TXCloudVideoView) findViewById(R.id.video_view);
        if (view != null) {
            view.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. Events are ignored while this fragment is detached or hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoPageEvent videoPageEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (this.isDetached() || this.isHidden()) {
                return;
            }
        }
        // Any exception is caught and printed, so it never propagates into the event bus dispatch.
        try {
            Logger.d(TAG, "onVideoPageSelectedChangeEvent---getCurrVideoPosition=" + videoPageEvent.getCurrVideoPosition() + "---getCurrInterface =" + videoPageEvent.getCurrInterface());
            // Interface 0 resumes the page whose position matches; any other interface value
            // pauses it. Unlike onResume, this resume does not check paused.
            if (videoPageEvent.getCurrInterface() == 0) {
                if (videoPageEvent.getCurrVideoPosition() == position) {
                    if (null != player) {
                        player.resume();
                    }
                }
            } else {
                if (videoPageEvent.getCurrVideoPosition() == position) {
                    if (null != player) {
                        player.pause();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ib_topback,
            R.id.record_preview, R.id.cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_topback:
                break;
            case R.id.record_preview:
                // Before playback has started, the button starts it; afterwards it toggles between
                // pause and resume and swaps its icon.
                if (playing) {
                    if (paused) {
                        player.resume();
                        recordPreview.setBackgroundResource(R.drawable.icon_record_pause);
                        // Hidden after resuming; a touch on the video brings it back through
                        // controlsHider.
                        recordPreview.setVisibility(View.INVISIBLE);
                        paused = false;
                    } else {
                        player.pause();
                        recordPreview.setVisibility(View.VISIBLE);
                        recordPreview.setBackgroundResource(R.drawable.icon_record_start);
                        paused = true;
                    }
                } else {
                    startPlayback();
                }
                break;
            case R.id.cover:
                break;
        }
    }

    /**
     * Configures the player on every call because stopPlayback clears its listener. A non-zero
     * startPlay result leaves the start icon and playing unchanged and returns false; success sets
     * playing and hides the button.
     */
    private boolean startPlayback() {
        recordPreview.setBackgroundResource(R.drawable.icon_record_pause);
        player.setPlayerView(videoView);
        player.setPlayListener(this);
        player.enableHardwareDecode(true);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setConfig(playConfig);

        if (player.startPlay(videoUrl, 6) != 0) {
            recordPreview.setBackgroundResource(R.drawable.icon_record_start);
            return false;
        }

        playing = true;
        recordPreview.setVisibility(View.GONE);
        return true;
    }

    /**
     * Detaches the listener before stopping so no further events reach this fragment; paused is
     * left as it is.
     */
    protected void stopPlayback(boolean bClearLogs) {
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(bClearLogs);
            playing = false;
        }
    }

    protected void showError(String errorMsg) {
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // viewCreated comes from the base class; events that arrive before it is set are ignored.
        if (!viewCreated)
            return;
        if (videoView != null)
            videoView.setLogText(null, bundle, event);
        // This branch reads progress and duration in seconds from the bundle.
        if (event == 2005) {
            if (seeking) {
                return;
            }
            // The cover stays up until the first progress report.
            if (cover.isShown()) {
                cover.setVisibility(View.GONE);
            }

            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
            int duration = bundle.getInt("EVT_PLAY_DURATION");//长

            long curTs = System.currentTimeMillis();

            // Throttles updates: with the last accepted event at 1000 ms, one at 1300 ms is
            // dropped (300 < 500) and one at 1600 ms is accepted. Math.abs also lets an update
            // through if the clock moves back by 500 ms or more.
            if (Math.abs(curTs - lastProgressTime) < 500) {
                return;
            }
            lastProgressTime = curTs;

            if (null != mSeekBar) {
                mSeekBar.setProgress(progress);
            }
            if (null != mProgressTime) {
                mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d", progress / 60, progress % 60, duration / 60, duration % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
        } else if (event == -2301) {
            showError("网络异常，请检查网络");
        } else if (event == 2006) {
            if (null != mProgressTime) {
                mProgressTime.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            //重新开始
            stopPlayback(false);
            cover.setVisibility(View.VISIBLE);
            recordPreview.setVisibility(View.VISIBLE);
            startPlayback();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Uses the "errorMsg" argument as its title. The positive button dismisses the dialog and
     * finishes the hosting activity.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dlg = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                    .setCancelable(true)
                    .setTitle(getArguments().getString("errorMsg"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .create();
            // Overrides the builder's setCancelable(true) on the created dialog and also blocks
            // cancelling by an outside touch.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            return dlg;
        }
    }
}
