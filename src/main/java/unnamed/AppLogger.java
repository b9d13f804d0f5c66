package unnamed;

/** Another name for FileLogger. */
public class AppLogger extends FileLogger {
}
