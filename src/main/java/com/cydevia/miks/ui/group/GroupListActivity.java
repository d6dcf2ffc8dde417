/*
 * Lists groups of one type, company or open, as chosen by the intent. Pages come from
 * GroupListPresenter2: pull-to-refresh replaces the list and load-more appends to it. Search,
 * available in company mode, swaps in search results. The result methods come back through the
 * GroupListView callbacks and share three pieces of state. groups is the list on screen,
 * responseGroups is a copy of everything loaded from the server, and pageIndex is the next page to
 * ask for. Clearing the search box copies responseGroups back into groups.
 */
package com.cydevia.miks.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.TransformGroupResult;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.presenter.GroupListPresenter2;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends RefreshActivity implements View.OnClickListener, GroupListPresenter2.GroupListView {
    private final static String TAG = "GroupListActivity";

    private GroupListPresenter2 groupPresenter;
    /**
     * The list shown by the adapter; it can be replaced by a server page list or by search
     * results, so other code should not keep a reference to it.
     */
    private List<GroupDetailInfo> groups;
    private List<GroupDetailInfo> responseGroups;
    private GroupListAdapter groupAdapter;
    /**
     * Mode tags passed to the presenter and handed back in the callbacks, where they decide
     * between replacing or appending and which refresh indicator to stop.
     */
    private int REFRESH_MODE = 0X01;
    private int LOAD_MORE_MODE = 0X02;
    /**
     * Starts at 0, becomes 1 after a non-empty refresh and goes up by one for each non-empty extra
     * page. After a refresh and two load-mores, pages 1 and 2 were requested and it holds 3.
     */
    private int pageIndex = 0;
    private int groupType;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.mine_setting_header_title)
    TextView mineSettingHeaderTitle;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.group_rv_content)
    RecyclerView groupRvContent;
    @BindView(R.id.group_refreshLayout)
    SmartRefreshLayout groupRefreshLayout;
    @BindView(R.id.head_search_view)
    View head_search_view;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    private void initView() {
        btnBack.setOnClickListener(this);
        viewSearch.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        // Company lists show the search bar and open lists hide it; any other type leaves the
        // title and search bar as the layout defines them.
        if (groupType == AppConstants.GROUP_TYPE_COMPANY) {
            mineSettingHeaderTitle.setText(getResources().getString(R.string.group_type_company));
            head_search_view.setVisibility(View.VISIBLE);
        } else if (groupType == AppConstants.GROUP_TYPE_OPEN) {
            mineSettingHeaderTitle.setText(getResources().getString(R.string.group_type_open));
            head_search_view.setVisibility(View.GONE);
        }

        groupRvContent.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupListAdapter(groups, this);
        groupRvContent.setAdapter(groupAdapter);
        groupRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新回调
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for page 0 with 20 items, and onUserGroupsLoaded
                // then replaces the list.
                groupPresenter.loadUserGroups(groupType, 0, 0, 20, REFRESH_MODE);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                groupPresenter.loadUserGroups(groupType, 0, pageIndex, 20, LOAD_MORE_MODE);
            }
        });
        groupAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupDetailInfo groupDetailInfo) {
                Intent intent = new Intent(GroupListActivity.this, GroupDetailActivity.class);
                if (!TextUtils.isEmpty(groupDetailInfo.getGroup_id())) {
                    intent.putExtra("group_id", groupDetailInfo.getGroup_id());
                }
                startActivity(intent);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box turns paging back on and shows the loaded list again. Any text
                // turns refresh and load-more off, so no server pages mix into the search results,
                // and it searches on every edit.
                if (s.toString().isEmpty()) {
                    groupRefreshLayout.setEnableRefresh(true);
                    groupRefreshLayout.setEnableLoadMore(true);
                    searchClear.setVisibility(View.GONE);
                    restoreGroupList();
                } else {
                    groupRefreshLayout.setEnableRefresh(false);
                    groupRefreshLayout.setEnableLoadMore(false);
                    searchClear.setVisibility(View.VISIBLE);
                    searchGroups();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key with only spaces entered shows a toast and consumes the event.
                // Otherwise it searches, hides the keyboard and returns false, so the default
                // handling for the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getSearchText())) {
                        ToastUtils.showToast(GroupListActivity.this, getString(R.string.nothing_entered));
                        return true;
                    } else {
                        searchGroups();
                        hideKeyboard(searchEdit);
                    }
                }
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // The cancel button is visible only while the search field has focus.
                if (focus) {
                    if (tvCancle.getVisibility() != View.VISIBLE) {
                        tvCancle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvCancle.getVisibility() != View.GONE) {
                        tvCancle.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Focus is requested for the search container, not the edit field.
        viewSearch.requestFocus();
    }

    private String getSearchText() {
        // Trimmed, so input made only of spaces counts as empty for the search-key check.
        return searchEdit.getText().toString().trim();
    }

    private void requestGroupList() {
        groupPresenter.loadUserGroups(groupType, System.currentTimeMillis(), 0, 20, REFRESH_MODE);
    }

    private void restoreGroupList() {
        // Puts the full loaded list back after a search; responseGroups is refilled on every page
        // load, so all loaded pages come back.
        hideEmpty();
        groups.clear();
        groups.addAll(responseGroups);
        groupAdapter.setData(groups);
        groupAdapter.notifyDataSetChanged();
    }

    public void searchGroups() {
        if (groupType == AppConstants.GROUP_TYPE_COMPANY) {
            // Both group types send the same request: the trimmed text, an empty second argument,
            // the group search type, page 0 and 20 items.
            groupPresenter.searchGroups(getSearchText(), "",
                    AppConstants.TYPE_GROUP, 0, 20);
        } else {
            groupPresenter.searchGroups(getSearchText(), "",
                    AppConstants.TYPE_GROUP, 0, 20);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_edit:
            case R.id.view_search:
                searchEdit.requestFocus();
                break;
            case R.id.search_clear:
                // Emptying the text fires afterTextChanged, which turns paging back on and
                // restores the loaded list.
                searchEdit.setText("");
                break;
            case R.id.tv_cancle:
                searchEdit.setText("");
                hideKeyboard(searchEdit);
                viewSearch.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 2 is used when the intent has no group_type extra.
        groupType = getIntent().getIntExtra("group_type", 2);
        groupPresenter = new GroupListPresenter2(this);
        groups = new ArrayList<GroupDetailInfo>();
        responseGroups = new ArrayList<GroupDetailInfo>();
        initView();
        // Runs after initView because the result callbacks use the adapter and views set up there.
        requestGroupList();
    }

    @Override
    public void onUserGroupsLoaded(UserGroupResponse model, int mode) {
        finishRefresh(mode);
        hideLoading();
        List<GroupDetailInfo> data = model.getData();
        // A refresh with no data hides the list and shows the empty view, but leaves groups and
        // pageIndex as they were. A refresh with data resets pageIndex to 1.
        if (mode == REFRESH_MODE) {
            if (data == null || data.size() == 0) {
                groupRvContent.setVisibility(View.GONE);
                showError(getResources().getString(R.string.no_content), R.drawable.wuneirong);
            } else {
                groupRvContent.setVisibility(View.VISIBLE);
                hideEmpty();
                pageIndex = 1;
                // groups now refers to the response's own list, and later load-more pages are
                // added to that list.
                groups = data;
                groupAdapter.setData(groups);
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            if (data != null && data.size() != 0) {
                pageIndex++;
                groups.addAll(data);
                groupAdapter.setData(groups);
                // Only the new rows are announced: with 20 rows shown and 20 arriving, this
                // inserts 20 rows at position 20. An empty page changes nothing and leaves
                // pageIndex as it was.
                groupAdapter.notifyItemRangeInserted(groups.size() - data.size(), data.size());
            }
        }
        // responseGroups holds a copy of the list loaded from the server, all pages included.
        // restoreGroupList() shows it after a search is cleared.
        responseGroups.clear();
        responseGroups.addAll(groups);
    }

    @Override
    public void onUserGroupsFailed(Throwable e, int mode) {
        finishRefresh(mode);
        hideLoading();
        // With nothing loaded yet, the error takes the whole screen; once rows exist, a toast
        // reports it and the rows stay.
        if (groups.size() == 0) {
            groupRvContent.setVisibility(View.GONE);
            handleError(e, false);
        } else {
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
        }
    }

    @Override
    public void onJoinSucceeded(TransformGroupResult response, int groupType) {

    }

    @Override
    public void onJoinFailed(Throwable e) {

    }

    @Override
    public void onSearchFailed(Throwable e) {
        // A failed search empties the list and shows the no-result message with the query. A
        // failure that arrives after the box was emptied is dropped, so the restored list stays.
        if (searchEdit.getText().length() == 0) {
            return;
        }
        groupAdapter.setData(new ArrayList<GroupDetailInfo>());
        groupAdapter.notifyDataSetChanged();
        showError(getResources().getString(R.string.search_no_result_head) + " \""
                + getSearchText() + "\" " + getResources().getString(R.string.group), R.drawable.kongsousuo);
    }

    private void finishRefresh(int mode) {
        // Any mode other than REFRESH_MODE is treated as load-more.
        if (mode == REFRESH_MODE) {
            groupRefreshLayout.finishRefresh();
        } else {
            groupRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSearchLoaded(SearchResponse model) {
        // A result that arrives after the box was emptied is dropped, so the restored list stays.
        if (searchEdit.getText().length() == 0) {
            return;
        }
        // The results replace groups, so from here until the box is cleared, responseGroups holds
        // the only copy of the loaded pages. A null group list is treated as no results.
        groups = model.getData().getGroup();
        if (groups == null) {
            groups = new ArrayList<>();
        }
        if (groups.size() == 0) {
            showError(getResources().getString(R.string.search_no_result_head) + " \""
                    + getSearchText() + "\" " + getResources().getString(R.string.group), R.drawable.kongsousuo);
        } else {
            hideEmpty();
        }
        // The list is made visible in both cases, since an earlier empty refresh or load failure
        // may have hidden it.
        groupRvContent.setVisibility(View.VISIBLE);
        groupAdapter.setData(groups);
        groupAdapter.notifyDataSetChanged();
    }
}
