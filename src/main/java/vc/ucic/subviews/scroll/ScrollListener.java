/*
 * Starts a paged load when the last row of a list becomes visible. Both scroll callbacks,
 * onScrolled and the switch to the settling state, call maybeLoadMore. It calls the loader only
 * when more data is flagged, a loader is set and no bottom load is in flight. hasMoreData starts
 * false, so setHasMoreData(true) must come first. After each request, resetLoadingBottom must be
 * called or no further page is asked for.
 */
package vc.ucic.subviews.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vc.ucic.data.loaders.IProgressiveLoading;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public IProgressiveLoading loader;
    public boolean hasMoreData = false;
    public boolean loadingBottom = false;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setLoader(IProgressiveLoading loader) {
        this.loader = loader;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void resetLoadingBottom() {
        this.loadingBottom = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        maybeLoadMore();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING: {
                maybeLoadMore();
            }
        }
    }

    public final void maybeLoadMore() {
        if (!hasMoreData || loader == null) {
            return;
        }

        int totalItemCount = layoutManager.getItemCount();
        if (loadingBottom) {
            return;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // totalItemCount - 1 -> last position
        if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
            // Set before calling the loader so that the many scroll events that follow do not
            // request the same page again.
            loadingBottom = true;
            // The current item count serves as the offset. For example, with 20 items and position
            // 19 visible, this calls loadMore(20).
            loader.loadMore(totalItemCount);
        }
    }

}
