/*
 * Collects BubbleSeekBar settings through chainable setters and hands the whole object to
 * seekBar.a in apply(). Nothing reaches the view until apply() runs, so the setters must come
 * first. Several setters fill more than one field, so order matters: a specific setter called
 * after a broader one wins. The size setters convert dp or sp to pixels as they store.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

import com.mm.michat.common.widget.instructseekbar.BubbleSeekBar;

/**
 * {@link BubbleSeekBar} 的链式配置，调用 {@link #apply()} 生效
 */
public class SeekBarConfig {
    private BubbleSeekBar seekBar;

    /**
     * The fields are public and also readable through the getters; writing them directly skips the
     * dp and sp conversion the setters do.
     */
    public int sectionCount;
    public int sectionTextColor;
    public int sectionTextSize;
    public int secondTrackColor;

    // progress attrs
    public float min;
    public float max;
    public float progress;
    public boolean floatingProgress;

    // text attrs
    public int textSize;

    // track attrs
    public int trackColor;
    public int trackSize;

    public int bubbleBorderColor;
    public int bubbleColor;

    // thumb attrs
    public int thumbColor;
    public int thumbSize;
    public int thumbRadius;
    public int thumbBorderColor;

    public int bubbleSize;
    public int bubbleRadius;
    public int bubbleTextColor;

    public int sectionOffset;
    // section text attrs
    public boolean sectionTextPosition;

    // switch attrs
    public boolean alwaysShowBubble;
    public boolean autoAdjustSectionMark;

    public boolean showSectionText;
    public boolean showSectionMark;
    public boolean seekStepSection;
    public boolean touchToSeek;
    public boolean showThumbText;

    public SeekBarConfig(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    public void apply() {
        seekBar.a(this);
    }

    public SeekBarConfig setMin(float min) {
        // setMin also moves progress to min, so setProgress must come after it:
        // setMin(10).setProgress(40) leaves 40, while the reverse order leaves 10.
        this.min = min;
        this.progress = min;
        return this;
    }

    public SeekBarConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public SeekBarConfig setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * The enable methods only switch a flag on; nothing here switches one off again except writing
     * the public field.
     */
    public SeekBarConfig enableFloatingProgress() {
        this.floatingProgress = true;
        return this;
    }

    public SeekBarConfig setTextSize(int textSize) {
        // Stored in pixels, so getTextSize returns the converted value, not the dp passed in.
        this.textSize = SystemUtils.dpToPx(textSize);
        return this;
    }

    public SeekBarConfig setSectionTextSize(int textSize) {
        this.sectionTextSize = SystemUtils.dpToPx(textSize);
        return this;
    }

    public SeekBarConfig setTrackSize(int trackSize) {
        this.trackSize = SystemUtils.dpToPx(trackSize);
        return this;
    }

    public SeekBarConfig setThumbSize(int thumbSize) {
        this.thumbSize = SystemUtils.dpToPx(thumbSize);
        return this;
    }

    public SeekBarConfig setTrackColor(@ColorInt int trackColor) {
        // setTrackColor also copies the colour into sectionTextColor, so setSectionTextColor must
        // follow it to take effect.
        this.trackColor = trackColor;
        this.sectionTextColor = trackColor; //section TextColor
        return this;
    }

    public SeekBarConfig setSecondTrackColor(@ColorInt int secondTrackColor) {
        // One colour for four fields: the thumb, thumb border and bubble border follow
        // secondTrackColor unless setThumbColor, setThumbBorderColor or setBubbleBorderColor are
        // called afterwards.
        this.secondTrackColor = secondTrackColor;
        this.thumbColor = secondTrackColor;//滑块
        this.thumbBorderColor = secondTrackColor;//滑块框
        this.bubbleBorderColor = secondTrackColor;//气泡边框
        return this;
    }

    public SeekBarConfig setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public SeekBarConfig setSectionOffset(@IntRange(from = 1) int sectionOffset) {
        this.sectionOffset = sectionOffset;
        return this;
    }

    public SeekBarConfig enableAlwaysShowBubble() {
        this.alwaysShowBubble = true;
        return this;
    }

    public SeekBarConfig enableShowSectionMark() {
        this.showSectionMark = true;
        return this;
    }

    public SeekBarConfig enableShowSectionText() {
        this.showSectionText = true;
        return this;
    }

    public SeekBarConfig setThumbRadius(int radius) {
        // The radius is converted with spToPx, unlike the dp-based sizes above; bubble radius and
        // bubble size use sp as well.
        this.thumbRadius = SystemUtils.spToPx(radius);
        return this;
    }

    public SeekBarConfig setSectionTextColor(@ColorInt int sectionTextColor) {
        this.sectionTextColor = sectionTextColor;
        return this;
    }

    public SeekBarConfig setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return this;
    }

    public SeekBarConfig setSectionCount(@IntRange(from = 1) int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public SeekBarConfig enableAutoAdjustSectionMark() {
        this.autoAdjustSectionMark = true;
        return this;
    }

    public SeekBarConfig setBubbleRadius(int radius) {
        this.bubbleRadius = SystemUtils.spToPx(radius);
        return this;
    }

    public SeekBarConfig setThumbBorderColor(@ColorInt int thumbBorderColor) {
        this.thumbBorderColor = thumbBorderColor;
        return this;
    }

    public SeekBarConfig enableShowThumbText() {
        this.showThumbText = true;
        return this;
    }

    public SeekBarConfig enableTouchToSeek() {
        this.touchToSeek = true;
        return this;
    }

    public SeekBarConfig enableSeekStepSection() {
        this.seekStepSection = true;
        return this;
    }

    public SeekBarConfig setBubbleBorderColor(@ColorInt int bubbleBorderColor) {
        this.bubbleBorderColor = bubbleBorderColor;
        return this;
    }

    public SeekBarConfig setBubbleSize(int bubbleSize) {
        this.bubbleSize = SystemUtils.spToPx(bubbleSize);
        return this;
    }

    public SeekBarConfig setBubbleTextColor(@ColorInt int bubbleTextColor) {
        this.bubbleTextColor = bubbleTextColor;
        return this;
    }

    public SeekBarConfig enableSectionTextPosition() {
        this.sectionTextPosition = true;
        return this;
    }

    // 下面是get 方法

    public float getMin() {
        // Getters return the fields as stored: sizes in pixels after conversion, and anything
        // never set as Java's default 0, 0f or false.
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isFloatingProgress() {
        return floatingProgress;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getSecondTrackColor() {
        return secondTrackColor;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getSectionOffset() {
        return sectionOffset;
    }

    public boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }

    public boolean isShowSectionMark() {
        return showSectionMark;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    public int getThumbRadius() {
        return thumbRadius;
    }

    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public boolean isAutoAdjustSectionMark() {
        return autoAdjustSectionMark;
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public int getThumbBorderColor() {
        return thumbBorderColor;
    }

    public boolean isShowThumbText() {
        return showThumbText;
    }

    public boolean isTouchToSeek() {
        return touchToSeek;
    }

    public boolean isSeekStepSection() {
        return seekStepSection;
    }

    public int getBubbleBorderColor() {
        return bubbleBorderColor;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public int getBubbleTextColor() {
        return bubbleTextColor;
    }

    public boolean isSectionTextPosition() {
        return sectionTextPosition;
    }
}
