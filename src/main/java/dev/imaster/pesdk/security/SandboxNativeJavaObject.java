/*
 * Rhino wrapper that answers a lookup of the name getClass with NOT_FOUND and passes every other
 * name to NativeJavaObject.
 */
package dev.imaster.pesdk.security;

import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;

/**
 * 沙箱中的 Java 对象包装: 不给脚本 getClass, 脚本因此拿不到 Class 对象去做反射.
 */
public class SandboxNativeJavaObject extends NativeJavaObject {

    public SandboxNativeJavaObject(Scriptable scope, Object javaObject, Class<?> staticType) {
        super(scope, javaObject, staticType);
    }

    @Override
    public Object get(String name, Scriptable start) {
        // Only this exact, case-sensitive name is blocked; all other members resolve normally.
        if ("getClass".equals(name)) {
            return NOT_FOUND;
        }
        return super.get(name, start);
    }
}
