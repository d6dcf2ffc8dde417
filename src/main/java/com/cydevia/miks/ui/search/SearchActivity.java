/*
 * Runs a search screen: while the user types, it shows either a tips list (overall mode only) or
 * saved search history, and on submission it hides the input area and shows a ViewPager of result
 * pages. The "overall" intent extra picks the tab set, the pager adapter, the history store and
 * whether tips exist, and "group_id" scopes group searches. Each SearchRequestEvent received over
 * EventBus is forwarded to requestSearch, which calls SearchPresenter. Its callbacks either fill
 * the tips list or post SearchResult events. The flags skipSearch and hasSearched, the input
 * timestamps and a main-thread Handler coordinate the debounced tips fetches, refresh events and
 * keyboard display.
 */
package com.cydevia.miks.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.SearchRecordDaoManager;
import com.cydevia.miks.api.entity.SearchRecordEntity;
import com.cydevia.miks.api.model.TipsObjectBean;
import com.cydevia.miks.api.response.SearchResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.IndexHolder;
import com.cydevia.miks.event.SearchRefreshEvent;
import com.cydevia.miks.event.SearchRequestEvent;
import com.cydevia.miks.event.SearchResult;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.presenter.SearchPresenter;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.search.adapter.RecordListAdapter;
import com.cydevia.miks.ui.search.adapter.TipsAdapter;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.ColorSwitchTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索activity 分为整体和组内搜索，
 * 通过overall参数区分
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchPresenter.SearchView {

    private static final String TAG = "SearchActivity";
    /**
     * Read from resources in onCreate; its length sets the overall pager's page count and supplies
     * the tab titles.
     */
    private String[] overallTabs;
    private String[] groupTabs;

    @BindView(R.id.ll_search_content)
    LinearLayout fmSearchContent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.header)
    Toolbar header;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    public SearchPresenter searchPresenter;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.rv_tips)
    RecyclerView rvTips;

    private TipsAdapter tipsAdapter;

    /**
     * Filled once in initIndicator from one of the two tab arrays; onCreate creates it before
     * initView reads it.
     */
    private ArrayList<String> tabTitles;

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.fm_search_input)
    FrameLayout fmSearchInput;

    /**
     * In-memory copy of the stored history for the current user and mode; the same list instance
     * is handed to RecordListAdapter, and saveRecord and the delete handlers change it alongside
     * the store.
     */
    private List<SearchRecordEntity> records;

    private RecordListAdapter recordAdapter;
    /**
     * The trimmed text captured when a tips request is sent, passed to the tips adapter together
     * with the returned tips.
     */
    private String lastKeyword;
    /**
     * Set true just before a history record's text is put into the box, and reset to false when
     * the box is touched or cleared.
     */
    private boolean skipSearch = false;//是否跳过提示搜索，即文字不是手动输入的

    private boolean hasSearched = false;//是否已经进行过搜索

    private String groupId;

    private boolean isOverall;
    /**
     * Millisecond times of text changes, used for the 200 ms tips throttle; lastInputTime starts
     * at 0, so the first typed change always passes the time check.
     */
    private long lastInputTime, currentInputTime;

    /**
     * Runs from onCreate after the tab arrays, tabTitles, mode flag, presenter and handler are
     * set, since the steps below read them.
     */
    private void initView() {
    //注册清除和取消按钮
        searchClear.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
      //绑定搜索EditText
        bindSearchEdit();
      //初始化标签导航
        initIndicator();
        //初始化搜索历史记录
        initRecordList();
        //如果是整体搜索，初始化提示列表，整体搜索要有提示列表，组内搜索不需要
        if (isOverall) {
            initTipsList();
        } else {
            // In group mode rvTips and tipsAdapter are never set up; the text watcher requests
            // tips only when isOverall is true.
            tvSearchType.setText(getResources().getString(R.string.search_type_in_group));
        }
        //初始化搜索内容
        initViewPager();
    }
