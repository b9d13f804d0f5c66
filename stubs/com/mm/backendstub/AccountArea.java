// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of registration, login, phone binding and push registration.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class AccountArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    AccountArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
