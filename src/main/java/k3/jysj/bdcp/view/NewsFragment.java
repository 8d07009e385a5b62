/*
 * Loads a list of news items over HTTP on a background thread and shows them in a vertical
 * RecyclerView with dividers; tapping a row opens UrlWebActivity with that item's URL. onCreate
 * picks the page size from the "news" argument and starts the GetNewsData task. onCreateView finds
 * the RecyclerView, onActivityCreated gives it a layout manager, and onPostExecute attaches the
 * adapter on the main thread. Both the task's result and the row click rely on recyclerView having
 * been assigned by onCreateView.
 */
package k3.jysj.bdcp.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import k3.jysj.bdcp.Adapter.Adapter_news;
import k3.jysj.bdcp.HttpUtil;
import k3.jysj.bdcp.R;
import k3.jysj.bdcp.RecyclerViewEventListener;
import k3.jysj.bdcp.entity.newsEntity;

public class NewsFragment extends Fragment {
    private Context context;
    private RecyclerView recyclerView;
    private Adapter_news adapter;
    private RecyclerViewEventListener recyclerViewEventListener;
    /**
     * Stays "0" when there are no arguments; otherwise it is taken from the "news" argument, where
     * a missing key gives null.
     */
    String newsflag = "0";
    private String pageSize = "3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsflag = bundle.getString("news");
        }
        // The constant-first equals keeps a null newsflag from throwing. Only "1" raises the
        // request from 3 items to 30, so HomeFragment's instance, which has no arguments, gets 3.
        if ("1".equals(newsflag)) {
            pageSize = "30";
        }
        // pageSize is spliced into the query string, so both list sizes use the same endpoint and
        // page 1.
        new GetNewsData().execute("http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=" + pageSize + "&busiCode=300205&src=0000100001%7C6000003060");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_HomeNews);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private class GetNewsData extends AsyncTask<String, Integer, List<newsEntity>> {

        @Override
        protected List<newsEntity> doInBackground(String... strings) {
            HttpUtil<newsEntity> http = new HttpUtil<newsEntity>();
            // Runs off the main thread. It passes the URL, the field name "dataList" and the
            // element array type to HttpUtil.GetList, and returns that list to onPostExecute.
            List<newsEntity> list = http.GetList(strings[0], "dataList", newsEntity[].class);
            return list;
        }

        @Override
        protected void onPostExecute(final List<newsEntity> list) {
            super.onPostExecute(list);
            recyclerViewEventListener = new RecyclerViewEventListener() {
                @Override
                public void onItemClick(View view) {
                    // The adapter position of the tapped row indexes the same list the adapter was
                    // built from, so row n opens list item n.
                    int position = recyclerView.getChildAdapterPosition(view);
                    newsEntity model = list.get(position);
                    Intent intent = new Intent(getActivity(), UrlWebActivity.class);
                    intent.putExtra("url", model.getUrl());
                    startActivity(intent);

                }
            };
            adapter = new Adapter_news(context, list, recyclerViewEventListener);
            recyclerView.setAdapter(adapter);
        }
    }

}
