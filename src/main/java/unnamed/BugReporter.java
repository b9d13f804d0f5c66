package unnamed;

/**
 * UmengReporter under the name the phone-binding screen uses: the same events and reports.
 */
public class BugReporter extends UmengReporter {
}
