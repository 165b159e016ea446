/*
 * Exercises MainActivity under Robolectric against the test server from AppTest. It covers the
 * home tab's sections, banner, service and category entries and feed tabs. It covers the filter
 * popups, sorts and keyword search on the doctor and hospital tabs, and the mine tab's login gate,
 * figures and entry screens. Search, logout with a per-user chat, and the pay-result event are
 * also tested. Every test calls start, which also removes the permission-request activity; all
 * helpers read views from the shared mActivity field. Clicks go through click so a second of
 * looper time passes first, and started screens are removed and checked with nextStarted.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.adapter.DoctorAdapter;
import com.evvemex.home.adapter.HospitalAdapter;
import com.evvemex.home.adapter.TypeVideoAdapter;
import com.evvemex.home.adapter.UserDiaryAdapter;
import com.evvemex.home.adapter.UserDoctorAdapter;
import com.evvemex.home.adapter.UserSteamAdapter;
import com.evvemex.home.model.Doctor;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.UserDiary;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.tag.widget.TagLayout;
import com.evvemex.server.Data;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: MainActivity and its four tabs. */
public class MainActivityTest extends AppTest {

    /**
     * Set by start, so start must run before any helper that reads views.
     */
    private MainActivity mActivity;

    private void start() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(mActivity).peekNextStartedActivity(); //未授权时先请求定位权限
        // peekNextStartedActivity leaves the intent queued; it is removed only when it is the
        // permission helper, so later nextStarted calls see the screens the test opens.
        if (next != null && next.getComponent().getClassName().endsWith("UtilsTransActivity"))
            shadowOf(mActivity).getNextStartedActivity();
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    /** 点击 (先让时间走过点击防抖与布局) */
    private void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** CommonTabLayout 的第 index 个Tab */
    private void tab(int tabLayout, int index) {
        // The first child of a CommonTabLayout is the container of its tab views, so its index-th
        // child is the tab that gets clicked.
        click(((ViewGroup) ((ViewGroup) view(tabLayout)).getChildAt(0)).getChildAt(index));
    }

