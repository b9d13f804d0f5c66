package unnamed;

/** Another name for the Logger facade over android.util.Log. */
public class DebugLog extends Logger {
}
