package unnamed;

/** Another name for ScreenUtil's screen and dp helpers. */
public class DensityUtils2 extends ScreenUtil {
}
