/*
 * Hides from Rhino scripts any Java class whose full name starts with one of the prefixes in
 * SandboxConstants.blackoutNames. Every other class stays visible.
 */
package dev.imaster.pesdk.security;

import org.mozilla.javascript.ClassShutter;

public class SandboxClassShutter implements ClassShutter {
    @Override
    public boolean visibleToScripts(String fullClassName) {
        boolean result = true;
        for (String name : SandboxConstants.blackoutNames) {
            if (fullClassName.startsWith(name)) {
                result = false;
                break;
            }
        }
        return result;
    }
}
