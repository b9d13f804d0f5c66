package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a POST to the backend: the params go as a form, or, when files are added, as a
 * multipart body with the files as parts.
 */
public class RequestBuilder extends RequestBuilder2<RequestBuilder> implements ParamsBuilder {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final List<FilePart> files = new ArrayList<>();

    private static class FilePart {
        final String key;
        final String filename;
        final File file;

        FilePart(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestBuilder addParam(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    /** Adds the file as a multipart part named key. */
    public RequestBuilder addParam(String key, String filename, File file) {
        return addFile(key, filename, file);
    }

    public RequestBuilder addFile(String key, String filename, File file) {
        files.add(new FilePart(key, filename, file));
        return this;
    }

    /** Adds every file of the map as a part named key, with the map key as its file name. */
    public RequestBuilder addFiles(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                addFile(key, entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RequestBuilder addParams(Map<String, String> params) {
        if (params != null) {
            if (this.params == null) {
                this.params = new LinkedHashMap<>();
            }
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = null;
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            for (FilePart part : files) {
                multipart.addFormDataPart(part.key, part.filename, RequestBody.create(MEDIA_TYPE_STREAM, part.file));
            }
            body = multipart.build();
        }
        return new BodyRequest(body, null, "POST", url, tag, params, headers, id).build();
    }
}
