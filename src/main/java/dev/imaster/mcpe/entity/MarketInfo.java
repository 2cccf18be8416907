/*
 * Serializable pair of an app package name and its app-market URL, with plain getters and setters
 * and no checks on either value.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * 应用市场信息
 */
public class MarketInfo implements Serializable {

    private String packageName;
    private String marketUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

}
