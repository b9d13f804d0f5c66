/*
 * Wraps an Apache HttpClient ResponseHandler so that each response passed to it is first handed to
 * ResponseRecorder together with the Transaction supplied at wrap time. Only then does the wrapped
 * handler build the result. Instances are created only through the static wrap method, because the
 * constructor is private.
 */
package com.mob.mobapm.proxy.http;

import com.mob.mobapm.core.Transaction;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * 追踪http响应的ResponseHandler
 *
 */
@Deprecated
public final class TracingResponseHandler<T> implements ResponseHandler<T> {
    private final ResponseHandler<T> delegate;
    private final Transaction transaction;

    /**
     * 初始化通过委托模式包装ResponseHandler
     *
     * @param handler 被包装的ResponseHandler
     * @param transaction   一次HTTP Transaction
     */
    private TracingResponseHandler(ResponseHandler<T> handler, Transaction transaction) {
        this.delegate = handler;
        this.transaction = transaction;
    }

    /**
     * 包装ResponseHandler
     *
     * @param handler 被包装的ResponseHandler
     * @param <T> ResponseHandler的泛型
     * @param transaction   一次HTTP Transaction
     * @return 返回包装好的ResponseHandler
     */
    public static <T> ResponseHandler<? extends T> wrap(ResponseHandler<? extends T> handler, Transaction transaction) {
        // The unchecked cast lets a handler of a subtype of T be stored as ResponseHandler<T>. It
        // is harmless because the delegate only ever produces values. Nothing here checks for a
        // null handler or transaction.
        ResponseHandler<? extends T> target = new TracingResponseHandler<T>((ResponseHandler<T>) handler, transaction);
        return target;
    }

    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        // Recording happens before delegation, so the response is captured even if the delegate's
        // handleResponse throws.
        ResponseRecorder.recordResponse(transaction, response);
        return delegate.handleResponse(response);
    }
}
