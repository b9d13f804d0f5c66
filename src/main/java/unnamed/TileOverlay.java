/*
 * Joins the IGroundOverlay contract with OverlayDrawable and declares nothing of its own.
 */
package unnamed;

import com.amap.api.interfaces.IGroundOverlay;

public interface TileOverlay extends IGroundOverlay, OverlayDrawable{

}
