package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Base of the wheel pickers: a dialog with a top bar (cancel, title, submit), a line under it and
 * the picker's wheels below. Submit hands the wheels' current choice to the picker's listener
 * (onSubmit) and closes the dialog; cancel only closes it. The setters style the bar, the line,
 * the wheels and the window; callers style a picker first and then show() it.
 */
public abstract class PickerBase extends Dialog {
    protected final Activity activity;

    private WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF0288CE;
    private int topLineColor = 0xFFDDDDDD;
    private int topBackgroundColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int cancelTextColor = 0xFF333333;
    private int submitTextColor = 0xFF0288CE;
    private int pressedTextColor = 0xFF0288CE;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int padding;
    protected int offset = 2;
    protected boolean cycleDisable = true;
    private CharSequence title = "";
    private final List<WheelView> wheels = new ArrayList<>();

    public PickerBase(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The wheels (and their labels) shown under the top bar. */
    protected abstract View makeCenterView();

    /** Hands the current choice to the picker's listener. */
    protected abstract void onSubmit();

    // ---- style ----

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config == null ? new WheelView.DividerConfig() : config;
    }

    /** Colour of the two lines around the selected row of every wheel. */
    public void setDividerColor(int color) {
        dividerConfig.setColor(color);
    }

    public void setLineColor(int color) {
        setDividerColor(color);
    }

    public void setCenterLineColor(int color) {
        setDividerColor(color);
    }

    public void setCenterDividerColor(int color) {
        setDividerColor(color);
    }

    public void setSelectedDividerColor(int color) {
        setDividerColor(color);
    }

    public void setSelectedLineColor(int color) {
        setDividerColor(color);
    }

    public void setShadowColor(int color) {
        setDividerColor(color);
    }

    /** Colour of the rows that are not selected. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void setUnselectedTextColor(int color) {
        setTextColor(color);
    }

    /** Colour of the selected row. */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setCurrentTextColor(int color) {
        setSelectedTextColor(color);
    }

    public void setHighlightColor(int color) {
        setSelectedTextColor(color);
    }

    /** Colour of the line under the top bar. */
    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setBottomLineColor(int color) {
        setTopLineColor(color);
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** Background of the wheel area. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** Colour of the bar's buttons while pressed. */
    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    /** Where the dialog sits on the screen (Gravity.BOTTOM, Gravity.CENTER, ...). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Padding in pixels around the wheel area. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Width and height of the dialog in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Rows shown above and below the selected one; the wheels here always show 2. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The wheels here never wrap around, so only false-to-true matters and nothing changes. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
    }

    // ---- building ----

    /** A wheel with this picker's text colours and divider lines. */
    protected WheelView createWheel(List<?> items, int selectedIndex) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(textColor, selectedTextColor);
        wheel.setDividerConfig(dividerConfig);
        wheel.setItems(items);
        wheel.setSelectedIndex(selectedIndex);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        return wheel;
    }

    /** A unit label ("cm", "岁") shown right of a wheel. */
    protected TextView createLabel(String label) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setTextColor(selectedTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A horizontal row for the wheels. */
    protected LinearLayout createWheelRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private TextView createBarButton(String text, final boolean submit) {
        final TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        final int color = submit ? submitTextColor : cancelTextColor;
        button.setTextColor(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedTextColor, color}));
        int pad = dp(12);
        button.setPadding(pad, 0, pad, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submit) {
                    onSubmit();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        wheels.clear();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(topBackgroundColor);
        bar.addView(createBarButton("取消", false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(createBarButton("确定", true), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        View center = makeCenterView();
        center.setPadding(padding, padding, padding, padding);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        super.show();
    }
}
