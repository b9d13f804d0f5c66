/*
 * Relays the fragment's start, stop, view-destroy and destroy callbacks to a LifecycleListener,
 * each after the framework's own handling, so another object can follow the host's lifecycle.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import unnamed.LifecycleListener;
import unnamed.LogUtil;

public class ListenerFragment extends Fragment {

    LifecycleListener listener;

    /**
     * Must be called before the fragment starts, since every callback calls listener directly.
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
