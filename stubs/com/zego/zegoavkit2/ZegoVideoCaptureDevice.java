// Stand-in for the Zego live SDK (com.zego.zegoavkit2.ZegoVideoCaptureDevice): an external video source. The SDK hands it a client to put frames
// into; here the client only counts what it is given.
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureDevice {
    /** Where a device puts its frames. */
    public static class Client {
        private long frames;
        private boolean destroyed;

        public void onByteBufferFrameCaptured(byte[] data, int size, int width, int height, int rotation, long timestampMs) {
            if (!destroyed) frames++;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    protected abstract void allocateAndStart(Client client);

    protected abstract void stopAndDeAllocate();

    protected abstract int startCapture();

    protected abstract int stopCapture();
}
