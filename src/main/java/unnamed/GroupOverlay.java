package unnamed;

/**
 * The overlay of a ViewGroup, drawn above its children, as ViewGroupHelper hands it out; it adds
 * no members of its own.
 */
public interface GroupOverlay extends ViewContainer2 {
}
