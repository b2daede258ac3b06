/*
 * Binds message entries to rows and reports taps, with the row's position, through an optional
 * listener. The adapter-wide type decides how the time line reads, while each entry's is_read
 * decides the unread dot.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.NewsListModel;

import java.util.List;

/**
 * Message rows (title, text, time; 我的出售 rows, type "1", also the order number); unread ones show a dot.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final Context context;
    private final List<NewsListModel.ListBean> list;
    private final String type;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NewsAdapter(Context context, List<NewsListModel.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsListModel.ListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // Example: with type "1", order "A12" and time "10:00", the line reads "订单号 A12  10:00",
        // with two spaces before the time.
        holder.tvTime.setText("1".equals(type) ? "订单号 " + bean.getOrderNo() + "  " + bean.getTime() : bean.getTime());
        // Only is_read "1" hides the dot; any other value, null included, shows it. INVISIBLE
        // keeps the dot's space, so the row keeps the same layout either way.
        holder.viewDot.setVisibility("1".equals(bean.getIs_read()) ? View.INVISIBLE : View.VISIBLE);
        // position is fixed at bind time, so after rows are inserted or removed the adapter must
        // be notified before taps report the right index.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime;
        View viewDot;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            viewDot = view.findViewById(R.id.view_dot);
        }
    }
}