    private int count(int list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) view(list)).getAdapter();
        // Returns -1 while the list has no adapter yet, so conditions such as count == 4 stay
        // false until data is bound, while 0 means bound and empty.
        return a == null ? -1 : a.getItemCount();
    }

    /** 列表第 position 项的视图 */
    private View item(int list, int position) {
        RecyclerView rv = view(list);
        // A row only has a view holder once it is laid out, so the list is scrolled and a second
        // is idled away before the lookup; an unlaid row would make the call fail.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 视图树中文字为 text 的视图, 没有则 null */
    private static TextView find(View v, String text) {
        // Depth-first, pre-order: the first TextView whose text equals text wins. contentEquals
        // compares the text's characters, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** 筛选栏: 打开第 tab 个Tab, 依次点选 choices */
    private void filter(int filterTab, int tab, String... choices) {
        // Clicks the tab-th child of the filter bar, then takes the content view of the latest
        // popup window. Each choice is clicked in order, for example province then city, so each
        // click can refresh the next level first.
        click(((ViewGroup) view(filterTab)).getChildAt(tab));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String choice : choices) click(find(popup, choice));
    }

    private void search(int editText, String text) {
        EditText et = view(editText);
        et.setText(text);
        // Triggers the field's editor action as the keyboard's search key would, without a key
        // event.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private Intent nextStarted(Class<?> cls) {
        // Removes the next started intent and fails unless it targets cls; if nothing was started
        // the null intent fails the call.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private List<String> doctors() {
        List<String> ids = new ArrayList<>();
        // Ids in adapter order, so comparing against a list checks both the members and their
        // order.
        for (Doctor d : ((DoctorAdapter) ((RecyclerView) view(R.id.rv_doctor_list)).getAdapter()).getData()) ids.add(d.getIuid());
        return ids;
    }

    private List<String> hospitals() {
        List<String> ids = new ArrayList<>();
        for (MySection s : ((HospitalAdapter) ((RecyclerView) view(R.id.rv_group_list)).getAdapter()).getData())
            if (s.isHeader()) ids.add(((Hospital) s.getObject()).getIuid());
        return ids;
    }

    @Test
    public void homeTabShowsItsSectionsOpensThemAndFollowsAnAuthor() throws Exception {
        // Logged in before start, so the service URL below can carry the user's token.
        login("13800000001");
        start();
        // The three home lists are awaited together: 4 feed rows, 4 doctors and 6 categories.
        waitUntil(() -> count(R.id.rv_main_list) == 4 && count(R.id.rv_main_doctor) == 4 && count(R.id.rv_main_type) == 6);
        assertEquals(2, ((Banner) view(R.id.bn_main_banner)).getRealCount());
        assertEquals("面诊预约", ((TextView) view(R.id.tv_mian_icon2_up)).getText().toString());
        assertEquals("恢复指导", ((TextView) view(R.id.tv_mian_icon7_down)).getText().toString());
        CommonTabLayout feedTabs = view(R.id.ctl_main_tab);
        assertEquals("真人案例", feedTabs.getTitleView(2).getText().toString());
        ((SmartRefreshLayout) view(R.id.srl_main_refresh)).autoLoadMore(); //推荐: 第2页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Loading the second page must bring the feed from 4 to 6 rows.
        waitUntil(() -> count(R.id.rv_main_list) == 6);

        Banner banner = view(R.id.bn_main_banner); //轮播 -> WebActivity, 结果回到 MainActivity (11)
        // The banner's ViewPager2 hosts a RecyclerView; the holder at the current item is the page
        // that gets clicked.
        click(((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        ShadowActivity.IntentForResult web = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(11, web.requestCode);
        // The url extra must equal the_url of banner BN1 in the server data.
        assertEquals(server.find("banners", "IUID", "BN1").getString("the_url"), web.intent.getStringExtra("url"));

        click(view(R.id.rl_mian_icon2)); //服务 -> 带 token 的网页
        assertTrue(nextStarted(WebActivity.class).getStringExtra("url").endsWith("&token=" + SpUtil.getString("token", "") + "&type=app"));

        click(item(R.id.rv_main_type, 0)); //分类 -> TypeActivity
        Intent type = nextStarted(TypeActivity.class);
        assertEquals("下颌角整形", type.getStringExtra("name"));
        // A TypeActivity is built from the captured intent to check the lists its extras lead it
        // to load.
        TypeActivity typeActivity = Robolectric.buildActivity(TypeActivity.class, type).setup().get();
        RecyclerView typeDoctors = typeActivity.findViewById(R.id.rv_type_doctor);
        waitUntil(() -> typeDoctors.getAdapter() != null);
        assertEquals(2, typeDoctors.getAdapter().getItemCount()); //李医生, 张医生
        RecyclerView typeVideos = typeActivity.findViewById(R.id.rv_type_video);
        assertEquals(1, typeVideos.getAdapter().getItemCount());
        assertEquals(UrlUtil.getUrl(((TypeVideoAdapter) typeVideos.getAdapter()).getItem(0).getTheImg()),
                image(typeVideos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_type1_image)));
        // Uses the click(RecyclerView, int) overload from AppTest, which this class does not
        // define.
        click(typeDoctors, 1); //分类页的医生 -> DoctorActivity, 视频 -> VideoActivity
        Intent doctor = nextStarted(DoctorActivity.class);
        assertEquals("DR2 张医生", doctor.getStringExtra("id") + " " + doctor.getStringExtra("name"));
        click(typeActivity.findViewById(R.id.rv_type_video), 0);
        assertEquals("VD1", nextStarted(VideoActivity.class).getStringExtra("id"));

        CommonTabLayout bottom = view(R.id.ctl_main_bottom);
        // These two home shortcuts must switch the bottom bar to tab 1 and tab 2.
        click(view(R.id.rl_main_doctor));
        assertEquals(1, bottom.getCurrentTab());
        click(view(R.id.rl_main_group));
        assertEquals(2, bottom.getCurrentTab());
        // Returns to the home tab before the feed rows are checked again.
        tab(R.id.ctl_main_bottom, 0);

        assertEquals(UrlUtil.getUrl(((UserSteamAdapter) ((RecyclerView) view(R.id.rv_main_list)).getAdapter()).getItem(0).getImg()),
                image(item(R.id.rv_main_list, 0).findViewById(R.id.iv_item_type1_image))); //图片随行复用
        tab(R.id.ctl_main_tab, 1); //医生视频
        waitUntil(() -> ((RecyclerView) view(R.id.rv_main_list)).getAdapter() instanceof UserDoctorAdapter);
        assertEquals(UrlUtil.getUrl(((UserDoctorAdapter) ((RecyclerView) view(R.id.rv_main_list)).getAdapter()).getItem(0).getTheImg()),
                image(item(R.id.rv_main_list, 0).findViewById(R.id.iv_item_type1_image)));
        // The server data is edited before the cases tab is chosen, so its request returns D3 with
        // one image and D5 with none.
        server.find("diaries", "IUID", "D3").getJSONArray("imgs").remove(1); //只有一张图
        server.find("diaries", "IUID", "D5").getJSONArray("imgs").clear(); //没有图
        tab(R.id.ctl_main_tab, 2); //真人案例: 关注 / 取消关注作者 (陈小姐 U4)
        waitUntil(() -> ((RecyclerView) view(R.id.rv_main_list)).getAdapter() instanceof UserDiaryAdapter);
        List<UserDiary> diaries = ((UserDiaryAdapter) ((RecyclerView) view(R.id.rv_main_list)).getAdapter()).getData();
        int u4 = 0, d3 = 0;
        while (!diaries.get(u4).getUserid().equals("U4")) u4++;
        while (!diaries.get(d3).getIuid().equals("D3")) d3++;
        View row = item(R.id.rv_main_list, u4), one = item(R.id.rv_main_list, d3);
        assertEquals(UrlUtil.getUrl(diaries.get(u4).getImgs().get(1).getTheImg()), image(row.findViewById(R.id.iv_item_type2_image2)));
        assertEquals(UrlUtil.getUrl(diaries.get(d3).getImgs().get(0).getTheImg()), image(one.findViewById(R.id.iv_item_type2_image1)));
        // With only one image, D3's second image slot must report "null" through image(), not a
        // picture from another row.
        assertEquals("null", image(one.findViewById(R.id.iv_item_type2_image2)));
        TextView follow = item(R.id.rv_main_list, u4).findViewById(R.id.tv_item_type2_follow);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        // Data.fav returns the server's follow record of U1 for U4, or null once it is removed.
        waitUntil(() -> Data.fav(server, "U1", "用户", "U4") != null);
        // The row is looked up again after the follow rather than reusing follow, since the list
        // may rebind it.
        TextView unfollow = item(R.id.rv_main_list, u4).findViewById(R.id.tv_item_type2_follow);
        assertEquals("取消关注", unfollow.getText().toString());
        click(unfollow);
        waitUntil(() -> Data.fav(server, "U1", "用户", "U4") == null);
    }

    @Test
    public void homeTabWaitsForItsServicesAndKeepsToTheChosenFeedTab() throws Exception {
        login("13800000001");
        // Replies to these two paths are held by the test base until release is called, so the
        // test can act while they are still pending.
        hold("/user-index/Async2", "/getUserIndexStream?page=2");
        start();
        waitUntil(() -> count(R.id.rv_main_list) == 4);
        click(view(R.id.rl_mian_icon2)); //服务的地址还没到: 不打开
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        ((SmartRefreshLayout) view(R.id.srl_main_refresh)).autoLoadMore(); //推荐第2页迟到
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Emptying the server's videos makes the doctor-video tab load an empty list.
        server.list("videos").clear();
        tab(R.id.ctl_main_tab, 1); //医生视频: 没有
        waitUntil(() -> ((RecyclerView) view(R.id.rv_main_list)).getAdapter() instanceof UserDoctorAdapter);
        // Releasing the held replies only now means the late page-2 feed arrives after the switch;
        // it must neither add rows nor replace the doctor-video adapter.
        release();
        assertEquals(0, count(R.id.rv_main_list));
        assertTrue(((RecyclerView) view(R.id.rv_main_list)).getAdapter() instanceof UserDoctorAdapter);
    }

    @Test
    public void doctorsTabNarrowsByRegionProjectAndKeyword() throws Exception {
        start();
        tab(R.id.ctl_main_bottom, 1);
        // No login here; the unfiltered doctor list has 5 entries.
        waitUntil(() -> count(R.id.rv_doctor_list) == 5);
        filter(R.id.ft_doctor_filter, 0, "广东省", "广州市");
        waitUntil(() -> doctors().equals(List.of("DR1", "DR2", "DR3")));
        // Picking a project also writes its name into the search box, checked next.
        filter(R.id.ft_doctor_filter, 1, "颧骨整形");
        waitUntil(() -> doctors().equals(List.of("DR2", "DR3")));
        assertEquals("颧骨整形", ((EditText) view(R.id.et_doctor_search)).getText().toString());
        // The keyword search runs with the region and project still applied, leaving DR3.
        search(R.id.et_doctor_search, "王医生");
        waitUntil(() -> doctors().equals(List.of("DR3")));
        search(R.id.et_doctor_search, "没有这个人");
        waitUntil(() -> doctors().isEmpty());
        // A second of looper time lets the empty-state view be added inside the list before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(view(R.id.rv_doctor_list), "暂无相关数据"));
        filter(R.id.ft_doctor_filter, 0, "北京市", "朝阳区"); //北京只有一个市: 列出其区
        replied(); //先等这次的结果, 免得晚于下一次
        // Clearing the keyword leaves the region filter, under which only DR5 remains.
        search(R.id.et_doctor_search, "");
        waitUntil(() -> doctors().equals(List.of("DR5")));
        click(item(R.id.rv_doctor_list, 0));
        assertEquals("DR5", nextStarted(DoctorActivity.class).getStringExtra("id"));
    }

    @Test
    public void hospitalsTabFiltersSortsSearchesAndOpensHospitalsAndProducts() throws Exception {
        start();
        tab(R.id.ctl_main_bottom, 2);
        // Unsorted, the hospitals come in order H1 to H4.
        waitUntil(() -> hospitals().equals(List.of("H1", "H2", "H3", "H4")));
        assertEquals(11, count(R.id.rv_group_list)); //4 家机构 + 7 个商品
        filter(R.id.ft_group_filter, 2, "按评分从高到低");
        waitUntil(() -> hospitals().equals(List.of("H3", "H1", "H4", "H2")));
        filter(R.id.ft_group_filter, 2, "按位置从近到远"); //默认位置在广州
        waitUntil(() -> hospitals().equals(List.of("H2", "H1", "H3", "H4")));
        // The project filter applies on top of the distance sort chosen above.
        filter(R.id.ft_group_filter, 1, "种植牙");
        waitUntil(() -> hospitals().equals(List.of("H3", "H4")));
        search(R.id.et_group_search, "北京");
        waitUntil(() -> hospitals().equals(List.of("H4")));
        // Row 0 is H4's header; row 1 is its first product, which opens ProjectActivity with P4.
        click(item(R.id.rv_group_list, 0));
        Intent hospital = nextStarted(HospitalActivity.class);
        assertEquals("H4", hospital.getStringExtra("id"));
        assertEquals("北京美嘉齿科诊所", hospital.getStringExtra("name"));
        click(item(R.id.rv_group_list, 1));
        assertEquals("P4", nextStarted(ProjectActivity.class).getStringExtra("id"));
        search(R.id.et_group_search, "");
        filter(R.id.ft_group_filter, 0, "广东省", "深圳市");
        // With the keyword cleared, choosing Shenzhen leaves H3 alone.
        waitUntil(() -> hospitals().equals(List.of("H3")));
    }

    @Test
    public void hospitalRowsKeepOnlyTheirOwnTagsAfterASort() throws Exception {
        start();
        tab(R.id.ctl_main_bottom, 2);
        waitUntil(() -> hospitals().equals(List.of("H1", "H2", "H3", "H4")));
        filter(R.id.ft_group_filter, 2, "按评分从高到低"); //行被重新绑定到别的机构
        waitUntil(() -> hospitals().equals(List.of("H3", "H1", "H4", "H2")));
        List<MySection> rows = ((HospitalAdapter) ((RecyclerView) view(R.id.rv_group_list)).getAdapter()).getData();
        // After the sort rebinds rows to other hospitals, each header's tag labels joined with "、"
        // must equal that hospital's runBusiness, so tags from an earlier binding must not remain.
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isHeader()) continue;
            // item scrolls each header into view so its holder exists.
            TagLayout tags = item(R.id.rv_group_list, i).findViewById(R.id.tl_item_hospital_tag);
            List<String> shown = new ArrayList<>();
            for (int t = 0; t < tags.getChildCount(); t++) shown.add(((TextView) tags.getChildAt(t)).getText().toString());
            assertEquals(((Hospital) rows.get(i).getObject()).getRunBusiness(), String.join("、", shown));
        }
    }

    @Test
    public void nearestFirstMeasuresFromTheDevicesPosition() throws Exception {
        // Permissions and a simulated location are set before start so the activity can read the
        // device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER); //深圳南山, H3 旁
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        start();
        tab(R.id.ctl_main_bottom, 2);
        waitUntil(() -> hospitals().size() == 4);
        filter(R.id.ft_group_filter, 2, "按位置从近到远");
        // From the simulated point, H3 must come first.
        waitUntil(() -> hospitals().get(0).equals("H3"));
        // The longitude is stored as the string of the simulated value.
        assertEquals("113.95", SpUtil.getString("lon", null));
    }

    @Test
    public void mineTabAsksToLogInThenShowsTheUserAndOpensEachEntry() throws Exception {
        // entries and screens are parallel arrays: entry i must open screens[i], and entries 4 and
        // 6 both open OtherActivity.
        int[] entries = {R.id.ll_mine_vip, R.id.ll_mine_balance, R.id.tv_mine_message, R.id.tv_mine_follow, R.id.tv_mine_case,
                R.id.tv_mine_collection, R.id.tv_mine_comment, R.id.rl_mine_upload, R.id.rl_mine_order,
                R.id.rl_mine_promotion, R.id.rl_mine_setting, R.id.rl_mine_about};
        Class<?>[] screens = {VipActivity.class, IncomeActivity.class, MessageActivity.class, FollowActivity.class,
                OtherActivity.class, CollectActivity.class, OtherActivity.class, PublishActivity.class, OrderActivity.class,
                InvitationActivity.class, SettingActivity.class, SystemActivity.class};
        start();
        tab(R.id.ctl_main_bottom, 3);
        assertEquals("请登录", ((TextView) view(R.id.tv_mine_name)).getText().toString());
        // The loop stops before the last entry, the about page, which opens without login and is
        // checked separately.
        for (int i = 0; i < entries.length - 1; i++) { //未登录: 每项都请先登录
            click(view(entries[i]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && find(dialog.getWindow().getDecorView(), "您还未登录哦") != null);
            dialog.dismiss();
            // The dialog must be the only effect: no screen is started.
            assertNull(shadowOf(mActivity).getNextStartedActivity());
        }
        click(view(R.id.rl_mine_about)); //关于我们无需登录: 应用名与版本号
        SystemActivity about = Robolectric.buildActivity(SystemActivity.class, nextStarted(SystemActivity.class)).setup().get();
        assertEquals("颌面之家 版本号：1.0.0", ((TextView) about.findViewById(R.id.tv_system_name)).getText() + " "
                + ((TextView) about.findViewById(R.id.tv_system_version)).getText());

        EventBus.getDefault().post(new MessageEvent(16)); //如 LoginActivity: 先发 16, 再存登录状态
        login("13800000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The balance is awaited because it arrives only after the login event and the stored
        // login state.
        waitUntil(() -> "268.50".contentEquals(((TextView) view(R.id.tv_mine_balance)).getText()));
        assertEquals("小美", ((TextView) view(R.id.tv_mine_name)).getText().toString());
        assertEquals("查看会员权益", ((TextView) view(R.id.tv_mine_vip)).getText().toString());
        assertEquals("有效期至2099-12-31", ((TextView) view(R.id.tv_mine_validity)).getText().toString());
        assertEquals("1268.50", ((TextView) view(R.id.tv_mine_total)).getText().toString());
        assertEquals("2", ((TextView) view(R.id.tv_mine_invite)).getText().toString());
        for (int i = 0; i < entries.length; i++) {
            click(view(entries[i]));
            Intent intent = nextStarted(screens[i]);
            // The two OtherActivity entries differ only by the index extra: 0 for entry 4, 1 for
            // entry 6.
            if (screens[i] == OtherActivity.class) assertEquals(i == 4 ? 0 : 1, intent.getIntExtra("index", -1));
        }
    }

    @Test
    public void searchFindsDoctorsAndHospitalsOrShowsNothingFound() throws Exception {
        start();
        click(view(R.id.tv_main_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(SearchActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.et_search_input);
        RecyclerView doctors = search.findViewById(R.id.rv_search_doctor), hospitals = search.findViewById(R.id.rv_search_hospital);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); //空: 提示, 不发送
        assertEquals("请输入搜索内容", toast());

        input.setText("口腔颌面");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> doctors.getAdapter() != null && hospitals.getAdapter() != null);
        assertEquals(2, doctors.getAdapter().getItemCount()); //李医生, 张医生 (所在机构)
        assertEquals(List.of("H1", "P1", "P5"), ((HospitalAdapter) hospitals.getAdapter()).getData().stream()
                .map(m -> m.isHeader() ? ((Hospital) m.getObject()).getIuid() : ((Hospital.ProductDTO) m.getObject()).getIuid()).toList());
        assertEquals(View.GONE, search.findViewById(R.id.rl_empty_root).getVisibility());
        click(hospitals, 0);
        Intent hospital = nextStarted(HospitalActivity.class);
        assertEquals("H1 示例口腔颌面医院", hospital.getStringExtra("id") + " " + hospital.getStringExtra("name"));
        click(doctors, 1);
        assertEquals("DR2", nextStarted(DoctorActivity.class).getStringExtra("id"));

        input.setText("上海");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches must empty both lists and show the shared empty view.
        waitUntil(() -> doctors.getAdapter().getItemCount() == 0 && hospitals.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty_root).getVisibility());
        assertEquals("暂无相关数据", ((TextView) search.findViewById(R.id.tv_empty)).getText().toString());
    }

    /** "我的"里打开聊天, 等会话就绪 */
    private ActivityController<MessageActivity> chat() throws Exception {
        click(view(R.id.tv_mine_message));
        ActivityController<MessageActivity> chat = Robolectric.buildActivity(MessageActivity.class, nextStarted(MessageActivity.class)).setup();
        // The chat is ready once a non-empty session id is stored in SpUtil.
        waitUntil(() -> !SpUtil.getString("session", "").isEmpty());
        return chat;
    }

    @Test
    public void loggingOutAsksToLogInAgainAndTheNextUserHasAChatOfItsOwn() throws Exception {
        login("13800000001");
        start();
        tab(R.id.ctl_main_bottom, 3);
        ActivityController<MessageActivity> chat = chat();
        EditText input = chat.get().findViewById(R.id.et_message_input);
        input.setText("我是小美");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Two rows: the welcome message and the one just sent.
        waitUntil(() -> ((RecyclerView) chat.get().findViewById(R.id.rv_message_list)).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //聊天页 400 ms 后的滚动
        // The chat is destroyed before logging out so it does not outlive the first user.
        chat.destroy();

        click(view(R.id.rl_mine_setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        click(setting.findViewById(R.id.tv_setting_logout));
        // Logging out must finish the settings screen.
        assertTrue(setting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请登录", ((TextView) view(R.id.tv_mine_name)).getText().toString());
        click(view(R.id.rl_mine_order)); //又要先登录
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未登录哦"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        EventBus.getDefault().post(new MessageEvent(16));
        login("13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<MessageActivity> chat2 = chat();
        // The second user gets session SU2 and a list with only the welcome message, so U1's
        // message does not carry over.
        assertEquals("SU2", SpUtil.getString("session", ""));
        assertEquals(1, ((RecyclerView) chat2.get().findViewById(R.id.rv_message_list)).getAdapter().getItemCount()); //只有欢迎语
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chat2.destroy();
    }

    @Test
    public void payResultButtonsGoHomeOrToMyOrders() {
        start();
        tab(R.id.ctl_main_bottom, 3);
        // With code 18, argument 1 must open OrderActivity, and argument 0 must select tab 0 and
        // restart MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        EventBus.getDefault().post(new MessageEvent(18, 1)); //查看订单
        nextStarted(OrderActivity.class);
        EventBus.getDefault().post(new MessageEvent(18, 0)); //返回首页
        assertEquals(0, ((CommonTabLayout) view(R.id.ctl_main_bottom)).getCurrentTab());
        assertTrue((nextStarted(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
