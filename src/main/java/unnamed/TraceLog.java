package unnamed;

/** Another name for FileLogger: the line goes to the log and to today's log file. */
public class TraceLog extends FileLogger {
}
