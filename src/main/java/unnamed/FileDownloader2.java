/*
 * Downloads one URL into a local file, either on a new thread through start or startDownload or
 * synchronously through download, and reports integer percent progress, the saved path or a
 * failure code to a DownloadListener. When resuming is switched on by setResume, the length of the
 * existing file becomes the HTTP Range start and new bytes are appended to it. If the
 * constructor's resume flag is true, callbacks pass through a Handler on the constructing thread's
 * Looper; otherwise they run directly on the downloading thread. Set the path, URL and resume
 * values before starting, because the worker reads these fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.mm.michat.utils.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader2 {
	private Thread downloadThread = null;
	private String url;
	private String savePath = null;
	private boolean resume = false;
	private long totalLength = 0;
	private Handler mHandler = null;
	private DownloadListener listener = null;

	public interface DownloadListener {
		public void downloading(int progress);// 更新进度

		public void downloadComplete(String filePaths);// 下载完成

		public void downloadFailed(int failedType);// 下载错误
	}

	/**
	 * Message what values that pass only between the notify methods and the Handler.
	 */
	public static final int MSG_PROGRESS = 2022;
	public static final int MSG_COMPLETE = 2023;
	public static final int MSG_FAILED = 2024;

	/**
	 * Failure codes handed to downloadFailed. A FileNotFoundException reports MODE_DEFAULT, which
	 * equals 1.
	 */
	public static final int ERROR_URL = 0x00;
	public static final int ERROR_IO = 0x02;
	public static final int ERROR_UNKNOWN = 0x03;
	public static final int MODE_DEFAULT = 0x01;

	/**
	 * The resume argument only decides whether a Handler is created; resuming itself is set by
	 * setResume. The no-argument Handler binds to this thread's Looper, so calling this on a
	 * thread without a Looper throws.
	 */
	public FileDownloader2(String url, DownloadListener listener, boolean resume) {
		this.url = url;
		this.listener = listener;
		if (resume) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (FileDownloader2.this.listener != null) {
						switch (msg.what) {
						case MSG_PROGRESS:
							FileDownloader2.this.listener.downloading(msg.arg1);
							break;
						case MSG_COMPLETE:
							FileDownloader2.this.listener.downloadComplete((String) msg.obj);
							break;
						case MSG_FAILED:
							FileDownloader2.this.listener.downloadFailed(msg.arg1);
							break;
						default:
							break;
						}
					}
				}
			};
		}
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getSavePath() {
		return this.savePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * While resuming, totalLength is both the end of the requested Range and the divisor for
	 * progress.
	 */
	public void setResume(boolean resume, long totalLength) {
		this.resume = resume;
		this.totalLength = totalLength;
	}

	/** The name the profile and mount screens start the download by. */
	public void start() {
		startDownload();
	}

	public void startDownload() {
		downloadThread = new Thread() {
			@Override
			public void run() {
				download();
			}
		};
		downloadThread.start();
	}

	public boolean download() {
		// 支持文件断点下载
		long startPos = 0;
		try {
			if (StringUtils.isEmpty(savePath)) {
				// The generated path is stored back in savePath, so a later run reuses the same
				// file.
				savePath = FileUtil.VIDEO_CACHE_DIR + System.currentTimeMillis() + ".mp4";
			}
			System.out.println("mSavePath=" + savePath);
			File localFile = new File(savePath);
			if (FileUtil.createFileIfAbsent(localFile, !resume)) {
				// 下载的起始点
				if (resume) {
					try {
						// If the file cannot be opened here, startPos stays 0 and no Range header
						// is sent.
						RandomAccessFile tmpAccessFile = new RandomAccessFile(localFile, "r");
						startPos = tmpAccessFile.length();
						tmpAccessFile.close();
					} catch (Exception e) {

					}
				}

				// 打开连接
				URL httpUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
				conn.setRequestProperty("User-Agent", "NetFox");
				// For example, startPos 4000 and totalLength 10000 request bytes=4000-10000.
				if (startPos > 0)
					conn.setRequestProperty("Range", "bytes=" + startPos + "-" + totalLength);
				InputStream input = null;
				FileOutputStream fileOS = null;
				try {
					input = conn.getInputStream();
					byte[] bytes = new byte[1024];
					int readbytes = -1;
					long memory = 0;
					int oldPrecent = 0;
					// If count is 0, the percent division throws ArithmeticException, which is
					// reported as ERROR_UNKNOWN.
					long count = resume ? totalLength : conn.getContentLength();
					// 设置起始参数
					if (resume && startPos > 0) {
						memory = startPos;
						// For example, 2500 bytes already present out of 10000 gives a first
						// report of 25 percent.
						oldPrecent = (int) (memory * 100 / (totalLength));
						notifyProgress(MSG_PROGRESS, oldPrecent);
					}
					fileOS = new FileOutputStream(savePath, true);
					while ((readbytes = input.read(bytes)) != -1) {
						fileOS.write(bytes, 0, readbytes);
						memory += readbytes;
						// An update goes out only when the whole percent rises, so there are at
						// most about 100. For example, 5120 of 10240 bytes gives 50.
						int nowPresent = (int) (memory * 100 / (count));
						if (nowPresent > oldPrecent) {
							// 更新进度
							notifyProgress(MSG_PROGRESS, nowPresent);
							oldPrecent = nowPresent;
						}
					}
				} finally {
					closeQuietly(input);
					closeQuietly(fileOS);
					conn.disconnect();
				}
				notifyComplete(MSG_COMPLETE, savePath);
				return true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			notifyFailed(MSG_FAILED, null, ERROR_URL);
			return false;
		} catch (FileNotFoundException e) {
			// This catch must sit before the IOException catch, because FileNotFoundException is a
			// subclass of IOException.
			e.printStackTrace();
			notifyFailed(MSG_FAILED, null, MODE_DEFAULT);
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			notifyFailed(MSG_FAILED, null, ERROR_IO);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			notifyFailed(MSG_FAILED, null, ERROR_UNKNOWN);
			return false;
		}
		// Reached when createFileIfAbsent returns false.
		notifyFailed(MSG_FAILED, null, ERROR_UNKNOWN);
		return false;
	}

	/**
	 * With a Handler the event is posted to the Handler's thread; without one the listener is
	 * called on the current thread.
	 */
	private void notifyProgress(int what, int progress) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = progress;
			mHandler.sendMessage(msg);
		} else if (listener != null && what == MSG_PROGRESS) {
			listener.downloading(progress);
		}
	}

	private void notifyComplete(int what, Object file) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = file;
			mHandler.sendMessage(msg);
		} else if (listener != null && what == MSG_COMPLETE) {
			listener.downloadComplete((String) file);
		}
	}

	private void notifyFailed(int what, Object reason, int failedType) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = reason;
			msg.arg1 = failedType;
			mHandler.sendMessage(msg);
		} else if (listener != null && what == MSG_FAILED) {
			listener.downloadFailed(failedType);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	public Bitmap getPreviewBitmap() {
		return null;
	}
}
