/*
 * Tests reading a case (diary) and what can be done around it: following the author, collecting,
 * liking, commenting and replying, plus the "mine" pages that list the user's cases, comments,
 * favourites and follows. Each test logs in as needed, sets up an activity, waits for its lists,
 * clicks through the small helpers and checks the screen texts together with the records stored on
 * the test server. click idles the main looper for one second after each click so the click
 * debounce lets the next one through. item idles 100 ms so the RecyclerView lays out before a row
 * is fetched. column maps a BaseQuickAdapter's data to a list of values, so that orders can be
 * compared.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.layout.fragment.CaseFragment;
import com.evvemex.home.layout.fragment.CollectCaseFragment;
import com.evvemex.home.layout.fragment.CollectProjectFragment;
import com.evvemex.home.layout.fragment.CommentFragment;
import com.evvemex.home.model.Collect;
import com.evvemex.home.model.Comment;
import com.evvemex.home.model.Diary;
import com.evvemex.home.model.DiaryImage;
import com.evvemex.home.model.Follow;
import com.evvemex.home.model.UserDiary;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.server.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** 案例: 读案例, 关注/收藏/点赞, 评论与回复, 我的案例与评论, 我的收藏, 我的关注 */
public class DiaryTest extends AppTest {

    /** 读案例: 标题、作者、时间、正文、图片与视频、项目/医生/医院; 推荐项目与医院可点开 */
    @Test
    public void readDiary() throws Exception {
        // openDiary returns once the comment list has an adapter. The text fields below are
        // checked as expected/actual pairs in one loop.
        DiaryActivity a = openDiary("D2");
        for (String[] v : new String[][]{{"颧骨内推记录，附恢复视频", text(a, R.id.tv_titlebar_title)},
                {"颧骨内推记录，附恢复视频", text(a, R.id.tv_diary_title)}, {"阿花", text(a, R.id.tv_diary_name)},
                {"2024-05-03 09:15:40", text(a, R.id.tv_diary_time)}, {"高颧骨困扰多年，做完侧脸柔和很多，视频是术后两个月。", text(a, R.id.tv_diary_content)},
                {"示例整形美容门诊", text(a, R.id.tv_diary_hospital_name)}, {"项目：面部轮廓 - 颧骨整形", text(a, R.id.tv_diary_hospital_project)},
                {"主治医师：王医生", text(a, R.id.tv_diary_hospital_doctor)}})
            assertEquals(v[0], v[1]);
        // The media list of D2 holds three entries with item types 0, 0 and 1 in this order.
        assertEquals(Arrays.asList(0, 0, 1), column(a.findViewById(R.id.rv_diary_list3), i -> ((DiaryImage) i).getItemType()));
        // The recommended-project list is filled separately, so it must have an adapter before its
        // first row can be clicked.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_diary_list1)).getAdapter() != null);
        item(a.findViewById(R.id.rv_diary_list1), 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2", next.getStringExtra("id"));
        // Clicking the hospital block passes both its id and its name to HospitalActivity.
        click(a.findViewById(R.id.ll_diary_hospital));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(HospitalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H2", next.getStringExtra("id"));
        assertEquals("示例整形美容门诊", next.getStringExtra("name"));
    }

    /** 关注作者、收藏、点赞: 未登录先请登录; 登录后存到服务器, 显示新状态 */
    @Test
    public void followCollectLike() throws Exception {
        DiaryActivity a = openDiary("D1");
        // Follow author, collect and like. While logged out, each button must show the login
        // prompt, which is dismissed before the next button.
        int[] buttons = {R.id.tv_diary_fav, R.id.ll_diary_collection, R.id.iv_diary_good};
        for (int id : buttons) {
            click(a.findViewById(id));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertNotNull(view(d, "您还未登录哦"));
            d.dismiss();
        }
        login("13800000003");
        // After login the same three clicks must go through. click idles one second between them,
        // so the debounce does not drop the second and third.
        for (int id : buttons) click(a.findViewById(id));
        waitUntil(() -> "取消关注".equals(text(a, R.id.tv_diary_fav)) && "已收藏".equals(text(a, R.id.tv_diary_collection))
                && a.findViewById(R.id.iv_diary_good).isSelected());
        // Data.fav finds a saved follow or collect by user, type label and target. Non-null means
        // the server stored it.
        assertNotNull(Data.fav(server, "U3", "用户", "U1"));
        assertNotNull(Data.fav(server, "U3", "笔记", "D1"));
        assertEquals(57, Data.diary(server, "D1").getIntValue("good_num"));
        // Opened anew so the follow and collect labels must come from the server's reply.
        DiaryActivity again = openDiary("D1"); //再次打开, 状态来自服务器
        waitUntil(() -> "取消关注".equals(text(again, R.id.tv_diary_fav)) && "已收藏".equals(text(again, R.id.tv_diary_collection)));
    }

    /** 评论与回复: 出现在对应位置, 数目增加; 空内容不发送 */
    @Test
    public void commentAndReply() throws Exception {
        login("13800000003");
        DiaryActivity a = openDiary("D1");
        RecyclerView list = a.findViewById(R.id.rv_diary_list2);
        // The stored comment count is taken first, so the empty send can be shown to add nothing.
        int stored = server.list("comments").size();
        click(a.findViewById(R.id.tv_diary_send));
        // The sleep and idle give any request the empty send might have made the chance to land
        // before the count is compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, server.list("comments").size());
        send(a, "请问费用多少？");
        waitUntil(() -> "共3条评论".equals(text(a, R.id.tv_diary_number)));
        // In the sectioned comment list, entry 3 holds the new comment.
        assertEquals("请问费用多少？", ((Diary.CommentsDTO) section(list, 3).getObject()).getTheNote());
        // Row 0 is CM1's header. Its reply button switches the input hint to the author's name, so
        // the next send becomes a reply.
        click(item(list, 0).findViewById(R.id.tv_item_comment_title_reply)); //回复 CM1 (阿花)
        assertEquals("回复：阿花", ((EditText) a.findViewById(R.id.et_diary_input)).getHint().toString());
        send(a, "两周左右");
        // A count of five entries means the reply was inserted. It sits at entry 2, as the last
        // child of CM1, whose count is now 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        Diary.CommentsDTO.ChildDTO reply = (Diary.CommentsDTO.ChildDTO) section(list, 2).getObject();
        assertEquals("两周左右", reply.getTheNote());
        assertTrue(reply.isLast() && reply.getCount() == 2);
        // The stored reply points to CM1 as its parent, and D1's comment_num is 5.
        assertEquals("CM1", server.find("comments", "the_note", "两周左右").getString("parent_commentid"));
        assertEquals(5, Data.diary(server, "D1").getIntValue("comment_num"));
    }

    /** 我的案例与我的评论 (从「我的」按 index 打开); 确认后删除评论 */
    @Test
    public void myCasesAndComments() throws Exception {
        login("13800000001");
        // The index extra selects the page; with 1 the title is "我的评论", and both the case fragment
        // and the comment fragment are present.
        OtherActivity a = Robolectric.buildActivity(OtherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("index", 1)).setup().get();
        assertEquals("我的评论", text(a, R.id.tv_titlebar_title));
        RecyclerView cases = list(a, CaseFragment.class), comments = list(a, CommentFragment.class);
        waitUntil(() -> cases.getAdapter() != null && comments.getAdapter() != null);
        // The cases are listed newest-style as D5 then D1, and the second image cell of the first
        // row loads the URL of that case's second image.
        assertEquals(Arrays.asList("D5", "D1"), column(cases, d -> ((UserDiary) d).getIuid()));
        UserDiary case1 = (UserDiary) ((BaseQuickAdapter<?, ?>) cases.getAdapter()).getItem(0);
        assertEquals(UrlUtil.getUrl(case1.getImgs().get(1).getTheImg()), image(item(cases, 0).findViewById(R.id.iv_item_case_image2)));
        ImageView picture = item(cases, 0).findViewById(R.id.iv_item_case_image2);
        waitUntil(() -> picture.getDrawable() != null); //案例图片载入后按格子的宽度显示
        // Once the image has loaded, the cell's layout width must equal the drawable's intrinsic
        // width.
        assertEquals(picture.getLayoutParams().width, picture.getDrawable().getIntrinsicWidth());
        assertEquals(Arrays.asList("CM4", "CM2"), column(comments, cm -> ((Comment) cm).getIuid()));
        // Deleting asks for confirmation first. Only after "确定" is CM4 removed from both the list
        // and the server.
        click(item(comments, 0).findViewById(R.id.tv_item_comment_delete));
        click(view(ShadowDialog.getLatestDialog(), "确定"));
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertNull(server.find("comments", "IUID", "CM4"));
    }

    /** 我的收藏: 两个标签列出收藏; 在项目页取消收藏只更新项目标签 */
    @Test
    public void myFavourites() throws Exception {
        login("13800000001");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Both tab fragments must be attached before list() can find their views.
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream() //两个Tab的碎片都已加上 (Glide 也会加一个)
                .filter(f -> f instanceof CollectCaseFragment || f instanceof CollectProjectFragment).count() == 2);
        RecyclerView cases = list(a, CollectCaseFragment.class), projects = list(a, CollectProjectFragment.class);
        waitUntil(() -> cases.getAdapter() != null && projects.getAdapter() != null);
        Function<Object, Object> id = i -> ((Collect.InfoDTO) i).getIuid();
        // The cases tab shows D3, D2 and the projects tab shows P6, P4, both compared by
        // Collect.InfoDTO ids.
        assertEquals(Arrays.asList("D3", "D2"), column(cases, id));
        assertEquals(Arrays.asList("P6", "P4"), column(projects, id));
        item(projects, 0).performClick();
        // The project row is opened for a result, so its intent is taken from the for-result
        // queue.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        ProjectActivity p = Robolectric.buildActivity(ProjectActivity.class, open).setup().get();
        waitUntil(() -> "已收藏".equals(text(p, R.id.tv_projrct_collect)));
        click(p.findViewById(R.id.tv_projrct_collect));
        waitUntil(() -> "收藏".equals(text(p, R.id.tv_projrct_collect)));
        // After un-collecting, pressing back sets the project page's result code, which is handed
        // to CollectActivity by hand. Only the projects tab may reload to P4, while the cases stay
        // as they were.
        p.onBackPressed();
        shadowOf(a).receiveResult(open, shadowOf(p).getResultCode(), null);
        waitUntil(() -> projects.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("P4"), column(projects, id));
        assertEquals(Arrays.asList("D3", "D2"), column(cases, id));
        assertNull(Data.fav(server, "U1", "商品", "P6"));
    }

    /** 我的关注 */
    @Test
    public void myFollows() throws Exception {
        login("13800000001");
        FollowActivity a = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_follow_list);
        waitUntil(() -> list.getAdapter() != null);
        // The follow list shows the followed names in the order 王先生, 阿花.
        assertEquals(Arrays.asList("王先生", "阿花"), column(list, f -> ((Follow) f).getName()));
    }

