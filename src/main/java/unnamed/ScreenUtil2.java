package unnamed;

/** Another name for ScreenUtil's screen and dp helpers. */
public class ScreenUtil2 extends ScreenUtil {
}
