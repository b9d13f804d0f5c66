package unnamed;

/**
 * Counts events of the blind-date room in the statistics (UmengReporter.reportEventWithReason),
 * with the reason of a failure.
 */
public class StatReporter {

    public static final String APPLY_MIC_SUCCESS = "blind_apply_mic_success";
    public static final String APPLY_MIC_FAILED = "blind_apply_mic_failed";

    private static final StatReporter INSTANCE = new StatReporter();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event, String reason) {
        UmengReporter.getInstance().reportEventWithReason(event, reason);
    }
}
