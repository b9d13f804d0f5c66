/*
 * Carries one ImMessage reference in a public, mutable field set at construction.
 */
package unnamed;

public class MessageHolder2 {
    public ImMessage message;

    public MessageHolder2(ImMessage message) {
        this.message = message;
    }
}
