/*
 * Builds a composite message info factory from GeneratedInfoFactory.INSTANCE and, second, a
 * descriptor-based factory loaded by reflection. The static FallbackInfoFactory takes the second
 * place when that factory can't be obtained.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class SchemaFactoryHolder {
    public static final FallbackInfoFactory fallbackFactory = new FallbackInfoFactory();
    public final ClassRegistry messageInfoFactory;

    public SchemaFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassRegistry fallbackFactory;
        ClassRegistry computeFullRegistry = GeneratedInfoFactory.INSTANCE;
        try {
            // Reflection lets this run when the descriptor factory class is absent; any failure,
            // including ClassNotFoundException, falls back to the static factory.
            fallbackFactory = (ClassRegistry) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Exception e) {
            fallbackFactory = SchemaFactoryHolder.fallbackFactory;
        }
        CompositeInfoFactory compositeFactory = new CompositeInfoFactory(new ClassRegistry[]{computeFullRegistry, fallbackFactory});
        // Touches Encodings so that its static state is initialized.
        Charset charset = Encodings.CHARSET;
        this.messageInfoFactory = compositeFactory;
    }
}
