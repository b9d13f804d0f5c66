/*
 * Chat message row that shows either a greeting card or a user profile card, chosen for each
 * message. The constructor looks up only one layout's views, according to isSelf. bindMessage
 * recomputes isSelf from msgType, parses the message's desrc JSON into OtherUserInfoReqParam, and
 * routes it to bindAdContent or bindUserInfo. bindAdContent fills an image, a top text and up to
 * three tappable lines; bindUserInfo fills the avatar, name, sex badge, verification, live state
 * and signature. Taps are reported to messageClickListener, with desrc or sourceUrl set on the
 * message to tell which part was tapped. Any exception thrown while binding is caught and only
 * printed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * 用户信息
 */
public class UserCardHolder<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener{
    protected CircleImageView headImage;//头像
    protected TextView tvName; //用户名
    protected RoundButton rb_lady;//为女性
    protected RoundButton rb_man;//为男性
    protected ImageView iv_verified; //是否认证
    protected TextView tvSign; //用户签名
    protected LinearLayout rootLayout;
    protected LinearLayout ll_ladyverify;//女性的认证标识布局
    protected RelativeLayout headLayout;//头像布局

    protected TextView tvTop;
    protected TextView tvBottom;
    private String TAG = UserCardHolder.class.getCanonicalName();


    protected ImageView iv_img ;
    protected TextView tvTopText; //顶部文字
    protected TextView tvContent1; //文字1
    protected TextView tvContent2; //文字2
    protected CircleImageView iv_mask;
    protected TextView tv_live;
    protected LinearLayout ll_header;//头像布局
    protected SLoadingIndicatorView music_move1,music_move2;

    protected TextView tvContent3; //文字3

    protected boolean isLoaded = false;
    /**
     * Set by the constructor to choose which views to look up, then overwritten by every
     * bindMessage from the message's msgType.
     */
    protected boolean isSelf;

    @Override
    public void bind(Object model) {
        // The cast erases to ImMessage, so a model of another type throws here, outside
        // bindMessage's catch.
        bindMessage((MESSAGE) model);
    }


    public UserCardHolder(View itemView, boolean isSelf) {
        super(itemView);

        this.isSelf = isSelf;

        // Only the chosen layout's views are looked up and the other group stays null. For that
        // reason, bindMessage must compute the same isSelf for this holder.
        if (isSelf){
            iv_img = itemView.findViewById(R.id.iv_img) ;
            tvTopText = itemView.findViewById(R.id.tv_top) ;
            tvContent1 = itemView.findViewById(R.id.tv_1) ;
            tvContent2 = itemView.findViewById(R.id.tv_2) ;
            tvContent3 = itemView.findViewById(R.id.tv_3) ;

        }else {
            headLayout = itemView.findViewById(R.id.rl_head);
            headImage = itemView.findViewById(R.id.cirheadpho);
            tvName = itemView.findViewById(R.id.tv_nichen);
            rb_lady = itemView.findViewById(R.id.rb_lady);
            rb_man = itemView.findViewById(R.id.rb_man);
            iv_verified = itemView.findViewById(R.id.iv_verified);
            tvSign = itemView.findViewById(R.id.tv_sign);
            ll_ladyverify = itemView.findViewById(R.id.ll_ladyverify);
            ll_header = itemView.findViewById(R.id.ll_header);
            iv_mask = itemView.findViewById(R.id.iv_mask);
            music_move1 = itemView.findViewById(R.id.music_move1);
            music_move2 = itemView.findViewById(R.id.music_move2);
            tv_live = itemView.findViewById(R.id.tv_live);

        }
    }

