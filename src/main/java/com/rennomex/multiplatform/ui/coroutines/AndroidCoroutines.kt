/*
 * Android implementation of the shared coroutine contract, mapping main work to Dispatchers.Main
 * and background work to Dispatchers.IO.
 */
package com.rennomex.multiplatform.ui.coroutines

import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AndroidCoroutines : MultiplatformCoroutines {
    override val mainContext: CoroutineContext = Dispatchers.Main
    override val ioContext: CoroutineContext = Dispatchers.IO

    /**
     * Each read returns a new scope, and its context getter builds a fresh SupervisorJob on every
     * access, so no job is shared or cancelled here.
     */
    override val io: CoroutineScope
        get() = object : CoroutineScope {
            override val coroutineContext: CoroutineContext
                get() = Dispatchers.IO + SupervisorJob()
        }
    override val main: CoroutineScope
        get() = object : CoroutineScope {
            override val coroutineContext: CoroutineContext
                get() = Dispatchers.Main + SupervisorJob()

        }
}
