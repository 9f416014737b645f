/*
 * Registers MainViewModel with Hilt's view-model maps under a lazy class key. BindsModule maps
 * that key to the MainViewModel instance typed as a ViewModel, and KeyModule adds the same key to
 * the key set.
 */
package audio.omgsoundboard.presentation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
