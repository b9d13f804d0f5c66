/*
 * Minimal room fragment that inflates fragment_live_simple and only logs when initView and
 * initData run; onClick does nothing.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mm.michat.R;

public class RoomSimapleFragment extends RoomBaseFragment implements View.OnClickListener {

    String TAG = getClass().getSimpleName();

    /**
     * Arguments are an empty bundle, since no fields read from it.
     */
    public static RoomSimapleFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomSimapleFragment fragment = new RoomSimapleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Log.i(TAG, "initView");
    }

    @Override
    protected void initData() {
        Log.i(TAG, "initData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_simple;
    }


    @Override
    public void onClick(View v) {

    }
}
