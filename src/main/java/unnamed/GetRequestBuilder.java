/*
 * Builds GET requests. Params come from setParams, param or addParam, and addParam stores them in
 * a LinkedHashMap created on first use. On build they are encoded into the URL query, and url,
 * tag, params, headers and id go to a GetRequest.
 */
package unnamed;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GetRequestBuilder extends RequestBuilder2<GetRequestBuilder> implements ParamsBuilder {

    @Override
    public RequestCall build() {
        if (params != null) {
            url = appendParams(url, params);
        }
        // Unlike FileRequestBuilder, the params are still passed on after being merged into url.
        return new GetRequest(url, tag, params, headers, id).build();
    }


    /**
     * Returns url unchanged when url or params is null or params is empty. Otherwise each
     * key/value is appended through Uri.Builder.
     */
    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();

        //Append parameters.
        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    @Override
    public GetRequestBuilder setParams(Map<String, String> params)
    {
        this.params = params;
        return this;
    }

    public GetRequestBuilder param(String key, String val) { return addParam(key, val); }

    @Override
    public GetRequestBuilder addParam(String key, String val)
    {
        if (this.params == null)
        {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
        return this;
    }
}
