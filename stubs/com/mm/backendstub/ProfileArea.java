// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of editing one's profile, the me tab, settings, honors, share and report.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class ProfileArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    ProfileArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
