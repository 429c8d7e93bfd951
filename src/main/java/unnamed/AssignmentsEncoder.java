/*
 * Serializes an assignments container as a single field, assignments, holding its list; INSTANCE
 * is the one shared encoder.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A container that is not an AssignmentList fails the cast with a ClassCastException.
        AssignmentsContainer assignmentsContainer = (AssignmentsContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        List assignments = ((AssignmentList) assignmentsContainer).assignments;
        objectEncoderContext.add(ASSIGNMENTS_KEY, assignments);
    }
}
