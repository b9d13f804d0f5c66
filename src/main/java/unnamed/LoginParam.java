/*
 * Holds login request fields; Gson writes phone under key t, and is_setinfo defaults to 2.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginParam {

    @SerializedName("loginmode")
    public String loginmode;
    @SerializedName("t")
    public String phone = "";
    @SerializedName("is_setinfo")
    public String is_setinfo = "2";
}
