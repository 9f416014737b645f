/*
 * Registers SoundsViewModel with Hilt's view-model map. KeyModule places the class in the key set
 * of injectable view models, and BindsModule maps the same class key to the SoundsViewModel that
 * Dagger builds, typed as ViewModel.
 */
package audio.omgsoundboard.presentation.ui.sounds;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SoundsViewModel_HiltModules {
  private SoundsViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SoundsViewModel.class)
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
    @LazyClassKey(SoundsViewModel.class)
    public abstract ViewModel binds(SoundsViewModel vm);
  }
}
