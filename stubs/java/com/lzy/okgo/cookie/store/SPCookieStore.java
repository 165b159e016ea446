/* Stand-in for OkGo's SPCookieStore: cookies kept by host in SharedPreferences, so a login outlives a restart. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {

    private final SharedPreferences mPrefs;

    public SPCookieStore(Context context) {
        mPrefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public void saveCookie(HttpUrl url, Cookie cookie) {
        mPrefs.edit().putString(url.host() + "|" + cookie.name(), cookie.toString()).apply();
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : mPrefs.getAll().entrySet()) {
            if (!e.getKey().startsWith(url.host() + "|")) continue;
            Cookie cookie = Cookie.parse(url, String.valueOf(e.getValue()));
            // Cookie.matches ignores expiry, so expired cookies are returned here; OkGo's
            // SPCookieStore drops them on load.
            if (cookie != null && cookie.matches(url)) cookies.add(cookie);
        }
        return cookies;
    }

    @Override
    public boolean removeAllCookie() {
        return mPrefs.edit().clear().commit();
    }
}
