/*
 * Carries a single text value, set at construction and replaceable through setText.
 */
package unnamed;

public class PushTokenEvent {

    public PushTokenEvent(String text) {
        this.text = text;
    }

    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
