/*
 * Shows the accounts stored on the device and lets the user switch to one, delete one, or open a
 * find-account screen. beforeCreate measures the status bar so that initView can size a spacer
 * view. initView then builds the list and fills it through reloadAccounts, which runs again after
 * each edit-mode toggle and each deletion. Tapping a row goes through confirmSwitch to
 * switchAccount, which loads system parameters, stores the chosen user id and restarts the app.
 * The row holder is an inner class that reads isEditMode and AccountUtils.placeholder to decide
 * which row is marked selected and which rows offer deletion.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.AccountListBean;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.AlertDialogBuilder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.DensityUtils;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.ChatRecordManager;
import unnamed.AccountUtils;
import unnamed.ScreenUtil;
import unnamed.SimpleCallback;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.WaitDialogUtils;

/*账号列表*/
public class AccountListActivity extends MichatBaseActivity {

    /**
     * Used as the log tag by the row holder when it logs the two user ids it compares.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Butter Knife sets the bound views in onCreate, right after super.onCreate returns.
     */
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_findaccount)
    public RelativeLayout rlFindaccount;
    @BindView(R.id.tv_editmode)
    public TextView tvEditmode;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;


    /**
     * Replaced as a whole on each reloadAccounts call by the list that AccountUtils returns. It is
     * not edited in place.
     */
    ArrayList<AccountListBean> accountList = new ArrayList<>();
    private BaseRecyclerAdapter2<AccountListBean> adapter;

    TextView tvEmpty;
    ImageView ivEmpty;

    View emptyView;

    /**
     * Set once in beforeCreate and used in initView as the height and top padding of the status
     * bar spacer.
     */
    private int statusBarHeight = 0;
    /**
     * Flipped only by the tv_editmode button. Rows read it when they bind, so a flip shows on
     * screen only after reloadAccounts rebinds them.
     */
    private boolean isEditMode = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void beforeCreate(Bundle bundle) {
        // Makes the status bar translucent so the layout draws beneath it. The spacer sized in
        // initView keeps the content out from under the bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // getIdentifier returns 0 when the system has no such dimension, so the lookup is read
            // only for a positive id.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20 dp, converted by ScreenUtil, when the system value is missing or
            // not positive. The catch below applies the same fallback when the lookup throws.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ActivityHelper.setup(this, true);
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightMode(this, true);

        // The spacer takes the status bar's height, so content below starts under the translucent
        // bar and not behind it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);


        ChatHelpers.makeTextBold(tvCentertitle);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reuses the list's own empty view and replaces its picture and text. The text reads "a
        // little problem came up".
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_messageenpty);

        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("出现点小状况~~~");
        tvEmpty.setGravity(Gravity.CENTER);

        // 添加自定义分割线
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(this, 0.5f), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12));
        // Divider lines are drawn only between account rows, not after the last one or around a
        // header or footer.
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(divider);

        // Each row is an AccountListViewHolder. Being an inner class, it sees isEditMode and can
        // call reloadAccounts on this activity.
        adapter = new BaseRecyclerAdapter2<AccountListBean>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

                return new AccountListViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {

                //切換賬號

                if (StringUtils.isEmpty(AccountUtils.placeholder)) {
                    ToastUtil.showToast("账号切换异常，建议检查网络或者重启APP");
                } else {
                    if (!AccountUtils.placeholder.equals(adapter.getItem(postion).getUserid())) {

                        confirmSwitch(adapter.getItem(postion).getUserid());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, rows change between normal and edit layouts at once when the list
        // is rebound.
        recyclerView.setItemAnimator(null);

        // First fill of the list, run after the adapter is attached so that reloadAccounts finds
        // it not null.
        reloadAccounts();


    }


    @OnClick({R.id.tv_editmode, R.id.rl_findaccount, R.id.iv_topback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_topback:
                finish();
                break;
            case R.id.rl_findaccount:

                DeepLinkRouter.handleUri("in://findaccount", this);

                break;

            case R.id.tv_editmode:


                // Edit mode toggles only when more than one account is listed. With exactly one, a
                // toast says it cannot be edited. With none, the tap does nothing. Each toggle
                // swaps the label between "Edit" and "Done" and reloads so every row rebinds in
                // the new mode.
                if (adapter != null && adapter.getAllData().size() > 1) {
                    if (isEditMode) {
                        isEditMode = false;
                        tvEditmode.setText("编辑");

                        reloadAccounts();
                    } else {
                        isEditMode = true;
                        tvEditmode.setText("完成");
                        reloadAccounts();
                    }
                } else if (adapter != null && adapter.getAllData().size() == 1) {
                    ToastUtil.showToast("一个账号，不可编辑哦");
                }
                break;
            default:
                break;
        }
    }


    void reloadAccounts() {

        try {
            // If getAccountBeans throws, the catch leaves the adapter showing its previous rows.
            // Before initView creates the adapter, only accountList is updated.
            accountList = AccountUtils.getInstance().getAccountBeans(this);

            if (adapter != null) {
                // The adapter is cleared and refilled in full, not patched, so deleted accounts
                // disappear and the rows rebind under the current isEditMode.
                adapter.clear();
                adapter.addAll(accountList);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void confirmSwitch(final String userId) {

        try {
            // Both buttons dismiss the dialog, but only confirm goes on to switchAccount. An
            // exception while building or showing the dialog is only printed.
            new TwoButtonDialog(AccountListActivity.this, R.style.CustomDialog, "是否确认切换到此账号?", new TwoButtonDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        switchAccount(userId);
                    } else
                        dialog.dismiss();
                }
            }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    void switchAccount(final String userId) {

        WaitDialogUtils.showWaitDialog(this, "账号切换中....");

        // System parameters are loaded before the active id is stored, so a failed load leaves the
        // current account in place.
        AccountUtils.getInstance().loadSysParam(this, new SimpleCallback() {
            @Override
            public void onSuccess() {

                //配置成功后，再去切换账号

                AccountUtils.getInstance().setActivateUserId(AccountListActivity.this, userId);


                // The new active user id takes effect only through the restart; the wait dialog is
                // never dismissed here because the restart clears this screen with its task.
                PackageUtils.restartApp(AccountListActivity.this);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // An errorCode of -1 gives a fixed "network connection failed, try again" message.
                // Any other code shows the msg from the callback.
                WaitDialogUtils.dismissWaitDialog();
                if (errorCode == -1) {
                    ToastUtil.showMessage("网络连接失败，请重试");
                } else {
                    ToastUtil.showMessage(msg);
                }
            }

        });
    }


    public class AccountListViewHolder extends BaseViewHolder<AccountListBean> {

        @BindView(R.id.img_headpho)
        public CircleImageView imgHeadpho = (CircleImageView) findView(R.id.img_headpho);

        @BindView(R.id.img_select)
        public ImageView imgSelect = (ImageView) findView(R.id.img_select);

        @BindView(R.id.txt_nickname)
        public TextView txtNickname = (TextView) findView(R.id.txt_nickname);

        @BindView(R.id.txt_userId)
        public TextView txtUserId = (TextView) findView(R.id.txt_userId);

        @BindView(R.id.tv_deleteaccount)
        public TextView tvDeleteaccount = (TextView) findView(R.id.tv_deleteaccount);


        public AccountListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_account_list);
        }

        @Override
        public void setData(AccountListBean bean) {
            bindData(bean);
        }


        public void bindData(final AccountListBean bean) {

            // A null bean returns at once and leaves the row showing whatever it last displayed.
            if (bean == null)
                return;

            try {

                //头像
                LiveDialogHelper.loadImage(bean.getHeadphp(), imgHeadpho);
                //昵称
                if (!StringUtils.isEmpty(bean.getNickname())) {
                    txtNickname.setText(bean.getNickname());
                }
                //michatId
                if (!StringUtils.isEmpty(bean.getUsernum())) {
                    // The ID line prefers usernum and falls back to userid. When both are empty,
                    // the previous text stays.
                    txtUserId.setText("ID:" + bean.getUsernum());
                } else if (!StringUtils.isEmpty(bean.getUserid())) {
                    txtUserId.setText("ID:" + bean.getUserid());
                }

                if (isEditMode) {
                    //编辑模式

                    //展示删除

                    // 判定选中账号：placeholder（当前正在操作的账号）优先；
                    // 其次 activateUserId（上次切换账号保存的账号id）；都为空时 index 为 "0" 的账号为默认账号
                    String activateUserId = AccountUtils.getInstance().getActivateUserId(AccountListActivity.this);

                    // In edit mode, the selected account shows the check mark and hides the delete
                    // button, and every other account does the reverse. Example: placeholder
                    // empty, activateUserId "B", rows "A" and "B": B is checked and A offers
                    // deletion.
                    if (StringUtils.isEmpty(AccountUtils.placeholder)) {
                        if (StringUtils.isEmpty(activateUserId)) {

                            if (bean.getIndex().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bean.getUserid().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        if (bean.getUserid().equals(AccountUtils.placeholder)) {
                            imgSelect.setVisibility(View.VISIBLE);
                            tvDeleteaccount.setVisibility(View.GONE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                            tvDeleteaccount.setVisibility(View.VISIBLE);
                        }
                    }


                    // A new listener is set on each bind so that it captures this row's bean and
                    // deletes the account the row shows now.
                    tvDeleteaccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog cannot be cancelled by back or an outside touch, so it
                            // closes only through one of its two buttons.
                            final AlertDialogBuilder adb = new AlertDialogBuilder(getContext()).builder();
                            adb.setMsg("删除后无法恢复聊天信息，确认是否删除该账号？ ");
                            adb.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adb.dismiss();

                                    String deleteId = bean.getUserid();
                                    //判断是哪个账号,删除所有数据库,正在使用的不允许删除

                                    if (StringUtils.isEmpty(deleteId)) {
                                        // An empty id or the id equal to placeholder stops before
                                        // any data is removed. The second case toasts "cannot
                                        // delete the account in use".
                                        return;
                                    }

                                    if (deleteId.equals(AccountUtils.placeholder)) {
                                        ToastUtil.showMessage("无法删除正在使用的账号");
                                        return;
                                    }

                                    // The success toast shows only when deleteUserDatabase returns
                                    // true. The list is reloaded either way, so it shows what
                                    // AccountUtils reports afterwards.
                                    if (ChatRecordManager.getInstance().deleteUserDatabase(deleteId)) {
                                        ToastUtil.showMessage("删除成功");
                                    }


                                    reloadAccounts();


                                }
                            });
                            adb.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adb.dismiss();
                                }
                            });
                            adb.setCancelable(false);
                            adb.show();


                        }
                    });

                } else {


                    //展示状态图片
                    tvDeleteaccount.setVisibility(View.GONE);
                    // The listener is cleared as well as hidden, because a recycled row may still
                    // hold one set in edit mode.
                    tvDeleteaccount.setOnClickListener(null);

                    String activateUserId = AccountUtils.getInstance().getActivateUserId(AccountListActivity.this);


                    Log.i(TAG, "activateUserId = " + activateUserId);

                    Log.i(TAG, "AccountUtils.currentUserdId = " + AccountUtils.placeholder);

                    // 判定选中账号：placeholder（当前正在操作的账号）优先；
                    // 其次 activateUserId（上次切换账号保存的账号id）；都为空时 index 为 "0" 的账号为默认账号
                    if (StringUtils.isEmpty(AccountUtils.placeholder)) {

                        if (StringUtils.isEmpty(activateUserId)) {
                            if (bean.getIndex().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                            }
                        } else {
                            if (bean.getUserid().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);

                            } else {
                                imgSelect.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        if (bean.getUserid().equals(AccountUtils.placeholder)) {
                            imgSelect.setVisibility(View.VISIBLE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                        }
                    }


                }


            } catch (Exception e) {
                // An exception part way through leaves the row partly bound. It is printed and not
                // passed on to the adapter.
                e.printStackTrace();
            }
        }
    }
}
