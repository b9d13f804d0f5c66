package unnamed;

public class CallResponse {
    private String maxCallTime;
    private String calledTips;
    private String callPrice;
    private String callFrom;
    private String jumpData;
    private String content;
    private String jumpUrl;

    public String getMaxCallTime() {
        return maxCallTime;
    }

    public String getCalledTips() {
        return calledTips;
    }

    public String getCallPrice() {
        return callPrice;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

}
