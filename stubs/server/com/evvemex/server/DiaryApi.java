/*
 * Part of the backend replacement (stands in for the app's server): case diaries. A diary with its pictures,
 * videos and comments, recommended projects, likes, comments and replies, a user's cases and comments, and
 * my favourites / follows lists read from favs. Likes are kept in the runtime collection "diaryZans"
 * ({userid, diaryid}: one like per user).
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

public class DiaryApi {

    public static void register(BackendServer s) {
        s.route("/Diary/getDiaryByIUID2", DiaryApi::diary);
        s.route("/shop/getRecommendProduct", DiaryApi::recommend);
        s.route("/TalkMine/addDiaryzan", DiaryApi::zan);
        s.route("/TalkMine/addDiaryComment", DiaryApi::addComment);
        s.route("/diary/getDiaryByUser2", c -> {
            JSONArray list = new JSONArray();
            for (Object d : newest(Data.listBy(c.server, "diaries", "userid", c.param("user")), "createtime"))
                list.add(userDiary(c.server, (JSONObject) d, c.userOrNull()));
            return c.ok(list);
        });
        s.route("/Diary/getDiaryCommentByUserID", DiaryApi::userComments);
        s.route("/Diary/delectDiaryComment", DiaryApi::deleteComment);
        s.route("/user/getMyFav2", DiaryApi::myFavs);
        s.route("/user/getMyFollow2", DiaryApi::myFollows);
    }

    /** 列表中的一篇案例 (UserDiary), attention_flag 为 me 是否关注了作者; 首页案例列表也可用 */
    public static JSONObject userDiary(BackendServer s, JSONObject d, JSONObject me) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"IUID", "userid", "the_man", "the_note", "good_num", "comment_num", "createtime", "the_niceIMG"})
            o.put(k, d.get(k));
        o.put("imgs", Data.pictures(d));
        o.put("attention_flag", me != null && Data.fav(s, me.getString("IUID"), "用户", d.getString("userid")) != null ? 1 : 0);
        return o;
    }

    /** 按时间从新到旧 */
    static JSONArray newest(JSONArray list, String timeKey) {
        list.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString(timeKey)).reversed());
        return list;
    }

    private static Call.Reply diary(Call c) {
        JSONObject d = Data.diary(c.server, c.param("IUID"));
        if (d == null) return c.fail("案例不存在");
        JSONObject o = new JSONObject(true);
        o.putAll(d);
        JSONArray imgs = new JSONArray();
        for (Object i : d.getJSONArray("imgs")) {
            JSONObject img = new JSONObject(true);
            img.putAll((JSONObject) i);
            img.put("diaryid", d.getString("IUID"));
            img.put("userid", d.getString("userid"));
            img.put("create_time", d.getString("createtime"));
            imgs.add(img);
        }
        o.put("imgs", imgs);
        //评论: 一级评论, 其下为回复
        JSONArray comments = new JSONArray(), all = Data.listBy(c.server, "comments", "diaryid", d.getString("IUID"));
        for (Object p : all) {
            if (!"1".equals(((JSONObject) p).getString("parent_commentid"))) continue;
            JSONObject parent = comment(c.server, (JSONObject) p);
            JSONArray child = new JSONArray();
            for (Object r : all)
                if (((JSONObject) p).getString("IUID").equals(((JSONObject) r).getString("parent_commentid")))
                    child.add(comment(c.server, (JSONObject) r));
            parent.put("child", child);
            comments.add(parent);
        }
        o.put("comments", comments);
        return c.ok(o);
    }

    private static JSONObject comment(BackendServer s, JSONObject cm) {
        JSONObject user = Data.user(s, cm.getString("userid"));
        JSONObject o = new JSONObject(true);
        o.put("IUID", cm.getString("IUID"));
        o.put("username", user == null ? "" : user.getString("name"));
        o.put("userimg", user == null ? null : user.getString("img"));
        o.put("the_note", cm.getString("the_note"));
        o.put("createtime", cm.getString("createtime"));
        return o;
    }

    private static Call.Reply recommend(Call c) {
        JSONArray list = new JSONArray();
        for (Object p : Data.listBy(c.server, "projects", "projectid", c.param("the_class"))) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"IUID", "name", "the_price", "small_img"}) o.put(k, ((JSONObject) p).get(k));
            list.add(o);
        }
        return c.ok(list);
    }

    private static Call.Reply zan(Call c) {
        String userid = c.user().getString("IUID");
        JSONObject d = Data.diary(c.server, c.param("IUID"));
        if (d == null) return c.fail("案例不存在");
        for (Object z : Data.listBy(c.server, "diaryZans", "userid", userid))
            if (d.getString("IUID").equals(((JSONObject) z).getString("diaryid"))) return c.fail("您已点赞");
        JSONObject zan = new JSONObject(true);
        zan.put("userid", userid);
        zan.put("diaryid", d.getString("IUID"));
        c.server.list("diaryZans").add(zan);
        d.put("good_num", d.getIntValue("good_num") + 1);
        return c.ok(d.getIntValue("good_num"));
    }

    /** param: {diaryid, the_note, parent_commentid ("1" 一级评论, 否则被回复评论的 IUID)} */
    private static Call.Reply addComment(Call c) {
        JSONObject user = c.user();
        JSONObject reply = JSON.parseObject(c.param("param", "{}"));
        JSONObject d = Data.diary(c.server, reply.getString("diaryid"));
        if (d == null) return c.fail("案例不存在");
        String note = reply.getString("the_note"), parentId = reply.getString("parent_commentid");
        if (note == null || note.trim().isEmpty()) return c.fail("请输入评论内容");
        if (!"1".equals(parentId)) {
            JSONObject parent = c.server.find("comments", "IUID", parentId);
            if (parent == null || !d.getString("IUID").equals(parent.getString("diaryid"))) return c.fail("回复的评论不存在");
        }
        JSONObject cm = new JSONObject(true);
        cm.put("IUID", c.server.newId("CM"));
        cm.put("diaryid", d.getString("IUID"));
        cm.put("userid", user.getString("IUID"));
        cm.put("parent_commentid", parentId);
        cm.put("the_note", note);
        cm.put("createtime", Data.now());
        cm.put("good_num", 0);
        c.server.list("comments").add(cm);
        d.put("comment_num", d.getIntValue("comment_num") + 1);
        return c.ok(cm.getString("IUID"));
    }

    private static Call.Reply userComments(Call c) {
        JSONArray list = new JSONArray();
        for (Object o : newest(Data.listBy(c.server, "comments", "userid", c.param("userID")), "createtime")) {
            JSONObject cm = (JSONObject) o, out = comment(c.server, cm);
            JSONObject d = Data.diary(c.server, cm.getString("diaryid"));
            JSONObject parent = c.server.find("comments", "IUID", cm.getString("parent_commentid"));
            out.put("diaryid", cm.getString("diaryid"));
            out.put("userid", cm.getString("userid"));
            out.put("parent_commentid", cm.getString("parent_commentid"));
            out.put("good_num", cm.getIntValue("good_num"));
            out.put("diaryTitle", d == null ? "" : d.getString("title"));
            out.put("parentNote", parent == null ? null : parent.getString("the_note"));
            out.put("dz_flag", 0);
            list.add(out);
        }
        return c.ok(list);
    }

    /** 删除自己的评论及其回复 */
    private static Call.Reply deleteComment(Call c) {
        String userid = c.user().getString("IUID");
        JSONObject cm = c.server.find("comments", "IUID", c.param("IUID"));
        if (cm == null) return c.fail("评论不存在");
        if (!userid.equals(cm.getString("userid"))) return c.fail("只能删除自己的评论");
        JSONArray removed = Data.listBy(c.server, "comments", "parent_commentid", cm.getString("IUID"));
        removed.add(cm);
        c.server.list("comments").removeAll(removed);
        JSONObject d = Data.diary(c.server, cm.getString("diaryid"));
        if (d != null) d.put("comment_num", Math.max(0, d.getIntValue("comment_num") - removed.size()));
        return c.ok("删除成功");
    }

    /** 我的收藏: [{type 笔记, info 案例}, {type 商品, info 项目}], 新收藏在前 */
    private static Call.Reply myFavs(Call c) {
        String userid = c.user().getString("IUID");
        JSONArray cases = new JSONArray(), projects = new JSONArray();
        for (Object o : newest(Data.listBy(c.server, "favs", "userid", userid), "createtime")) {
            JSONObject f = (JSONObject) o, info = new JSONObject(true);
            info.put("IUID", f.getString("id"));
            if ("笔记".equals(f.getString("type"))) {
                JSONObject d = Data.diary(c.server, f.getString("id"));
                if (d == null) continue;
                info.put("customer_name", d.getString("the_man"));
                info.put("the_note", d.getString("the_note"));
                info.put("good_num", d.getIntValue("good_num"));
                info.put("comment_num", d.getIntValue("comment_num"));
                info.put("creat_time", d.getString("createtime"));
                info.put("the_niceImg", d.getString("the_niceIMG"));
                for (Object i : Data.pictures(d)) //术前、术后各第一张
                    info.putIfAbsent(((JSONObject) i).getIntValue("before_flag") == 1 ? "before_img" : "the_img", ((JSONObject) i).getString("the_img"));
                cases.add(info);
            } else if ("商品".equals(f.getString("type"))) {
                JSONObject p = Data.project(c.server, f.getString("id"));
                if (p == null) continue;
                JSONObject h = Data.hospital(c.server, p.getString("hospitalid"));
                info.put("title", p.getString("name"));
                info.put("hospital_name", h == null ? "" : h.getString("company"));
                info.put("sec_price", p.get("the_price"));
                info.put("the_img", p.getString("small_img"));
                projects.add(info);
            }
        }
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("type", "笔记").fluentPut("info", cases));
        list.add(new JSONObject(true).fluentPut("type", "商品").fluentPut("info", projects));
        return c.ok(list);
    }

    /** 我关注的用户, 新关注在前 */
    private static Call.Reply myFollows(Call c) {
        JSONArray list = new JSONArray();
        for (Object o : newest(Data.listBy(c.server, "favs", "userid", c.user().getString("IUID")), "createtime")) {
            JSONObject f = (JSONObject) o;
            JSONObject u = "用户".equals(f.getString("type")) ? Data.user(c.server, f.getString("id")) : null;
            if (u == null) continue;
            JSONObject follow = new JSONObject(true);
            follow.put("IUID", u.getString("IUID"));
            follow.put("name", u.getString("name"));
            follow.put("the_img", u.getString("img"));
            list.add(follow);
        }
        return c.ok(list);
    }
}
