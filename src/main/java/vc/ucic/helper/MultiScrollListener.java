/*
 * Single RecyclerView scroll listener that forwards each scroll-state and scroll-offset event to
 * every registered listener, in the order they were added.
 */
package vc.ucic.helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Adding the same listener twice makes it receive each event twice; removal drops only the
     * first match.
     */
    public List<RecyclerView.OnScrollListener> listeners = new ArrayList<>();

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecyclerView.OnScrollListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A listener that adds or removes listeners from inside this loop makes the list iterator
        // throw ConcurrentModificationException.
        for(RecyclerView.OnScrollListener listener : listeners) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener listener : listeners) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
