/*
 * Part of the backend replacement (stands in for the app's server): the hospital list. SelectActivity
 * pages it 20 at a time with a name search (page, size, name); the hospitals tab sends the same call
 * with more filters.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HospitalApi {

    public static void register(BackendServer s) {
        s.route("/Hospital/getAllHospital2", HospitalApi::list);
    }

    private static Call.Reply list(Call c) {
        String name = c.param("name", "");
        List<Object> found = new ArrayList<>();
        for (Object o : c.server.list("hospitals"))
            if (((JSONObject) o).getString("company").contains(name)) found.add(o);
        return c.ok(c.page(found, 20));
    }
}
