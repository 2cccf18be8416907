/*
 * Holds one public String, token, which is filled and read by field access.
 */
package dev.imaster.mcpe.common.model;

public class TokenModel {
    public String token;
}
