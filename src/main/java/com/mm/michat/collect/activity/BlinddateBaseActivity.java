/*
 * Base screen for blind-date activities: after the gift base setup, it creates and initialises a
 * BarConfigurator for this activity and sets the status bar mode with true.
 */
package com.mm.michat.collect.activity;

import android.os.Bundle;

import com.mm.michat.common.base.GiftBaseActivity;

import unnamed.BarConfigurator;
import unnamed.ActivityHelper;

public class BlinddateBaseActivity extends GiftBaseActivity {
    public BarConfigurator mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = BarConfigurator.with(this);
        mImmersionBar.init();
        ActivityHelper.setStatusBarMode(BlinddateBaseActivity.this, true);
    }
}
