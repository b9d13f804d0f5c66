/*
 * Same relay as the platform fragment but built on the support-library Fragment: start, stop,
 * view-destroy and destroy each reach a LifecycleListener after the superclass runs.
 */
package com.app.hubert.guide.lifecycle;

import android.support.v4.app.Fragment;

import unnamed.LifecycleListener;
import unnamed.LogUtil;

public class V4ListenerFragment extends Fragment {

    LifecycleListener listener;

    /**
     * Set this before the fragment starts; every override calls listener unguarded.
     */
    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy: ");
        listener.onDestroy();
    }

}
