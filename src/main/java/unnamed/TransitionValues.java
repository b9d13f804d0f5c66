/*
 * Holds a view, a map of values captured for it keyed by name, and the transitions animating it.
 * equals treats two instances as equal when they hold the very same view object and equal value
 * maps; hashCode combines the same two parts, so the transitions list affects neither.
 */
package unnamed;

import android.support.transition.Transition;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    /**
     * The View with these values.
     */
    public View view;

    /**
     * The set of values captured for that View.
     */
    public final Map<String, Object> values = new HashMap<>();

    /**
     * A list of the Transitions animating this TransitionValues.
     */
    public final ArrayList<Transition> transitions = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            // The view is compared by reference; the maps are compared by content.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // view must be set before hashing, because view.hashCode() is called without a null check.
        // toString also calls this.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        // Header uses the hash in hex, then one "    key: value" line per captured entry, in
        // HashMap iteration order.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

}
