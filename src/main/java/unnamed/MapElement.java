package unnamed;

import com.amap.api.interfaces.IProjection;

/**
 * Adds nothing beyond the map projection contract (IProjection).
 */
public interface MapElement extends IProjection{
	
}
