/*
 * Inflates a page for a MyViewPager and registers that view with the pager under its position, so
 * the pager can look the view up by index. The pager and position come in through the constructor,
 * and a ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.widget.MyViewPager;

import unnamed.Logger;

/**
 * The lint check is suppressed because the only constructor takes arguments instead of being a
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class text1fragment  extends Fragment {
    MyViewPager viewPager;
    int position;
    Unbinder unbinder;

    public text1fragment(MyViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_otheruserinfo, null);
        unbinder =ButterKnife.bind(this,view);
        // Each time the view is created it is registered under this fragment's position, which
        // replaces the view the pager held for that index.
        viewPager.setObjectForPosition(view, position);
        Logger.debug("onCreateView" + getClass().getName() + "====" +toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        Logger.debug("onDestroyView" + getClass().getName() + "====" +toString());
    }
}
