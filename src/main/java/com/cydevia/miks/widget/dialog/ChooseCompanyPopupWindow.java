/*
 * Full-screen popup listing organisations to choose from. A header strip, sized to the caller's
 * width, reports onTopLayoutClick. Each RecyclerView row reports its position through
 * onCompanyPicked, an index into the list passed to the constructor. Both kinds of tap then
 * dismiss the window. The row whose org_id equals MiksApplication's current org id shows its
 * select image.
 */
package com.cydevia.miks.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.util.ClickThrottle;

import java.util.List;

public class ChooseCompanyPopupWindow extends PopupWindow {
    private View contentView;
    private RecyclerView recyclerView;
    private Context context;
    private LinearLayout topLayout;
    /**
     * This pixel width applies to the header layout only; the window itself matches the parent.
     */
    private final int width;
    private final List<OrgBean> companies;

    private CompanySelectListener listener;

    public interface CompanySelectListener {
        void onTopLayoutClick();

        void onCompanyPicked(int index);
    }

    public ChooseCompanyPopupWindow(Context context, int width, List<OrgBean> companies) {
        super(context);
        this.context = context;
        this.width = width;
        this.companies = companies;
        initViews();
        setupWindow();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_choose_company, null);
        recyclerView = contentView.findViewById(R.id.rv_company_list);
        topLayout = contentView.findViewById(R.id.ll_top);
        // The header must already have layout params from the inflated layout. Only their width is
        // replaced: for example, 600 gives a 600-pixel-wide header.
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        layoutParams.width = width;
        topLayout.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CompanyAdapter adapter = new CompanyAdapter(companies);
        recyclerView.setAdapter(adapter);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onTopLayoutClick();
                }
                // The popup is dismissed even when no listener is set, but a throttled quick tap
                // returns earlier and leaves it open.
                dismiss();
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setupWindow() {
        // The window fills the parent in both directions. With outside touch off, only the header,
        // a row, or a key such as back while focused closes it.
        setContentView(contentView);
        //设置宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置显示隐藏动画
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_alpha);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(0x000000));
        //设置触摸外面时消失
        setOutsideTouchable(false);
    }

    public void setCompanySelectListener(CompanySelectListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is an inner, non-static class, so its rows can reach the popup's listener,
     * context and dismiss.
     */
    public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
        private final List<OrgBean> companies;

        public CompanyAdapter(List<OrgBean> companies) {
            this.companies = companies;
        }

        @NonNull
        @Override
        public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_company, parent, false);
            return new CompanyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CompanyViewHolder holder, final int position) {
            holder.PopTvCompanyName.setText(companies.get(position).getName());
            // getCurOrgId is dereferenced, so it must be non-null. A row whose org_id is null is
            // never marked.
            if (MiksApplication.getCurOrgId().equals(companies.get(position).getOrg_id())) {
                holder.popIvCompanySelect.setVisibility(View.VISIBLE);
            } else {
                holder.popIvCompanySelect.setVisibility(View.GONE);
            }
            holder.item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the header, the row checks the throttle only when a listener exists.
                    // With no listener, a row tap always dismisses.
                    if (listener != null) {
                        if (ClickThrottle.isQuickTap()) {
                            return;
                        }
                        // position is the value captured at bind time, the index it had in
                        // companies when bound.
                        listener.onCompanyPicked(position);
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return companies.size();
        }

        public class CompanyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pop_iv_company_select)
            ImageView popIvCompanySelect;
            @BindView(R.id.pop_tv_company_name)
            TextView PopTvCompanyName;
            @BindView(R.id.item_root)
            View item_root;

            /**
             * ButterKnife.bind fills the three annotated fields through the matching ViewBinding
             * class.
             */
            CompanyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
