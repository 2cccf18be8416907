/*
 * Serializable container for one nested WebDetail entry that holds an integer show value and a
 * url.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

public class DiscoverWebDetail implements Serializable {

    public WebDetail nimotv;


    public class WebDetail implements Serializable{
        public int show;
        public String url;
    }


}
