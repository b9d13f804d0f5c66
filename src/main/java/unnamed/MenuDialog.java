package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

/**
 * Bottom menu of up to five entries plus cancel. The entries fill the menu's last rows, so their
 * rows keep the ids R.id.ll_manager_1 .. ll_manager_5 counted from the top of a full menu (a
 * single entry is ll_manager_5). A tap closes the menu and hands the row's id to the listener;
 * cancel hands over onCancel.
 */
public class MenuDialog extends Dialog {
    private static final int[] ROW_IDS = {R.id.ll_manager_1, R.id.ll_manager_2, R.id.ll_manager_3, R.id.ll_manager_4, R.id.ll_manager_5};

    private final List<String> items;
    private OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onItemClick(int id);

        void onCancel();
    }

    public MenuDialog(Activity activity, int themeResId, List<String> items) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.items = items;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(DialogViews.TEXT);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setBackgroundColor(0xFFFFFFFF);
        return row;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        int height = DialogViews.dp(getContext(), 50);
        int count = Math.min(items == null ? 0 : items.size(), ROW_IDS.length);
        for (int i = 0; i < count; i++) {
            TextView row = row(items.get(i));
            row.setId(ROW_IDS[ROW_IDS.length - count + i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(v.getId());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = 1;
            root.addView(row, params);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.topMargin = DialogViews.dp(getContext(), 6);
        root.addView(cancel, params);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
