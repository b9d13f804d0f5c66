package unnamed;

/**
 * Selection inside a list row or gift page, handed back to its screen: a type code and up to two
 * objects (e.g. type 1 with the toggled gift bean).
 */
public interface SelectListener {
    void onSelect(int type, Object o, Object o2);
}
