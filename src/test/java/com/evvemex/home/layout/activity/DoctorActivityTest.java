/*
 * Tests the doctor and hospital pages, booking a visit from them, and the doctor's video.
 * mActivity holds the page under test. open, openBooking and the booking test replace it, and
 * every helper (text, click, tabItem, item) reads from it. Tabs are switched by clicking the tab
 * views inside CommonTabLayout's first child, rows are clicked through their view holders, and the
 * activity each click starts is checked by class and "id" extra. addCases makes the case lists
 * longer than one page, so that loadMore can check paging. hold and release are used to choose a
 * tab before the page's replies arrive.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorTab3Adapter;
import com.evvemex.home.adapter.HospitalTab3Adapter;
import com.evvemex.home.model.DoctorTab3;
import com.evvemex.home.model.Hospital;
import com.evvemex.home.util.UrlUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import cn.jzvd.JzvdStd;

/** 医生页, 医院页, 预约与咨询, 医生视频 */
public class DoctorActivityTest extends AppTest {

    /**
     * The page the helpers act on. It is reassigned whenever a test moves to another activity.
     */
    private Activity mActivity;

    /** 如医生列表 / 医院列表: extras id, name */
    private void open(Class<? extends Activity> cls, String id, String name) {
        // The intent has no component, because buildActivity supplies the class.
        Intent intent = new Intent().putExtra("id", id).putExtra("name", name);
        mActivity = Robolectric.buildActivity(cls, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // The clock moves one second before the click rather than after, so that this click is not
        // taken as a fast repeat of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //避开isFastClick
        mActivity.findViewById(id).performClick();
    }

    /** 切到第 i 个选项卡, 点列表第 pos 项, 返回打开的页面 */
    private Intent tabItem(int tabs, int list, int i, int pos) {
        // The tab views sit inside the layout's first child, so child i is tab i.
        CommonTabLayout tab = mActivity.findViewById(tabs);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(i).performClick();
        return item(list, pos);
    }

    private Intent item(int list, int pos) {
        RecyclerView rv = mActivity.findViewById(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The intent of the activity started by the click, or null if none was started.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> cls, String id) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    /** 给医生 / 医院再添 n 个案例 (D1 的副本), 使案例多于一页 */
    private void addCases(String key, String value, int n) {
        // Each copy clones the first stored diary, gets a new IUID D900, D901, … and is assigned
        // to the given doctor or hospital key. With n = 20, the ids run D900 to D919.
        for (int i = 0; i < n; i++) {
            JSONObject d = (JSONObject) server.list("diaries").getJSONObject(0).clone();
            d.put("IUID", "D" + (900 + i));
            d.put(key, value);
            server.list("diaries").add(d);
        }
    }

    /** 上拉加载下一页 (等到列表至少有 count 项) */
    private void loadMore(int refresh, int list, int count) throws Exception {
        ((SmartRefreshLayout) mActivity.findViewById(refresh)).autoLoadMore();
        RecyclerView rv = mActivity.findViewById(list);
        waitUntil(() -> rv.getAdapter().getItemCount() >= count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 案例行的两张图各载本项的术前图与术后图 */
    private void assertCaseImages(int list, String before, String after) throws Exception {
        // Only the first row is checked: its first image must load the before image and its second
        // the after image.
        View row = ((RecyclerView) mActivity.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(UrlUtil.getUrl(before), image(row.findViewById(R.id.iv_item_hospital_tab3_image1)));
        assertEquals(UrlUtil.getUrl(after), image(row.findViewById(R.id.iv_item_hospital_tab3_image2)));
    }

    @Test
    public void doctorPageShowsProfileTickerAndTabs() throws Exception {
        // D1 plus 20 copies gives 21 cases for DR1. The first page shows 20, and loading more must
        // add exactly one.
        addCases("doctorid", "DR1", 20); // D1 + 20: 第二页 1 项
        open(DoctorActivity.class, "DR1", "李医生");
        waitUntil(() -> "李医生".equals(text(R.id.tv_doctor_name)));
        // Counts both 2002 and the current year, so the figure is the current year minus 2001.
        int years = Calendar.getInstance().get(Calendar.YEAR) + 1 - 2002;
        assertEquals("主任医师 | " + years + "年从业经验", text(R.id.tv_doctor_level));
        assertEquals("示例口腔颌面医院 126 540 860人", text(R.id.tv_doctor_hospital) + " " + text(R.id.tv_doctor_no1)
                + " " + text(R.id.tv_doctor_no2) + " " + text(R.id.tv_doctor_no3));
        assertEquals(UrlUtil.getUrl("/static/doctor/dr1.jpg"), image(mActivity.findViewById(R.id.iv_doctor_image)));
        ViewFlipper tips = mActivity.findViewById(R.id.vf_doctor_tip);
        // The ticker is filled after the data arrives, so the test waits for its three entries
        // before reading the first.
        waitUntil(() -> tips.getChildCount() == 3);
        assertEquals("小美 刚刚预约了 李医生 的面诊", ((TextView) tips.getChildAt(0)).getText().toString());
        assertEquals(4, ((CommonTabLayout) mActivity.findViewById(R.id.ctl_doctor_tab)).getTabCount());

        // Tab 1 is the services tab, whose first row opens P1. Tab 2 holds the cases, read below.
        assertOpens(tabItem(R.id.ctl_doctor_tab, R.id.rv_doctor_list, 1, 0), ProjectActivity.class, "P1"); //服务项目
        assertOpens(tabItem(R.id.ctl_doctor_tab, R.id.rv_doctor_list, 2, 0), DiaryActivity.class, "D1"); //客户案例
        RecyclerView rv = mActivity.findViewById(R.id.rv_doctor_list);
        DoctorTab3 case1 = ((DoctorTab3Adapter) rv.getAdapter()).getItem(0);
        assertCaseImages(R.id.rv_doctor_list, case1.getBeforeImg(), case1.getImg());
        assertEquals(20, rv.getAdapter().getItemCount());
        loadMore(R.id.srl_doctor_refresh, R.id.rv_doctor_list, 21); //下一页只加一次
        // Exactly 21 rows shows the second page was appended once, not twice. Row 20 is the last
        // copy, D919.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertOpens(item(R.id.rv_doctor_list, 20), DiaryActivity.class, "D919");
        // Tab 3 is the video tab, whose first row opens VideoActivity with VD1.
        assertOpens(tabItem(R.id.ctl_doctor_tab, R.id.rv_doctor_list, 3, 0), VideoActivity.class, "VD1"); //医师视频
    }

    @Test
    public void hospitalPageShowsHospitalAndTabs() throws Exception {
        // D1 and D5 plus 20 copies gives 22 cases for H1, so loading more must reach 22.
        addCases("hospitalid", "H1", 20); // D1, D5 + 20: 第二页 2 项
        open(HospitalActivity.class, "H1", "示例口腔颌面医院");
        waitUntil(() -> "示例口腔颌面医院".equals(text(R.id.tv_hospital_name)));
        // The banner's real count of 2 is the number of hospital pictures, excluding any pages the
        // banner adds itself.
        assertEquals(2, ((Banner<?, ?>) mActivity.findViewById(R.id.bn_hospital_banner)).getRealCount());
        assertEquals("4.8分 广州市天河区天河北路233号中信广场3楼 擅长项目：下颌角整形、颧骨整形、双颌手术",
                text(R.id.tv_hospital_star) + " " + text(R.id.tv_hospital_address) + " " + text(R.id.tv_hospital_other));
        assertEquals(UrlUtil.getUrl("/static/hospital/h1.jpg"), image(mActivity.findViewById(R.id.iv_hospital_image)));
        assertEquals(4.8f, ((RatingBar) mActivity.findViewById(R.id.rb_hospital_star)).getRating(), 0.25f);
        assertEquals(4, ((CommonTabLayout) mActivity.findViewById(R.id.ctl_hospital_tab)).getTabCount());

        // On the hospital page, row 1 of tab 1 opens P5 and row 1 of tab 2 opens D5.
        assertOpens(tabItem(R.id.ctl_hospital_tab, R.id.rv_hospital_list, 1, 1), ProjectActivity.class, "P5");
        assertOpens(tabItem(R.id.ctl_hospital_tab, R.id.rv_hospital_list, 2, 1), DiaryActivity.class, "D5");
        Hospital.DiaryDTO case1 = ((HospitalTab3Adapter) ((RecyclerView) mActivity.findViewById(R.id.rv_hospital_list)).getAdapter()).getItem(0);
        assertCaseImages(R.id.rv_hospital_list, case1.getBeforeImg(), case1.getImg());
        loadMore(R.id.srl_hospital_refresh, R.id.rv_hospital_list, 22);
        assertEquals(22, ((RecyclerView) mActivity.findViewById(R.id.rv_hospital_list)).getAdapter().getItemCount());
        // Tab 3 lists the doctors. Row 1 opens DR2 and passes its name as the "name" extra.
        Intent doctor = tabItem(R.id.ctl_hospital_tab, R.id.rv_hospital_list, 3, 1);
        assertOpens(doctor, DoctorActivity.class, "DR2");
        assertEquals("张医生", doctor.getStringExtra("name"));
    }

    @Test
    public void tabsChosenBeforeThePageArrivesShowItsData() throws Exception {
        // The two page requests are held, so both tab clicks below happen before the doctor and
        // hospital data arrive.
        hold("/getDoctorAskInfo2", "/getHospitalByIUID2");
        open(DoctorActivity.class, "DR1", "李医生");
        Activity doctor = mActivity;
        ((ViewGroup) ((CommonTabLayout) mActivity.findViewById(R.id.ctl_doctor_tab)).getChildAt(0)).getChildAt(2).performClick();
        open(HospitalActivity.class, "H1", "示例口腔颌面医院");
        ((ViewGroup) ((CommonTabLayout) mActivity.findViewById(R.id.ctl_hospital_tab)).getChildAt(0)).getChildAt(2).performClick();
        // Once released, each page's cases tab must still show its cases: row 1 of the hospital
        // list is D5 and row 0 of the doctor list is D1.
        release();
        assertOpens(item(R.id.rv_hospital_list, 1), DiaryActivity.class, "D5");
        // Switches back to the doctor page, which stayed alive in the local variable.
        mActivity = doctor;
        assertOpens(item(R.id.rv_doctor_list, 0), DiaryActivity.class, "D1");
    }

    /** 未登录: 每个按钮都弹出 "您还未登录哦", 确定则去登录 */
    private void assertAsksLogin(int... buttons) {
        for (int button : buttons) {
            click(button);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ArrayList<View> found = new ArrayList<>();
            // found keeps its first match, the message. The second search appends the "确定" match,
            // so index 1 is the confirm button. The confirm must start LoginActivity, which has no
            // id extra.
            dialog.getWindow().getDecorView().findViewsWithText(found, "您还未登录哦", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(dialog.isShowing() && found.size() == 1);
            dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            found.get(1).performClick();
            assertOpens(shadowOf(mActivity).getNextStartedActivity(), LoginActivity.class, null);
        }
    }

    /** 点预约按钮打开预约页, 填联系人 */
    private void openBooking(int button, String id) {
        // The booking page must be opened with the doctor's or hospital's id. It then becomes
        // mActivity, with the contact name filled in.
        click(button);
        Intent booking = shadowOf(mActivity).getNextStartedActivity();
        assertOpens(booking, AppointmentActivity.class, id);
        mActivity = Robolectric.buildActivity(AppointmentActivity.class, booking).setup().get();
        ((EditText) mActivity.findViewById(R.id.et_appointment_name)).setText("小王");
    }

    /** 在日期框中选 2030-01-15, 提交, 等预约页关闭 */
    private void pickDayAndSubmit() throws Exception {
        click(R.id.tv_appointment_time);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 0 is January.
        dialog.updateDate(2030, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.tv_appointment_submit);
        // A successful submit closes the booking page and shows the "预约成功" toast.
        waitUntil(mActivity::isFinishing);
        assertEquals("预约成功", toast());
    }

    @Test
    public void bookingAsksToLogInThenBooksAVisit() throws Exception {
        open(DoctorActivity.class, "DR1", "李医生");
        // The doctor page has three buttons that need login, and the hospital page two.
        assertAsksLogin(R.id.tv_doctor_left, R.id.tv_doctor_right, R.id.tv_doctor_ask);
        open(HospitalActivity.class, "H1", "示例口腔颌面医院");
        assertAsksLogin(R.id.tv_hospital_left, R.id.tv_hospital_right);

        login("13800000001");
        open(DoctorActivity.class, "DR1", "李医生");
        openBooking(R.id.tv_doctor_left, "DR1");
        // The title shows the doctor's name, and the phone field is prefilled with the logged-in
        // number.
        assertEquals("李医生 13800000001", text(R.id.tv_titlebar_title) + " " + text(R.id.et_appointment_phone));
        // No date has been chosen yet, so the submit is refused with a toast and no booking is
        // stored.
        click(R.id.tv_appointment_submit); //未选日期
        assertEquals("请填写联系人、电话并选择到院日期", toast());
        assertTrue(server.list("bookings").isEmpty());
        pickDayAndSubmit();
        open(HospitalActivity.class, "H1", "示例口腔颌面医院");
        openBooking(R.id.tv_hospital_left, "H1");
        pickDayAndSubmit();
        // Entry 1 is the second booking, the one made from the hospital page.
        JSONObject booking = server.list("bookings").getJSONObject(1);
        assertEquals("U1 H1 示例口腔颌面医院 小王 13800000001 2030-01-15", String.join(" ", booking.getString("userid"),
                booking.getString("targetid"), booking.getString("target_name"), booking.getString("name"),
                booking.getString("phone"), booking.getString("the_time")));

        // Back on the main screen, bottom tab 2 lists the hospitals. The first row's count for H1
        // must include both bookings, since DR1 works at H1.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tab = mActivity.findViewById(R.id.ctl_main_bottom);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(2).performClick(); //机构
        RecyclerView rv = mActivity.findViewById(R.id.rv_group_list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Lets the list lay out so row 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("128次预约", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_hospital_count)).getText().toString()); //H1: 126 + 2
    }

    @Test
    public void doctorVideoIsSetUpInThePlayer() throws Exception {
        open(DoctorActivity.class, "DR1", "李医生");
        waitUntil(() -> "李医生".equals(text(R.id.tv_doctor_name)));
        Intent video = tabItem(R.id.ctl_doctor_tab, R.id.rv_doctor_list, 3, 0);
        mActivity = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        JzvdStd player = mActivity.findViewById(R.id.jz_video_player);
        // The player's data source is set only after the video details arrive, so the test waits
        // for it before checking the URL, the title and the poster.
        waitUntil(() -> player.jzDataSource != null);
        assertEquals(UrlUtil.getUrl("/static/video/vd1.mp4"), player.jzDataSource.getCurrentUrl().toString());
        assertEquals("下颌角手术会影响咬合吗？", player.titleTextView.getText().toString());
        assertEquals(UrlUtil.getUrl("/static/video/vd1.jpg"), image(player.posterImageView));
    }
}
