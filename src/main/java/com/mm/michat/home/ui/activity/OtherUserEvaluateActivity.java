/*
 * Shows the evaluation tags other users left for one user, whose id comes from the userid intent
 * extra. initView sets the title bar, wording it as the viewer's own evaluations when that id
 * matches the logged-in session user. initData requests the list once; a non-empty result is drawn
 * as one label per tag in a flow layout, while an empty list or a failure shows the empty-state
 * block instead.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.List;

import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.UserSession;
import unnamed.UserApi2;
import unnamed.StringUtils;

/**
 * 他人的评分详情
 */
public class OtherUserEvaluateActivity extends MichatBaseActivity {
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.rl_evaluateinfo)
    public RelativeLayout rlEvaluateinfo;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherevaluateinfo;

    /**
     * Id of the user whose evaluations are shown; read in getIntentData and used for both the
     * title choice and the request.
     */
    private String userid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserevaluate;
    }

    @Override
    protected void initTopTitleBar() {

    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        // An empty or null id, or any id other than the session user's, gets the third-person
        // title.
        if (!StringUtils.isEmpty(userid) && userid.equals(UserSession.getUserid())) {
            titleBar.setCenterText("我收到的评价", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("TA的评价", R.color.TitleBarTextColorPrimary);
        }
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        UserApi2 userApi2 = new UserApi2();
        // Failures show the empty-state block, the same as an empty list.
        userApi2.getEvalList(userid, new LoadCallback<List<OtherUserEvalInfo>>() {
            @Override
            public void onSuccess(List<OtherUserEvalInfo> list) {

                // A null list is handled the same as an empty one.
                if (list != null && list.size() > 0) {
                    showEvaluateTags(list);
                } else {
                    //没有数据时显示空数据提示
                    rlEvaluateinfo.setVisibility(View.VISIBLE);
                    otherevaluateinfo.setVisibility(View.GONE);
                }

            }


            @Override
            public void onFail(int errorCode, String errorString) {
                rlEvaluateinfo.setVisibility(View.VISIBLE);
                otherevaluateinfo.setVisibility(View.GONE);
            }
        });
    }

    public void showEvaluateTags(List<OtherUserEvalInfo> list) {
        // Existing labels are removed first, so calling this again replaces the tags rather than
        // appending to them.
        otherevaluateinfo.removeAllViews();
        otherevaluateinfo.setVisibility(View.VISIBLE);
        for (OtherUserEvalInfo detail : list) {
            LabelTextviewForUserinfo labeltv = new LabelTextviewForUserinfo(this);
            // Each label shows the tag name with its count in parentheses, for example name
            // "Friendly" and num 3 give "Friendly(3)".
            labeltv.setText(detail.name + "(" + detail.num + ")");
            otherevaluateinfo.addView(labeltv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to its inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
