/*
 * Holds one mutable set of face-beauty settings: twenty-three float levels, an int filter position
 * and a float filter value, each starting from its field initializer. Every getter and setter pair
 * reads or writes only its own field, so changing one value never touches another, and nothing
 * here clamps, checks or converts input. Defaults apply only when an object is constructed; no
 * method here restores them. The fields have no synchronization, so a caller that writes on one
 * thread and reads on another must coordinate access itself.
 */
package com.faceunity.entity;

/**
 * Relies on the implicit no-argument constructor, so every new instance starts from the
 * initializers below.
 */
public class BeautyParameter {
    /**
     * Of these five levels, only the first three start above 0, ranging from 0.3 to 0.7.
     */
    private float sColorLevel = 0.3f;                   // 美白
    private float sBlurLevel = 0.7f;                    // 磨皮
    private float sRedLevel = 0.3f;                     // 红润
    private float sEyeBright = 0;                       // 亮眼
    private float sToothWhiten = 0f;                    // 美牙

    /**
     * Cheek thinning starts at 0, while the other five shape levels here start between 0.3 and
     * 0.5.
     */
    private float sCheekThinning = 0f;   // 瘦脸
    private float sEyeEnlarging = 0.4f;  // 大眼
    private float sIntensityChin = 0.3f;              // 下巴
    private float sIntensityForehead = 0.3f;          // 额头
    private float sIntensityNose = 0.5f;              // 鼻子
    private float sIntensityMouth = 0.4f;             // 嘴型

    /**
     * The three cheek variants are independent fields, so setting one leaves the other two as they
     * were.
     */
    private float sCheekV = 0.5f;          // V脸
    private float sCheekNarrow = 0f;       // 窄脸
    private float sCheekSmall = 0f;        // 小脸

    /**
     * The first four micro levels default to 0 and the last four to 0.5.
     */
    private float sMicroPouch = 0f;           // 去眼袋
    private float sMicroNasolabialFolds = 0f; // 去法令纹
    private float sMicroSmile = 0f;           // 微笑嘴角
    private float sMicroCanthus = 0f;         // 开眼角
    private float sMicroPhiltrum = 0.5f;         // 缩人中
    private float sMicroLongNose = 0.5f;         // 长鼻
    private float sMicroEyeSpace = 0.5f;         // 眼间距
    private float sMicroEyeRotate = 0.5f;        // 眼睛角度

    /**
     * The filter selection is an int and its strength a separate float, so changing the position
     * keeps the previous strength.
     */
    private int FilterPosition = 0;                 // 滤镜
    private float FilterValue = 0.4f;

    /**
     * Each getter returns the field directly: the latest value set, or the default if no setter
     * has run.
     */
    public float getsColorLevel() {
        return sColorLevel;
    }

    /**
     * Each setter stores its argument as given, so negative values, values above 1 and NaN are all
     * kept.
     */
    public void setsColorLevel(float sColorLevel) {
        this.sColorLevel = sColorLevel;
    }

    public float getsBlurLevel() {
        return sBlurLevel;
    }

    public void setsBlurLevel(float sBlurLevel) {
        this.sBlurLevel = sBlurLevel;
    }

    public float getsRedLevel() {
        return sRedLevel;
    }

    public void setsRedLevel(float sRedLevel) {
        this.sRedLevel = sRedLevel;
    }

    public float getsEyeBright() {
        return sEyeBright;
    }

    public void setsEyeBright(float sEyeBright) {
        this.sEyeBright = sEyeBright;
    }

    public float getsToothWhiten() {
        return sToothWhiten;
    }

    public void setsToothWhiten(float sToothWhiten) {
        this.sToothWhiten = sToothWhiten;
    }

    public float getsCheekThinning() {
        return sCheekThinning;
    }

    public void setsCheekThinning(float sCheekThinning) {
        this.sCheekThinning = sCheekThinning;
    }

