package unnamed;

/** Opens the search of the main page. */
public class SearchEvent {
}
