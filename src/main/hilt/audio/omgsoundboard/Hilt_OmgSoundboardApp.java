/*
 * Gives the application its singleton Dagger component and injects the application into it. The
 * component manager builds that component on demand through the supplier below, passing an
 * ApplicationContextModule that wraps this application. onCreate casts the component to the app's
 * injector and injects the running instance before the platform's own onCreate work runs.
 */
package audio.omgsoundboard;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt would generate for OmgSoundboardApp: it builds the Dagger component made from
 * OmgSoundboardApp_HiltComponents and injects the application in onCreate.
 */
public abstract class Hilt_OmgSoundboardApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a repeated onCreate call cannot inject a second time.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The manager calls this supplier to build the component, so every singleton binding gets
      // this application as its context.
      return audio.omgsoundboard.DaggerOmgSoundboardApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_OmgSoundboardApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((OmgSoundboardApp_GeneratedInjector) generatedComponent()).injectOmgSoundboardApp(UnsafeCasts.<OmgSoundboardApp>unsafeCast(this));
    }
    // Injection comes first, so injected fields are already set when a subclass's code after
    // super.onCreate runs.
    super.onCreate();
  }
}
