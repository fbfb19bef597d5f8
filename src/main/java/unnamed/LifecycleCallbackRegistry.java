/*
 * Decides for each observer class whether lifecycle callbacks reach it reflectively (type 1) or
 * through generated adapter constructors (type 2), caching the answer in two static maps shared by
 * every call. A class first gets its own generated "_LifecycleAdapter" class if one loads;
 * otherwise annotated methods found via CallbackInfoCache keep it reflective. A class with neither
 * inherits from its observer superclass and interfaces: one reflective supertype makes it
 * reflective, else their adapter constructors are gathered for it. createAdapter later
 * instantiates a stored constructor around an observer.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LifecycleCallbackRegistry {
    /**
     * Class to resolved type, 1 or 2; filled once per class and read first on every lookup.
     */
    public static final HashMap callbackTypes = new HashMap<>();
    /**
     * Class to the list of adapter constructors, present only for type 2 classes.
     */
    public static final HashMap adapterConstructors = new HashMap<>();

    /**
     * Reflective failures, including an exception thrown inside the adapter constructor, are
     * rethrown wrapped in RuntimeException.
     */
    public static Object createAdapter(Constructor constructor, LifecycleObserver observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // 1: reflective callbacks, 2: generated adapters.
    public static int resolveCallbackType(Class cls) {
        HashMap callbackTypes = LifecycleCallbackRegistry.callbackTypes;
        Integer cached = (Integer) callbackTypes.get(cls);
        if (cached != null) {
            return cached;
        }
        String canonicalName = cls.getCanonicalName();
        int type = 1;
        // A null canonical name, as for anonymous or local classes, skips every lookup and caches
        // type 1.
        if (canonicalName != null) {
            List list = null;
            AccessibleObject declaredConstructor;
            try {
                Package pkg = cls.getPackage();
                String className = cls.getCanonicalName();
                String packageName;
                if (pkg != null) {
                    packageName = pkg.getName();
                } else {
                    packageName = "";
                }
                // Strips the package prefix and its dot: for com.x.Outer.Inner the relative name
                // is Outer.Inner, looked up as com.x.Outer_Inner_LifecycleAdapter. A class in the
                // default package keeps its full name.
                if (packageName.length() != 0) {
                    className = className.substring(packageName.length() + 1);
                }
                String adapterName = StringUtils2.replace(className, ".", "_").concat("_LifecycleAdapter");
                declaredConstructor = Class.forName(packageName.length() != 0 ? packageName + "." + adapterName : adapterName)
                        .getDeclaredConstructor(cls);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                declaredConstructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            HashMap adapterConstructors = LifecycleCallbackRegistry.adapterConstructors;
            if (declaredConstructor != null) {
                adapterConstructors.put(cls, CollectionsKt.listOf(declaredConstructor));
                type = 2;
            } else {
                CallbackInfoCache callbackInfoCache = CallbackInfoCache.INSTANCE;
                HashMap hasLifecycleMethods = callbackInfoCache.hasLifecycleMethods;
                Boolean known = (Boolean) hasLifecycleMethods.get(cls);
                boolean hasMethods;
                // The method scan runs once per class; a false result is recorded here, while a
                // true one goes through createInfo.
                if (known == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    int length = declaredMethods.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            hasLifecycleMethods.put(cls, Boolean.FALSE);
                            hasMethods = false;
                            break;
                        }
                        if (declaredMethods[index].getAnnotation(OnLifecycleEvent.class) != null) {
                            callbackInfoCache.createInfo(cls, declaredMethods);
                            hasMethods = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    hasMethods = known;
                }
                // A class with its own annotated methods stays type 1; otherwise its observer
                // supertypes decide.
                if (!hasMethods) {
                    Class superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // The recursive call resolves and caches the superclass first; if that one
                        // is reflective, this class is cached as reflective without building a
                        // list.
                        if (resolveCallbackType(superclass) == 1) {
                            callbackTypes.put(cls, type);
                            return type;
                        }
                        Object constructors = adapterConstructors.get(superclass);
                        // A copy of the superclass's adapter constructors starts this class's
                        // list, so later additions leave the superclass's entry unchanged.
                        list = new ArrayList<>((Collection) constructors);
                    }
                    Class[] interfaces = cls.getInterfaces();
                    for (Class iface : interfaces) {
                        if (iface != null && LifecycleObserver.class.isAssignableFrom(iface)) {
                            if (resolveCallbackType(iface) == 1) {
                                callbackTypes.put(cls, type);
                                return type;
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            Object constructors = adapterConstructors.get(iface);
                            // Each observer interface's constructors are appended after the
                            // superclass's.
                            list.addAll((Collection) constructors);
                        }
                    }
                    // A class with no observer supertypes keeps type 1.
                    if (list != null) {
                        adapterConstructors.put(cls, list);
                        type = 2;
                    }
                }
            }
        }
        callbackTypes.put(cls, type);
        return type;
    }
}
