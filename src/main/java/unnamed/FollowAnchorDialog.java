/*
 * A bottom-anchored dialog that shows a head image and a name and offers one confirm button. The
 * constructor only stores the texts. onCreate inflates the layout, then sizes and positions the
 * window, then fills the views, so the views exist only after the dialog is first shown. Tapping
 * rb_sure closes the dialog and then notifies the optional OnSureListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class FollowAnchorDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String name,anchor_head,placeholder;

    private RoundButton rb_sure;
    private CircleImageView cir_head;
    private TextView tv_name;

    private OnSureListener listener;

    public FollowAnchorDialog(Context context, int theme, String name,String anchor_head,String placeholder) {
        super(context, theme);
        this.mContext = context;
        this.name = name;
        this.anchor_head = anchor_head;
        this.placeholder = placeholder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root layout params are dropped. The
        // window attributes below decide the final size.
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_follow_anchor, null);
        setContentView(dialogView);

        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding lets MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);
        }
        // A tap outside the window cancels the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView(){
        cir_head = (CircleImageView)findViewById(R.id.cir_head);
        tv_name = (TextView)findViewById(cn.smssdk.gui.R.id.tv_name);
        rb_sure = (RoundButton)findViewById(R.id.rb_sure);

        // A placeholder is passed along with the image source, presumably for use when the image
        // cannot be shown.
        LiveDialogHelper.loadImageWithError(anchor_head,cir_head,placeholder);
        // For a null or empty name the layout's own text is kept.
        if (!TextUtils.isEmpty(name)){
            tv_name.setText(name);
        }

        rb_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the id check, so the dialog closes even if the listener is unset.
        dismiss();
        if (v.getId() == R.id.rb_sure){
            if (listener != null)
                listener.onSure();
        }
    }

    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

    public interface OnSureListener {
        public void onSure();
    }
}
