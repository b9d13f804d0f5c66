package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.ConversationFragmentForFengliaoBinding;

/**
 * 消息 tab（fengliao 版）：huliao 版的页头和会话列表，加上消息广告位（sysParam.msgAdContent，
 * 横向一排，点击打开链接），通知提示条可以用 layout_closeimg 关掉（ConversationFragmentforhuliao
 * 的 onViewClicked 处理）。视图由 ConversationFragmentForFengliaoBinding 直接绑定。
 */
public class ConversationFragmentforfengliao extends ConversationFragmentforhuliao {

    public EasyRecyclerView adContentRecyclerView;
    public ImageView ivDevice;

    private final List<PersonalListBean.CarouselContent> adContents = new ArrayList<>();

    public static ConversationFragmentforfengliao newInstance(SysParamBean sysParam, int statusBarHeight) {
        ConversationFragmentforfengliao fragment = new ConversationFragmentforfengliao();
        fragment.setArguments(ConversationFragment.args(sysParam, statusBarHeight));
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversationforfengliao;
    }

    @Override
    protected Unbinder bind(View view) {
        return new ConversationFragmentForFengliaoBinding<>(this, Finder.VIEW, view);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        adContents.clear();
        if (sysParam.msgAdContent != null) {
            adContents.addAll(sysParam.msgAdContent);
        }
        if (adContents.isEmpty()) {
            adContentRecyclerView.setVisibility(View.GONE);
            return;
        }
        BaseRecyclerAdapter2<PersonalListBean.CarouselContent> adAdapter = ConversationFragment.newAdAdapter(this, adContents);
        adContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adContentRecyclerView.setAdapter(adAdapter);
        adAdapter.addAll(adContents);
        adContentRecyclerView.setVisibility(View.VISIBLE);
    }
}