//初始化标签导航
    private void initIndicator() {
        // Titles are appended, so this runs only once per activity.
        if (isOverall) {
            tabTitles.addAll(Arrays.asList(overallTabs));
        } else {
            tabTitles.addAll(Arrays.asList(groupTabs));
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
//点击每个item切换
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a bold 14sp view; tapping it selects the matching pager page, and
                // the pager listener then moves the indicator.
                ColorSwitchTitleView simplePagerTitleView = new ColorSwitchTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so selection is shown only through the title
                // views.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
//左右滑动切换
    private void initViewPager() {

        if (isOverall) {
            viewPager.setAdapter(new OverallPagerAdapter(getSupportFragmentManager()));
            //整体视图的fragment全部保持加载
            viewPager.setOffscreenPageLimit(5);
        } else {
            viewPager.setAdapter(new GroupPagerAdapter(getSupportFragmentManager()));
            // The group adapter creates pages only for positions 0 and 1, so a limit of 2 keeps
            // both loaded.
            viewPager.setOffscreenPageLimit(2);
        }

        // The indicator is updated only through these forwarded callbacks, both for swipes and for
        // title taps that call setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

        viewPager.setCurrentItem(0);

    }

  //如果已经进行过搜索，发送事件刷新搜索结果，第一次搜索不发送
    private void postOverallSearchEvent() {
        if (hasSearched) {
            //发送刷新事件
            EventBus.getDefault().post(new SearchRefreshEvent());
        }

        // The flag is set after the check, so every submission after the first, whether from the
        // keyboard, a history tap or the tips clear-all action, posts the refresh.
        hasSearched = true;
    }

    /**
     * Same hasSearched logic for group mode; the flag is shared with the overall path.
     */
    private void postGroupSearchEvent() {
        if (hasSearched) {
            //发送刷新事件
            EventBus.getDefault().post(new SearchRefreshEvent());
        }

        hasSearched = true;
    }

  //展示搜索结果，使用viewpage显示，和历史记录以及提示列表互斥
    private void showSearchResults() {
        // handleTipsResponse and the touch listener check whether fmSearchContent is visible to
        // tell if results are showing.
        fmSearchInput.setVisibility(View.GONE);
        tvSearchType.setVisibility(View.GONE);
        searchClear.setVisibility(View.GONE);
        fmSearchContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear:
                // Clearing the text triggers afterTextChanged with an empty string, which hides
                // the clear button and shows history if there is any.
                searchEdit.setText("");
                skipSearch = false;
                break;

            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // All @BindView fields stay null until this call, so it must come before initView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
//整体视图的导航
        overallTabs = getResources().getStringArray(R.array.search_tab1);
        groupTabs = getResources().getStringArray(R.array.search_tab2);
        tabTitles = new ArrayList<>();
        // A missing extra defaults to false, which means group mode.
        isOverall = getIntent().getBooleanExtra("overall", false);
        // May be null; requestSearch uses it only in group mode.
        groupId = getIntent().getStringExtra("group_id");
//初始化搜索presenter
        searchPresenter = new SearchPresenter(this);

        // Created without a Looper argument, so it runs on the main thread. Message 0 shows the
        // keyboard. Message 1 is the delayed tips fetch, which reads lastKeyword from the box when
        // it fires.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if(msg.what == 0){
                    showKeyboard(searchEdit);
                } else if (msg.what == 1) {
                    lastKeyword = getSearchText();
                    requestSearch("", AppConstants.TYPE_TIPS, 0, 20, false);
                }
            }
        };

        // Runs last because it needs the tab arrays, tabTitles, mode flag and presenter set above.
        initView();
    }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops EventBus delivery to a destroyed activity, and removing all handler
    // messages drops any pending keyboard or tips message before it can touch views.
    EventBus.getDefault().unregister(this);
    handler.removeCallbacksAndMessages(null);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchRequestEvent event) {
        // A search screen left open behind another one (group search opened from a result) does
        // not answer the front screen's tabs.
        if (event == null || !isInFront(this)) {
            return;
        }

        // Both branches of requestSearch end up using this activity's groupId here; the query is
        // whatever the edit box holds at call time.
        requestSearch(groupId, event.type, event.page,
                event.pageSize, event.loadMore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume queues message 0, so the keyboard is shown 50 ms later, including on return
        // from a screen opened from a tip.
        handler.sendEmptyMessageDelayed(0, 50);
    }

  /**
   * Shared by onResume, the text watcher and onDestroy; it is assigned in onCreate before any of
   * them can use it.
   */
  private Handler handler;

  private String getSearchText() {
        // Trimmed, so "  cat " becomes "cat" and a box of only spaces counts as empty in the
        // keyboard search check.
        return searchEdit.getText().toString().trim();
    }

    private void bindSearchEdit() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing any pending message 1 first means at most one delayed tips fetch is
                // queued, and emptying the box cancels it.
                handler.removeMessages(1);
                if (s.toString().isEmpty()) {
                    searchClear.setVisibility(View.GONE);
                    // With the box empty, history is shown if any exists; otherwise only the mode
                    // label is visible.
                    updateVisibility(false, records.size() > 0);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                    if (isOverall) { //整体视图需要提示列表的，组内没有
                        // Example: last change at 700 and this one at 1000 gives a 300 ms gap, so
                        // tips are fetched now. A change at 1100 (100 ms gap) schedules a fetch at
                        // 1300. A change at 1250 removes that message and schedules one at 1450.
                        currentInputTime = System.currentTimeMillis();
                        // Tips are fetched at once when more than 200 ms have passed since the last
                        // change. Otherwise a fetch is scheduled 200 ms later, replacing any pending
                        // one, so the last change of a burst is always fetched.
                        if (currentInputTime - lastInputTime > 200 && !skipSearch) {
                            lastKeyword = getSearchText();
                            requestSearch("", AppConstants.TYPE_TIPS, 0, 20, false);
                        } else if (!skipSearch) {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                        // Updated even when skipSearch blocks the fetch, so typing within 200 ms
                        // after a history tap goes through the delayed path.
                        lastInputTime = currentInputTime;

                    }
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; other editor actions fall through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getSearchText())) {
                        ToastUtils.showToast(SearchActivity.this, getString(R.string.nothing_entered));
                        // Returning true consumes the action, so nothing is submitted and the
                        // keyboard stays up.
                        return true;
                    }


                    hideKeyboard(searchEdit);

                    // Saved before the search starts; saveRecord skips text already in the
                    // history.
                    saveRecord(getSearchText());

                    if (isOverall) {
                        postOverallSearchEvent();
                    } else {
                        postGroupSearchEvent();
                    }

                    showSearchResults();
                }
                // False leaves the action unconsumed, so the editor's default handling still runs.
                return false;
            }
        });
        //提交搜索文字后，再次点击编辑框重新显示输入区域，便于再次搜索
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any press re-enables tips fetching for the edits that follow.
                    skipSearch = false;

                    // The input panel is brought back only while results are showing. Which of
                    // tips or history reappears is whatever was last made visible.
                    if (fmSearchInput.getVisibility() != View.VISIBLE && fmSearchContent.getVisibility() == View.VISIBLE) {
                        if(!getSearchText().isEmpty()){
                            searchClear.setVisibility(View.VISIBLE);
                        }

                        fmSearchInput.setVisibility(View.VISIBLE);
                        tvSearchType.setVisibility(View.GONE);
                        fmSearchContent.setVisibility(View.GONE);
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });

    }

