/*
 * Extracts img src values from HTML with one case-insensitive regex.
 */
package com.evvemex.home.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从富文本中取内容
 */
public class MatcherUtil {

    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * 取出每个img标签的src（带引号或不带）
     */
    public static ArrayList<String> getImgStr(String html) {
        ArrayList<String> list = new ArrayList<>();
        if (html == null) return list;
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            // Exactly one alternative matched: group 1 for double quotes, 2 for single quotes, 3
            // for an unquoted value. E.g. <IMG alt=x src='a.png'> yields a.png from group 2.
            String src = matcher.group(1) != null ? matcher.group(1)
                    : matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            list.add(src);
        }
        return list;
    }
}
