package com.faceunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.faceunity.beautycontrolview.entity.MyBeautyParameterModel;
import com.faceunity.ui.BeautySettingActivity;
import com.mm.backendstub.BackendStandIn;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DeepLinkRouter;

/**
 * Job 27, beauty settings: in://beautysetting opens BeautySettingActivity; the user moves the whitening slider of
 * its beauty panel, leaves, and on coming back the panel shows the value kept for the live and call renderers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class BeautyJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void beautySettingKeepsTheValueSet() throws Exception {
        SignedInApp app = SignedInApp.start();
        DeepLinkRouter.handleUri("in://beautysetting", app.home);
        app.run(1000);
        BeautySettingActivity beauty = (BeautySettingActivity) app.current();
        SeekBar whitening = firstSeekBar(SignedInApp.find(beauty.getWindow().getDecorView(), "beauty_control_view"));
        int before = whitening.getProgress();
        whitening.requestFocus();
        for (int i = 0; i < 4; i++) { // the user drags it up (a key step is 5 of 100)
            whitening.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(before + 20, whitening.getProgress());
        assertEquals((before + 20) / 100f, MyBeautyParameterModel.userParameter.getsColorLevel(), 0.001f);

        app.tap(beauty, "fu_base_back");
        assertTrue(beauty.isFinishing());
        DeepLinkRouter.handleUri("in://beautysetting", app.home);
        app.run(1000);
        BeautySettingActivity again = (BeautySettingActivity) app.current();
        assertTrue(again != beauty);
        assertEquals(before + 20, firstSeekBar(SignedInApp.find(again.getWindow().getDecorView(), "beauty_control_view")).getProgress());
    }

    private static SeekBar firstSeekBar(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar found = firstSeekBar(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
