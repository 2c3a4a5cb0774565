package adinfo.parse.for_;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective access to fields and methods of the ad SDKs' objects.
 */
public class Reflection {

    /** Reads the field declared by the object's own runtime class. */
    public static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return getField(obj, obj.getClass(), name);
    }

    /** Reads the field declared by cls (a class of obj's hierarchy), whatever its access. */
    public static Object getField(Object obj, Class<?> cls, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Calls the first method named name, declared by obj's class or a superclass, that takes
     * args.length parameters.
     */
    public static Object invokeMethod(Object obj, String name, Object[] args)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(obj, args);
                }
            }
        }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }

    public static Object invoke(Object obj, String name, Object... args)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return invokeMethod(obj, name, args);
    }

    /** Calls the static method className.name(paramType); a missing class counts as a missing method. */
    public static Object invokeStatic(String className, String name, Class<?> paramType, Object arg)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoSuchMethodException) new NoSuchMethodException(className + "." + name).initCause(e);
        }
        Method method = cls.getDeclaredMethod(name, paramType);
        method.setAccessible(true);
        return method.invoke(null, arg);
    }
}
