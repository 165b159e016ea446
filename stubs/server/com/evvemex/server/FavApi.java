/*
 * Part of the backend replacement (stands in for the app's server): favourites and follows, one set of calls for
 * every type ("笔记" a case, "商品" a project, "用户" a follow, which also stores the followed user's name).
 * The replies are the new state: 1 favourited / followed, 0 not.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

public class FavApi {

    public static void register(BackendServer s) {
        s.route("/user/getFavByUser", c -> c.ok(fav(c, c.param("IUID")) == null ? 0 : 1));
        s.route("/user/addFav2", FavApi::add);
        s.route("/user/deleteFav", c -> {
            c.server.list("favs").remove(fav(c, c.param("id")));
            return c.ok(0);
        });
    }

    private static JSONObject fav(Call c, String id) {
        return Data.fav(c.server, c.user().getString("IUID"), c.param("type", ""), String.valueOf(id));
    }

    private static Call.Reply add(Call c) {
        if (c.param("type") == null || c.param("id") == null) return c.fail("参数错误");
        if (fav(c, c.param("id")) == null) {
            JSONObject f = new JSONObject(true);
            f.put("userid", c.user().getString("IUID"));
            f.put("type", c.param("type"));
            f.put("id", c.param("id"));
            if (c.param("name") != null) f.put("name", c.param("name"));
            f.put("createtime", Data.now());
            c.server.list("favs").add(f);
        }
        return c.ok(1);
    }
}
