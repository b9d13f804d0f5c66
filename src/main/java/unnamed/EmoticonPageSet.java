package unnamed;

/**
 * Emoticon filter of the live room's input box, under the name RoomFragment keeps its list in.
 */
public abstract class EmoticonPageSet extends EmoticonTextWatcherBase {
}
