/*
 * A plain holder with public fields; code and msg are strings, and only result has accessors.
 */
package dev.imaster.mcpe.common.model.base;

/**
 * keyType 1 的原始响应: result 为加密文本
 */
public class OriginResponseModel {
    public String code;
    public String msg;
    public String result;
    public int keyType;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
