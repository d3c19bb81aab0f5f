/*
 * Models a response with a return code, a return message and three lists of quote rows, matching
 * TabFragment1_3Entity1 and TabFragment1_3Entity2 in layout. Its nested row classes are separate
 * types, so rows cannot be shared between these classes without copying. DPLIST rows store the
 * change only as text, while ZFLIST and DFLIST rows add DZCOMPARE as a double. Every value goes in
 * and out through getters and setters with no validation, sorting or defaults, and the lists are
 * null until set.
 */
package com.dalmero.entity;

import java.util.List;

/**深港的实体类三的数据
 */

public class TabFragment1_3Entity3 {

    //返回码
    private String RETCODE;
    /**
     * Neither status field is checked or converted here; the reader decides what counts as
     * success.
     */
    private String RETMSG;


    /**
     * May be null when never set; the getter returns the same list reference that was stored.
     */
    private List<DPLISTBean> DPLIST;

    /**
     * A static nested class usable without an outer instance; its NAME field is declared last but
     * works like the rest.
     */
    public static class DPLISTBean {

        private String CODE;

        private String NEWPRICE;

        private String DZ;

        /**
         * Kept as text alongside DZ; no numeric form is stored for DPLIST rows.
         */
        private String DZVALUE;

        /**
         * Holds any string; nothing here links it to the price movement.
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
     * Structurally identical to DFLISTBean, but the two types cannot be swapped in each other's
     * lists.
     */
    public static class ZFLISTBean {

        private String CODE;
        private String NEWPRICE;
        /**
         * Primitive, so it defaults to 0.0 when unset instead of null, and numeric comparison
         * needs no parsing of DZ.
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
     * Same fields as ZFLISTBean, kept as its own type for DFLIST.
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
