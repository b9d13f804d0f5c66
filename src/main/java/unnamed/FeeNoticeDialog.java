/*
 * Shows a fee notice for a user, with avatar, nickname, age and price, and passes the confirm and
 * cancel taps to a FeeNoticeListener. The constructors only store values. The views are looked up
 * and filled in onCreate through initView, so every value must be given before the dialog is first
 * shown. Empty values leave whatever the layout already shows, and Glide fetches the avatar from
 * its URL. The dialog never dismisses itself; the listener receives the dialog and decides what
 * happens next.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

public class FeeNoticeDialog extends Dialog implements View.OnClickListener{

    /**
     * These view fields are null until onCreate has run initView.
     */
    CircleImageView imgHead;
    TextView txtNickname;
    TextView priceText;
    TextView ageText;
    private Context mContext;
    private TextView submitText;
    private String nickname;
    private String age;
    private String price;
    private String headUrl;
    /**
     * When null, tapping either button does nothing.
     */
    FeeNoticeListener listener;

    public FeeNoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The third argument is stored as the nickname. Age, price, avatar and listener stay null, so
     * those views keep the layout defaults and taps are ignored.
     */
    public FeeNoticeDialog(Context context, int theme, String money) {
        super(context, theme);
        mContext = context;
        nickname = money;
    }

    public FeeNoticeDialog(Context context, int theme, String nickname, String age, String price, String headUrl, FeeNoticeListener listener) {
        super(context, theme);
        mContext = context;
        this.nickname = nickname;
        this.age = age;
        this.price = price;
        this.headUrl = headUrl;
        this.listener = listener;
    }


    /**
     * Uses the model's prompt as the price text and its smallheadpho as the avatar URL, so the
     * model must not be null.
     */
    public FeeNoticeDialog(Context context, int theme, ShortVideoModel model, FeeNoticeListener listener) {
        super(context, theme);
        mContext = context;
        this.nickname = model.nickname;
        this.age = model.age;
        this.price = model.prompt;
        this.headUrl = model.smallheadpho;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shorevideo_feenotice);
        // Tapping outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    void initView() {
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        priceText = (TextView) findViewById(R.id.txt_price);
        ageText = (TextView) findViewById(R.id.txt_age);
        submitText = (TextView) findViewById(R.id.txt_submit);
        // Both buttons go to onClick below, which tells them apart by view id.
        submitText.setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        //若为空，使用本地资源
        if (!StringUtils.isEmpty(nickname)) {
            txtNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(price)) {
            priceText.setText(price);
        }
        if (!StringUtils.isEmpty(age)) {
            ageText.setText("年龄: " + age);
        }
        if (!StringUtils.isEmpty(headUrl)) {
            loadHead(headUrl, imgHead);
        }

        if (submitText != null){
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size before it is attached left of the submit text.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.call_video_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight()); //设置边界
            submitText.setPadding(42,0,0,0);
            submitText.setCompoundDrawables(drawable,null,null,null);
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplication happens before the division. For a screen width of 1080 this gives
        // 1080*2/3 = 720, plus 120, so the window is 840 wide.
        lp.width = (StatusBarUtil.getScreenWidth() *2/3) + 120; // 宽度
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the avatar at high priority with a placeholder, skipping the memory cache and keeping
     * the decoded result on disk. Any exception thrown while building the request is printed and
     * not rethrown.
     */
    private void loadHead(String path, ImageView iv) {
        try {

            Glide.with(iv.getContext()).load(path).placeholder(R.drawable.head_default).priority(Priority.HIGH).dontAnimate()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button hands this dialog to the listener. The cb_hint case and any other id take no
        // action.
        switch (v.getId()) {
            case R.id.txt_submit:
                if (listener != null) {
                    listener.onSubmit(this);
                }
                break;
            case R.id.txt_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.cb_hint:
                break;

        }
    }

    /**
     * Each callback gets the dialog itself so it can dismiss it or act on it.
     */
    public interface FeeNoticeListener {
        void onSubmit(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
