/*
 * Builds the configuration for a one-tap phone-number authentication page in eight variants: plain
 * login, login with a skip action, login with a close button, binding, recovering an account,
 * verifying, and two compact dialog layouts. Each static method runs the same steps. It reads the
 * two protocol URLs from preferences, loads drawables, creates its own custom views with
 * RelativeLayout parameters, and then passes all of it through one fluent
 * AuthPageConfig.AuthUiConfigBuilder chain ending in build(). Taps on the custom views go to
 * IntentNavigator, DeepLinkRouter or the OneKeyLoginHelper singleton. The class has no fields, so
 * every call creates new views bound to the Context it was given, and calls don't depend on each
 * other.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The class holds only static factory methods. Nothing is cached between calls, so callers can
 * build a variant whenever a page is about to open. Each returned config owns views that were
 * created against the caller's Context.
 */
public class AuthDialogFactory {

    /**
     * Returns a full-screen page, since setDialogMode is never called here. Of the views built
     * below, only the "other phone number login" view is registered with the builder. The userId
     * and phone arguments are captured by that view's listener and used only when the user taps
     * it.
     */
    public static AuthPageConfig buildOtherLoginDialog(Context context, String userId, String phone) {
        // Both URLs are read with an empty-string default through separate PreferenceHelper
        // instances on the same commonKey. They are later paired with the labels 用户协议 (user
        // agreement) and 隐私政策 (privacy policy) in the builder chain.
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        // The close icon is found by name through getIdentifier rather than through an R constant.
        // If no drawable named close_black exists, the lookup returns 0, and
        // setBackgroundResource(0) leaves the button with no background instead of throwing.
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);



        // Creates a "跳过" (skip) text at 18sp, colored from the TextColorPrimary3 resource. It is
        // placed in the same top-right corner as the close button, with the same 15dp margins but
        // no fixed size.
        TextView authJump = new TextView(context);
        authJump.setText("跳过");
        authJump.setTextColor(context.getResources().getColor(R.color.TextColorPrimary3));
        authJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams jumpLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        jumpLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        jumpLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authJump.setLayoutParams(jumpLayout);

