/*
 * Builds a centred dialog with an optional title, a cancel label that dismisses it, and a vertical
 * list of tappable text rows. Calls must follow an order: constructor, then build(), which
 * inflates the views and creates the Dialog, then the setters, then show(). The setters read views
 * that build() creates, so they need it first. addItem only records entries; show() turns them
 * into rows through addItemViews. A tapped row gives its 1-based position to its own listener and
 * then closes the dialog.
 */
package com.mm.michat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtil;

/**
 * 自定义actionsheetdialog
 *
 * @ClassName: CenterActionSheetDialog
 **/
public class CenterActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView cancelView;
    private ScrollView contentScroll;
    private LinearLayout contentLayout;
    private Display display;
    private boolean titleSet = false;

    public CenterActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CenterActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_centeractionsheet, (ViewGroup) null);
        // Integer division runs before the multiply, so a width of 1080 gives 108 * 8 = 864, and a
        // width of 1085 also gives 864.
        view.setMinimumWidth(display.getWidth() / 10 * 8);
        contentScroll = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);


        txt_title = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The cancel listener above reads the dialog field only when it is clicked, so the dialog
        // can be created after that listener is attached.
        dialog = new Dialog(context, R.style.CenterActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, zero offsets keep the window at the exact screen centre.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public CenterActionSheetDialog setTitle(String title) {
        titleSet = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public CenterActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CenterActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * Stays null until the first addItem, and addItemViews treats null the same as an empty list.
     */
    private List<SheetItem> items;

    public CenterActionSheetDialog addItem(String strItem,
                                           SheetItemColor color, ItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public CenterActionSheetDialog setCancelText(String cancel) {
        cancelView.setText(cancel);
        return this;
    }

    public CenterActionSheetDialog setCancelTextColor(@ColorInt int color) {
        cancelView.setTextColor(color);
        return this;
    }

    /**
     * Existing item views are cleared before the rows are added, so calling show() again on the
     * same dialog shows each row once.
     */
    private void addItemViews() {
        contentLayout.removeAllViews();
        if (items != null && items.size() > 0) {
            int itemCount = items.size();
            // 七项及以上时，ScrollView高度设为屏幕高度的一半
            if (itemCount >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentScroll
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                contentScroll.setLayoutParams(params);
            }
            // 循环添加条目
            for (int i = 1; i <= itemCount; i++) {
                SheetItem sheetItem = items.get(i - 1);
                String itemStr = sheetItem.name;
                SheetItemColor color = sheetItem.color;
                final ItemClickListener listener = sheetItem.listener;
                TextView textView = new TextView(context);
                textView.setText(itemStr);
                textView.setTextSize(15f);
                textView.setPadding(ScreenUtil.dp2px(MiChatApplication.getInstance(),16f),0,0,0);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                textView.setBackgroundResource(R.drawable.recycler_item_selector);
                // An item added without a colour is drawn in the Gary grey.
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Gary
                            .getName()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getName()));
                }
                // 高度
                float scale = context.getResources().getDisplayMetrics().density;
                // This converts 45 dp to pixels and rounds. At density 3.0, 45 * 3 + 0.5 = 135.5,
                // which truncates to 135.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height));
                // The final copy gives the anonymous click listener a fixed value for this row.
                final int j = i;
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The item's listener must be non-null. It runs before the dismiss, while
                        // the dialog is still showing.
                        listener.onClick(j);
                        dialog.dismiss();
                    }
                });

                contentLayout.addView(textView);
            }
        }
    }

    public void show() {
        addItemViews();
        dialog.show();
    }



    /**
     * Each constant holds a hex colour string that Color.parseColor reads. setName changes that
     * constant for every later use in the process.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Gary("#737373"), Red("#FD4A2E"), BLAK("#3E3A39");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class SheetItem {
        String name;
        SheetItemColor color;
        ItemClickListener listener;

        public SheetItem(String name, SheetItemColor color,
                         ItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * which is the 1-based position of the tapped row, in the order the items were added.
     */
    public interface ItemClickListener {
        void onClick(int which);
    }

}
