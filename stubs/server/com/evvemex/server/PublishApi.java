/*
 * Part of the backend replacement (stands in for the app's server): publishing a case. The picker's
 * categories and doctors, and /talkmine/addDiary2, which stores a new case of the user in "diaries"
 * (or, with orderid, the case of that order: hospital, project and, where the order has one, doctor come
 * from the order, whose lines then no longer offer upload: no_submit 1).
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PublishApi {

    public static void register(BackendServer s) {
        s.route("/diary/find_bigclass", c -> c.ok(c.page(c.server.list("bigclasses"), 40)));
        s.route("/diary/find_theclass", PublishApi::theClasses);
        s.route("/index/getDoctorByHospital2", PublishApi::doctors);
        s.route("/talkmine/addDiary2", PublishApi::addDiary);
    }

    private static Call.Reply theClasses(Call c) {
        JSONArray list = new JSONArray();
        for (Object o : c.server.list("theclasses")) {
            JSONObject item = (JSONObject) o;
            if (item.getString("big_id").equals(c.param("big_id"))) list.add(item);
        }
        return c.ok(list);
    }

    // 机构的医师, 按名字搜索, 每页 20
    private static Call.Reply doctors(Call c) {
        String name = c.param("name", "");
        List<Object> found = new ArrayList<>();
        for (Object o : c.server.list("doctors")) {
            JSONObject d = (JSONObject) o;
            if (!d.getString("hospitalid").equals(c.param("hospital")) || !d.getString("name").contains(name)) continue;
            JSONObject item = new JSONObject(true);
            item.put("id", d.getString("IUID"));
            item.put("name", d.getString("name"));
            item.put("the_level", d.getString("the_level"));
            item.put("the_note", d.getString("the_note"));
            item.put("the_img", d.getString("the_img"));
            found.add(item);
        }
        return c.ok(c.page(found, 20));
    }

    /** 可以为这个订单上传案例: 已付款的服务项目, submit_flag "1", no_submit 0 */
    static boolean canUpload(JSONObject order) {
        JSONObject line = order.getJSONArray("productList").getJSONObject(0);
        return order.getIntValue("order_flag") == 11 && order.getIntValue("project_flag") == 1
                && "1".equals(line.getString("submit_flag")) && line.getIntValue("no_submit") == 0;
    }

    private static Call.Reply addDiary(Call c) {
        BackendServer s = c.server;
        JSONObject user = c.user();
        String hospitalId = c.param("hospitalid"), classId = c.param("classid"), doctorId = c.param("doctorid");
        JSONObject order = null;
        if (c.param("orderid") != null) {
            order = s.find("orders", "IUID", c.param("orderid"));
            if (order == null || !user.getString("IUID").equals(order.getString("userid"))) return c.fail("订单不存在");
            if (!canUpload(order)) return c.fail("该订单不能上传案例");
            hospitalId = order.getString("hospitalid");
            doctorId = order.getString("doctorid");
            classId = order.getJSONArray("productList").getJSONObject(0).getString("projectid");
        }
        JSONObject hospital = s.find("hospitals", "IUID", hospitalId);
        JSONObject theClass = s.find("theclasses", "IUID", classId);
        JSONObject doctor = s.find("doctors", "IUID", doctorId);
        boolean needDoctor = order == null || doctorId != null; //订单的案例: 订单有医师才带医师
        if (hospital == null || theClass == null || needDoctor && (doctor == null || !hospitalId.equals(doctor.getString("hospitalid"))))
            return c.fail("请选择机构、项目、医师");
        String note = c.param("the_note", "").trim();
        String before = c.param("before_img", "");
        List<String> after = new ArrayList<>();
        for (String img : c.param("imgs", "").split(",")) if (!img.isEmpty()) after.add(img);
        if (note.isEmpty() || before.isEmpty() || after.isEmpty()) return c.fail("请填写内容并上传术前、术后照片");
        JSONObject big = s.find("bigclasses", "bigclass_id", theClass.getString("big_id"));

        String id = s.newId("D");
        String now = Data.now();
        JSONArray imgs = new JSONArray();
        imgs.add(image(s, id, user, before, 1, now));
        for (String img : after) imgs.add(image(s, id, user, img, 0, now));
        JSONObject diary = new JSONObject(true);
        diary.put("IUID", id);
        diary.put("userid", user.getString("IUID"));
        diary.put("the_man", user.getString("name"));
        diary.put("title", theClass.getString("the_class"));
        diary.put("the_note", note);
        diary.put("createtime", now);
        diary.put("the_niceIMG", c.param("the_niceIMG", after.get(0)));
        diary.put("imgs", imgs);
        diary.put("hospitalid", hospitalId);
        diary.put("hospital_name", hospital.getString("company"));
        diary.put("hospital_logo", hospital.getString("photo_logo"));
        diary.put("bigclassid", theClass.getString("big_id"));
        diary.put("big_class_name", big == null ? "" : big.getString("big_class"));
        diary.put("the_class", classId);
        diary.put("class_name", theClass.getString("the_class"));
        diary.put("doctorid", doctorId);
        diary.put("doctor_name", doctor == null ? "" : doctor.getString("name"));
        diary.put("orderid", order == null ? null : order.getString("IUID"));
        diary.put("good_num", 0);
        diary.put("comment_num", 0);
        s.list("diaries").add(diary);
        hospital.put("diary_num", hospital.getIntValue("diary_num") + 1);
        if (order != null)
            for (Object line : order.getJSONArray("productList")) ((JSONObject) line).put("no_submit", 1);
        return c.ok(id);
    }

    private static JSONObject image(BackendServer s, String diaryId, JSONObject user, String path, int before, String now) {
        JSONObject img = new JSONObject(true);
        img.put("IUID", s.newId("I"));
        img.put("diaryid", diaryId);
        img.put("userid", user.getString("IUID"));
        img.put("the_img", path);
        img.put("create_time", now);
        img.put("before_flag", before);
        img.put("video_flag", 0);
        return img;
    }
}
