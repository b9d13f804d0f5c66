/*
 * Plays a file's bytes as 16 kHz mono 16-bit PCM through a streaming AudioTrack on a background
 * thread. playFile stops any current playback, opens the file and starts the thread, which writes
 * buffer-sized chunks to the track until nothing is available or isStart is cleared. stopPlay runs
 * both from callers and from the thread when it ends; it releases the track and closes the stream.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class AudioTrackPlayer {
	public static final String TAG = "AudioTrackManager";

	private static AudioTrackPlayer instance;

	/**
	 * Minimum buffer size the platform reports for this format; the track gets twice this, and
	 * each read fills one buffer of this size.
	 */
	private int bufferSize = 0;

	private Thread playThread;

	/**
	 * volatile so a clear from stopPlay on another thread is seen at the play loop's next check.
	 */
	private volatile boolean isStart = false;

	private AudioTrack audioTrack;

	private DataInputStream inputStream;

	public AudioTrackPlayer() {
		bufferSize = AudioTrack.getMinBufferSize(16000,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		if (audioTrack == null)
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2,
					AudioTrack.MODE_STREAM);
	}

	public static AudioTrackPlayer getInstance() {
		if (instance == null) {
			synchronized (AudioTrackPlayer.class) {
				if (instance == null) {
					instance = new AudioTrackPlayer();
				}
			}
		}
		return instance;
	}

	Runnable playRunnable = new Runnable() {

		@Override
		public void run() {

			try {
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				byte[] buffer = new byte[bufferSize];
				// available() > 0 ends the loop at end of file; read counts of zero or below skip
				// the write.
				while (isStart && inputStream.available() > 0) {
					int readCount = inputStream.read(buffer);
					if (readCount == AudioTrack.ERROR_INVALID_OPERATION
							|| readCount == AudioTrack.ERROR_BAD_VALUE
							|| readCount == 0 || readCount == -1){
						continue;
					}
					audioTrack.play();
					audioTrack.write(buffer, 0, readCount);
					
				}
				stopPlay();
			} catch (Exception e) {
				e.printStackTrace();
				stopPlay();
			}
		}
	};

	private void stopPlayThread() {
		try {
			this.isStart = false;
			// Another thread interrupts the play thread and waits for it to finish.
			Thread t = playThread;
			// Skips the join when the play thread reaches here through its own stopPlay call,
			// since a thread joining itself would wait forever.
			if (t != null && t != Thread.currentThread()) {
				try {
					t.interrupt();
					t.join();
				} catch (Exception e) {
					playThread = null;
				}
			}
			playThread = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			playThread = null;
		}
	}

	private void startThread() {
		// playFile has already called stopPlay, which released audioTrack. A new track is then built
		// below, so playback is not left holding a released track.
		this.isStart = true;
		if (audioTrack == null)
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2,
					AudioTrack.MODE_STREAM);
		if (playThread == null) {
			playThread = new Thread(this.playRunnable);
			playThread.start();
		}
	}

	/**
	 * playFile calls stopPlay first and then opens the new stream before startThread, so the
	 * newly opened stream stays open for the play thread.
	 */
	private void setPath(String path) throws Exception {
		File file = new File(path);
		inputStream = new DataInputStream(new FileInputStream(file));
	}

	public void playFile(String path) {
		try {
			stopPlay();
			setPath(path);
			startThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopPlay() {
		try {
			Log.i(TAG, "stopPlay");
			stopPlayThread();
			if (audioTrack != null) {
				// stop() only on an initialized track; release and the null assignment follow
				// either way, so startThread has to build a new track.
				if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
					audioTrack.stop();
				}

				if (audioTrack != null) {
					audioTrack.release();
					audioTrack = null;
				}
			}

			if (inputStream != null)
				inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
