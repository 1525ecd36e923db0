/*
 * Dagger module that builds one GroundWidgetRepository per WidgetComponent from the story feed
 * DAO, story repository, preferences and coroutine scope provider.
 */
package vc.ucic.dagger

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.ui.core.Preferences
import dagger.Module
import dagger.Provides
import vc.ucic.widget.GroundWidgetRepository

@Module
class WidgetModule {

    @ModuleScope
    @Provides
    fun provideRemoteConfig(eventObjectDAO: StoryFeedDAO,
                            preferences: Preferences,
                            storyRepository: StoryRepository,
                            coroutineScopeProvider: CoroutineScopeProvider): GroundWidgetRepository {
        // The constructor takes the story repository before preferences, unlike the parameter
        // order here.
        return GroundWidgetRepository(eventObjectDAO, storyRepository, preferences, coroutineScopeProvider)
    }
}
