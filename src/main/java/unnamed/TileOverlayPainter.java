/*
 * Joins the IPolyline contract with OverlayDrawable and declares nothing of its own.
 */
package unnamed;

import com.amap.api.interfaces.IPolyline;

public interface TileOverlayPainter extends IPolyline,OverlayDrawable{
	
}
