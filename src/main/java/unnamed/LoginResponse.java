/*
 * Gson model of a login reply carrying errno, content, user identifiers, signature and key. The
 * JSON key "t" fills phone, and haveuserinfo arrives as an int.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("errno")
    public int errno;
    @SerializedName("content")
    public String content;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("sex")
    public String sex;
    @SerializedName("t")
    public String phone;
    @SerializedName("usersig")
    public String usersig;
    @SerializedName("umappkey")
    public String umappkey;

    @SerializedName("haveuserinfo")
    public int haveUserInfo;

}
