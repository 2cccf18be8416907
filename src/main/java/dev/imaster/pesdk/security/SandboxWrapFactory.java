/*
 * When Rhino wraps a Java object for script code, returns null instead of a wrapper if the
 * object's runtime class name starts with a blackout prefix. Otherwise it wraps the object in
 * SandboxNativeJavaObject.
 */
package dev.imaster.pesdk.security;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.WrapFactory;

public class SandboxWrapFactory extends WrapFactory {
    @Override
    public Scriptable wrapAsJavaObject(Context cx, Scriptable scope, Object javaObject, Class staticType) {
        String canonicalName = null;
        if (javaObject != null) {
            canonicalName = javaObject.getClass().getCanonicalName();
        }
        // Null objects, and classes with no canonical name such as anonymous or local classes,
        // skip the prefix check and are wrapped. The check uses the runtime class, not staticType.
        if (canonicalName != null) {
            for (String name : SandboxConstants.blackoutNames) {
                if (canonicalName.startsWith(name)) {
                    return null;
                }
            }
        }
        return new SandboxNativeJavaObject(scope, javaObject, staticType);
    }
}
