/*
 * Wraps one shared OkHttpClient in blocking helpers that return a response body as a String, or ""
 * when the status is not successful or an IOException occurs. The generic instance methods fetch a
 * body with get or post and walk a dotted key path such as "data.list" through nested JSON objects
 * to reach one value's text. They then hand that text to Gson to build a T or a T[]. Every call
 * runs on the calling thread, so on Android these must run off the main thread, which rejects
 * network I/O.
 */
package k3.jysj.bdcp;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil<T> {
    /**
     * One client is shared by every static call and every instance, so all requests use the same
     * connection pool.
     */
    public static OkHttpClient client = new OkHttpClient();

    public static String get(String url) {
        // Stays "" unless a successful response body is read.
        String result = "";
        try {
            client.newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS);
            Request request = new Request.Builder()
                    .url(url)//地址
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it.
                result = response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String post(String url, Map<String, String> BodyParams) {
        try {
            // A null map is replaced by a one-entry form, so the POST always carries a non-empty
            // form body.
            if (BodyParams == null) {
                BodyParams = new HashMap<String, String>();
                BodyParams.put("1","1");
            }
            client.newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS);
            RequestBody body = setRequestBody(BodyParams);
            Request request = new Request.Builder()
                    .post(body)
                    .url(url)
                    .build();
            Response response= client.newCall(request).execute();
            if (response.isSuccessful()) {
                // A successful response returns here, and string() has already consumed and closed
                // the body, so the close() below runs only for unsuccessful responses.
                String code = response.body().string();
                return code;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<T> GetList1(String strurl, String datasr, final Class<T[]> type) {
        String str = HttpUtil.get(strurl);
        JSONObject jsonObject;
        String data = null;
        if (datasr != "") {
            try {
                jsonObject = new JSONObject(str);
                data = jsonObject.getString(datasr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When datasr is skipped or the key lookup fails, data stays null. Gson then yields null,
        // and the list falls back to a new empty ArrayList instead of null.
        T[] ts = new Gson().fromJson(data, type);
        // Arrays.asList gives a fixed-size view, so callers cannot add to or remove from a
        // non-empty result.
        List<T> list = ts == null ? new ArrayList<T>() : Arrays.asList(ts);
        return list;
    }

    public List<T> GetList(String strurl, String datasr, final Class<T[]> type) {

        String str = HttpUtil.get(strurl);
        JSONObject jsonObject;
        try {
            String data = null;
            if (datasr != "") {
                try {
                    // Dotted path walk: for "data.list", getString("data") returns the nested
                    // object's JSON text. That text is parsed again so getString("list") can
                    // return the array text handed to Gson.
                    if (datasr.contains(".")) {
                        String[] datas = datasr.split("\\.");
                        jsonObject = new JSONObject(str);
                        data = jsonObject.getString(datas[0]);
                        for (int i = 1; i < datas.length; i++) {
                            jsonObject = new JSONObject(data);
                            data = jsonObject.getString(datas[i]);
                        }
                    } else {
                        jsonObject = new JSONObject(str);
                        data = jsonObject.getString(datasr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // When data is null, fromJson returns null and Arrays.asList(null) throws
            // NullPointerException, which the outer catch turns into an empty list. Malformed JSON
            // that Gson rejects ends the same way.
            T[] ts = new Gson().fromJson(data, type);
            return Arrays.asList(ts);
        } catch (Exception e) {
            return new ArrayList<T>();
        }

    }

    public T GetModel(String strurl, String datasr, final Class<T> type) {
        String str = HttpUtil.get(strurl);
        String data = null;
        if (datasr != "") {
            try {
                JSONObject jsonObject;
                if (datasr.contains(".")) {
                    String[] datas = datasr.split("\\.");
                    jsonObject = new JSONObject(str);
                    data = jsonObject.getString(datas[0]);
                    for (int i = 1; i < datas.length; i++) {
                        jsonObject = new JSONObject(data);
                        data = jsonObject.getString(datas[i]);
                    }
                } else {
                    jsonObject = new JSONObject(str);
                    data = jsonObject.getString(datasr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Unlike the list methods there is no fallback here: a missing path gives null, and Gson's
        // parse errors reach the caller.
        T ts = new Gson().fromJson(data, type);
        return ts;
    }

    /**
     * Same single-key extraction as GetList1, but the body comes from post, which sends BodyParams
     * as form fields.
     */
    public List<T> PostList1(String strurl, Map<String, String> BodyParams, String datasr, final Class<T[]> type) {
        String str = HttpUtil.post(strurl, BodyParams);
        List<T> strlist = new ArrayList<T>();
        String data = null;
        if (datasr != "") {
            try {
                JSONObject jsonObject;
                jsonObject = new JSONObject(str);
                data = jsonObject.getString(datasr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        T[] ts = new Gson().fromJson(data, type);
        List<T> list = ts == null ? strlist : Arrays.asList(ts);
        return list;
    }

    /**
     * POST counterpart of GetList's dotted-path walk. It returns an empty ArrayList instead of
     * null when nothing parses to an array.
     */
    public List<T> PostList(String strurl, Map<String, String> BodyParams, String datasr, final Class<T[]> type) {
        String str = HttpUtil.post(strurl, BodyParams);
        List<T> strlist = new ArrayList<T>();
        String data = null;
        if (datasr != "") {
            try {
                JSONObject jsonObject;
                if (datasr.contains(".")) {
                    String[] datas = datasr.split("\\.");
                    jsonObject = new JSONObject(str);
                    data = jsonObject.getString(datas[0]);
                    for (int i = 1; i < datas.length; i++) {

                        jsonObject = new JSONObject(data);
                        data = jsonObject.getString(datas[i]);
                    }
                } else {
                    jsonObject = new JSONObject(str);
                    data = jsonObject.getString(datasr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        T[] ts = new Gson().fromJson(data, type);
        List<T> list = ts == null ? strlist : Arrays.asList(ts);
        return list;
    }

    private static RequestBody setRequestBody(Map<String, String> BodyParams) {

        RequestBody body = null;

        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // Each map entry becomes one url-encoded form field, and a null map yields an empty form.
        if (BodyParams != null) {
            Iterator<String> iterator = BodyParams.keySet().iterator();
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                formEncodingBuilder.add(key, BodyParams.get(key));
            }
        }
        body = formEncodingBuilder.build();
        return body;
    }
}
