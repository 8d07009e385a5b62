/*
 * Binds news entries to RecyclerView rows showing title, summary, publish date and a logo image
 * loaded with Picasso. The adapter sets itself as click listener on every row view it inflates,
 * and onClick forwards the tapped view to the RecyclerViewEventListener given at construction. The
 * list is held by reference, so item count and binding follow its current contents.
 */
package k3.jysj.bdcp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.RecyclerViewEventListener;
import k3.jysj.bdcp.entity.newsEntity;

public class Adapter_news extends RecyclerView.Adapter<Adapter_news.news_viewholder> implements View.OnClickListener{
    private Context context;
    private List<newsEntity> list;
    //定义事件接口
    private RecyclerViewEventListener recyclerViewEventListener;

    public Adapter_news(Context context, List<newsEntity> list, RecyclerViewEventListener recyclerViewEventListener) {
        this.context = context;
        this.list = list;
        this.recyclerViewEventListener=recyclerViewEventListener;
    }

    @Override
    public news_viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_homenews,parent,false);
        news_viewholder n_viewholder=new news_viewholder(view);
        // The listener is registered once per created view rather than on each bind, so recycled
        // rows keep it; the receiver gets only the View, not a position.
        view.setOnClickListener(this);
        return n_viewholder;
    }

    @Override
    public void onBindViewHolder(news_viewholder holder, int position) {
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_summary.setText(list.get(position).getSummary());
        holder.tv_publishDate.setText(list.get(position).getPublishDate());

        // Trimming makes a logo value of only spaces count as empty, so it falls back to the fixed
        // default image address below.
        String imguri=list.get(position).getLogoFile().trim();
        if(imguri.length()==0) {
            imguri="http://m.zhcw.com/upload/resources/image/2018/06/04/1092273.jpg";
        }
        // Picasso loads asynchronously and sets the image on the holder's ImageView when it
        // arrives.
        Picasso.with(context).load (imguri)
                .into(holder.img_logoFile);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The row view is passed straight through, so the listener must work out for itself which
        // entry was tapped.
        recyclerViewEventListener.onItemClick(v);
    }

    public class news_viewholder extends RecyclerView.ViewHolder{
        //声明
        private TextView tv_title;//标题
        private TextView tv_summary;//简述
        private TextView tv_publishDate;//发布时间
        private ImageView img_logoFile;//图片
        public news_viewholder(View itemView) {
            super(itemView);
            //实例化
            tv_title=(TextView)itemView.findViewById(R.id.hot_title);
            tv_summary=(TextView)itemView.findViewById(R.id.hot_summary);
            tv_publishDate=(TextView)itemView.findViewById(R.id.hot_publishDate);
            img_logoFile=(ImageView)itemView.findViewById(R.id.hot_logoFile);
        }
    }
}
