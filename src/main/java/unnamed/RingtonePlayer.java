/*
 * Plays one sound at a time through a single MediaPlayer, stopping and resetting it before loading
 * each new uri.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.IOException;

public class RingtonePlayer {

    private Context mContext;
    private MediaPlayer mediaPlayer;

    public RingtonePlayer(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
    }

    public void play(@NonNull Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        // reset returns the player to the idle state that setDataSource requires, so play can be
        // called again; prepare is synchronous and blocks until the source is ready.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(mContext,uri);
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    public void release(){
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        // After release the player cannot be reused, so a later play throws.
        mediaPlayer.release();
    }

}
