/*
 * Shows one VIP item in a centered dialog with a title, an explanation, an image banner and a
 * confirm button. onCreate reads the item and have_vip from the arguments, and onViewCreated then
 * calls initView to fill the views from them. The item's image field can hold several URLs
 * separated by '|', and ImageBannerHolder loads each page's URL with Glide. The cancel and confirm
 * clicks both dismiss the dialog. Confirm also calls the buy listener, but only under the same
 * have_vip test that chose the button label.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolderCreator;
import unnamed.BannerPageHolder;
import unnamed.StringUtils;

public class NewVipDetailDialog extends BaseDialogFragment{
    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.tv_explain) public TextView tv_explain;
    @BindView(R.id.adbanner) public MZBannerView adbanner;
    @BindView(R.id.rb_sure) public RoundButton rb_sure;

    /**
     * Only initView appends to this list, and this class never clears it; its size decides whether
     * the banner auto-scrolls.
     */
    private List<String> imageUrls = new ArrayList<>();
    private NewVipListBean.DataDTO.ItemsDTO vipItem;
    /**
     * Can stay null, which counts as the not-opened case both for the button label and for the
     * confirm click.
     */
    private String have_vip;

    @Override protected int getLayoutId() {
        return R.layout.dialog_new_vip_detail;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones the caller put in the arguments; with no bundle, both
            // fields stay null and initView sets no text and builds an empty banner.
            vipItem = bundle.getParcelable("itemsDTO");
            have_vip = bundle.getString("have_vip");
        }
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which for a
        // DialogFragment happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity= Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim; // 添加动画
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            // The fully transparent drawable set last is the one that stays, so only the layout's
            // own background shows around the content.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            dialogWindow.setBackgroundDrawable(dw);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        try {
            // Every view setup step is inside one try whose catch is empty, so a missing view
            // stops the rest of the setup silently and leaves the dialog partly filled.
            if (vipItem != null) {
                tv_title.setText(vipItem.getNew_item_name());
                tv_explain.setText(vipItem.getSub_detail());
            }
            String url = vipItem != null ? vipItem.getSub_img() : null;
            // For example, "a.jpg|b.jpg" gives two pages and "a.jpg" gives one; the brackets make
            // '|' literal, because a bare '|' in the regex would split between every character.
            if (url != null && url.contains("|")) {
                String[] images = url.split("[|]");
                for (String str : images) {
                    imageUrls.add(str);
                }
            } else if (url != null) {
                imageUrls.add(url);
            }
            adbanner.setIndicatorRes(R.drawable.bg_indicator_false, R.drawable.bg_indicator_true);
            adbanner.setPages(imageUrls, new BannerHolderCreator() {
                @Override
                public BannerPageHolder createHolder() {
                    return new ImageBannerHolder();
                }
            });
            // Only two or more pages scroll, every 3000 ms; a single image or an empty list stays
            // still.
            if (imageUrls.size()>1){
                adbanner.setDelayedTime(3000);
                adbanner.start();
            }

            // This test must match the one in onViewClick, or the label would promise a purchase
            // the click never starts.
            if (TextUtils.isEmpty(have_vip) || "未开通".equals(have_vip)){
                rb_sure.setText("立即开通");
            }else {
                rb_sure.setText("我知道了");
            }
        } catch (Exception e) {
        }
    }


    /**
     * An inner class, not a static one, because onBind uses the fragment's getContext().
     */
    public class ImageBannerHolder implements BannerPageHolder{
        private ImageView imageView;
        @Override public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_new_vip_detail_img, null);
            // updateUI relies on createView having run first for the same holder, because that is
            // where imageView gets set.
            imageView = (ImageView) view.findViewById(R.id.iv_img);
            return view;
        }

        @Override public void updateUI(Context context, int position, Object o) {
            onBind(context, position, (String) o);
        }

        public void onBind(Context context, int position, String data) {
            // Empty entries, such as the middle one split from "a||b", leave that page's image
            // unset.
            if (!StringUtils.isEmpty(data)){
                Glide.with(getContext())
                        .load(data)
                        .dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }

    @OnClick({R.id.iv_cancel, R.id.rb_sure})
    public void onViewClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener cannot rely on the
        // dialog still being shown.
        dismiss();
        if (view.getId() == R.id.rb_sure) {
            if (TextUtils.isEmpty(have_vip) || "未开通".equals(have_vip)){
                if (buyListener != null){
                    buyListener.onBuyClick();
                }
            }
        }
    }

    /**
     * Set only through setBuyListener; when it is null, confirm just dismisses.
     */
    private OnBuyClickListener buyListener;
    public void setBuyListener(OnBuyClickListener listener){
        this.buyListener = listener;
    }

    public interface OnBuyClickListener{
        void onBuyClick();
    }

}
