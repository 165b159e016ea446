/*
 * Part of the backend replacement (stands in for the app's server): a doctor's and a hospital's own pages
 * (profile, services, cases paged by diaryPage/diarySize, doctors, videos), the consultation ticker and
 * a doctor video; booking a visit with a doctor, a hospital or a project.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class DoctorApi {

    public static void register(BackendServer s) {
        s.route("/api/v1/Doctor/getDoctorAskInfo2", DoctorApi::doctor);
        s.route("/api/v1/Doctor/getConsultingInfo", c -> c.ok(c.server.list("tips")));
        s.route("/index/getHospitalByIUID2", DoctorApi::hospital);
        s.route("/api/qu1/user-index/getVideoByID", DoctorApi::video);
        s.route("/user/addAppointment", DoctorApi::appointment);
    }

    /** 医生官网 (DoctorInfo): 服务项目 = 所在机构的服务项目 (按分类分组), 客户案例分页, 视频 */
    private static Call.Reply doctor(Call c) {
        JSONObject d = Data.doctor(c.server, c.param("doctorid"));
        if (d == null) return c.fail("医生不存在");
        JSONObject h = Data.hospital(c.server, d.getString("hospitalid"));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Object o : Data.listBy(c.server, "projects", "hospitalid", h.getString("IUID"))) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("project_flag") != 1) continue;
            JSONObject item = pick(p, "IUID", "name", "small_img", "the_price")
                    .fluentPut("poa_id", p.getJSONArray("poa").getJSONObject(0).getString("IUID"));
            groups.computeIfAbsent(p.getString("projectid"), k -> new JSONArray()).add(item);
        }
        JSONArray drug = new JSONArray();
        for (JSONArray g : groups.values()) drug.add(new JSONObject().fluentPut("content", g));
        JSONArray videos = new JSONArray();
        for (Object o : Data.listBy(c.server, "videos", "doctorid", d.getString("IUID"))) {
            JSONObject v = (JSONObject) o;
            videos.add(new JSONObject(true).fluentPut("id", v.getString("id"))
                    .fluentPut("title", v.getString("the_title")).fluentPut("img", v.getString("the_img")));
        }
        JSONObject nav = new JSONObject(true)
                .fluentPut("nDrug", new JSONObject().fluentPut("content", drug))
                .fluentPut("nDiary", new JSONObject().fluentPut("content", cases(c, "doctorid", d.getString("IUID"))))
                .fluentPut("nVideo", new JSONObject().fluentPut("content", videos));
        return c.ok(pick(d, "name", "the_level", "ask_num", "the_note", "the_spec")
                .fluentPut("year_note", d.getString("practicing_time"))
                .fluentPut("hospital", h.getString("company"))
                .fluentPut("pingjia_num", d.getString("pingjia_num"))
                .fluentPut("buy_num", d.getString("buy_num"))
                .fluentPut("head_img", d.getString("the_img"))
                .fluentPut("navObj", nav));
    }

    /** 医院主页 (model.Hospital): banner, 医院, 项目, 客户案例分页, 专家团队 */
    private static Call.Reply hospital(Call c) {
        JSONObject h = Data.hospital(c.server, c.param("IUID"));
        if (h == null) return c.fail("医院不存在");
        String id = h.getString("IUID");
        JSONArray products = new JSONArray();
        for (Object o : Data.listBy(c.server, "projects", "hospitalid", id))
            products.add(pick((JSONObject) o, "IUID", "name", "the_title", "hospitalid", "projectid", "the_price",
                    "market_price", "sale_num", "small_img", "project_flag", "first_money_flag"));
        JSONArray doctors = new JSONArray();
        for (Object o : Data.listBy(c.server, "doctors", "hospitalid", id))
            doctors.add(pick((JSONObject) o, "IUID", "name", "the_img", "the_level", "practicing_time", "the_spec",
                    "the_note").fluentPut("hospital", h.getString("company")));
        return c.ok(new JSONObject(true)
                .fluentPut("banner", h.getJSONArray("banner"))
                .fluentPut("hospital", pick(h, "IUID", "company", "photo_logo", "run_business", "the_level", "address",
                        "diary_num", "the_note"))
                .fluentPut("hospital_product", products)
                .fluentPut("diary", cases(c, "hospitalid", id))
                .fluentPut("doctors", doctors));
    }

    /** 视频 (model.Video) */
    private static Call.Reply video(Call c) {
        JSONObject v = Data.byId(c.server, "videos", c.param("id"));
        if (v == null) return c.fail("视频不存在");
        JSONObject d = Data.doctor(c.server, v.getString("doctorid"));
        return c.ok(pick(v, "id", "video_src", "doctorid", "zan", "comment_num")
                .fluentPut("video_img", v.getString("the_img"))
                .fluentPut("video_info", v.getString("the_title"))
                .fluentPut("user_name", d.getString("name"))
                .fluentPut("user_img", d.getString("the_img"))
                .fluentPut("tagList", new JSONArray().fluentAdd(v.getString("tag"))));
    }

    /** 预约: id 为医生 (DR), 医院 (H) 或项目 (P); 存入 bookings, 所在医院的 booking_num 加一 */
    private static Call.Reply appointment(Call c) {
        JSONObject user = c.user();
        String id = c.param("id", "");
        JSONObject target = id.startsWith("DR") ? Data.doctor(c.server, id)
                : id.startsWith("H") ? Data.hospital(c.server, id) : Data.project(c.server, id);
        if (target == null) return c.fail("预约对象不存在");
        JSONObject booking = new JSONObject(true).fluentPut("userid", user.getString("IUID")).fluentPut("targetid", id)
                .fluentPut("target_name", c.param("target_name", target.getString(id.startsWith("H") ? "company" : "name")));
        for (String key : new String[]{"name", "phone", "the_time"}) {
            if (c.param(key, "").trim().isEmpty()) return c.fail("请填写完整的预约信息");
            booking.put(key, c.param(key).trim());
        }
        JSONObject h = id.startsWith("H") ? target : Data.hospital(c.server, target.getString("hospitalid"));
        h.put("booking_num", h.getIntValue("booking_num") + 1);
        booking.fluentPut("IUID", c.server.newId("BK")).put("createtime", Data.now());
        c.server.list("bookings").add(booking);
        return Call.envelope(Call.OK, "预约成功", booking.getString("IUID"));
    }

    /** 某医生 / 医院的案例, 按 diaryPage / diarySize 分页: 封面, 术前 (首张 before_flag 1) 与术后图 */
    private static JSONArray cases(Call c, String key, String id) {
        JSONArray page = new JSONArray();
        for (Object o : c.page(Data.listBy(c.server, "diaries", key, id), "diaryPage", "diarySize", 20)) {
            JSONObject d = (JSONObject) o;
            JSONObject item = pick(d, "IUID", "title", "userid", "the_man", "the_note", "createtime", "the_niceIMG",
                    "good_num", "comment_num", "hospitalid");
            for (Object i : Data.pictures(d)) {
                JSONObject img = (JSONObject) i;
                item.putIfAbsent(img.getIntValue("before_flag") == 1 ? "before_img" : "img", img.getString("the_img"));
            }
            page.add(item);
        }
        return page;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String k : keys) to.put(k, from.get(k));
        return to;
    }
}
