/*
 * Holds one mutable string, set by the constructor and replaceable through setValue.
 */
package unnamed;

public class StringValueHolder {
    String value ;

    public StringValueHolder(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
