/*
 * Supplies a GroundWidgetRepository by giving WidgetModule.provideRemoteConfig a StoryFeedDAO,
 * Preferences, StoryRepository and CoroutineScopeProvider drawn from their providers. Its scope
 * metadata names ModuleScope rather than Singleton. The factory still builds a new repository on
 * each get(), so single-instance behaviour depends on the caller wrapping it, as the widget
 * component does. A null result is rejected with an exception.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.widget.GroundWidgetRepository;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class WidgetModule_ProvideRemoteConfigFactory implements Factory<GroundWidgetRepository> {
  private final WidgetModule module;

  private final Provider<StoryFeedDAO> leanEventDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public WidgetModule_ProvideRemoteConfigFactory(WidgetModule module,
      Provider<StoryFeedDAO> leanEventDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.leanEventDaoProvider = leanEventDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public GroundWidgetRepository get() {
    // The four providers are read in parameter order on every call. When the StoryRepository
    // provider is memoized, each new repository shares that one StoryRepository.
    return provideRemoteConfig(module, leanEventDaoProvider.get(), preferencesProvider.get(), storyRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static WidgetModule_ProvideRemoteConfigFactory create(WidgetModule module,
      Provider<StoryFeedDAO> leanEventDaoProvider, Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new WidgetModule_ProvideRemoteConfigFactory(module, leanEventDaoProvider, preferencesProvider, storyRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Static path for callers that already hold the four values. It forwards them unchanged and
   * applies the same null check.
   */
  public static GroundWidgetRepository provideRemoteConfig(WidgetModule instance,
      StoryFeedDAO leanEventDao, Preferences preferences, StoryRepository repository,
      CoroutineScopeProvider scopeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(leanEventDao, preferences, repository, scopeProvider));
  }
}
