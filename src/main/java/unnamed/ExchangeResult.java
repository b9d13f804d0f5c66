package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of exchanging points for a mount: errno (0 = done), the message, the new points balance
 * (money_sum) and an optional button text and url for the follow-up dialog.
 */
public class ExchangeResult {
    public int errno;
    public String content;
    @SerializedName("money_sum")
    public String moneySum;
    public String button;
    public String url;
}
