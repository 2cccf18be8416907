/*
 * Serializable response envelope whose result field holds one McPeServerDetail.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

public class McPeServerDetailResponse implements Serializable{
    private McPeServerDetail result;

    public McPeServerDetail getResult() {
        return result;
    }

    public void setResult(McPeServerDetail result) {
        this.result = result;
    }
}
