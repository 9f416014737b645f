/*
 * Creates SharedPrefRepositoryImpl objects. On each get it takes a Context from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package audio.omgsoundboard.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPrefRepositoryImpl_Factory implements Factory<SharedPrefRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private SharedPrefRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Unlike the module-method factories, this path has no null check, since a constructor cannot
   * return null.
   */
  public static SharedPrefRepositoryImpl newInstance(Context context) {
    return new SharedPrefRepositoryImpl(context);
  }
}
