package unnamed;

/**
 * The adapter EmoticonAdapter.create builds: it is every adapter type the screens hold.
 */
public class EmoticonPagerAdapter extends EmoticonAdapter {
}
