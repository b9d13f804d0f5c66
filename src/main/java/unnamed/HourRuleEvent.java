package unnamed;

/** Receive time and rule text of the hour ranking, sent to the hour dialog. */
public class HourRuleEvent {
    public int time;
    public String rule;

    public HourRuleEvent(String time, String rule) {
        this.time = Integer.parseInt(time);
        this.rule = rule;
    }
}
