/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it on each call rather than
 * at construction.
 */
package vc.ucic.uciccore

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
