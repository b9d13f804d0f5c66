package unnamed;

/** Selects a page of the hall by its type key. */
public class SelectTypeEvent {
    private String type;

    public SelectTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
