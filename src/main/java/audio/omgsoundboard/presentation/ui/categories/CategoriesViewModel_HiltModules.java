/*
 * Registers CategoriesViewModel with Hilt's view-model map through two Dagger modules. KeyModule
 * adds the class to the key set that marks it as injectable, and BindsModule maps the same class
 * key to the ViewModel instance that Dagger constructs.
 */
package audio.omgsoundboard.presentation.ui.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoriesViewModel_HiltModules {
  private CategoriesViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CategoriesViewModel.class)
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
    @LazyClassKey(CategoriesViewModel.class)
    public abstract ViewModel binds(CategoriesViewModel vm);
  }
}
