package unnamed;

/**
 * Emoticon keyboard click listener under the name the live room (RoomFragmentK1) holds.
 */
public abstract class EmoticonController extends EmoticonClickListener {
}
