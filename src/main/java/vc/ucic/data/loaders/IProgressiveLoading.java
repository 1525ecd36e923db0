/*
 * Paging contract: check hasMore before asking loadMore for another page.
 */
package vc.ucic.data.loaders;

public interface IProgressiveLoading {

	boolean hasMore();

	void loadMore(int pageSize);
}
