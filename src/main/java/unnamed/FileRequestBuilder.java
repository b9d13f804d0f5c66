/*
 * Builds a file request. Query params are merged into the URL at build time. The file and its
 * media type then go with url, tag, headers and id to a FileRequest.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public class FileRequestBuilder extends RequestBuilder2<FileRequestBuilder> {
    private File file;
    private MediaType mediaType;

    public RequestBuilder2 setFile(File file) {
        this.file = file;
        return this;
    }

    public RequestBuilder2 setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }


    @Override
    public RequestCall build() {
        if (params != null) {
            url = appendParams(url, params);
        }
        // Params are cleared after the merge, so FileRequest gets null. The merged query stays in
        // url, so a second build on the same builder starts from a URL that already has it.
        params = null;
        return new FileRequest(url, tag, params, headers, file, mediaType, id).build();
    }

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

    public FileRequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public FileRequestBuilder addParam(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
        return this;
    }
}
