/*
 * Combines the map IText contract with Orderable and adds nothing else.
 */
package unnamed;

import com.amap.api.interfaces.IText;

public interface OrderedOverlay extends IText,Orderable{

}
