/*
 * Reflection helpers for non-public members. Field reads go through Reflection.getField with the
 * object's runtime class or a given class; newObj picks a constructor by parameter count and
 * returns null instead of throwing, while the method call and the field write search only the
 * runtime class and throw the declared checked exceptions.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import adinfo.parse.for_.Reflection;

/**
 * Helpers that read and write non-public fields and call non-public methods; a failed
 * lookup surfaces as one of the declared checked exceptions.
 */
public class ReflectionUtils {
    public static String TAG = "QMOSDK::ReflectionUtils";

    public static Object getPrivateField(Object object, String field_name) throws NoSuchFieldException, IllegalAccessException {
        // Only the runtime class is passed, so a field declared in a superclass needs the overload
        // taking a class.
        return getPrivateField(object, object.getClass(), field_name);
    }

    public static Object getPrivateField(Object object, Class<?> clazz, String field_name) throws NoSuchFieldException, IllegalAccessException {
        return Reflection.getField(object, clazz, field_name);
    }

    public static Object getStaticPrivateField(Class<?> clazz, String field_name) throws NoSuchFieldException, IllegalAccessException {
        // A null object reads the field as static.
        return getPrivateField(null, clazz, field_name);
    }
    public static Object newObj(String clsName, Object... params) {
        // The first constructor with as many parameters that accepts the values builds the object;
        // null when there is none.
        try {
            for (Constructor<?> constructor : Class.forName(clsName).getDeclaredConstructors()) {
                // Only the count is compared: with two values, constructors (int,String) and
                // (String,int) are both tried in declared order, and a type mismatch makes
                // newInstance throw IllegalArgumentException, moving on to the next. Any other
                // failure, such as the constructor itself throwing, ends the search with null.
                if (constructor.getParameterTypes().length != params.length) {
                    continue;
                }
                constructor.setAccessible(true);
                try {
                    return constructor.newInstance(params);
                } catch (IllegalArgumentException e) {
                    // not this constructor
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "newObj(error)->" + clsName + ":" + e);
        }
        return null;
    }
    public static Object invokePrivateMethod(Object object,
                                                    String methodName, Class[] parameterTypes, Object... params) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getDeclaredMethod skips inherited methods and needs the exact parameter types.
        Method method = object.getClass().getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(object, params);
    }
    public static void setPrivateField(Object object, String field_name, Object value) throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(field_name);
        field.setAccessible(true);
        field.set(object, value);
    }
}
