package com.google.maps.android.clustering.algo

import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * An [Algorithm] that reports clustering progress to [ClusterManager].
 */
interface ProgressAwareAlgorithm<T : ClusterItem> : Algorithm<T> {
    /**
     * Listener for clustering progress.
     */
    var onProgressListener: ClusterManager.OnClusteringProgressListener
}
