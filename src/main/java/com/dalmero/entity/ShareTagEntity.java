/*
 * Pairs a TAGID string with a TAGNAME string. With TAGID "3" and TAGNAME "x", toString gives
 * ShareTagEntity{TAGID='3', TAGNAME='x'}.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * Serializable, so it can be serialized inside ShareListEntity's TAG list.
 */
public class ShareTagEntity implements Serializable {

    private String TAGID;
    private String TAGNAME;

    public String getTAGID() {
        return TAGID;
    }

    public void setTAGID(String TAGID) {
        this.TAGID = TAGID;
    }

    public String getTAGNAME() {
        return TAGNAME;
    }

    public void setTAGNAME(String TAGNAME) {
        this.TAGNAME = TAGNAME;
    }

    @Override
    public String toString() {
        return "ShareTagEntity{" +
                "TAGID='" + TAGID + '\'' +
                ", TAGNAME='" + TAGNAME + '\'' +
                '}';
    }
}
