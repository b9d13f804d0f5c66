package com.mm.chat.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * The voice decoder of AudioPlayer2: opens an audio file and hands its sound out as 16 kHz mono
 * 16-bit samples, buffer by buffer (MediaExtractor and MediaCodec do the decoding).
 */
public class JniUtils {
    private static final int OUT_RATE = 16000;
    private static final long TIMEOUT_US = 10000;

    private MediaExtractor extractor;
    private MediaCodec codec;
    private boolean inputDone;
    private boolean outputDone;
    private int inRate = OUT_RATE;
    private int channels = 1;
    /** Decoded samples (channel 0, at the output rate) not yet handed out. */
    private short[] pending = new short[0];
    private int pendingPos;
    private double resamplePos;

    /** @return 0, or -1 when the file cannot be opened as audio */
    public int initAudioPlayer(String path, int flags) {
        closeAduioFile();
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
            if (format == null) {
                closeAduioFile();
                return -1;
            }
            inRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : OUT_RATE;
            channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            return 0;
        } catch (Exception e) {
            closeAduioFile();
            return -1;
        }
    }

    /** Fills {@code buf} with up to {@code size} samples; returns how many, or 0 at the end. */
    public int getAudioBuf(short[] buf, int size) {
        int n = 0;
        int max = Math.min(size, buf.length);
        while (n < max) {
            if (pendingPos >= pending.length) {
                if (!decodeMore()) {
                    break;
                }
                continue;
            }
            int take = Math.min(max - n, pending.length - pendingPos);
            System.arraycopy(pending, pendingPos, buf, n, take);
            pendingPos += take;
            n += take;
        }
        for (int i = n; i < max; i++) {
            buf[i] = 0;
        }
        return n;
    }

    /** Decodes the next piece into {@code pending}; false at the end of the sound. */
    private boolean decodeMore() {
        if (codec == null || outputDone) {
            return false;
        }
        try {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat f = codec.getOutputFormat();
                if (f.containsKey(MediaFormat.KEY_SAMPLE_RATE)) inRate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                if (f.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) channels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                pending = new short[0];
                pendingPos = 0;
                return true;
            }
            if (out < 0) {
                pending = new short[0];
                pendingPos = 0;
                return true;
            }
            ByteBuffer data = codec.getOutputBuffer(out);
            short[] decoded = new short[0];
            if (data != null && info.size > 0) {
                data.position(info.offset);
                data.limit(info.offset + info.size);
                ShortBuffer samples = data.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                short[] all = new short[samples.remaining()];
                samples.get(all);
                decoded = toOutputRate(all);
            }
            codec.releaseOutputBuffer(out, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputDone = true;
            }
            pending = decoded;
            pendingPos = 0;
            return decoded.length > 0 || !outputDone;
        } catch (RuntimeException e) {
            outputDone = true;
            return false;
        }
    }

    /** Channel 0 of interleaved samples, stepped to the output rate. */
    private short[] toOutputRate(short[] interleaved) {
        int frames = interleaved.length / Math.max(1, channels);
        double step = (double) inRate / OUT_RATE;
        int count = 0;
        short[] out = new short[(int) (frames / step) + 2];
        while (resamplePos < frames) {
            out[count++] = interleaved[(int) resamplePos * channels];
            resamplePos += step;
            if (count == out.length) break;
        }
        resamplePos -= frames;
        short[] exact = new short[count];
        System.arraycopy(out, 0, exact, 0, count);
        return exact;
    }

    public void closeAduioFile() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException ignored) {
            }
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        inputDone = false;
        outputDone = false;
        pending = new short[0];
        pendingPos = 0;
        resamplePos = 0;
    }
}
