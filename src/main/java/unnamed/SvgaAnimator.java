package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

/**
 * Plays one gift's SVGA animation in one view (GiftSvgAnimal). updateAnimation names the
 * animation to play and says whether that same one is already running (a repeated gift only
 * counts up); play starts it, from the downloaded file when there is one, else from its address.
 * A play asked for before any animation is named starts when updateAnimation names one.
 */
public class SvgaAnimator {

    /** Start and end of an animation, with the animation's id (user id field) and address. */
    public interface SvgaCallback {
        void onStart(SvgBean svgBean);

        void onEnd(SvgBean svgBean);
    }

    private final Context context;
    private SVGAImageView svgaView;
    private SVGAParser parser;
    private SvgaCallback callback;
    private String currentId;
    private String currentUrl;
    private SvgBean playing;
    private boolean playPending;

    public SvgaAnimator(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
    }

    public void init() {
        parser = new SVGAParser(context);
        if (svgaView == null) {
            return;
        }
        svgaView.setLoops(1);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                SvgBean ended = playing;
                playing = null;
                if (callback != null && ended != null) {
                    callback.onEnd(ended);
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * @return true when the animation with this id is the one running now, so nothing new is
     * needed; false when it was taken as the next animation to play
     */
    public boolean updateAnimation(String id, String url) {
        if (playing != null && svgaView != null && svgaView.isAnimating()
                && TextUtils.equals(id, currentId) && TextUtils.equals(url, currentUrl)) {
            return true;
        }
        currentId = id;
        currentUrl = url;
        if (playPending) {
            playPending = false;
            startCurrent();
        }
        return false;
    }

    public void play(SvgaCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(currentUrl)) {
            playPending = true;
            return;
        }
        startCurrent();
    }

    private void startCurrent() {
        if (parser == null || svgaView == null || TextUtils.isEmpty(currentUrl)) {
            return;
        }
        final SvgBean bean = new SvgBean(currentId, currentUrl, "3");
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaView == null) {
                    return;
                }
                playing = bean;
                svgaView.setImageDrawable(new SVGADrawable(videoItem));
                svgaView.startAnimation();
                if (callback != null) {
                    callback.onStart(bean);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onEnd(bean);
                }
            }
        };
        String cached = FileUtil.SVGA_CACHE_DIR + currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
        try {
            if (FileUtil.exists(cached)) {
                parser.parse(new FileInputStream(new File(cached)), cached, completion, true);
            } else {
                parser.parse(new URL(currentUrl), completion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            completion.onError();
        }
    }

    public void release() {
        playPending = false;
        callback = null;
        playing = null;
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            svgaView.setCallback(null);
            svgaView = null;
        }
    }
}
