package com.wellevel.lgnara.uplus.web.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A cookie store kept in memory and in the "cookie_store" preferences, so that the server's session
 * survives a restart. Each cookie is one preference: "host|name" -> "uri\tname\tvalue\tdomain\tpath\texpiresAt\tsecure".
 */
public class PersistentCookieStore implements CookieStore {
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String[] f = String.valueOf(entry.getValue()).split("\t", -1);
            if (f.length < 7) continue;
            long expiresAt = Long.parseLong(f[5]);
            if (expiresAt >= 0 && expiresAt <= now) {
                prefs.edit().remove(entry.getKey()).apply();
                continue;
            }
            HttpCookie cookie = new HttpCookie(f[1], f[2]);
            if (!f[3].isEmpty()) cookie.setDomain(f[3]);
            if (!f[4].isEmpty()) cookie.setPath(f[4]);
            cookie.setMaxAge(expiresAt < 0 ? -1 : (expiresAt - now) / 1000);
            cookie.setSecure(Boolean.parseBoolean(f[6]));
            memory.add(URI.create(f[0]), cookie);
        }
    }

    private static String key(URI uri, HttpCookie cookie) {
        return (uri == null ? cookie.getDomain() : uri.getHost()) + "|" + cookie.getName();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        if (cookie.hasExpired()) {
            prefs.edit().remove(key(uri, cookie)).apply();
            return;
        }
        long expiresAt = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
        String value = uri + "\t" + cookie.getName() + "\t" + cookie.getValue() + "\t"
                + (cookie.getDomain() == null ? "" : cookie.getDomain()) + "\t"
                + (cookie.getPath() == null ? "" : cookie.getPath()) + "\t" + expiresAt + "\t" + cookie.getSecure();
        prefs.edit().putString(key(uri, cookie), value).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(key(uri, cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
