package unnamed;

/** Posted when the own profile changed; the personal pages reload it. */
public class PersonalRefreshEvent {
}
