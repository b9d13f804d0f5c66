package unnamed;

public class Request2 {
    private Request2(){
        // Field initializers run before this call, so the values set here replace them: a new
        // request starts with timeout 30 and retries 4, not 60.
        applyDefaults();
    }

    /**
     * The url must not be null, since startsWith is called on it directly.
     */
    public static Request2 create(String url, byte[] body, boolean enabled){
        Request2 req = new Request2();

        if(url.startsWith("https://")) {
            req.setMode(0);
            // A null body keeps the default body; for non-https URLs the given body is ignored and
            // the default stays.
            if (body != null) {
                req.setBody(body);
            }
        }else{
            req.setMode(1);
        }

        req.setUrl(url);
        req.setEnabled(enabled);
        return req;
    }

    private int mode = 1; // 0 for https URLs, 1 otherwise.
    private int timeout = 60;
    private int retries = 60;
    private int attempts = 0;
    private String url = null;
    private String[] headers = null;
    private byte[] body = null;
    private boolean enabled = false;

    public String[] getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getMode() {
        return mode;
    }

    public int getRetries() {
        return retries;
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Also resets attempts and body, so calling it after setBody discards that body.
     */
    public void applyDefaults(){
        this.headers = RequestDefaults.DEFAULT_HEADERS;
        this.timeout = 30;
        this.retries = 4;
        this.attempts = 0;
        this.body = RequestDefaults.DEFAULT_BODY;
    }
}
