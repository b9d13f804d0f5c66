// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of the chat screen, greetings and gifts.
package com.mm.backendstub;

import com.google.gson.JsonObject;

class ChatArea implements BackendStandIn.Area {

    private final BackendStandIn server;

    ChatArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        return null;
    }
}
