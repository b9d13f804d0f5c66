/*
 * Lets the user pick one to five of their own labels from a list chosen by sex, and preselects
 * those named in the "|"-separated "labeltext" extra. loadLabels fills the FlowLayout with one
 * LabelTextview per candidate, and each tap keeps selectedLabels and the count text in step. On
 * confirm, onViewClicked calls ensureLabels, which reloads the application's cached lists if no
 * candidates were loaded, then requires at least one selection and joins the labels with "|". The
 * joined string is returned with result code 110 when "needReturn" is set; otherwise it is sent
 * through saveLabels and the screen closes.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

public class SetUserLabelActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.labelflowlayout)
    public FlowLayout labelflowlayout;
    @BindView(R.id.tc_labelcount)
    public TextView tcLabelcount;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;

    List<String> candidateLabels = new ArrayList<>();
    List<String> initialLabels = new ArrayList<>();
    List<String> selectedLabels = new ArrayList<>();
    String labelText = "";
    boolean needReturn;

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);


        labelText = getIntent().getStringExtra("labeltext");
        needReturn = getIntent().getBooleanExtra("needReturn", false);
        loadLabels();

        //标题栏设置
        ChatHelpers.makeTextBold(tvCentertitle);

    }

    void loadLabels(){


        if (UserSession.getSex().equals("2")) {
            // candidateLabels now refers to the application's list object itself, not a copy. Sex
            // "2" uses followedUserIds and any other value uses groupIdCache, the opposite pairing
            // to SetUserLikeLabelActivity.
            candidateLabels = MiChatApplication.followedUserIds;
        } else {
            candidateLabels = MiChatApplication.groupIdCache;

        }

        if (!StringUtils.isEmpty(labelText)) {
            // The regex "[|]" matches a literal pipe, so "a|b" gives ["a","b"]. Because split
            // drops trailing empty strings, "|" alone gives an empty array, and the length check
            // then leaves initialLabels unchanged.
            String[] selectstrs = labelText.split("[|]");

            if (selectstrs.length > 0) {
                List<String> list = Arrays.asList(selectstrs);
                ArrayList<String> arraylist = new ArrayList<String>(list);
                initialLabels = arraylist;
            }
        }

        if(labelflowlayout.getChildCount() >0){
            labelflowlayout.removeAllViews();
        }
        for (String label : candidateLabels) {
            LabelTextview labelTextview = new LabelTextview(this);
            final LabelTextview finalLabelTextview = labelTextview;
            labelTextview.setText(label);
            // A label listed twice in the extra is added to selectedLabels once per occurrence,
            // which raises the count shown.
            for (String usselectlabel : initialLabels) {

                if (usselectlabel.equals(label)) {
                    labelTextview.setIsselect(true);
                    selectedLabels.add(usselectlabel);
                }
            }
            labelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deselecting removes the first equal string from selectedLabels, so one tap
                    // undoes one occurrence.
                    if (finalLabelTextview.isItemSelected()) {
                        //取消选中

                        finalLabelTextview.setIsselect(false);
                        selectedLabels.remove(finalLabelTextview.getText().toString());
                        tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");
                    } else {
                        // With 5 already selected, a sixth tap shows a toast and leaves that label
                        // unselected.
                        if (selectedLabels.size() < 5) {
                            finalLabelTextview.setIsselect(true);
                            // A label with empty text is marked selected but never added, so the
                            // count does not include it.
                            if (StringUtils.isEmpty(finalLabelTextview.getText())) {

                            } else {
                                selectedLabels.add(finalLabelTextview.getText().toString());
                            }

                            tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");
                        } else {
                            ToastUtil.showToast("标签最多选择5个");
                        }

                    }

                }
            });

            labelflowlayout.addView(labelTextview);
        }

        tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");


    }

    // reloads the cached label lists when none were loaded; false if they are still unavailable
    boolean ensureLabels(){

        // Returns true when candidates already exist or when a cache reload succeeds, in which
        // case loadLabels rebuilds the layout; it returns false only when the list is empty and
        // loadCachedUserLists reports failure.
        boolean needfix = true;
        if (candidateLabels.size() < 1) {

            boolean needsreturn = false;
            if (UserSession.getSex().equals("2")) {
                needsreturn = MiChatApplication.loadCachedUserLists("2");
                if (needsreturn) {
                    loadLabels();
                    return needfix;
                }

            } else {
                needsreturn = MiChatApplication.loadCachedUserLists("1");
                if (needsreturn) {
                    loadLabels();
                    return needfix;
                }

            }
            needfix =false;
        }

        return needfix;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserlabel;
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

    @OnClick({R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:

                // The at-least-one rule is applied whether or not labels are available, so an
                // empty string is never saved or returned.
                if(ensureLabels() || selectedLabels.size() < 1){
                    // ensureLabels runs on every confirm tap before the count is checked, so an
                    // empty candidate list causes a cache reload and rebuild even when the tap is
                    // then refused.
                    if (selectedLabels.size() < 1) {

                        ToastUtil.showToast("标签选择不少于1个");
                        return;
                    }
                }

                // Produces the same "|" format that loadLabels parses, for example "a|b".
                String labelStr = StringUtils.join("|", selectedLabels);
                if (needReturn) {

                    Intent intent = new Intent(SetUserLabelActivity.this, SetUserInfoActivity4.class);
                    intent.putExtra("labeltext", labelStr);
                    setResult(110, intent);
                    finish();
                } else {
                    // finish runs right after setLabel is called, not from its callback, so the
                    // screen closes whatever the outcome and any failure toast appears afterwards.
                    saveLabels(labelStr);
                    finish();

                }

                break;
        }
    }

    void saveLabels(String labels) {

        UserApi2 userApi2 = new UserApi2();

        userApi2.setLabel(labels, new LoadCallback<String>() {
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
