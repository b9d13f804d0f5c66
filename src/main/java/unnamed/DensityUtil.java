package unnamed;

/** Another name for ScreenUtil's screen and dp helpers. */
public class DensityUtil extends ScreenUtil {
}
