/* Stand-in for the number-auth SDK's AuthUIConfig: the authorisation page's look, as the app sets it. */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private int    privacyBaseColor;
    private int    privacyColor;
    private int    statusBarColor;
    private int    navColor;
    private String navText;
    private String logBtnBackgroundPath;

    public String getNavText() {
        return navText;
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.privacyBaseColor = baseColor;
            config.privacyColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            config.logBtnBackgroundPath = path;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
