/*
 * Groups one kind of search result with its rows and whether more can be loaded; hasMore is fixed
 * at construction.
 */
package vc.ucic.data.structures;

import java.util.List;

public class SearchEventItem {
    public SearchType searchType;
    public List<SearchDisplayableItem> displayableItems;
    public final boolean hasMore;

    public SearchEventItem(SearchType searchType, List<SearchDisplayableItem> displayableItems, boolean hasMore) {
        this.searchType = searchType;
        this.displayableItems = displayableItems;
        this.hasMore = hasMore;
    }

    /**
     * Returns the list held in the field itself, so a caller's changes show in this object.
     */
    public List<SearchDisplayableItem> getDisplayableItems() {
        return displayableItems;
    }

    public SearchType getType() {
        return searchType;
    }
    public boolean isHasMore() {
        return hasMore;
    }
}
