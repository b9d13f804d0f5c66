/*
 * Shows a centred dialog built from the vip_dialog layout, with a close image and a go-to-VIP
 * button. onCreate sizes the content to 85% of the screen width and wraps its height. It also
 * stops outside touches from dismissing the dialog, then connects both views to onClick. Close
 * dismisses the dialog; the VIP button only calls the VipClickListener with confirm set to true
 * and leaves dismissal to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.widget.OvalImageView;

public class VipDialog extends Dialog implements View.OnClickListener {

    /** 标题 */
    private String title = "";

    String content = " ";

    private TextView vipButton;

    private ImageView close;

    private Context mContext;

    private OvalImageView avatar;

    /**
     * Resource id passed to the four-argument constructor; it stays 0 with the other constructors.
     */
    int resId = 0;

    public VipDialog(Context context) {
        super(context);
        mContext = context;
    }

    public VipDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Set only by the four-argument constructor; with the other constructors the VIP button does
     * nothing.
     */
    private VipClickListener listener;

    public VipDialog(Context context, int theme, int resid, VipClickListener clickListener) {
        super(context, theme);
        mContext = context;
        resId = resid;
        listener = clickListener;
    }

    /**
     * 设置标题.
     */
    public VipDialog setTitle(String title) {
        // Returns this so calls can be chained before show.
        this.title = title;
        return this;
    }
    /**
     * 设置内容.
     */
    public VipDialog setContent(String content) {
        this.content = content;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_dialog, null);
        setContentView(view);
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 1080 px wide screen gives a 918 px wide dialog.
        layoutParams.width = (int) (0.85 * mContext.getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
        // init Views
        initView();
    }

    private void initView() {
        vipButton = (TextView) findViewById(R.id.rb_gotovip);
        vipButton.setOnClickListener(this);
        close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rb_gotovip:
                if(listener != null){
                    // The dialog stays open here; the listener decides whether to dismiss it.
                    listener.onClick(this, true);
                }
                break;
            default:
                break;
        }
    }

    void onHide() {

    }

    public interface VipClickListener {

        void onClick(Dialog dialog, boolean confirm);

    }

}
