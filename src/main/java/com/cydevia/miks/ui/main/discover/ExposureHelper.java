/*
 * Tracks which list positions are on screen and reports each one entering or leaving view to an
 * ItemVisibilityListener. A RecyclerView or ListView scroll listener passes the first and last
 * visible positions to dealScrollEvent. That method compares them with the stored range
 * firstVisible..lastVisible and reports only the positions that changed. The first accepted range
 * reports every position in it as entering; later ranges report only the edges that moved. Both
 * list types share the same stored range. The RecyclerView path calls the listener without a null
 * check, so setListener must be called before any scrolling.
 */
package com.cydevia.miks.ui.main.discover;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExposureHelper {
    private static final String LOG_TAG = "OnItemEnterOrExitVisibl";
    /**
     * A value of -1 means no range has been recorded yet. lastVisible only has meaning once
     * firstVisible has been set.
     */
    private int firstVisible = -1;
    private int lastVisible;

    private ItemVisibilityListener listener;

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    public void setListener(ItemVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Ranges with last - first <= 0 are ignored and leave the state unchanged; this covers a
     * single visible item and -1/-1 empty results. Downward example: with stored range 2..5, a new
     * range 4..8 reports exits for 2 and 3, then entries for 6, 7 and 8. Upward example: from 2..5
     * to 0..3, it reports entries for 0 and 1, then exits for 4 and 5.
     */
    private void dealScrollEvent(int first, int last) {
        if (last - first > 0) {
            if (firstVisible == -1) {
                firstVisible = first;
                lastVisible = last;
                String message = "dealScrollEvent: " + firstVisible + "-- " + lastVisible;
                // The loop includes lastVisible, so the whole first range is reported as entering.
                for (int i = firstVisible; i < lastVisible + 1; i++) {
                    if (listener != null) {
                        listener.onItemEnter(i);
                    }
                }
            } else {
                if (first != firstVisible) {
                    if (first > firstVisible) {
                        // 向下滑动，前面的item要退出可见了
                        for (int i = firstVisible; i < first; i++) {
                            if (listener != null)
                                listener.onItemExit(i);
                        }
                    } else {
                        // 向上滑动，前面的item进入可见区
                        for (int i = first; i < firstVisible; i++) {
                            if (listener != null)
                                listener.onItemEnter(i);
                        }
                    }
                    // The front edge is stored only after its difference has been reported,
                    // because the loops above read the old firstVisible.
                    firstVisible = first;
                }
                if (last != lastVisible) {
                    if (last > lastVisible) {
                        // 向下滑动，要看到后面的内容了，新的item进入可见区
                        for (int i = lastVisible; i < last; i++) {
                            if (listener != null)
                                listener.onItemEnter(i + 1);
                        }
                    } else {
                        // 向上滑动，后面的item要退出可见了
                        for (int i = last; i < lastVisible; i++) {
                            if (listener != null)
                                listener.onItemExit(i + 1);
                        }
                    }
                    // The back edge is updated independently of the front edge, so a range that
                    // only grows or only shrinks at one end reports only that end.
                    lastVisible = last;
                }
            }
        }
    }


    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Raw scroll-state and scroll callbacks are forwarded to the listener before any
            // visibility work is done.
            listener.onScrollStateChanged2(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            listener.onScrolled2(recyclerView, dx, dy);
            // Skips calls with no vertical movement, including the 0/0 call RecyclerView makes
            // after a layout pass. Because of this, the visible range is not reported until the
            // first vertical scroll.
            if (dy == 0) return;
            // The cast requires a LinearLayoutManager or a subclass of it, such as
            // GridLayoutManager. Any other layout manager throws here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstDisplay = layoutManager.findFirstVisibleItemPosition();// 第一个可见
                int lastDisplay = layoutManager.findLastVisibleItemPosition();// 最后一个可见
                // The count is forced to 0 when the last visible position is 0, and it is also 0
                // when first equals last. Either case skips dealScrollEvent, so one visible item
                // never updates the range.
                int displayCount = lastDisplay == 0 ? 0 : lastDisplay - firstDisplay;// 可见个数，最后一个-第一个，有可能只有一个可见

                if (displayCount != 0) {
                    dealScrollEvent(firstDisplay, lastDisplay);
                }
            }

        }
    };

    private AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The view's own position getters are used, not the callback parameters. There is no
            // movement filter, so every onScroll call is passed on, and an unchanged range reports
            // nothing.
            int first = view.getFirstVisiblePosition();
            int last = view.getLastVisiblePosition();
            dealScrollEvent(first, last);
        }
    };

    public void bindListView(ListView listView) {
        // This replaces any scroll listener already on the ListView, whereas bindRecyclerView adds
        // to the RecyclerView's listeners.
        listView.setOnScrollListener(listViewScrollListener);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(recyclerScrollListener);
    }

    public AbsListView.OnScrollListener getListViewScrollListener() {
        return listViewScrollListener;
    }

    /**
     * The second pair of callbacks carries the RecyclerView scroll events through unchanged. Only
     * the RecyclerView path calls them.
     */
    public interface ItemVisibilityListener {
        void onItemEnter(int position);

        void onItemExit(int position);

        void onScrollStateChanged2(RecyclerView recyclerView, int newState);

        void onScrolled2(RecyclerView recyclerView, int dx, int dy);
    }
}
