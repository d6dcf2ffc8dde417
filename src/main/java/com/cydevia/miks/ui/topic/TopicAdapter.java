/*
 * Displays a list of topic strings as formatted rows and forwards row taps to an optional
 * listener. Rows are inflated from the search-topic layout, and TopicHolder binds their views
 * through ButterKnife. Each bind sets the row text with the topic_format string and attaches a new
 * click listener. That listener drops quick repeat taps and passes the position and topic to the
 * listener if one is set.
 */
package com.cydevia.miks.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ClickThrottle;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    private static final String TAG = "TopicAdapter";
    private final Context context;
    /**
     * Held by reference and read directly by getItemCount and every bind, so it must not be null.
     */
    private List<String> topics;

    public interface OnItemClickListener {
        void onItemClick(int position, String topic);
    }

    private OnItemClickListener listener;

    public TopicAdapter(Context context, List<String> topic) {
        this.context = context;
        this.topics = topic;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Only swaps the list. The caller must notify the adapter for the rows to change.
     */
    public void setData(List<String> topic) {
        this.topics = topic;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, final int position) {
        holder.tvTopic.setText(String.format(context.getString(R.string.topic_format), topics.get(position)));
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which ClickThrottle.isQuickTap() returns true are dropped.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    // The position is the one captured at bind time, and the topic is read from
                    // the current list at that position.
                    listener.onItemClick(position, topics.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public TopicAdapter.TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row to the parent itself.
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_search_topic, parent, false));
    }

    public class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_left)
        RoundedImageView iconLeft;
        @BindView(R.id.tv_topic)
        TextView tvTopic;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        public TopicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The listener may be null or replaced at any time. Clicks read the field when they happen, so
     * a new listener also applies to rows that are already bound.
     */
    public void setOnItemClickListener(TopicAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
