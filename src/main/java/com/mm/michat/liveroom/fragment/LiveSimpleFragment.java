/*
 * Small overlay that shows a live id and an exit button, driven by EventBus. It registers in
 * initView and unregisters in onDestroy. Each LiveIdEvent it receives either shows the event's key
 * or hides the id text when the key is empty. Tapping exit posts a LiveIdEvent with a null first
 * argument and true; this fragment receives that event too.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveIdEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveSimpleFragment extends MichatBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;
    @BindView(R.id.img_live_exit)
    public ImageView imgLiveExit;


    @Override
    protected int getContentView() {
        return R.layout.fragment_live_simple;
    }

    @Override
    protected void initView() {
        try {
            // EventBus throws if this instance is already registered; the catch keeps that
            // exception from escaping initView.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.img_live_exit)
    public void onViewClicked() {
        // Broadcast to every registered subscriber of LiveIdEvent, including this fragment.
        EventBus.getDefault().post(new LiveIdEvent(null, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(LiveIdEvent event) {
        // A null event is ignored; otherwise a non-empty key is shown and made visible, and an
        // empty or null key hides the text.
        if (event == null) {
            return;
        }
        try {
            if (!StringUtils.isEmpty(event.key)) {
                txtLiveId.setText(event.key);
                txtLiveId.setVisibility(View.VISIBLE);
            } else {
                txtLiveId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so a failure while updating the text does
            // not reach the EventBus delivery thread.
            e.printStackTrace();
        }
    }
}
