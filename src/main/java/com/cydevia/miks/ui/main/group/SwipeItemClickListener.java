/*
 * Turns raw touches on a RecyclerView into item-level callbacks: both touch hooks feed every
 * MotionEvent to one gesture detector, whose listener finds the child view under a single tap or
 * long press and passes that child's ViewHolder to the abstract onItemClick or onItemLongClick.
 * Touches are never intercepted, so children and scrolling still get every event.
 */
package com.cydevia.miks.ui.main.group;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeItemClickListener implements RecyclerView.OnItemTouchListener {
  private RecyclerView recyclerView;
  private GestureDetectorCompat gestureDetector;

  public SwipeItemClickListener(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
    // Returning false leaves the event to the list and its children; the detector only observes
    // it.
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
  }

  /**
   * Left empty; the request from a child is not tracked by this listener.
   */
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  public abstract void onItemClick(RecyclerView.ViewHolder childView);

  public abstract void onItemLongClick(RecyclerView.ViewHolder childView);

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public void onLongPress(MotionEvent e) {
      // A press on empty space between or past the rows finds no child, so no callback fires.
      View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      if (childView != null) {
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
        onItemLongClick(childViewHolder);
      }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      if (childView != null) {
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
        onItemClick(childViewHolder);
      }
      return true;
    }
  }
}
