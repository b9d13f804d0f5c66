package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;

import unnamed.EmoticonAdapter;

/**
 * The bar under the emoticon pager: one button per page set, the set shown marked. A click on a
 * button tells the listener to show that set. Subclasses give the button view
 * (getCommonItemToolBtn) and fill it (setupToolButton).
 */
public class EmoticonsToolBarView extends RelativeLayout {

    /**
     * Listener of the toolbar. Screens implement the click under different names; each name hands on
     * to the next until one a screen implements.
     */
    public interface EmoticonsToolBarListener extends EmoticonsFuncView.PageSetChangedListener {
        default void onItemSelected(PageSetEntity pageSetEntity) {
            onToolBarItemClick(pageSetEntity);
        }

        default void onToolBarItemClick(PageSetEntity pageSetEntity) {
            onCurrentPageSetChanged(pageSetEntity);
        }

        default void onCurrentPageSetChanged(PageSetEntity pageSetEntity) {
            b(pageSetEntity);
        }

        default void b(PageSetEntity pageSetEntity) {
            onPageSetChanged(pageSetEntity);
        }
    }

    /** The toolbar's listener under the name the trend detail screen implements. */
    public interface OnToolBarItemClickListener extends EmoticonsToolBarListener {
    }

    /** The toolbar's listener under the name the live private-letter screen implements. */
    public interface a extends EmoticonsToolBarListener {
    }

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected int itemWidth;
    protected EmoticonsToolBarListener itemListener;
    protected HorizontalScrollView hsvToolbar;
    protected LinearLayout lyTool;
    private final ArrayList<View> mToolBtnList = new ArrayList<View>();
    private final ArrayList<PageSetEntity> mToolBtnSets = new ArrayList<PageSetEntity>();
    private int selectedColor = Color.parseColor("#E6E6E6");

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        itemWidth = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        hsvToolbar = new HorizontalScrollView(context);
        hsvToolbar.setHorizontalScrollBarEnabled(false);
        lyTool = new LinearLayout(context);
        lyTool.setOrientation(LinearLayout.HORIZONTAL);
        hsvToolbar.addView(lyTool, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(hsvToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A new, empty button view.
     */
    protected View getCommonItemToolBtn() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = itemWidth / 5;
        imageView.setPadding(padding, padding / 2, padding, padding / 2);
        return imageView;
    }

    /**
     * Fills a button: its icon is the set's icon; a click calls listener, or without one selects
     * the set through the toolbar's listener. iconRes, when above 0, is the button's background.
     */
    protected void setupToolButton(View child, int iconRes, final PageSetEntity pageSet, OnClickListener listener) {
        if (iconRes > 0) {
            child.setBackgroundResource(iconRes);
        }
        if (child instanceof ImageView && pageSet != null) {
            EmoticonAdapter.displayIcon((ImageView) child, pageSet.getIconUri());
        }
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null && pageSet != null) {
                        itemListener.onItemSelected(pageSet);
                    }
                }
            };
        }
        child.setOnClickListener(listener);
    }

    /**
     * Adds the button of a page set at the end of the bar.
     */
    public void addToolItemView(PageSetEntity pageSetEntity) {
        View toolBtn = getCommonItemToolBtn();
        if (toolBtn == null) {
            return;
        }
        setupToolButton(toolBtn, 0, pageSetEntity, null);
        lyTool.addView(toolBtn, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        mToolBtnList.add(toolBtn);
        mToolBtnSets.add(pageSetEntity);
        if (mToolBtnList.size() == 1) {
            toolBtn.setBackgroundColor(selectedColor);
        }
    }

    public void addToolItem(PageSetEntity pageSetEntity) {
        addToolItemView(pageSetEntity);
    }

    public void addPageSet(PageSetEntity pageSetEntity) {
        addToolItemView(pageSetEntity);
    }

    public void d(PageSetEntity pageSetEntity) {
        addToolItemView(pageSetEntity);
    }

    /**
     * Marks the button of the set with that uuid and scrolls it into view; the others are unmarked.
     */
    public void setToolBtnSelect(String uuid) {
        if (uuid == null) {
            return;
        }
        for (int i = 0; i < mToolBtnList.size(); i++) {
            PageSetEntity set = mToolBtnSets.get(i);
            View btn = mToolBtnList.get(i);
            if (set != null && uuid.equals(set.getUuid())) {
                btn.setBackgroundColor(selectedColor);
                scrollToBtnPosition(btn);
            } else {
                btn.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    protected void scrollToBtnPosition(final View btn) {
        hsvToolbar.post(new Runnable() {
            @Override
            public void run() {
                int left = btn.getLeft();
                int right = btn.getRight();
                int scrollX = hsvToolbar.getScrollX();
                if (left < scrollX) {
                    hsvToolbar.smoothScrollTo(left, 0);
                } else if (right > scrollX + hsvToolbar.getWidth()) {
                    hsvToolbar.smoothScrollTo(right - hsvToolbar.getWidth(), 0);
                }
            }
        });
    }

    public void setOnToolBarItemClickListener(EmoticonsToolBarListener listener) {
        this.itemListener = listener;
    }
}
