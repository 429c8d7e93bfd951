/*
 * Groups three untyped objects whose meaning depends on which constructor filled them; storeTo
 * then reads them back by cast.
 */
package unnamed;

public final class RequestWrapper {
    public Object first, second, third;
    /**
     * The order is reversed here: options go to first and the encoder to third.
     */
    public RequestWrapper(PayloadEncoder encoder, Object data, Options options) {
        this.third = encoder;
        this.second = data;
        this.first = options;
    }
    public RequestWrapper(RequestState first, LoadedData second, LoadCallback third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    public RequestWrapper() {
    }

    /**
     * Requires third to be a Registry, second a ResourceEncoder and first a Releasable, or the
     * casts throw; first is released even when put fails.
     */
    public final void storeTo(SignatureKey key, Options options) {
        try {
            key.getStore().put((Registry) this.third, new RequestWrapper((ResourceEncoder) this.second, (Releasable) this.first, options));
        } finally {
            ((Releasable) this.first).release();
        }
    }
}
