/*
 * Keeps app preferences through one lazily built instance and adds two helpers on top of the
 * inherited string storage. One stores string lists as JSON array text, and the other reads values
 * stored encrypted with a DES or triple-DES key built from device identifiers. The key is rebuilt
 * from the device on every call, and its length picks both the key type and the cipher
 * transformation. A value therefore reads back only while the same device data is present.
 */
package app.securestore;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.renrito.RenritoApplication;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

import log.Logger;
import org.json.JSONArray;
import org.json.JSONException;

public final class EncryptedPrefs extends PrefsBase {
    private static EncryptedPrefs instance;
    public static final int DEFAULT_FLAG = 0;

    private EncryptedPrefs(Context context) {
        super(context);
    }

    /**
     * Initializes from the application context on first use; returns null while no instance exists
     * and that context is null.
     */
    public static EncryptedPrefs getInstance() {
        init(RenritoApplication.getContext());
        return instance;
    }

    public static void init(Context context) {
        if (instance == null && context != null) {
            instance = new EncryptedPrefs(context);
        }
    }

    // Legacy DES / DESede cipher keyed by the device id and ANDROID_ID.
    @Deprecated
    private static final class DesCipher {
        DesCipher() {
        }

        /**
         * A 24-character device key selects DESede; any other length uses DES, whose key spec
         * reads only the first 8 bytes, so the 16-character fallback string also takes the DES
         * path.
         */
        private static SecretKey generateKey(Context context) throws Exception {
            SecretKey key;
            if (readDeviceKey(context).length() == 24) {
                key = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(readDeviceKey(context).getBytes()));
            } else {
                key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(readDeviceKey(context).getBytes()));
            }
            return key;
        }

        /**
         * Any exception while building the key is logged and becomes an empty key, which is then
         * replaced by the fixed fallback string.
         */
        private static String readDeviceKey(Context context) {
            String deviceKey;
            try {
                deviceKey = buildDeviceKey(context);
            } catch (Exception e) {
                Logger.printStackTrace(e);
                deviceKey = "";
            }
            // Fixed fallback key when no device key could be built.
            return deviceKey.equals("") ? "example_key_0000" : deviceKey;
        }

        protected static String buildDeviceKey(Context context) {
            String telephonyId = "";
            try {
                // String concatenation turns a null device id into the four letters "null", so a
                // null id plus a 16-character ANDROID_ID gives 20 characters and the DES branch.
                telephonyId = "" + ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            } catch (SecurityException e) {
                // Only a missing-permission error is caught here; other failures reach
                // readDeviceKey and end in the fallback key.
                Logger.e("a", "getUnigueKey() : " + e);
            }
            return telephonyId + Settings.Secure.getString(context.getContentResolver(), "android_id");
        }

        public String decrypt(Context context, String encrypted) throws Exception {
            if (encrypted == null || encrypted.length() == 0) {
                return "";
            }
            // The transformation uses the same length test as generateKey, so key type and
            // algorithm agree; mode 2 is Cipher.DECRYPT_MODE and Base64 flag 0 is DEFAULT.
            Cipher cipher = Cipher.getInstance(readDeviceKey(context).length() == 24 ? "DESede/ECB/PKCS5Padding" : "DES/ECB/PKCS5Padding");
            cipher.init(2, generateKey(context));
            return new String(cipher.doFinal(Base64.decode(encrypted, 0)), "UTF8");
        }

        public String encrypt(Context context, String plain) throws Exception {
            if (plain == null || plain.length() == 0) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(readDeviceKey(context).length() == 24 ? "DESede/ECB/PKCS5Padding" : "DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext comes back as Base64 text, the form
            // decrypt expects.
            cipher.init(1, generateKey(context));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF8")), 0);
        }
    }

    public List<String> getStringList(String key) {
        Logger.i("a", "getArrayList(" + key + ")");
        ArrayList<String> arrayList = new ArrayList<>();
        // A missing key gives an empty list; a JSONException is only logged and keeps whatever
        // values were added before it.
        String savedJson = getString(key, null);
        if (savedJson != null) {
            try {
                JSONArray array = new JSONArray(savedJson);
                for (int i = 0; i < array.length(); i++) {
                    String value = array.getString(i);
                    Logger.i("a", "\t - value : " + value);
                    arrayList.add(value);
                }
            } catch (JSONException e) {
                Logger.d("a", "getArrayList() Exception : " + e);
            }
        }
        return arrayList;
    }

    public void setStringList(String key, List<String> list) {
        JSONArray array = new JSONArray(list);
        Logger.i("a", "setArrayList(" + key + ") size : " + list.size());
        Logger.i("a", "\t - " + array);
        // Saved as JSON array text, the form getStringList parses back.
        setString(key, array.toString());
    }

    @Deprecated
    public String getStringByDesOld(String key) {
        String result;
        try {
            // A missing value reads as empty, which decrypt returns as empty without building a
            // cipher; any decryption failure is logged and also yields an empty result.
            String decrypted = new DesCipher().decrypt(RenritoApplication.getContext(), getString(key, ""));
            Logger.d("a", "getStringByDesOld(" + key + ")");
            result = decrypted;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            Logger.e("a", "getStringByDesOld(" + key + ") : " + e);
            result = "";
        }
        return result;
    }
}
