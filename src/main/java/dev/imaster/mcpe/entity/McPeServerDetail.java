/*
 * Serializable wrapper around a single McPeServer model, read and written through one getter and
 * setter.
 */
package dev.imaster.mcpe.entity;

import dev.imaster.mcpe.persistence.model.McPeServer;

import java.io.Serializable;

public class McPeServerDetail implements Serializable{
    private McPeServer server;

    public McPeServer getServer() {
        return server;
    }

    public void setServer(McPeServer server) {
        this.server = server;
    }
}
