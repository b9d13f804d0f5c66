package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserUpgradeEntity;

import butterknife.OnClick;
import unnamed.DeepLinkRouter;

/**
 * Tells the user of a level upgrade ("data"): its title and text, and up to three buttons
 * (negative, middle "go upgrade", positive), each opening its short link if it has one and
 * closing the dialog. A button without a name stays hidden.
 */
public class UserUpgradeDialog extends BaseDialogFragment {
    public ImageView iv_bg;
    public TextView tv_title;
    public TextView tv_next_grade;
    public TextView tv_check;
    public TextView tv_sure;
    public TextView tv_go_upgrade;
    public View view_go_upgrade;

    private UserUpgradeEntity data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CenterDialogs.setUp(getDialog());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_upgrade;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (data == null) {
            return;
        }
        tv_title.setText(data.hintTitle);
        tv_next_grade.setText(data.hintContent);
        showButton(tv_check, data.negativeName);
        showButton(tv_sure, data.positiveName);
        showButton(tv_go_upgrade, data.middleName);
        view_go_upgrade.setVisibility(tv_go_upgrade.getVisibility());
    }

    private static void showButton(TextView button, String name) {
        button.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        button.setText(name);
    }

    @OnClick({R.id.tv_check, R.id.tv_sure, R.id.tv_go_upgrade})
    public void onViewClick(View view) {
        String link = null;
        if (data != null) {
            switch (view.getId()) {
                case R.id.tv_check:
                    link = data.negativeShortLink;
                    break;
                case R.id.tv_sure:
                    link = data.positiveShortLink;
                    break;
                case R.id.tv_go_upgrade:
                    link = data.middleShortLink;
                    break;
                default:
                    break;
            }
        }
        dismiss();
        if (!TextUtils.isEmpty(link) && getActivity() != null) {
            DeepLinkRouter.handleUri(link, getActivity());
        }
    }
}
