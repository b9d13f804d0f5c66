/*
 * Bottom-sheet dialog that presents one VIP package from the "violet_info" argument and lets the
 * user pick a price and go on to payment. onCreateView sizes and positions the window before the
 * base class builds the view. onViewCreated then runs initView, which fills a ViewPager with one
 * VioletImgFragment per image, builds a three-column single-select price grid, and places a badge
 * over the price that carries a mark. The confirm button hands the selected price and the
 * package's product id and modes to a PayNewVipDialog, while the close button and any dismissal
 * end in the listener's onDismiss.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.fragment.VioletImgFragment;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.BaseRecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.FragmentTabAdapter;
import unnamed.GridSpaceDecoration;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.SingleSelectAdapter;

public class ShowVioletDialog extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R.id.recycler_view_money)
    public RecyclerView recycler_view_money;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    /**
     * Optional host callback; it stays null until setListener is called, and then dismissal is
     * simply not reported.
     */
    private ShowVioletDialog.VioletActionListener listener;
    /**
     * Filled in initView before initPager runs, because both the pager adapter and the indicator's
     * circle count are built from it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list shared by the grid adapter and showPayDialog, so a grid position indexes the
     * same price here.
     */
    private List<NewVipListBean.DataDTO.PricesDTO> prices = new ArrayList<>();
    private SingleSelectAdapter moneyAdapter;
    private MarriageDetailInfoBean.VipInfoDTO vipInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_violet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获取 LayoutParams 对象
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Window height is 80% of the screen height, e.g. a 2000 px tall screen gives 1600 px,
            // truncated by the int cast.
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;//设置弹出动画
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            // Replaces the drawable set on the line above, so the window ends up transparent
            // behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Any exception during setup, such as missing arguments or a null image or price list,
        // ends the remaining steps without a report, leaving later parts such as the price grid or
        // badge unset.
        try {
            vipInfo = getArguments().getParcelable("violet_info");
            for (MarriageDetailInfoBean.VipInfoDTO.ImageDTO image :
                    vipInfo.getImg()) {
                fragments.add(VioletImgFragment.newInstance(image));
            }
            initPager();
            prices.addAll(vipInfo.getPrices());
            // Three columns with vertical scrolling turned off, so the grid lays out as a fixed
            // block inside the dialog.
            recycler_view_money.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            moneyAdapter = new SingleSelectAdapter(R.layout.item_vip_money, prices, 1);
            recycler_view_money.setAdapter(moneyAdapter);
            recycler_view_money.addItemDecoration(new GridSpaceDecoration(3, DensityUtil.dp2px(getActivity(), 5), true));
            moneyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Clicking the cell that is already selected does nothing; otherwise only the
                    // old and new cells are rebound, so the highlight moves without refreshing the
                    // whole grid.
                    int selectedPosition = moneyAdapter.getSelectedPosition();
                    if(selectedPosition == position){
                        return;
                    }
                    moneyAdapter.setSelectedPosition(position);
                    moneyAdapter.notifyItemChanged(selectedPosition);
                    moneyAdapter.notifyItemChanged(position);
                }
            });
            // Column width comes from the full screen width split into the grid's three columns.
            int itemWidth = DensityUtil.getScreenWidth(mContext) / 3;
            for (int i = 0; i < prices.size(); i++) {
                String mark = prices.get(i).getMark();
                if(!TextUtils.isEmpty(mark)){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_recommend.getLayoutParams();
                    // Centers the badge over column i, shifted left by 3dp: with a 1080 px screen
                    // itemWidth is 360, so for i = 1 the margin is 360 + 180 minus 3dp, e.g. 531
                    // px where 3dp is 9 px. When several prices have a mark, the loop keeps
                    // overwriting, so the last one wins.
                    params.leftMargin = (itemWidth * i) + ((itemWidth) / 2) - DensityUtil.dp2px(mContext, 3);
                    tv_recommend.setLayoutParams(params);
                    tv_recommend.setText(mark);
                    tv_recommend.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){

        }


    }

    private void initPager() {
        // One page per image fragment, held by the child fragment manager so the pages belong to
        // this dialog.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        view_pager.setAdapter(fragmentTabAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ScaleCircleNavigator navigator = new ScaleCircleNavigator(mContext);
        navigator.setCircleCount(fragments.size());
        navigator.setMinRadius(DensityUtil.dp2px(mContext, 2));
        navigator.setMaxRadius(DensityUtil.dp2px(mContext, 2.5f));
        navigator.setNormalCircleColor(Color.parseColor("#cccccc"));
        navigator.setSelectedCircleColor(Color.parseColor("#ff2c55"));
        // Tapping a dot jumps the pager to that page; ViewPagerHelper.bind below feeds pager
        // scrolls back to the indicator so the highlighted dot follows swipes.
        navigator.setCircleClickListener(new ScaleCircleNavigator.CircleClickListener() {
            @Override
            public void onClick(int index) {
                view_pager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(navigator);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reported after the base dismissal runs, whether the dialog was closed by the close
        // button or otherwise.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick({R.id.iv_close, R.id.rb_sure})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rb_sure:
                showPayDialog();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void showPayDialog(){
        try {
            // Indexes prices by the adapter's selected position; an out-of-range value throws, and
            // the catch below ends the call without opening payment.
            int selectPrice = moneyAdapter.getSelectedPosition();
            NewVipListBean.DataDTO.PricesDTO priceBean = prices.get(selectPrice);
            // 启动支付
            FragmentManager manager = getChildFragmentManager();
            Bundle args = new Bundle();
            args.putString("product_id", vipInfo.getProduct_id());
            args.putString("prices_id", priceBean.getPriceid());
            args.putString("price", priceBean.getMoney());
            // The raw cast requires getMode to return an ArrayList at runtime; any other List type
            // throws ClassCastException, which the catch absorbs.
            args.putParcelableArrayList("mode", (ArrayList) vipInfo.getMode());
            PayNewVipDialog dialog = new PayNewVipDialog();
            dialog.setArguments(args);
            dialog.show(manager, "pay_new_vip");
        }catch (Exception e){

        }

    }

    public void setListener(ShowVioletDialog.VioletActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host; of these, onDismiss is sent from onDismiss(DialogInterface) above.
     */
    public interface VioletActionListener {
        void onConfirm();

        void onDismiss();

        void onCancel();
    }
}
