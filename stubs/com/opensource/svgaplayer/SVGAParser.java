// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): reads an SVGA file from the assets, a URL
// or a stream, off the main thread, and hands the movie to the callback on the main thread. It reads the movie's
// parameters (size, frame rate, frame count) from both forms of the file: the 2.x form (a zlib-deflated protobuf
// MovieEntity) and the 1.x form (a zip holding movie.spec JSON).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        run(new Source() {
            @Override
            public InputStream open() throws IOException {
                return context.getAssets().open(assetsName);
            }
        }, true, callback);
    }

    public void parse(final URL url, final ParseCompletion callback) {
        run(new Source() {
            @Override
            public InputStream open() throws IOException {
                return url.openStream();
            }
        }, true, callback);
    }

    public void parse(final InputStream inputStream, String cacheKey, final ParseCompletion callback, boolean closeInputStream) {
        run(new Source() {
            @Override
            public InputStream open() {
                return inputStream;
            }
        }, closeInputStream, callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void run(final Source source, final boolean close, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                InputStream in = null;
                try {
                    in = source.open();
                    entity = decode(readAll(in));
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (close && in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }, "SVGAParser").start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Returns null when the data is no SVGA movie. */
    static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        boolean finished = inflater.finished();
        inflater.end();
        return finished ? decodeMovieEntity(out.toByteArray()) : null;
    }

    private static SVGAVideoEntity decodeZip(byte[] data) throws Exception {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    float w = viewBox == null ? 0 : (float) viewBox.optDouble("width", 0);
                    float h = viewBox == null ? 0 : (float) viewBox.optDouble("height", 0);
                    return entity(w, h, movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
            return null;
        } finally {
            zip.close();
        }
    }

    /** MovieEntity: field 2 is MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps int, 4 frames int}. */
    private static SVGAVideoEntity decodeMovieEntity(byte[] bytes) {
        ProtoReader movie = new ProtoReader(bytes, 0, bytes.length);
        while (movie.hasMore()) {
            int key = movie.readVarint32();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = movie.readVarint32();
                ProtoReader params = new ProtoReader(bytes, movie.pos, movie.pos + length);
                float w = 0;
                float h = 0;
                int fps = 20;
                int frames = 0;
                while (params.hasMore()) {
                    int k = params.readVarint32();
                    int field = k >>> 3;
                    if (field == 1 && (k & 7) == 5) {
                        w = Float.intBitsToFloat(params.readFixed32());
                    } else if (field == 2 && (k & 7) == 5) {
                        h = Float.intBitsToFloat(params.readFixed32());
                    } else if (field == 3 && (k & 7) == 0) {
                        fps = params.readVarint32();
                    } else if (field == 4 && (k & 7) == 0) {
                        frames = params.readVarint32();
                    } else {
                        params.skip(k & 7);
                    }
                }
                return entity(w, h, fps, frames);
            }
            movie.skip(key & 7);
        }
        return null;
    }

    private static SVGAVideoEntity entity(float w, float h, int fps, int frames) {
        if (fps <= 0 || frames <= 0) {
            return null;
        }
        return new SVGAVideoEntity(w, h, fps, frames);
    }

    private static final class ProtoReader {
        private final byte[] buf;
        private final int end;
        int pos;

        ProtoReader(byte[] buf, int start, int end) {
            this.buf = buf;
            this.pos = start;
            this.end = Math.min(end, buf.length);
        }

        boolean hasMore() {
            return pos < end;
        }

        long readVarint() {
            long result = 0;
            int shift = 0;
            while (pos < end) {
                byte b = buf[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
            throw new IllegalStateException("truncated varint");
        }

        int readVarint32() {
            return (int) readVarint();
        }

        int readFixed32() {
            if (pos + 4 > end) {
                throw new IllegalStateException("truncated fixed32");
            }
            int v = (buf[pos] & 0xFF) | (buf[pos + 1] & 0xFF) << 8 | (buf[pos + 2] & 0xFF) << 16 | (buf[pos + 3] & 0xFF) << 24;
            pos += 4;
            return v;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    readVarint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += readVarint32();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IllegalStateException("wire type " + wireType);
            }
        }
    }
}