    public float getsEyeEnlarging() {
        return sEyeEnlarging;
    }

    public void setsEyeEnlarging(float sEyeEnlarging) {
        this.sEyeEnlarging = sEyeEnlarging;
    }

    public float getsIntensityChin() {
        return sIntensityChin;
    }

    public void setsIntensityChin(float sIntensityChin) {
        this.sIntensityChin = sIntensityChin;
    }

    public float getsIntensityForehead() {
        return sIntensityForehead;
    }

    public void setsIntensityForehead(float sIntensityForehead) {
        this.sIntensityForehead = sIntensityForehead;
    }

    public float getsIntensityNose() {
        return sIntensityNose;
    }

    public void setsIntensityNose(float sIntensityNose) {
        this.sIntensityNose = sIntensityNose;
    }

    public float getsIntensityMouth() {
        return sIntensityMouth;
    }

    public void setsIntensityMouth(float sIntensityMouth) {
        this.sIntensityMouth = sIntensityMouth;
    }

    public float getsCheekV() {
        return sCheekV;
    }

    public void setsCheekV(float sCheekV) {
        this.sCheekV = sCheekV;
    }

    public float getsCheekNarrow() {
        return sCheekNarrow;
    }

    public void setsCheekNarrow(float sCheekNarrow) {
        this.sCheekNarrow = sCheekNarrow;
    }

    public float getsCheekSmall() {
        return sCheekSmall;
    }

    public void setsCheekSmall(float sCheekSmall) {
        this.sCheekSmall = sCheekSmall;
    }

    public float getsMicroPouch() {
        return sMicroPouch;
    }

    public void setsMicroPouch(float sMicroPouch) {
        this.sMicroPouch = sMicroPouch;
    }

    public float getsMicroNasolabialFolds() {
        return sMicroNasolabialFolds;
    }

    public void setsMicroNasolabialFolds(float sMicroNasolabialFolds) {
        this.sMicroNasolabialFolds = sMicroNasolabialFolds;
    }

    public float getsMicroSmile() {
        return sMicroSmile;
    }

    public void setsMicroSmile(float sMicroSmile) {
        this.sMicroSmile = sMicroSmile;
    }

    public float getsMicroCanthus() {
        return sMicroCanthus;
    }

    public void setsMicroCanthus(float sMicroCanthus) {
        this.sMicroCanthus = sMicroCanthus;
    }

    public float getsMicroPhiltrum() {
        return sMicroPhiltrum;
    }

    public void setsMicroPhiltrum(float sMicroPhiltrum) {
        this.sMicroPhiltrum = sMicroPhiltrum;
    }

    public float getsMicroLongNose() {
        return sMicroLongNose;
    }

    public void setsMicroLongNose(float sMicroLongNose) {
        this.sMicroLongNose = sMicroLongNose;
    }

    public float getsMicroEyeSpace() {
        return sMicroEyeSpace;
    }

    public void setsMicroEyeSpace(float sMicroEyeSpace) {
        this.sMicroEyeSpace = sMicroEyeSpace;
    }

    public float getsMicroEyeRotate() {
        return sMicroEyeRotate;
    }

    public void setsMicroEyeRotate(float sMicroEyeRotate) {
        this.sMicroEyeRotate = sMicroEyeRotate;
    }

    public int getFilterPosition() {
        return FilterPosition;
    }

    /**
     * The field is capitalized and the parameter is not, so this plain assignment reaches the
     * field. If the field were renamed to match the parameter, the line would need a this
     * qualifier, or it would assign the parameter to itself.
     */
    public void setFilterPosition(int filterPosition) {
        FilterPosition = filterPosition;
    }

    public float getFilterValue() {
        return FilterValue;
    }

    /**
     * The same case difference between field and parameter is what lets this assignment reach
     * FilterValue without a this qualifier.
     */
    public void setFilterValue(float filterValue) {
        FilterValue = filterValue;
    }

}
