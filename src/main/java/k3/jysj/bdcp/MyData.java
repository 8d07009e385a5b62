/*
 * Wraps one private SharedPreferences file, picked by name in the constructor, for writing string
 * values one key at a time and reading every entry back.
 */
package k3.jysj.bdcp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A named SharedPreferences file of string values.
 */
public class MyData {
    private SharedPreferences sharedPreferences;

    public MyData(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // commit writes to disk before returning, so the caller blocks until it is stored.
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * The map holds every key of the file, whatever type its value has.
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
