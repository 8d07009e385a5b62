/*
 * Stand-in for the LeanCloud SDK's AVQuery (com.avos.avoscloud), which no registry serves. It runs
 * the query for real over the rows of the class, kept as a JSON array in
 * <dir>/<className>.json, where dir is the system property "avoscloud.dir" (default
 * stubs/avoscloud). Only the members the app calls are here.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AVQuery<T extends AVObject> {
    private final String className;
    private String descendingKey;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> orderByDescending(String key) {
        descendingKey = key;
        return this;
    }

    /** Rows hold plain fields only, so there are no pointers to resolve. */
    public AVQuery<T> include(String key) {
        return this;
    }

    /** Reads the rows off the main thread, then calls done on the main thread. */
    public void findInBackground(final FindCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> list = null;
                AVException error = null;
                try {
                    list = find();
                } catch (Exception e) {
                    error = new AVException(e);
                }
                final List<T> result = list;
                final AVException exception = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result, exception);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private List<T> find() throws Exception {
        File file = new File(System.getProperty("avoscloud.dir", "stubs/avoscloud"), className + ".json");
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < rows.length(); i++) {
            list.add((T) new AVObject(rows.getJSONObject(i)));
        }
        if (descendingKey != null) {
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return b.data.optString(descendingKey).compareTo(a.data.optString(descendingKey));
                }
            });
        }
        return list;
    }
}
