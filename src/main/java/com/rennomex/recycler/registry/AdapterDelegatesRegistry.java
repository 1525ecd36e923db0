/*
 * Declares how an adapter hands its work to registered AdapterDelegate objects: mapping a model to
 * a view type, creating and binding holders for that type, and relaying attach, detach and recycle
 * events.
 */
package com.rennomex.recycler.registry;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.recycler.delegate.AdapterDelegate;

import java.util.List;

public interface AdapterDelegatesRegistry {
  void registerDelegate(AdapterDelegate<?> adapterDelegate);

  <T> int getItemViewType(T model);

  <T> void onBindViewHolder(RecyclerView.ViewHolder holder, T model, int position, int viewType);

  /**
   * Without an override, payloads are dropped and the four-argument bind runs, so a partial update
   * rebinds the whole item.
   */
  default <T> void onBindViewHolder(RecyclerView.ViewHolder holder, T model, int position, int viewType, List<Object> payloads)
  {
    onBindViewHolder(holder, model, position, viewType);
  }

  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

  void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);

  void onViewRecycled(RecyclerView.ViewHolder holder);
}
