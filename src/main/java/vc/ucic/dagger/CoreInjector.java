package vc.ucic.dagger;

/**
 * API to provide and access the application's DI component. A Java getter, so Kotlin callers may
 * read it as getCoreComponent() or as the coreComponent property.
 */
public interface CoreInjector {

    CoreComponent getCoreComponent();
}
