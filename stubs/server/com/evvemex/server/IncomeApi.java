/*
 * Part of the backend replacement (stands in for the app's server): income. The user's money records (paged by
 * 30), withdrawals from the balance, and the invitation-code image (drawn here, PNG as base64). The balance
 * itself is AccountApi's /UserMine/getDocIncome.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public class IncomeApi {

    public static void register(BackendServer s) {
        s.route("/UserMine/getMoenyInoutByUserApp", IncomeApi::records);
        s.route("/UserMine/addMoenyOut", IncomeApi::withdraw);
        s.route("/api/v1/Account/getCode", IncomeApi::code);
    }

    // 收支记录, 新的在前
    private static Call.Reply records(Call c) {
        String iuid = c.user().getString("IUID");
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : c.server.list("records"))
            if (iuid.equals(((JSONObject) o).getString("user"))) mine.add((JSONObject) o);
        mine.sort(Comparator.comparing((JSONObject r) -> r.getString("create_time")).reversed());
        return c.ok(c.page(mine, 30));
    }

    // 提现: {"pay_class","pay_class_type","moeny"}; 余额够则扣下并记一笔 (进行中, 等待打款)
    private static Call.Reply withdraw(Call c) {
        JSONObject user = c.user();
        BigDecimal money = c.json().getBigDecimal("moeny");
        if (money == null || money.signum() <= 0) return c.fail("请输入正确的提现金额");
        BigDecimal balance = user.getBigDecimal("balance");
        if (balance.compareTo(money) < 0) return c.fail("可提现金额不足");
        user.put("balance", balance.subtract(money));
        addRecord(c.server, user, "提现到" + c.json().getString("pay_class"), 0, money, 0);
        return c.ok("提现申请已提交");
    }

    /** 记一笔收支: logFlag 1 收入 / 0 支出; normalFlag 0 进行中 / 1 成功 */
    static void addRecord(BackendServer s, JSONObject user, String note, int logFlag, BigDecimal points, int normalFlag) {
        JSONObject r = new JSONObject(true);
        r.put("user", user.getString("IUID"));
        r.put("note", note);
        r.put("log_flag", logFlag);
        r.put("points", points);
        r.put("normal_flag", normalFlag);
        r.put("create_time", Data.now());
        s.list("records").add(r);
    }

    // 邀请码图片: 用户的邀请码 (即其 IUID) 画在图上
    private static Call.Reply code(Call c) throws Exception {
        JSONObject user = Data.user(c.server, c.param("userID"));
        if (user == null) return c.fail("用户不存在");
        BufferedImage img = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 360);
        g.setColor(new Color(0x1FB5AC));
        g.setStroke(new BasicStroke(8));
        g.drawRect(4, 4, 352, 352);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
        g.drawString("INVITATION CODE", 80, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        String code = user.getString("IUID");
        g.drawString(code, (360 - g.getFontMetrics().stringWidth(code)) / 2, 210);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return c.ok(Base64.getEncoder().encodeToString(png.toByteArray()));
    }
}
