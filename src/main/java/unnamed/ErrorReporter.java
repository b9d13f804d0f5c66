package unnamed;

/** UmengReporter under another name: the same events and report methods. */
public class ErrorReporter extends UmengReporter {
}
