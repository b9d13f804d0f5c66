/*
 * Declares adding and removing non-null child Views on top of DrawableCollection, and requires API
 * 14.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

/**
 * 用于添加和删除子View.
 * */
@RequiresApi(14)
public interface ViewContainer2 extends DrawableCollection {
    void add(@NonNull View child);
    void remove(@NonNull View child);
}
