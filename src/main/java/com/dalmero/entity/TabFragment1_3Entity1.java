/*
 * Models one response made of a return code, a return message and three lists of quote rows, each
 * list with its own nested row type. DPLIST rows keep their change as text in DZ and DZVALUE,
 * while ZFLIST and DFLIST rows add DZCOMPARE as a double beside the text DZ. The outer class and
 * its nested classes only store and return values through getters and setters. Nothing is
 * computed, sorted or validated here, and every list is null until set.
 */
package com.dalmero.entity;

import java.util.List;

/**深港的实体类一的数据
 */

public class TabFragment1_3Entity1 {

    //返回码
    private String RETCODE;
    /**
     * RETCODE and RETMSG are plain strings; deciding whether the response succeeded is left
     * entirely to the caller.
     */
    private String RETMSG;


    /**
     * Stored by reference and may be null, so a caller has to check it before iterating.
     */
    private List<DPLISTBean> DPLIST;

    /**
     * A static nested class, so rows can be created without an outer instance; its NAME field is
     * declared at the bottom but behaves like the others.
     */
    public static class DPLISTBean {

        private String CODE;

        private String NEWPRICE;

        private String DZ;
        
        /**
         * Price and change values are held as strings; any formatting or parsing is up to the code
         * that reads them.
         */
        private String DZVALUE;

        /**
         * COLOR is whatever text was set; this class does not derive it from the sign of the
         * change.
         */
        private String COLOR;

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

        public String getDZ() {
            return DZ;
        }

        public void setDZ(String DZ) {
            this.DZ = DZ;
        }

        public String getDZVALUE() {
            return DZVALUE;
        }

        public void setDZVALUE(String DZVALUE) {
            this.DZVALUE = DZVALUE;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String NAME) {
			this.NAME = NAME;
		}

		private String NAME;
		    }

    //涨幅
    private List<ZFLISTBean> ZFLIST;

    /**
     * Same fields as DFLISTBean but a separate type, so rows cannot be moved between ZFLIST and
     * DFLIST without copying.
     */
    public static class ZFLISTBean {

        private String CODE;
        private String NEWPRICE;
        /**
         * A primitive double, so an unset value reads as 0.0 rather than null, and it can be
         * compared numerically without parsing DZ.
         */
        private double DZCOMPARE;
        private String DZ;
        private String COLOR;
        private String NAME;
        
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

    //跌幅
    private List<DFLISTBean> DFLIST;

    /**
     * Mirrors ZFLISTBean field for field.
     */
    public static class DFLISTBean {

        private String CODE;
        private String NEWPRICE;
        private double DZCOMPARE;
        private String DZ;
        private String COLOR;
        private String NAME;
        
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

    public List<DPLISTBean> getDPLIST() {
        return DPLIST;
    }

    public void setDPLIST(List<DPLISTBean> DPLIST) {
        this.DPLIST = DPLIST;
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
}
