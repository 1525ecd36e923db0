package com.rennomex.source.viewmodel

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.AcrossGlobeObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventGlobeSourceModelTest {

    private fun source(id: String) = StorySourceObject(
        "ref", id, "interest-$id", "title", "description", "thumb", "location", "date", "icon", "flag",
        "name $id", "url", "en", "", "center", "center", "", 0f, "center", "", "high", false, null, emptyList(), false,
    )

    private inline fun <reified T> stub(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun swipingToAnotherSourceSelectsIt() {
        val sources = listOf(source("s1"), source("s2"))
        val overview = StoryOverviewObject(
            "story-1", "Title", "", null, null, "", "https://share.example/story-1", null, "", "", "", "", null, null, null,
            null, AcrossGlobeObject(sources), null, emptyList(), emptyList(), 2, 2, 0,
        )
        val logger = NullLogger()
        val model = EventGlobeSourceModel(
            RuntimeEnvironment.getApplication(), stub(), stub(), stub(),
            stub<SourceRepository> { if (it == "loadSources") sources else null },
            stub<StoryRepository> { if (it == "getStoryOverview") overview else null },
            PaidFeatureStorage(UserPolicyRemoteRepository(FakeBackend().configurator(), logger), MemoryPreferences(), logger, AndroidCoroutines()),
            logger,
            object : CoroutineScopeProvider {
                override val main = CoroutineScope(Dispatchers.Unconfined)
                override val io = CoroutineScope(Dispatchers.Unconfined)
            },
        )

        model.fetchEventForSource("story-1", "s1")
        ShadowLooper.idleMainLooper()
        assertEquals("s1", model.getSelectedSourceLiveData().value?.id)

        model.selectSource(1)
        ShadowLooper.idleMainLooper()
        assertEquals("s2", model.getSelectedSourceLiveData().value?.id)
    }
}
