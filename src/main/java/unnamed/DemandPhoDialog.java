package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A message with confirm, cancel and an optional third button, and an optional "don't remind me
 * again" check box. A button press closes the dialog and calls its listener; ticking the box saves
 * the switch key (in the system settings) and tells the hint listener.
 */
public class DemandPhoDialog {

    public interface CommitListener {
        void onCommit();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface NeutralListener {
        void onNeutral();
    }

    public interface HintCheckedListener {
        void onHintChecked(boolean isChecked);
    }

    private final Context context;
    private AlertDialog dialog;
    private String message;
    private boolean cancelable = true;
    private String commitText;
    private CommitListener commitListener;
    private String cancelText;
    private CancelListener cancelListener;
    private String neutralText;
    private NeutralListener neutralListener;
    private String hintText;
    private HintCheckedListener hintListener;
    private String switchKey;

    public DemandPhoDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCommitButton(String text, CommitListener listener) {
        commitText = text;
        commitListener = listener;
    }

    public void setCommitAction(String text, CommitListener listener) {
        setCommitButton(text, listener);
    }

    public void setCancelButton(String text, CancelListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    public void setCancelAction(String text, CancelListener listener) {
        setCancelButton(text, listener);
    }

    public void setNeutralButton(String text, NeutralListener listener) {
        neutralText = text;
        neutralListener = listener;
    }

    public void setHintCheckBox(String text, HintCheckedListener listener) {
        hintText = text;
        hintListener = listener;
    }

    public void setHintAction(String text, HintCheckedListener listener) {
        setHintCheckBox(text, listener);
    }

    /** Preference key (system settings) that the check box writes. */
    public void setSwitchKey(String key) {
        switchKey = key;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setMessage(message);
        b.setCancelable(cancelable);
        if (commitText != null) {
            b.setPositiveButton(commitText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (commitListener != null) {
                        commitListener.onCommit();
                    }
                }
            });
        }
        if (cancelText != null) {
            b.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
        if (neutralText != null && neutralText.length() > 0) {
            b.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (neutralListener != null) {
                        neutralListener.onNeutral();
                    }
                }
            });
        }
        if (hintText != null) {
            LinearLayout box = new LinearLayout(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, 0, pad, 0);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(hintText);
            if (switchKey != null) {
                checkBox.setChecked(new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean(switchKey, false));
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchKey != null) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).put(switchKey, isChecked);
                    }
                    if (hintListener != null) {
                        hintListener.onHintChecked(isChecked);
                    }
                }
            });
            box.addView(checkBox);
            b.setView(box);
        }
        dialog = b.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
