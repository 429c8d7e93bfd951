/*
 * Wraps an Android Context to reach its PackageManager, the shared ServiceContainer registry and
 * instant-app checks, and builds a ContextLoader whose variant follows mode. It also loads a
 * GlideModule by class name through reflection, turning lookup and construction failures into
 * unchecked exceptions. The one-argument constructor checks the context and fixes mode at 6, so
 * createLoader takes its default branch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

public final class ContextComponentFactory implements LoaderFactory {
	public final Context context;
	/**
	 * Picks the ContextLoader variant in createLoader: 0 and 1 pass through, and any other value
	 * gives variant 2.
	 */
	public final int mode;

	public ContextComponentFactory(Context context) {
		this.mode = 6;
		Checks.checkNotNull(context);
		this.context = context;
	}

	public static void throwInstantiationFailure(Class<?> clazz, ReflectiveOperationException e) {
		throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
	}

	/**
	 * The class needs a no-arg constructor. A missing class gives IllegalArgumentException, and
	 * any reflective construction failure gives a RuntimeException through
	 * throwInstantiationFailure.
	 */
	public static GlideModule loadModuleByName(String glideModuleClassName) {
		Object module = null;
		Class<?> glideModuleClass;
		try {
			glideModuleClass = Class.forName(glideModuleClassName);
			module = glideModuleClass;
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
		}
		try {
			Object current = (Object) glideModuleClass.getDeclaredConstructor().newInstance();
			module = current;
		} catch (InstantiationException e) {
			throwInstantiationFailure(glideModuleClass, e);
		} catch (IllegalAccessException e) {
			throwInstantiationFailure(glideModuleClass, e);
		} catch (NoSuchMethodException e) {
			throwInstantiationFailure(glideModuleClass, e);
		} catch (InvocationTargetException e) {
			throwInstantiationFailure(glideModuleClass, e);
		}
		// Construction failures have already thrown, so module is the new object here, and one of
		// another type is rejected with its value in the message.
		if (!(module instanceof GlideModule)) {
			throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
		}
		return (GlideModule) module;
	}

	public final ApplicationInfo getApplicationInfo2(int flags, String str) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(str, flags);
	}

	public final ComponentRegistry getRegistry() {
		// ensureInitialized runs on every call before the registry is handed out.
		ComponentRegistry registry = ServiceContainer.getInstance(context, null, null).registry;
		ServiceContainer.ensureInitialized(registry);
		return registry;
	}

	public final boolean isCallerInstantApp() {

		// A call from this process's own uid is judged by the app's own context. For other callers
		// the uid is mapped to a package name, and an unknown uid or a platform without
		// instant-app support yields false.
		if (Binder.getCallingUid() == android.os.Process.myUid()) {
			return AppEnvironment.isInstantApp(context);
		} else if (AppEnvironment.supportsInstantApps()) {
			String packageNameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());

			if (packageNameForUid != null) {
				return context.getPackageManager().isInstantApp(packageNameForUid);
			}
		}
		return false;
	}

	@Override
	public final Loader createLoader(LoaderRegistry loaderRegistry) {
		final Loader loader;
		switch (mode) {
		case 0:
			loader = new ContextLoader(context, 0);
			break;
		case 1:
			loader = new ContextLoader(context, 1);
			break;
		default:
			loader = new ContextLoader(context, 2);
			break;
		}
		return loader;
	}

	public final PackageInfo getPackageInfo2(int flags, String str) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(str, flags);
	}

	/**
	 * Takes mode as given and, unlike the one-argument constructor, does not check the context.
	 */
	public ContextComponentFactory(Context context, int mode) {
		this.mode = mode;
		this.context = context;
	}
}
