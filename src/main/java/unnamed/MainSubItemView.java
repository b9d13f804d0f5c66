/*
 * Two-line variant of TextItemView. It reuses the parent's layout, then in the onPositionApplied
 * hook replaces the single text with a spanned string of primary and secondary text at different
 * sizes.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class MainSubItemView extends TextItemView {
    /**
     * Sizes are converted from 16sp and 10sp to pixels, because AbsoluteSizeSpan with one argument
     * takes a pixel size.
     */
    int mainTextSize = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    int subTextSize = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
    private MainSubBarItem textItem = null;
    public MainSubItemView(TitleBarView barView, MainSubBarItem item) {
        super(barView,item);
        this.type = BarType.TMainSubText;
        this.textItem = item;
    }

    @Override
    protected void onPositionApplied(BarPosition pos) {
        // Left items align text to the left edge, vertically centered. Other positions keep the
        // centered gravity set by the parent.
        if(pos == BarPosition.Left) textView.setGravity(Gravity.LEFT|Gravity.CENTER);
        AbsoluteSizeSpan mainSpan = new AbsoluteSizeSpan(mainTextSize);
        AbsoluteSizeSpan subSpan = new AbsoluteSizeSpan(subTextSize);
        // The spans cover the primary text, skip the newline, then cover the rest. For example,
        // primary Home and sub Main give a main span over 0 to 4 and a sub span over 5 to 9. A
        // null secondary text is concatenated as the word null.
        String fullText = textItem.primaryText + "\n" + textItem.secondaryText;
        SpannableString txt = new SpannableString(fullText);
        txt.setSpan(mainSpan, 0, textItem.primaryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setSpan(subSpan, textItem.primaryText.length()+1, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(txt);
        textView.setLineSpacing(0, 1.2f);
    }
}
