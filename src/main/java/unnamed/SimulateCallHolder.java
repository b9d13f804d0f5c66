/*
 * Wraps one SimulateCallVideoModel in a public, reassignable field set by the constructor.
 */
package unnamed;

import com.mm.michat.call.model.SimulateCallVideoModel;

public    class    SimulateCallHolder {

     public SimulateCallVideoModel model;

    public SimulateCallHolder(SimulateCallVideoModel model) {
        this.model = model;
    }
}
