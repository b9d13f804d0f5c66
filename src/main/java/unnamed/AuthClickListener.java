package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Click on a view added to the one-key login authorization page.
 */
public interface AuthClickListener {
    void onClick(Context context, View view);
}