    /**
     * The comment list's adapter is used as the sign that the diary page has its data.
     */
    private DiaryActivity openDiary(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryActivity.class).putExtra("id", id);
        DiaryActivity a = Robolectric.buildActivity(DiaryActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_diary_list2)).getAdapter() != null);
        return a;
    }

    private void send(DiaryActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_diary_input)).setText(text);
        // Text is set first because the click sends whatever the input holds. An empty input must
        // send nothing.
        click(a.findViewById(R.id.tv_diary_send));
    }

    /** 点击后让主线程处理 (ButterKnife 的防抖在下一消息中恢复) */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 对话框中显示 text 的视图 */
    private static View view(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that merely contains the search string, so the loop keeps
        // only a view whose whole text equals it. The first such view is returned, or null.
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /**
     * Returns the rv_fragment_list inside the first attached fragment of the given type, and fails
     * the test if none is attached. The fragment's view must already exist, since requireView
     * throws otherwise.
     */
    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.requireView().findViewById(R.id.rv_fragment_list);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * The adapter must be a BaseQuickAdapter. Values come out in the adapter's data order.
     */
    private static List<Object> column(RecyclerView rv, Function<Object, Object> f) {
        List<Object> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(f.apply(o));
        return out;
    }

    /**
     * Indexes the raw section data, where headers and child entries each take a position.
     */
    private static MySection section(RecyclerView rv, int i) {
        return (MySection) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(i);
    }

    /** 列表第 i 项的视图 (先排版) */
    private static View item(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the looper is
        // advanced 100 ms first. A row still off screen gives null here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