    /**
     * The tap listener copies the line's current text into message.desrc before it reports the
     * message, so the receiver sees which greeting line was picked. The report is made only when
     * clickListener is non-null.
     */
    private void onClick(final TextView textView, final MESSAGE message) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    message.desrc = textView.getText().toString();
                    messageClickListener.onMessageClick(message);
                }

            }
        });
    }

    public void bindMessage(final MESSAGE message) {
        try {
            // msgType above zero selects the greeting card; zero or below selects the profile
            // card.
            isSelf = message.msgType > 0;

            Log.i(TAG, "message.getDesrc() = " + message.getDesrc()) ;


            if (isSelf){
                // An empty desrc skips parsing, so the card's views keep their previous content.
                if (!TextUtils.isEmpty(message.getDesrc())) {
                    bindAdContent(JsonUtil.fromJson(message.getDesrc(), OtherUserInfoReqParam.class));
                }

                // All three lines get listeners on every bind, whether or not they are visible.
                onClick(tvContent1, message);
                onClick(tvContent2, message);
                onClick(tvContent3, message);

            }else{
                if (!TextUtils.isEmpty(message.getDesrc())) {
                    bindUserInfo(JsonUtil.fromJson(message.getDesrc(), OtherUserInfoReqParam.class));
                }



                // Summary "0" reports head taps unchanged. With any other summary, the header row
                // tags the message with sourceUrl "0" and the head layout tags it with "1" before
                // reporting. A null summary throws here and ends in the catch below.
                if (message.getSummary().equals("0")){
                    headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (messageClickListener != null ) {
                                messageClickListener.onMessageClick(message);
                            }
                        }
                    });
                    ll_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (messageClickListener != null ) {
                                messageClickListener.onMessageClick(message);
                            }
                        }
                    });
                }else {
                    ll_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (messageClickListener != null ) {
                                message.sourceUrl = "0";
                                messageClickListener.onMessageClick(message);
                            }
                        }
                    });
                    headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (messageClickListener != null ) {
                                message.sourceUrl = "1";
                                messageClickListener.onMessageClick(message);
                            }
                        }
                    });
                }
            }


        } catch (Exception e) {
            // Views updated before the exception keep their new values, and the rest keep their
            // old ones.
            e.printStackTrace();
        }
    }

    @Override
    public void applyStyle(BubbleStyle bubbleStyle) {
        if (isSelf) {

        } else {

        }

    }

    /**
     * A null parse result leaves the whole greeting card unchanged.
     */
    private void bindAdContent(OtherUserInfoReqParam userInfo){
        if (userInfo != null){
            // With no image URL the image is cleared, so an earlier card's picture does not stay.
            // A failed load shows the hello drawable instead.
            if (!StringUtils.isEmpty(userInfo.qrm_img)){
                Glide
                        .with(iv_img.getContext())
                        .load(userInfo.qrm_img)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.shanlian_msg_hello)
                        .into(iv_img);
            } else {
                iv_img.setImageDrawable(null);
            }

            // An empty top text falls back to the fixed greeting prompt.
            if (!StringUtils.isEmpty(userInfo.qrm_top)){
                tvTopText.setText(userInfo.qrm_top);
            }else {
                tvTopText.setText("试一试给ta打个招呼吧");
            }

            // Once qrm_content has any entries, each of the three lines is shown and filled only
            // if it has a matching entry, and hidden otherwise. A null list lands in the catch,
            // and the lines keep their previous state.
            try {
                if (userInfo.qrm_content.size() > 0){
                    int size = userInfo.qrm_content.size();
                    tvContent1.setVisibility(View.VISIBLE);
                    tvContent2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                    tvContent3.setVisibility(size > 2 ? View.VISIBLE : View.GONE);

                    tvContent1.setText(""+ userInfo.qrm_content.get(0));
                    tvContent2.setText(size > 1 ? ""+ userInfo.qrm_content.get(1) : "");
                    tvContent3.setText(size > 2 ? ""+ userInfo.qrm_content.get(2) : "");
                }

            }catch (Exception e){

            }
        }
    }



    /**
     * A null input leaves the card unchanged. refreshUserInfo also reaches this method to update a
     * card already on screen.
     */
    private void bindUserInfo(OtherUserInfoReqParam userInfo) {

        if (userInfo != null) {
            // Without a head photo, the default avatar for the user's sex is loaded; the same
            // default is the error image when the URL load fails.
            if (!StringUtils.isEmpty(userInfo.headpho)) {
                Glide
                        .with(headImage.getContext())
                        .load(userInfo.headpho)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                        .into(headImage);
            } else {
                Glide
                        .with(headImage.getContext())
                        .load(ChatHelpers.getDefaultAvatar(userInfo.sex))
                        .into(headImage);
            }

            if (!StringUtils.isEmpty(userInfo.nickname)) {
                tvName.setText(userInfo.nickname);
            } else {
                tvName.setText(userInfo.usernum);
            }

            // An empty sex skips the verification and badge updates, so those views keep their
            // earlier state.
            if (!StringUtils.isEmpty(userInfo.sex)) {
                ChatHelpers.updateVisibility(userInfo.verify, userInfo.sex.equals("2"), iv_verified, ll_ladyverify);

                if (userInfo.sex.equals("2")) {
                    // For sex "2", rb_lady is hidden only when verify is "4"; an empty verify or
                    // any other value shows it. For example, verify "1" shows rb_lady and verify
                    // "4" hides it.
                    int first_audio_free = StringUtils.isEmpty(userInfo.verify) ?  View.VISIBLE : (userInfo.verify.equals("4") ? View.GONE : View.VISIBLE);
                    rb_lady.setVisibility(first_audio_free);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, userInfo.age, 0, 0, 0, 0);

                } else {
                    // Any sex other than "2" shows only rb_man, with the age as its badge text.
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_man.getContext(),rb_man, userInfo.age, 0, 0, 0, 0);
                }
            }

            // Statuses "2" and "3" share one label and "1" has its own. Other values keep the
            // earlier label, including a null live_status.
            if ("3".equals(userInfo.live_status)){
                tv_live.setText("视频相亲");
            }else if ("2".equals(userInfo.live_status)){
                tv_live.setText("视频相亲");
            }else if ("1".equals(userInfo.live_status)){
                tv_live.setText("视频直播");
            }

            //直播状态
            if (TextUtils.isEmpty(userInfo.live_status) || "0".equals(userInfo.live_status)) {
                // Empty or "0" means not live, so the label, the mask and both animation views are
                // hidden together. Any other value shows all four, even a value that set no label
                // above.
                tv_live.setVisibility(View.GONE);
                iv_mask.setVisibility(View.GONE);
                music_move1.setVisibility(View.GONE);
                music_move2.setVisibility(View.GONE);
            } else {
                tv_live.setVisibility(View.VISIBLE);
                iv_mask.setVisibility(View.VISIBLE);
                music_move1.setVisibility(View.VISIBLE);
                music_move2.setVisibility(View.VISIBLE);
            }

            // An empty signature falls back to the fixed placeholder text.
            if (!StringUtils.isEmpty(userInfo.memotext)) {
                tvSign.setText(userInfo.memotext);
            }else {
                tvSign.setText("这个人很懒，什么都没有留下~");
            }
        }


    }


    /**
     * Returns null for a holder built with isSelf true, because that layout's head view is never
     * looked up.
     */
    public CircleImageView getHeadImage() {
        return headImage;
    }


    /**
     * Rebinds only the profile views from fresh data; click listeners and the message are left
     * untouched.
     */
    public void refreshUserInfo(OtherUserInfoReqParam userInfo){
        bindUserInfo(userInfo);
    }

    /**
     * Text that already contains an HTML anchor is set as it is; other text goes through
     * TextViewHelper. content must not be null, since contains is called on it.
     */
    public void setContentText(AlxUrlTextView text, String content) {
        if (content.contains("<a href=")){
            text.setText(content);
        }else{
            TextViewHelper.setText(text, content);
        }
    }



}
