/*
 * Runs a topic search screen: while the field is empty it lists the user's saved search history,
 * and while text is entered it sends the trimmed text to SearchPresenter as a "topics" query and
 * lists the results. Typing sends searches either at once or through the handler's delayed message
 * 1, while the keyboard's search action also saves the text to history. Picking a result returns
 * it in the "topic" extra with RESULT_CODE_TOPIC and closes the screen. onCreate binds the views
 * and creates the handler before initView, because the listeners and history setup use both. The
 * searchRecords list is shared by the DAO calls, the record adapter and the visibility logic.
 */
package com.cydevia.miks.ui.topic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.SearchRecordDaoManager;
import com.cydevia.miks.api.entity.SearchRecordEntity;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.presenter.SearchPresenter;
import com.cydevia.miks.ui.search.adapter.RecordListAdapter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by its ARouter path, and also serves as the click listener and as the presenter's view,
 * so results come back through onSearchSuccess and onSearchError.
 */
@Route(path = "/app/topic_search")
public class TopicSearchActivity extends BaseActivity implements View.OnClickListener, SearchPresenter.SearchView {
    private final static String TAG = "TopicSearchActivity";

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.fm_search_input)
    FrameLayout fmSearchInput;

    public SearchPresenter searchPresenter;
    /**
     * Times in milliseconds of the previous and the latest non-empty text change, compared to
     * decide between an immediate and a delayed search.
     */
    private long lastInputTime, currentInputTime;

    /**
     * Created in onCreate before initView, since afterTextChanged calls removeMessages on it.
     */
    private Handler handler;
    /**
     * Rebuilt on each successful search, with the typed text first when it is not empty.
     */
    private List<String> topics;
    private TopicAdapter topicAdapter;
    private RecordListAdapter recordAdapter;
    /**
     * In-memory copy of the stored history, and the same list object the record adapter shows, so
     * an adapter position is also an index here.
     */
    private List<SearchRecordEntity> searchRecords;

    private void initView() {
        searchClear.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        bindSearchListeners();
        initRecordList();

        initTopicList();
    }

    /**
     * Trimmed text, used both as the query and as the saved record.
     */
    private String getSearchText() {
        return searchEdit.getText().toString().trim();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindSearchListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops any queued delayed search so that no more than one stays pending.
                handler.removeMessages(1);
                // The empty check uses the untrimmed text, so whitespace alone still triggers a
                // search, which is sent as an empty query after trimming.
                if (editable.toString().isEmpty()) {
                    searchClear.setVisibility(View.GONE);
                    updateViewVisibility(false, searchRecords.size() > 0);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                    currentInputTime = System.currentTimeMillis();
                    // A search is sent at once when more than 200 ms have passed since the previous
                    // change. Otherwise a search is scheduled 200 ms later, replacing any pending
                    // one, so the last change of a burst is always searched.
                    if (currentInputTime - lastInputTime > 200) {
                        search(0, 20, false);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 200);
                    }
                    // Updated only for non-empty text, so clearing the field does not reset the
                    // timing.
                    lastInputTime = currentInputTime;
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Empty input only shows a toast and returns true, which consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getSearchText())) {
                        ToastUtils.showToast(TopicSearchActivity.this, getString(R.string.nothing_entered));
                        return true;
                    }
                    hideKeyboard(searchEdit);
                    // Saved before searching, and saveRecord skips text that is already in the
                    // list.
                    saveRecord(getSearchText());
                    search(0, 20, false);
                }
                return false;
            }
        });
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On touch-down with the panel hidden, the panel opens on the history list.
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (fmSearchInput.getVisibility() != View.VISIBLE) {
                        if (!getSearchText().isEmpty()) {
                            searchClear.setVisibility(View.VISIBLE);
                        }
                        fmSearchInput.setVisibility(View.VISIBLE);
                        rvRecord.setVisibility(View.VISIBLE);
                        rvTopic.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    private void initRecordList() {
        searchRecords = new ArrayList<>();
        // History is loaded for the current user's out_uid, and a null or empty result leaves the
        // list empty.
        List<SearchRecordEntity> list = SearchRecordDaoManager.getTopicRecord(this, MiksApplication.getUserInfoBean().getOut_uid());
        if (list != null && list.size() > 0) {
            searchRecords.addAll(list);
        }
        recordAdapter = new RecordListAdapter(this, searchRecords);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(recordAdapter);

        // At start, history is shown when some exists; otherwise the panel is hidden and the type
        // label is shown.
        updateViewVisibility(false, searchRecords.size() > 0);
        recordAdapter.setOnRecordActionListener(new RecordListAdapter.RecordActionListener() {
            @Override
            public void onRecordClick(int position) {
                // The position after the last record is the "clear all" entry
                if (position == searchRecords.size()) {
                    // Stored entries are deleted before the in-memory list is cleared, because
                    // deleteAll receives that same list.
                    SearchRecordDaoManager.deleteAll(TopicSearchActivity.this, searchRecords);
                    searchRecords.clear();
                    recordAdapter.setData(searchRecords);
                    recordAdapter.notifyDataSetChanged();
                    updateViewVisibility(false, false);
                } else {
                    // setText fires afterTextChanged, which runs the search for the chosen record,
                    // and the cursor is placed at the end of the text.
                    searchEdit.setText(searchRecords.get(position).getRecord());
                    searchEdit.setSelection(searchRecords.get(position).getRecord().length());
                    hideKeyboard(searchEdit);
                }
            }

            @Override
            public void onRecordDelete(int position) {

                // The stored entry is deleted while the position is still valid. Removing the only
                // record hides the panel and shows the type label instead.
                SearchRecordDaoManager.delete(TopicSearchActivity.this, searchRecords.get(position));
                if (searchRecords.size() == 1) {
                    searchRecords.remove(position);
                    recordAdapter.setData(searchRecords);
                    recordAdapter.notifyDataSetChanged();
                    fmSearchInput.setVisibility(View.GONE);
                    tvSearchType.setVisibility(View.VISIBLE);
                } else {
                    searchRecords.remove(position);
                    recordAdapter.setData(searchRecords);
                    recordAdapter.notifyItemRemoved(position);
                    // Rebinds the rows that moved up after the removed one so that their positions
                    // stay current.
                    recordAdapter.notifyItemRangeChanged(position, searchRecords.size() - position + 1);
                }
            }
        });
    }

    private void initTopicList() {
        // Starts empty and is filled by onSearchSuccess.
        topicAdapter = new TopicAdapter(this, new ArrayList<>());
        rvTopic.setLayoutManager(new LinearLayoutManager(this));
        rvTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String str) {
                // A chosen topic is returned under the "topic" extra, and the activity closes.
                Intent intent = new Intent();
                intent.putExtra("topic", str);
                setResult(ActionCode.RESULT_CODE_TOPIC, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CODE_TOPIC with no "topic" extra.
        Intent intent = new Intent();
        setResult(ActionCode.RESULT_CODE_TOPIC, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                searchEdit.setText("");
                break;
            case R.id.tv_cancel:
                // Cancel gives the same result as back: RESULT_CODE_TOPIC with no "topic" extra.
                Intent intent0 = new Intent();
                setResult(ActionCode.RESULT_CODE_TOPIC, intent0);
                finish();
                break;
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_search);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        topics = new ArrayList<>();
        searchPresenter = new SearchPresenter(this);
        // Message 0 shows the keyboard. onResume posts it after 50 ms each time.
        // Message 1 runs a delayed search for the text typed during a burst.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    showKeyboard(searchEdit);
                } else if (msg.what == 1) {
                    search(0, 20, false);
                }
            }
        };
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending keyboard and search messages so they cannot run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessageDelayed(0, 50);
    }

    /**
     * 保存搜索记录
     */
    private void saveRecord(String result) {

        // Stays -1 unless some record equals the text exactly, comparing case-sensitively.
        int number = -1;

        for (int i = 0; i < searchRecords.size(); i++) {
            if (result.equals(searchRecords.get(i).getRecord())) {
                number = i;
                continue;
            }
        }
        if (number >= 0) {  //已经有记录同名，不进行保存操作
            return;
        }
        SearchRecordEntity searchRecordEntity = new SearchRecordEntity();
        searchRecordEntity.setEmail(MiksApplication.getUserInfoBean().getEmail());
        searchRecordEntity.setOut_uid(MiksApplication.getUserInfoBean().getOut_uid());
        searchRecordEntity.setOverall(2);
        searchRecordEntity.setRecord(result);

        // The record is stored, then appended, so it is announced at the last position, for
        // example position 3 when the list grows from 3 to 4 items.
        SearchRecordDaoManager.insert(this, searchRecordEntity);
        searchRecords.add(searchRecordEntity);
        recordAdapter.setData(searchRecords);
        recordAdapter.notifyItemInserted(searchRecords.size() - 1);
    }

    /**
     * Both flags can be true: the records block runs second, so (true, true) ends with records
     * visible and topics hidden. (false, false) hides the panel and shows the type label.
     */
    public void updateViewVisibility(boolean showTopics, boolean showRecords) {
        if (showTopics) {
            fmSearchInput.setVisibility(View.VISIBLE);
            rvTopic.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
            tvSearchType.setVisibility(View.GONE);
        }
        if (showRecords) {
            fmSearchInput.setVisibility(View.VISIBLE);
            rvTopic.setVisibility(View.GONE);
            rvRecord.setVisibility(View.VISIBLE);
            tvSearchType.setVisibility(View.GONE);
        }
        if (!showRecords && !showTopics) {
            fmSearchInput.setVisibility(View.GONE);
            tvSearchType.setVisibility(View.VISIBLE);
        }
    }

    public void search(int page, int pageSize, boolean isLoad) {
        // The page, page size and load flag pass through unchanged, and every caller in this class
        // uses page 0, size 20 and no load.
        searchPresenter.search(getSearchText(), "", "topics", page, pageSize, isLoad);
    }

    /**
     * 搜索话题结果
     */
    @Override
    public void onSearchSuccess(SearchResponse response, boolean isLoad, String type) {
        // Results replace the list rather than being appended.
        topics.clear();
        // 默认加入当前搜索的话题
        String searchText = getSearchText();
        if (!TextUtils.isEmpty(searchText)) {
            topics.add(searchText);
        }
        if (response.getData() != null && response.getData().getTopics() != null) {
            List<String> searchTopicList = response.getData().getTopics();
            // Removes the typed text from the server list so it appears once, at the top.
            // remove(Object) removes only its first occurrence and changes the response's own
            // list.
            if (searchTopicList.contains(searchText)) {
                searchTopicList.remove(searchText);
            }
            topics.addAll(searchTopicList);
        }

        topicAdapter.setData(topics);
        topicAdapter.notifyDataSetChanged();

        // Each success switches the panel to the topic list.
        updateViewVisibility(true, false);
    }

    /**
     * Errors only show a toast, leaving the list and view state unchanged.
     */
    @Override
    public void onSearchError(Throwable e, boolean isLoad, String s) {
        // 显示错误
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(e));
    }
}
