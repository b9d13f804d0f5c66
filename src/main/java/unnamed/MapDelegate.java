/*
 * Declares the operations of a map built on the AMap 2D library: view lifecycle, map type and
 * layers, camera moves, adding overlays from option objects, listener registration, my-location
 * display and on-screen controls. Callers either build an options object, pass it to an add method
 * and keep the model object it returns, or register AMap callback interfaces. Many methods are
 * declared to throw RemoteException, so calls to them need a catch or throws clause, but the size,
 * zoom-range and control-toggle methods do not.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

public interface MapDelegate {

	int getMapWidth();

	int getMapHeight();

	/**
	 * Returns nothing itself; the screenshot comes back through the given listener.
	 */
	void getMapScreenShot(final AMap.OnMapScreenShotListener listener);

	float getZoom();

	View getView() throws RemoteException;

	/**
	 * onResume, onPause and destroy throw no RemoteException, so host lifecycle callbacks can call
	 * them without a catch.
	 */
	void onResume();

	void onPause();

	void clear() throws RemoteException;

	int getMapType() throws RemoteException;

	void setMapType(int mapType) throws RemoteException;

	boolean isTrafficEnabled() throws RemoteException;

	void setTrafficEnabled(boolean enabled) throws RemoteException;

	boolean isMyLocationEnabled() throws RemoteException;

	void setMyLocationEnabled(boolean enabled) throws RemoteException;

	Location getMyLocation() throws RemoteException;

	void destroy();

	UiSettings getUiSettings() throws RemoteException;

	/**
	 * moveCamera takes no duration or callback; the three animate methods differ only in whether
	 * they also take a duration and a CancelableCallback, which can report either finish or
	 * cancel.
	 */
	void moveCamera(CameraUpdate update) throws RemoteException;

	void animateCamera(CameraUpdate update) throws RemoteException;

	void animateCameraWithDuration(CameraUpdate update, long duration, AMap.CancelableCallback callback)
			throws RemoteException;

	void animateCameraWithCallback(CameraUpdate update, AMap.CancelableCallback callback) throws RemoteException;

	void stopAnimation() throws RemoteException;

	/**
	 * Supplies locations through a LocationSource, whereas setMyLocation below takes a Location
	 * directly.
	 */
	void setLocationSource(LocationSource source) throws RemoteException;

	Marker addMarker(MarkerOptions options) throws RemoteException;

	/**
	 * Returns a list of existing Marker objects instead of adding one, unlike the add methods
	 * around it.
	 */
	List<Marker> getMapScreenMarkers() throws RemoteException;

	Polyline addPolyline(PolylineOptions options) throws RemoteException;

	Circle addCircle(CircleOptions options) throws RemoteException;

	Polygon addPolygon(PolygonOptions options) throws RemoteException;

	GroundOverlay addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

	Text addText(TextOptions options) throws RemoteException;

	TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException;

	void setMapLanguage(String language) throws RemoteException;

	void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) throws RemoteException;

	CameraPosition getCameraPosition() throws RemoteException;

	float getMaxZoomLevel();

	float getMinZoomLevel();

	void setZoomControlsEnabled(boolean visible);

	void setZoomPosition(int position);

	void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) throws RemoteException;

	void setOnMapClickListener(AMap.OnMapClickListener listener) throws RemoteException;

	void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) throws RemoteException;

	void setOnMapTouchListener(AMap.OnMapTouchListener listener) throws RemoteException;

	void setOnMapLongClickListener(AMap.OnMapLongClickListener listener) throws RemoteException;

	void setOnMarkerDragListener(AMap.OnMarkerDragListener listener) throws RemoteException;

	void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) throws RemoteException;

	void setMyLocationRotateAngle(float angle) throws RemoteException;

	void setMyLocationStyle(MyLocationStyle style) throws RemoteException;

	void setMyLocation(Location userLocation);

	void setMyLocationType(int type);

	void setCompassEnabled(boolean enabled);

	void setScaleControlsEnabled(boolean enabled);

	Projection getProjection() throws RemoteException;

	float getScalePerPixel();

	void setMyLocationButtonEnabled(boolean enabled); 

	/**
	 * isLayerEnabled and isLayerSupported are both keyed by a layer type string, and only
	 * isLayerEnabled is declared to throw RemoteException.
	 */
	boolean isLayerEnabled(String type) throws RemoteException;

	boolean isLayerSupported(String type);

	void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) throws RemoteException;

	void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) throws RemoteException;

	int getLogoPosition();

	Handler getMainHandler();

	void setLogoPosition(int position);

	LatLngBounds getLatLngBounds();

	void showZoomControlsView();

	void hideZoomControlsView();

	/**
	 * One removecache overload takes an OnCacheRemoveListener to be notified, and the other takes
	 * no listener.
	 */
	void removecache(AMap.OnCacheRemoveListener onCacheRemoveListener) throws RemoteException;

	void removecache() throws RemoteException;

	void setZOrderOnTop(boolean top) throws RemoteException;

	/**
	 * Reads back the camera listener; it is the only listener setter here with a matching getter.
	 */
	AMap.OnCameraChangeListener getOnCameraChangeListener() throws RemoteException;


}
