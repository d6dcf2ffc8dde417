/*
 * A RecyclerView adapter that shows each Booster as one row of item_boost with the text "name *
 * count". Each holder binds its TextView through ButterKnife in its constructor, and
 * onBindViewHolder fills that text for each position. A null list gives zero rows.
 */
package com.cydevia.miks.ui.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.Booster;

import java.util.List;

public class BoostAdapter extends RecyclerView.Adapter<BoostAdapter.BoostHolder> {
    private static final String TAG = "BoostAdapter";
    private Context context;
    private List<Booster> boosters;

    public BoostAdapter(Context context, List<Booster> boosters) {
        this.context = context;
        this.boosters = boosters;
    }

    @Override
    public void onBindViewHolder(@NonNull BoostHolder boostHolder, int i) {
        // For example, a booster with the name "user1" and a boost count of 3 produces the text
        // "user1 * 3".
        boostHolder.tv_boost_user.setText(boosters.get(i).getName() + " * " + boosters.get(i).getBoost_count());
    }

    @Override
    public int getItemCount() {
        return boosters == null ? 0 : boosters.size();
    }

    @NonNull
    @Override
    public BoostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with this parent for its layout params, but it is not attached,
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_boost, parent, false);
        return new BoostHolder(view);
    }

    /**
     * Only the list reference is replaced here, so the rows on screen change only after the caller
     * notifies the adapter.
     */
    public void setData(List<Booster> boosters) {
        this.boosters = boosters;
    }

    public static class BoostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_boost_user)
        TextView tv_boost_user;

        public BoostHolder(@NonNull View itemView) {
            super(itemView);
            // Binding inside the constructor means tv_boost_user is set before onBindViewHolder
            // first uses it.
            ButterKnife.bind(this, itemView);
        }
    }

}
