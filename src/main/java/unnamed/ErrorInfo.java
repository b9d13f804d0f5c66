package unnamed;

/**
 * The error the server sends as JSON in the message of a -1 answer: the text to show and the url
 * the "contact service" button opens.
 */
public class ErrorInfo {
    public String message;
    public String gotourl;
}
