package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Look of the one-key login authorization page: navigation bar, logo, number, login button,
 * switch button, privacy line and extra views, built with AuthUiConfigBuilder.
 */
public class AuthPageConfig {
    public int navColor;
    public String navTitle;
    public int navTextColor;
    public boolean navHidden;
    public int navBackColor;
    public boolean statusBarHidden;
    public Drawable pageBackground;
    public Drawable logo;
    public int logoOffsetY;
    public int numberOffsetY;
    public int numberHeight;
    public boolean sloganHidden;
    public int sloganOffsetY;
    public int sloganTextColor;
    public int loginBtnOffsetY;
    public int loginBtnWidth;
    public int loginBtnHeight;
    public String loginBtnText;
    public int loginBtnTextColor;
    public Drawable loginBtnBackground;
    public boolean loginBtnHidden;
    public boolean otherLoginHidden;
    public int switchBtnOffsetY;
    public int switchBtnTextSize;
    public int switchBtnHeight;
    public int privacyWidth;
    public int checkBoxWidth;
    public Drawable uncheckedImage;
    public Drawable checkedImage;
    public int privacyTextColor;
    public int privacyTextSize;
    public int privacyOffsetY;
    public int protocolSpacing;
    public String appProtocolName;
    public String appProtocolUrl;
    public String privacyProtocolName;
    public String privacyProtocolUrl;
    public int uncheckedColor;
    public int checkedColor;
    public boolean dialogMode;
    public int dialogWidth;
    public int dialogHeight;
    public int dialogOffsetX;
    public int dialogOffsetY;
    public boolean dialogBottom;
    public final List<CustomView> customViews = new ArrayList<CustomView>();

    /** A view added to the page, whether a click on it closes the page, and its click listener. */
    public static class CustomView {
        public final View view;
        public final boolean inNavBar;
        public final boolean finishOnClick;
        public final AuthClickListener listener;

        CustomView(View view, boolean inNavBar, boolean finishOnClick, AuthClickListener listener) {
            this.view = view;
            this.inNavBar = inNavBar;
            this.finishOnClick = finishOnClick;
            this.listener = listener;
        }
    }

    public static class AuthUiConfigBuilder {
        private final AuthPageConfig config = new AuthPageConfig();

        public AuthUiConfigBuilder setNavColor(int navColor) {
            config.navColor = navColor;
            return this;
        }

        public AuthUiConfigBuilder setNavTitle(String navTitle) {
            config.navTitle = navTitle;
            return this;
        }

        public AuthUiConfigBuilder setNavTextColor(int navTextColor) {
            config.navTextColor = navTextColor;
            return this;
        }

        public AuthUiConfigBuilder setNavHidden(boolean navHidden) {
            config.navHidden = navHidden;
            return this;
        }

        public AuthUiConfigBuilder setNavBackColor(int navBackColor) {
            config.navBackColor = navBackColor;
            return this;
        }

        public AuthUiConfigBuilder setStatusBarHidden(boolean statusBarHidden) {
            config.statusBarHidden = statusBarHidden;
            return this;
        }

        public AuthUiConfigBuilder setPageBackground(Drawable pageBackground) {
            config.pageBackground = pageBackground;
            return this;
        }

        public AuthUiConfigBuilder setLogo(Drawable logo) {
            config.logo = logo;
            return this;
        }

