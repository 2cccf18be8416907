/*
 * Request payload made of a body string and an integer keyType, stored in public fields with
 * matching getters and setters.
 */
package dev.imaster.mcpe.common.model.base;

public class ApiRequestModel {
    public String body;
    public int keyType;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }
}
