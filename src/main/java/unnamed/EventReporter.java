package unnamed;

/** UmengReporter under another name: the same events and report methods. */
public class EventReporter extends UmengReporter {
}
