package com.rennomex.recycler.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item type's share of a RecyclerView adapter: which items it takes, their view type, and how
 * their holders are created and bound. The registry picks the delegate by the item's class, then
 * asks handlesItem.
 */
public interface AdapterDelegate<T> {
  Class<T> supportedItemType();

  boolean handlesItem(T item);

  int getItemViewType(T item);

  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position, int count);

  /**
   * Payloads are dropped by default and a full bind is done instead.
   */
  default void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position, int count, List<Object> payloads) {
    onBindViewHolder(holder, item, position, count);
  }
}
