/*
 * Ties each resource base type to its baseTypeId number, read through getCode; Texture, for
 * example, gives 4.
 */
package dev.imaster.mcpe.enums;

/**
 * 资源基础类型 (baseTypeId)
 */
public enum McContributeTypeEnums {
    Map(1), Skin(2), Texture(4), Js(6), Addon(16);

    private final int code;

    McContributeTypeEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
