/*
 * Holds one decoded server reply: an error number, a message, the raw data element and the whole
 * JSON object, with helpers that test for success and map the two local error codes to messages.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    public static final int ERROR_REQUEST = -100;
    public static final int ERROR_DATA = -101;
    public static final int SUCCESS = 0;
    /**
     * Starts at ERROR_REQUEST, so a reply that was never filled in reports failure.
     */
    @SerializedName("errno")
    private int errno = -100;
    @SerializedName("content")
    private String content = "";
    @SerializedName("data")
    private JsonElement data;
    private JsonObject dataObject;

    public ApiResponse() {
    }

    public int getErrno() {
        return this.errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonElement getData() {
        return this.data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public JsonObject getDataObject() {
        return this.dataObject;
    }

    public void setDataObject(JsonObject dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Only errno 0 counts; both local error codes and any other value are failures.
     */
    public boolean isSuccess() {
        return this.errno == 0;
    }

    public static String getErrorMsg(int errno) {
        // Codes other than -100 and -101 give an empty string.
        return -100 == errno?"请求失败":(-101 == errno?"数据错误":"");
    }
}
