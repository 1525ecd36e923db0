package com.rennomex.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SuggestNewsSourceScreen
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

/** Screen where the user suggests a news source that the app does not carry yet. */
class EventAddSourcesActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var multiplatformLogger: MultiplatformLogger
    @Inject lateinit var betaMembership: BetaMembership

    companion object {
        @JvmStatic
        fun makeIntent(context: Context): Intent = Intent(context, EventAddSourcesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorForSearch.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)[SuggestNewsSourceViewModel::class.java]
        setContent {
            GroundKmpAppTheme {
                SuggestNewsSourceScreen(
                    model = viewModel,
                    logger = multiplatformLogger,
                    onBack = ::finish,
                    onInterestSelected = { navigation.openInterestActivity(this, it) },
                    onFeedback = { email, user -> navigation.openLegacyFeedbackActivity(this, email, user) },
                    onSubscribe = { tier -> navigation.openSubscriptionOptionsActivity(this, tier) },
                )
            }
        }
    }
}
