/*
 * RecyclerView adapter that shows each string of a list in the text view of its own row, one row
 * per element.
 */
package com.cydevia.miks.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;

import java.util.ArrayList;

//字符串列表的Adapter
class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    /**
     * The caller's list is kept as given, so later changes to it need a notify call before they
     * appear.
     */
    private ArrayList<String> items = null;

    TextAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        TextViewHolder vh = new TextViewHolder(view);
        return vh;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every bind.
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
