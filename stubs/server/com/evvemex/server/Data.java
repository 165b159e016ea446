/*
 * Part of the backend replacement (stands in for the app's server): the lookups every area uses on the
 * stored entities of data.json. The collections (state() keys), one line each; "->" names a reference,
 * images are root-relative paths (the app prefixes the base url) unless marked ABSOLUTE:
 *
 * users       IUID U1-U4, phone, name, img, balance, totalRevenue, vipEndTime ("yyyy-MM-dd", VIP while >= today), inviter -> users
 * hospitals   IUID H1-H4, company, address, photo_logo, banner[paths], run_business ("、"-separated project names, theclass names among them), the_level
 *             (double, also the rating), booking_num, diary_num (kept = count of its diaries), the_note, province/city/zone names
 *             + pro_id/city_id/zone_id (as assets/city.json), lat/lon (doubles; the app's section.Hospital latitude/longitude are int)
 * doctors     IUID DR1-DR5, name, hospitalid -> hospitals, the_level (title, String), the_note, the_img (head image), the_spec
 *             ("、"-separated, as run_business), practicing_time "yyyy-MM-dd" (DoctorInfo year_note), the_star, ask_num, good_num,
 *             pingjia_num, buy_num (ints; DoctorInfo declares the last two String, fastjson converts)
 * bigclasses  bigclass_id B1-B3, big_class.  theclasses: IUID C1-C6, big_id -> bigclasses, the_class (name; Search-Init's names)
 * projects    IUID P1-P7, name, the_title, hospitalid, projectid -> theclasses, bigclassid, project_flag (1 service, 0 goods),
 *             first_money_flag (1 = a deposit is paid online, rest at the hospital), the_price/market_price (int), sale_num,
 *             kuaidi_price (goods' express fee), small_img, imgs[], the_note (HTML with <img src>),
 *             poa[] = packages {IUID PA1-PA13, productid, name, the_price, market_price, first_money (deposit, int), sale_num, the_img}
 * videos      id VD1-VD4, doctorid -> doctors, projectid -> theclasses, the_title, the_img (cover), video_src, zan, comment_num, tag
 * diaries     IUID D1-D5 (cases), userid -> users, the_man, title, the_note, createtime "yyyy-MM-dd HH:mm:ss", the_niceIMG,
 *             imgs[{IUID, the_img, before_flag 1 before/0 after, video_flag 0 image/1 video: the_img ABSOLUTE}] (>= 2 pictures),
 *             hospitalid, hospital_name, hospital_logo, bigclassid, big_class_name, the_class -> theclasses, class_name, doctorid,
 *             doctor_name, orderid (case uploaded for an order, else null), productid, productpoaid, good_num, comment_num
 *             (kept = count of its comments). Publishing (/talkmine/addDiary2) stores the same shape.
 * comments    IUID CM1-CM6, diaryid -> diaries, userid -> users (username/userimg come from there), parent_commentid ("1" top
 *             level, else the parent comment's IUID: a reply), the_note, createtime, good_num
 * favs        userid -> users, type "笔记" (id -> diaries) | "商品" (id -> projects) | "用户" (a follow: id -> users, name), createtime.
 *             My favourites = type 笔记/商品, my follows = type 用户, attention_flag = a 用户 fav of the author exists.
 * orders      IUID O1-O12, userid, order_flag, project_flag (1 service, 0 goods), pay_flag (1 paid something: pay_class shown,
 *             "储值卡" = balance), pay_class, all_money (incl. kuaidi_price), receipt_money (paid so far), first_money_all (deposit,
 *             0 = none), kuaidi_price, create_time, name, phone, goods only: add_iuid -> addresses, province, city, zone, address;
 *             hospitalid, doctorid (O1, O5 only), refund_note (refund states);
 *             productList[{IUID OPn, orderid, productid, productpoaid, projectid, product_name, productpoa_name, small_img,
 *             the_price, the_num, first_money (int), project_flag, submit_flag ("1" = a case may be uploaded, "0"/null not),
 *             no_submit (1 = the case was uploaded)}]
 *             order_flag: 10 to pay (deposit first when first_money_all > 0), 31 deposit paid (balance to pay), 11 paid (service:
 *             to use; goods: to receive), 13/14 done (used / received), 15 closed, 20 refunding, 21 refunded, 22 refund failed,
 *             23 refund requested. Tabs of /talkmine/getOrderByTable2: 1 = 10, 31; 3 = 11; 4 = 13, 14; 0 = all.
 *             U1: O1 11 (may upload), O2 10 deposit, O3 31, O4 11, O5 13, O6 10 goods, O7 11 goods, O8 23; U2: O9 10, O10 20;
 *             U3: O11 14 goods, O12 21. U4 has none (balance 1000: can pay P6 / P5 from the balance).
 * addresses   IUID AD1-AD5, userid, name, phone, province, city, zone, the_add, user_address (all of it), default_flag, kuaidi_price
 *             (at most one default_flag 1 a user; the addresses a user adds carry kuaidi_price 0)
 * banners     IUID BN1-BN5, the_type "index" (home) | "h5_doctor" | "h5_hospital", title, the_img ABSOLUTE, the_url, url_flag, the_sort
 * home        {disease[{id -> theclasses, name, img}], sevices[6 {name, name2, link ABSOLUTE with '?', img}], doctors[-> doctors]}
 * index_types [{id, name}]: the home feed tabs after 推荐.  streams: [{id -> projects (type "product") | videos (type "video"),
 *             type, title, note, head_img, img}]: the 推荐 feed
 * tips        [{the_mome}]: the doctor page's ticker.  system: {customerServiceID "KF1", customerServiceName}
 * chats       IUID, session_id ("S" + user IUID), send_id, to_id (a user IUID or "KF1"), the_class ("1" text/img, "3" product),
 *             chat_note, time
 * records     (income) user -> users, note, log_flag (1 in, 0 out), points, normal_flag (0 pending, 1 done, else failed), create_time
 * bookings    IUID BK…, userid -> users, targetid -> doctors (DR) | hospitals (H) | projects (P), target_name (as sent, else
 *             the target's), name, phone, the_time "yyyy-MM-dd" (the day of the visit), createtime; each raises booking_num of
 *             the hospital concerned (the doctor's or the project's hospitalid, or the hospital itself)
 * cardClasses VIP cards: id, name, money.   pages: IUID, title, body (agreement pages)
 *
 * Cities (assets/city.json): 广东省 440000 [广州市 440100 (越秀区 440104, 天河区 440106), 深圳市 440300 (福田区 440304,
 * 南山区 440305)], 北京市 110000 [北京市 110100 (朝阳区 110105, 海淀区 110108)], 上海市 310000 [上海市 310100 (徐汇区 310104)]
 * (no hospital in 上海). The app sends a region as names: "全国", "<province>-" or "<province>-<city or district>".
 *
 * Ids in data.json stay below 1000; new ones come from BackendServer.newId(prefix) (e.g. "O1001").
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Data {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 现在, "yyyy-MM-dd HH:mm:ss" */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** 集合中编号为 id 的一项 (编号键: videos / cardClasses 为 id, bigclasses 为 bigclass_id, 其余 IUID), 没有则 null */
    public static JSONObject byId(BackendServer s, String collection, String id) {
        String key = "videos".equals(collection) || "cardClasses".equals(collection) ? "id"
                : "bigclasses".equals(collection) ? "bigclass_id" : "IUID";
        return id == null ? null : s.find(collection, key, id);
    }

    public static JSONObject user(BackendServer s, String id) {
        return byId(s, "users", id);
    }

    public static JSONObject hospital(BackendServer s, String id) {
        return byId(s, "hospitals", id);
    }

    public static JSONObject doctor(BackendServer s, String id) {
        return byId(s, "doctors", id);
    }

    public static JSONObject project(BackendServer s, String id) {
        return byId(s, "projects", id);
    }

    /** 套餐 (项目的 poa 中的一项) */
    public static JSONObject pkg(BackendServer s, String id) {
        for (Object p : s.list("projects"))
            for (Object a : ((JSONObject) p).getJSONArray("poa"))
                if (((JSONObject) a).getString("IUID").equals(id)) return (JSONObject) a;
        return null;
    }

    public static JSONObject diary(BackendServer s, String id) {
        return byId(s, "diaries", id);
    }

    public static JSONObject order(BackendServer s, String id) {
        return byId(s, "orders", id);
    }

    /** 集合中 key 等于 value 的全部项 (如某用户的订单, 某机构的医生), 按存放顺序 */
    public static JSONArray listBy(BackendServer s, String collection, String key, Object value) {
        JSONArray found = new JSONArray();
        for (Object o : s.list(collection))
            if (value != null && value.toString().equals(((JSONObject) o).getString(key))) found.add(o);
        return found;
    }

    /** 用户的收藏 / 关注 (type 笔记, 商品, 用户), 没有则 null */
    public static JSONObject fav(BackendServer s, String userid, String type, String id) {
        for (Object o : s.list("favs")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("userid").equals(userid) && f.getString("type").equals(type) && f.getString("id").equals(id))
                return f;
        }
        return null;
    }

    /** 案例的图片 (不含视频), 顺序不变 */
    public static JSONArray pictures(JSONObject diary) {
        JSONArray found = new JSONArray();
        for (Object o : diary.getJSONArray("imgs"))
            if (((JSONObject) o).getIntValue("video_flag") == 0) found.add(o);
        return found;
    }

    /** 机构在地区内: "" / "全国", "<省>-", "<省>-<市或区>" */
    public static boolean inRegion(JSONObject hospital, String region) {
        if (region == null || region.isEmpty() || "全国".equals(region)) return true;
        int dash = region.indexOf('-');
        String province = dash < 0 ? region : region.substring(0, dash);
        String rest = dash < 0 ? "" : region.substring(dash + 1);
        if (!province.equals(hospital.getString("province"))) return false;
        return rest.isEmpty() || rest.equals(hospital.getString("city")) || rest.equals(hospital.getString("zone"));
    }
}
