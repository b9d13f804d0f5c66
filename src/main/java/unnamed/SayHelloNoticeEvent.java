package unnamed;

/**
 * The say-hello notice setting changed: a change of the user config, so HomeActivity's UserConfigRefreshEvent
 * subscriber reloads it (and the cache ImMessageDispatcher.isNoticeEnabled reads).
 */
public class SayHelloNoticeEvent extends UserConfigRefreshEvent {
}