        // Creates the "其他手机号码登录" (log in with another phone number) entry. It is a single centered
        // line at 15sp on the sysdk_otherlogin_bg drawable, so it looks like a second button under
        // the one-tap button.
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他手机号码登录");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The only rule on this view is CENTER_HORIZONTAL, so the 366dp top margin alone sets its
        // vertical position from the top of the page. The view spans 366dp to 414dp, because its
        // height is 48dp.
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        // The width is the screen width from ScreenUtil with the flag false, minus
        // ScreenUtil.dp2px of 60. For example, if these return 1080 and 180, the view is 900 wide
        // and, being centered, leaves 90 on each side.
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    // The onClick parameter named context shadows the method's own context. The
                    // navigation call therefore uses whatever Context the auth page passes in at
                    // tap time, not the one used to build the views.
                    @Override
                    public void onClick(Context context, View v) {
                        // Passes the userId and phone captured from the factory arguments, so the
                        // register screen receives the identity that was known when the page was
                        // configured.
                        IntentNavigator.openRegisterUser(context, userId, phone);
                    }
                })
                .build();
    }

    /**
     * Builds the same full-screen geometry and builder values as buildOtherLoginDialog, down to
     * the privacy offset of 240. The difference is in the views registered at the end. Here the
     * other-number view and the 跳过 skip text are both added, and the skip text is what continues
     * the flow using the captured userId.
     */
    public static AuthPageConfig buildLoginLoadingDialog(Context context, String userId, String phone) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);


        // The skip text has the same 15dp top and right margins and the same right alignment as
        // the close button. It stays at wrap-content size instead of the fixed 20dp square, so its
        // width follows the two characters at 18sp.
        TextView authJump = new TextView(context);
        authJump.setText("跳过");
        authJump.setTextColor(context.getResources().getColor(R.color.TextColorPrimary3));
        authJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams jumpLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        jumpLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        jumpLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authJump.setLayoutParams(jumpLayout);

        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他手机号码登录");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The other-number view uses the same geometry as in buildOtherLoginDialog: 366dp from the
        // top, 48dp tall, and screen width minus 60dp, centered.
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        // Every value in this chain matches the chain in buildOtherLoginDialog. Only the
        // addCustomView registrations after setPrivacyOffsetY differ between the two methods.
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                    }
                })
                .addCustomView(authJump, false, false, new AuthClickListener() {
                    // The skip listener also takes its Context from the click, not from the
                    // factory call.
                    @Override
                    public void onClick(Context context, View v) {
                        // The wait dialog with "加载中" (loading) is shown before the token login
                        // starts, so it is already visible while loginByUserToken runs with the
                        // captured userId.
                        WaitDialogUtils.showWaitDialog(context, "加载中");
                        OneKeyLoginHelper.getInstance().loginByUserToken(context, userId);
                    }
                })
                .build();
    }

    /**
     * Builds the same full-screen page as buildOtherLoginDialog and registers the same
     * other-number view with the same register-screen listener. It also registers the 20dp close
     * button, so the user can leave the page without choosing either login path.
     */
    public static AuthPageConfig buildOtherLoginWithCloseDialog(Context context, String userId, String phone) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        // The close button is built the same way as in buildOtherLoginDialog, with its icon looked
        // up by name and its 20dp square pinned 15dp from the top and right edges. This method is
        // where that button is registered with the builder.
        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);



        TextView authJump = new TextView(context);
        authJump.setText("跳过");
        authJump.setTextColor(context.getResources().getColor(R.color.TextColorPrimary3));
        authJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams jumpLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        jumpLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        jumpLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authJump.setLayoutParams(jumpLayout);

        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他手机号码登录");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        // The layout values equal those of buildOtherLoginDialog. The close button is registered
        // after the other-number view.
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Uses the userId and phone captured from this method's arguments, exactly
                        // like the matching listener in buildOtherLoginDialog.
                        IntentNavigator.openRegisterUser(context, userId, phone);
                    }
                })
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Closing goes through the OneKeyLoginHelper singleton's finishAuthPage
                        // rather than through a navigator. The page is torn down by the helper
                        // that owns it, and no other screen is opened.
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .build();
    }

    /**
     * A binding variant that takes no user arguments, because none of its listeners needs an
     * identity. It keeps the full-screen geometry of the login pages and relabels the texts for
     * binding. It adds a second text line for recovering an account bound through a third party,
     * plus the close button.
     */
    public static AuthPageConfig buildBindDialog(Context context) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);

        TextView otherLogin = new TextView(context);
        // The label reads "其他手机号码绑定" (bind another phone number). Its style and 366dp position
        // match the login variants.
        otherLogin.setText("其他手机号码绑定");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        TextView findAccount = new TextView(context);
        // Html.fromHtml turns the markup into styled text. Only the trailing 找回账号 (recover
        // account) span is drawn in #0066ff, while setTextColor on the next line colors the rest
        // gray.
        findAccount.setText(Html.fromHtml("找回第三方绑定的账号？点击<font color='#0066ff'>找回账号</font>"));
        findAccount.setTextColor(0xff999999);
        findAccount.setSingleLine();
        findAccount.setGravity(Gravity.CENTER);
        findAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams findLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 436dp top margin leaves a 22dp gap below the other-number view, which ends at 366 +
        // 48 = 414dp. The recovery line uses wrap-content size at 12sp, centered horizontally.
        findLayout.setMargins(0, DensityUtil.dp2px(context, 436), 0, 0);
        findLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        findLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        findLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        findAccount.setLayoutParams(findLayout);

        // The layout values match the login pages. Only the one-tap button text changes, to
        // 本机号码一键绑定 (one-tap bind with this phone's number).
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键绑定")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        IntentNavigator.openBindPhone(context, "new");
                    }
                })
                .addCustomView(findAccount, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        DeepLinkRouter.handleUri("in://findaccount", context);
                    }
                })
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Ends the auth page through the same singleton as the other close
                        // buttons.
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .build();
    }

    /**
     * Builds a compact dialog variant, using setDialogMode, with its own background and button
     * drawables. The caller may pass a title. A non-empty title replaces the default greeting, and
     * the raw argument is also forwarded when the user chooses another number.
     */
    public static AuthPageConfig buildLoginDialog(Context context, String title) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");

        // The one-tap button text color is taken from the ButtonTextColorPrimary resource instead
        // of the fixed white used by the full-screen variants, so a theme resource controls it.
        int currentColor = context.getResources().getColor(R.color.ButtonTextColorPrimary);

        // Uses bg_register_dialog4 and sysdk_login_bg3 instead of the onekeylogin_bg and
        // sysdk_login_bg drawables used by the other variants.
        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.bg_register_dialog4);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg3);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        ImageView authClose = new ImageView(context);
        authClose.setImageResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Zero margins place the close control flush with the dialog's top-right corner. The 34dp
        // size set on the next two lines provides the touch area instead of inset margins.
        relativeLayout.setMargins(0, 0, 0, 0);
        relativeLayout.width = DensityUtil.dp2px(context, 34);
        relativeLayout.height = DensityUtil.dp2px(context, 34);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A 10dp padding on every side of the 34dp square leaves 34 - 2 × 10 = 14dp for the icon
        // itself, so the visible icon is small while the tap target stays larger.
        int dpPadding = DensityUtil.dp2px(context, 10);
        authClose.setPadding(dpPadding, dpPadding, dpPadding, dpPadding);
        authClose.setLayoutParams(relativeLayout);

        // The "登录" (log in) heading is centered 30dp from the top in the opaque color 0xFF666646.
        // It is registered with a null listener, so it is not wired to any action.
        TextView loginTitle = new TextView(context);
        loginTitle.setText("登录");
        loginTitle.setTextColor(0xFF666646);
        loginTitle.setSingleLine();
        loginTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        loginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams loginTitleLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loginTitleLayout.setMargins(0, DensityUtil.dp2px(context, 30), 0, 0);
        loginTitleLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        loginTitleLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        loginTitleLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginTitle.setLayoutParams(loginTitleLayout);

        // The default greeting appends the app_name string from the other R class to the literal
        // "HI~欢迎来到" (welcome to). It is built before the title check, so it is always computed
        // even when it gets replaced.
        String newTitle = "HI~欢迎来到" + context.getResources().getString(cn.smssdk.R.string.app_name);
        // When StringUtils.isEmpty reports the title as empty, the default greeting stays. Any
        // other title, such as "X", replaces it completely, and "X" is shown as is.
        if (!StringUtils.isEmpty(title)) {
            newTitle = title;
        }

        TextView textTips = new TextView(context);
        textTips.setText(newTitle);
        textTips.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        textTips.setSingleLine();
        textTips.setGravity(Gravity.CENTER);
        // setFakeBoldText thickens the glyphs through the Paint, so the text looks bold without a
        // bold typeface.
        textTips.getPaint().setFakeBoldText(true);
        textTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams tipsLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins are 16dp on the left and 84dp on the top. Because the view also carries
        // CENTER_HORIZONTAL, the horizontal position comes from centering, and the top margin sets
        // where the greeting sits below the 30dp heading.
        tipsLayout.setMargins(DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 84), 0, 0);
        tipsLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tipsLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tipsLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textTips.setLayoutParams(tipsLayout);

        TextView localPhoneTv = new TextView(context);
        localPhoneTv.setText("本机号码:");
        localPhoneTv.setTextColor(0xff000000);
        localPhoneTv.setSingleLine();
        localPhoneTv.setGravity(Gravity.CENTER_VERTICAL);
        localPhoneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        RelativeLayout.LayoutParams localPhoneLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localPhoneLayout.setMargins(DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 115), 0, 0);
        localPhoneLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        localPhoneLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        localPhoneLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        localPhoneTv.setLayoutParams(localPhoneLayout);

        // The "其他手机号码登录/注册>>" (log in or register with another number) link has no background and
        // keeps wrap-content size, so it reads as a text link rather than the button-shaped entry
        // of the full-screen variants.
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他手机号码登录/注册>>");
        otherLogin.setTextColor(0xff585757);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 245), 0, 0);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This padding takes raw pixel values, not dp2px results, so the link's inner spacing does
        // not scale with screen density the way the margins do.
        otherLogin.setPadding(10, 10, 10, 10);
        otherLogin.setLayoutParams(otherLoginLayout);

        TextView noRegisterEdit = new TextView(context);
        noRegisterEdit.setText("未注册手机号将自动创建账号");
        noRegisterEdit.setTextColor(0xff999999);
        noRegisterEdit.setSingleLine();
        noRegisterEdit.setGravity(Gravity.LEFT);
        noRegisterEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams noRegisterEditLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noRegisterEditLayout.setMargins(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 302), 0, 0);
        noRegisterEditLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        noRegisterEditLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        noRegisterEditLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        noRegisterEdit.setLayoutParams(noRegisterEditLayout);


        // setDialogMode receives true and a width equal to the screen width from DensityUtil minus
        // 66, followed by the other arguments as shown. The offsets (number at 70, button at 112,
        // privacy at 300) are smaller than in the full-screen variants so the content fits the
        // dialog. The heading and greeting are registered with null listeners.
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setDialogMode(true, DensityUtil.getScreenWidthInUnit(context, true) - 66, 366, 0, 0, false)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(180)
                .setSloganHidden(true)
                .setSloganOffsetY(16)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(112)
                .setLoginBtnWidth(230)
                .setLoginBtnHeight(25)
                .setLoginBtnText("本机号码一键登录/注册")
                .setLoginBtnTextColor(currentColor)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(180)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 98)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(12)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setOtherLoginHidden(false)
                .setLoginBtnHidden(false)
                .setProtocolSpacing(9)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(300)
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    // The close listener is registered first among the custom views, before the
                    // heading, the greeting and the link. Between those registrations the chain
                    // also sets the navigation back color and hides the status bar.
                    @Override
                    public void onClick(Context context, View v) {
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .setNavBackColor(Color.WHITE)
                .setStatusBarHidden(true)
                .addCustomView(loginTitle, false, false, null)
                .addCustomView(textTips, false, false, null)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Forwards the original title argument, not newTitle. When the caller
                        // passed an empty title, the register screen receives that empty value
                        // rather than the default greeting.
                        IntentNavigator.openRegisterUserWithTitle(context, title);
                    }
                })
                .build();
    }

    /**
     * A compact dialog version of buildBindDialog. It has the same three custom views (bind with
     * another number, recover account, close) and the same listeners, but with smaller text sizes,
     * heights and offsets so everything fits a dialog window.
     */
    public static AuthPageConfig buildBindFindAccountDialog(Context context) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);

        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他手机号码绑定");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The view spans 226dp to 266dp from the top. Its width subtracts 120dp instead of 60dp,
        // so on a screen where ScreenUtil reports 1080 and dp2px(120) gives 360, it is 720 wide.
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 226), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 120);
        otherLoginLayout.height = DensityUtil.dp2px(context, 40);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        TextView findAccount = new TextView(context);
        findAccount.setText(Html.fromHtml("找回第三方绑定的账号？点击<font color='#0066ff'>找回账号</font>"));
        findAccount.setTextColor(0xff999999);
        findAccount.setSingleLine();
        findAccount.setGravity(Gravity.CENTER);
        // The recovery line shrinks to 10sp. Its 280dp top margin leaves a 14dp gap below the
        // other-number view, which ends at 226 + 40 = 266dp.
        findAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        RelativeLayout.LayoutParams findLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        findLayout.setMargins(0, DensityUtil.dp2px(context, 280), 0, 0);
        findLayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        findLayout.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        findLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        findAccount.setLayoutParams(findLayout);

        // setDialogMode receives the screen width minus 66 and a second size value of 399, one
        // more than the compact login dialog's 366 plus 33. The button is 30 tall at offset 80,
        // the privacy text is 10 at offset 125, and the checkbox width is 15, all smaller than the
        // full-screen bind page.
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setDialogMode(true, DensityUtil.getScreenWidthInUnit(context, true) - 66, 399, 0, 0, false)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(80)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(30)
                .setLoginBtnText("本机号码一键绑定")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(170)
                .setSwitchBtnTextSize(13)
                .setSwitchBtnHeight(40)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 120)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(15)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(10)
                .setPrivacyOffsetY(125)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Uses the same bind-phone call with "new" as in buildBindDialog, so both
                        // bind variants continue into the same flow.
                        IntentNavigator.openBindPhone(context, "new");
                    }
                })
                .addCustomView(findAccount, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        DeepLinkRouter.handleUri("in://findaccount", context);
                    }
                })
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Ends the auth page through the shared singleton, as in the other
                        // variants with a close button.
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .build();
    }

    /**
     * Builds a full-screen account-recovery variant with the same geometry as
     * buildOtherLoginDialog. Its texts say 找回 (recover), and the other-number entry leads to a
     * phone-based recovery screen instead of registration. It takes only a Context because no
     * listener needs an identity.
     */
    public static AuthPageConfig buildFindAccountDialog(Context context) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);

        TextView otherLogin = new TextView(context);
        // The label reads "其他手机号码找回" (recover with another phone number). It keeps the 366dp
        // offset, 48dp height and screen width minus 60dp used by the login pages.
        otherLogin.setText("其他手机号码找回");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        // The chain matches the login pages except for the one-tap button text, 本机号码一键找回 (one-tap
        // recover with this phone's number). The other-number view is registered before the close
        // button.
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键找回")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Opens the phone-based recovery screen with only the tap-time Context,
                        // since this variant captures no other data.
                        IntentNavigator.openPhoneFindAccount(context);
                    }
                })
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .build();
    }

    /**
     * Builds a full-screen verification variant, laid out like buildFindAccountDialog. Its texts
     * say 验证 (verify), and the other-number entry opens a phone verification screen. It takes only
     * a Context.
     */
    public static AuthPageConfig buildVerifyDialog(Context context) {
        String schoolProtocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String schoolPrivacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");


        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.onekeylogin_bg);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable uncheckImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_uncheck_image);
        Drawable checkImage = context.getResources().getDrawable(cn.smssdk.R.drawable.umcsdk_check_image);

        Button authClose = new Button(context);
        authClose.setBackgroundResource(context.getResources().getIdentifier("close_black", "drawable", context.getPackageName()));

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), 0);
        relativeLayout.width = DensityUtil.dp2px(context, 20);
        relativeLayout.height = DensityUtil.dp2px(context, 20);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authClose.setLayoutParams(relativeLayout);

        TextView otherLogin = new TextView(context);
        // The label reads "其他手机号码验证" (verify with another phone number) and uses the same style
        // and 366dp position as the other full-screen variants.
        otherLogin.setText("其他手机号码验证");
        otherLogin.setTextColor(0xff999999);
        otherLogin.setSingleLine();
        otherLogin.setGravity(Gravity.CENTER);
        otherLogin.setBackgroundResource(R.drawable.sysdk_otherlogin_bg);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams otherLoginLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayout.setMargins(0, DensityUtil.dp2px(context, 366), 0, 0);
        otherLoginLayout.width = ScreenUtil.getScreenWidthInUnit(context, false) - ScreenUtil.dp2px(context, 60);
        otherLoginLayout.height = DensityUtil.dp2px(context, 48);
        otherLoginLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLogin.setLayoutParams(otherLoginLayout);

        // Every layout value equals the one in buildFindAccountDialog. Only the one-tap button
        // text differs, 本机号码一键验证 (one-tap verify with this phone's number).
        return new AuthPageConfig.AuthUiConfigBuilder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTitle("")
                .setNavTextColor(0xff080808)
                .setNavHidden(true)
                .setPageBackground(bgDrawable)
                .setLogo(logoDrawable)
                .setLogoOffsetY(140)
                .setNumberOffsetY(70)
                .setNumberHeight(230)
                .setSloganHidden(true)
                .setSloganOffsetY(20)
                .setSloganTextColor(0xff333333)
                .setLoginBtnOffsetY(190)
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(36)
                .setLoginBtnText("本机号码一键验证")
                .setLoginBtnTextColor(0xffFFFFFF)
                .setLoginBtnBackground(loginBtnDrawable)
                .setSwitchBtnOffsetY(300)
                .setSwitchBtnTextSize(15)
                .setSwitchBtnHeight(48)
                .setPrivacyWidth(ScreenUtil.getScreenWidthInUnit(context, true) - 60)
                .setAppProtocol("用户协议", schoolProtocolUrl)
                .setPrivacyProtocol("隐私政策", schoolPrivacyPolicyUrl)
                .setCheckedColors(0xff999999, 0xff0066FF)
                .setCheckBoxWidth(30)
                .setUncheckedImage(uncheckImage)
                .setCheckedImage(checkImage)
                .setPrivacyTextColor(0xFF999999)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(240)
                .addCustomView(otherLogin, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Opens the phone verification screen with the tap-time Context.
                        IntentNavigator.openPhoneVerifyAccount(context);
                    }
                })
                .addCustomView(authClose, false, false, new AuthClickListener() {
                    @Override
                    public void onClick(Context context, View v) {
                        // Like every close button registered in this class, it ends the page
                        // through OneKeyLoginHelper.getInstance().finishAuthPage().
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                    }
                })
                .build();
    }
}
