/*
 * Declares conversions between LatLng coordinates and screen Points or map PointF values, and a
 * getter for the visible region; every method throws RemoteException.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

public interface ProjectionDelegate {
	LatLng fromScreenLocation(Point point) throws RemoteException;

	VisibleRegion getVisibleRegion() throws RemoteException;

	PointF toMapLocation(LatLng latLng) throws RemoteException;

	Point toScreenLocation(LatLng latLng) throws RemoteException;
}
