/*
 * Carries login fields mapped by Gson. phonenumber is read from and written to the key t, not
 * phonenumber, and loginmode is the only field with a default, the string "0".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("t")
    public String phonenumber;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("usersig")
    public String usersig;
    @SerializedName("userid")
    public String userid;
    @SerializedName("sex")
    public String sex;
    @SerializedName("loginmode")
    public String loginmode = "0";
    @SerializedName("haveuserinfo")
    public String haveuserinfo;
    @SerializedName("hasbindmode")
    public String hasBindMode;
}
