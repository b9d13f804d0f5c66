/*
 * Joins the ICircle contract with OverlayDrawable and declares nothing of its own.
 */
package unnamed;

import com.amap.api.interfaces.ICircle;

public interface TileOverlayRenderer extends ICircle,OverlayDrawable{
	
}
