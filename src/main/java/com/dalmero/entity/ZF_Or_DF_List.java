/*
 * Holds a response with RETCODE, RETMSG and two row lists, ZFLIST of ZFLISTBean and DFLIST of
 * DFLISTBean, whose row classes declare the same six fields. Accessors only assign or return
 * fields, so lists are shared by reference and start as null. Unlike the other entities in this
 * package, neither this class nor its nested beans implements Serializable, so passing an instance
 * to ObjectOutputStream throws NotSerializableException.
 */
package com.dalmero.entity;

import java.util.List;

public class ZF_Or_DF_List {

    private String RETCODE;
    private String RETMSG;
    private List<ZFLISTBean> ZFLIST;
    private List<DFLISTBean> DFLIST;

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

    public List<ZFLISTBean> getZFLIST() {
        return ZFLIST;
    }

    public void setZFLIST(List<ZFLISTBean> ZFLIST) {
        this.ZFLIST = ZFLIST;
    }

    public List<DFLISTBean> getDFLIST() {
        return DFLIST;
    }

    public void setDFLIST(List<DFLISTBean> DFLIST) {
        this.DFLIST = DFLIST;
    }

    /**
     * ZFLISTBean and DFLISTBean have identical members but are unrelated types, so a row of one
     * cannot go into the other's list without copying each field.
     */
    public static class ZFLISTBean {

        private String NAME;
        private String CODE;
        private String NEWPRICE;
        /**
         * DZCOMPARE is the only numeric field and defaults to 0.0. Ordering rows by it is numeric,
         * whereas comparing DZ strings goes by character and puts "10" before "9".
         */
        private double DZCOMPARE;
        private String DZ;
        private String COLOR;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNEWPRICE() {
            return NEWPRICE;
        }

        public void setNEWPRICE(String NEWPRICE) {
            this.NEWPRICE = NEWPRICE;
        }

        public double getDZCOMPARE() {
            return DZCOMPARE;
        }

        public void setDZCOMPARE(double DZCOMPARE) {
            this.DZCOMPARE = DZCOMPARE;
        }

        public String getDZ() {
            return DZ;
        }

        public void setDZ(String DZ) {
            this.DZ = DZ;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }
    }

    public static class DFLISTBean {

        private String NAME;
        private String CODE;
        private String NEWPRICE;
        /**
         * Defaults to 0.0 when unset, so an absent value looks the same as a real zero.
         */
        private double DZCOMPARE;
        private String DZ;
        private String COLOR;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNEWPRICE() {
            return NEWPRICE;
        }

        public void setNEWPRICE(String NEWPRICE) {
            this.NEWPRICE = NEWPRICE;
        }

        public double getDZCOMPARE() {
            return DZCOMPARE;
        }

        public void setDZCOMPARE(double DZCOMPARE) {
            this.DZCOMPARE = DZCOMPARE;
        }

        public String getDZ() {
            return DZ;
        }

        public void setDZ(String DZ) {
            this.DZ = DZ;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }
    }
}
