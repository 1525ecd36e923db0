package obdebex.ground_multiplatform.generated.resources

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeResourcesTest {

  @Test
  fun composeCallsGiveTheTextAndImageOfTheirKeys() {
    val texts = mutableMapOf<String, String>()
    val painters = mutableMapOf<String, Painter>()
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
      texts["not_now"] = stringResource(Res.string.not_now)
      texts["follow_feedback"] = stringResource(Res.string.follow_feedback, "Climate")
      texts["trial_banner_ends_in"] = stringResource(Res.string.trial_banner_ends_in)
      texts["retry"] = stringResource(Res.string.retry)
      texts["sources 1"] = pluralStringResource(Res.plurals.sources, 1, 1)
      texts["sources 3"] = pluralStringResource(Res.plurals.sources, 3, 3)
      painters["ic_m_close"] = painterResource(Res.drawable.ic_m_close)
      painters["ic_m_history"] = painterResource(Res.drawable.ic_m_history)
      painters["img_settings_feed_cards_compact"] = painterResource(Res.drawable.img_settings_feed_cards_compact)
    }
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals("Not now", texts["not_now"]?.trimEnd())
    assertEquals("Follow feedback Climate", texts["follow_feedback"]?.trimEnd())
    assertEquals("Ends in", texts["trial_banner_ends_in"]?.trimEnd())
    assertEquals("Retry", texts["retry"])
    assertEquals("1 source", texts["sources 1"]?.trimEnd())
    assertEquals("3 sources", texts["sources 3"]?.trimEnd())
    assertEquals(0xFFB23580.toInt(), painters.getValue("ic_m_close").centrePixel())
    assertEquals(0xFF2A518C.toInt(), painters.getValue("ic_m_history").centrePixel())
    assertEquals(0xFFB23535.toInt(), painters.getValue("img_settings_feed_cards_compact").centrePixel())
  }

  @Test
  fun viewModelsReadComposeStringsThroughTheStringProvider() {
    val provider = StringProviderImpl(RuntimeEnvironment.getApplication())

    runBlocking {
      assertEquals("Interest restore toast", provider.getString(Res.string.interest_restore_toast).trimEnd())
      assertEquals("Alert success action confirm", provider.getString(Res.string.AlertSuccessActionConfirm))
      assertEquals("Open story Floods", provider.getString(Res.string.search_v1_open_story, arrayOf("Floods")).trimEnd())
    }
  }

  private fun Painter.centrePixel(): Int {
    val bitmap = ImageBitmap(48, 48)
    CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(48f, 48f)) { draw(size) }
    return bitmap.asAndroidBitmap().getPixel(24, 24)
  }
}
