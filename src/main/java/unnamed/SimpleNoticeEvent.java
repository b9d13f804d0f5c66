package unnamed;

/** A plain notice arrived over IM. */
public class SimpleNoticeEvent {
}
