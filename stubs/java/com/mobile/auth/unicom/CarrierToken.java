/*
 * Stand-in for China Unicom's number-auth token: what the carrier issues for a SIM's number and what
 * the operator's server redeems for that number. Shared by the carrier stand-in (CUCCValidManager)
 * and the backend replacement (stubs/server, /api/v1/Account/Login the_class 2).
 * Format: "cucc:" + base64url(phone), no padding; e.g. 13800000001 -> "cucc:MTM4MDAwMDAwMDE".
 */
package com.mobile.auth.unicom;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CarrierToken {

    private static final String PREFIX = "cucc:";

    public static String encode(String phone) {
        return PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(phone.getBytes(StandardCharsets.UTF_8));
    }

    /** 号码; 不是本格式的 token 则 null */
    public static String decode(String token) {
        if (token == null || !token.startsWith(PREFIX)) return null;
        try {
            return new String(Base64.getUrlDecoder().decode(token.substring(PREFIX.length())), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
