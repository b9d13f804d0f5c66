// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: a row object that
// stores itself through the ModelAdapter of its class.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /** Updates the row when it exists, otherwise inserts it. */
    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
