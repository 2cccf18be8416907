/*
 * Holds a parsed shop answer, read through getters only: the status code, a message, and a result
 * whose resourceList carries the McResources to show.
 */
package dev.imaster.mcpe.mcfloat.model;

import dev.imaster.mcpe.persistence.model.McResources;

import java.util.List;

/**
 * Answer of the float-window shop lists: {"code":200,"msg":"","result":{"resourceList":[...]}}.
 */
public class FloatShopResponse {

    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<McResources> resourceList;

        public List<McResources> getResourceList() {
            return resourceList;
        }
    }
}
