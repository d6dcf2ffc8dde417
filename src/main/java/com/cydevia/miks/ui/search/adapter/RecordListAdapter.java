/*
 * Shows the saved search records followed by one extra footer row, or nothing at all when there
 * are no records. Records use view type 1 with a RecordHolder, and the footer uses type 2 with a
 * DeleteHolder. Taps on a record, its delete icon or the footer reach the RecordActionListener as
 * adapter positions after ClickThrottle filtering. setData swaps the list without notifying.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.entity.SearchRecordEntity;
import com.cydevia.miks.util.ClickThrottle;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MemberListAdapter";
    private final Context context;
    private List<SearchRecordEntity> records;
    private RecordActionListener listener;

    public interface RecordActionListener {
        /**
         * Receives the adapter position. For the footer row this position equals records.size().
         */
        void onRecordClick(int bean);

        void onRecordDelete(int bean);
    }

    public RecordListAdapter(Context context, List<SearchRecordEntity> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // When records exist the footer is added, so 3 records give 4 rows. With no records, even
        // the footer is hidden.
        if (records.size() == 0) {
            return 0;
        } else {
            return records.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, records.size(), is the footer. For 3 records that is position 3.
        if (position == records.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder memberHolder, int position) {

        if (memberHolder instanceof RecordHolder) {
            RecordHolder recordHolder = (RecordHolder) memberHolder;
            final SearchRecordEntity data = records.get(position);
            String record = data.getRecord();
            recordHolder.tvRecord.setText(record);
            recordHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // The position is captured when the row is bound. After the list changes,
                        // the adapter must be notified so rows rebind with their current indices.
                        listener.onRecordClick(position);
                    }
                }
            });


            recordHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRecordDelete(position);
                    }
                }
            });
        } else {
            DeleteHolder deleteHolder = (DeleteHolder) memberHolder;
            deleteHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // The footer also reports through onRecordClick, with position
                        // records.size(), so the listener tells it apart by index.
                        listener.onRecordClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than 1 builds the footer holder.
        if (viewType == 1) {
            return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_search_record, viewGroup, false));
        } else {
            return new DeleteHolder(LayoutInflater.from(context).inflate(R.layout.item_search_delete, viewGroup, false));
        }

    }

    public void setData(List<SearchRecordEntity> groups) {
        this.records = groups;
    }

    private void applyColorSpan(int start, int end, SpannableStringBuilder span) {
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_theme)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnRecordActionListener(RecordActionListener clickListener) {
        listener = clickListener;
    }


    public class RecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record)
        TextView tvRecord;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        public RecordHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public class DeleteHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        DeleteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
