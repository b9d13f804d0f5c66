/*
 * Shows a message dialog built by CustomDialog.Builder and has it close itself after dismissDelay
 * milliseconds. Both show methods post the shared runnable to a main-looper handler. When the
 * runnable fires it sends message 0, and handling that message dismisses the current dialog and
 * clears any leftover callback. Showing again before the delay ends removes the pending runnable
 * and message, so only the latest show's timer runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class DialogHelper {
	static String TAG =  "ejm";
	static int dismissDelay = 2000;
	/**
	 * Bound to the main looper, so the dismissal runs on the UI thread whichever thread called the
	 * show methods.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()){//显示dialog时，2秒后，将dialog自动取消以及handler中的事件
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				CustomDialog.dismissCurrent();
				cancelDismiss();
			}
			super.handleMessage(msg);
		}
	};
	
	static Runnable runnable = new Runnable() {//用handler传递事件的方式处理：2秒后自动取消dialog.
		
		@Override
		public void run() {
			if(mHandler!=null){
				mHandler.sendEmptyMessage(0);
			}
		}
	};

	
	static void cancelDismiss(){//取消自动关闭dialog
		try {
			if (mHandler != null) {
				mHandler.removeCallbacks(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void showDialog(Context context,String message) {
		try {
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setMessage(message);
			builder.build().show();
			
			Log.i(TAG,"mHandler = " + mHandler);
			if(mHandler!= null && runnable != null){
				// Each show replaces any pending dismissal with one 2000 ms later.
				mHandler.removeCallbacks(runnable);
				mHandler.removeMessages(0);
				mHandler.postDelayed(runnable, dismissDelay);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The duration only goes to buildWithIcon, and the automatic dismissal still fires after
	 * dismissDelay, 2000 ms.
	 */
	public static void showDialogWithDuration(Context context,String message,int duration) {
		try {
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setMessage(message);
			builder.buildWithIcon(duration).show();

			Log.i(TAG,"mHandler = " + mHandler);
			if(mHandler!= null && runnable != null){
				mHandler.removeCallbacks(runnable);
				mHandler.removeMessages(0);
				mHandler.postDelayed(runnable, dismissDelay);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	




	
}
