/*
 * Holds one mutable text string. The field is package-visible, so classes in this package can also
 * change it directly.
 */
package unnamed;

public class StringHolder2 {
    public StringHolder2(String t){
        text = t;
    }
    String text;
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
