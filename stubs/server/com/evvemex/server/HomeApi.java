/*
 * Part of the backend replacement (stands in for the app's server): the four tabs. The home page (banners,
 * categories, services, recommended doctors), its feeds (推荐 stream, doctors' videos, cases), the banners by
 * type, the project names of the filters, the doctor list (filtered, paged) and a
 * category's doctors and videos (TypeActivity).
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeApi {

    static final int FEED_PAGE = 4; //首页信息流每页条数 (app 不传 size)

    public static void register(BackendServer s) {
        s.route("/api/qu1/user-index/Async2", HomeApi::top);
        s.route("/index/getUserIndexType", c -> c.ok(c.server.list("index_types")));
        s.route("/index/getUserIndexStream", c -> c.ok(c.page(c.server.list("streams"), FEED_PAGE)));
        s.route("/api/qu1/user-index/doctor-vod", c -> c.ok(c.page(videos(c.server, null), FEED_PAGE)));
        s.route("/Diary/getDiaryList", HomeApi::diaries);
        s.route("/mine/getBannerByType", c -> c.ok(banners(c.server, c.param("the_type"))));
        s.route("/api/qu1/user-index/Search-Init", HomeApi::projectNames);
        s.route("/doctors/findDoctorBydepartidPage2", HomeApi::doctors);
        s.route("/index/getTypeByName", HomeApi::type);
    }

    // 首页顶部: 分类, 轮播, 六个服务, 推荐医生 (MainTop)
    private static Call.Reply top(Call c) {
        JSONObject home = c.server.map("home");
        JSONObject top = new JSONObject(true);
        top.put("disease", home.get("disease"));
        top.put("banner", banners(c.server, "index"));
        top.put("sevices", home.get("sevices"));
        JSONArray doctors = new JSONArray();
        for (Object id : home.getJSONArray("doctors")) doctors.add(doctor(c.server, Data.doctor(c.server, (String) id)));
        top.put("doctors", doctors);
        return c.ok(top);
    }

    /** 首页与分类页的医生 (MainTop.DoctorsDTO, Type.DoctorDTO) */
    static JSONObject doctor(BackendServer s, JSONObject d) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.getString("IUID"));
        o.put("name", d.getString("name"));
        o.put("the_level", d.getString("the_level"));
        o.put("hospital", Data.hospital(s, d.getString("hospitalid")).getString("company"));
        o.put("the_note", d.getString("the_note"));
        o.put("the_spec", d.getString("the_spec"));
        o.put("head_img", d.getString("the_img"));
        o.put("the_star", d.getIntValue("the_star"));
        o.put("good_num", d.getIntValue("good_num"));
        return o;
    }

    /** 医生的视频 (UserDoctor, Type.VodidsDTO); classId 为 null 时全部 */
    static JSONArray videos(BackendServer s, String classId) {
        JSONArray list = new JSONArray();
        for (Object o : s.list("videos")) {
            JSONObject v = (JSONObject) o;
            if (classId != null && !classId.equals(v.getString("projectid"))) continue;
            JSONObject d = Data.doctor(s, v.getString("doctorid"));
            JSONObject item = new JSONObject(true);
            item.put("id", v.getString("id"));
            item.put("the_title", v.getString("the_title"));
            item.put("the_man", d.getString("name"));
            item.put("head_img", d.getString("the_img"));
            item.put("the_img", v.getString("the_img"));
            item.put("tag", v.getString("tag"));
            item.put("zan", v.getIntValue("zan"));
            list.add(item);
        }
        return list;
    }

    // 真人案例: 新的在前, 带当前用户是否关注了作者
    private static Call.Reply diaries(Call c) {
        JSONArray list = new JSONArray();
        for (Object d : c.page(DiaryApi.newest(new JSONArray(new ArrayList<>(c.server.list("diaries"))), "createtime"), 10))
            list.add(DiaryApi.userDiary(c.server, (JSONObject) d, c.userOrNull()));
        return c.ok(list);
    }

    /** 某类轮播图, 按 the_sort */
    static JSONArray banners(BackendServer s, String type) {
        JSONArray list = Data.listBy(s, "banners", "the_type", type);
        list.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("the_sort")));
        return list;
    }

    // 筛选用的项目名 (Filter)
    private static Call.Reply projectNames(Call c) {
        JSONArray list = new JSONArray();
        for (Object o : c.server.list("theclasses")) {
            JSONObject item = new JSONObject(true);
            item.put("id", ((JSONObject) o).getString("IUID"));
            item.put("name", ((JSONObject) o).getString("the_class"));
            list.add(item);
        }
        return c.ok(list);
    }

    // 医师: 按地区 (所在机构) 与名称 (医生名, 擅长项目或机构名) 筛选, 分页 (Doctor)
    private static Call.Reply doctors(Call c) {
        String region = c.param("region", ""), name = c.param("name", "");
        List<Object> found = new ArrayList<>();
        for (Object o : c.server.list("doctors")) {
            JSONObject d = (JSONObject) o;
            JSONObject h = Data.hospital(c.server, d.getString("hospitalid"));
            if (!Data.inRegion(h, region)) continue;
            if (!(d.getString("name") + d.getString("the_spec") + h.getString("company")).contains(name)) continue;
            JSONObject item = new JSONObject(true);
            item.putAll(d);
            item.put("hospital", h.getString("company"));
            item.put("the_pro", h.getString("province"));
            item.put("the_city", h.getString("city"));
            found.add(item);
        }
        return c.ok(c.page(found, 16));
    }

    // 分类页: 分类名 -> 擅长该项目的医生与该项目的视频 (Type)
    private static Call.Reply type(Call c) {
        String name = c.param("name", "");
        JSONObject cls = c.server.find("theclasses", "the_class", name);
        if (cls == null) return c.fail("分类不存在");
        JSONObject type = new JSONObject(true);
        type.put("id", cls.getString("IUID"));
        type.put("name", name);
        JSONObject disease = null;
        for (Object o : c.server.map("home").getJSONArray("disease"))
            if (name.equals(((JSONObject) o).getString("name"))) disease = (JSONObject) o;
        type.put("the_img", disease == null ? null : disease.getString("img"));
        JSONArray doctors = new JSONArray();
        for (Object o : c.server.list("doctors"))
            if (((JSONObject) o).getString("the_spec").contains(name)) doctors.add(doctor(c.server, (JSONObject) o));
        type.put("doctor", doctors);
        type.put("vodids", videos(c.server, cls.getString("IUID")));
        return c.ok(type);
    }
}
