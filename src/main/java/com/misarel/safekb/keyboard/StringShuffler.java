/*
 * Returns keys unchanged when random is false, and otherwise a Fisher–Yates shuffle of its
 * characters that draws from SecureRandom.
 */
package com.misarel.safekb.keyboard;

import java.security.SecureRandom;
import java.util.Random;

public class StringShuffler {
    public static String shuffle(String keys, boolean random) {
        if (!random) {
            return keys;
        }
        char[] charArray = keys.toCharArray();
        Random rnd = new SecureRandom();
        for (int i = charArray.length - 1; i >= 1; i--) {
            char c = charArray[i];
            // j runs from 0 to i inclusive, so a character may stay where it is.
            int j = rnd.nextInt(i + 1);
            charArray[i] = charArray[j];
            charArray[j] = c;
        }
        return new String(charArray);
    }
}
