/*
 * Holds the three reflected accessors used to walk a modifier node chain.
 */
package com.posthog.android.replay

import java.lang.reflect.Method

class NodeChainAccess(
    val nodes: Method,
    val head: Method,
    val child: Method
)
