/*
 * Holds one URI string, read or replaced directly or through getUri and setUri.
 */
package unnamed;

public class UriWrapper {
    public String uri;

    public UriWrapper(String uri) {
        this.uri = uri;
    }


    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