        public AuthUiConfigBuilder setLogoOffsetY(int logoOffsetY) {
            config.logoOffsetY = logoOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setNumberOffsetY(int numberOffsetY) {
            config.numberOffsetY = numberOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setNumberHeight(int numberHeight) {
            config.numberHeight = numberHeight;
            return this;
        }

        public AuthUiConfigBuilder setSloganHidden(boolean sloganHidden) {
            config.sloganHidden = sloganHidden;
            return this;
        }

        public AuthUiConfigBuilder setSloganOffsetY(int sloganOffsetY) {
            config.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setSloganTextColor(int sloganTextColor) {
            config.sloganTextColor = sloganTextColor;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnOffsetY(int loginBtnOffsetY) {
            config.loginBtnOffsetY = loginBtnOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnWidth(int loginBtnWidth) {
            config.loginBtnWidth = loginBtnWidth;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnHeight(int loginBtnHeight) {
            config.loginBtnHeight = loginBtnHeight;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnText(String loginBtnText) {
            config.loginBtnText = loginBtnText;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnTextColor(int loginBtnTextColor) {
            config.loginBtnTextColor = loginBtnTextColor;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnBackground(Drawable loginBtnBackground) {
            config.loginBtnBackground = loginBtnBackground;
            return this;
        }

        public AuthUiConfigBuilder setLoginBtnHidden(boolean loginBtnHidden) {
            config.loginBtnHidden = loginBtnHidden;
            return this;
        }

        public AuthUiConfigBuilder setOtherLoginHidden(boolean otherLoginHidden) {
            config.otherLoginHidden = otherLoginHidden;
            return this;
        }

        public AuthUiConfigBuilder setSwitchBtnOffsetY(int switchBtnOffsetY) {
            config.switchBtnOffsetY = switchBtnOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setSwitchBtnTextSize(int switchBtnTextSize) {
            config.switchBtnTextSize = switchBtnTextSize;
            return this;
        }

        public AuthUiConfigBuilder setSwitchBtnHeight(int switchBtnHeight) {
            config.switchBtnHeight = switchBtnHeight;
            return this;
        }

        public AuthUiConfigBuilder setPrivacyWidth(int privacyWidth) {
            config.privacyWidth = privacyWidth;
            return this;
        }

        public AuthUiConfigBuilder setCheckBoxWidth(int checkBoxWidth) {
            config.checkBoxWidth = checkBoxWidth;
            return this;
        }

        public AuthUiConfigBuilder setUncheckedImage(Drawable uncheckedImage) {
            config.uncheckedImage = uncheckedImage;
            return this;
        }

        public AuthUiConfigBuilder setCheckedImage(Drawable checkedImage) {
            config.checkedImage = checkedImage;
            return this;
        }

        public AuthUiConfigBuilder setPrivacyTextColor(int privacyTextColor) {
            config.privacyTextColor = privacyTextColor;
            return this;
        }

        public AuthUiConfigBuilder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public AuthUiConfigBuilder setPrivacyOffsetY(int privacyOffsetY) {
            config.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public AuthUiConfigBuilder setProtocolSpacing(int protocolSpacing) {
            config.protocolSpacing = protocolSpacing;
            return this;
        }

        public AuthUiConfigBuilder setAppProtocol(String name, String url) {
            config.appProtocolName = name;
            config.appProtocolUrl = url;
            return this;
        }

        public AuthUiConfigBuilder setPrivacyProtocol(String name, String url) {
            config.privacyProtocolName = name;
            config.privacyProtocolUrl = url;
            return this;
        }

        public AuthUiConfigBuilder setCheckedColors(int uncheckedColor, int checkedColor) {
            config.uncheckedColor = uncheckedColor;
            config.checkedColor = checkedColor;
            return this;
        }

        /** Shows the page as a dialog of the given size and offsets, at the bottom when bottom is true. */
        public AuthUiConfigBuilder setDialogMode(boolean dialogMode, int width, int height, int offsetX, int offsetY, boolean bottom) {
            config.dialogMode = dialogMode;
            config.dialogWidth = width;
            config.dialogHeight = height;
            config.dialogOffsetX = offsetX;
            config.dialogOffsetY = offsetY;
            config.dialogBottom = bottom;
            return this;
        }

        public AuthUiConfigBuilder addCustomView(View view, boolean inNavBar, boolean finishOnClick, AuthClickListener listener) {
            config.customViews.add(new CustomView(view, inNavBar, finishOnClick, listener));
            return this;
        }

        public AuthPageConfig build() {
            return config;
        }
    }
}
