package com.mm.michat.app.entity;

/**
 * The one-key login result that the login SDK hands over as JSON ({"token": ...}); only the token is
 * passed on to the server.
 */
public class OneKeyBindInfo2 {
    public String token;
}
