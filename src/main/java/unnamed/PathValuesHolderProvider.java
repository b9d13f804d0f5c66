package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/** Makes a PropertyValuesHolder that moves a point property along a path. */
interface PathValuesHolderProvider {

    PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path);
}
