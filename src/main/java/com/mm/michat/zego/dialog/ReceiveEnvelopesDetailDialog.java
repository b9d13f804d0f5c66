/*
 * Shows a centered dialog that cannot be cancelled, holding the details of one red envelope in a
 * room: a user's avatar, name and amount, above a list of entries from the server reply. onCreate
 * reads room_id and envelopes_id from the arguments and prepares the price spans. onViewCreated
 * sets up the list and the close button, and initRecyclerView ends by calling loadEnvelopesDetail.
 * The request callback fills the header views through bindUserInfo and the list through
 * bindHongbaoList. It switches to the empty view on a null reply, a nonzero errno, an empty list
 * or a failed request.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.AnchorVerifyManager;
import unnamed.ResultCallback;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class ReceiveEnvelopesDetailDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.cir_head)
    public ImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_rob_money)
    public TextView tv_rob_money;
    @BindView(R.id.tv_bottom_text)
    public TextView tv_bottom_text;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    private String room_id;
    private String envelopes_id;

    private BaseRecyclerAdapter2<EnvelopesDetailEntity.DataBean.HongbaolistBean> adapter;

    /**
     * Mirror of the rows handed to the adapter; it is cleared together with the adapter before
     * each reply is bound.
     */
    private List<EnvelopesDetailEntity.DataBean.HongbaolistBean> mData;

    /**
     * Created once in onCreate and reused for every price. The size is 26 dp because the second
     * argument marks the unit as dip.
     */
    private AbsoluteSizeSpan priceSizeSpan;
    private ForegroundColorSpan priceColorSpan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            room_id = arguments.getString("room_id");
            envelopes_id = arguments.getString("envelopes_id");
        }

        mData = new ArrayList<>();

        priceSizeSpan = new AbsoluteSizeSpan(26, true);
        priceColorSpan = new ForegroundColorSpan(Color.parseColor("#FF2A3C"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0x000000));
        }
        // Back presses and outside taps do not close the dialog; only iv_close dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new BaseRecyclerAdapter2<EnvelopesDetailEntity.DataBean.HongbaolistBean>(getActivity()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new EnvelopesDetailViewHolder(parent);
            }
        };

        // 顶部留白，高度 76dp
        BaseRecyclerAdapter2.HeaderProvider headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 76)));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        adapter.addHeader(headerProvider);

        // On error, the adapter's load-more state is resumed both when the error view appears and
        // when it is tapped.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Shows the progress state until data arrives. Loading starts only after the adapter is
        // attached, because the callback writes to it.
        recycler_view.setAdapterWithProgress(adapter);
        loadEnvelopesDetail();
    }

    private void loadEnvelopesDetail() {
        // Returns early when the views are not bound.
        if (recycler_view == null) {
            return;
        }
        recycler_view.oM();
        // The request is keyed by room id, the current user's id and envelope id.
        AnchorVerifyManager.getInstance().getEnvelopesDetail(room_id, UserSession.getUserid(), envelopes_id, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onDetailLoaded((EnvelopesDetailEntity) result);
            }

            public void onDetailLoaded(EnvelopesDetailEntity envelopesDetailEntity) {
                // Any exception while binding is swallowed, leaving the views as far as they got.
                try {
                    // The null check comes before errno, so a reply without data shows the empty
                    // view and no toast, whatever its errno.
                    if (envelopesDetailEntity == null || envelopesDetailEntity.getData() == null) {
                        tv_empty.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        return;
                    }
                    recycler_view.setVisibility(View.VISIBLE);
                    recycler_view.oN();
                    // Adapter and mData are both cleared, so a repeated reply replaces the rows
                    // instead of appending to them.
                    adapter.clear();
                    mData.clear();
                    // Only errno 0 binds data; any other value shows the reply's content as a
                    // toast and switches to the empty view.
                    if (envelopesDetailEntity.getErrno() == 0) {
                        EnvelopesDetailEntity.DataBean data = envelopesDetailEntity.getData();
                        EnvelopesDetailEntity.DataBean.UserinfoBean userinfo = data.getUserinfo();
                        bindUserInfo(userinfo);
                        bindHongbaoList(data.getHongbaolist());

                    } else {
                        ToastUtil.show(envelopesDetailEntity.getContent());
                        tv_empty.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errorCode, String errString) {
                try {
                    recycler_view.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
    }

    private void bindUserInfo(EnvelopesDetailEntity.DataBean.UserinfoBean userinfo) {
        if (userinfo != null) {
            // Loads the avatar as a bitmap with full disk caching, and falls back to the default
            // avatar for the user's gender if loading fails.
            Glide.with(getContext()).load(userinfo.getMidleheadpho())
                    .asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AppConfigManager.getDefaultAvatar(userinfo.getGender()))
                    .into(cir_head);

            String nickname = userinfo.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                tv_name.setText(nickname);
            } else {
                tv_name.setText("");
            }

            // Only the number is styled. For price "88" the text becomes "88 聊币" and both spans
            // cover indices 0 to 2, leaving the suffix plain. An empty price shows the fixed 红包已抢完
            // text instead and clears the bottom text.
            String price = userinfo.getPrice();
            if (!TextUtils.isEmpty(price)) {
                SpannableString spannableString = new SpannableString(price + " 聊币");
                spannableString.setSpan(priceSizeSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(priceColorSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rob_money.setText(spannableString);
            } else {
                tv_rob_money.setText("红包已抢完");
                tv_bottom_text.setText("");
            }
        }
    }

    private void bindHongbaoList(List<EnvelopesDetailEntity.DataBean.HongbaolistBean> hongbaolist) {
        // An empty list hides the list and shows the empty view, even though the user info above
        // was already bound.
        if (hongbaolist == null || hongbaolist.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            return;
        }
        mData.addAll(hongbaolist);
        // mData was cleared just before, so the adapter receives exactly this reply's rows.
        adapter.addAll(mData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_envelopes_detail;
    }
}
