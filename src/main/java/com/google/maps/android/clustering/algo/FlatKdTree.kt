package com.google.maps.android.clustering.algo

/**
 * Flat KD-tree for efficient spatial queries.
 *
 * - Uses flat arrays instead of node objects for speed
 * - Balanced partitioning with quickselect
 * - Median split on alternating X/Y axes
 * - O(log n) query complexity
 *
 * @param coords Flat coordinate array [x0, y0, x1, y1, x2, y2, ...]
 * @param ids Point IDs in implicit KD-tree order
 * @param nodeSize Maximum points per leaf node
 */
class FlatKdTree(
    private val coords: DoubleArray,
    val ids: IntArray,
    private val nodeSize: Int = 64
) {

    /**
     * Number of points in the tree.
     */
    val size: Int = ids.size

    /**
     * Building reorders ids in place, so the caller's array is permuted and afterwards holds
     * points in tree order, not in their original order.
     */
    init {
        if (ids.isNotEmpty()) {
            build(0, ids.size - 1, 0)
        }
    }

    /**
     * Internal recursive search for radius query.
     */
    private fun searchRadius(
        left: Int, right: Int, depth: Int,
        qx: Double, qy: Double, r2: Double,
        minX: Double, minY: Double, maxX: Double, maxY: Double,
        consumer: (Int) -> Unit
    ) {
        // Leaf node: check all points
        if (right - left <= nodeSize) {
            var i = left
            while (i <= right) {
                val id = ids[i]
                // Each point takes two slots in coords, so id 3 reads x at index 6 and y at index
                // 7.
                val x = coords[id shl 1]
                val y = coords[(id shl 1) + 1]

                val dx = x - qx
                val dy = y - qy
                val distSq = dx * dx + dy * dy

                if (distSq <= r2) {
                    consumer(id)
                }
                i++
            }
            return
        }

        // Non-leaf: split at median
        val m = (left + right) ushr 1 // Unsigned shift right
        val midId = ids[m]
        val midX = coords[midId shl 1]
        val midY = coords[(midId shl 1) + 1]

        // Check median point
        val dx = midX - qx
        val dy = midY - qy
        val distSq = dx * dx + dy * dy
        if (distSq <= r2) {
            consumer(midId)
        }

        // Determine split axis (alternates every level)
        val splitAxis = depth % 2
        val minSplit: Double
        val maxSplit: Double
        val midSplit: Double

        // Select appropriate coordinate for splitting
        if (splitAxis == 0) {
            minSplit = minX
            maxSplit = maxX
            midSplit = midX
        } else {
            minSplit = minY
            maxSplit = maxY
            midSplit = midY
        }

        // Recursively search left side if bounding box intersects
        if (minSplit <= midSplit) {
            searchRadius(left, m - 1, depth + 1, qx, qy, r2, minX, minY, maxX, maxY, consumer)
        }

        // Recursively search right side if bounding box intersects
        if (maxSplit >= midSplit) {
            searchRadius(m + 1, right, depth + 1, qx, qy, r2, minX, minY, maxX, maxY, consumer)
        }
    }

    /**
     * Internal recursive search for range query.
     */
    private fun searchRange(
        left: Int, right: Int, depth: Int,
        minX: Double, minY: Double, maxX: Double, maxY: Double,
        consumer: (Int) -> Unit
    ) {
        // Leaf node: check all points
        if (right - left <= nodeSize) {
            var i = left
            while (i <= right) {
                val id = ids[i]
                val x = coords[id shl 1]
                val y = coords[(id shl 1) + 1]

                // Both bounds are inclusive, so points on the rectangle's edges match.
                if (x in minX..maxX && y in minY..maxY) {
                    consumer(id)
                }
                i++
            }
            return
        }

        // Non-leaf: split at median
        val m = (left + right) ushr 1
        val midId = ids[m]
        val midX = coords[midId shl 1]
        val midY = coords[(midId shl 1) + 1]

        // Check median point
        if (midX in minX..maxX && midY in minY..maxY) {
            consumer(midId)
        }

        // Determine split axis
        val splitAxis = depth % 2
        val minSplit: Double
        val maxSplit: Double
        val midSplit: Double

        if (splitAxis == 0) {
            minSplit = minX
            maxSplit = maxX
            midSplit = midX
        } else {
            minSplit = minY
            maxSplit = maxY
            midSplit = midY
        }

        // Recursively search left side if range intersects
        if (minSplit <= midSplit) {
            searchRange(left, m - 1, depth + 1, minX, minY, maxX, maxY, consumer)
        }

        // Recursively search right side if range intersects
        if (maxSplit >= midSplit) {
            searchRange(m + 1, right, depth + 1, minX, minY, maxX, maxY, consumer)
        }
    }

    /**
     * Partition algorithm for building KD-tree (based on quickselect).
     * Ensures elements at left < k < right are partitioned around element at k.
     */
    private fun partition(left: Int, right: Int, k: Int, axis: Int) {
        var lo = left
        var hi = right

        while (lo < hi) {
            // Use the middle element as pivot
            val mid = (lo + hi) ushr 1

            // Get pivot coordinate
            val pivotIdx = mid
            val pivotId = ids[pivotIdx]
            val pivotCoord = coords[(pivotId shl 1) + axis]

            // Swap pivot to end
            swap(mid, hi)

            var i = lo
            var j = lo

            // Partition around pivot
            while (i < hi) {
                val curId = ids[i]
                val curCoord = coords[(curId shl 1) + axis]

                // Ties on the axis coordinate are broken by id. This gives a strict total order,
                // so equal coordinates still split deterministically.
                if (curCoord < pivotCoord || (curCoord == pivotCoord && curId < pivotId)) {
                    swap(i, j)
                    j++
                }
                i++
            }

            // Moves the pivot from hi into its final slot j. Everything before j compares less
            // than the pivot, and everything after j compares greater.
            swap(j, hi)

            // Only the side that contains k is narrowed further, as in quickselect. The loop ends
            // when k holds its sorted-order element.
            if (j == k) return
            if (j < k) lo = j + 1
            else hi = j - 1
        }
    }

    /**
     * Recursively build KD-tree using partition.
     * Uses unsigned shift for safety.
     */
    private fun build(left: Int, right: Int, axis: Int) {
        // A range of up to nodeSize + 1 points is left unsorted and is scanned linearly at query
        // time. The searches must use the same leaf test.
        if (right - left <= nodeSize) return // Leaf node

        // ushr 1 keeps the midpoint non-negative even if left + right overflows Int.
        val mid = (left + right) ushr 1
        partition(left, right, mid, axis)

        // Recursively build left and right subtrees
        build(left, mid - 1, 1 - axis)
        build(mid + 1, right, 1 - axis)
    }

    /**
     * Swap two point IDs in the tree. Coordinates are looked up by ID and stay in place.
     */
    private fun swap(i: Int, j: Int) {
        // Swap IDs
        val tempId = ids[i]
        ids[i] = ids[j]
        ids[j] = tempId
    }

    /**
     * Search for all points within a radius of a query point.
     * Calls consumer for each matching point ID.
     *
     * @param qx Query X coordinate
     * @param qy Query Y coordinate
     * @param radius Search radius
     * @param consumer Function to call for each matching point ID
     */
    fun queryRadius(qx: Double, qy: Double, radius: Double, consumer: (Int) -> Unit) {
        // An empty tree returns before any array access, since right would be -1.
        if (ids.isEmpty()) return

        // The radius is squared once, so the point tests compare squared distances and need no
        // sqrt.
        val r2 = radius * radius
        searchRadius(
            left = 0,
            right = ids.size - 1,
            depth = 0,
            qx = qx, qy = qy, r2 = r2,
            minX = qx - radius, minY = qy - radius,
            maxX = qx + radius, maxY = qy + radius,
            consumer = consumer
        )
    }

    /**
     * Search for all points within a rectangular range.
     * Calls consumer for each matching point ID.
     *
     * @param minX Minimum X coordinate
     * @param minY Minimum Y coordinate
     * @param maxX Maximum X coordinate
     * @param maxY Maximum Y coordinate
     * @param consumer Function to call for each matching point ID
     */
    fun queryRange(
        minX: Double, minY: Double,
        maxX: Double, maxY: Double,
        consumer: (Int) -> Unit
    ) {
        if (ids.isEmpty()) return

        searchRange(
            left = 0,
            right = ids.size - 1,
            depth = 0,
            minX = minX, minY = minY,
            maxX = maxX, maxY = maxY,
            consumer = consumer
        )
    }
}
