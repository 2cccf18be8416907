/*
 * Response model with one public boolean, result, which is read and set directly.
 */
package dev.imaster.mcpe.common.model;

public class ResultModel {

    public boolean result;
}
