// Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which no registry serves: the base of the app's
// table classes; each call goes to the ModelAdapter registered for the class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<Model> adapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        adapter().save(this);
    }

    @Override
    public void delete() {
        adapter().delete(this);
    }

    @Override
    public void update() {
        adapter().update(this);
    }

    @Override
    public void insert() {
        adapter().insert(this);
    }

    @Override
    public boolean exists() {
        return adapter().exists(this);
    }
}
