/*
 * Centered dialog that asks to end an intimacy relation with one user and, after a second
 * confirmation, sends the request through UserApi. The relation data comes in through the
 * constructor and becomes an HTML-styled message in bindView. The close button dismisses the
 * dialog. The relieve button opens an AlertDialogBuilder, whose confirm button starts the request
 * and whose cancel button closes this dialog. The request's callbacks post events or route a deep
 * link, show a toast and dismiss.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.AlertDialogBuilder;
import unnamed.UserApi;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.FollowEvent;
import unnamed.PersonalRefreshEvent;
import unnamed.UserInfo2;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class RelieveFriendlyDialog extends BaseCenterDialog {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_relieve)
    public TextView tvRelieve;
    @BindView(R.id.rb_relieve)
    public RoundButton rbRelieve;
    Unbinder unbinder;
    /**
     * 亲密关系用户信息
     */
    UserInfo2 friendRelation;

    /**
     * Leaves friendRelation null. bindView reads its fields, so a dialog that is shown needs the
     * UserInfo2 constructor.
     */
    public RelieveFriendlyDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_relievefriendly;
    }

    public RelieveFriendlyDialog(UserInfo2 userInfo2) {
        this.friendRelation = userInfo2;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Nickname, relation title and coin cost are wrapped in coloured font tags and rendered
        // with Html.fromHtml. The currency name comes from MiChatApplication.goldName.
        String infos = "解除与“<font color='#ffce21'>" + friendRelation.nickname + "</font>”之间的“<font color='#ffce21'>"
                + friendRelation.friendtitle + "</font>”关系,需要“<font color='#ffce21'>"
                + friendRelation.goldcoin + "</font>”个" + MiChatApplication.goldName;

        tvRelieve.setText(Html.fromHtml(infos));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.rb_relieve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_relieve:

                AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).builder();
                builder.setMsg("确认和她解除关系？");
                builder.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserApi userApi = new UserApi();
                        // The confirmed request sends only the friend's userid.
                        userApi.fetchVerifyUrl(friendRelation.userid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String uri) {
                                // On success, a FollowEvent with "all" and a PersonalRefreshEvent
                                // are posted on the EventBus, and the returned string is shown as
                                // the toast text.
                                EventBus.getDefault().post(new FollowEvent("all"));
                                EventBus.getDefault().post(new PersonalRefreshEvent());
                                ToastUtil.show(uri);
                                dismiss();

                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // Code 502 is handled as a low balance. The toast names the
                                // currency, and msg is passed to DeepLinkRouter.handleUri as a
                                // link. The application is used as the context when the dialog is
                                // already detached.
                                if (errorCode == 502) {
                                    ToastUtil.show(MiChatApplication.goldName+"余额不足");
                                    if (getContext() != null) {
                                        DeepLinkRouter.handleUri(msg, getContext());
                                    } else {
                                        DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance());
                                    }

                                } else {
                                    ToastUtil.show(msg);
                                }
                                dismiss();
                            }
                        });

                    }
                });
                builder.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // View.OnClickListener has no dismiss method, so this call closes the
                        // relieve dialog itself.
                        dismiss();

                    }
                });
                builder.show();
                break;
        }
    }
}
