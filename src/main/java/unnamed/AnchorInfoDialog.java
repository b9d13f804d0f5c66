/*
 * Shows a profile card in a dialog: onCreate inflates the layout and calls initView, which finds
 * the views and wires clicks, then runs initData, which decodes a locally cached user record with
 * Gson and fills the views. The admin entry is visible only when the session user id equals the
 * anchor id given to the constructor. Tapping that entry opens the admin list screen, while the
 * close icon dismisses. Any exception in either step is printed and swallowed, leaving the
 * remaining views as the layout defined them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.ui.AdminNameListActivity;

public class AnchorInfoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView adminText,txtNickname,txtSignature;
    private ImageView closeImage;
    private CircleImageView imgHead;
    private RoundButton rb_lady,rb_man;
    private ImageView imgBluecarmen,imgGoldcarmen,imgPurplecarmen;
    /**
     * Left null by the two-argument constructor, in which case the admin entry stays invisible.
     */
    private String anchor_id;

    OtherUserInfoReqParam userInfo = new OtherUserInfoReqParam();
    OtherUserModel cachedUser = null;

    public AnchorInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    public AnchorInfoDialog(Context context, int themeResId,String anchor_id) {
        super(context, themeResId);
        mContext = context;
        this.anchor_id = anchor_id;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style7);
        // initView later sets this back to true, so outside taps do close the dialog.
        setCanceledOnTouchOutside(false);
        initView();

    }

    /**
     * Loads the cached record for UserSession.getUserid(). When none exists, cachedUser is null
     * and the resulting exception skips every following step.
     */
    public void initData(){
        try {
            Gson gson = new Gson();

            cachedUser = OtherUserInfoDb.queryOtherUserInfo(UserSession.getUserid());

            userInfo = gson.fromJson(  cachedUser.json,OtherUserInfoReqParam.class);

            LiveDialogHelper.loadImage(userInfo.headpho,imgHead);

            // An empty nickname falls back to the user number.
            if (StringUtils.isEmpty(userInfo.nickname)){
                txtNickname.setText(userInfo.usernum);
            }else {
                txtNickname.setText(userInfo.nickname);
            }
            // Uses the session user's sex, not the decoded record's: only "2" shows rb_lady, and
            // any other value shows rb_man.
            if (UserSession.getUserInfo().sex.equals("2")) {
                rb_lady.setVisibility(View.VISIBLE);
                rb_man.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, "", 0,0,0,0);
            } else {
                rb_lady.setVisibility(View.GONE);
                rb_man.setVisibility(View.VISIBLE);
                BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, "", 0,0,0,0);
            }
            // An empty signature hides the view instead of showing blank text.
            if (!StringUtils.isEmpty(userInfo.memotext)){
                txtSignature.setText(userInfo.memotext);
            }else {
                txtSignature.setVisibility(View.GONE);
            }

            // Icons are only ever made visible here, for an exact "Y"; other values leave the
            // layout's visibility. A null vipInfo throws and ends the method.
            if (!StringUtils.isEmpty(userInfo.vipInfo.blue)&&userInfo.vipInfo.blue.equals("Y")){
                imgBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.yellow)&&userInfo.vipInfo.yellow.equals("Y")){
                imgGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.purple)&&userInfo.vipInfo.purple.equals("Y")){
                imgPurplecarmen.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView() {
        try {

            adminText = (TextView) findViewById(R.id.tv_admin);
            closeImage = (ImageView) findViewById(R.id.img_close);
            txtNickname = (TextView) findViewById(R.id.txt_nickname);
            imgHead = (CircleImageView) findViewById(R.id.img_head);
            rb_lady = (RoundButton)findViewById(R.id.rb_lady);
            rb_man = (RoundButton)findViewById(R.id.rb_man);
            imgBluecarmen = (ImageView) findViewById(R.id.img_bluecarmen);
            imgGoldcarmen = (ImageView) findViewById(R.id.img_goldcarmen);
            imgPurplecarmen = (ImageView) findViewById(R.id.img_purplecarmen);
            txtSignature = (TextView) findViewById(R.id.txt_signature);

            adminText.setOnClickListener(this);
            closeImage.setOnClickListener(this);

            setCanceledOnTouchOutside(true);
            if (UserSession.getUserid().equals(anchor_id)){
                adminText.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the entry's space, so nearby views do not
                // shift.
                adminText.setVisibility(View.INVISIBLE);
            }
            initData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_admin:
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), AdminNameListActivity.class);
                    // The dialog is not dismissed here and stays open behind the started activity.
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
