/*
 * A centered dialog that explains a needed permission with an icon and a message, and offers open,
 * help and close actions. Callers configure it with setMessage, setIcon, setOpenOption,
 * setHelpOption and setCloseListener before it is first shown. onCreate copies those values into
 * the views only once, running initView, then initData, then setListeners. Anything left unset
 * keeps what the layout defines. Each action dismisses the dialog and then calls its listener, and
 * does nothing at all when no listener was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class PermissionDialog extends Dialog {
    /**
     * A null message or a zero icon keeps the layout's own text or image.
     */
    private String message;
    private String openButtonText;
    private String helpButtonText;
    private ImageView close;
    private RoundButton openButton;
    private RoundButton helpButton;
    private OpenListener openListener;
    private HelpListener helpListener;
    private CloseListener closeListener;
    private TextView messageView;

    private int iconResId;
    private ImageView typeImage;

    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window attributes are set before setContentView. The final dim amount is 0.6, and
        // the width is 60% of the display width, so 1080 pixels gives 648.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        // With a transparent window background, only the layout's own background is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.dimAmount = 0.2f;
        lp.width = (int) (d.widthPixels * 0.6);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        // Order matters: initData and setListeners use the views that initView looks up.
        initView();
        initData();
        setListeners();
    }

    /**
     * A null text keeps the earlier or layout text, but the listener is always replaced. Passing
     * null therefore makes the help button do nothing.
     */
    public void setHelpOption(String helpButtonText, HelpListener helpListener) {
        if (helpButtonText != null){
            this.helpButtonText = helpButtonText;
        }
        this.helpListener = helpListener;
    }

    public void setOpenOption(String openButtonText, OpenListener openListener) {
        if (openButtonText != null){
            this.openButtonText = openButtonText;
        }
        this.openListener = openListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void setListeners() {
        // dismiss runs before the callback, so the listener acts on a dialog that is already
        // closed.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openListener != null){
                    dismiss();
                    openListener.onOpen();
                }
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpListener != null){
                    dismiss();
                    helpListener.onHelp();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null){
                    dismiss();
                    closeListener.onClose();
                }
            }
        });
    }

    private void initData() {
        if (openButtonText != null) {
            openButton.setText(openButtonText);
        }
        if (helpButtonText != null) {
            helpButton.setText(helpButtonText);
        }
        if (message != null) {
            messageView.setText(message);
        }
        // Zero stands for no icon, since valid Android resource ids are non-zero.
        if (iconResId != 0) {
            typeImage.setImageResource(iconResId);
        }
    }

    /**
     * These ids must exist in dialog_permission, because setListeners calls methods on the found
     * views without null checks.
     */
    private void initView() {
        openButton = (RoundButton) findViewById(R.id.rb_openpm);
        helpButton = (RoundButton) findViewById(R.id.rb_howtoopen);
        close = (ImageView) findViewById(R.id.iv_close);
        typeImage = (ImageView) findViewById(R.id.iv_pmtype);
        messageView = (TextView) findViewById(R.id.tv_pmtype);
    }

    public interface OpenListener {
        void onOpen();
    }

    public interface HelpListener {
        void onHelp();
    }

    public interface CloseListener {
        void onClose();
    }

    public void setIcon(int iconResId){
        this.iconResId = iconResId;
    }

    public void setMessage(String message){
        this.message = message;
    }
}
