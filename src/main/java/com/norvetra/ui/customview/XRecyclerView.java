/*
 * A RecyclerView that attaches its own scroll listener when constructed. The listener pauses Glide
 * image requests while the list is being dragged or is settling after a fling, and resumes them
 * once the list is at rest. Every constructor leads to the three-argument one, so the listener is
 * always attached. Each Glide call is wrapped in a try block that only prints errors.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {


  public XRecyclerView(Context context) {
    this(context, null);
  }

  public XRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initScrollListener();
  }

  private void initScrollListener() {
    this.addOnScrollListener(new ScrollListener());
  }

  public class ScrollListener extends OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

      // Pausing in both DRAGGING and SETTLING means loads resume only in IDLE, so images requested
      // during a fling start loading after it stops.
      switch (newState) {
        case SCROLL_STATE_DRAGGING:
          try {
            if (getContext() != null) {
              com.bumptech.glide.Glide.with(getContext()).pauseRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case SCROLL_STATE_IDLE:
          try {
            if (getContext() != null) {
              com.bumptech.glide.Glide.with(getContext()).resumeRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case SCROLL_STATE_SETTLING:
          try {
            if (getContext() != null) {
              com.bumptech.glide.Glide.with(getContext()).pauseRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }
  }
}
