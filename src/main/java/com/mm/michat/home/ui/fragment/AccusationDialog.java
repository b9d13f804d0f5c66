/*
 * Centered report dialog that lets the user pick one reason and submit it against a user. The
 * three-argument constructor stores the user id, type and extra info. bindView wires the reason
 * RadioGroup so that choosing any option enables and restyles the commit button and copies that
 * option's label into content. Pressing commit calls submitReport, which sends the four strings
 * through UserApi.submitFeedback and toasts the reply or error, then closes the dialog. The close
 * icon just dismisses.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi;

@SuppressLint("ValidFragment")
public class AccusationDialog extends BaseCenterDialog {

    Unbinder unbinder;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.daoyong)
    public RadioButton daoyong;
    @BindView(R.id.seqing)
    public RadioButton seqing;
    @BindView(R.id.saorao)
    public RadioButton saorao;
    @BindView(R.id.qita)
    public RadioButton qita;
    @BindView(R.id.rg_reason)
    public RadioGroup rgReason;

    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.laji)
    public RadioButton laji;
    @BindView(R.id.sexbufu)
    public RadioButton sexbufu;

    /**
     * content holds the label of the checked reason, and userid, type and extraInfo come from the
     * constructor. All four start empty so that submitReport can detect missing values.
     */
    String content ="";
    String userid ="";
    String type ="";
    String extraInfo ="";



    private UserApi reporter = new UserApi();




    /**
     * With this constructor userid, type and extraInfo stay empty, so submitReport returns without
     * sending anything.
     */
    public AccusationDialog(){
        super();
    }

    public AccusationDialog(String userid,String type,String extraInfo){
        super();
        this.userid = userid;
        this.type = type;
        this.extraInfo = extraInfo;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this,view);

        // Commit starts unclickable. The listener below makes it clickable and switches it to the
        // pressed style when a reason is checked.
        commit.setClickable(false);
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                commit.setClickable(true);
                commit.setTextColor(getResources().getColor(R.color.white));
                commit.setBackgroundResource(R.drawable.bg_common_report_press);

                // Reads the checked id from the group. An id matching no case, such as -1 after
                // the group is cleared, leaves content unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.daoyong:
                        content = daoyong.getText().toString();
                        break;
                    case R.id.laji:
                        content = laji.getText().toString();
                        break;
                    case R.id.saorao:
                        content = saorao.getText().toString();
                        break;
                    case R.id.sexbufu:
                        content = sexbufu.getText().toString();
                        break;
                    case R.id.seqing:
                        content = seqing.getText().toString();
                        break;
                    case R.id.qita:
                        content = qita.getText().toString();
                        break;
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogaccusation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);

        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:

                submitReport(userid,type,extraInfo);


                // Dismisses whether or not submitReport actually sent a request. The callbacks
                // reference no views of this dialog.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void submitReport(String userid,String type,String extraInfo) {
        // Skips the request without any message if any of the four values is empty, for example
        // when no reason has been chosen yet and content is still empty.
        if (StringUtils.isEmpty(userid)
                || StringUtils.isEmpty(type)
                || StringUtils.isEmpty(extraInfo)
                || StringUtils.isEmpty(content)
                )
            return;

        reporter.submitFeedback( userid,type, extraInfo, content, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Both outcomes are shown as a toast: the returned data on success, the error
                // message on failure.
                ToastUtil.showToast(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
