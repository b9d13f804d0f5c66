package unnamed;

/** A switch of the own profile changed: type says which switch, value its new state. */
public class SwitchEvent {
    private String type;
    private String value;

    public SwitchEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
