/*
 * Shows a map of email address to invite state as a vertical list. Each row has the address and a
 * status icon. Row order follows the map's iteration order, and a state of 1 shows the success
 * drawable.
 */
package com.cydevia.miks.ui.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;

import java.util.Map;

public class EmailInviteAdapter extends RecyclerView.Adapter<EmailInviteAdapter.InviteHolder> {

  private static final String TAG = "MemberListAdapter";
  private final Context context;
  /**
   * The activity shares this map, so the list changes when the activity changes the map. The view
   * only updates after a notify call.
   */
  private Map<String, Integer> inviteMap;


  public EmailInviteAdapter(Context context, Map<String, Integer> inviteMap) {
    this.context = context;
    this.inviteMap = inviteMap;
  }

  /**
   * Only swaps the reference. The caller must still call notifyDataSetChanged.
   */
  public void setInviteMap(Map<String, Integer> inviteMap) {
    this.inviteMap = inviteMap;
  }

  @Override
  public int getItemCount() {
    return inviteMap.size();
  }

  @Override
  public void onBindViewHolder(@NonNull InviteHolder holder, int position) {

    String message = "onBindViewHolder: " + position;

    int index = 0;
    // A Map has no index, so this walks the entries until the count reaches position. Each bind
    // costs time in proportion to position, and the count depends on a stable iteration order such
    // as LinkedHashMap's.
    for (Map.Entry<String, Integer> stringIntegerEntry : inviteMap.entrySet()) {
      if (index == position) {
        holder.tvEmail.setText(stringIntegerEntry.getKey());
        // Any state other than 1, such as 0 from a 617 failure, gets the failure icon.
        if (stringIntegerEntry.getValue() == 1) {
          holder.ivInviteStatus.setImageResource(R.drawable.fasongchenggong);
        } else {
          holder.ivInviteStatus.setImageResource(R.drawable.fasongshibai);
        }
      }
      index++;
    }

  }


  @NonNull
  @Override
  public InviteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false, so the RecyclerView attaches the row itself while layout params still
    // come from parent.
    View view = LayoutInflater.from(context).inflate(R.layout.item_email_invite, parent, false);
    return new InviteHolder(view);
  }

  public class InviteHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_invite_status)
    ImageView ivInviteStatus;

    public InviteHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
