package unnamed;

/** State of the running call: type 1, 2 or 3 (3 carries the elapsed time in ms). */
public class CallEvent {
    public int type;
    public long time;
    public String callScene;
    public int handled;
    private String sdkName;

    public String getSdkName() {
        return sdkName;
    }
}
