package unnamed;

/**
 * Emoticon keyboard click listener under the name the trend detail screen uses.
 */
public abstract class EmoticonListener extends EmoticonClickListener {
}
