/*
 * Response of the resource type/attribute request, with a code, a message and a result. Only the
 * result has a setter, so code and msg can be filled only by code that writes the fields directly,
 * such as a deserializer.
 */
package dev.imaster.mcpe.activity.list.common.bean;

import java.io.Serializable;

/**
 * 资源类型/属性接口的返回
 */
public class ListTypeSortBean implements Serializable {

    private String code;
    private String msg;
    private ListTypeSortResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ListTypeSortResult getResult() {
        return result;
    }

    public void setResult(ListTypeSortResult result) {
        this.result = result;
    }
}
