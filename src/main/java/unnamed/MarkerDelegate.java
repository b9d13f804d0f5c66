/*
 * Declares the operations on a single map marker: position, icons, info-window title and snippet,
 * anchor, rotation, dragging, visibility, z-order and an attached object of any type.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

public interface MarkerDelegate {
	void destroy();

	boolean isClickable() throws RemoteException;

	int getHeight();

	/**
	 * getIcons, setIcons, getPeriod and setPeriod throw RemoteException, unlike the single-icon
	 * setIcon.
	 */
	ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

	String getId();

	Object getObject();

	int getPeriod() throws RemoteException;

	LatLng getPosition();

	String getSnippet();

	String getTitle();

	int getWidth();

	float getZIndex();

	int getNumId();

	boolean isSameAs(MarkerDelegate marker);

	void hideInfoWindow();

	boolean isDraggable();

	boolean isInfoWindowShown();

	boolean isVisible();

	boolean remove() throws RemoteException;

	void setAnchor(float u, float v);

	void setDraggable(boolean draggable);

	void setIcon(BitmapDescriptor icon);

	void setIcons(ArrayList<BitmapDescriptor> icons) throws RemoteException;

	void setObject(Object obj);

	void setPeriod(int period) throws RemoteException;

	/**
	 * Position can be set as a LatLng here or as screen pixels with setPositionByPixels;
	 * getPosition and getLocation both return a LatLng.
	 */
	void setPosition(LatLng latlng);

	LatLng getLocation();

	void setPositionByPixels(int x, int y) throws RemoteException;

	void setRotateAngle(float r) throws RemoteException;

	void setSnippet(String snippet);

	void setTitle(String title);

	void setVisible(boolean visible);

	void setZIndex(float zIndex);

	void showInfoWindow();
}
