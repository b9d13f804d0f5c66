package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.InputStream;

/**
 * Turns emoticon tags typed into an edit text into images. The edit text (or its TextWatcher)
 * hands every change to filter / onTextChanged with the changed range.
 */
public abstract class EmoticonFilter {

    public abstract void onTextChanged(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        onTextChanged(editText, text, start, lengthBefore, lengthAfter);
    }

    /**
     * The drawable of the resource id, or null when there is none.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The drawable named so among the app's drawables, else the asset of that path, else null.
     */
    public static Drawable loadDrawableByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String resName = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (resName.contains("/")) {
            resName = resName.substring(resName.lastIndexOf('/') + 1);
        }
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (id != 0) {
            return loadDrawable(context, id);
        }
        try {
            InputStream in = context.getAssets().open(name);
            try {
                return new BitmapDrawable(context.getResources(), in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
