package unnamed;

/** The live room description arrived over IM. */
public class LiveDescEvent {
    public String desc;

    public LiveDescEvent(String desc) {
        this.desc = desc;
    }
}
