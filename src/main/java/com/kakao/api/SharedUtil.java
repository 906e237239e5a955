package com.kakao.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signed-in user's id, as the sign-in left it in the "kakao" SharedPreferences, and the
 * time stamp and encryption the league requests carry.
 */
class SharedUtil {
    static final String KEY_USER_ID = "user_id";

    private static final SharedUtil instance = new SharedUtil();

    private SharedPreferences preferences;

    private SharedUtil() {
    }

    public static SharedUtil getInstance() {
        return instance;
    }

    void init(Context context) {
        preferences = context.getSharedPreferences(KakaoTokenManager.PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getLocalUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    /**
     * Seconds since the epoch.
     */
    public String timeStamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 text under the first 16 bytes of the key's SHA-256,
     * in Base64 without line breaks; whoever knows the key can decrypt it.
     */
    public String encryptStringBase64(String text, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
