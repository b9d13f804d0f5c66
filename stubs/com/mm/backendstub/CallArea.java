// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of 1:1 voice and video calls and the video match.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class CallArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    CallArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
