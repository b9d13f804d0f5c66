/*
 * Plays one video in an endless loop on a TextureView through a caller-supplied MediaPlayer. The
 * constructor wires the listeners and prepares the source on a background thread. Once the source
 * is prepared, playback jumps to a random second and starts. Errors reset the player and prepare
 * the same source again, and completion restarts playback.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.Random;

public class LoopVideoPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {


    TextureView textureView;
    MediaPlayer player;
    String url;
    Surface surface;


    /**
     * create runs at once, so textureView and player must be non-null when this object is
     * constructed.
     */
    public LoopVideoPlayer(TextureView textureView, MediaPlayer player, String uri) {
        this.textureView = textureView;
        this.player = player;
        this.url = uri;
        create();
    }

    //视图准备就绪
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is attached here and again in onPrepared, so it works in either order.
        surface = new Surface(surfaceTexture);
        if (player != null)
            player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        //屏幕翻转
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }



    public void create() {
        textureView.setSurfaceTextureListener(this);
        player.setLooping(true);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setOnCompletionListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // setDataSource runs off the calling thread; prepareAsync then reports back through
        // onPrepared or onError.
        new PrepareThread().start();
    }

    //视频准备完成后调用的函数
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek happens before start, so playback begins at the random point rather than the
        // first frame.
        seekToRandomPosition();
        mediaPlayer.setSurface(surface);
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }


    /**
     * stop and reset return the player to its idle state, which setDataSource requires before the
     * same url is prepared again.
     */
    public void retryPrepare() {
        try {
            player.stop();
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        retryPrepare();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }


    //开始播放
    public void start() {
        player.start();
    }

    //暂停播放
    public void pause() {
        player.pause();
    }

    //停止播放
    public void stop() {
        player.stop();

    }

    //释放播放器
    public void release() {
        try {
            if (player != null) {
                try {
                    // stop can throw IllegalStateException in states such as idle; it is caught on
                    // its own so that release still runs.
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekToRandomPosition() {
        try {
            int randint = 0;
            // The duration is in whole seconds; nextInt throws when it is zero or negative, and
            // the catch then skips the seek.
            int videoDuation = player.getDuration() / 1000;
            Log.i("TextureMedia", "videoDuation = " + videoDuation);
            randint = new Random().nextInt(videoDuation);
            // Keeps five seconds of play after the seek point: with a 30 s clip, a draw of 27
            // becomes 25 and seeks to 25,000 ms.
            if ((videoDuation - randint) < 5)
                randint = videoDuation - 5;
            Log.i("TextureMedia", "rndint = " + randint);
            if (player != null)
                player.seekTo(randint * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaPlayer volume runs from 0.0 to 1.0, so only 0 and 1 are meaningful int values here.
     */
    public void setVolume(int vol) {
        player.setVolume(vol,vol);
    }

    class PrepareThread extends Thread {

        private PrepareThread() {
        }

        @Override
        public void run() {
            try {
                player.setDataSource(url);
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                player.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
