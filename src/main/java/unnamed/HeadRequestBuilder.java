/*
 * Keeps GetRequestBuilder's param setters, but builds a HEAD BodyRequest with no body or content;
 * params are passed on without being merged into url.
 */
package unnamed;

public class HeadRequestBuilder extends GetRequestBuilder
{
    @Override
    public RequestCall build()
    {

        return new BodyRequest(null, null, HttpMethod.MethodNames.HEAD, url, tag, params, headers, id).build();

    }
}
