/*
 * Tests LandingScreenContentProvider. It reads a payload through loadPayload, loads the payload's
 * image through loadImage, and yields the trimmed title and subtitle. A second prepare() neither
 * reads the payload nor loads the image again. prepare() gives null for a blank subtitle, an image
 * of zero width, a null image, a payload that is not an object, a null payload, or a loader that
 * throws.
 */
package com.rennomex.multiplatform.ui.onboarding

import android.graphics.Canvas
import coil3.Image
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The landing screen's experiment copy: a flag payload naming an image and two texts. */
class LandingScreenContentProviderTest {
    /**
     * The provider only needs width and height here; a zero width counts as an unusable image.
     */
    private class LoadedImage(override val width: Int, override val height: Int) : Image {
        override val size = 0L
        override val shareable = true
        override fun draw(canvas: Canvas) = Unit
    }

    /**
     * The title has spaces around it so the trim can be checked.
     */
    private val payload = """{"image":"https://img.example/landing.png","title":" Read all sides ","subtitle":"See the bias"}"""

    @Test
    fun thePayloadsImageIsLoadedOnceAndTheCopyShown() = runBlocking {
        val loadedUrls = mutableListOf<String>()
        var payloadReads = 0
        val provider = LandingScreenContentProvider(
            loadPayload = { payloadReads++; payload },
            loadImage = { url -> loadedUrls += url; LoadedImage(300, 200) },
            coroutines = AndroidCoroutines(),
        )

        // prepare() returns null on failure, so !! fails the test at this point.
        val content = provider.prepare()!!
        provider.prepare()

        assertEquals("Read all sides", content.title)
        assertEquals("See the bias", content.subtitle)
        assertEquals(listOf("https://img.example/landing.png"), loadedUrls)
        assertEquals(1, payloadReads)
        assertTrue(provider.isPrepared())
    }

    @Test
    fun aMissingFieldAnEmptyImageOrAFailedLoadShowsTheDefaultLanding() = runBlocking {
        fun provider(payload: String?, image: Image?) =
            LandingScreenContentProvider({ payload }, { image }, AndroidCoroutines())

        assertNull(provider(payload.replace("\"subtitle\":\"See the bias\"", "\"subtitle\":\" \""), LoadedImage(3, 2)).prepare())
        assertNull(provider(payload, LoadedImage(0, 2)).prepare())
        assertNull(provider(payload, null).prepare())
        assertNull(provider("[]", LoadedImage(3, 2)).prepare())
        assertNull(provider(null, LoadedImage(3, 2)).prepare())
        // A throwing payload loader is caught and gives null rather than an exception.
        assertNull(LandingScreenContentProvider({ error("offline") }, { null }, AndroidCoroutines()).prepare())
    }
}
