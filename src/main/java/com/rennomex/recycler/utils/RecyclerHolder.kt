package com.rennomex.recycler.utils

/**
 * Lifecycle hooks a view holder implements for display and recycling.
 */
interface RecyclerHolder {

    /**
     * Initialises a view holder and starts any event that is needed for the view holder
     * when it is being displayed.
     */
    fun initAndLaunch()

    /**
     * Called when a view has been recycled, to clean up resources that are being used.
     */
    fun recycleCleanup()

    /**
     * This is similar to recycleCleanup, but in addition to cleaning up resources it also resets
     * the elements in the view.
     */
    fun recycleCleanupAndReset()

}
