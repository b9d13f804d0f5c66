/*
 * Shows a full-width dialog docked at the bottom of the window, whose option rows are labelled
 * from the given string list, plus a cancel row. An option row is made visible, labelled and wired
 * only when the list has an entry for its position. Every tap first dismisses the dialog. Then, if
 * a listener is set, a tap on tv_clean is reported as onClean and a tap on tv_cancel as onCancel.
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
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDialog2 extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    private TextView hintView, cleanView, tv_cancel;
    private CleanCacheListener listener;
    /**
     * Holds the option rows in display order, so list entry i labels textViews entry i.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<String> list;

    public ConfirmDialog2(Context context, int themeResId, List<String> list) {
        super(context, themeResId);
        this.mContext = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // attributes set below decide the size.
        View view = inflater.inflate(R.layout.dialog_cleanappcache, null);
        setContentView(view);
        Window window = getWindow();
        if (null != window) {//需要窗体充满 不然默认有边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        // initView must run after setContentView, because findViewById searches the content that
        // was just set.
        initView();

    }

    /**
     * 初始化组件
     */
    private void initView() {
        hintView = (TextView) findViewById(R.id.tv_manager_hint);
        cleanView = (TextView) findViewById(R.id.tv_clean);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        textViews.add(hintView);
        textViews.add(cleanView);
        for (int i = 0; i < list.size(); i++) {
            textViews.get(i).setVisibility(View.VISIBLE);
            textViews.get(i).setOnClickListener(this);
            textViews.get(i).setText(list.get(i));
        }
        tv_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dismissing before the null check means any tap closes the dialog even with no listener.
        // A tap on tv_manager_hint only dismisses, because no case matches it.
        dismiss();

        if (listener == null){
            return;
        }

        switch (v.getId()) {
            case R.id.tv_clean:
                listener.onClean();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;


        }
    }

    public void setListener(CleanCacheListener listener) {
        this.listener = listener;
    }

    public interface CleanCacheListener {
        void onClean();
        void onCancel();
    }
}
