/*
 * Renders each MutualInfo as a row with sender avatar, name, time and one or two action cards.
 * Taps are passed to an ActionListener as agree or ignore, with the item's notify id. The list is
 * held by reference and swapped with setItems. The adapter never edits the list, so status changes
 * and notify calls are left to its owner. Row text and card styling depend on the item type (17 or
 * 19) and on its deal status.
 */
package com.cydevia.miks.ui.edit.orgassist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.MutualInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrgAssistAdapter extends RecyclerView.Adapter<OrgAssistAdapter.MessageHolder> {

    private List<MutualInfo> items;
    private Context context;

    /**
     * Null until setActionListener is called. Taps are dropped while it is null.
     */
    private ActionListener listener;

    public OrgAssistAdapter(List<MutualInfo> invitationEntities, Context context) {
        this.items = invitationEntities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MutualInfo> invitationEntities) {
        this.items = invitationEntities;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_org_assist, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
        // The avatar falls back in order: the sender's head image URL, then a letter avatar made
        // from the first character of the name in upper case, then the default icon. Example: a
        // sender with no image whose name starts with "k" gets a size-200 letter avatar showing
        // "K".
        final MutualInfo info = items.get(position);
        if (info.getSender_info() != null && info.getSender_info().getHead_img() != null && !TextUtils.isEmpty(info.getSender_info().getHead_img().getStorage_url())) {
            ImageLoader.loadAvatar(context, holder.ivMessageAvatar, info.getSender_info().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);

        } else {
            if (info.getSender_info() != null && !TextUtils.isEmpty(info.getSender_info().getName())) {
                holder.ivMessageAvatar.setImageBitmap(LetterAvatarUtil.
                        createAvatar(context, info.getSender_info().getName().substring(0, 1).toUpperCase(), 200));
            } else {
                holder.ivMessageAvatar.setImageResource(R.drawable.ico_avatar);
            }
        }
        // Without sender info the unknown-user string is shown. With sender info, getName is shown
        // as it stands.
        String sender = context.getString(R.string.un_known_user);
        if (info.getSender_info() != null) {
            sender = info.getSender_info().getName();
        }
        holder.tvSenderName.setText(sender);
        // Type 17 rows show the ignore card only while pending. Once a row is agreed or ignored,
        // the operate card turns gray and shows the matching done text.
        if (info.getType() == 17) {
            holder.tvMessageInfo.setText(String.format(context.getString(R.string.org_apply), info.getMessage_info().getOrg_name()));
            if (info.getDeal_status() == AppConstants.DEAL_STATUS_AGREED) {
                //已同意
                holder.cardIgnore.setVisibility(View.GONE);
                holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.colorF7F7F7));
                holder.tvOperate.setTextColor(context.getResources().getColor(R.color.text_color_normal));
                holder.tvOperate.setText(context.getResources().getString(R.string.org_assistant_has_agree));
            } else {
                if (info.getDeal_status() == AppConstants.DEAL_STATUS_IGNORED) {
                    //已忽略
                    holder.cardIgnore.setVisibility(View.GONE);
                    holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.colorF7F7F7));
                    holder.tvOperate.setTextColor(context.getResources().getColor(R.color.text_color_normal));
                    holder.tvOperate.setText(context.getResources().getString(R.string.org_assistant_has_ignore));
                } else {
                    //未处理
                    holder.cardIgnore.setVisibility(View.VISIBLE);
                    holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.color_theme));
                    holder.tvOperate.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvOperate.setText(context.getResources().getString(R.string.org_assistant_agree));
                }
            }
        } else {
            // Type 19 rows always hide the ignore card, so the only action is the operate card,
            // which reads join until the notice is handled.
            if (info.getType() == 19) {
                holder.cardIgnore.setVisibility(View.GONE);
                holder.tvMessageInfo.setText(String.format(context.getString(R.string.org_invite), info.getMessage_info().getOrg_name()));
                if (info.getDeal_status() == AppConstants.DEAL_STATUS_AGREED) {
                    //已同意
                    holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.colorF7F7F7));
                    holder.tvOperate.setTextColor(context.getResources().getColor(R.color.text_color_normal));
                    holder.tvOperate.setText(context.getResources().getString(R.string.has_joined));
                } else {
                    if (info.getDeal_status() == AppConstants.DEAL_STATUS_IGNORED) {
                        //已忽略
                        holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.colorF7F7F7));
                        holder.tvOperate.setTextColor(context.getResources().getColor(R.color.text_color_normal));
                        holder.tvOperate.setText(context.getResources().getString(R.string.org_assistant_has_ignore));
                    } else {
                        //未处理
                        holder.cardOperate.setCardBackgroundColor(context.getResources().getColor(R.color.color_theme));
                        holder.tvOperate.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tvOperate.setText(context.getResources().getString(R.string.join));
                    }
                }
            }
        }
        holder.tvSenderTime.setText(DateUtil.formatSmartTime(info.getUpdated_at()));
        // Listeners are set again on every bind and capture this row's info. Taps that
        // ClickThrottle.isRepeatTap reports as repeats are dropped.
        holder.cardOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatTap()) {
                    //快速点击
                } else {
                    if (listener != null) {
                        listener.onAgree(info.getNotify_id());
                    }
                }
            }
        });
        holder.cardIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRepeatTap()) {
                    //快速点击
                } else {
                    if (listener != null) {
                        listener.onIgnore(info.getNotify_id());
                    }
                }
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen. Each method receives the notify id of the tapped row.
     */
    public interface ActionListener {
        void onAgree(String notifyId);

        void onIgnore(String notifyId);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and each annotated id must exist in
     * the item_org_assist row.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_message_avatar)
        RoundedImageView ivMessageAvatar;
        @BindView(R.id.tv_sender_name)
        TextView tvSenderName;
        @BindView(R.id.tv_message_info)
        TextView tvMessageInfo;
        @BindView(R.id.tv_sender_time)
        TextView tvSenderTime;
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.card_operate)
        CardView cardOperate;
        @BindView(R.id.tv_ignore)
        TextView tvIgnore;
        @BindView(R.id.card_ignore)
        CardView cardIgnore;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
