package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * The state the server reports for an online game server: players online and whether it runs.
 */
public class McPeServerStatus implements Serializable {
    private Integer serverId;
    private Integer onlineNum;
    private Integer status;

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public Integer getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
