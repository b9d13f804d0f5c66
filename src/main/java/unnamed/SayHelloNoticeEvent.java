package unnamed;

/** The say-hello notice setting changed. */
public class SayHelloNoticeEvent {
}
