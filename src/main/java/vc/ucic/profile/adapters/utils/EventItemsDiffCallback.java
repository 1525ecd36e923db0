/*
 * Tells DiffUtil how two EventItem lists differ so a RecyclerView adapter can animate only the
 * changed rows. Rows are matched by id, then compared with equals to decide whether a matched row
 * needs rebinding.
 */
package vc.ucic.profile.adapters.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import vc.ucic.data.structures.EventItem;

public class EventItemsDiffCallback extends DiffUtil.Callback {

    public List<EventItem> newItems;
    public List<EventItem> oldItems;

    public EventItemsDiffCallback(List<EventItem> oldItems, List<EventItem> newItems) {
        this.newItems = newItems;
        this.oldItems=oldItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items match on id alone, so an item whose other fields changed still counts as the same
        // row.
        return oldItems.get(oldItemPosition).id.equals(newItems.get(newItemPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return (oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition)));
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        // The default returns null, so a changed row is rebound in full rather than with a partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
