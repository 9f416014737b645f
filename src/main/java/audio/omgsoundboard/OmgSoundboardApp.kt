package audio.omgsoundboard

/** The application; its Hilt_ base builds the Dagger graph that every screen and the widget use. */
class OmgSoundboardApp : Hilt_OmgSoundboardApp()
