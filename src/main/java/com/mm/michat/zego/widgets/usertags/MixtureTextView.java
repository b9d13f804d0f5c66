/*
 * Lays out child views as a RelativeLayout and draws a text string that flows around them. After
 * each layout, child tops and bottoms are snapped to a grid one text line high, and the edges cut
 * the area into horizontal bands. In each band, the spans covered by children are removed, and the
 * free spans become rectangles that take the text in order. On every draw, a counting pass
 * measures the height the text needs; if that height differs and the height spec is not EXACTLY,
 * it requests an exact height and skips the frame. Text is drawn before the children, so children
 * paint over it.
 */
package com.mm.michat.zego.widgets.usertags;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixtureTextView extends RelativeLayout {
	
    private static int TEXT_ATTRS[] =
        {
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.text
        };

    private static final int UNIT_PX = 0;
    private static final int UNIT_DIP = 1;
    private static final int UNIT_SP = 2;


    private TextPaint textPaint;
    private String mText;
    private Layout layout = null;

    //属性值
    private int textColor = 0xff000000;
    private int textSize = spToPx(14);
    private boolean hasText;


    //记录当前每一行可显示文本的矩形块
    private List<List<Rect>> rowRects = new ArrayList<>();
    //行的y坐标集合
    private List<Integer> rowBounds = null;
    //所有可能的行y坐标
    private HashSet<Integer> yCoords = new HashSet<>();
    // 子View的上下边界
    private Map<Integer, Point> childBounds = new HashMap<>();
    // 一行的高度
    private int lineHeight;

    /**
     * heightMode and mMinHeight are captured only on the first layout. As a result, mMinHeight
     * stays the first measured height and acts as the floor the view returns to.
     */
    private boolean firstLayout = true;
    private int mMaxHeight;
    private int mMinHeight;
    /**
     * drawRows sets this to true and nothing here resets it. From then on, every measure uses
     * newMeasureSpec.
     */
    private boolean needsRemeasure;
    private int newMeasureSpec;
    private int spareLineHeight;
    private int heightMode;
    private int heightMeasureSpec;

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // read attributes
        readAttributes(context , attrs);

        //set text if exist.
        if(mText==null){
            // A missing text attribute becomes one space, which TextUtils.isEmpty does not treat
            // as empty, so hasText becomes true.
            mText = " ";
        }
        if(!TextUtils.isEmpty(mText)){
            hasText = true;
        }

        // Without text, no paint is made here; onMeasure creates one once setText supplies text.
        if(!hasText){
            //fast quit.
            return;
        }

        textPaint = new TextPaint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    private void readAttributes(Context context , AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs , TEXT_ATTRS);
        textSize = a.getDimensionPixelSize(0 , textSize);
        textColor = a.getColor(1 , textColor);
        mText = a.getString(2);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!hasText) {
            super.onMeasure(widthMeasureSpec , heightMeasureSpec);
            return;
        }

        //初始化paint
        if(textPaint==null){
            textPaint = new TextPaint();
        }
        this.heightMeasureSpec = heightMeasureSpec;
        textPaint.setTextSize(textSize);
        //使用测试字符串测量一行实际高度lineheight
        measureLineHeight();

        // Once drawRows has asked for another height, the parent's height spec is replaced by that
        // exact height.
        if (needsRemeasure) {
            super.onMeasure(widthMeasureSpec, newMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 测量一行字高度
     */
    private void measureLineHeight(){
        //测试字符串
        String str = "爱我中华";
        layout = new StaticLayout(str,textPaint,0,Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        lineHeight = layout.getLineBottom(0)-layout.getLineTop(0);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            firstLayout = false;
            mMinHeight = getMeasuredHeight();
        }

        super.onLayout(changed, l, t, r, b);

        if(!hasText){
            return;
        }

        //获取行y坐标
        //所有子view y坐标集合
        getAllYCors();

    }



    /**
     * 独立出一个方法只为绘制
     * @param canvas 画布
     * @return true 重新测量  false则进行绘制
     */
    private boolean drawRows(Canvas canvas){

        // A null canvas makes this a counting pass: nothing is drawn, and only the lines used and
        // the height needed are computed.
        boolean measureOnly = canvas == null;

        int lineHeight = this.lineHeight;
        List<List<Rect>> rowRects = this.rowRects;

        //需要显示的文本总长度
        int len = mText.length();
        //已绘制的文本长度
        int alreadyDraw = 0;
        //计算可显示的文本
        int visibleLines = 0;

        //逐层绘制
        for (int i = 0; i < rowRects.size(); i++) {
            if (rowRects.get(i).isEmpty()) {
                continue;
            }
            //只取当前行的第一个矩形进行绘制
            Rect rect = rowRects.get(i).get(0);
            // Each non-empty row holds one rect by now, because computeRows splits multi-gap rows into
            // single-rect rows.
            int w = rect.width();
            int h = rect.height();

            // The remaining text is laid out at this rect's width, so wrapping restarts in every
            // rect.
            String drawText = mText.substring(alreadyDraw);
            layout = createLayout(drawText , w);
            //需要显示的行数
            int visibleLineCount = h/lineHeight;
            if(layout.getLineCount()<visibleLineCount){
                visibleLineCount = layout.getLineCount();
            }

            if(!measureOnly){
                canvas.save();
                canvas.translate(rect.left , rect.top);
                // The clip stops at the last visible line, so lines past the band's height are not
                // drawn.
                canvas.clipRect(0, 0, rect.width(), layout.getLineBottom(visibleLineCount - 1) - layout.getLineTop(0));

                layout.draw(canvas);
                canvas.restore();

                //recalculate at next time.
                alreadyDraw = alreadyDraw + layout.getLineEnd(visibleLineCount-1);
                visibleLines += visibleLineCount;
            }else{
                //measure only.
                alreadyDraw = alreadyDraw + layout.getLineEnd(visibleLineCount-1);
                visibleLines += visibleLineCount;
            }

            if(alreadyDraw>=len){
                //text is enough.
                break;
            }

        }

        // 需要测量并且已显示的文字行数低于文字总行数
        // 需要考虑已显示的行没有超过内容的真实高度
        if (measureOnly) {
            // mMaxHeight starts at the padding sum in dispatchDraw and is lowered by computeRows
            // for split rows. Here it gains one line height for each line counted.
            mMaxHeight += visibleLines * lineHeight;
            // Grows past the first measured height, or returns toward it after growing, only when
            // the height changed, and never under an EXACTLY spec. Returning true makes
            // dispatchDraw skip this frame.
            int targetHeight = Math.max(mMaxHeight, mMinHeight);
            if ((mMaxHeight > mMinHeight || needsRemeasure) && getHeight() != targetHeight && heightMode != MeasureSpec.EXACTLY) {
                //需要重新获取整体的测量
                newMeasureSpec = View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY);
                needsRemeasure = true;
                requestLayout();
                return true;
            }
        }
        return false;
    }

    /***
     * 获取所有子View y坐标集合
     */
    private void getAllYCors(){
        int lineHeight = this.lineHeight;
        Set<Integer> yCoords = this.yCoords;

        // Rebuilt on each layout from the visible children. lineHeight must already be positive
        // from onMeasure, because it is used as a modulus.
        yCoords.clear();

        // 计算子view的矩形集合
        childBounds.clear();
        for (int j = 0, p = getChildCount(); j < p; j++) {
            View child = getChildAt(j);
            if (child.getVisibility() == View.GONE) {
                // 对隐藏的View无需绘制
                continue;
            }
            int top = child.getTop();
            // Snaps the top down to the line grid. With padding 10, line height 20 and child top
            // 55, the offset is 5, so the band edge is 50.
            int topOffset = (top-getPaddingTop())%lineHeight;
            // 子项top相对于顶部空余多余部分
            top -= topOffset;

            yCoords.add(top);
            int bottom = child.getBottom()-getPaddingTop();
            int bottomOffset = bottom%lineHeight;
            // 子项bottom相对于底部空余部分
            bottom = (bottomOffset == 0) ? bottom:(bottom/lineHeight+1)*lineHeight;
            bottom += getPaddingTop();
            yCoords.add(bottom);
            childBounds.put(j, new Point(top, bottom));
        }

        // The top padding always starts the first band. The last band ends above the bottom padding when
        // EXACTLY, otherwise it is open-ended. The set removes duplicate coordinates, so no
        // zero-height band arises.
        yCoords.add(getPaddingTop());
        if (heightMode == MeasureSpec.EXACTLY) {
            yCoords.add(getHeight() - getPaddingBottom());
        } else {
            yCoords.add(Integer.MAX_VALUE);
        }
        // 将可能的行坐标的坐标排序，这样以便于下面计算内容空间块的坐标
        List<Integer> listCols = new ArrayList<Integer>(yCoords);
        Collections.sort(listCols);
        rowBounds = listCols;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!hasText) {
            super.dispatchDraw(canvas);
            return;
        }
        //计算总的最大高度
        mMaxHeight = getPaddingBottom() + getPaddingTop();


        //首先计算出文本的区域
        computeRows();

        //先测量，需要重新测量时不绘制
        if (drawRows(null)) {
            return;
        }

        //绘制文本
        drawRows(canvas);

        //绘制子项
        super.dispatchDraw(canvas);

    }


    /**
     * 计算每一行可显示文本的区域
     */
    private void computeRows() {

        int lineHeight = this.lineHeight;
        List<List<Rect>> rowRects = this.rowRects;
        List<Integer> listRows = rowBounds;
        //需要求出空余的位置，填充文字到指定位置
        rowRects.clear();

        // 行的左右边界
        int left = getPaddingLeft();
        int right = getWidth()-getPaddingRight();
        //逐行抽取文本区域
        for (int i = 0; i < listRows.size() - 1; i++) {
            //当前行的上边界
            int top = listRows.get(i);
            //当前行的下边界
            int bottom = listRows.get(i+1);

            //当前行对应的显示文本区域
            List<Rect> rectList = new ArrayList<>();
            //寻找出当前行所在子view的矩形位置
            List<Rect> childRects = findRowRects(top, bottom);


            // With no child, the band takes the whole width; with one child, the gaps on its left
            // and right. With more, it takes the left gap, the gaps between neighbours that do not
            // touch, and the right gap.
            switch (childRects.size()) {
                case 0:
                    //当前行什么都没有
                    rectList.add(new Rect(left, top, right, bottom));
                    break;
                case 1:
                    Rect firstRect = childRects.get(0);
                    addLeftGap(firstRect ,rectList ,top ,bottom ,left);
                    // adjacent to either the left or the right boundary
                    addRightGap(firstRect ,rectList ,top ,bottom ,right);
                    break;
                default:
                    //如果有左空间，填充左空间
                    addLeftGap(childRects.get(0) ,rectList ,top ,bottom ,left);
                    // 适应性的分配左右中间空间
                    for (int k = 0; k < childRects.size()-1; k++) {
                        Rect firstRect2 = childRects.get(k);
                        Rect secondRect = childRects.get(k+1);

                        if (firstRect2.right < secondRect.left) {
                            rectList.add(new Rect(firstRect2.right,top,secondRect.left,bottom));
                        }
                    }
                    //如果有右空间，填充右空间
                    int size = childRects.size() - 1;
                    addRightGap(childRects.get(size) ,rectList ,top ,bottom ,right);
                    break;
            }
            rowRects.add(rectList);
        }

        // 处理同一行中多个带有文字并且非重叠部分的View的情况
        List<List<Rect>> newRowRects = new ArrayList<>(rowRects);
        // shiftPP is how far a row's index in newRowRects differs from its index in rowRects. It
        // drops by one for each removal and rises by one for each insertion, so shiftPP + y is
        // where the next split row starts.
        int shiftPP = 0;
        int y = 0;
        for (List<Rect> rects : rowRects) {
            if (rects.size() > 1) {
                //fix子项的位置
                int initY = shiftPP + y;
                newRowRects.remove(rects);
                shiftPP--;
                Rect firstRect = rects.get(0);
                // k counts the whole lines in the band, e.g. 60 / 20 = 3.
                int k = firstRect.height() / lineHeight;
                //因为fix子项的位置，视图高度sp没有根据子项数量增高，当前总高度需要根据fix位置的添加进行变化
                mMaxHeight -= (rects.size() -1) * k * lineHeight;
                // 将每一行划分为k段
                for (int m = 0; m < k; m++) {
                    for (int p = 0; p < rects.size(); p++) {
                        shiftPP++;
                        newRowRects.add(initY,
                            Arrays.asList(new Rect(rects.get(p).left, firstRect.top + lineHeight * m,
                                rects.get(p).right, firstRect.top + lineHeight * m + lineHeight)));
                        //对应的子项填充后向后挪一个位置
                        initY++;
                    }
                }
            }
            y++;
        }
        this.rowRects = newRowRects;

    }

    private void addRightGap(Rect rect ,List<Rect> rectList ,int top ,int bottom ,int initRight){
        // The span is added only when it has positive width.
        if (rect.right < initRight) {
            rectList.add(new Rect(rect.right,top,initRight,bottom));
        }
    }

    private void addLeftGap(Rect rect ,List<Rect> rectList ,int top ,int bottom ,int initLeft){
        if (rect.left > initLeft) {
            rectList.add(new Rect(initLeft,top,rect.left,bottom));
        }
    }

    /**
     * 创建layout
     * @param text 显示文本
     * @param width 显示宽度
     * @return 文本的StaticLayout
     */
    private StaticLayout createLayout(String text , int width){
        // Uses the same paint, alignment and spacing as measureLineHeight, so each line is
        // lineHeight tall.
        return new StaticLayout(text,textPaint,width,Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
    }


    public void setText(String text) {
        // Empty text only clears hasText; the old mText is kept, and measure and draw fall back to
        // the plain RelativeLayout path.
        if (TextUtils.isEmpty(text)) {
            hasText = false;
            requestLayout();
            return;
        }else {
            hasText = true;
            mText = text;
        }

        // re-measure.
        // 重新测量,重新摆放子view,重新绘制
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        textColor = color;
        // just invalidate.
        invalidate();
    }

    public void setTextSize(int unit , int size) {
        switch (unit){
            case UNIT_PX:
                textSize = size;
                break;
            case UNIT_DIP:
                textSize = dpToPx(size);
                break;
            case UNIT_SP:
                textSize = spToPx(size);
                break;
        }
        textPaint.setTextSize(textSize);
        // re-measure.
        requestLayout();
        // invalidate then.
        invalidate();
    }

    public void setTextSize(int size){
        setTextSize(UNIT_PX , size);
    }

    /**
     * 寻找某一行中所有子view占用的矩形
     * @param top 当前行顶部
     * @param bottom 当前行底部
     * @return 某一行所有子view矩形的集合
     */
    private List<Rect> findRowRects(int top, int bottom) {
        final List<Rect> row = new ArrayList<Rect>();
        int p = getChildCount();
        for (int j = 0; j < p; j++) {
            View child = getChildAt(j);
            Point point = childBounds.get(j);
            if (point == null) {
                // 隐藏的子view没有记录边界
                continue;
            }
            int childTop = point.x;
            int childBottom = point.y;
            // A child counts only if its snapped bounds cover the whole band. For example, a child
            // snapped to 50 to 110 covers both the band 50 to 70 and the band 70 to 110.
            if (childTop > top || childBottom < bottom) {
                // 子view没有覆盖当前行
                continue;
            }
            row.add(new Rect(child.getLeft(), top, child.getRight(), bottom));
        }

        Collections.sort(row, new Comparator<Rect>() {
            @Override
            public int compare(Rect o1, Rect o2) {
                return o1.left > o2.left ? 1: -1;
            }
        });

        //当前行少于两个子view，无需合并
        if ( row.size() < 2 ) {
            return row;
        }

        //将当前行view水平方向有相交叉的进行合并
        List<Rect> oldRow = new ArrayList<>(row);

        Rect rect1 = row.get(0);
        Rect rect2 = row.get(1);

        for (int i = 1; i < row.size(); i++) {
            // Rect.intersects is strict, so spans that only touch stay apart. Overlapping spans
            // merge into one span from the smaller left to the larger right, e.g. 0 to 50 and 40
            // to 90 give 0 to 90.
            if (Rect.intersects(rect1, rect2)) {

                int top_ = Math.min(rect1.left, rect2.left);
                int right_ = Math.max(rect1.right, rect2.right);

                Rect merged = new Rect(top_, top, right_, bottom);
                oldRow.remove(rect2);
                oldRow.set(oldRow.indexOf(rect1), merged);
                //有可能原本有3个子项，合并后剩余去2个，需要进行越界判断
                if (oldRow.size() < 2 || i + 1 >= row.size()) {
                    return oldRow;
                }
                rect1 = merged;
                rect2 = row.get(i + 1);
            }
            else {
                //当前右边无可合并交叉元素
                int size = row.size() - i;
                if (size < 2) {
                    //无法可判定出一个可显示区
                    break;
                }
                rect1 = rect2;
                rect2 = row.get(i + 1);

            }
        }
        return oldRow;
    }


    /**
     * 获取到sp 转化为 px
     */
    public int spToPx(int sp) {
        Resources r = getResources();
        // applyDimension scales by the display metrics, and the cast truncates: 14 sp at a scale
        // of 2.75 is 38.5, stored as 38.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP , sp , r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * 获取到dp 转化为 px
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , dp , r.getDisplayMetrics());
        return (int) px;

    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return mText;
    }
}
