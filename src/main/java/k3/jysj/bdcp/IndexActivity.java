/*
 * Launch screen that decides where the app goes next from a remote config record. onCreate
 * registers an install receiver, which onDestroy unregisters. Only when a network is active does
 * it query the newest "Config" object through the AVOS cloud SDK. The callback reads the record's
 * url and show fields and routes: a stored "2" or a fresh show of "2" opens UrlWebActivity with
 * that url, "0" opens WebActivity for the index page, and any other value reveals the hidden
 * layout and starts UpdateActivity. A private SharedPreferencesHelper keeps the "2" choice across
 * launches.
 */
package k3.jysj.bdcp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.example.version_update.version.UpdateActivity;
import com.example.version_update.version.VersionModel;

import java.util.List;
import java.util.Map;

import k3.jysj.bdcp.view.UrlWebActivity;
import k3.jysj.bdcp.view.WebActivity;
import k3.jysj.bdcp.webutil.MyInstalledReceiver;

public class IndexActivity extends AppCompatActivity {
    private Context context;
    private LinearLayout layout;
    private VersionModel model;
    private MyInstalledReceiver mReceiver;
    /**
     * Used both as the SharedPreferences file name and as the key inside that file.
     */
    String key = "h5_show";
    private String url="";
    private String show="";
    private ImageView img_duanwang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        mReceiver = new MyInstalledReceiver();
        mReceiver.register(this);
        context = this;
        layout = (LinearLayout) findViewById(R.id.layout_IndexUpdate);
        //判断网络是否存在
        ConnectivityManager cm=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni=cm.getActiveNetworkInfo();
        // With no active network no query runs, so the screen stays on this dialog and never moves
        // on.
        if(ni!=null&&ni.isAvailable()){
            LoadNewUrl();
        }else{
            new AlertDialog.Builder(this).setMessage("网络不给力，请检查网络设置！！！").show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReceiver.unregister(this);
    }
    private void LoadNewUrl(){
        final SharedPreferencesHelper sp = new SharedPreferencesHelper(context,key);
        AVQuery<AVObject> avQuery = new AVQuery<>("Config");
        // Descending createdAt order makes list.get(0) the most recently created Config record.
        avQuery.orderByDescending("createdAt");
        avQuery.include("Config");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null){
                    url = list.get(0).getString("url");
                    show = list.get(0).getString("show");
                    // The stored flag is checked before the fresh show value. Once "2" has been
                    // saved, every later launch opens UrlWebActivity whatever show now says, still
                    // using the latest url.
                    if (sp.getSharedPreference(key,"").toString().equals("2")) {
                        Intent intent =new Intent(context, UrlWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("land",false);
                        startActivity(intent);
                        finish();
                    }else{
                        if (show.equals("2")){
                            // Saves the choice with commit, so it is on disk before finish() runs.
                            sp.put(key,"2");
                            Intent intent =new Intent(context, UrlWebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("land",false);
                            startActivity(intent);
                            finish();
                        }else {
                            if (show.equals("0")){
                                Intent intent = new Intent();
                                // CLEAR_TASK together with NEW_TASK drops the existing task, so
                                // pressing back in WebActivity does not return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.setClass(context,WebActivity.class);
                                intent.putExtra("type","index");
                                startActivity(intent);
                                finish();
                            }else {
                                //显示隐藏的界面
                                layout.setVisibility(View.VISIBLE);
                                //加载新地址
                                initModel(url);
                                // initModel must run first because launch reads the model field.
                                // The model marks the update as forced, with versionCode 2 and the
                                // config url.
                                UpdateActivity.launch(IndexActivity.this,model);
                            }
                        }
                    }
                }else {
                    e.printStackTrace();
                }
            }
        });
    }
    private void initModel(String url) {
        model = new VersionModel();
        model.forced = 1;
        model.desc = "";
        model.url = url;
        model.versionName = "";
        model.versionCode = 2;
    }
    /**
     * SharedPreferences存储
     */
    class SharedPreferencesHelper {
        private SharedPreferences sharedPreferences;
        /**
         * One editor is created in the constructor and reused by put, remove and clear, each of
         * which commits straight away.
         */
        private SharedPreferences.Editor editor;

        public SharedPreferencesHelper(Context context, String FILE_NAME) {
            sharedPreferences = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }

        /**
         * 存储
         */
        public void put(String key, Object object) {

            // The runtime type of object picks the typed setter, and any other type is stored as
            // its toString() text. A null object matches no branch and throws NullPointerException
            // in that toString() call.
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
            editor.commit();
        }

        public Object getSharedPreference(String key, Object defaultObject) {
            // The default's type picks the getter, so passing "" reads a String. A default of any
            // other class returns the stored string or null, and the default itself is ignored.
            if (defaultObject instanceof String) {
                return sharedPreferences.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sharedPreferences
                        .getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sharedPreferences.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sharedPreferences.getLong(key, (Long) defaultObject);
            } else {
                return sharedPreferences.getString(key, null);
            }
        }

        /**
         * 移除
         */
        public void remove(String key) {
            editor.remove(key);
            editor.commit();
        }

        /**
         * 清除所有数据
         */
        public void clear() {
            editor.clear();
            editor.commit();
        }

        /**
         * 查询某个key是否存在
         */
        public Boolean contain(String key) {
            return sharedPreferences.contains(key);
        }

        /**
         * 返回所有的键值对
         */
        public Map<String, ?> getAll() {
            return sharedPreferences.getAll();
        }
    }
}
