/*
 * Displays a message as a full-screen dialog. JSON in the intent extra named by messageExtraKey is
 * parsed into a CommonMsgBean, whose text, nickname, avatar and one or two button entries fill the
 * layout. Each button opens its entry's URL through DeepLinkRouter and then closes the dialog,
 * while the close icon only closes it. A new intent delivered to a running instance rebinds the
 * message in place. The public static isShowing flag is true from initView until onDestroy.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.DeepLinkRouter;
import unnamed.JsonUtil;

public class CommonSystemDialog extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroy. Because it is static, a single value covers all
     * instances of this class.
     */
    public static boolean isShowing = false;
    String TAG = CommonSystemDialog.class.getSimpleName();
    public static String messageExtraKey = "CommonSystemDialog";
    CircleImageView avatarView;
    TextView nicknameView;
    TextView contentView;
    com.mm.framework.widget.RoundButton firstButton;
    com.mm.framework.widget.RoundButton secondButton;

    ImageView iv_close;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        Log.i(TAG,"initView");
        isShowing = true;

        avatarView = (CircleImageView)findViewById(R.id.iv_headpho);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        firstButton = (com.mm.framework.widget.RoundButton)findViewById(R.id.btn_1);
        secondButton = (com.mm.framework.widget.RoundButton)findViewById(R.id.btn_2);
        nicknameView = (TextView)findViewById(R.id.txt_nikename);
        contentView = (TextView)findViewById(R.id.txt_content);

        bindMessage();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openButtonUrl(0);
                finish();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openButtonUrl(1);
                finish();
            }
        });
    }

    /**
     * Index 0 belongs to the first button and 1 to the second, and the second button is made
     * visible only when the message carries exactly two entries. A null message or a null or empty
     * button list makes this a no-op, and the click handler still closes the dialog afterwards.
     */
    void openButtonUrl(int index){
        if(message == null)
            return;
        if(message.getBotton() == null)
            return;
        if(message.getBotton().size() == 0)
            return;

        String url = message.getBotton().get(index).getUrl();

        DeepLinkRouter.handleUri(url, CommonSystemDialog.this);
    }

    void bindMessage(){
        try {
            String messageStr = getIntent().getStringExtra(messageExtraKey);
            // When the extra is absent, the previously parsed message is kept, so a new intent
            // without it leaves the current content showing.
            if(messageStr != null){
                message = JsonUtil.fromJson(messageStr, CommonMsgBean.class);
            }

            // Without a button list nothing is bound at all, including the text, nickname and
            // avatar.
            if(message == null || message.getBotton() == null)
                return;


            contentView.setText(message.text);
            nicknameView.setText(message.nickname);
            Glide.with(this)
                    .load(message.getHeadphoto())
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.shanlian_default)
                    .into(avatarView);

            // Only lists of size 1 and 2 change visibility. For 0 or more than 2 entries, the
            // buttons keep whatever visibility the layout gave them.
            if(message.getBotton().size() == 1){
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.GONE);
                firstButton.setText(message.getBotton().get(0).getName());
            }

            if(message.getBotton().size() == 2){
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.VISIBLE);
                firstButton.setText(message.getBotton().get(0).getName());
                secondButton.setText(message.getBotton().get(1).getName());
            }

        }catch (Exception e){
            // Any parse or binding failure is printed and swallowed, leaving the dialog showing
            // whatever was bound before the failure.
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // The new intent is stored and the shown message is rebound from it.
        setIntent(intent);
        bindMessage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouchOutside(this, event);
        // Only a down event that lands beyond the window edge is consumed here. Every other event
        // goes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * @return If the event is off the edge of view
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop widens the window bounds on every side. For example, with slop 16 and a decor
        // width of 1080, x = 1090 counts as inside, while x = 1100 and x = -20 count as outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    protected int getLayoutResId() {
        return   R.layout.common_dialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Required by View.OnClickListener; the buttons use the listeners set in initView instead.
     */
    @Override
    public void onClick(View view) {

    }

    CommonMsgBean message = null;
    String pendingText = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
        Log.i(TAG,"onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG,"onStop");
    }
}
