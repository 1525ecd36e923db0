package vc.ucic.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * Base [AndroidViewModel] for view models that need the [Application].
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
