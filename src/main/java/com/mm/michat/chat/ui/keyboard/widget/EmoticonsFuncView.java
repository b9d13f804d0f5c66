package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import unnamed.PageSetAdapter;

/**
 * The pager of the emoticon panel: all pages of all page sets in a row. On each page change it
 * tells its listener which page set is now shown (when the set changed) and where the indicator
 * goes: playTo(page, set) on entering a set, playBy(oldPage, newPage, set) inside one.
 */
public class EmoticonsFuncView extends ViewPager {

    /**
     * Shared by the pager's and the toolbar's listeners: some screens implement the toolbar click or
     * the page-set change under this one name.
     */
    public interface PageSetChangedListener {
        default void onPageSetChanged(PageSetEntity pageSetEntity) {
        }
    }

    /**
     * Listener of the pager. Screens implement its three callbacks under different names; each
     * name below hands on to the next until one a screen implements:
     * <ul>
     * <li>the page set shown changed: emoticonSetChanged</li>
     * <li>a set was entered at a page: playTo(position, set)</li>
     * <li>the page moved inside a set: playBy(oldPosition, newPosition, set)</li>
     * </ul>
     */
    public interface EmoticonsFuncListener extends PageSetChangedListener {
        default void emoticonSetChanged(PageSetEntity pageSetEntity) {
            onEmoticonSetChanged(pageSetEntity);
        }

        default void onEmoticonSetChanged(PageSetEntity pageSetEntity) {
            onPageSetSelected(pageSetEntity);
        }

        default void onPageSetSelected(PageSetEntity pageSetEntity) {
            onToolBarItemSelected(pageSetEntity);
        }

        default void onToolBarItemSelected(PageSetEntity pageSetEntity) {
            a(pageSetEntity);
        }

        default void a(PageSetEntity pageSetEntity) {
            onPageSetChanged(pageSetEntity);
        }

        default void playTo(int position, PageSetEntity pageSetEntity) {
            onPageSwitched(position, pageSetEntity);
        }

        default void onPageSwitched(int position, PageSetEntity pageSetEntity) {
            onIndicatorUpdate(position, pageSetEntity);
        }

        default void onIndicatorUpdate(int position, PageSetEntity pageSetEntity) {
            onPageMoveTo(position, pageSetEntity);
        }

        default void onPageMoveTo(int position, PageSetEntity pageSetEntity) {
            onIndicatorChanged(position, pageSetEntity);
        }

        default void onIndicatorChanged(int position, PageSetEntity pageSetEntity) {
            onIndicatorPageChanged(position, pageSetEntity);
        }

        default void onIndicatorPageChanged(int position, PageSetEntity pageSetEntity) {
            onPageCountChanged(position, pageSetEntity);
        }

        default void onPageCountChanged(int position, PageSetEntity pageSetEntity) {
            a(position, pageSetEntity);
        }

        default void a(int position, PageSetEntity pageSetEntity) {
        }

        default void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onPageMoved(oldPosition, newPosition, pageSetEntity);
        }

        default void onPageMoved(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onIndicatorPageChanged(oldPosition, newPosition, pageSetEntity);
        }

        default void onIndicatorPageChanged(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onPageMoveBy(oldPosition, newPosition, pageSetEntity);
        }

        default void onPageMoveBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onIndicatorScrolled(oldPosition, newPosition, pageSetEntity);
        }

        default void onIndicatorScrolled(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onIndicatorPageScrolled(oldPosition, newPosition, pageSetEntity);
        }

        default void onIndicatorPageScrolled(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            onPageSelected(oldPosition, newPosition, pageSetEntity);
        }

        default void onPageSelected(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
            a(oldPosition, newPosition, pageSetEntity);
        }

        default void a(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        }
    }

    /** The pager's listener under the name the trend detail screen implements. */
    public interface OnIndicatorListener extends EmoticonsFuncListener {
    }

    /** The pager's listener under the name the live private-letter screen implements. */
    public interface a extends EmoticonsFuncListener {
    }

    protected PageSetAdapter mPageSetAdapter;
    protected int mCurrentPagePosition;
    private EmoticonsFuncListener mOnEmoticonsPageViewListener;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        this.mPageSetAdapter = adapter;
        mCurrentPagePosition = 0;
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty()) {
            PageSetEntity first = adapter.getPageSetEntityList().get(0);
            if (mOnEmoticonsPageViewListener != null) {
                mOnEmoticonsPageViewListener.emoticonSetChanged(first);
                mOnEmoticonsPageViewListener.playTo(0, first);
            }
        }
    }

    /**
     * Shows the first page of the set.
     */
    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter == null || mPageSetAdapter.getCount() <= 0) {
            return;
        }
        setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
    }

    /**
     * Finds the set of the new page and tells the listener whether the set changed or the page
     * moved inside it.
     */
    public void checkPageChange(int position) {
        if (mPageSetAdapter == null) {
            return;
        }
        int end = 0;
        for (PageSetEntity pageSetEntity : mPageSetAdapter.getPageSetEntityList()) {
            int size = pageSetEntity.getPageCount();
            if (end + size > position) {
                boolean isEmoticonSetChanged = true;
                if (mCurrentPagePosition - end >= size || mCurrentPagePosition - end < 0) {
                    // came from another set
                    if (mOnEmoticonsPageViewListener != null) {
                        mOnEmoticonsPageViewListener.playTo(position - end, pageSetEntity);
                    }
                } else {
                    if (mOnEmoticonsPageViewListener != null) {
                        mOnEmoticonsPageViewListener.playBy(mCurrentPagePosition - end, position - end, pageSetEntity);
                    }
                    isEmoticonSetChanged = false;
                }
                if (isEmoticonSetChanged && mOnEmoticonsPageViewListener != null) {
                    mOnEmoticonsPageViewListener.emoticonSetChanged(pageSetEntity);
                }
                return;
            }
            end += size;
        }
    }

    public void setOnIndicatorListener(EmoticonsFuncListener listener) {
        this.mOnEmoticonsPageViewListener = listener;
    }
}
