/*
 * Debug tree that prefixes each non-null tag with the current thread name, e.g. "[main] Net".
 */
package vc.ucic.crash

import timber.log.Timber

class ThreadAwareDebugTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val threadName: String = Thread.currentThread().name
        val modifiedTag = tag?.let { "[$threadName] $it" }
        super.log(priority, modifiedTag, message, t)
    }
}
