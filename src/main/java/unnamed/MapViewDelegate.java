/*
 * Extends MapDelegate with invalidation, scrolling and moving calls, plus access to the projection
 * and UI settings; getUiSettings2 may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface MapViewDelegate extends MapDelegate{
	void postInvalidate();
	void scrollTo(int sx, int sy, MapTarget target);
	void lineTo(double x, double y,IntPoint point);
	void scrollByAnimated(int x, int y, MapTarget target);
	void scrollBy(int x, int y);
	void moveToPoint(double sx, double sy, IntPoint point);
	void moveTo(double sx, double sy, MapTarget target);
	MapProjection getProjection2();
	MapUiSettings getUiSettings2() throws RemoteException;
}
