/*
 * Shows a centred sign-up dialog where the user picks a sex tile, ticks the user-agreement box and
 * may open an optional invitation-code field. bindView resets the tile and commit-button styling
 * and reads the agreement address from preferences. The checkbox listener and the tile clicks
 * recolour the commit button. The commit click checks the box and the chosen sex, then posts a
 * UserModels.RegisterInfo event on EventBus and closes the dialog. Nothing is sent from here
 * directly; subscribers to that event receive the sex, source tag and invitation code.
 */
package com.mm.michat.login.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.ActivityLauncher;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserModels;

/**
 * des:请选择你的性别
 */

@SuppressLint("ValidFragment")
public class ChooseSexDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.cb_hint)
    public CheckBox cbHint;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.progress)
    public ProgressBar progress;

    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.layout_choosesex)
    public RelativeLayout layoutChoosesex;
    @BindView(R.id.ll_choosesex)
    public LinearLayout llChoosesex;
    @BindView(R.id.layout_useagreement)
    public RelativeLayout layoutUseagreement;
    @BindView(R.id.tv_useagreement2)
    public TextView tvUseagreement2;

    @BindView(R.id.rl_man)
    public RelativeLayout rlMan;
    @BindView(R.id.rl_lady)
    public RelativeLayout rlLady;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;

    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;
    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;
    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;
    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;


    private String password;
    private boolean fromRegister = false;
    /**
     * Copied unchanged into the RegisterInfo event; it stays "" when the no-argument constructor
     * is used.
     */
    private String sourceTag = "";
    /**
     * Null until a tile is tapped: rl_man stores "1" and rl_lady stores "2". Commit refuses to
     * proceed while it is empty.
     */
    private String sex;
    /**
     * Holds the trimmed invitation text at commit time; an empty field is sent as "".
     */
    private String invite_num = "";
    Unbinder unbinder;
    /**
     * Filled from the common preferences in bindView; when it is empty, the agreement link uses a
     * fixed fallback address instead.
     */
    private String protocol_url="";

    public ChooseSexDialog() {
    }

    /**
     * Android rebuilds fragments through the no-argument constructor, so after recreation
     * fromRegister and sourceTag fall back to false and ""; the lint suppression on the class
     * covers this constructor.
     */
    public ChooseSexDialog(boolean fromRegister, String sourceTag) {
        this.fromRegister = fromRegister;
        this.sourceTag = sourceTag;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_choosesex;
    }

    @Override
    public void bindView(View v) {
        // Binds the annotated fields to the inflated view before any of them is touched below.
        unbinder = ButterKnife.bind(this, v);
        rlMan.setBackgroundResource(R.drawable.bg_choosesex_unselect);
        rlLady.setBackgroundResource(R.drawable.bg_choosesex_unselect);
        // The commit button starts grey (TextColorbf) with white text; onCheckedChanged and the
        // tile clicks recolour it later.
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        drawable.setColor(getResources().getColor(R.color.TextColorbf));
        rbCommit.setBackgroundResource(R.drawable.bg_commit);
        rbCommit.setTextColor(getResources().getColor(R.color.white));

        PreferenceHelper sharePref = new PreferenceHelper(PreferenceHelper.commonKey);
        protocol_url = sharePref.getString("protocol_url", "");


        // The box starts ticked, and the listener is attached only after this call, so this
        // initial tick does not run onCheckedChanged.
        cbHint.setChecked(true);

        cbHint.setOnCheckedChangeListener(this);

        // Tapping the invitation row toggles the code field and swaps the on and off tip icons, so
        // exactly one of the two icons shows at a time.
        layoutInvateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the root returned by the base class and keeps that Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is torn down; the bound fields must not
        // be used after this.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int redColor;
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        int grayColor = getResources().getColor(R.color.TextColorbf);
        // Only the agreement box is registered with this listener. Checked gives a
        // primary-coloured button with white text; unchecked gives DividerColor with
        // ButtonTextColorPrimary text, whatever the sex selection.
        switch (buttonView.getId()) {
            case R.id.cb_hint:
                if (isChecked) {
                    redColor = getResources().getColor(R.color.colorPrimary);
                    rbCommit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    redColor = getResources().getColor(R.color.DividerColor);
                    rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
                }

                drawable.setColor(redColor);
                rbCommit.setBackgroundResource(R.drawable.bg_commit);
                break;

        }

    }

    @OnClick({R.id.iv_back, R.id.rb_commit, R.id.rl_man, R.id.rl_lady, R.id.tv_useagreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();

                break;
            case R.id.rb_commit:
                // Checks the agreement box first and the sex second, showing a toast and returning
                // on the first that fails; for example, an unticked box with a sex chosen only
                // prompts for the agreement.
                if (!cbHint.isChecked()) {
                    ToastUtil.showToast("请先确认用户协议");
                    return;
                } else {

                    if (StringUtils.isEmpty(sex)) {
                        ToastUtil.showToast("请选择您的用户性别");
                        return;
                    }
                    // Clicking is disabled before the event is posted, so a second tap cannot post
                    // a second RegisterInfo; the dialog is dismissed right after.
                    rbCommit.setClickable(false);
                    invite_num = etInvieationcode.getText().toString().trim();

                    if (StringUtils.isEmpty(invite_num)) {
                        invite_num = "";
                    }


                    // Carries the sex, sourceTag and invitation code to whatever subscribes to
                    // RegisterInfo on the default bus.
                    EventBus.getDefault().post(new UserModels.RegisterInfo(sex, sourceTag, invite_num));
                    dismiss();
                }

                break;
            case R.id.rl_man:
                // Selecting a tile highlights it and resets the other, so only the last tapped sex
                // is shown and stored; the button is recoloured only while the agreement box is
                // ticked.
                rlMan.setBackgroundResource(R.drawable.bg_choosesex_selected);
                rlLady.setBackgroundResource(R.drawable.bg_choosesex_unselect);
                sex = "1";
                if (cbHint.isChecked()) {
                    GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
                    int redColor = getResources().getColor(R.color.colorPrimary);
                    drawable.setColor(redColor);
                    rbCommit.setBackgroundResource(R.drawable.bg_commit);
                    rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));

                }

                break;
            case R.id.rl_lady:
                rlMan.setBackgroundResource(R.drawable.bg_choosesex_unselect);
                rlLady.setBackgroundResource(R.drawable.bg_choosesex_selected);
                sex = "2";
                if (cbHint.isChecked()) {
                    GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
                    int redColor = getResources().getColor(R.color.colorPrimary);
                    drawable.setColor(redColor);
                    rbCommit.setBackgroundResource(R.drawable.bg_commit);
                    rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));

                }

                break;
            case R.id.tv_useagreement2:
                if (!StringUtils.isEmpty(protocol_url)) {
                    // Opens the agreement page in a web screen titled as the user agreement, using
                    // the stored address when present and the fixed fallback otherwise.
                    ActivityLauncher.openWeb(null, "用户协议", protocol_url, getContext(), "");
                } else {
                    ActivityLauncher.openWeb(null, "用户协议", "http://api.chatapp.example:8009/views/clientpage/regiter_protocol.php", getContext(), "");
                }

                break;
        }
    }
}
