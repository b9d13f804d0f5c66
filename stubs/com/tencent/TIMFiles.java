// Stand-in for the old Tencent IM SDK: file copying behind the media "download" calls of the element classes
// (the media of a message stays where the sender put it, in this process).
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class TIMFiles {
    static final int ERR_NO_FILE = 6004;

    private TIMFiles() {
    }

    static void copy(final String from, final String to, final TIMCallBack cb) {
        if (from == null || from.isEmpty() || !new File(from).isFile()) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(ERR_NO_FILE, "file not found: " + from);
                }
            });
            return;
        }
        try {
            if (!new File(from).getCanonicalPath().equals(new File(to).getCanonicalPath())) {
                File target = new File(to);
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
            }
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onSuccess();
                }
            });
        } catch (final IOException e) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(ERR_NO_FILE, String.valueOf(e.getMessage()));
                }
            });
        }
    }

    static byte[] read(String path) throws IOException {
        File f = new File(path);
        byte[] b = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0, n;
            while (off < b.length && (n = in.read(b, off, b.length - off)) > 0) off += n;
        }
        return b;
    }
}
