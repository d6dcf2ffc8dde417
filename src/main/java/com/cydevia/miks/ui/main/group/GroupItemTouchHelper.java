/*
 * Handles drags in the group list and never handles swipes. The allowed directions depend on the
 * layout manager, and each move is passed on as a pair of adapter positions. When a drag ends,
 * clearView resets the row's background and posts GroupListRefreshEvent.
 */
package com.cydevia.miks.ui.main.group;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.event.GroupListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class GroupItemTouchHelper extends ItemTouchHelper.Callback {

    private String tag = "CircleItemTouchHelper";

    /**
     * May be null; moves are then still accepted but nobody hears about them.
     */
    private OnItemMoveListener listener;

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.listener = listener;
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A colour value of 0 is fully transparent, so the row is cleared of any background
        // colour.
        viewHolder.itemView.setBackgroundColor(0);
        // The drag is over: GroupFragment turns pull to refresh on again.
        EventBus.getDefault().post(new GroupListRefreshEvent());
    }

    // 拖拽与侧滑方向的设置
    @Override
    public int getMovementFlags(RecyclerView recyclerView,  RecyclerView.ViewHolder viewHolder) {
        Log.e(tag, "getMovementFlags()");
        // A grid can move an item in all four directions; the list only moves it up or down.
        // Swiping is off in both modes.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT |  ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,   RecyclerView.ViewHolder target) {
        Log.e(tag, "onMove()");

        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        if (listener != null) {
            listener.onItemMove(fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper that the move was done, so the drag carries on from
        // the new position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only when GroupFragment calls startDrag from its own long-press listener.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public interface OnItemMoveListener {
         void onItemMove(int fromPosition, int toPosition);
    }

}
