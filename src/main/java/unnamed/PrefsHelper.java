/*
 * Wraps one shared-preferences file opened in private mode. Writes are gathered in a single editor
 * that is created on the first put or remove and reused after each commit. Unless autoTimestamp is
 * set, commit also stores the current time under key "t". That key is reserved, so putString and
 * remove ignore it. A null context leaves prefs null: reads then return "" and writes are dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsHelper {

    public Context context = null;
    public SharedPreferences prefs = null;
    public String prefsName = "";
    public SharedPreferences.Editor editor = null;
    public boolean autoTimestamp = false;

    /**
     * @param context       上下文
     * @param prefs         文件名称
     * @param autoTimestamp 为 true 时提交不写入时间记录
     */
    public PrefsHelper(Context context, String name, String prefs, boolean multiProcess, boolean autoTimestamp) {
        this.autoTimestamp = autoTimestamp;
        prefsName = prefs;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        }
    }

    /**
     * 初始化Editor
     */
    private void ensureEditor() {
        // Creates the editor once and keeps it, so writes made after a commit go through the same
        // editor.
        if (null == editor && null != prefs) {
            editor = prefs.edit();
        }
    }

    /**
     * 键值获取内容
     * @param key k
     */
    public String getString(String key) {
        if (null != prefs) {
            // A missing key and a stored empty string both come back as "".
            String temp = prefs.getString(key, "");
            if (!TextUtils.isEmpty(temp)) {
                return temp;
            }
        }
        return "";
    }

    /**
     * 键值保存内容
     * @param key k
     * @param value v
     */
    public void putString(String key, String value) {
        // An empty key or the reserved "t" key is ignored without error.
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        if (null != editor) {
            editor.putString(key, value);
        }
    }

    /**
     * 移除键值
     * @param key k
     */
    public void remove(String key) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        if (null != editor) {
            editor.remove(key);
        }
    }

    /**
     * 内容提交保存
     */
    public boolean commit() {
        // Returns true when nothing was ever written, because there is no editor to commit.
        boolean result = true;
        final long curTimeMillis = System.currentTimeMillis();
        if (null != editor) {
            if (!autoTimestamp && null != prefs) {
                // Skipped when autoTimestamp is true or there is no prefs file, so "t" changes
                // only through this line.
                editor.putLong("t", curTimeMillis);
            }
            result = editor.commit();
        }
        if (null != prefs && null != context) {
            // Fetches the prefs object again after the commit; a null prefs or context leaves it
            // as it was.
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return result;
    }
}
