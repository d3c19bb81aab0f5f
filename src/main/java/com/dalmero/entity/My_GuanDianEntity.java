/*
 * Holds a list result: the RETCODE and RETMSG status pair plus LISTS, whose LISTSBean entries each
 * carry user fields, SHOWTIME, CONTENT, three counts, flags, STATUS, REASON, a TAG list and an
 * IMAGELIST list. The beans nest three levels deep, from the outer object to each LISTSBean and
 * then to TAGBean and IMAGELISTBean. Each level only stores and returns references through plain
 * accessors. Nothing is checked, so any list may be null and any count may be negative.
 */
package com.dalmero.entity;

import java.util.List;

public class My_GuanDianEntity {



    private String RETCODE;
    private String RETMSG;
    /**
     * LISTS stays null until setLISTS is called, and getLISTS returns that same list, so every
     * holder of it sees the others' edits.
     */
    private List<LISTSBean> LISTS;

    public String getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(String RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getRETMSG() {
        return RETMSG;
    }

    public void setRETMSG(String RETMSG) {
        this.RETMSG = RETMSG;
    }

    public List<LISTSBean> getLISTS() {
        return LISTS;
    }

    public void setLISTS(List<LISTSBean> LISTS) {
        this.LISTS = LISTS;
    }

    /**
     * Because the class is static and nested, an entry can be created as new
     * My_GuanDianEntity.LISTSBean() without an outer instance.
     */
    public static class LISTSBean {

        /**
         * SHOWINVESTID and USERID are ints, so an unset one reads 0, and an id above 2147483647
         * cannot be held.
         */
        private int SHOWINVESTID;
        private int USERID;
        private String USERNAME;
        private String USERIMAGE;
        private String USERLEV;
        private String SHOWTIME;
        private String CONTENT;
        /**
         * ZHANNUMS, COMMENTNUMS and ANWEINUMS default to 0 when unset and are each set on their
         * own; nothing here ties ZHANNUMS to ZHANFLAG or ANWEINUMS to ANWEIFLAG.
         */
        private int ZHANNUMS;
        private int COMMENTNUMS;
        private int ANWEINUMS;
        /**
         * The two flags, HOTFLAG and STATUS are free strings, so tests against them compare text,
         * and nothing limits their values.
         */
        private String ZHANFLAG;
        private String ANWEIFLAG;
        private String HOTFLAG;
        private String STATUS;
        private String REASON;
        /**
         * TAG and IMAGELIST are independent lists; either may be null or empty, and their getters
         * return the stored list itself.
         */
        private List<TAGBean> TAG;
        private List<IMAGELISTBean> IMAGELIST;

        public int getSHOWINVESTID() {
            return SHOWINVESTID;
        }

        public void setSHOWINVESTID(int SHOWINVESTID) {
            this.SHOWINVESTID = SHOWINVESTID;
        }

        public int getUSERID() {
            return USERID;
        }

        public void setUSERID(int USERID) {
            this.USERID = USERID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getUSERIMAGE() {
            return USERIMAGE;
        }

        public void setUSERIMAGE(String USERIMAGE) {
            this.USERIMAGE = USERIMAGE;
        }

        public String getUSERLEV() {
            return USERLEV;
        }

        public void setUSERLEV(String USERLEV) {
            this.USERLEV = USERLEV;
        }

        public String getSHOWTIME() {
            return SHOWTIME;
        }

        public void setSHOWTIME(String SHOWTIME) {
            this.SHOWTIME = SHOWTIME;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public int getZHANNUMS() {
            return ZHANNUMS;
        }

        public void setZHANNUMS(int ZHANNUMS) {
            this.ZHANNUMS = ZHANNUMS;
        }

        public int getCOMMENTNUMS() {
            return COMMENTNUMS;
        }

        public void setCOMMENTNUMS(int COMMENTNUMS) {
            this.COMMENTNUMS = COMMENTNUMS;
        }

        public int getANWEINUMS() {
            return ANWEINUMS;
        }

        public void setANWEINUMS(int ANWEINUMS) {
            this.ANWEINUMS = ANWEINUMS;
        }

        public String getZHANFLAG() {
            return ZHANFLAG;
        }

        public void setZHANFLAG(String ZHANFLAG) {
            this.ZHANFLAG = ZHANFLAG;
        }

        public String getANWEIFLAG() {
            return ANWEIFLAG;
        }

        public void setANWEIFLAG(String ANWEIFLAG) {
            this.ANWEIFLAG = ANWEIFLAG;
        }

        public String getHOTFLAG() {
            return HOTFLAG;
        }

        public void setHOTFLAG(String HOTFLAG) {
            this.HOTFLAG = HOTFLAG;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getREASON() {
            return REASON;
        }

        public void setREASON(String REASON) {
            this.REASON = REASON;
        }

        public List<TAGBean> getTAG() {
            return TAG;
        }

        public void setTAG(List<TAGBean> TAG) {
            this.TAG = TAG;
        }

        public List<IMAGELISTBean> getIMAGELIST() {
            return IMAGELIST;
        }

        public void setIMAGELIST(List<IMAGELISTBean> IMAGELIST) {
            this.IMAGELIST = IMAGELIST;
        }

        /**
         * TAGBean pairs a TAGID with a TAGNAME, both strings with no checks on them.
         */
        public static class TAGBean {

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
        }

        /**
         * IMAGELISTBean has the same three fields as ImageListEntity but is a separate type, so
         * moving data between them needs a field-by-field copy; it is also not Serializable.
         */
        public static class IMAGELISTBean {

            private String IMAGEID;
            private String SMALLURL;
            private String SIMPLEURL;

            public String getIMAGEID() {
                return IMAGEID;
            }

            public void setIMAGEID(String IMAGEID) {
                this.IMAGEID = IMAGEID;
            }

            public String getSMALLURL() {
                return SMALLURL;
            }

            public void setSMALLURL(String SMALLURL) {
                this.SMALLURL = SMALLURL;
            }

            public String getSIMPLEURL() {
                return SIMPLEURL;
            }

            public void setSIMPLEURL(String SIMPLEURL) {
                this.SIMPLEURL = SIMPLEURL;
            }
        }
    }
}
