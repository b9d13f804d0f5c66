// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of trends and short videos.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class TrendsArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    TrendsArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
