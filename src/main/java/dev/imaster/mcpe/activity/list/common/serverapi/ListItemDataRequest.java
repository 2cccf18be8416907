/*
 * Request wrapper whose only parameter is the target url: toMap puts it under the key "url", and
 * getKeyType returns 1, where ListTypeSortRequest returns 0.
 */
package dev.imaster.mcpe.activity.list.common.serverapi;

import dev.imaster.mcpe.common.http.base.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源列表请求: url 由 Api.buildUrl 生成, 参数以 keyType 1 的密钥加密
 */
public class ListItemDataRequest extends BaseRequest {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // A null url goes into the HashMap as is, since HashMap allows null values.
        map.put("url", url);
        return map;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
