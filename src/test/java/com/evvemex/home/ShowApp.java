/*
 * Runs the home screen, or the activity named by the "activity" system property, under Robolectric
 * and prints each visible TextView that has text as an indented tree. main drives the show test
 * through JUnitCore, so it runs with the same test setup as the rest of the suite. show sets up
 * the activity and, on the home screen, waits for the service label and the feed list to be
 * filled. It then drains the main looper, lays the window out at a fixed 1080×1920 size and passes
 * the decor view to dump, which walks it depth first.
 */
package com.evvemex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.home.layout.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app: the backend replacement (AppTest), then MainActivity under Robolectric; waits for the home
 * tab's data and prints the visible texts of the screen. Not matched by surefire's includes (no *Test suffix):
 *   mvn -q test-compile exec:java
 * (the pom's default main class). Optional: -Dactivity=fully.qualified.ActivityName
 */
public class ShowApp extends AppTest {

    /**
     * Stack traces of any failure go to stderr, and the exit status is 0 only when the run
     * succeeded.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(ShowApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        // Class.forName throws if the name is unknown, and asSubclass throws ClassCastException if
        // the class is not an Activity, so a bad -Dactivity fails the test.
        String name = System.getProperty("activity", MainActivity.class.getName());
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // The controller is closed when the block ends, after the dump.
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup()) {
            RecyclerView feed = c.get().findViewById(R.id.rv_main_list);
            TextView service = c.get().findViewById(R.id.tv_mian_icon2_up);
            // A null feed means the activity has no home list (another -Dactivity), so there is
            // nothing to wait for.
            if (feed != null) //首页: 等服务与信息流的数据
                waitUntil(() -> service.length() > 0 && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
            // Runs the main-thread tasks that are still queued, so the list's rows are bound
            // before the measure and layout below.
            shadowOf(Looper.getMainLooper()).idle();
            View root = c.get().getWindow().getDecorView();
            // The views are measured and laid out explicitly so that children such as RecyclerView
            // rows exist and have sizes before the dump.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("== " + name);
            dump(root, 0);
        }
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree. TextView subclasses
     * (buttons, edit texts) are printed as well, with two spaces of indent per level, the simple
     * class name, "#entry" when the view has an id, and then the text, e.g.
     * "TextView#tv_diary_name: 阿花" at depth 3 gets six leading spaces.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id)
                    + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
