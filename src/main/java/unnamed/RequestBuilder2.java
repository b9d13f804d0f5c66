/*
 * Base of the fluent request builders; it holds url, tag, headers, params and id. Each setter
 * returns this cast to the subclass type T, so a chain keeps access to subclass methods, and
 * subclasses supply build.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder2<T extends RequestBuilder2>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected long id;


    public T setId(long id) {
        this.id = id;
        return (T) this;
    }

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }


    public T url(String url) {
        return setUrl(url);
    }

    public T setTag(Object tag) {
        this.tag = tag;
        return (T) this;
    }


    public T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * The headers map is created on the first add and keeps insertion order, and a repeated key
     * overwrites the earlier value. If setHeaders supplied a map, new entries go into that
     * caller's map.
     */
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public Map<String,String> getParams()
    {
        return params;
    }

    abstract  public RequestCall build();

    public T logParams()
    {
        Logger.d("params=" + this.params);
        return (T) this;
    }
}
