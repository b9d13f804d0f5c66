/*
 * Lets a builder that takes query params receive them as a whole map or one entry at a time, with
 * chaining.
 */
package unnamed;

import java.util.Map;

public interface ParamsBuilder
{
    public RequestBuilder2 setParams(Map<String, String> params);

    public RequestBuilder2 addParam(String key, String val);

}
