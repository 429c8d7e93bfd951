/*
 * Writes an application record into an ObjectEncoderContext as seven named fields. The shared
 * INSTANCE and the static descriptors are built once, so every encode call reuses the same
 * FieldDescriptor objects. encode passes each field of the record to objectEncoderContext.add in a
 * fixed order.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class ApplicationEncoder implements ObjectEncoder {
    public static final ApplicationEncoder INSTANCE = new ApplicationEncoder();
    public static final FieldDescriptor executionDescriptor = FieldDescriptor.of("execution");
    public static final FieldDescriptor customAttributesDescriptor = FieldDescriptor.of("customAttributes");
    public static final FieldDescriptor internalKeysDescriptor = FieldDescriptor.of("internalKeys");
    public static final FieldDescriptor backgroundDescriptor = FieldDescriptor.of("background");
    public static final FieldDescriptor currentProcessDetailsDescriptor = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor appProcessDetailsDescriptor = FieldDescriptor.of("appProcessDetails");
    public static final FieldDescriptor uiOrientationDescriptor = FieldDescriptor.of("uiOrientation");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be an ApplicationData, reached through a cast to SessionEvent;
        // any other type throws ClassCastException before anything is added to the context.
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ApplicationData applicationData = (ApplicationData) sessionEvent;
        // Fields are added in the same order as the descriptors are declared above.
        objectEncoderContext.add(executionDescriptor, applicationData.execution);
        List customAttributes = applicationData.customAttributes;
        objectEncoderContext.add(customAttributesDescriptor, customAttributes);
        objectEncoderContext.add(internalKeysDescriptor, applicationData.internalKeys);
        objectEncoderContext.add(backgroundDescriptor, applicationData.background);
        objectEncoderContext.add(currentProcessDetailsDescriptor, applicationData.currentProcessDetails);
        objectEncoderContext.add(appProcessDetailsDescriptor, applicationData.appProcessDetails);
        objectEncoderContext.add(uiOrientationDescriptor, applicationData.uiOrientation);
    }
}
