package com.faceunity.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.beautycontrolview.entity.MyBeautyParameterModel;
import com.faceunity.entity.BeautyParameter;
import com.faceunity.nama.FURenderer;

/**
 * The beauty panel of the camera screens: one slider (0..100) per setting — 美白, 磨皮, 红润, 瘦脸,
 * 大眼, 亮眼, 美牙 — that keeps its value in the current {@link MyBeautyParameterModel} parameters
 * and hands it to the renderer set with setFaceBeautyManager. updateViewState puts the sliders back
 * at the kept values and gives them all to the renderer again.
 */
public class MyBeautyControlView extends LinearLayout {

    /** A beauty setting: its label, the renderer's parameter name and where the value is kept. */
    private abstract static class Setting {
        final String label;
        final String param;

        Setting(String label, String param) {
            this.label = label;
            this.param = param;
        }

        abstract float get(BeautyParameter p);

        abstract void set(BeautyParameter p, float value);
    }

    private static final Setting[] SETTINGS = {
            new Setting("美白", "color_level") {
                float get(BeautyParameter p) { return p.getsColorLevel(); }
                void set(BeautyParameter p, float v) { p.setsColorLevel(v); }
            },
            new Setting("磨皮", "blur_level") {
                float get(BeautyParameter p) { return p.getsBlurLevel(); }
                void set(BeautyParameter p, float v) { p.setsBlurLevel(v); }
            },
            new Setting("红润", "red_level") {
                float get(BeautyParameter p) { return p.getsRedLevel(); }
                void set(BeautyParameter p, float v) { p.setsRedLevel(v); }
            },
            new Setting("瘦脸", "cheek_thinning") {
                float get(BeautyParameter p) { return p.getsCheekThinning(); }
                void set(BeautyParameter p, float v) { p.setsCheekThinning(v); }
            },
            new Setting("大眼", "eye_enlarging") {
                float get(BeautyParameter p) { return p.getsEyeEnlarging(); }
                void set(BeautyParameter p, float v) { p.setsEyeEnlarging(v); }
            },
            new Setting("亮眼", "eye_bright") {
                float get(BeautyParameter p) { return p.getsEyeBright(); }
                void set(BeautyParameter p, float v) { p.setsEyeBright(v); }
            },
            new Setting("美牙", "tooth_whiten") {
                float get(BeautyParameter p) { return p.getsToothWhiten(); }
                void set(BeautyParameter p, float v) { p.setsToothWhiten(v); }
            },
    };
    /** The last rows are the effect settings that setEffectsItemHide hides. */
    private static final int EFFECT_ROWS = 2;

    private final SeekBar[] seekBars = new SeekBar[SETTINGS.length];
    private final LinearLayout[] rows = new LinearLayout[SETTINGS.length];
    private FURenderer renderer;

    public MyBeautyControlView(Context context) {
        this(context, null);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < SETTINGS.length; i++) {
            final Setting setting = SETTINGS[i];
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(setting.label);
            label.setTextColor(Color.WHITE);
            label.setTextSize(13f);
            row.addView(label, new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            seekBar.setProgress(Math.round(setting.get(current()) * 100));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        float value = progress / 100f;
                        setting.set(current(), value);
                        if (renderer != null) {
                            renderer.setBeautyParam(setting.param, value);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            seekBars[i] = seekBar;
            rows[i] = row;
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static BeautyParameter current() {
        return MyBeautyParameterModel.currentParameter;
    }

    /** The renderer the sliders drive; it gets every kept value at once. */
    public void setFaceBeautyManager(FURenderer renderer) {
        this.renderer = renderer;
        applyAll();
    }

    /** Hides the effect settings, for screens that show the beauty settings only. */
    public void setEffectsItemHide() {
        for (int i = rows.length - EFFECT_ROWS; i < rows.length; i++) {
            rows[i].setVisibility(GONE);
        }
    }

    /** Puts the sliders at the kept values and hands them to the renderer again. */
    public void updateViewState() {
        for (int i = 0; i < SETTINGS.length; i++) {
            seekBars[i].setProgress(Math.round(SETTINGS[i].get(current()) * 100));
        }
        applyAll();
    }

    private void applyAll() {
        if (renderer == null) {
            return;
        }
        for (Setting setting : SETTINGS) {
            renderer.setBeautyParam(setting.param, setting.get(current()));
        }
    }
}
