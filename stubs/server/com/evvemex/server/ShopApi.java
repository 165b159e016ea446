/*
 * Part of the backend replacement (stands in for the app's server): the shop. A project's page (the product, its
 * packages and its hospital) and the user's delivery addresses.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

public class ShopApi {

    public static void register(BackendServer s) {
        s.route("/shop/getProductByIUID_h", ShopApi::product);
        s.route("/user/getAddressByUser", c -> c.ok(Data.listBy(c.server, "addresses", "userid", c.user().getString("IUID"))));
    }

    // Project: product (商品的字段), poa (套餐), settled (所属机构)
    private static Call.Reply product(Call c) {
        JSONObject p = Data.project(c.server, c.param("IUID"));
        if (p == null) return c.fail("商品不存在");
        JSONObject product = new JSONObject(true);
        product.putAll(p);
        product.remove("poa");
        JSONObject h = Data.hospital(c.server, p.getString("hospitalid"));
        JSONObject settled = new JSONObject(true);
        settled.put("IUID", h.getString("IUID"));
        settled.put("hospital_name", h.getString("company"));
        settled.put("hospital_logo", h.getString("photo_logo"));
        settled.put("hospital_address", h.getString("address"));
        settled.put("hospital_booking_num", h.getIntValue("booking_num"));
        settled.put("the_level", h.getDoubleValue("the_level"));
        JSONObject data = new JSONObject(true);
        data.put("product", product);
        data.put("settled", settled);
        data.put("poa", p.getJSONArray("poa"));
        return c.ok(data);
    }
}
