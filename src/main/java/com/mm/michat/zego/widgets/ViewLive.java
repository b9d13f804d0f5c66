package com.mm.michat.zego.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One slot of the live room's video wall: a TextureView the engine draws a published or played
 * stream into, and the state of that slot (which stream, publish or play, view mode). A blur cover
 * (setGauss) hides the picture until removeGauss, and a small label shows the last quality report.
 */
public class ViewLive extends FrameLayout {

    /** Gives the anchor's stream id to share. */
    public interface ShareCallback {
        String getAnchorStreamId();
    }

    /** Gives the room id to share. */
    public interface ShareToQQCallback {
        String getRoomId();
    }

    private TextureView textureView;
    private ImageView gaussView;
    private TextView qualityText;

    private ZegoLiveRoom zegoLiveRoom;
    private Activity activityHost;
    private ShareCallback shareCallback;
    private ShareToQQCallback shareToQQCallback;
    private final List<String> listShareUrls = new ArrayList<>();

    private String streamID;
    private boolean publishView;
    private boolean playView;
    private boolean fullScreen;
    /** 0 = aspect fit, 1 = aspect fill (the engine's view modes). */
    private int zegoVideoViewMode = 1;
    private int delay_time;
    /** Whether a freed slot is hidden; set to false on exit so the last picture stays. */
    private boolean goneView = true;

    private int frameRate;
    private double videoBitrate;
    private double audioBitrate;

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        gaussView = new ImageView(context);
        gaussView.setScaleType(ImageView.ScaleType.FIT_XY);
        gaussView.setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        gaussView.setVisibility(View.GONE);
        addView(gaussView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        qualityText = new TextView(context);
        qualityText.setTextColor(Color.WHITE);
        qualityText.setTextSize(10);
        qualityText.setVisibility(View.GONE);
        addView(qualityText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    public void setActivityHost(Activity activity) {
        this.activityHost = activity;
    }

    public void setShareToQQCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setShareToQQCallback(ShareToQQCallback callback) {
        this.shareToQQCallback = callback;
    }

    public void setListShareUrls(List<String> urls) {
        listShareUrls.clear();
        if (urls != null) {
            listShareUrls.addAll(urls);
        }
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public boolean isFree() {
        return TextUtils.isEmpty(streamID);
    }

    public boolean isPublishView() {
        return publishView;
    }

    public void setPublishView(boolean publishView) {
        this.publishView = publishView;
        if (publishView) {
            playView = false;
        }
    }

    public boolean isPlayView() {
        return playView;
    }

    public void setPlayView(boolean playView) {
        this.playView = playView;
        if (playView) {
            publishView = false;
        }
    }

    /** A play view that holds a stream. */
    public boolean isPlaying() {
        return playView && !isFree();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getZegoVideoViewMode() {
        return zegoVideoViewMode;
    }

    public void setZegoVideoViewMode(boolean fullScreen, int mode) {
        this.fullScreen = fullScreen;
        this.zegoVideoViewMode = mode;
    }

    public void setGoneView(boolean goneView) {
        this.goneView = goneView;
    }

    public void setLiveQuality(int frameRate, double videoBitrate, double audioBitrate) {
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        qualityText.setText(String.format(Locale.US, "%dfps %.0fkbps/%.0fkbps", frameRate, videoBitrate, audioBitrate));
        boolean reported = frameRate > 0 || videoBitrate > 0 || audioBitrate > 0;
        qualityText.setVisibility(!isFree() && reported ? View.VISIBLE : View.GONE);
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelayTime(int delayTime) {
        this.delay_time = delayTime;
    }

    /**
     * Covers the picture with a blurred copy of the current frame (a strongly downscaled bitmap
     * stretched back with filtering), or a dark cover while no frame is there yet.
     */
    public void setGauss(int seconds) {
        Bitmap frame = null;
        if (textureView.isAvailable() && getWidth() > 0 && getHeight() > 0) {
            frame = textureView.getBitmap(Math.max(1, getWidth() / 24), Math.max(1, getHeight() / 24));
        }
        gaussView.setImageBitmap(frame);
        gaussView.setVisibility(View.VISIBLE);
        gaussView.bringToFront();
    }

    public void removeGauss() {
        gaussView.setImageBitmap(null);
        gaussView.setVisibility(View.GONE);
    }

    /** Releases the slot: no stream, no role, default mode; hidden unless setGoneView(false). */
    public void setFree() {
        streamID = null;
        publishView = false;
        playView = false;
        fullScreen = false;
        zegoVideoViewMode = 1;
        delay_time = 0;
        frameRate = 0;
        videoBitrate = 0;
        audioBitrate = 0;
        listShareUrls.clear();
        qualityText.setVisibility(View.GONE);
        removeGauss();
        if (goneView) {
            setVisibility(View.INVISIBLE);
        }
    }

    /** Takes over the stream state of another slot (the caller has already moved the picture). */
    public void copyFrom(ViewLive other) {
        streamID = other.streamID;
        publishView = other.publishView;
        playView = other.playView;
        fullScreen = other.fullScreen;
        zegoVideoViewMode = other.zegoVideoViewMode;
        delay_time = other.delay_time;
        listShareUrls.clear();
        listShareUrls.addAll(other.listShareUrls);
        setLiveQuality(other.frameRate, other.videoBitrate, other.audioBitrate);
        setVisibility(View.VISIBLE);
    }

    /**
     * Exchanges the streams of this slot and another one and points the engine at the new
     * textures, so each picture follows its stream.
     */
    public void moveStreamFrom(ViewLive other) {
        if (other == null || other == this) {
            return;
        }
        ViewLive saved = new ViewLive(getContext());
        saved.copyFrom(this);
        boolean wasFree = isFree();
        copyFrom(other);
        if (wasFree) {
            other.setFree();
        } else {
            other.copyFrom(saved);
        }
        retarget(this);
        retarget(other);
    }

    private void retarget(ViewLive view) {
        if (zegoLiveRoom == null || view.isFree()) {
            return;
        }
        if (view.publishView) {
            zegoLiveRoom.setPreviewView(view.getTextureView());
        } else if (view.playView) {
            zegoLiveRoom.updatePlayView(view.streamID, view.getTextureView());
        }
    }

    public void destroy() {
        removeGauss();
        zegoLiveRoom = null;
        activityHost = null;
        shareCallback = null;
        shareToQQCallback = null;
        listShareUrls.clear();
    }
}
