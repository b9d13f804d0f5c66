/*
 * Shows a centered pop-up that ranks the senders of one gift, with a row for each sender.
 * onCreateView gets the view from the base dialog class and sizes the window to 296 by 290 dp. It
 * then binds the views with ButterKnife and calls initView. initView reads "userid", "giftname"
 * and "honorslist" from the arguments, sets the title and builds the list, using
 * GiftWallRankListAdapter to show each row. Tapping a row opens that sender's profile only when
 * the logged-in user's id equals the "userid" argument. onDestroyView releases the binding.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;

import unnamed.BaseViewHolder;
import unnamed.DimenUtils;
import unnamed.ListAdapter;
import unnamed.Navigator;
import unnamed.UserPrefs;

public class FragmentforUserGiftWallSmallHead extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_list)
    public EasyRecyclerView recycler_list;
    /**
     * Both fields are replaced in initView by Bundle.getString, which returns null for a missing
     * key; the TextUtils checks below accept null.
     */
    private String userid = "";
    private String giftName = "";
    Unbinder unbinder;
    private ListAdapter rankAdapter;
    /**
     * The same list fills the adapter and answers clicks by position, so row i and list.get(i)
     * refer to the same sender.
     */
    private ArrayList<OtherUserInfoGifts.GiftSendBean> list;
    @BindView(R.id.iv_title_close)
    public ImageView iv_title_close;

    private void initView() {
        // The caller must attach an arguments Bundle, because getArguments() is dereferenced
        // without a null check.
        userid = getArguments().getString("userid");
        giftName = getArguments().getString("giftname");
        list = getArguments().getParcelableArrayList("honorslist");
        // With a null or empty gift name, the title keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(giftName)) {
            tv_title.setText("“" + giftName + "”贡献榜");
        }
        // This must run after ButterKnife.bind, since it uses recycler_list.
        setupRecyclerView();

    }

    /**
     * Each call builds a new adapter and click listener from the current list and replaces the
     * ones already set.
     */
    protected void initData() {
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recycler_list.setLayoutManager(linearLayoutManager);

        // Every row is a GiftWallRankListAdapter, whose setData casts its item to GiftSendBean.
        rankAdapter = new ListAdapter<OtherUserInfoGifts.GiftSendBean>(getActivity()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftWallRankListAdapter(parent);
            }
        };

        // A null list leaves the ranking empty instead of failing.
        if (list != null) {
            rankAdapter.addAll(list);
        }

        // Only the profile owner may open the senders' profiles
        if (TextUtils.equals(UserPrefs.getUserid(), userid)) {
            rankAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (list != null) {
                        try {
                            // A stale or out-of-range position throws, and the catch below only
                            // logs it, so a bad tap does nothing.
                            OtherUserInfoGifts.GiftSendBean homeActBean = list.get(position);
                            if (homeActBean != null) {
                                Navigator.openUserProfile(getContext(), homeActBean.userid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        recycler_list.setAdapter(rankAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The window is configured here, which needs getDialog() to be non-null at this point.
        configureWindow();
        getDialog().setCanceledOnTouchOutside(true);
        // The binding must come before initView, because initView writes to tv_title and
        // recycler_list.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void configureWindow() {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dp sizes are turned into pixels for the device, so the dialog is the same
            // physical size on every screen density.
            params.width = DimenUtils.dpToPx(getContext(), 296f);
            params.height = DimenUtils.dpToPx(getContext(), 290f);
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
            // A color of 0 is fully transparent, so only the layout's own background shows around
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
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
    protected int getLayoutId() {
        return R.layout.fragment_usergiftwall_list;
    }

    @OnClick({ R.id.iv_title_close })
    public void onViewClicked(View view) {
        // The close icon is the only view wired to this handler, and it dismisses the dialog.
        int i = view.getId();
        if (i == R.id.iv_title_close) {
            dismiss();
        }
    }
}
