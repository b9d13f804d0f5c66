package com.mm.framework.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps the cookies that servers set, per host. */
public interface CookieStore {

    /** Saves the cookies a response from url set; a cookie replaces the one of the same name, domain and path. */
    void add(HttpUrl url, List<Cookie> cookies);

    /** The cookies to send with a request to url: those of its host that have not expired and match the url. */
    List<Cookie> get(HttpUrl url);

    List<Cookie> getCookies();

    boolean remove(HttpUrl url, Cookie cookie);

    boolean removeAll();
}
