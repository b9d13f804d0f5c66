/*
 * Shows a full-screen dialog built from a CommonMsgBean parsed from the JSON extra under
 * messageExtraKey. Its image is read from the public static bitmap field, which must be set before
 * initView runs for the image to appear. One or two buttons open their entry's URL with
 * DeepLinkRouter and then close the dialog, while the close icon just closes it. bindMessage runs
 * only from initView, and onNewIntent merely stores the new intent, so the shown content stays as
 * first bound. The static isShowing flag covers the span from initView to onDestroy.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.ByteArrayOutputStream;

import unnamed.DeepLinkRouter;
import unnamed.JsonUtil;

public class CommonSystemNewUserRegisterDialog extends MichatBaseActivity implements View.OnClickListener {

    public static String messageExtraKey = "CommonSystemNewUserRegisterDialog";
    public static String bitmapExtraKey = "bitmapKey";
    public static boolean isShowing = false;
    String TAG = CommonSystemDialog.class.getSimpleName();
    /**
     * Shared across instances and read in bindMessage. When it is null, the image view is left
     * unchanged.
     */
    public static Bitmap bitmap;
    ImageView imageView;
    RoundButton firstButton;
    RoundButton secondButton;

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

        imageView = (ImageView)findViewById(R.id.iv_headpho);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        firstButton = (RoundButton)findViewById(R.id.btn_1);
        secondButton = (RoundButton)findViewById(R.id.btn_2);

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
     * Index 0 is the first button and 1 the second. A null message or a null or empty button list
     * makes this a no-op, and the click handler still closes the dialog.
     */
    void openButtonUrl(int index){
        if(message == null)
            return;
        if(message.getBotton() == null)
            return;
        if(message.getBotton().size() == 0)
            return;

        String url = message.getBotton().get(index).getUrl();

        DeepLinkRouter.handleUri(url, CommonSystemNewUserRegisterDialog.this);
    }

    void bindMessage(){
        try {
            String messageStr = getIntent().getStringExtra(messageExtraKey);
            // If the extra is missing, message keeps its earlier value, which is null on the first
            // bind, so no buttons are configured.
            if(messageStr != null){
                message = JsonUtil.fromJson(messageStr, CommonMsgBean.class);
            }

            if(message != null && message.getBotton() != null) {

                // With one entry only the first button is set. The second keeps its layout
                // visibility, because this branch does not hide it.
                if (message.getBotton().size() == 1) {
                    firstButton.setVisibility(View.VISIBLE);
                    firstButton.setText(message.getBotton().get(0).getName());
                }

                if (message.getBotton().size() == 2) {
                    firstButton.setVisibility(View.VISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    firstButton.setText(message.getBotton().get(0).getName());
                    secondButton.setText(message.getBotton().get(1).getName());
                }
            }

            // The bitmap is re-encoded as PNG bytes, and those bytes, not the bitmap itself, are
            // handed to Glide. PNG is lossless, so the quality value 100 has no effect here.
            if (bitmap != null) {
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                byte[] imageBytes=baos.toByteArray();

                int imageHeight = bitmap.getHeight();
                int imageWidth = bitmap.getWidth();

                // Full width with wrapped height lets the image span the parent horizontally while
                // its height follows the loaded content.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                imageView.setLayoutParams(params);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(imageBytes)
                        .dontAnimate()
                        .into(imageView);
            }

        }catch (Exception e){
            // Failures while parsing, encoding or binding are printed and swallowed, so the dialog
            // opens with whatever was bound before the error.
            e.printStackTrace();
        }

    }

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


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // bindMessage is not called here. Later getIntent calls see the new extras, but the screen
        // does not change.
        setIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouchOutside(this, event);
        // Only a down event outside the window bounds plus slop is consumed here, instead of
        // reaching the base handler.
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
        // With slop s, a point counts as outside only when it lies more than s pixels past an
        // edge. For example, with s = 16 and a decor height of 1920, y = 1930 is inside and y =
        // 1940 is outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    protected int getLayoutResId() {
        return   R.layout.common_new_user_resgister_dialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    CommonMsgBean message = null;
    String pendingText = null;
}
