/*
 * Exposes a content URI, its ClipDescription, an optional link URI and permission request and
 * release through one API across SDK levels. Every public method delegates to impl, which is
 * chosen once. On SDK 25 and above it is an InputContentInfoApi25 backed by the platform
 * InputContentInfo; below that it is an InputContentInfoBase that only stores the three values.
 * wrap turns a platform object into a compat instance on 25 and above, and getInputContentInfo
 * hands it back.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    /**
     * Final and set once, so the SDK choice made at construction holds for the object's life.
     */
    private final InputContentInfoCompat.InputContentInfoImpl impl;

    public InputContentInfoCompat(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
        // SDK 25 is the first level with android.view.inputmethod.InputContentInfo, so below it
        // the stored-values fallback is used.
        if(Build.VERSION.SDK_INT >= 25) {
            this.impl = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.impl = new InputContentInfoCompat.InputContentInfoBase(contentUri, description, linkUri);
        }

    }

    /**
     * Used only by wrap, which passes an Api25 impl it has already built.
     */
    private InputContentInfoCompat(@NonNull InputContentInfoCompat.InputContentInfoImpl impl) {
        this.impl = impl;
    }

    @NonNull
    public Uri getContentUri() {
        return this.impl.getContentUri();
    }

    @NonNull
    public ClipDescription getDescription() {
        return this.impl.getDescription();
    }

    @Nullable
    public Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    public void requestPermission() {
        this.impl.requestPermission();
    }

    public void releasePermission() {
        this.impl.releasePermission();
    }

    @Nullable
    public static InputContentInfoCompat wrap(@Nullable Object inputContentInfo) {
        if(inputContentInfo == null) {
            return null;
        } else if(Build.VERSION.SDK_INT < 25) {
            return null;
        } else {
            // The Api25 constructor casts the argument to InputContentInfo, so any other type
            // throws ClassCastException.
            return new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo));
        }
    }

    @Nullable
    public Object getInputContentInfo() {
        return this.impl.getInputContentInfo();
    }

    interface InputContentInfoImpl {
        @NonNull
        Uri getContentUri();

        @NonNull
        ClipDescription getDescription();

        @Nullable
        Uri getLinkUri();

        void requestPermission();

        void releasePermission();

        @Nullable
        Object getInputContentInfo();
    }

    static final class InputContentInfoBase implements InputContentInfoCompat.InputContentInfoImpl {
        @NonNull
        private final Uri contentUri;
        @NonNull
        private final ClipDescription description;
        @Nullable
        private final Uri linkUri;

        InputContentInfoBase(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Both permission calls do nothing in this fallback.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public void releasePermission() {
        }

        @Override
        @Nullable
        public Object getInputContentInfo() {
            // No platform object exists here, so getInputContentInfo returns null below SDK 25.
            return null;
        }
    }

    /**
     * Touches InputContentInfo, so it is created only on paths that have already checked for SDK
     * 25.
     */
    @RequiresApi(25)
    static final class InputContentInfoApi25 implements InputContentInfoCompat.InputContentInfoImpl {
        @NonNull
        final InputContentInfo inputContentInfo;

        InputContentInfoApi25(@NonNull Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo)inputContentInfo;
        }

        InputContentInfoApi25(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Forwarded to the platform object's own requestPermission, as releasePermission is
            // below.
            this.inputContentInfo.requestPermission();
        }

        @Override
        public void releasePermission() {
            this.inputContentInfo.releasePermission();
        }

        @Override
        @Nullable
        public Object getInputContentInfo() {
            return this.inputContentInfo;
        }
    }
}
