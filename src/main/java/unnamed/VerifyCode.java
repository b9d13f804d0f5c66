/*
 * Holds one code string fixed at construction and read through getCode.
 */
package unnamed;

public class VerifyCode {
    private String code;

    public VerifyCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static class VerifyCodeDefaults {

    }
}
