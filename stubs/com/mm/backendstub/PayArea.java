// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of recharge, orders and VIP.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class PayArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    PayArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
