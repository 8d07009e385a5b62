/*
 * Shows the long news list as a full screen. onCreate sets the layout, starts GetNewsData with a
 * fixed page size of 30, and gives the RecyclerView a vertical layout manager and dividers. The
 * task fetches on a background thread; then, on the main thread, it builds an Adapter_news whose
 * row clicks open UrlWebActivity with the tapped item's URL.
 */
package k3.jysj.bdcp.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import k3.jysj.bdcp.Adapter.Adapter_news;
import k3.jysj.bdcp.HttpUtil;
import k3.jysj.bdcp.R;
import k3.jysj.bdcp.RecyclerViewEventListener;
import k3.jysj.bdcp.entity.newsEntity;

public class NewsListActivity extends AppCompatActivity {
    private Context context;
    private RecyclerView recyclerView;
    private Adapter_news adapter;
    private RecyclerViewEventListener recyclerViewEventListener;
    String newsflag = "0";
    private String pageSize = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        context = NewsListActivity.this;
        recyclerView = (RecyclerView) findViewById(R.id.rv_HomeNews);
        // The task starts before the layout manager is set. The adapter is attached only in
        // onPostExecute, which runs on the main thread after onCreate returns, so the RecyclerView
        // is fully set up by then.
        new GetNewsData().execute("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=30&busiCode=300205&src=0000100001%7C6000003060");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsListActivity.this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(NewsListActivity.this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private class GetNewsData extends AsyncTask<String, Integer, List<newsEntity>> {

        @Override
        protected List<newsEntity> doInBackground(String... strings) {
            HttpUtil<newsEntity> http = new HttpUtil<newsEntity>();
            // Runs on a worker thread; the returned list becomes the argument of onPostExecute.
            List<newsEntity> list = http.GetList(strings[0], "dataList", newsEntity[].class);
            return list;
        }

        @Override
        protected void onPostExecute(final List<newsEntity> list) {
            super.onPostExecute(list);
            recyclerViewEventListener = new RecyclerViewEventListener() {
                @Override
                public void onItemClick(View view) {
                    // Maps the tapped child view back to its index in list, the same list that was
                    // handed to the adapter.
                    int position = recyclerView.getChildAdapterPosition(view);
                    newsEntity model = list.get(position);
                    // context is this activity, so starting UrlWebActivity needs no new-task flag.
                    Intent intent = new Intent(context, UrlWebActivity.class);
                    intent.putExtra("url", model.getUrl());
                    startActivity(intent);

                }
            };
            adapter = new Adapter_news(context, list, recyclerViewEventListener);
            recyclerView.setAdapter(adapter);
        }
    }
}
