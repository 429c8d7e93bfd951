/*
 * Supplies the request handler, a new ComponentHandler wrapping the request data, and names
 * ComponentType as both request and response type.
 */
package unnamed;

import java.util.logging.Logger;

public final class ComponentFactory implements ComponentFactoryContract {
    static {
        Logger.getLogger(ComponentFactory.class.getName());
    }

    @Override
    public final Object create(RequestData requestData) {
        // A new handler is made on every call, so none is shared between requests.
        return new ComponentHandler(requestData);
    }

    @Override
    public final Class getRequestType() {
        return ComponentType.class;
    }

    @Override
    public final Class getResponseType() {
        return ComponentType.class;
    }
}
