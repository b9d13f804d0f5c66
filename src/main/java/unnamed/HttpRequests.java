package unnamed;

/**
 * Another name of HttpMethod's request builders.
 */
public class HttpRequests {

    public static RequestBuilder post() {
        return HttpMethod.post();
    }
}
