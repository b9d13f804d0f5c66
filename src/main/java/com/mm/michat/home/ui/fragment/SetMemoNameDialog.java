/*
 * Centered dialog for setting a memo name for another user. It shows the user's nickname and
 * avatar, takes the new name in an EditText capped by a byte-length filter, and sends it with
 * UserApi.setMemoName. bindView binds the views, fills them from the constructor fields and
 * installs the filter. It also adds a watcher that toggles the clear icon, then focuses the field
 * and opens the keyboard. A successful save posts a NicknameChangedEvent, and each outcome is
 * reported by a toast.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.io.UnsupportedEncodingException;

import unnamed.UserApi;
import unnamed.LoadCallback;
import unnamed.NicknameChangedEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class SetMemoNameDialog extends BaseCenterDialog {
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.et_memoname)
    public EditText etMemoname;
    @BindView(R.id.rb_cancle)
    public RoundButton rbCancle;
    @BindView(R.id.rb_clean)
    public RoundButton rbClean;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    @BindView(R.id.ll_setmemoname)
    public LinearLayout llSetmemoname;
    Unbinder unbinder;

    String headpho;
    String nickname;
    String userid;
    Context mContext;
    InputFilter memoNameFilter = new InputFilter() {
        // Example: with seven Chinese characters already typed (14 bytes), pasting "abc" gives 14
        // - 0 + 3 = 17, which is over 16, so none of the paste is kept. Typing "a" alone gives 15
        // and is accepted.
        public CharSequence filter(CharSequence arg0, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
            try {
                // The limit is 16 bytes in GB18030 across the existing text without the replaced
                // range plus the insert, so about eight Chinese characters or sixteen ASCII
                // letters. A change that would go past it is rejected whole.
                if (arg3.toString().getBytes("GB18030").length - arg3.subSequence(arg4, arg5).toString().getBytes("GB18030").length + arg0.toString().getBytes("GB18030").length > 16) {
                    return "";
                }
                return arg0;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If GB18030 is unsupported, the input is rejected as well.
            return "";
        }
    };

    /**
     * Supplies userid, avatar URL, nickname and the context Glide loads with. The empty
     * constructor leaves all of them null.
     */
    public SetMemoNameDialog(String userid, String headpho, String nickname, Context context) {
        this.userid = userid;
        this.headpho = headpho;
        this.nickname = nickname;
        this.mContext = context;
    }

    public SetMemoNameDialog() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_setmemoname;
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard. The
     * null check covers calls made before the views are bound or after they are unbound.
     */
    public void focusInput() {
        if (etMemoname != null) {
            etMemoname.setFocusable(true);
            etMemoname.setFocusableInTouchMode(true);
            etMemoname.requestFocus();
            InputMethodManager imm = (InputMethodManager) etMemoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMemoname, 0);
        }
    }

    @Override
    public void bindView(View view) {

        unbinder = ButterKnife.bind(this, view);
        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }

        if (!StringUtils.isEmpty(headpho)) {
            // The avatar loads at high priority, skips the memory cache and keeps the source on
            // disk, with a default drawable on error. It uses the context given to the
            // constructor.
            Glide.with(mContext)
                    .load(headpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.shanlian_default)
                    .into(ivHeadpho);
        }

        etMemoname.setFilters(new InputFilter[]{memoNameFilter});
        etMemoname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text, and each change resets the
                // text colour to black.
                if (TextUtils.isEmpty(etMemoname.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etMemoname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        focusInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_clean, R.id.rb_commit, R.id.rb_cancle, R.id.rb_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Empties the field and sets a hint. The watcher then hides the clear icon.
                etMemoname.setText("");
                etMemoname.setHint("清除备注名后显示对方昵称哦~");



                break;
            case R.id.rb_cancle:
                dismiss();

                break;
            case R.id.rb_clean:

                break;
            case R.id.rb_commit:

                Editable memonameEdit = etMemoname.getText();
                // The trimmed text is sent even when it is empty.
                final String memoName = memonameEdit.toString().trim();

                UserApi userApi = new UserApi();
                userApi.setMemoName(userid, memoName, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String memoName) {
                        ToastUtil.show("设置成功");

                            EventBus.getDefault().post(new NicknameChangedEvent(memoName));

                        dismiss();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                        // Every failure shows the same generic toast; the error code and msg are
                        // not used.
                        ToastUtil.show("失败了~请稍后再试吧");
                        dismiss();
                    }
                });


                break;
        }
    }


}
