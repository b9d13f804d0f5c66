// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of home recommendations, profiles, greetings, gifts, friends and rankings.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class SocialArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    SocialArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
