/*
 * Declares an empty class with no fields, so instances carry only their type.
 */
package unnamed;

public class EmptyRecord3 {
}
