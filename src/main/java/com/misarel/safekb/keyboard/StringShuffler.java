package com.misarel.safekb.keyboard;

import java.security.SecureRandom;
import java.util.Random;

public class StringShuffler {
    public static String shuffle(String str, boolean z) {
        if (!z) {
            return str;
        }
        char[] charArray = str.toCharArray();
        Random random = new SecureRandom();
        for (int length = charArray.length - 1; length >= 1; length--) {
            char c = charArray[length];
            int nextInt = random.nextInt(length + 1);
            charArray[length] = charArray[nextInt];
            charArray[nextInt] = c;
        }
        return new String(charArray);
    }
}
