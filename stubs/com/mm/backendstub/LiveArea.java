// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of live rooms, blind-date rooms and the live extras.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class LiveArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    LiveArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
