package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.OpenLiveBoxEntity;

import java.util.ArrayList;

/**
 * The gifts won from a challenge box ("box_gift"), one row each with its picture, name and
 * count; the button closes it.
 */
public class ChallengeGiftDialog extends BaseDialogFragment {
    public LinearLayout ll_content;
    public RoundButton rb_sure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CenterDialogs.setUp(getDialog());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_challenge_gift;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ArrayList<OpenLiveBoxEntity.DataBean> gifts = args == null ? null : args.<OpenLiveBoxEntity.DataBean>getParcelableArrayList("box_gift");
        if (gifts != null) {
            for (OpenLiveBoxEntity.DataBean gift : gifts) {
                BuyFirstPunchDialog.addGiftRow(ll_content, gift.getUrl(), gift.getName(), gift.getNum());
            }
        }
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
