/*
 * Mutable holder for one tag string, set by the constructor or the setter.
 */
package unnamed;

public class TagText {
    String tag;

    public TagText(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
