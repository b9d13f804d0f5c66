package com.faceunity.beautycontrolview.entity;

import com.faceunity.entity.BeautyParameter;

/**
 * The beauty values the live renderer works with. setUserParameter() makes the user's own values
 * (kept in userParameter) the current ones again, after a screen changed them.
 */
public class MyBeautyParameterModel {

    public static final BeautyParameter userParameter = new BeautyParameter();
    public static BeautyParameter currentParameter = userParameter;

    public static void setUserParameter() {
        currentParameter = userParameter;
    }
}
