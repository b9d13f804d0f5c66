package com.mob.mobapm.proxy.http;

import com.mob.mobapm.core.Transaction;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Writes what an HTTP answer tells (status code, length of the body, end time) into the
 * transaction that traces it.
 */
public final class ResponseRecorder {

    private ResponseRecorder() {
    }

    public static void recordResponse(Transaction transaction, HttpResponse response) {
        if (transaction == null || response == null) {
            return;
        }
        if (response.getStatusLine() != null) {
            transaction.setStatusCode(response.getStatusLine().getStatusCode());
        }
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            transaction.setBytesReceived(entity.getContentLength());
        }
        transaction.setEndTime(System.currentTimeMillis());
    }
}
