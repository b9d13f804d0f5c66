package unnamed;

/**
 * The emoticon keyboard's page-set adapter, under the name the live private-letter screen uses.
 */
public class EmoticonPageAdapter extends EmoticonsAdapter {
}
