/*
 * Declares the member-injection entry point that fills MainActivity's injected fields.
 */
package audio.omgsoundboard.presentation.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
