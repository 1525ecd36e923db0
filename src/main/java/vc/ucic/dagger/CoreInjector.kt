package vc.ucic.dagger

/**
 * API to provide and access the application's DI component.
 */
interface CoreInjector {

    val coreComponent: CoreComponent
}
