/*
 * Abstract layer that draws onto a Canvas and can be cleared; subclasses reach their host through
 * mapDelegate.
 */
package unnamed;

import android.graphics.Canvas;

abstract class Layer {
	protected LayerHost mapDelegate;
	protected abstract void draw(Canvas canvas);
	protected abstract void clear();
}
