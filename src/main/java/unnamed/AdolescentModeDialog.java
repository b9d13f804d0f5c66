package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 青少年模式弹窗
 */
public class AdolescentModeDialog extends Dialog implements View.OnClickListener {
    private int width;
    private Context context;
    private View view;

    private TextView tvContent;
    private TextView goAdolescentText;
    private TextView nextCancelText;
    private ImageView ivClose;


    /**
     * 使用居中显示样式
     *
     * @param isBackCancel  返回键是否可取消
     * @param isTouchCancel 触摸是否可取消
     */
    public AdolescentModeDialog(@NonNull Context context, boolean isBackCancel, boolean isTouchCancel) {
        super(context, R.style.CenterDialog);
        this.context = context;
        // Truncated to whole pixels, for example 1080 * 0.75 = 810. It is kept in a field because
        // the view is only attached later, in onCreate.
        width = (int) (ScreenUtil.getScreenWidth(this.context) * 0.75);
        setCancelable(isBackCancel);
        setCanceledOnTouchOutside(isTouchCancel);
        // Inflated with no parent, so the layout's own root params are not applied; the size comes
        // from the params given in onCreate.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_adolescentmodel, null);
        // Runs in the constructor, so the listeners and the stored date exist as soon as the
        // object is created.
        initViews(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width comes from the constructor's 75% calculation, height wraps the content, and the
        // weight is 0.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, contentParams);
    }


    void initViews(Context context) {
        tvContent = view.findViewById(R.id.tv_content);
        goAdolescentText = view.findViewById(R.id.tv_goadolescentpager);
        nextCancelText = view.findViewById(R.id.tv_nextcancel);
        ivClose = view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
        nextCancelText.setOnClickListener(this);
        goAdolescentText.setOnClickListener(this);

        // Divides milliseconds by 1000, so the formatter receives seconds since the epoch.
        String currDate = TimeFormatter.format("yyyy-MM-dd", System.currentTimeMillis() / 1000L);
        Logger.debug("openYoundModel", "---currtime" + currDate);
        // Overwrites any earlier value, so the key always holds the date of the latest
        // construction, even if the dialog never appears.
        new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.adolescentModelKey, currDate);
    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_goadolescentpager:
                // The dialog is dismissed only after the URI is handed to the router.
                DeepLinkRouter.handleUri("in://setadolescentmodel", context);
                dismiss();
                break;
            case R.id.tv_nextcancel:
                dismiss();
                break;
        }
    }


}
