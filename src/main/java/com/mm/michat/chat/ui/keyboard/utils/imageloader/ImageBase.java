package com.mm.michat.chat.ui.keyboard.utils.imageloader;

import java.util.Locale;

/**
 * Image sources of the emoticon keyboard: an icon uri names where the image lives by its scheme,
 * e.g. "assets://emoji/e01.png", "file:///sdcard/x.png" or "drawable://emoticon_placeholder".
 */
public interface ImageBase {

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        /**
         * The scheme the uri starts with; UNKNOWN for null or any other prefix.
         */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && s.belongsTo(uri)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        /**
         * The uri without its scheme prefix; a uri of no known scheme is returned as is.
         */
        public static String cropScheme(String uri) {
            return ofUri(uri).crop(uri);
        }

        private boolean belongsTo(String uri) {
            return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        /**
         * Prefixes the path with this scheme: DRAWABLE.toUri("e01") gives "drawable://e01".
         */
        public String toUri(String path) {
            return uriPrefix + path;
        }

        public String crop(String uri) {
            if (uri == null || this == UNKNOWN || !belongsTo(uri)) {
                return uri;
            }
            return uri.substring(uriPrefix.length());
        }

        public String getScheme() {
            return scheme;
        }
    }
}
