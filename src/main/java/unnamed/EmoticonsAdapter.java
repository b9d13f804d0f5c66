package unnamed;

/**
 * The emoticon keyboard's page-set adapter, under the name the live private-message dialog uses.
 */
public class EmoticonsAdapter extends PageSetAdapter {
}
