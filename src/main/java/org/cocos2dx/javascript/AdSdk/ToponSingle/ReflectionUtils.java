package org.cocos2dx.javascript.AdSdk.ToponSingle;

import java.lang.reflect.InvocationTargetException;

/**
 * Native helpers that read and write non-public fields and call non-public methods; a failed
 * lookup surfaces as one of the declared checked exceptions.
 */
public class ReflectionUtils {
    public static String TAG = "QMOSDK::ReflectionUtils";

    public native static Object getPrivateField(Object object, String field_name) throws NoSuchFieldException, IllegalAccessException;

    public native static Object getPrivateField(Object object, Class<?> clazz, String field_name) throws NoSuchFieldException, IllegalAccessException;

    public native static Object getStaticPrivateField(Class<?> clazz, String field_name) throws NoSuchFieldException, IllegalAccessException;
    public native static Object newObj(String clsName, Object... params);
    public native static Object invokePrivateMethod(Object object,
                                                    String methodName, Class[] parameterTypes, Object... params) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException;
    public native static void setPrivateField(Object object, String field_name, Object o) throws NoSuchFieldException, IllegalAccessException;
}
