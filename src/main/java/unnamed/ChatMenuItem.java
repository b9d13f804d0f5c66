/*
 * Declares the texts, icon resource id and Context-taking click handler that each implementing
 * item supplies.
 */
package unnamed;

import android.content.Context;

public interface ChatMenuItem {
    String getTitle();

    String getSubtitle();

    int getIconResId();

    String getDescription();

    String getName();

    void onClick(final Context context);
}
