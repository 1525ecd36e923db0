/*
 * Supplies the activity's ViewModelStore, read on each call rather than captured at construction.
 */
package vc.ucic.uciccore

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
