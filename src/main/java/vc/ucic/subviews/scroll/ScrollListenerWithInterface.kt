/*
 * Triggers paging for a RecyclerView. Every scroll callback, and every switch to the settling
 * state, runs maybeLoadMore, which calls loadMore with the item count once the last visible
 * position comes within five items of the end. isLoading blocks further requests until the owner
 * calls resetLoadingBottom. Setting hasMoreData to false stops all requests.
 */
package vc.ucic.subviews.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import timber.log.Timber

/***
 * Adds scroll listener that will call the callback when approaching the bottom of the list
 */
class ScrollListenerWithInterface(private val layoutManager: RecyclerView.LayoutManager,
                                  private val loadMoreInterface: ScrollLoadMoreInterface):
		RecyclerView.OnScrollListener() {
	var isLoading = false
	var hasMoreData = true
	
	private fun maybeLoadMore() {
		if (!hasMoreData || isLoading) return
		
		val currentTotalItemCount = layoutManager.itemCount
		val lastVisibleItemPosition = findLastVisiblePosition(layoutManager)
		
		// With 20 items, a last visible position of 15 or more triggers a load. A list of 0 or 1
		// items never triggers one.
		if (currentTotalItemCount > 1 && lastVisibleItemPosition >= currentTotalItemCount - END_PAGE_OFFSET_NUMBER) {
			Timber.d("Loading from %s", currentTotalItemCount)
			// Set before the callback so that scroll events arriving during the load do not
			// request the same page again.
			isLoading = true
			loadMoreInterface.loadMore(currentTotalItemCount)
		}
	}
	
	fun findLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
		if (layoutManager is StaggeredGridLayoutManager) {
			val positions = layoutManager.findLastVisibleItemPositions(null)
			// Staggered grids report one position per span, so the farthest one counts.
			return positions.maxOrNull() ?: 0
		} else if (layoutManager is LinearLayoutManager) {
			return layoutManager.findLastVisibleItemPosition()
		}
		
		// Other layout managers report 0, which can trigger a load only for lists of 2 to 5 items.
		return 0
	}
	
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)
		if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
			maybeLoadMore()
		}
	}
	
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		maybeLoadMore()
	}
	
	/**
	 * must be called when load is completed to reset the next loading
	 */
	fun resetLoadingBottom(totalItemCount: Int = 0) {
		isLoading = false
		Timber.d("Loading ended %s", totalItemCount)
	}
	
	interface ScrollLoadMoreInterface {
		fun loadMore(position: Int)
	}
	
	companion object {
		const val END_PAGE_OFFSET_NUMBER = 5
	}
}
