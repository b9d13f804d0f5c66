/*
 * Extends java.net.Socket only to be usable wherever a Socket is expected. The methods it declares
 * forward to a separate delegate Socket. The inherited Socket state created by the implicit
 * no-argument super constructor is not used by those methods. The two connect overloads are the
 * only places that add behaviour: they log the address, then record it, then the connect outcome
 * or the error, into a SocketTransaction owned by this wrapper. The stream getters return the
 * delegate's own streams, so bytes read or written do not pass through this class and are not
 * recorded here.
 */
package com.mob.mobapm.proxy.socket;

import com.mob.mobapm.bean.SocketTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

/**
 *
 * 对java.net.Socket的扩展
 *
 * <p>
 * 主要是加入一些监控的功能
 *
 */
public class TracingSocket extends Socket {
    /**
     * The real socket that every overridden call is forwarded to. It is set once in the
     * constructor and never replaced.
     */
    private Socket delegate;
    /**
     * Created per wrapper, so each TracingSocket records exactly one connection's address, connect
     * result and error.
     */
    private SocketTransaction transaction;


    /**
     * The delegate is stored as given, without a null check. A null delegate fails only on the
     * first forwarded call.
     */
    public TracingSocket(Socket delegate) {
        this.delegate = delegate;
        transaction = new SocketTransaction();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#bind(java.net.SocketAddress)
     */
    public void bind(SocketAddress localAddr) throws IOException {
        delegate.bind(localAddr);
    }


    /**
     * {@inheritDoc}
     *
     * @see Socket#close()
     */
    public synchronized void close() throws IOException {
        delegate.close();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#connect(java.net.SocketAddress, int)
     */
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        // The whole sequence sits inside the try so that a failure at any step is recorded before
        // it propagates. That includes a null address failing at toString, a non-InetSocketAddress
        // failing at the cast, or the delegate's connect throwing.
        try {
            com.mob.mobapm.log.ApmLogger.getInstance().d("APM: socket address:" + remoteAddr.toString());
            // The cast assumes an InetSocketAddress. Any other SocketAddress subtype throws
            // ClassCastException here, before the delegate is asked to connect.
            SocketRecorder.recordAddress(transaction,(InetSocketAddress) remoteAddr);
            delegate.connect(remoteAddr, timeout);
            // This is reached only if the delegate's connect returned normally. A timeout or
            // refusal jumps to the catch, so a transaction never has both a connected mark and an
            // error from the same call.
            SocketRecorder.recordConnected(transaction);
        } catch (Throwable e) {
            SocketRecorder.recordError(transaction,e);
            // Rethrowing the caught Throwable compiles under the IOException throws clause through
            // Java 7 precise rethrow. The try block can only throw IOException or unchecked
            // exceptions, so the caller sees the original exception unchanged.
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getChannel()
     */
    public SocketChannel getChannel() {
        return delegate.getChannel();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getInetAddress()
     */
    public InetAddress getInetAddress() {
        return delegate.getInetAddress();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getKeepAlive()
     */
    public boolean getKeepAlive() throws SocketException {
        return delegate.getKeepAlive();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getLocalAddress()
     */
    public InetAddress getLocalAddress() {
        return delegate.getLocalAddress();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getLocalPort()
     */
    public int getLocalPort() {
        return delegate.getLocalPort();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getLocalSocketAddress()
     */
    public SocketAddress getLocalSocketAddress() {
        return delegate.getLocalSocketAddress();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getOOBInline()
     */
    public boolean getOOBInline() throws SocketException {
        return delegate.getOOBInline();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getOutputStream()
     */
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getPort()
     */
    public int getPort() {
        return delegate.getPort();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getReceiveBufferSize()
     */
    public synchronized int getReceiveBufferSize() throws SocketException {
        return delegate.getReceiveBufferSize();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getRemoteSocketAddress()
     */
    public SocketAddress getRemoteSocketAddress() {
        return delegate.getRemoteSocketAddress();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getReuseAddress()
     */
    public boolean getReuseAddress() throws SocketException {
        return delegate.getReuseAddress();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getSendBufferSize()
     */
    public synchronized int getSendBufferSize() throws SocketException {
        return delegate.getSendBufferSize();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getSoLinger()
     */
    public int getSoLinger() throws SocketException {
        return delegate.getSoLinger();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getSoTimeout()
     */
    public synchronized int getSoTimeout() throws SocketException {
        return delegate.getSoTimeout();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getTcpNoDelay()
     */
    public boolean getTcpNoDelay() throws SocketException {
        return delegate.getTcpNoDelay();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#getTrafficClass()
     */
    public int getTrafficClass() throws SocketException {
        return delegate.getTrafficClass();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#isBound()
     */
    public boolean isBound() {
        return delegate.isBound();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#isClosed()
     */
    public boolean isClosed() {
        return delegate.isClosed();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#isConnected()
     */
    public boolean isConnected() {
        return delegate.isConnected();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#isInputShutdown()
     */
    public boolean isInputShutdown() {
        return delegate.isInputShutdown();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#isOutputShutdown()
     */
    public boolean isOutputShutdown() {
        return delegate.isOutputShutdown();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#sendUrgentData(int)
     */
    public void sendUrgentData(int value) throws IOException {
        delegate.sendUrgentData(value);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setKeepAlive(boolean)
     */
    public void setKeepAlive(boolean keepAlive) throws SocketException {
        delegate.setKeepAlive(keepAlive);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setOOBInline(boolean)
     */
    public void setOOBInline(boolean oobinline) throws SocketException {
        delegate.setOOBInline(oobinline);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setPerformancePreferences(int, int, int)
     */
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setReceiveBufferSize(int)
     */
    public synchronized void setReceiveBufferSize(int size) throws SocketException {
        delegate.setReceiveBufferSize(size);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setReuseAddress(boolean)
     */
    public void setReuseAddress(boolean reuse) throws SocketException {
        delegate.setReuseAddress(reuse);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setSendBufferSize(int)
     */
    public synchronized void setSendBufferSize(int size) throws SocketException {
        delegate.setSendBufferSize(size);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setSoLinger(boolean, int)
     */
    public void setSoLinger(boolean on, int timeout) throws SocketException {
        delegate.setSoLinger(on, timeout);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setSoTimeout(int)
     */
    public synchronized void setSoTimeout(int timeout) throws SocketException {
        delegate.setSoTimeout(timeout);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setTcpNoDelay(boolean)
     */
    public void setTcpNoDelay(boolean on) throws SocketException {
        delegate.setTcpNoDelay(on);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#setTrafficClass(int)
     */
    public void setTrafficClass(int value) throws SocketException {
        delegate.setTrafficClass(value);
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#shutdownInput()
     */
    public void shutdownInput() throws IOException {
        delegate.shutdownInput();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#shutdownOutput()
     */
    public void shutdownOutput() throws IOException {
        delegate.shutdownOutput();
    }

    /**
     * {@inheritDoc}
     *
     * @see Socket#toString()
     */
    public String toString() {
        return delegate.toString();
    }

    /**
     * The one-argument overload needs its own override because it calls the delegate's
     * one-argument connect directly. Without it, the call would reach Socket's inherited
     * implementation on the unused base socket and skip the delegate altogether.
     */
    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        try {

            com.mob.mobapm.log.ApmLogger.getInstance().d("APM: socket address:" + remoteAddr.toString());
            SocketRecorder.recordAddress(transaction, (InetSocketAddress) remoteAddr);
            // No timeout is passed, so this waits as long as the delegate's own one-argument
            // connect does. The timed overload above is the one that bounds the wait.
            delegate.connect(remoteAddr);
            SocketRecorder.recordConnected(transaction);
        } catch (Throwable e) {
            SocketRecorder.recordError(transaction,e);
            throw e;
        }
    }
}
