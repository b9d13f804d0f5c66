/*
 * Package-private OverlayDelegate that can draw on a Canvas and report readiness.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.RemoteException;

interface OverlayDrawable extends OverlayDelegate {
	void draw(Canvas canvas) throws RemoteException;
	boolean isReady();
}
