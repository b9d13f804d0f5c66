package unnamed;

public class CameraStatusData {
    private int action;
    private int countdown;
    private String text;
    private int callid;
    private String userid;

    public int getAction() {
        return action;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getText() {
        return text;
    }

    public int getCallid() {
        return callid;
    }

    public String getUserid() {
        return userid;
    }

}
