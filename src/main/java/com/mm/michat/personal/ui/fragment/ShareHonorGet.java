/*
 * Shows a full-screen dialog that asks a chat partner to help light up an honor, displaying the
 * requester's avatar, nickname and honor image from a ShareHororInfo along with a text box and an
 * emoticon panel. On confirm, sendMsg sends a CustomMessage built from the share info through a
 * ChatSender created in the constructor for shareInfo.userid as a C2C conversation. Only when that
 * send succeeds does sendText send the typed text over the same sender, then dismiss the dialog
 * and finish the host activity. Emoticon taps insert text at the cursor, and a TextWatcher passes
 * each edit to a list of InputListeners and warns at the length limit.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.TextMessage;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ChatSender;
import unnamed.EmoticonItem;
import unnamed.EmoticonWatcherItem;
import unnamed.EmoticonLabel;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonPagerAdapter;
import unnamed.EmoticonInputListener;
import unnamed.EmoticonAdapterFactory;
import unnamed.KeyboardUtil;
import unnamed.InputListener;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class ShareHonorGet extends BaseCenterDialog {

    @BindView(R.id.iv_share_head) public CircleImageView iv_share_head;
    @BindView(R.id.iv_share_giftpic) public ImageView iv_share_giftpic;
    @BindView(R.id.tv_share_name) public TextView tv_share_name;
    @BindView(R.id.tv_share_content) public TextView tv_share_content;
    @BindView(R.id.edit_content) public EditText edit_content;
    @BindView(R.id.edit_emoji) public TextView edit_emoji;
    @BindView(R.id.view_epv) public EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.magic_indicator) public MagicIndicator magic_indicator;
    @BindView(R.id.layout_emoji) public RelativeLayout layout_emoji;
    Unbinder unbinder;
    /**
     * Listeners called on every text change of edit_content; setupEmoticons adds one
     * EmoticonWatcherItem.
     */
    List<InputListener> textWatchers;
    EmoticonPagerAdapter emoticonAdapter;

    /**
     * Handles emoticon panel events: a selection event binds the adapter to edit_content, while a
     * tapped emoticon has its text taken from EmoticonLabel.text or
     * EmoticonAdapterFactory.getContent and inserted into the box. Delete-position events insert
     * nothing.
     */
    EmoticonInputListener emoticonListener = new EmoticonInputListener() {
        @Override
        public void onInputEvent(Object emoticon, int position, boolean isSelect) {

            if (isSelect) {
                EmoticonAdapter.bindInput(edit_content);
            } else if (emoticon != null) {
                if (position == EmoticonItem.TYPE_DELETE) {
                    if (emoticon instanceof EmoticonAdapterFactory) {

                    }

                } else {
                    String content = null;

                    if (emoticon instanceof EmoticonLabel) {
                        content = ((EmoticonLabel) emoticon).text;
                    }
                    else if (emoticon instanceof EmoticonAdapterFactory) {
                        content = ((EmoticonAdapterFactory) emoticon).getContent();
                    }

                    // Null or empty content, including emoticons of any other type, is ignored so
                    // nothing is inserted.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // Inserting at the selection start places the text at the cursor: with
                    // "abcdef" and the cursor at 3, the result is "abc", the emoticon text, then
                    // "def".
                    int index = edit_content.getSelectionStart();
                    Editable editable = edit_content.getText();
                    editable.insert(index, content);
                }
            }
        }
    };
    /**
     * Threshold for the warning toast in afterTextChanged; the text itself is not shortened here.
     */
    private int maxMessageLength=50;
    private ShareHororInfo shareInfo;
    /**
     * Copied from shareInfo in the constructor and null when the no-argument constructor is used.
     */
    String userid,nickname,headurl,honorName,gifturl ;
    /**
     * Created only when userid is non-empty; shared by sendMsg and sendText.
     */
    private ChatSender messageSender;


    /**
     * Leaves shareInfo, the copied strings and messageSender null.
     */
    public ShareHonorGet() {

    }

    @SuppressLint("ValidFragment")
    public ShareHonorGet(ShareHororInfo shareInfo) {
        // shareInfo is read directly, so a null argument throws a NullPointerException here.
        this.shareInfo = shareInfo;
        this.userid=shareInfo.userid;
        this.nickname=shareInfo.nickname;
        this.headurl=shareInfo.headpho;
        this.honorName=shareInfo.honorname;
        this.gifturl=shareInfo.honorurl;
        if(!TextUtils.isEmpty(userid)){
            messageSender = new ChatSender(userid, TIMConversationType.C2C);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // A width ratio of 1.0 together with isFullScreen returning true makes the dialog cover
        // the screen.
        setWidthRatio(1.0D);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Both images fall back to head_default when loading fails.
        loadImage(iv_share_head,headurl);
        loadImage(iv_share_giftpic,gifturl);

        if (!TextUtils.isEmpty(nickname)) {
            tv_share_name.setText(nickname);
        }
        if (!TextUtils.isEmpty(honorName)) {
            tv_share_content.setText("请帮我点亮“"+honorName+"”勋章");
        }

        // Must follow the bind call above, since it uses mEmoticonsFuncView, magic_indicator and
        // edit_content.
        setupEmoticons();
    }

    private void loadImage(ImageView iv_share_giftpic, String gifturl) {
        Glide.with(getContext()).load(gifturl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_default).into(iv_share_giftpic);
    }

    private void setupEmoticons(){
        // The list is created lazily; each call adds another EmoticonWatcherItem and another
        // TextWatcher, so one call per bound view is expected.
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }

        EmoticonWatcherItem watchItem = new EmoticonWatcherItem();
        this.textWatchers.add(watchItem);

        this.emoticonAdapter = EmoticonAdapter.create(getContext(), emoticonListener);

        this.mEmoticonsFuncView.setAdapter(this.emoticonAdapter);

        ScaleCircleNavigator navigator = new ScaleCircleNavigator(getActivity());
        // Radii and spacing are converted from dp to pixels so the dots keep the same physical
        // size across screen densities.
        navigator.setMaxRadius(DensityUtil.dipToPx(getActivity(),3.0F));
        navigator.setMinRadius(DensityUtil.dipToPx(getActivity(),2.0F));
        navigator.setCircleSpacing(DensityUtil.dipToPx(getActivity(),5.0F));
        // One dot per adapter page, read once here, so later changes to the adapter do not update
        // the count.
        navigator.setCircleCount(emoticonAdapter.getCount());

        navigator.setNormalCircleColor(Color.parseColor("#666666"));
        navigator.setSelectedCircleColor(Color.parseColor("#cccccc"));

        navigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mEmoticonsFuncView.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(navigator);
        // Binding the indicator to the pager keeps the highlighted dot in step with swipes, while
        // the click listener above moves the pager when a dot is tapped.
        ViewPagerHelper.bind(magic_indicator, mEmoticonsFuncView);

        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (textWatchers == null) {
                    return;
                }

                for (InputListener item : textWatchers) {
                    item.onInputChanged(edit_content, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warning fires on every change while the length is at least 50, so typing the
                // 50th character shows it, and so does each later edit that leaves 50 or more.
                if (s.length() >= maxMessageLength) {
                    ToastUtils.showToast("最大消息长度" + maxMessageLength);
                }
            }
        });
    }

    //发送分享消息
    private void sendMsg() {
        try {
            // The custom message is built from the share info and then given the current user's
            // info, converted by MiChatActivity.toRequestParam.
            CustomMessage iMCustomMessage = new CustomMessage(shareInfo);

            if (iMCustomMessage != null && (null != iMCustomMessage)) {
                iMCustomMessage.setOtherUserInfoReqParam(MiChatActivity.toRequestParam(unnamed.UserSession.getUserInfo()));
                if(messageSender!=null){
                    // On success, sendText sends the typed text and closes the screen; on failure
                    // the dialog is only dismissed and the host activity stays open.
                    messageSender.sendMessage(iMCustomMessage, new LoadCallback<ChatMessage>() {
                        @Override
                        public void onSuccess(ChatMessage message) {
                            ToastUtils.showToast("发送成功");
                            sendText();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showToast("发送成功(1))");
                            dismiss();
                        }
                    });
                }else{
                    // Without a sender, nothing is sent and the dialog simply closes.
                    ToastUtils.showToast("发送成功(0)");

                    dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception while building or sending is only logged, and the dialog stays open.
            Logger.e("勋章分享消息发送失败");
        }
    }

    /**
     * Written by each sendText call with the trimmed text of edit_content.
     */
    String content;
    /**
     * Called only from the success callback in sendMsg, so messageSender is non-null here. The
     * text goes out with a null callback, so its result is not reported, and the dialog and its
     * activity are closed whether or not any text was entered.
     */
    private void sendText() {
        try {
            content = edit_content.getText().toString().trim();

        }catch (Exception e){
            // If the text cannot be read, content becomes empty, so no text message is sent but
            // the screen still closes.
            content = "";
        }
        try {
            // Text that is only whitespace trims to empty and is not sent.
            if (!TextUtils.isEmpty(content)) {
                try {
                    TextMessage textMessage = new TextMessage(content);

                    this.messageSender.sendMessage(textMessage, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
            getActivity().finish();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if initViews never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * click_ok starts sending, click_cancel closes without sending, and edit_emoji switches
     * between the emoticon panel and the soft keyboard.
     */
    @OnClick({R.id.click_ok, R.id.click_cancel,R.id.edit_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_ok:
                sendMsg();
                break;
            case R.id.click_cancel:
                dismiss();
                break;
            case R.id.edit_emoji:
                if(null!=layout_emoji){
                    // The panel and keyboard are swapped so only one is shown at a time, and the
                    // button icon is changed to show what the next tap will switch to: the face
                    // icon while typing, the keyboard icon while the panel is open.
                    if (layout_emoji.getVisibility() == View.VISIBLE) {
                        layout_emoji.setVisibility(View.GONE);
                        edit_emoji.setBackgroundResource(R.drawable.chat_face_icon);
                        KeyboardUtil.showKeyboard(edit_content);
                    } else {
                        layout_emoji.setVisibility(View.VISIBLE);
                        edit_emoji.setBackgroundResource(R.drawable.chat_keyboard_icon);
                        KeyboardUtil.hideKeyboard(edit_content);
                    }
                }
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_share_gethonor;
    }
}
