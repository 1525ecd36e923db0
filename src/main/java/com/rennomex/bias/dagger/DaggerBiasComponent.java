/*
 * Assembles the bias feature's injection component on top of a CoreComponent. builder returns a
 * Builder that must receive a CoreComponent before build creates a BiasComponentImpl. That
 * component fills the environment field of both bias dialogs from the CoreComponent.
 */
package com.rennomex.bias.dagger;

import com.rennomex.bias.BiasEditDialog;
import com.rennomex.bias.BiasEditDialog_MembersInjector;
import com.rennomex.bias.SourceEditBiasDisabledDialog;
import com.rennomex.bias.SourceEditBiasDisabledDialog_MembersInjector;

import dagger.internal.Preconditions;

import vc.ucic.dagger.CoreComponent;

public final class DaggerBiasComponent {
  private DaggerBiasComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Null is rejected here, so a bad argument fails at the setter rather than later at build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public BiasComponent build() {
      // Fails if coreComponent was never set, before any component is created.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new BiasComponentImpl(coreComponent);
    }
  }

  public static final class BiasComponentImpl implements BiasComponent {
    public final CoreComponent coreComponent;

    public final BiasComponentImpl self = this;

    public BiasComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public void inject(BiasEditDialog biasEditDialog) {
      injectBiasEditDialog(biasEditDialog);
    }

    @Override
    public void inject(SourceEditBiasDisabledDialog sourceEditBiasDisabledDialog) {
      injectSourceEditBiasDisabledDialog(sourceEditBiasDisabledDialog);
    }

    public final BiasEditDialog injectBiasEditDialog(BiasEditDialog instance) {
      // The Environment is requested from coreComponent on every inject call, and a null result
      // throws instead of being stored in the dialog.
      BiasEditDialog_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    public final SourceEditBiasDisabledDialog injectSourceEditBiasDisabledDialog(
        SourceEditBiasDisabledDialog instance) {
      // Same steps as for BiasEditDialog, using this dialog's own static injector.
      SourceEditBiasDisabledDialog_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }
  }
}
