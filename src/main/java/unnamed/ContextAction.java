/*
 * Abstract base whose subclasses implement one setup step that receives an Android Context.
 */
package unnamed;

import android.content.Context;

public abstract class ContextAction {
    public abstract void initialize(Context c);
}
