/*
 * Holds a friend list result: the RETCODE and RETMSG status pair and a list of USERSBean entries.
 * Each entry holds one user's tags, id, head image URL, nickname, invest type, signature and
 * FOCUSED value. The outer object holds the list reference, and each entry is a separate static
 * nested bean.
 */
package com.dalmero.entity;

import java.util.List;

public class MyFriendEntity0 {



    private String RETCODE;
    private String RETMSG;
    /**
     * This stays null until setUSERS runs, and getUSERS hands back this same list, not a copy.
     */
    private List<USERSBean> USERS;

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

    public List<USERSBean> getUSERS() {
        return USERS;
    }

    public void setUSERS(List<USERSBean> USERS) {
        this.USERS = USERS;
    }

    /**
     * Because the class is static, USERSBean instances need no enclosing MyFriendEntity0 and can
     * be built on their own with new MyFriendEntity0.USERSBean().
     */
    public static class USERSBean {

        private String TAGS;
        /**
         * USERID is a primitive int, so an entry never has a null id, and an unset one reads 0.
         */
        private int USERID;
        private String HEADURL;
        private String NICKNAME;
        private String INVESTTYPE;
        private String SIGNATURE;
        /**
         * FOCUSED is free text, not a boolean, so any check on it must compare strings.
         */
        private String FOCUSED;

        public String getTAGS() {
            return TAGS;
        }

        public void setTAGS(String TAGS) {
            this.TAGS = TAGS;
        }

        public int getUSERID() {
            return USERID;
        }

        public void setUSERID(int USERID) {
            this.USERID = USERID;
        }

        public String getHEADURL() {
            return HEADURL;
        }

        public void setHEADURL(String HEADURL) {
            this.HEADURL = HEADURL;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }

        public String getINVESTTYPE() {
            return INVESTTYPE;
        }

        public void setINVESTTYPE(String INVESTTYPE) {
            this.INVESTTYPE = INVESTTYPE;
        }

        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }

        public String getFOCUSED() {
            return FOCUSED;
        }

        public void setFOCUSED(String FOCUSED) {
            this.FOCUSED = FOCUSED;
        }
    }
}
