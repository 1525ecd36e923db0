/*
 * Single callback that receives a title string when the sort or filter changes.
 */
package com.rennomex.event.adapter.listener

interface SortAndFilterActions {
    fun changeSortOrFilter(title: String)
}
