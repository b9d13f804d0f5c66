package unnamed;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is one file, sent as it is with its media type (application/octet-stream when
 * none is given); the upload progress goes to the callback.
 */
public class FileRequest extends OkHttpRequest {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final File file;
    private final MediaType mediaType;

    public FileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       File file, MediaType mediaType, long id) {
        super(url, tag, params, headers, id);
        this.file = file;
        this.mediaType = mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, file);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, ResponseCallback2 callback) {
        return ProgressRequestBody.wrap(requestBody, callback, id);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
