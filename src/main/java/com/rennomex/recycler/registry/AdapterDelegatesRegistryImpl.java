/*
 * Resolves an item's delegate with inherited lookup helpers and forwards view lifecycle callbacks
 * to holders that are RecyclerHolder instances, logging each through Timber. Any other holder type
 * passes through untouched.
 */
package com.rennomex.recycler.registry;

import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.recycler.delegate.AdapterDelegate;
import com.rennomex.recycler.utils.RecyclerHolder;

import timber.log.Timber;

import unnamed.AbstractAdapterDelegatesRegistry;

public class AdapterDelegatesRegistryImpl extends AbstractAdapterDelegatesRegistry  {

  @Override
  public <S, T extends S> AdapterDelegate<S> getDelegateForItem(T item) {
    // Candidates come from getItemDelegates, and the inherited helper picks the one returned, so
    // the result depends entirely on what was registered for the item.
    return getDelegateHandlingItemOrThrow(item, getItemDelegates(item));
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof RecyclerHolder) {
      ((RecyclerHolder)holder).initAndLaunch();
      Timber.d("onViewAttachedToWindow %s", holder);
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    // Detach and recycle trigger the same reset, so a holder that is detached and then recycled is
    // reset in both callbacks, after initAndLaunch ran on attach.
    if (holder instanceof RecyclerHolder) {
      ((RecyclerHolder)holder).recycleCleanupAndReset();
      Timber.d("onViewDetachedFromWindow %s", holder);
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    if (holder instanceof RecyclerHolder) {
      ((RecyclerHolder)holder).recycleCleanupAndReset();
      Timber.d("onViewRecycled %s", holder);
    }
  }
}
