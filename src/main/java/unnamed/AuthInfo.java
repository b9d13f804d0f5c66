/*
 * Plain mutable holder for three strings (token, mobile number and access code) with getters and
 * setters; no value is checked, and each field stays null until set.
 */
package unnamed;

public class AuthInfo {
    private String token;
    private String mobile;
    private String accessCode;
    
    public String getToken() {
        return token;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public String getMobile() {
        return mobile;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public String getAccessCode() {
        return accessCode;
    }
    
    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
