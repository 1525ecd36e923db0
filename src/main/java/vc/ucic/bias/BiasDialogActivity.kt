package vc.ucic.bias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.alerts.model.ViewModelFactory
import com.rennomex.multiplatform.ui.compose.screens.BiasScreen
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

/**
 * Shows the bias methodology screen; the section given to makeIntent starts open. The intent
 * extras reach BiasViewModel's saved state, which reads the section under "faq_section".
 */
class BiasDialogActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this, viewModelFactory)[BiasViewModel::class.java]
        val openWeb: (String, String) -> Unit = { url, title -> navigation.openWebActivity(this, url, title) }
        setContent {
            BiasScreen(
                model = model,
                onBiasClick = openWeb,
                onFactualityClick = openWeb,
                onOwnershipClick = openWeb,
                onActionClick = { finish() }
            )
        }
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, section: String?): Intent =
            Intent(context, BiasDialogActivity::class.java).putExtra("faq_section", section ?: "")
    }
}
