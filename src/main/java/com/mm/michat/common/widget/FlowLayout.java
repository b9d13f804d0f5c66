/*
 * Lays out visible children left to right and starts a new row when the next child's
 * margin-inclusive width would pass the content width, with rows separated by a spacing read from
 * the FlowLayout styleable. onMeasure and onLayout apply the same wrap rule; onLayout also stores
 * the content width in availableWidth and the number of visible children per row in
 * lineChildCounts. The posted helpers read that state from the last layout pass:
 * optimizeLineBreaks regroups children into packed rows, justifyLines inserts Spacer views between
 * them, relayoutChildren runs both in that order, and keepFirstLines trims children past a given
 * row. Each helper rebuilds the child list with removeAllViews and addView.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 * 当一行的空间不够放下一个子View时，会自动另起一行位置继续布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Kept for building the Spacer children that addJustifySpacers inserts.
     */
    private Context mContext;

    /** 行间距 */
    private int lineSpacing = 0;

    /**
     * Width inside the horizontal padding, set on each onLayout; it is 0 until the first layout
     * and bounds both the packing table and the justified row width.
     */
    private int availableWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Index 0 is the first attribute of the FlowLayout styleable; without it the spacing stays
        // 0 px.
        lineSpacing = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    /**
     * Width always takes the spec size, whatever its mode; height is the spec size only in EXACTLY
     * mode, otherwise the sum of rows. For example, top and bottom padding 10, spacing 8 and two
     * rows of tallest heights 40 and 30 give 10+40+8+30+10 = 98.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup的内边距
        int paddings[] = {
                getPaddingLeft(),
                getPaddingRight(),
                getPaddingTop(),
                getPaddingBottom()
        };

        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);

        // 是否需要在代码中自适应高度
        boolean needCalculateHeight = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        int expectHeight = 0;
        if (!needCalculateHeight) {
            expectHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // 代表当前位置视图需要额外占用的宽高
        int widthLoss = paddings[0] + paddings[1];
        // Starts at the top padding and grows by each finished row plus lineSpacing; it is passed
        // as the height already used, so children on later rows are measured against less height.
        int heightLoss = paddings[2];
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int measureWidth, measureHeight;
            final LayoutParams params = child.getLayoutParams();

            int extraWidth, extraHeight;

            if (params instanceof MarginLayoutParams) {
                // 使用当前view宽高和外边距
                // 为当前子View设定一个不大于ViewGroup宽度的可用宽度值
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, heightLoss);

                // Margins are added to the measured size so that rows are filled by the space a
                // child really takes.
                MarginLayoutParams marginParams = (MarginLayoutParams)params;
                extraWidth = marginParams.leftMargin + marginParams.rightMargin;
                extraHeight = marginParams.topMargin + marginParams.bottomMargin;
            }
            else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                extraWidth = 0;
                extraHeight = 0;
            }

            measureWidth = child.getMeasuredWidth();
            measureHeight = child.getMeasuredHeight();

            measureWidth += extraWidth;
            measureHeight += extraHeight;

            // 换行逻辑
            if (widthLoss > paddings[0] + paddings[1] && widthLoss + measureWidth > expectWidth) {
                // A row is closed only once it holds a child of positive width, so a child wider
                // than the row sits alone on its own row; the closed row adds its tallest height
                // plus lineSpacing.
                heightLoss += (lineHeight + lineSpacing);
                lineHeight = 0;
                widthLoss = paddings[0] + paddings[1];
            }

            // The row is as tall as its tallest margin-inclusive child.
            lineHeight = measureHeight > lineHeight ? measureHeight : lineHeight;
            widthLoss += measureWidth;
        }

        // Bottom padding and the last, still open row are added here, since the loop only adds
        // rows it closes.
        setMeasuredDimension(expectWidth, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? expectHeight : heightLoss + lineHeight + paddings[3]);
    }

    /**
     * Repeats the measuring wrap rule with the stored measured sizes: the row budget is the full
     * width, but the used width starts at both paddings, so the limit matches onMeasure. Each
     * child is placed at the cursor shifted by its leading margins, and the cursor then moves by
     * its margin-inclusive width.
     */
    @Override
    protected void onLayout(boolean changed, int parentLeft, int parentTop, int parentRight, int parentBottom) {
        int paddings[] = {
                getPaddingLeft(),
                getPaddingRight(),
                getPaddingTop(),
                getPaddingBottom()
        };

        // 父视图宽度包含父视图内边距
        final int parentWidth = parentRight - parentLeft;

        availableWidth = parentWidth - paddings[0] - paddings[1];

        // 子View左上位置
        int cursor[] = {paddings[0], paddings[2]};

        // 当前行第一个孩子的坐标
        int lastLineStartTop = paddings[2];

        // 当前行已占用的宽度
        int currentLineWidth = paddings[0] + paddings[1];

        // 当前行的视图数量
        int lineViews = 0;

        // 当前行高
        int currentLineHeight = 0;

        // 清除
        lineChildCounts.clear();

        for (int i = 0; i < getChildCount(); ++i) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }

            // 这是控件的实际大小，不包含内外边距
            int vWidth = v.getMeasuredWidth();
            int vHeight = v.getMeasuredHeight();

            final LayoutParams params = v.getLayoutParams();

            // 只分析可能影响cursor位置的数据
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            int extraWidth = 0;
            int extraHeight = 0;

            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams)params;

                extraWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                extraHeight = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

                left = cursor[0] + marginLayoutParams.leftMargin;
                top = cursor[1] + marginLayoutParams.topMargin;
                right = cursor[0] + marginLayoutParams.leftMargin + vWidth;
                bottom = cursor[1] + marginLayoutParams.topMargin + vHeight;
            } else {
                left = cursor[0];
                top = cursor[1];
                right = cursor[0] + vWidth;
                bottom = cursor[1] + vHeight;
            }

            // From here vWidth and vHeight include margins, which is what the row width, row
            // height and cursor advance use.
            vWidth += extraWidth;
            vHeight += extraHeight;

            // 换行判定
            if (lineViews > 0 && currentLineWidth + vWidth > parentWidth) {
                // The finished row's child count is saved and the next row starts lineSpacing
                // below the tallest child; for example top padding 10, row height 40 and spacing 8
                // put the second row at 58.
                lineChildCounts.add(lineViews);
                lineViews = 0;

                lastLineStartTop = lastLineStartTop + lineSpacing + currentLineHeight;
                cursor[1] = lastLineStartTop;
                currentLineHeight = 0;
                currentLineWidth = paddings[0] + paddings[1];

                // 更新坐标
                cursor[0] = paddings[0];

                // Bounds are worked out again at the start of the new row; the non-margin branch
                // can use vWidth and vHeight since its extras are 0.
                if (params instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams)params;

                    left = cursor[0] + marginLayoutParams.leftMargin;
                    top = cursor[1] + marginLayoutParams.topMargin;
                    right = cursor[0] + marginLayoutParams.leftMargin + v.getMeasuredWidth();
                    bottom = cursor[1] + marginLayoutParams.topMargin + v.getMeasuredHeight();
                } else {
                    left = cursor[0];
                    top = cursor[1];
                    bottom = cursor[1] + vHeight;
                    right = cursor[0] + vWidth;
                }

            }

            v.layout(left, top, right, bottom);

            lineViews++;
            currentLineHeight = vHeight > currentLineHeight ? vHeight : currentLineHeight;
            currentLineWidth += vWidth;
            cursor[0] += vWidth;

        }

        // The last row is recorded too, so with no visible children the list holds a single 0.
        lineChildCounts.add(lineViews);
    }

    /** 每行子View数量 */
    List<Integer> lineChildCounts = new ArrayList<>();

    /**
     * Posting lets the work run after the current message, so it reads the sizes from the last
     * measure and layout.
     */
    public void optimizeLineBreaks() {
        post(new Runnable() {
            @Override
            public void run() {
                fitLinesOptimally();
            }
        });
    }

    /**
     * Output buffer filled by splitIntoLines in row order and emptied once its views are added
     * back.
     */
    List<View> deferredViews = new ArrayList<>();
    /**
     * Collects every non-Spacer child, GONE ones included, with its measured width plus side
     * margins, caps each width at availableWidth, has splitIntoLines order them into rows, then
     * replaces the children with that order. Spacer children are dropped, because only the
     * collected views are added back.
     */
    private void fitLinesOptimally() {
        int count = getChildCount();

        if (count == 0) {
            return;
        }

        int realChildCount = 0;
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if (v instanceof Spacer) {
                continue;
            }

            realChildCount++;
        }

        View[] views = new View[realChildCount];
        int widthValues[] = new int[realChildCount];

        int j = 0;
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if (v instanceof Spacer) {
                continue;
            }

            views[j] = v;

            LayoutParams param = views[j].getLayoutParams();
            int width;
            int measureWidth = views[j].getMeasuredWidth();

            if (param instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams)param;
                width = measureWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            } else {
                width = measureWidth;
            }

            widthValues[j] = width;

            ++j;
        }

        int filted[] = new int[widthValues.length];
        for (int i = 0; i < filted.length; ++i) {
            // Capping lets each view fit in some row; with availableWidth 300 a width of 320
            // counts as 300.
            filted[i] = widthValues[i] > availableWidth ? availableWidth : widthValues[i];
        }

        splitIntoLines(views, filted);

        removeAllViews();

        for (View v : deferredViews) {
            addView(v);
        }

        deferredViews.clear();
    }

    // 用0-1背包挑出总宽度最接近可用宽度的一组子View作为一行，其余的递归处理
    private void splitIntoLines(View[] views, int values[]) {
        // Fills a 0/1 knapsack table where dp[i][j] is the largest total width reached with the
        // first i views within limit j, backtracks from the full width to mark a set of views,
        // appends them to deferredViews in their input order, and recurses on the rest.
        int size = values.length;
        // The table holds (views+1) × (availableWidth+1) ints; 10 views at width 1000 need 11 ×
        // 1001 entries per pass.
        int dp[][] = new int[size + 1][this.availableWidth + 1];
        for (int i = 0; i <= size; ++i) {
            for (int j = 0; j < availableWidth; ++j) {
                dp[i][j] = 0;
            }
        }

        boolean fetch[] = new boolean[size];
        for (int i = 0; i < size; ++i) {
            fetch[i] = false;
        }

        for (int i = 1; i <= size; ++i) {
            for (int j = values[i - 1]; j <= this.availableWidth; ++j) {
                dp[i][j] = dp[i - 1][j] > (dp[i - 1][j - values[i - 1]] + values[i - 1]) ? dp[i - 1][j] : (dp[i - 1][j - values[i - 1]] + values[i - 1]);
            }
        }

        int flag = size;
        int remaining = this.availableWidth;

        while(flag > 0) {
            // A view that the remaining width cannot hold is skipped, and the backtrack goes on
            // with the earlier views.
            if (remaining < values[flag - 1]) {
                flag--;
                continue;
            }

            // A view is taken when the table value equals the best total without it plus its own
            // width; its width then comes off the remaining budget.
            if (dp[flag][remaining] == (dp[flag - 1][remaining - values[flag - 1]] + values[flag - 1])) {
                fetch[flag - 1] = true;
                remaining -= values[flag - 1];
            }

            flag--;
        }

        // Taken views keep their input order, so one row reads in the same order as the children
        // did.
        for (int i = 0; i < fetch.length; ++i) {
            if (fetch[i]) {
                deferredViews.add(views[i]);
                size--;
            }
        }

        // size now counts the views not taken; when none are left all rows are done.
        if (size == 0) {
            return;
        }

        View rest[] = new View[size];
        int restInts[] = new int[size];

        int l = 0;
        for (int i = 0; i < fetch.length; ++i) {
            if (!fetch[i]) {
                rest[l] = views[i];
                restInts[l] = values[i];
                ++l;
            }
        }

        splitIntoLines(rest, restInts);
    }

    public void justifyLines() {
        post(new Runnable() {
            @Override
            public void run() {
                addJustifySpacers();
            }
        });
    }

    // 在每行的子View之间插入等宽的占位View，使各行两端对齐
    private void addJustifySpacers() {
        // Reads each non-Spacer child's margin-inclusive width, clears the children, then re-adds
        // them row by row using the availableWidth limit. In each full row a Spacer of width
        // spare/gaps sits between neighbours; for availableWidth 300 and widths 100, 80, 90
        // followed by 60, the row closes at 270, so 30 spare over 2 gaps gives two 15 px Spacers.
        // Integer division drops any remainder.
        final int count = getChildCount();

        if (count == 0) {
            return;
        }

        int realChildCount = 0;
        for (int i = 0; i < count; ++i) {
            if (getChildAt(i) instanceof Spacer) {
                continue;
            }

            ++realChildCount;
        }

        View[] views = new View[realChildCount];
        int[] widthValues = new int[realChildCount];

        int j = 0;
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if (v instanceof  Spacer) {
                continue;
            }

            views[j] = v;

            LayoutParams params = views[j].getLayoutParams();
            int width;
            int measureWidth = views[j].getMeasuredWidth();

            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                width = measureWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            } else {
                width = measureWidth;
            }

            widthValues[j] = width;

            ++j;
        }

        // Old Spacers go here too, since only the collected views and new Spacers are added back,
        // so repeated calls do not stack gaps.
        removeAllViews();

        int lineWidthTotal = 0;
        int lineStart = 0;

        for (int i = 0; i < realChildCount; ++i) {
            if ((lineWidthTotal + widthValues[i]) > availableWidth) {
                int total = availableWidth - lineWidthTotal;
                // size is the number of gaps in the row, one less than its view count; it is
                // negative only when the overflowing view starts the row on its own.
                int size = (i - 1) - lineStart;

                if (size >= 0) {
                    if (size > 0) {
                        int average = total / size;
                        // Spacers are given the average as width and a height of 0.
                        LayoutParams params = new MarginLayoutParams(average, 0);
                        for (int l = lineStart; l < i - 1; l++) {
                            addView(views[l]);
                            addView(new Spacer(mContext), params);
                        }
                    }

                    addView(views[i - 1]);
                } else {
                    // A single view wider than the row is added alone, and the index steps past
                    // it.
                    addView(views[i]);
                    i++;
                }

                lineStart = i;
                lineWidthTotal = 0;
                // Steps back so the view that overflowed is checked again as the first of the next
                // row.
                i--;
            } else {
                lineWidthTotal += widthValues[i];
            }
        }

        // The last row is added with no Spacers, so it stays left-aligned.
        for (int i = lineStart; i < realChildCount; ++i) {
            addView(views[i]);
        }

    }

    /**
     * Both passes share one posted task, so justification works on the regrouped order using the
     * measured widths from the previous pass.
     */
    public void relayoutChildren() {
        post(new Runnable() {
            @Override
            public void run() {
                fitLinesOptimally();
                addJustifySpacers();
            }
        });
    }

    // 只保留前count行的子View
    public void keepFirstLines(final int count) {
        // Reads lineChildCounts from the last layout, clamps the row count to the rows recorded,
        // and keeps children from the start until that many visible ones are kept; GONE children
        // met on the way are kept as well. With counts 3, 2, 4 and count 2, the first five visible
        // children stay. A count of 0 or less removes every child.
        post(new Runnable() {
            @Override
            public void run() {
                int countAct = count;
                if (countAct > lineChildCounts.size()) {
                    countAct = lineChildCounts.size();
                }

                int childCount = 0;
                for (int i = 0; i < countAct; ++i) {
                    childCount += lineChildCounts.get(i);
                }

                List<View> graspedViews = new ArrayList<>();
                for (int i = 0; i < getChildCount() && childCount > 0; ++i) {
                    View v = getChildAt(i);
                    graspedViews.add(v);
                    if (v.getVisibility() != GONE) {
                        childCount--;
                    }
                }

                removeAllViews();
                for (View v : graspedViews) {
                    addView(v);
                }
            }
        });

    }

    /**
     * Marker type that lets the helpers tell inserted gaps apart from real children.
     */
    class Spacer extends View {

        public Spacer(Context context) {
            super(context);
        }

    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so their margins take part in measuring
     * and layout.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * addView without params wraps the ViewGroup default WRAP_CONTENT params in MarginLayoutParams
     * with zero margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

}
