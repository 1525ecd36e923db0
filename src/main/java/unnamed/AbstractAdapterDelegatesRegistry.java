package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.recycler.delegate.AdapterDelegate;
import com.rennomex.recycler.registry.AdapterDelegatesRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The delegate bookkeeping of an adapter delegates registry: delegates are kept in the order they
 * were registered, an item's candidates are the delegates whose supported type the item is an
 * instance of, and each view type handed out by getItemViewType remembers the delegate that gave
 * it, so onCreateViewHolder goes to that delegate. Subclasses choose the delegate for an item and
 * handle the holder lifecycle.
 */
public abstract class AbstractAdapterDelegatesRegistry implements AdapterDelegatesRegistry {
  private final List<AdapterDelegate<?>> delegates = new ArrayList<>();
  private final Map<Integer, AdapterDelegate<?>> delegatesByViewType = new HashMap<>();

  @Override
  public void registerDelegate(AdapterDelegate<?> adapterDelegate) {
    delegates.add(adapterDelegate);
  }

  public abstract <S, T extends S> AdapterDelegate<S> getDelegateForItem(T item);

  /** The registered delegates whose supported type the item is an instance of, in registration order. */
  @SuppressWarnings("unchecked")
  protected <S, T extends S> List<AdapterDelegate<S>> getItemDelegates(T item) {
    List<AdapterDelegate<S>> candidates = new ArrayList<>();
    for (AdapterDelegate<?> delegate : delegates) {
      if (delegate.supportedItemType().isInstance(item)) {
        candidates.add((AdapterDelegate<S>) delegate);
      }
    }
    return candidates;
  }

  /** The first of the delegates that handles the item; throws when none does. */
  @SuppressWarnings("unchecked")
  protected <S, T extends S> AdapterDelegate<S> getDelegateHandlingItemOrThrow(T item, List<AdapterDelegate<S>> candidates) {
    for (AdapterDelegate<S> delegate : candidates) {
      if (delegate.handlesItem(item)) {
        return delegate;
      }
    }
    throw new IllegalArgumentException("No adapter delegate handles " + item);
  }

  @Override
  public <T> int getItemViewType(T model) {
    AdapterDelegate<T> delegate = getDelegateForItem(model);
    int viewType = delegate.getItemViewType(model);
    delegatesByViewType.put(viewType, delegate);
    return viewType;
  }

  @Override
  public <T> void onBindViewHolder(RecyclerView.ViewHolder holder, T model, int position, int count) {
    AdapterDelegate<T> delegate = getDelegateForItem(model);
    delegate.onBindViewHolder(holder, model, position, count);
  }

  @Override
  public <T> void onBindViewHolder(RecyclerView.ViewHolder holder, T model, int position, int count, List<Object> payloads) {
    AdapterDelegate<T> delegate = getDelegateForItem(model);
    delegate.onBindViewHolder(holder, model, position, count, payloads);
  }

  /** Throws when no item of this view type has been seen by getItemViewType. */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AdapterDelegate<?> delegate = delegatesByViewType.get(viewType);
    if (delegate == null) {
      throw new IllegalStateException("No adapter delegate gave view type " + viewType);
    }
    return delegate.onCreateViewHolder(parent, viewType);
  }
}
