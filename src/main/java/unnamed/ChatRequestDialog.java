/*
 * A confirmation dialog for a chat request. The constructors store the nickname, price, avatar URL
 * and listener, and onCreate inflates the layout, blocks cancelling by an outside touch and calls
 * initView to fill the views. Each text or image is filled only when its value is non-empty, so
 * otherwise the layout's own content stays. The submit and cancel buttons route through onClick to
 * the listener, which receives the dialog itself. Nothing here dismisses the dialog, so the
 * listener has to. With the first two constructors the listener stays null and both buttons do
 * nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class ChatRequestDialog extends Dialog implements View.OnClickListener {

    CircleImageView imgHead;
    TextView txtNickname, txtPrice, txtTitle, txtDesc, cancel;
    RelativeLayout layoutTop;
    CheckBox cbHint;
    private Context mContext;
    private String nickname, price, headUrl;
    ChatRequestListener listener;

    public ChatRequestDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ChatRequestDialog(Context context, int theme, String nickname) {
        super(context, theme);
        mContext = context;
        this.nickname = nickname;

    }

    public ChatRequestDialog(Context context, int theme, String nickname, String price, String headUrl, ChatRequestListener listener) {
        super(context, theme);
        mContext = context;
        this.nickname = nickname;
        this.price = price;
        this.headUrl = headUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_new_dialog);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    void initView() {
        imgHead = findViewById(R.id.img_head);
        txtNickname = findViewById(R.id.txt_nickname);
        txtPrice = findViewById(R.id.txt_price);
        findViewById(R.id.txt_submit).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);

        if (!StringUtils.isEmpty(nickname)) {
            txtNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(price)) {
            // The price is placed inside a fixed Chinese sentence saying what connecting will
            // cost. For example, price "10" appears as 10 between the quotation marks of that
            // sentence.
            txtPrice.setText("接通后你将消耗“" + price + "”");
        }
        if (!StringUtils.isEmpty(headUrl)) {
            loadHeadImage(headUrl, imgHead);
        }
    }

    public interface ChatRequestListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }


    /**
     * Loads the avatar with Glide and shows the placeholder until the image arrives. The memory
     * cache is bypassed, so each call is served from the disk cache of decoded results or from the
     * network. Any exception is printed and swallowed, leaving the view unchanged. This includes a
     * null view failing at getContext, which is inside the try.
     */
    public static void loadHeadImage(String url, ImageView view) {
        try {
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存解析后的数据
                    .into(view); //设置头像
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                if (listener != null)
                    listener.onConfirm(this);
                break;

            case R.id.txt_cancel:
                if (listener != null)
                    listener.onCancel(this);
                break;

            case R.id.cb_hint:
                break;

            default:
                break;
        }
    }
}
