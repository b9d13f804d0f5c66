/*
 * Shows a welcome card with a price line and a start button over a rounded background image loaded
 * by Glide. setPrice must be called before the first show, since initView reads it once from
 * onCreate. Pressing start only reports to the listener, so the dialog stays open. Because touch
 * outside is turned off in onCreate, touches outside the card do not cancel it.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveWelcomeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView txtPrice;
    private RoundButton btnStart;
    private ImageView backgroundImage;

    public LiveWelcomeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public LiveWelcomeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    /**
     * Null when one of the first two constructors is used; start then does nothing.
     */
    private OnStartClickListener clickListener;


    public LiveWelcomeDialog(Context context, int themeResId, OnStartClickListener clickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.clickListener = clickListener;
    }


    private String price;

    public LiveWelcomeDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_ex);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        txtPrice = findViewById(R.id.txt_price);
        btnStart = findViewById(R.id.btn_start);
        backgroundImage = findViewById(R.id.backgroundImage);
        btnStart.setOnClickListener(this);
        if (!StringUtils.isEmpty(price)) {
            txtPrice.setText(price);
        }

        // The same drawable serves as source, placeholder and error image. It is center-cropped,
        // and then only its top corners are rounded with radius 20 and margin 0. The memory cache
        // is skipped while the source is kept on disk.
        Glide.with(mContext)
                .load(Integer.valueOf(R.drawable.live_welcome_vide))
                .centerCrop()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 20, 0, RoundedCornersTransformation.CornerType.TOP)
                )
                .skipMemoryCache(true)
                .placeholder(R.drawable.live_welcome_vide)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .error(R.drawable.live_welcome_vide)
                .into(backgroundImage);
    }


    public interface OnStartClickListener {
        void onClick(Dialog dialog);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start && clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
