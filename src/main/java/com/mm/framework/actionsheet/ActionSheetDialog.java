package com.mm.framework.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen: an optional title, one row per added item
 * (each in its colour) and a "取消" row below. A tap on an item tells its listener with the item's
 * number (from 1) and closes the sheet. Call builder() first, then the setters and addSheetItem,
 * then show().
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private ScrollView contentScroll;
    private LinearLayout contentLayout;
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds the sheet; the other calls need it first. */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(rounded(Color.WHITE));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(13f);
        titleView.setPadding(dp(16), dp(12), dp(16), dp(12));
        titleView.setVisibility(View.GONE);
        card.addView(titleView);
        contentScroll = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentScroll.addView(contentLayout);
        card.addView(contentScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(card);

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(18f);
        cancelView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setBackground(pressable());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = margin;
        root.addView(cancelView, cancelParams);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        root.setMinimumWidth(metrics.widthPixels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private StateListDrawable pressable() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(Color.parseColor("#EEEEEE")));
        states.addState(new int[0], rounded(Color.WHITE));
        return states;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog cancelable(boolean cancel) {
        return setCancelable(cancel);
    }

    public ActionSheetDialog canceledOnTouchOutside(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    /** The colour of the "取消" row. */
    public ActionSheetDialog setTextColor(int color) {
        cancelView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    /** Adds a row; a null colour draws it in Blue. */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        contentLayout.removeAllViews();
        int size = items.size();
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentScroll.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            contentScroll.setLayoutParams(params);
        }
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem item = items.get(i - 1);
            if (i > 1 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                contentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18f);
            textView.setGravity(Gravity.CENTER);
            SheetItemColor color = item.color != null ? item.color : SheetItemColor.Blue;
            textView.setTextColor(Color.parseColor(color.getName()));
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#EEEEEE")));
            textView.setBackground(states);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Told which row was tapped, counting from 1. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Gary("#737373"), Red("#FD4A2E"), BLAK("#3E3A39");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