//初始化历史搜索
    private void initRecordList() {
        records = new ArrayList<>();
        List<SearchRecordEntity> data = null;
        if (isOverall) {
            // History is loaded per user id and per mode; a null or empty result leaves the list
            // empty.
            data = SearchRecordDaoManager.getOverallRecord(this, MiksApplication.getUserInfoBean().getOut_uid());
        } else {
            data = SearchRecordDaoManager.getGroupRecord(this, MiksApplication.getUserInfoBean().getOut_uid());
        }

        if (data != null && data.size() > 0) {
            records.addAll(data);
        }

        recordAdapter = new RecordListAdapter(this, records);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(recordAdapter);

        // The first screen shows history if there is any, otherwise only the mode label.
        updateVisibility(false, records.size() > 0);

        recordAdapter.setOnRecordActionListener(new RecordListAdapter.RecordActionListener() {
            @Override
            public void onRecordDelete(int position) {

                // The record is deleted from the store first, then from the in-memory list below.
                SearchRecordDaoManager.delete(SearchActivity.this, records.get(position));
                //如果只有一个，删掉之后直接刷新

                if (records.size() == 1) {
                    records.remove(position);
                    recordAdapter.setData(records);
                    recordAdapter.notifyDataSetChanged();

                    // Hides the input panel and shows the label, the same result as
                    // updateVisibility(false, false).
                    fmSearchInput.setVisibility(View.GONE);
                    fmSearchContent.setVisibility(View.GONE);
                    tvSearchType.setVisibility(View.VISIBLE);
                } else {
                    records.remove(position);
                    recordAdapter.setData(records);
                    // With other records left, only the removed row is animated and the rows after
                    // it are rebound.
                    recordAdapter.notifyItemRemoved(position);
                    recordAdapter.notifyItemRangeChanged(position, records.size() - position + 1);
                }

            }

            @Override
            public void onRecordClick(int position) {

                // A position one past the last record is the clear-all action, not a record.
                if (position == records.size()) {
                    // All listed records are removed from the store, and the input panel is
                    // hidden.
                    SearchRecordDaoManager.deleteAll(SearchActivity.this, records);

                    records.clear();
                    recordAdapter.setData(records);
                    recordAdapter.notifyDataSetChanged();
                    updateVisibility(false, false);
                } else {
                    // Must be set before setText so that afterTextChanged does not fetch tips for
                    // the record's text.
                    skipSearch = true;

                    searchEdit.setText(records.get(position).getRecord());
                    searchEdit.setSelection(records.get(position).getRecord().length());
                    // Submits a search with the record's text; saveRecord is not called because
                    // the text is already stored.
                    if (isOverall) {
                        postOverallSearchEvent();
                    } else {
                        postGroupSearchEvent();
                    }

                    hideKeyboard(searchEdit);
                    showSearchResults();
                }
            }
        });
    }

    private void initTipsList() {

        // Starts with no tips and an empty keyword; handleTipsResponse fills it later.
        tipsAdapter = new TipsAdapter(SearchActivity.this, new ArrayList<TipsObjectBean>(), "");
        rvTips.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        rvTips.setAdapter(tipsAdapter);

        tipsAdapter.setOnTipsClickListener(new TipsAdapter.OnTipsClickListener() {
            @Override
            public void onItemClick(int position, TipsObjectBean object) {

                // The tip's word is added to history before navigating. Tips that are neither a
                // group nor a user are only saved.
                saveRecord(object.getWord());
                if (object.getType() == AppConstants.TIP_TYPE_GROUP) {//群组
                    Intent intent = new Intent(SearchActivity.this, GroupDetailActivity.class);
                    intent.putExtra("group_id", object.getObject_id());
                    startActivity(intent);
                } else if (object.getType() == AppConstants.TIP_TYPE_USER) {//用户
                    Router.navigateWithParams("/app/user/detail", new String[]{"user_id", object.getObject_id()});
                }
            }

            @Override
            public void onClearAll(int position) {
                // Performs the same submission as the keyboard search action, but without the
                // empty-text check or saveRecord.
                if (isOverall) {
                    postOverallSearchEvent();
                } else {
                    postGroupSearchEvent();
                }

                hideKeyboard(searchEdit);

                showSearchResults();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexHolder holder) {
        if (holder == null) {
            return;
        }
//切换tab
        switchTab(holder.index);
    }

  //处理提示搜索的结果
    public void handleTipsResponse(SearchResponse response) {
        // Search results already showing are not replaced by a tips response that arrives late.
        if (fmSearchContent.getVisibility() == View.VISIBLE) {
            return;
        }
        // A null data object or an empty tips list falls back to history, or to the label when
        // there is no history.
        if (response.getData() != null && response.getData().getTips_object().size() > 0) {
            // lastKeyword is the text at request time, which may differ from the current text if
            // typing continued.
            tipsAdapter.updateData(response.getData().getTips_object(), lastKeyword);
            tipsAdapter.notifyDataSetChanged();

            // Shows tips and hides history.
            updateVisibility(true, false);
        } else {
            updateVisibility(false, records.size() > 0);
        }
    }

  //更新组件的显示状态
    public void updateVisibility(boolean tips, boolean records) {
        // Example: (true, false) shows tips; (false, true) shows history; (false, false) shows
        // only the label. With (true, true) both blocks run and the second wins, so history is
        // shown.
        if (tips) {
            fmSearchInput.setVisibility(View.VISIBLE);
            rvTips.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
            fmSearchContent.setVisibility(View.GONE);
            tvSearchType.setVisibility(View.GONE);
        }

        if (records) {
            fmSearchInput.setVisibility(View.VISIBLE);
            rvTips.setVisibility(View.GONE);
            rvRecord.setVisibility(View.VISIBLE);
            fmSearchContent.setVisibility(View.GONE);
            tvSearchType.setVisibility(View.GONE);
        }

        if (!records && !tips) {
            fmSearchInput.setVisibility(View.GONE);
            fmSearchContent.setVisibility(View.GONE);
            tvSearchType.setVisibility(View.VISIBLE);
        }


    }

    private void saveRecord(String record) {
//保存并且刷新
        int position = -1;
        //检查是否存在同样记录，如果存在则跳过
        for (int i = 0; i < records.size(); i++) {
            if (record.equals(records.get(i).getRecord())) {
                position = i;
            }
        }

        if (position >= 0) {
            return;
        }

        SearchRecordEntity item = new SearchRecordEntity();
        item.setEmail(MiksApplication.getUserInfoBean().getEmail());
        item.setOut_uid(MiksApplication.getUserInfoBean().getOut_uid());
        if (isOverall) {
            // Overall records are stored with 0, group records with 1.
            item.setOverall(0);
        } else {
            item.setOverall(1);
        }
        item.setRecord(record);
        // Written to the store, then appended at the end of the list, and the adapter is told
        // about that last position.
        SearchRecordDaoManager.insert(this, item);
        records.add(item);

        recordAdapter.setData(records);
        recordAdapter.notifyItemInserted(records.size() - 1);
    }

    public void requestSearch(String groupid, String type, int page, int pageSize, boolean loadmore) {
        // Overall mode uses the caller's groupid, which is "" for tips. Group mode always uses
        // this activity's groupId and ignores the argument.
        if (isOverall) {
            searchPresenter.search(getSearchText(), groupid, type, page, pageSize, loadmore);
        } else {
            searchPresenter.search(getSearchText(), this.groupId, type, page, pageSize, loadmore);
        }
    }

    @Override
    public void onSearchSuccess(SearchResponse appInfoResponse, boolean loadmore, String type) {
        // Tips results update the tips list here. Every other type, and every error including tips
        // errors, is posted as a SearchResult for the pages to pick up; errors carry success false.
        if (type.equals(AppConstants.TYPE_TIPS)) {
            handleTipsResponse(appInfoResponse);
        } else {
          //发送结果
            EventBus.getDefault().post(new SearchResult(true, loadmore, type, getSearchText()).withInfo(appInfoResponse.getData()));
        }
    }

    @Override
    public void onSearchError(Throwable e, boolean loadmore, String type) {
        // Errors carry the same current box text as successful results.
        EventBus.getDefault().post(new SearchResult(false, loadmore, type, getSearchText()).withError(e));
    }

    /**
     * Search requests and results are app-wide events: only the search screen in front (or any,
     * when no search screen is in front) takes them.
     */
    static boolean isInFront(Activity activity) {
        Activity front = ActivityTracker.getInstance().getActivity();
        // Example: if the front activity is not a search screen, or is null, every search screen
        // returns true. If the front is this activity, it returns true. If the front is another
        // search screen, this one returns false.
        return !(front instanceof SearchActivity) || front == activity;
    }

    public void switchTab(int index) {
        // An index outside the adapter's count, such as 3 when there are only two pages, leaves
        // the current page unchanged.
        if(index >= 0 && index < viewPager.getAdapter().getCount()){
            viewPager.setCurrentItem(index);
        }
    }


  //非组内搜索
    private class OverallPagerAdapter extends FragmentPagerAdapter {

        OverallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the array length, while getItem creates fragments only for
            // positions 0 to 4 and returns null for any other.
            return overallTabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Page order is mix, article, file, group, user.
            switch (position) {
                case 0:
                    return MixFragment.newInstance();
                case 1:
                    return ArticleFragment.newInstance();

                case 2:
                    return FileFragment.newInstance();

                case 3:
                    return GroupFragment.newInstance();

                case 4:
                    return UserFragment.newInstance();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return overallTabs[position];
        }
    }


//组内搜索
    private class GroupPagerAdapter extends FragmentPagerAdapter {

        GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows groupTabs, while getItem creates fragments only for positions
            // 0 and 1.
            return groupTabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Page order is article, then file.
            switch (position) {
                case 0:
                    return ArticleFragment.newInstance();

                case 1:
                    return FileFragment.newInstance();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groupTabs[position];
        }
    }
}
