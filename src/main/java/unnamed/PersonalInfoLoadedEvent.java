package unnamed;

/** The own personal info was loaded by HomeActivity. */
public class PersonalInfoLoadedEvent {
}
