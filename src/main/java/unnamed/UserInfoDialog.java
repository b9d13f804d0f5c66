package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.ui.AdminNameListActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet showing one user's profile in a live room, with actions to send a gift or chat,
 * @-mention, message privately, report or manage.
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView txt_report_or_manager, tv_identity, tv_name, tv_sign, privateMsgText, sendGiftText, aiTeText;
    private RoundButton rb_man, rb_lady, rb_height, rb_area;
    private CircleImageView cir_head;
    private ImageView img_report;
    private LinearLayout ll_bottom, layout_report, ll_identity;
    private String head, user_id, anchor_id, room_id, name, sex;
    private int is_friend, is_housekeeper;
    /**
     * fromHome is set once in initView; when true it hides the @ action and forces is_friend to 1.
     */
    private boolean isManager, fromHome = false;
    private ConfirmListener listener;

    /**
     * user_id is the profile to show; anchor_id and room_id are passed to the info request, and
     * anchor_id also decides the identity tag.
     */
    public UserInfoDialog(Context context, int themeResId, String user_id, String anchor_id, String room_id) {
        super(context, themeResId);
        this.mContext = context;
        this.user_id = user_id;
        this.anchor_id = anchor_id;
        this.room_id = room_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against the dialog context keeps the dialog theme for the layout.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_info, null);
        setContentView(inflate);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
        }
        // initView must run before either branch below, because both write into the views it looks
        // up.
        setCanceledOnTouchOutside(true);
        initView();
        // For the signed-in user, local session data is used instead of a request, and is_friend =
        // 1 so the gift button acts as chat.
        if (UserSession.getUserid().equals(user_id)) {
            bindSelfInfo();
            is_friend = 1;
        } else loadUserInfo();
    }

    private void bindSelfInfo() {
        LiveDialogHelper.loadImageWithPlaceholder(UserSession.getHeadpho(), cir_head, UserSession.getSex());
        tv_name.setText(UserSession.getNickname());
        tv_sign.setText(UserSession.getSignature());
        ll_bottom.setVisibility(View.GONE);
        bindUserTags(UserSession.getSex(), UserSession.getAge(), UserSession.getHeight(), UserSession.getArea());
        // A user looking at their own card while the live room is suspended gets the admin list
        // entry; otherwise the report row is hidden.
        if (LiveConstants.isLiveSuspended) {
            isManager = true;
            txt_report_or_manager.setText("管理员名单");
            img_report.setImageResource(R.drawable.live_win_management_icon);
        } else {
            layout_report.setVisibility(View.GONE);
        }
    }

    private void initView() {
        if (mContext instanceof HomeActivity)
            fromHome = true;
        layout_report = findViewById(R.id.layout_report);
        txt_report_or_manager = findViewById(R.id.txt_report_or_manager);
        img_report = findViewById(R.id.img_report);
        cir_head = findViewById(R.id.cir_head);
        tv_identity = findViewById(R.id.tv_identity);
        ll_identity = findViewById(R.id.ll_identity);
        tv_name = findViewById(cn.smssdk.gui.R.id.tv_name);
        rb_man = findViewById(R.id.rb_man);
        rb_lady = findViewById(R.id.rb_lady);
        rb_height = findViewById(R.id.rb_height);
        rb_area = findViewById(R.id.rb_area);
        tv_sign = findViewById(R.id.tv_sign);
        aiTeText = findViewById(R.id.tv_ai_te);
        privateMsgText = findViewById(R.id.tv_private_msg);
        sendGiftText = findViewById(R.id.tv_send_gift);
        ll_bottom = findViewById(R.id.ll_bottom);
        // The @ action is hidden while the live room is suspended or when opened from
        // HomeActivity.
        if (LiveConstants.isLiveSuspended || fromHome) {
            aiTeText.setVisibility(View.GONE);
        } else aiTeText.setText("@Ta");
        sendGiftText.setOnClickListener(this);
        aiTeText.setOnClickListener(this);
        privateMsgText.setOnClickListener(this);
        layout_report.setOnClickListener(this);
        cir_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first and posts a click event before acting on the view.
        dismiss();
        EventBus.getDefault().post(new RoomMessageData("click_user_dialog_item"));
        switch (v.getId()) {
            case R.id.cir_head:
                // The last argument is true only when the viewed user is not a friend.
                IntentNavigator.openUserInfoWithFlags(getContext(), user_id, true, is_friend == 0);
                break;
            case R.id.tv_send_gift:
                // Non-friends get a gift event that opens the gift-to-befriend flow; friends open
                // a direct chat.
                if (is_friend == 0) {
                    EventMessage eventMessage = new EventMessage(EventMessage.SEND_GIFT_TO_CHAT);
                    eventMessage.setTargetUserId(user_id);
                    eventMessage.setHeadUrl(head);
                    eventMessage.setUserName(name);
                    eventMessage.setSex(sex);
                    EventBus.getDefault().post(eventMessage);
                } else {
                    OtherUserInfoReqParam item = new OtherUserInfoReqParam();
                    item.userid =user_id;
                    ChatManager.getInstance().prepareChat(item.userid, null);
                    // This cast assumes the dialog was built with an Activity context.
                    ChatLauncher.startChat((Activity) mContext, item);
                    UmengReporter.getInstance().reportEvent("chat");
                }
                break;
            case R.id.tv_ai_te:
                RoomMessageData messageData = new RoomMessageData("show_ai_te");
                messageData.setNick_name(tv_name.getText().toString());
                EventBus.getDefault().post(messageData);
                break;
            case R.id.tv_private_msg:
                EventBus.getDefault().post(new RoomMessageData("open_private_msg"));
                break;
            case R.id.layout_report:
                // Opening the admin list returns early, so the report and manage logic below is
                // skipped.
                if (LiveConstants.isLiveSuspended && user_id.equals(UserSession.getUserid())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("blind", true);
                    Intent intent = new Intent(getContext(), AdminNameListActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                    return;
                }
                if (!isManager) {
                    IntentNavigator.openReport(getContext(), user_id);
                } else {
                    // is_housekeeper is sent as text, for example 1 becomes "1".
                    EventMessage eventMessage = new EventMessage(EventMessage.SHOW_MANAGER, user_id, name, is_housekeeper + "");
                    EventBus.getDefault().post(eventMessage);
                }
                break;
            // No view set up in initView has this id, so this case runs only if some other code
            // routes such a click here.
            case R.id.rb_sure:
                if (listener != null)
                    listener.onConfirm();
                break;

        }
    }


    /**
     * Fills the card from the server. The result is applied only when errno is 0, and failures
     * leave the layout defaults showing.
     */
    private void loadUserInfo() {
        AnchorVerifyManager.getInstance().getUserInfo(room_id, anchor_id, user_id, new ResultCallback<LiveCheckUserInfoEntity>(){

            @Override
            public void onSuccess(LiveCheckUserInfoEntity result) {
                try {
                    if (result != null && result.getErrno() == 0) {
                        LiveCheckUserInfoEntity.DataBean bean = result.getData();
                        name = bean.getNickname();
                        head = bean.getHeadpho();
                        sex = bean.getSex();
                        tv_name.setText(name);
                        String signatureStr = bean.getMemotext();
                        if (TextUtils.isEmpty(signatureStr)) {
                            // An empty signature is replaced with a fixed fallback line.
                            signatureStr = "这家伙有点懒，啥也不说~~";
                        }
                        tv_sign.setText(signatureStr);
                        bindUserTags(bean.getSex(), bean.getAge(), bean.getHeight(), bean.getArea());
                        LiveDialogHelper.loadImageWithPlaceholder(head, cir_head, sex);
                        is_friend = bean.getIs_friend();
                        // Opening from HomeActivity overrides the server's friend flag, so the
                        // gift button always reads as chat there.
                        if (fromHome) {
                            is_friend = 1;
                        }
                        if (is_friend == 0) {
                            sendGiftText.setText("送礼物加好友");
                        } else {
                            sendGiftText.setText("私聊");
                        }
                        boolean cancel_manager = bean.getCancel_manager();
                        is_housekeeper = bean.getIs_housekeeper();
                        // While suspended, every user gets the manage action. Otherwise only a
                        // housekeeper viewer looking at someone who is not the anchor gets it, and
                        // only if the target is not a housekeeper too.
                        if (LiveConstants.isLiveSuspended) {
                            isManager = true;
                        } else if (RoomFragmentK1.isHousekeeper && !user_id.equals(LiveConstants.liveListInfo.anchor))
                            isManager = is_housekeeper != 1;
                        else isManager = false;

                        // cancel_manager overrides every branch above.
                        if (cancel_manager)
                            isManager = false;
                        if (isManager) {
                            txt_report_or_manager.setText("管理");
                            img_report.setImageResource(R.drawable.live_win_management_icon);
                        } else {
                            txt_report_or_manager.setText("举报");
                            img_report.setImageResource(R.drawable.live_win_report_icon);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Only gender "2" shows the lady badge; any other value, including null, shows the man badge.
     */
    private void bindUserTags(String gender, String age, String height, String area) {
        if ("2".equals(gender)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(getContext(), rb_lady, age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(getContext(), rb_man, age, 0, 0, 0, 0);
        }
        // Height and area tags are only ever made visible here, never hidden, so their layout
        // defaults apply when the values are empty.
        if (!TextUtils.isEmpty(height)) {
            rb_height.setVisibility(View.VISIBLE);
            rb_height.setText(height + "cm");
        }
        if (!TextUtils.isEmpty(area)) {
            rb_area.setVisibility(View.VISIBLE);
            rb_area.setText(area);
        }
        // The identity tag is bound only when the shown user is the anchor. Throws if anchor_id is
        // null.
        if (anchor_id.equals(user_id)) {
            LiveDialogHelper.bindMatchmakerTag(gender, tv_identity, ll_identity);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
