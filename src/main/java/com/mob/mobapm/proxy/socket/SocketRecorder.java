package com.mob.mobapm.proxy.socket;

import com.mob.mobapm.bean.SocketTransaction;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Writes what a TracingSocket sees into its SocketTransaction: the target address when a connect
 * starts, the time it took when it succeeds, the failure when it does not.
 */
public class SocketRecorder {

    public static void recordAddress(SocketTransaction transaction, InetSocketAddress address) {
        if (transaction == null || address == null) {
            return;
        }
        transaction.host = address.getHostString();
        InetAddress inet = address.getAddress();
        transaction.ip = inet == null ? null : inet.getHostAddress();
        transaction.port = address.getPort();
        transaction.startTime = System.currentTimeMillis();
    }

    public static void recordConnected(SocketTransaction transaction) {
        if (transaction == null) {
            return;
        }
        transaction.connected = true;
        transaction.connectTime = System.currentTimeMillis() - transaction.startTime;
        transaction.error = null;
    }

    public static void recordError(SocketTransaction transaction, Throwable error) {
        if (transaction == null) {
            return;
        }
        transaction.connected = false;
        transaction.error = error;
    }
}
