package unnamed;

/** Asks the open web page to reload. */
public class WebReloadEvent {
}
