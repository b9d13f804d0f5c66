/*
 * Builds a PropertyValuesHolder that animates a PointF property along a Path, using the API 21
 * ofObject overload. The null TypeConverter means the path's PointF values are set on the property
 * directly.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Property;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class PathValuesHolderApi21 implements PathValuesHolderProvider {


    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property,
                                                           Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
