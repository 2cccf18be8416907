/*
 * Serializable response that holds a single WebEntity in shareInfo, which is package-private but
 * has a public getter and setter.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

public class ShareInfoRespone implements Serializable {
    WebEntity shareInfo;

    public WebEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(WebEntity shareInfo) {
        this.shareInfo = shareInfo;
    }
}
