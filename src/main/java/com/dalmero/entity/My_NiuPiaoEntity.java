/*
 * Holds one response as a code, a message and a list of LISTSBean entries, each a flat record of
 * text and int values with an optional list of IMAGELISTBean records. Values enter only through
 * setters and leave through getters, with no constructor, parsing, validation or cross-field
 * check. Getters return the stored objects themselves, lists included, so a caller that edits a
 * returned list changes the entity too. Neither this class nor its nested classes implement
 * Serializable, so ObjectOutputStream rejects them with NotSerializableException.
 */
package com.dalmero.entity;

import java.util.List;

public class My_NiuPiaoEntity {

    private String RETCODE;
    private String RETMSG;
    /**
     * Null until setLISTS runs, so readers must check for null before iterating; an empty list and
     * a missing one are different states here.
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
     * Static, so entries exist without a parent object and hold no hidden reference to one. It is
     * a different type from OrderListEntity.LISTSBean despite the same simple name, so imports
     * must pick the right one.
     */
    public static class LISTSBean {

        private String SHOWTIME;
        /**
         * RECOMMENDID and USERID are ints, so an unset value reads as 0 and cannot be told from an
         * ID of 0. MARKETID and INVESTID are text, compared with equals rather than ==.
         */
        private int RECOMMENDID;
        private String INVESTTYPE;
        private String MARKETID;
        private String INVESTID;
        private String INVESTNAME;
        private String TIMETYPE;
        private String LEFTTAG;
        private String LEFTCONTENT;
        private String MINTAG;
        private String MINCONTENT;
        private String RIGHTTAG;
        private String RIGHTCONTENT;
        /**
         * Counts here are text: Integer.parseInt("12") gives 12, but null or blank text throws
         * NumberFormatException, so parse with a guard.
         */
        private String COMMENTNUMS;
        /**
         * Flags are plain strings, not booleans, and nothing here limits their values, so tests
         * must use equals on the exact text and treat null as a separate case.
         */
        private String ZHANFLAG;
        private String HOTFLAG;
        private String RESULT;
        private String STATUS;
        private String REASON;
        private String TAG;
        private String CONTENT;
        private int USERID;

        public int getRECOMMENDID() {
            return RECOMMENDID;
        }

        public void setRECOMMENDID(int RECOMMENDID) {
            this.RECOMMENDID = RECOMMENDID;
        }

        private String USERNAME;
        private String USERIMAGE;
        private String WINRATE;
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

        public String getWINRATE() {
            return WINRATE;
        }

        public void setWINRATE(String WINRATE) {
            this.WINRATE = WINRATE;
        }

        public String getSHOWTIME() {
            return SHOWTIME;
        }

        public void setSHOWTIME(String SHOWTIME) {
            this.SHOWTIME = SHOWTIME;
        }

        public String getINVESTTYPE() {
            return INVESTTYPE;
        }

        public void setINVESTTYPE(String INVESTTYPE) {
            this.INVESTTYPE = INVESTTYPE;
        }

        public String getMARKETID() {
            return MARKETID;
        }

        public void setMARKETID(String MARKETID) {
            this.MARKETID = MARKETID;
        }

        public String getINVESTID() {
            return INVESTID;
        }

        public void setINVESTID(String INVESTID) {
            this.INVESTID = INVESTID;
        }

        public String getINVESTNAME() {
            return INVESTNAME;
        }

        public void setINVESTNAME(String INVESTNAME) {
            this.INVESTNAME = INVESTNAME;
        }

        public String getTIMETYPE() {
            return TIMETYPE;
        }

        public void setTIMETYPE(String TIMETYPE) {
            this.TIMETYPE = TIMETYPE;
        }

        public String getLEFTTAG() {
            return LEFTTAG;
        }

        public void setLEFTTAG(String LEFTTAG) {
            this.LEFTTAG = LEFTTAG;
        }

        public String getLEFTCONTENT() {
            return LEFTCONTENT;
        }

        public void setLEFTCONTENT(String LEFTCONTENT) {
            this.LEFTCONTENT = LEFTCONTENT;
        }

        public String getMINTAG() {
            return MINTAG;
        }

        public void setMINTAG(String MINTAG) {
            this.MINTAG = MINTAG;
        }

        public String getMINCONTENT() {
            return MINCONTENT;
        }

        public void setMINCONTENT(String MINCONTENT) {
            this.MINCONTENT = MINCONTENT;
        }

        public String getRIGHTTAG() {
            return RIGHTTAG;
        }

        public void setRIGHTTAG(String RIGHTTAG) {
            this.RIGHTTAG = RIGHTTAG;
        }

        public String getRIGHTCONTENT() {
            return RIGHTCONTENT;
        }

        public void setRIGHTCONTENT(String RIGHTCONTENT) {
            this.RIGHTCONTENT = RIGHTCONTENT;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        private String ZHANNUMS;

        public String getZHANNUMS() {
            return ZHANNUMS;
        }

        public void setZHANNUMS(String ZHANNUMS) {
            this.ZHANNUMS = ZHANNUMS;
        }

        public String getCOMMENTNUMS() {
            return COMMENTNUMS;
        }

        public void setCOMMENTNUMS(String COMMENTNUMS) {
            this.COMMENTNUMS = COMMENTNUMS;
        }

        public String getZHANFLAG() {
            return ZHANFLAG;
        }

        public void setZHANFLAG(String ZHANFLAG) {
            this.ZHANFLAG = ZHANFLAG;
        }

        public String getHOTFLAG() {
            return HOTFLAG;
        }

        public void setHOTFLAG(String HOTFLAG) {
            this.HOTFLAG = HOTFLAG;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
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

        /**
         * Null until setIMAGELIST runs. An entry with no images may carry null or an empty list,
         * and both must be handled before indexing, since get(0) on an empty list throws
         * IndexOutOfBoundsException.
         */
        private List<IMAGELISTBean> IMAGELIST;

        public List<IMAGELISTBean> getIMAGELIST() {
            return IMAGELIST;
        }

        public void setIMAGELIST(List<IMAGELISTBean> IMAGELIST) {
            this.IMAGELIST = IMAGELIST;
        }

        /**
         * Static and nested inside LISTSBean, so outside code names it
         * My_NiuPiaoEntity.LISTSBean.IMAGELISTBean and can create it without any outer instance;
         * its three text fields are stored exactly as given, with no URL format check.
         */
        public static class IMAGELISTBean {

            private String IMAGEID;
            private String SMALLURL;
            /**
             * SMALLURL and SIMPLEURL are independent, so setting one never fills the other, and a
             * reader that falls back between them must do so itself.
             */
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
