/*
 * Connects SoundWidgetConfigureActivity to Hilt's activity component. Registering inject() as a
 * context-available listener means ComponentActivity injects the activity during its own onCreate,
 * before the body after super.onCreate runs. One component manager, created lazily under a lock,
 * backs generatedComponent and inject. It also supplies the SavedStateHandleHolder that onCreate
 * fills with default creation extras and onDestroy clears.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt would generate for SoundWidgetConfigureActivity: injects it from the activity
 * component once a context is available and gives hiltViewModel() Hilt's ViewModel factory.
 */
public abstract class Hilt_SoundWidgetConfigureActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Read without the lock in componentManager(); volatile makes sure such a read sees a manager
   * that is fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SoundWidgetConfigureActivity() {
    super();
    // ComponentActivity dispatches this listener from its onCreate, so the activity is injected
    // without an explicit call.
    addOnContextAvailableListener(context -> inject());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only fetched when the application owns a generated component; otherwise it
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null here means onCreate never fetched a holder, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Two null checks: the first avoids locking on every call, and the second, under the lock,
    // keeps a racing thread from creating another manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Guards against a second listener dispatch or a direct call injecting the activity twice.
    if (!injected) {
      injected = true;
      ((SoundWidgetConfigureActivity_GeneratedInjector) generatedComponent()).injectSoundWidgetConfigureActivity(UnsafeCasts.<SoundWidgetConfigureActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory creates @HiltViewModel types from this activity's component and passes any
    // other ViewModel to the platform's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
