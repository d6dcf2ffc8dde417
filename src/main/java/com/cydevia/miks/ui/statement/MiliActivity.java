/*
 * Shows the signed-in user's token summary. When a user is stored, onCreate asks UserInfoPresenter
 * to log in with that user's out_uid, and the TokenResponse arrives in onLoginSucceeded. That
 * callback writes the four totals and replaces the contents of the adapter's record list, which
 * the activity edits directly before notifying. A failed request only shows a toast with the
 * message ErrorUtils derives; with no stored user, nothing is requested and the views keep their
 * layout defaults.
 */
package com.cydevia.miks.ui.statement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.RecordListBean;
import com.cydevia.miks.api.model.TokenInfo;
import com.cydevia.miks.api.model.UserInfoBean;
import com.cydevia.miks.api.response.TokenResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.presenter.UserInfoPresenter;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's mili: the balance, what it was earned with (articles, comments, reads) and the
 * records, from GET v1/tokens.
 */
public class MiliActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {

    @BindView(R.id.btn_back)
    ImageView btnBack;

    private TextView tvTotal;
    private TextView tvArticle;
    private TextView tvComment;
    private TextView tvGlance;
    private TextView tvEmpty;
    private RecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mili);
        // ButterKnife.bind needs the content view set first; it fills btnBack, used below, while
        // the other views are found by id.
        ButterKnife.bind(this);

        tvTotal = findViewById(R.id.mili_tv_total);
        tvArticle = findViewById(R.id.mili_tv_article);
        tvComment = findViewById(R.id.mili_tv_comment);
        tvGlance = findViewById(R.id.mili_tv_glance);
        tvEmpty = findViewById(R.id.mili_tv_empty);
        RecyclerView rvRecords = findViewById(R.id.mili_rv_records);
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        rvRecords.setAdapter(adapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UserInfoBean user = MiksApplication.getUserInfoBean();
        if (user != null) {
            // The result comes back through this activity's UserInfoView callbacks,
            // onLoginSucceeded or onRequestFailed.
            new UserInfoPresenter(this).login(user.getOut_uid());
        }
    }

    @Override
    public void onLoginSucceeded(TokenResponse tokenResponse) {
        TokenInfo info = tokenResponse.getData();
        // A response without data leaves the screen as it is.
        if (info == null) {
            return;
        }
        tvTotal.setText(String.valueOf(info.getTotal_amount()));
        tvArticle.setText(String.valueOf(info.getArticle_cent()));
        tvComment.setText(String.valueOf(info.getComment_cent()));
        tvGlance.setText(String.valueOf(info.getGlance_cent()));
        // Clearing before adding replaces the rows, so a repeated response never doubles them; a
        // null record list leaves the list empty.
        adapter.records.clear();
        if (info.getRecord_list() != null) {
            adapter.records.addAll(info.getRecord_list());
        }
        adapter.notifyDataSetChanged();
        // The empty label shows exactly when no records remain after the update.
        tvEmpty.setVisibility(adapter.records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestFailed(Throwable e) {
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
    }

    /**
     * One row per record: what earned it, when, and the amount.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
        /**
         * Owned by this adapter but filled by onLoginSucceeded; the reference never changes, only
         * its contents.
         */
        final List<RecordListBean> records = new ArrayList<>();

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(MiliActivity.this).inflate(R.layout.item_mili_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            RecordListBean record = records.get(position);
            int title;
            // Types 1 to 4 have their own labels; any other value, e.g. 0 or 5, falls to the
            // generic one.
            switch (record.getResource_type()) {
                case 1:
                    title = R.string.mili_record_article;
                    break;
                case 2:
                    title = R.string.mili_record_comment;
                    break;
                case 3:
                    title = R.string.mili_record_reward_given;
                    break;
                case 4:
                    title = R.string.mili_record_reward_received;
                    break;
                default:
                    title = R.string.mili_record_other;
                    break;
            }
            // title is a string resource id, so the int overload of setText looks the text up.
            holder.title.setText(title);
            holder.time.setText(DateUtil.formatMinute(record.getCreated_at()));
            // Positive amounts get a leading "+"; negative ones keep the "-" that String.valueOf
            // already gives, and zero shows with no sign.
            holder.amount.setText(record.getAmount() > 0 ? "+" + record.getAmount() : String.valueOf(record.getAmount()));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class RecordHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView time;
            final TextView amount;

            RecordHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.mili_record_title);
                time = itemView.findViewById(R.id.mili_record_time);
                amount = itemView.findViewById(R.id.mili_record_amount);
            }
        }
    }
}
