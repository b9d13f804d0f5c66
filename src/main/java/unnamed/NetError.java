/*
 * Plain holder for one recorded network failure: when it happened, the exception text, network
 * type, request URL and DNS details, all as strings. NetErrorStore fills it from a database row,
 * and NetErrorReporter copies its fields into report parameters.
 */
package unnamed;

public class NetError {
    private String time;
    private String exception;
    private String network;
    private String url;
    private String dns;

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDns() {
        return dns;
    }

    public String getTime() {
        return time;
    }

    public String getNetwork() {
        return network;
    }

    public String getUrl() {
        return url;
    }

    public String getException() {
        return exception;
    }
}
