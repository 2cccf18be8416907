/*
 * Request for the resource types or attributes of one base type. It is built once through the
 * constructor and has no setters.
 */
package dev.imaster.mcpe.activity.list.common.serverapi;

import dev.imaster.mcpe.common.http.base.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源类型/属性请求
 */
public class ListTypeSortRequest extends BaseRequest {

    private int baseTypeId;
    private String url;

    public ListTypeSortRequest(int baseTypeId, String url) {
        this.baseTypeId = baseTypeId;
        this.url = url;
    }

    public int getBaseTypeId() {
        return baseTypeId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("baseTypeId", baseTypeId);
        // Only baseTypeId goes into the parameter map; the url is kept for the caller and is not
        // sent as a parameter.
        return map;
    }

    @Override
    public int getKeyType() {
        // Key type 0, unlike the 1 used by ListItemDataRequest.
        return 0;
    }
}
