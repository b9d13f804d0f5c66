/*
 * Holds one message string, set only by the constructor and read through getMessage.
 */
package unnamed;

public class MessageHolder {

    public MessageHolder(String message) {
        this.message = message;
    }

    private String message;

    public String getMessage() {
        return message;
    }
}
