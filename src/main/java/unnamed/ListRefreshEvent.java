package unnamed;

/** The search filters were applied: label, age, area and the chosen location and health tags. */
public class ListRefreshEvent {
    public String label;
    public String age;
    public String area;
    public ChatTag location;
    public ChatTag health;

    public ListRefreshEvent(String label, String age, String area, ChatTag location, ChatTag health) {
        this.label = label;
        this.age = age;
        this.area = area;
        this.location = location;
        this.health = health;
    }
}
