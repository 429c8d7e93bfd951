package unnamed;

/** Told whether a settings load succeeded. */
public interface Listener {
    void onChanged(boolean enabled);
}
