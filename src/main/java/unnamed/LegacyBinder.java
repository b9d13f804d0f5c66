/*
 * Deprecated subclass of LegacyBinderBase; its private constructor blocks outside instantiation.
 */
package unnamed;

@Deprecated
public class LegacyBinder extends LegacyBinderBase {
  private LegacyBinder() {
  }
}
