package unnamed;

/**
 * Base of the deprecated LegacyBinder, which nothing creates; it adds no members.
 */
public class LegacyBinderBase {
}
