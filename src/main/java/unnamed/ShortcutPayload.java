package unnamed;

/**
 * Payload of the pin-a-shortcut task (DispatchTask 19). The shortcut itself is built from
 * FullMovie's current post; this only names the request.
 */
public final class ShortcutPayload {
    public final int kind;

    public ShortcutPayload(int kind) {
        this.kind = kind;
    }
}
