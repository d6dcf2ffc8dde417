/*
 * Lists file entries in a RecyclerView in one of two modes fixed at construction. TYPE_SEARCH
 * inflates the search row and highlights the keyword in the title; any other type inflates the
 * group row and shows a plain title. Each bind picks an icon from the title's suffix, writes the
 * author and time, and forwards throttled clicks to an optional FileClickListener. setData only
 * swaps the list, so callers must issue the notify calls themselves.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.FileBean;
import com.cydevia.miks.ui.search.holder.FileViewHolder;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.StringUtils;
import com.cydevia.miks.util.StringUtils2;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {

    private List<FileBean> files;
    private Context context;
    private FileClickListener listener;
    /**
     * Compared only with TYPE_SEARCH, in both onCreateViewHolder and onBindViewHolder.
     */
    private final int type;

    public static int TYPE_SEARCH = 1;
    public static int TYPE_GROUP = 2;

    public interface FileClickListener {
        void onFileClick(FileBean file);
    }

    public FileListAdapter(List<FileBean> files, Context context, int type) {
        this.files = files;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setData(List<FileBean> groups) {
        this.files = groups;
    }

    @Override
    public void onBindViewHolder(FileViewHolder groupViewHolder, int position) {
        final FileBean file = files.get(position);

        // The string that StringUtils.getSimpleName returns for the title is compared
        // case-insensitively, so "PDF" and "pdf" both pick the PDF icon. Any value that matches
        // none of the listed extensions gets the generic icon.
        String suffix = StringUtils.getSimpleName(file.getTitle());
        if ("pdf".equalsIgnoreCase(suffix)) {
            groupViewHolder.ivFileCover.setImageResource(R.drawable.pdf);
        } else if ("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix)) {
            groupViewHolder.ivFileCover.setImageResource(R.drawable.ppt);
        } else if ("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix)) {
            groupViewHolder.ivFileCover.setImageResource(R.drawable.excel);
        } else if ("doc".equalsIgnoreCase(suffix) || "docx".equalsIgnoreCase(suffix)) {
            groupViewHolder.ivFileCover.setImageResource(R.drawable.word);
        } else {
            groupViewHolder.ivFileCover.setImageResource(R.drawable.qita);
        }

        // The search row highlights the first keyword match from the file's highlight in the
        // formatted title. The group row shows the formatted title unchanged.
        if (this.type == FileListAdapter.TYPE_SEARCH) {
            groupViewHolder.tvFileName.setText(SpanUtil.highlightFirstKeyword(context, StringUtils2.formatTitle(file.getTitle()),
                    file.getHighlight()));
        } else {
            // TYPE_GROUP
            groupViewHolder.tvFileName.setText(StringUtils2.formatTitle(file.getTitle()));

        }

        // Subtitle text built from the author name, a bullet, and DateUtil.formatSmartTime of
        // created_at.
        String fileSize = file.getAuthor().getName() + " \u2022 " + DateUtil.formatSmartTime(file.getCreated_at());

        groupViewHolder.tvFileOwner.setText(fileSize);

        groupViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Clicks do nothing when no listener is set. Taps that ClickThrottle reports
                    // as too quick are dropped.
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    listener.onFileClick(file);
                }
            }
        });
    }


    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout depends only on the adapter's type, never on viewType.
        if (this.type == FileListAdapter.TYPE_SEARCH) {
            return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_file,
                    viewGroup, false));
        } else {
            return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_file,
                    viewGroup, false));
        }

    }


    public void setOnFileClickListener(FileClickListener listener) {
        this.listener = listener;
    }
}
