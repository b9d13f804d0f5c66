/*
 * Shows one level of a tree of user settings as a list, one activity per level. getIntentData
 * reads the parent bean and the screen title from the intent. initView builds an adapter that
 * picks a switch row or a sub-page row from each bean's type, and initData fills that adapter from
 * parentBean.lists. Because initData uses the adapter that initView creates, initView must run
 * first. A switch row sends the new value through userApi unless the bean carries a non-zero
 * viplevle, in which case it offers VIP instead. A page row opens another instance of this
 * activity with the tapped bean as its parent, so each nested level stacks on the back stack.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.BaseItemHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.LineDividerDecoration;
import unnamed.LogUtil;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.ActivityLauncher;
import unnamed.EmptyRecord4;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * The screen has its own title row (rltitle, ivback, tvtitle), bound by ButterKnife, with the rows
 * listed in easyrectclerview.
 */
public class SystemSettingItemActivity extends MichatBaseActivity {


    @BindView(R.id.rltitle)
    public RelativeLayout rltitle;
    @BindView(R.id.ivback)
    public ImageView ivback;
    @BindView(R.id.tvtitle)
    public TextView tvtitle;

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;


    /**
     * The level being shown. The field initializer is replaced by the "lists" extra in
     * getIntentData, and its lists field supplies the rows.
     */
    UserConfigInfo.NewListparamBean parentBean=new UserConfigInfo.NewListparamBean();
    UserApi2 userApi = new UserApi2();
    /**
     * This list is handed to the adapter as its backing list, so the adapter's clear and addAll in
     * initData change what it holds.
     */
    List<UserConfigInfo.NewListparamBean> beanList = new ArrayList<>();
    /**
     * This is the default title. getIntentData overwrites it with the "title" extra.
     */
    String title="设置";
    private BaseRecyclerAdapter2<UserConfigInfo.NewListparamBean> adapter;

    @Override
    protected void getIntentData() {
        // These keys match the ones SettingPageViewHolder puts into the Bundle when it opens a
        // child level.
        parentBean= getIntent().getParcelableExtra("lists");
        title=getIntent().getStringExtra("title");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        tvtitle.setText(title);
        ChatHelpers.makeTextBold(tvtitle);


        // The adapter keeps its rows in beanList; initData clears it and fills it from
        // parentBean.lists.
        adapter=new BaseRecyclerAdapter2<UserConfigInfo.NewListparamBean>(this,beanList) {

            // Maps a bean's type to a holder kind. "button" gives 0 and "page" gives 1. Any other
            // type, including null or empty, falls back to 0, so the row is drawn as a switch row.
            @Override
            public int getViewType(int position) {
                UserConfigInfo.NewListparamBean bean=getItem(position);
                if(!TextUtil.isEmpty(bean.type)&&bean.type.equals("button")){
                    return 0;
                }else if(!TextUtil.isEmpty(bean.type)&&bean.type.equals("page")){
                    return 1;
                }
                return 0;
            }

            // View type 0 creates a switch holder. Any other value creates a page holder, which
            // matches the two values getViewType returns.
            @Override
            public BaseItemHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
                if(viewType==0){
                    return new SettingButtonViewHolder(viewGroup);
                }else {
                    return new SettingPageViewHolder(viewGroup);
                }
            }
        };

