/*
 * Joins the IPolygon contract with OverlayDrawable and declares nothing of its own.
 */
package unnamed;

import com.amap.api.interfaces.IPolygon;

public interface TileOverlayLayer extends IPolygon,OverlayDrawable{

}
