/*
 * Runs ShowApp.show with System.out redirected into a UTF-8 buffer, then checks that the printed
 * home screen holds the tab names and several texts from the sample data.
 */
package com.evvemex.home;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class ShowAppTest extends AppTest {

    @Test
    public void startCommandPrintsTheHomeTab() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new ShowApp().show();
        } finally {
            // Restored in finally so that later tests print to the real stdout even when show
            // throws.
            System.setOut(stdout);
        }
        // Decoded with the charset the PrintStream wrote in, so the Chinese strings compare
        // correctly.
        String screen = out.toString(StandardCharsets.UTF_8);
        for (String text : new String[]{"首页", "我的", "下颌角整形", "面诊预约", "李医生", "推荐", "隐形矫正 标准版"})
            assertTrue(text + " in\n" + screen, screen.contains(text));
    }
}
