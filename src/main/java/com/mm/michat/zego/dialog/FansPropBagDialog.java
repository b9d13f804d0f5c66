package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

import butterknife.OnClick;

/**
 * Tells a fan which gift a fan prop bag held ("gift_img", "gift_name", "gift_count"); the
 * button closes it.
 */
public class FansPropBagDialog extends BaseDialogFragment {
    public ImageView iv_gif;
    public TextView tv_gif;
    public TextView tv_describe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CenterDialogs.setUp(getDialog());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prop_bag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Glide.with(getContext()).load(args.getString("gift_img")).into(iv_gif);
            tv_gif.setText(args.getString("gift_name", "") + " x" + args.getString("gift_count", ""));
            tv_describe.setText(args.getString("gift_name", ""));
        }
    }

    @OnClick({R.id.rb_sure})
    public void onViewClick(View view) {
        dismiss();
    }
}
