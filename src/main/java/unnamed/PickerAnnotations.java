package unnamed;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The int values ImagePickerLauncher.startPictureSelect takes: the selection mode (1 single,
 * 2 multiple, as PictureSelector's selectionMode) and the count of the crop aspect selector
 * (1 or 2).
 */
public final class PickerAnnotations {
    private PickerAnnotations() {
    }

    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectionMode {
    }

    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Count {
    }
}
