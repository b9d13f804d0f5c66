package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The emoticon span EmoticonTextReplacer puts over a tag; an EmoticonSpan, so its clearing finds it.
 */
public class EmoticonImageSpan extends EmoticonSpan {

    public EmoticonImageSpan(Drawable drawable) {
        super(drawable);
    }
}
