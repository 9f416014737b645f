package audio.omgsoundboard;

/**
 * Empty marker class for the Hilt component tree.
 */
public final class OmgSoundboardApp_ComponentTreeDeps {
}
