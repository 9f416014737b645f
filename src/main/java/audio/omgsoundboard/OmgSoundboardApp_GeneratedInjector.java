/*
 * Declares a single method that accepts the OmgSoundboardApp instance to inject.
 */
package audio.omgsoundboard;

public interface OmgSoundboardApp_GeneratedInjector {
  void injectOmgSoundboardApp(OmgSoundboardApp omgSoundboardApp);
}
