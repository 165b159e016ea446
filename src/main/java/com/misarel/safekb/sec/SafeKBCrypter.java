/*
 * Wraps the native SafeKBCrypter library in static calls for key setup, key exchange, encryption
 * and decryption. Each public method first calls init, which loads the library once, then converts
 * its input to bytes, calls a native method and converts the result back. Keys and cipher data
 * travel as Base64 without line wraps, and plain text travels as UTF-8. Failures are logged or
 * printed and come back as an empty string, not thrown. A null native result is turned into an
 * empty array.
 */
package com.misarel.safekb.sec;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.misarel.safekb.api.MisarelKBSettings;

/**
 * Security-ByteCrypter-Java
 */
public class SafeKBCrypter {

    /**
     * Set once the library has loaded; because init is synchronized, concurrent first calls load
     * it only once.
     */
    private static boolean isLoaded = false;
    private static MisarelKBSettings.SecType mSecType = MisarelKBSettings.SecType.RSA;

    /**
     * If loadLibrary fails, it throws an Error before isLoaded is set, so a later call tries to
     * load again.
     */
    protected synchronized static void init() {
        if (isLoaded) {
            return;
        }

        System.loadLibrary("SafeKBCrypter");
        isLoaded = true;
    }

    /**
     * Returns at once and loads on a background thread; a public call made before loading finishes
     * waits on init's lock until it is done.
     */
    public static void initAsync() {
        if (isLoaded) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                init();
            }
        }.start();
    }

    public static void setJniDebugEnabled(boolean enabled) {
        init();
        setDebugEnabled(enabled);
    }

    /**
     * Set Secret-KEY
     *
     * @param secType  Security-Type
     * @param pubkey   Public-KEY for SM2/RSA; for WBC three values: Public-KEY, zucKey and zucIv (hex-strings)
     */
    public static void setKey(MisarelKBSettings.SecType secType, String... pubkey) {
        // Only SM2 or RSA with one key, or WBC with three keys, are accepted, and each maps to its
        // own type code for ExternalConfig; any other combination is logged as an error, not
        // thrown.
        try {
            init();
            boolean loadOk;
            if (secType == MisarelKBSettings.SecType.SM2 && pubkey.length == 1) {
                loadOk = ExternalConfig(0x11, pubkey[0], null, null);
            } else if (secType == MisarelKBSettings.SecType.RSA && pubkey.length == 1) {
                loadOk = ExternalConfig(0x20, pubkey[0], null, null);
            } else if (secType == MisarelKBSettings.SecType.WBC && pubkey.length == 3) {
                loadOk = ExternalConfig(0x30, pubkey[0], pubkey[1], pubkey[2]);
            } else {
                throw new Exception("Invalid key-type and keys");
            }

            // The native result is only logged, so the caller gets no success flag.
            Log.w("SafeKB", "SafeKBCrypter.setKey(" + secType + ")#result=" + loadOk);
        } catch (Exception err) {
            Log.e("SafeKB", "SafeKBCrypter.setKey(" + secType + ")=>Error", err);
        }
    }

    /**
     * Exchange A/B's internal keys, for secure-crypt
     */
    public static String internalExchange(CharSequence keyCode, long myKID, long refKID) {
        byte[] outBytes;
        try {
            init();

            // Null or empty input returns an empty string before any decoding is done.
            if (TextUtils.isEmpty(keyCode)) {
                return "";
            }

            // Appending an empty string turns the CharSequence into a String; malformed Base64
            // throws IllegalArgumentException, which is caught below and gives an empty string.
            byte[] encData = Base64.decode(keyCode + "", Base64.NO_WRAP);
            outBytes = InternalExchange(encData, myKID, refKID);
            // A null native result becomes an empty array, so the method returns an empty string
            // instead of failing.
            if (outBytes == null) {
                outBytes = new byte[0];
            }
            return Base64.encodeToString(outBytes, Base64.NO_WRAP);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return "";
    }

    /**
     * Internal-Encrypt, for secure-crypt
     */
    public static String internalEncrypt(CharSequence inputText, long refKID) {
        byte[] outBytes;
        try {
            init();

            if (TextUtils.isEmpty(inputText)) {
                return "";
            }

            // Plain text goes in as UTF-8 bytes and the result comes back as Base64, the reverse
            // of the encodings used by internalDecrypt.
            byte[] inBytes = inputText.toString().getBytes("UTF-8");
            outBytes = InternalEncrypt(inBytes, refKID);
            if (outBytes == null) {
                outBytes = new byte[0];
            }
            return Base64.encodeToString(outBytes, Base64.NO_WRAP);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return "";
    }

    /**
     * Internal-Decrypt, for secure-crypt
     */
    public static String internalDecrypt(CharSequence inputText, long refKID) {
        byte[] outBytes;
        try {
            init();

            if (TextUtils.isEmpty(inputText)) {
                return "";
            }

            byte[] inBytes = Base64.decode(inputText + "", Base64.NO_WRAP);
            outBytes = InternalDecrypt(inBytes, refKID);
            if (outBytes == null) {
                outBytes = new byte[0];
            }
            // The output bytes are read as UTF-8, mirroring the input encoding of internalEncrypt.
            return new String(outBytes, "UTF-8");
        } catch (Exception err) {
            err.printStackTrace();
        }

        return "";
    }

    /**
     * External key-exchange
     */
    public static String externalExchange(String keyCode, long keyTime, int rndVal) {
        // Follows the same Base64-in, Base64-out flow as internalExchange, but errors go to the
        // SafeKB log instead of stderr.
        byte[] outBytes;
        try {
            init();

            if (TextUtils.isEmpty(keyCode)) {
                return "";
            }

            byte[] inBytes = Base64.decode(keyCode + "", Base64.NO_WRAP);
            outBytes = ExternalExchange(inBytes, keyTime, rndVal);
            if (outBytes == null) {
                outBytes = new byte[0];
            }
            return Base64.encodeToString(outBytes, Base64.NO_WRAP);
        } catch (Exception err) {
            Log.e("SafeKB", "SafeKBCrypter.externalExchange(" + keyTime + ")=>Error", err);
        }

        return "";
    }

    /**
     * Native entry points in the loaded library; calling one before init has loaded it throws
     * UnsatisfiedLinkError.
     */
    protected native static byte[] ExternalEncrypt(byte[] bytes);
    protected native static byte[] ExternalExchange(byte[] keyCode, long keyTime, int rndVal);

    protected native static boolean ExternalConfig(int secType, String pubkey, String zucKey, String zucIv);
    protected native static byte[] InternalExchange(byte[] keyCode, long myKID, long refKID);
    protected native static byte[] InternalEncrypt(byte[] bytes, long rndVal);
    protected native static byte[] InternalDecrypt(byte[] encText, long rndVal);
    protected native static boolean setDebugEnabled(boolean b);
}
