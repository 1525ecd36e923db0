/*
 * Builds Koin modules for the Android app. The make*Module factories wrap instances built outside
 * Koin (image loader, GrowthBook, context, PostHog) as singletons. androidModule registers the
 * login services, widget repository and deep-link launcher, whose constructor arguments are filled
 * by get() from whatever modules are loaded alongside it. Every definition is a single, so each
 * type yields one shared instance per Koin context, created when it is first requested. Any module
 * supplying a dependency must therefore be loaded before that type is first resolved.
 */
package vc.ucic.di

import android.content.Context

import coil3.ImageLoader

import com.rennomex.login.LogoutServiceImpl
import com.rennomex.login.SocialLoginServiceImpl
import com.rennomex.multiplatform.repository.core.FeatureFlagProvider
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.BetaMembershipImpl
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog

import org.koin.core.module.Module
import org.koin.dsl.module

import vc.ucic.DeepLinkLauncher
import vc.ucic.login.EmailLoginServiceImpl
import vc.ucic.login.GuestLoginServiceImpl
import vc.ucic.widget.GroundWidgetRepository

/**
 * Each factory call returns a new Module around an instance the caller constructed, so Koin never
 * builds these objects itself.
 */
fun makeImageLoaderModule(imageLoader: ImageLoader): Module = org.koin.dsl.module {
    registerImageLoader(imageLoader, this)
}

fun makeGrowthBookModule(growthBook: MultiplatformGrowthBook): Module = org.koin.dsl.module {
    registerGrowthBook(growthBook, this)
}

fun makeContextModule(context: Context): Module = org.koin.dsl.module {
    registerContext(context, this)
}

fun makePostHogModule(postHog: MultiplatformPostHog): Module = org.koin.dsl.module {
    registerPostHog(postHog, this)
}

/**
 * Takes no outside inputs, so it can be a top-level val; its definitions resolve only when the
 * modules supplying their dependencies are loaded too.
 */
val androidModule = module {
    registerAppDefinitions(this)
}

private fun registerContext(context: Context, module: Module) {
    module.single<Context> { provideContext(context = context) }
}

internal fun registerGrowthBook(growthBook: MultiplatformGrowthBook, module: Module) {
    module.single<MultiplatformGrowthBook> { provideGrowthBook(growthBook = growthBook) }
    // Four dependencies are resolved by parameter type plus a postHog argument, which the PostHog
    // module's single must provide, or resolution fails on first request.
    module.single<BetaMembership> { BetaMembershipImpl(get(), get(), get(), get(), postHog = get()) }
    // book uses the captured growthBook directly rather than get(), so the provider holds exactly
    // the instance passed to makeGrowthBookModule; membership comes from the single above.
    module.single<FeatureFlagProvider> { GrowthBookFeatureFlagProvider(membership = get(), book = growthBook) }
}

private fun registerImageLoader(imageLoader: ImageLoader, module: Module) {
    module.single<ImageLoader> { provideImageLoader(imageLoader = imageLoader) }
}

private fun registerPostHog(postHog: MultiplatformPostHog, module: Module) {
    module.single<MultiplatformPostHog> { providePostHog(postHog = postHog) }
}

fun registerAppDefinitions(module: Module) {
    // Each get() resolves by the type of the constructor parameter in that position, so the number
    // of get() calls must match the constructor's parameters.
    module.single<GuestLoginService> {
        GuestLoginServiceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.single<EmailLoginService> {
        EmailLoginServiceImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.single<SocialLoginService> {
        SocialLoginServiceImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.single<GroundWidgetRepository> {
        GroundWidgetRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.single<LogoutService> {
        LogoutServiceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.single<DeepLinkLauncher> {
        DeepLinkLauncher(get())
    }
}

/**
 * These provide functions return their argument unchanged; they give each single definition a
 * named call that yields the externally built instance.
 */
fun provideContext(context: Context): Context = context

fun provideGrowthBook(growthBook: MultiplatformGrowthBook): MultiplatformGrowthBook = growthBook

fun provideImageLoader(imageLoader: ImageLoader): ImageLoader = imageLoader

fun providePostHog(postHog: MultiplatformPostHog): MultiplatformPostHog = postHog