        easyrectclerview.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // The divider colour is parsed from #f1f1f1. The three dp values (0, 12 and 12) are
        // converted to pixels for the device before being passed to the decoration.
        LineDividerDecoration itemDecoration=new LineDividerDecoration(Color.parseColor("#f1f1f1"),
                ScreenUtil.dp2px(this, 0.0f),ScreenUtil.dp2px(this,12.0f), ScreenUtil.dp2px(this, 12.0f));
        // No divider is drawn after the final row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {
        // When the parent has no child list, the screen stays empty. Clearing before addAll keeps
        // a repeated call from doubling the rows.
        if(parentBean.lists!=null){
            adapter.clear();
            adapter.addAll(parentBean.lists);
            adapter.setNotifyOnChange(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for ivback on this activity.
        ButterKnife.bind(this);
    }

    /**
     * Return the layout resource ID to be used by
     * {@link #onCreate(Bundle)} to inflate the view.
     *
     * @return layout resource id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemitemsetting;
    }

    /**
     * Check if it's necessary to initialize default {@link TitleBar} widget,
     * an {@link ImageView} and a {@link TextView} are provided by default.
     *
     * @return {@code true} to use default {@link TitleBar}, otherwise return {@code false}
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    //##################################viewholder######################################
    public class SettingButtonViewHolder extends BaseItemHolder{

        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint = (TextView) findView(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton
                sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);
        @BindView(R.id.ll_line)
        public LinearLayout ll_line = (LinearLayout) findView(R.id.ll_line);

        /**
         * Passes the switch-row layout to the base holder, which builds the row inside parent.
         */
        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(Object data) {
            // The adapter passes the row's NewListparamBean here. Any other type would throw a
            // ClassCastException at this cast.
            UserConfigInfo.NewListparamBean bean= (UserConfigInfo.NewListparamBean) data;
              bindData(bean);

        }

        public void bindData(UserConfigInfo.NewListparamBean bean) {
            // The bean is passed to the base holder before the views are filled.
            super.setData(bean);
            tvButtoname.setText(bean.name);
            // With a description, the hint text is shown and ll_line is hidden. Without one, the
            // hint is hidden and ll_line is shown. For example, a desc of "" takes the else
            // branch.
            if(!TextUtil.isEmpty(bean.desc)){
                tvHint.setText(bean.desc);
                tvHint.setVisibility(View.VISIBLE);
                ll_line.setVisibility(View.GONE);
            }else {
                tvHint.setVisibility(View.GONE);
                ll_line.setVisibility(View.VISIBLE);
            }
            // Only the exact string "1" turns the switch on; "0", "true" or any other value leaves
            // it off. A null value would throw here.
            if(bean.value.equals("1")) {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
            }else {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }

            // The listener is replaced on every bind, so a reused holder acts on the bean it was
            // last bound to.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A free option has an empty viplevle or one that parses to 0. For example,
                    // "2" takes the VIP branch. A non-numeric viplevle throws
                    // NumberFormatException from Integer.valueOf.
                    if (TextUtil.isEmpty(bean.viplevle) || Integer.valueOf(bean.viplevle) == 0) {
                        // The new state is sent as "1" or "0" under bean.key.
                        String checked = isChecked ? "1" : "0";
                        userApi.setUserConfig(bean.key, checked, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // bean.value changes only after the server accepts the change, so
                                // a later rebind shows the confirmed state. After the toast,
                                // EmptyRecord4 is posted on the default EventBus for any
                                // subscribers.
                                bean.value = checked;
                                if (checked.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingItemActivity.this, "开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingItemActivity.this, "已关闭");
                                }
                                EventBus.getDefault().post(new EmptyRecord4());
                                LogUtil.d(data);
                            }

                            @Override
                            public void onFail(int errorCode, String content) {
                                LogUtil.d(content);
                                // On failure the switch is reverted: a failed request to turn it
                                // on sets it back to off, and a failed request to turn it off sets
                                // it back to on. bean.value keeps its old value.
                                if (checked.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingItemActivity.this, "开启失败,请检查网络");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingItemActivity.this, "关闭失败，请检查网络");
                                }
                            }
                        });
                    } else {
                        // VIP-only option: restore the switch and offer to open VIP
                        if (bean.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        // The dialog cannot be dismissed by cancelling. The positive button opens
                        // the VIP page, and the negative button's handler does nothing.
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(getContext()).builder();
                        dialog.setMsg("您还未开通该VIP特权，无法设置该选项");
                        dialog.setPositiveButton("开通VIP",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openVip(getContext());
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            });
        }

    }

    public class SettingPageViewHolder extends BaseItemHolder{

        @BindView(R.id.stv_page)
        public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);

        /**
         * Passes the sub-page row layout to the base holder, which builds the row inside parent.
         */
        public SettingPageViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_systempagesetting);
        }

        @Override
        public void setData(Object data) {
            // The adapter passes the row's NewListparamBean here, and the cast requires that type.
            UserConfigInfo.NewListparamBean bean= (UserConfigInfo.NewListparamBean) data;
            bindData(bean);
        }

        public void bindData(UserConfigInfo.NewListparamBean bean){
            super.setData(bean);
            stvPage.a(bean.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A page row with a null or empty child list ignores taps, so no empty level
                    // is ever opened.
                    if(bean.lists==null||bean.lists.size()<=0){
                        return;
                    }
                    // Each tap starts another instance of this same activity, so going back
                    // returns to the previous level.
                    Intent intent=new Intent(SystemSettingItemActivity.this,SystemSettingItemActivity.class);
                    Bundle data=new Bundle();
                    // The tapped bean becomes the parent of the next level; its name is sent as
                    // the child screen's title.
                    data.putParcelable("lists",bean);
                    data.putString("title",bean.name);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The back arrow closes only this level, returning to the parent level or to whatever screen
     * opened the first level.
     */
    @OnClick({R.id.ivback})
    public void onViewClicked() {
        finish();
    }


}
