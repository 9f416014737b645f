package audio.omgsoundboard.sync_manager;

public final class R {
    private R() {}
}
