/*
 * Builds the single validation URL under "/verifycode" by joining ApiConfig.httpScheme, the host,
 * a colon, ApiConfig.port, the prefix and "/validation.php".
 */
package unnamed;

/**
 * Api地址
 */

public class VerifyCodeUrls {

    private static VerifyCodeUrls instance = new VerifyCodeUrls();

    public static VerifyCodeUrls getInstance() {
        if (instance == null) {
            instance = new VerifyCodeUrls();
        }
        return instance;
    }

    //验证码
    private String verifyCodePath = "/verifycode";

    public String validation(String host) {
        // A null host is joined as the text "null".
        return ApiConfig.httpScheme + host + ":" + ApiConfig.port + verifyCodePath + "/validation.php";
    }
}
