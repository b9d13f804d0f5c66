package unnamed;

/** Posted by HomeActivity when it starts; the registration screens close themselves. */
public class EventMessage2 {
}
