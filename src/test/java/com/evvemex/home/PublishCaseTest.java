/*
 * Robolectric tests for publishing case diaries. The first test drives SelectActivity through its
 * hospital, project and doctor tabs, with paging and search, and checks the ids and names it
 * returns. The second feeds that result to PublishActivity, submits photos and text, checks the
 * stored diary, and opens it from the user's case list. The third uploads photos for an order from
 * its detail screen. After that, the resumed detail no longer offers the upload button.
 */
package com.evvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.layout.activity.DiaryActivity;
import com.evvemex.home.layout.activity.OrderDetailActivity;
import com.evvemex.home.layout.activity.OtherActivity;
import com.evvemex.home.layout.activity.PublishActivity;
import com.evvemex.home.layout.activity.SelectActivity;
import com.evvemex.home.layout.activity.UploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class PublishCaseTest extends AppTest {

    @Test
    public void selectPicksHospitalProjectAndDoctor() throws Exception {
        // 19 added hospitals plus the seeded ones make 23, so a page of 20 leaves 3 for the second
        // page.
        for (int i = 0; i < 19; i++) { //共 23 家, 分两页
            JSONObject h = new JSONObject();
            h.put("IUID", "HX" + i);
            h.put("company", "分页机构" + i);
            server.list("hospitals").add(h);
        }
        // 20 added doctors plus the seeded ones make 22 for hospital H1, two more than one page.
        for (int i = 0; i < 20; i++) { //示例口腔颌面医院共 22 位医师, 分两页
            JSONObject d = new JSONObject();
            d.put("IUID", "DX" + i);
            d.put("hospitalid", "H1");
            d.put("name", "分页医师" + i);
            server.list("doctors").add(d);
        }
        SelectActivity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_select_list1);
        // count returns -1 while no adapter is set, so this wait cannot pass before the list
        // loads.
        waitUntil(() -> count(list) == 20);
        a.<com.scwang.smart.refresh.layout.SmartRefreshLayout>findViewById(R.id.srl_select_refresh).autoLoadMore();
        // After 23 items there is nothing more to load.
        waitUntil(() -> count(list) == 23); //机构已没有更多

        tab(a, 1);
        // The project tab cannot open before a hospital is chosen.
        assertEquals("请先选择机构", toast());
        EditText search = a.findViewById(R.id.et_select_search);
        search.setText("口腔");
        // The search runs from the keyboard's search action, not from text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 1);
        click(list, 0);
        // Selecting a hospital switches to the project tab after 200 ms; 250 ms covers that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); //选中后 200 ms 转到项目
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_select_tag).getVisibility());

        ViewGroup tags = a.findViewById(R.id.tl_select_tag);
        // The first top class shows two tags.
        waitUntil(() -> tags.getChildCount() == 2); //第一个大类 面部轮廓: 下颌角整形, 颧骨整形
        tab(a, 2);
        assertEquals("请先选择项目", toast());
        // Position 1 of the second list is another top class, whose tags replace the first
        // class's.
        click(a.findViewById(R.id.rv_select_list2), 1); //正颌手术
        // The tag list is polled until it shows the new class's single tag.
        waitUntil(() -> tags.getChildCount() == 1 && "双颌手术".equals(((TextView) tags.getChildAt(0)).getText().toString()));
        tags.getChildAt(0).performClick();
        // Picking the tag loads the first page of H1's doctors.
        waitUntil(() -> count(list) == 20); //示例口腔颌面医院的医师, 第一页
        // Scrolling to the last item first lets the check below tell whether loading more resets
        // the position.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        a.<com.scwang.smart.refresh.layout.SmartRefreshLayout>findViewById(R.id.srl_select_refresh).autoLoadMore();
        waitUntil(() -> count(list) == 22); //医师还有第二页
        // The list keeps its scroll position when the second page arrives.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0); //不跳回顶部
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 1);
        // Picking a doctor completes the selection.
        click(list, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The result carries the ids and names of all four choices in fixed extras.
        assertEquals("H1 示例口腔颌面医院 B2 正颌手术 C3 双颌手术 DR2 张医生", String.join(" ",
                r.getStringExtra("hospitalId"), r.getStringExtra("hospitalName"), r.getStringExtra("bigClassId"),
                r.getStringExtra("bigClassName"), r.getStringExtra("theClassId"), r.getStringExtra("theClassName"),
                r.getStringExtra("doctorId"), r.getStringExtra("doctorName")));
        assertTrue(a.isFinishing());
    }

    @Test
    public void publishStoresTheCaseForTheUser() throws Exception {
        String user = login("13800000001").getString("IUID");
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        a.findViewById(R.id.tv_publish_select).performClick();
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectActivity.class.getName(), select.getComponent().getClassName());
        // Returns a selection directly, without running SelectActivity.
        shadowOf(a).receiveResult(select, Activity.RESULT_OK, new Intent()
                .putExtra("hospitalId", "H1").putExtra("hospitalName", "示例口腔颌面医院")
                .putExtra("bigClassId", "B1").putExtra("bigClassName", "面部轮廓")
                .putExtra("theClassId", "C1").putExtra("theClassName", "下颌角整形")
                .putExtra("doctorId", "DR1").putExtra("doctorName", "李医生"));
        // The selection button then shows hospital, class and doctor joined by slashes.
        assertEquals("示例口腔颌面医院 / 下颌角整形 / 李医生", text(a, R.id.tv_publish_select));

        RecyclerView list = a.findViewById(R.id.rv_publish_list);
        // Items 0 to 2 are the cover, before and after photo slots.
        for (int i = 0; i < 3; i++) pick(a, list, i); //封面, 术前, 术后
        a.<EditText>findViewById(R.id.et_publish_content).setText("术后三个月, 恢复很好");
        a.findViewById(R.id.tv_publish_submit).performClick();
        waitUntil(a::isFinishing);

        JSONArray diaries = server.list("diaries");
        // The newest diary is the last element of the server list.
        JSONObject diary = diaries.getJSONObject(diaries.size() - 1);
        assertEquals(user, diary.getString("userid"));
        assertEquals("术后三个月, 恢复很好 示例口腔颌面医院 面部轮廓 下颌角整形 李医生", String.join(" ", diary.getString("the_note"),
                diary.getString("hospital_name"), diary.getString("big_class_name"), diary.getString("class_name"), diary.getString("doctor_name")));
        JSONArray imgs = diary.getJSONArray("imgs");
        // The stored diary holds two images, and the first one is flagged as a before photo.
        assertEquals(2, imgs.size());
        assertEquals(1, imgs.getJSONObject(0).getIntValue("before_flag"));
        // The image name must refer to a file the server received.
        assertTrue(server.map("files").containsKey(imgs.getJSONObject(1).getString("the_img")));

        // Index 0 of OtherActivity lists the current user's cases, with the new one first.
        OtherActivity mine = Robolectric.buildActivity(OtherActivity.class, new Intent().putExtra("index", 0)).setup().get();
        RecyclerView cases = mine.findViewById(R.id.rv_fragment_list);
        waitUntil(() -> count(cases) > 0 && "术后三个月, 恢复很好".equals(text(cases.getChildAt(0), R.id.tv_item_case_title)));
        click(cases, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        // Clicking the case opens it by the diary's id.
        assertEquals(diary.getString("IUID"), open.getStringExtra("id"));
        DiaryActivity page = Robolectric.buildActivity(DiaryActivity.class, open).setup().get();
        waitUntil(() -> "术后三个月, 恢复很好".equals(text(page, R.id.tv_diary_content)));
    }

    @Test
    public void uploadStoresTheCaseForTheOrder() throws Exception {
        login("13800000001");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "O1")).setup();
        OrderDetailActivity o1 = detail.get();
        waitUntil(() -> "去上传".equals(text(o1, R.id.tv_order_detail_right)));
        o1.findViewById(R.id.tv_order_detail_right).performClick();
        // The detail is paused so that resuming it later triggers its reload.
        detail.pause();
        UploadActivity a = Robolectric.buildActivity(UploadActivity.class, shadowOf(o1).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_publish_list);
        pick(a, list, 0); //术前
        a.findViewById(R.id.tv_publish_submit).performClick();
        // Submitting without an after photo is rejected with a toast.
        assertEquals("请上传术后照片", toast());
        pick(a, list, 1); //术后
        pick(a, list, 2); //添加图片
        // After the third pick the list holds four items.
        assertEquals(4, count(list));
        a.<EditText>findViewById(R.id.et_publish_content).setText("按订单上传");
        a.findViewById(R.id.tv_publish_submit).performClick();
        waitUntil(a::isFinishing);

        JSONObject diary = server.find("diaries", "orderid", "O1");
        // The diary takes hospital, class and doctor from order O1 instead of from a selection.
        assertEquals("H1 C1 DR1", String.join(" ", diary.getString("hospitalid"), diary.getString("the_class"), diary.getString("doctorid")));
        assertEquals(3, diary.getJSONArray("imgs").size());
        // Resuming the detail reloads O1, whose upload is now done.
        detail.resume(); //回到订单详情：收到 5 后刷新，不再显示 去上传
        waitUntil(() -> !"去上传".equals(text(o1, R.id.tv_order_detail_right)));
    }

    /**
     * The select tabs sit inside the first child of the tab layout; position 1 is projects and 2
     * is doctors.
     */
    private static void tab(Activity a, int position) {
        ((ViewGroup) a.<ViewGroup>findViewById(R.id.ctl_select_tab).getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * -1 stands for a list without an adapter, which keeps it apart from an empty list.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }
}
