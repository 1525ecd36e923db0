/*
 * Bridges the module method providesSourceRemoteRepository into a Factory: the constructor or
 * create stores the module, get forwards it to the static method, and that method invokes the
 * module and null-checks what it returns.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesSourceRemoteRepositoryFactory implements Factory<SourceRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesSourceRemoteRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public SourceRemoteRepository get() {
    // Takes nothing from other providers; the module method needs no arguments.
    return providesSourceRemoteRepository(module);
  }

  public static MultiplatformModule_ProvidesSourceRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesSourceRemoteRepositoryFactory(module);
  }

  public static SourceRemoteRepository providesSourceRemoteRepository(MultiplatformModule instance) {
    // A null from the module is reported as NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesSourceRemoteRepository());
  }
}
