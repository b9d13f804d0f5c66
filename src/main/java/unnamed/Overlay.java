/*
 * Orderable MarkerDelegate that also exposes its options, a LatLng position setter, screen bounds
 * and Canvas drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.amap.api.maps2d.model.LatLng;

public interface Overlay extends MarkerDelegate,Orderable{
	MapTarget getOptions();
	void setPosition(LatLng position);
	Rect getBounds();
	void draw(Canvas canvas);
}
