package common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps boolean and long settings in the app's preferences.
 */
public class PreferenceUtils {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("xixicount", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when there is none; its type picks the kind read.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences(context).getBoolean(key, (Boolean) defaultValue);
        }
        return preferences(context).getLong(key, (Long) defaultValue);
    }
}
