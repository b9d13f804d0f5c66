/*
 * OkHttp interceptor that resends the same request while the status is outside 2xx, up to
 * maxRetries extra times, closing each failed response first. For example, with maxRetries 2 there
 * are at most three calls. An IOException from proceed ends the loop and propagates.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {


    public int maxRetries;///最大重试次数

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        System.out.println("retryNum=" + retryCount);
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            System.out.println("retryNum=" + retryCount);
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
