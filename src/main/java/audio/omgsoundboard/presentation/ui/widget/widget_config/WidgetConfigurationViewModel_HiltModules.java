/*
 * Adds WidgetConfigurationViewModel to Hilt's view-model registry. KeyModule records its class in
 * the key set of injectable view models by returning true, and BindsModule binds the same class
 * key to the Dagger-built WidgetConfigurationViewModel, exposed as a plain ViewModel.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WidgetConfigurationViewModel_HiltModules {
  private WidgetConfigurationViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(WidgetConfigurationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(WidgetConfigurationViewModel.class)
    public abstract ViewModel binds(WidgetConfigurationViewModel vm);
  }
}
