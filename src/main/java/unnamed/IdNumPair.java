/*
 * Holds two public, mutable strings, id and num, set by the constructor.
 */
package unnamed;

public class IdNumPair {
  public String id;
  public String num;

  public IdNumPair(String mid, String mnum) {
    this.id = mid;
    this.num = mnum;
  }
}
