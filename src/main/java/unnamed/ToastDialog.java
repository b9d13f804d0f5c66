/*
 * Provides a dialog that acts as a toast, with a static slot for the one on screen. The Builder
 * inflates a text-only or a text-with-icon layout and returns the dialog without showing it. show
 * records the dialog in currentToast, and dismiss clears the slot only if it still points at that
 * dialog. Building a new toast calls dismissCurrent first, so the new one replaces the toast on
 * screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class ToastDialog extends Dialog {


	/**
	 * Holds the toast currently showing. Building a new one first dismisses the one currently
	 * showing.
	 */
	static ToastDialog currentToast;

	public ToastDialog(Context context, int theme) {
		super(context, theme);
	}

	public ToastDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		super.show();
		// Registered only after super.show returns, so the slot is not set if showing throws.
		currentToast = this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The identity check stops an older dialog that is dismissed late from clearing the slot
		// that now holds a newer toast.
		if (currentToast == this) {
			currentToast = null;
		}
	}

	public static class Builder {
		private Context context;
		private String message;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageRes(int resID) {
			// getText returns a CharSequence, so this cast assumes a plain string resource; a
			// styled one would throw ClassCastException.
			this.message = (String) context.getText(resID);
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public ToastDialog build(){
			try {
				dismissCurrent();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				currentToast = new ToastDialog(context, R.style.dialogStyleToast);
				View layout = inflater.inflate(R.layout.view_toast_text, null);
				currentToast.addContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// With no message, the text view keeps what the layout inflated.
				if(message!=null) {
					TextView messageText = layout.findViewById(R.id.toastText);
					messageText.setText(message);
				}
				currentToast.setContentView(layout);
			}catch (Exception e){
				e.printStackTrace();
			}

			// The new dialog is taken out of the static slot, which is filled again only when show
			// is called. Exceptions above are only logged, so the returned dialog may be only
			// partly set up.
			ToastDialog toast = currentToast;
			currentToast = null;
			return toast;
		}


		public ToastDialog buildWithIcon(int toastIconResid) {
			try {
				dismissCurrent();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				currentToast = new ToastDialog(context, R.style.dialogStyleToast);
				View layout = inflater.inflate(R.layout.view_toast, null);
				currentToast.addContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// The icon is set only inside this check, so without a message the toastIconResid
				// argument has no effect.
				if(message!=null) {
					TextView messageText = layout.findViewById(R.id.toastText);
					messageText.setText(message);
					ImageView img = layout.findViewById(R.id.toastImg);
					img.setImageResource(toastIconResid);
				}
				currentToast.setContentView(layout);
			}catch (Exception e){
				e.printStackTrace();
			}

			ToastDialog toast = currentToast;
			currentToast = null;
			return toast;
		}



	}

	public static void dismissCurrent() {
		try {
			// The reference is held only while the toast is showing; dismissing it clears the
			// reference.
			if (currentToast != null && currentToast.isShowing()) {
				currentToast.dismiss();
				currentToast = null;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
