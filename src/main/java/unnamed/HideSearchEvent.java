package unnamed;

/** Hides the search bar of the main page. */
public class HideSearchEvent {
}
