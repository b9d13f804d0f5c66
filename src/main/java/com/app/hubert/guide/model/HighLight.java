/*
 * Describes one highlighted area: the rectangle computed for a target view, its padding, one of
 * four shapes, a radius and an optional tip.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

import unnamed.GuideTip;

/**
 * 高亮区域的描述
 */
public interface HighLight {

    RectF getHighlightRect(View targetView);

    int getPadding();

    Shape getShape();

    float getRadius();

    @Nullable
    GuideTip getTip();

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

}
