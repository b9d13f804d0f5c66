/*
 * Lets the user choose one to five liked labels and preselects those in the "|"-separated
 * "likelabeltext" extra; a skip button is offered unless the screen was opened to return a result.
 * beforeCreate makes the status bar translucent and reads its height, which initView uses as top
 * padding, falling back to 20 dp when no height was read. getIntentData fills labelText and
 * needReturn, which initView uses to build one LabelTextview per candidate; every tap updates
 * selectedLabels and restyles the confirm button through updateCommitButton. Confirming either
 * returns the joined labels with result code 111 or submits them with submitLikeLabels and opens
 * the home screen.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.widget.LabelTextview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

public class SetUserLikeLabelActivity extends MichatBaseActivity {

    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.labelflowlayout)
    public FlowLayout labelflowlayout;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    List<String> candidateLabels = new ArrayList<>();
    List<String> initialLabels = new ArrayList<>();
    List<String> selectedLabels = new ArrayList<>();

    String labelText = "";
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    /**
     * Height in pixels read in beforeCreate; 0 means none was found.
     */
    int statusBarHeight = 0;
    boolean needReturn = false;//是否需要回调 直接返回数据给来源界面

    @Override
    protected void getIntentData() {
        labelText = getIntent().getStringExtra("likelabeltext");
        needReturn = getIntent().getBooleanExtra("needReturn", false);

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // A positive height read from the platform is used as is; otherwise 20 dp converted by
        // ScreenUtil.dp2px is stored and used as the top padding.
        if (statusBarHeight > 0) {
            rlContent.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            rlContent.setPadding(0, statusBarHeight, 0, 0);
        }
        // INVISIBLE hides skip but keeps its space in the layout.
        if(needReturn)
        {
            tvSkip.setVisibility(View.INVISIBLE);
        }
        else{
            tvSkip.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(labelText)) {
            String[] selectstrs = labelText.split("[|]");

            if (selectstrs.length > 0) {
                List<String> list = Arrays.asList(selectstrs);
                ArrayList<String> arraylist = new ArrayList<String>(list);
                initialLabels = arraylist;
            }
        }

        // Sex "2" uses groupIdCache and any other value uses followedUserIds; the field refers to
        // the application's list, not a copy.
        if (UserSession.getSex().equals("2")) {
            candidateLabels = MiChatApplication.groupIdCache;
        } else {
            candidateLabels = MiChatApplication.followedUserIds;
        }
        for (String label : candidateLabels) {
            LabelTextview labelTextview = new LabelTextview(this);
            final LabelTextview finalLabelTextview = labelTextview;
            labelTextview.setText(label);
            // A label repeated in the extra is added to selectedLabels once per occurrence.
            for (String usselectlabel : initialLabels) {

                if (usselectlabel.equals(label)) {
                    labelTextview.setIsselect(true);
                    selectedLabels.add(usselectlabel);
                }
            }
            labelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalLabelTextview.isItemSelected()) {
                        //取消选中

                        finalLabelTextview.setIsselect(false);
                        selectedLabels.remove(finalLabelTextview.getText().toString());
                        rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
                    } else {
                        if (selectedLabels.size() < 5) {
                            finalLabelTextview.setIsselect(true);
                            if (StringUtils.isEmpty(finalLabelTextview.getText())) {

                            } else {
                                selectedLabels.add(finalLabelTextview.getText().toString());
                            }

                            rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
                        } else {
                            ToastUtil.showToast("标签最多选择5个");
                        }

                    }
                    // Runs after every tap, including a refused sixth one, so the button's text
                    // and colours always match selectedLabels.size().
                    updateCommitButton();
                }
            });

            labelflowlayout.addView(labelTextview);
        }
        updateCommitButton();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserlikelabel;
    }

    void updateCommitButton() {
        // The button's background must be a GradientDrawable or this cast throws.
        GradientDrawable gd = (GradientDrawable) rbCommit.getBackground();
        getResources().getColor(R.color.DividerColor);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // With 3 selected the button reads "确认（3/5）" on colorPrimary with white text; with none it
        // is grey. It is only restyled, never disabled, so the check in onViewClicked enforces the
        // minimum.
        if (selectedLabels.size() > 0) {
            rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
            gd.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setTextColor(getResources().getColor(R.color.white));
        } else {
            rbCommit.setText("确认（0/5）");
            gd.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets content draw beneath it, which is why initView pads
        // rlContent by statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取通知栏高度
        try {
            // getIdentifier returns 0 when the platform dimen is missing, which leaves
            // statusBarHeight at 0; any exception is logged and leaves the height unchanged.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }


        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    @OnClick({R.id.rb_commit, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                if (selectedLabels.size() < 1) {
                    ToastUtil.showToast("至少选择一个标签 ");
                    return;
                }
                String labelStr = StringUtils.join("|", selectedLabels);
                if (needReturn) {
                    Intent intent = new Intent();
                    intent.putExtra("likelabeltext", labelStr);
                    // Result code 111 carries the joined labels under "likelabeltext", the same
                    // key that getIntentData reads.
                    setResult(111, intent);
                    finish();
                } else {
                    // The request is started and the home screen is opened with "first" without
                    // waiting for the callback, so a failure toast appears over the next screen.
                    submitLikeLabels(labelStr);
                    IntentNavigator.openHome(SetUserLikeLabelActivity.this, "first");
                    finish();

                }
                break;
            case R.id.tv_skip:
                // Skip saves nothing and goes straight to the home screen.
                IntentNavigator.openHome(SetUserLikeLabelActivity.this, "first");
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !needReturn) {
            // Back sends the task to the background, and then the super call still handles the key
            // as usual; opened to return a result, back just returns to the calling screen.
            moveTaskToBack(false);
        }

        return super.onKeyDown(keyCode, event);
    }

    void submitLikeLabels(String labels) {

        UserApi2 userApi2 = new UserApi2();

        userApi2.setLikeLabel(labels, new LoadCallback<String>() {
            @Override
            public void onFail(int eCode, String errInfo) {
                // Code -1 gets a generic network-retry message; any other code shows the error
                // text from the callback.
                if (eCode == -1) {

                    ToastUtil.showToast("选择标签失败，请检查网络重试");
                    //设置标签失败
                } else {
                    ToastUtil.showToast(errInfo);
                    //设置标签失败
                }
            }

            @Override
            public void onSuccess(String restultInfo) {
                ///标签选择成功
            }
        });
    }

}
