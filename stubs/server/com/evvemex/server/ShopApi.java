/*
 * Part of the backend replacement (stands in for the app's server): the shop. A project's page (the product, its
 * packages and its hospital) and the user's delivery addresses (listed, added, changed).
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

public class ShopApi {

    public static void register(BackendServer s) {
        s.route("/shop/getProductByIUID_h", ShopApi::product);
        s.route("/user/getAddressByUser", c -> c.ok(Data.listBy(c.server, "addresses", "userid", c.user().getString("IUID"))));
        s.route("/user/saveAddress", ShopApi::saveAddress);
    }

    // 新增 (无 IUID, 运费 0) 或修改本人的地址; 设为默认时其余取消默认
    private static Call.Reply saveAddress(Call c) {
        String userid = c.user().getString("IUID");
        String[] keys = {"name", "phone", "province", "city", "zone", "the_add"};
        for (String k : keys)
            if (c.param(k, "").trim().isEmpty()) return c.fail("请填写完整的收货信息");
        String id = c.param("IUID", "");
        JSONObject a = id.isEmpty() ? null : Data.byId(c.server, "addresses", id);
        if (!id.isEmpty() && (a == null || !userid.equals(a.getString("userid")))) return c.fail("地址不存在");
        if (a == null) {
            a = new JSONObject(true);
            a.put("IUID", c.server.newId("AD"));
            a.put("userid", userid);
            a.put("kuaidi_price", 0);
            c.server.list("addresses").add(a);
        }
        for (String k : keys) a.put(k, c.param(k).trim());
        a.put("user_address", a.getString("province") + a.getString("city") + a.getString("zone") + a.getString("the_add"));
        int def = c.intParam("default_flag", 0) == 1 ? 1 : 0;
        if (def == 1)
            for (Object o : Data.listBy(c.server, "addresses", "userid", userid)) ((JSONObject) o).put("default_flag", 0);
        a.put("default_flag", def);
        return c.ok(a.getString("IUID"));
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
