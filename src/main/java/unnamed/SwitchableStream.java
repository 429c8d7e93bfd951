/*
 * Passes true to BaseDelegate, then applies the given settings through configure during
 * construction.
 */
package unnamed;

public final class SwitchableStream extends BaseDelegate implements Handler2 {

    public SwitchableStream(final ConfigHolder serverSettings) {
        super(true);
        
        configure(serverSettings);
    }

}
