/*
 * Part of the backend replacement (stands in for the app's server): the hospital list with each hospital's
 * products. The hospitals tab filters it by city, project and name and sorts it (tab 0 as stored, 1 nearest
 * to lat/lon first, 2 best rated first); SelectActivity pages it 20 at a time with a name search.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HospitalApi {

    public static void register(BackendServer s) {
        s.route("/Hospital/getAllHospital2", HospitalApi::list);
    }

    // 机构: 按城市, 项目 (经营项目) 与机构名筛选; tab 0 默认, 1 由近到远, 2 评分由高到低; 分页 (section.Hospital)
    private static Call.Reply list(Call c) {
        String city = c.param("city", ""), project = c.param("project", ""), name = c.param("name", "");
        double lat = Double.parseDouble(c.param("lat", "0")), lon = Double.parseDouble(c.param("lon", "0"));
        List<JSONObject> found = new ArrayList<>();
        for (Object o : c.server.list("hospitals")) {
            JSONObject h = (JSONObject) o;
            if (!Data.inRegion(h, city) || !h.getString("company").contains(name)) continue;
            if (!project.isEmpty() && !Arrays.asList(h.getString("run_business").split("、")).contains(project)) continue;
            JSONObject item = new JSONObject(true);
            item.putAll(h);
            item.put("distance", (int) distance(lat, lon, h.getDoubleValue("lat"), h.getDoubleValue("lon")));
            JSONArray products = new JSONArray();
            for (Object p : Data.listBy(c.server, "projects", "hospitalid", h.getString("IUID"))) {
                JSONObject product = new JSONObject(true);
                for (String key : new String[]{"IUID", "hospitalid", "name", "small_img", "the_price", "market_price", "sale_num"})
                    product.put(key, ((JSONObject) p).get(key));
                products.add(product);
            }
            item.put("product", products);
            found.add(item);
        }
        int tab = c.intParam("tab", 0);
        if (tab == 1) found.sort(Comparator.comparingInt(h -> h.getIntValue("distance")));
        if (tab == 2) found.sort(Comparator.comparingDouble(h -> -h.getDoubleValue("the_level")));
        return c.ok(c.page(found, 20));
    }

    /** 两点间的距离 (米) */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
