/*
 * Gathers device and app facts for other code. From Build it reads the OS release, brand and
 * model. It also provides the WebView user agent, the app's version code and name via
 * PackageManager, an MD5 hex digest of a string, and an IP address string fetched from a remote
 * JSON endpoint. The methods are static and independent, except that both version getters go
 * through getPackageInfo2 using the application from AppContextHolder. fetchIpAddress also saves a
 * non-empty result to SpHelper under KEY_IP_ADDRESS.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import com.garrilix.common.app.AppContextHolder;

/**
 * 手机设备相关
 * 封装一些手机相关信息的工具类
 */
public class DeviceUtils {

    /**
     * Android系统版本名
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机的品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Creates a throwaway WebView only to read its default user agent. Any exception during
     * creation or reading yields an empty string.
     */
    public static String getUserAgent() {
        try {
            WebView webView = new WebView(AppContextHolder.appContext);
            return webView.getSettings().getUserAgentString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when the package lookup fails. getVersionCode and getVersionName turn that null
     * into 0 and an empty string.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * MD5摘要（十六进制小写）
     */
    public static String md5(String encryptStr) {
        // Null or empty input returns an empty string instead of the digest of zero bytes.
        if (TextUtils.isEmpty(encryptStr)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(encryptStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = md5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Each byte is masked to 0–255 and written as two lowercase hex digits, with
            // single-digit values padded. For example, byte 0x0A gives "0a", so the 16-byte digest
            // becomes 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }


    /**
     * Returns 0 as the sign that the package lookup failed.
     */
    public static int getVersionCode() {
        Context context = AppContextHolder.getApplication().getApplicationContext();
        PackageInfo pi = getPackageInfo2(context);
        if (pi != null) {
            return pi.versionCode;
        }
        return 0;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Makes a blocking network round trip, so it must run off the main thread, where Android
     * rejects network calls. Any exception or non-200 response returns the empty string.
     */
    public static String fetchIpAddress() {
        //注意：以下该接口是sohu接口，如果遇到网络不稳定可能会失败或为空。
        String ip = "";
        HttpURLConnection conn = null;
        InputStream input = null;
        try {
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = conn.getInputStream();
                BufferedReader bReader = new BufferedReader(
                        new InputStreamReader(input, "utf-8"));
                StringBuilder sBuilder = new StringBuilder();
                String line;
                while ((line = bReader.readLine()) != null) {
                    sBuilder.append(line + "\n");
                }
                input.close();
                // Keeps the text from the first '{' through the first '}', so the object can be
                // parsed when the response wraps it in other text. For example, 'x = {"cip":"v"};'
                // becomes '{"cip":"v"}'.
                String string = sBuilder.substring(
                        sBuilder.indexOf("{"), sBuilder.indexOf("}") + 1);
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // optString returns an empty string when cip is absent, which leaves ip
                        // empty and skips the cache write below.
                        ip = jsonObject.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(ip)) {
                    SpHelper.instance.putString("KEY_IP_ADDRESS", ip);
                }
                return ip;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, so the stream and the connection are released
            // even when reading or parsing threw.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return ip;
    }

    public static String getVersionName() {
        Context context = AppContextHolder.getApplication().getApplicationContext();
        PackageInfo pi = getPackageInfo2(context);
        if (pi != null) {
            return pi.versionName;
        }
        return "";
    }
}
