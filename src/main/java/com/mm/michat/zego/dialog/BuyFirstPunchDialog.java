package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.LiveActivityEntity;

import java.util.ArrayList;


/**
 * Shown after the first recharge: the gifts it brought ("box_gift"), one row each with picture,
 * name and count; the button closes it.
 */
public class BuyFirstPunchDialog extends BaseDialogFragment {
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
        return R.layout.dialog_buy_first_punch;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ArrayList<LiveActivityEntity.FirstPunchListBean> gifts = args == null ? null : args.<LiveActivityEntity.FirstPunchListBean>getParcelableArrayList("box_gift");
        if (gifts != null) {
            for (LiveActivityEntity.FirstPunchListBean gift : gifts) {
                addGiftRow(ll_content, gift.getUrl(), gift.getName(), gift.getNum());
            }
        }
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Adds a gift row (picture, then "name x count") to a list. */
    static void addGiftRow(LinearLayout parent, String imageUrl, String name, String count) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * density);
        row.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (40 * density);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        Glide.with(parent.getContext()).load(imageUrl).into(image);
        TextView text = new TextView(parent.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(pad, 0, 0, 0);
        text.setText((name == null ? "" : name) + (count == null || count.isEmpty() ? "" : " x" + count));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        parent.addView(row);
    }
}
