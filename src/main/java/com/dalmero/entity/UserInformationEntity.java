/*
 * Holds one user's profile response as a serializable bean tree. Scalar fields sit on the outer
 * object, and four typed lists hold instances of the static nested beans, alongside one untyped
 * list. Every accessor only reads or assigns its field, with no validation, parsing or copying, so
 * callers share the stored list references. Setters and getters can be called in any order;
 * nothing requires a call sequence. No serialVersionUID is declared, so the JVM derives one from
 * the class structure, and adding, removing or retyping a field makes previously serialized copies
 * fail to load.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field. Each list set here must therefore be a
 * serializable list whose elements are serializable too, or writeObject throws
 * NotSerializableException.
 */
public class UserInformationEntity implements Serializable {

    /**
     * RETCODE and RETMSG are plain text that nothing here interprets. Any check on them must
     * compare strings with equals rather than ==, and an unset value reads as null.
     */
    private String RETCODE;
    private String RETMSG;
    /**
     * As an int, USERID starts at 0 and can never be null, so an instance whose setter was never
     * called reports 0, which looks the same as an explicit 0.
     */
    private int USERID;
    private String NICKNAME;
    private String SIGNATURE;
    /**
     * URL fields are kept as raw strings with no URL parsing or encoding, so malformed text is
     * stored and returned unchanged.
     */
    private String HEADURL;
    private String HEADBACKGROUNDURL;
    /**
     * EMAIL and PHONENO are stored exactly as given, with no format check, trimming or
     * normalization, so the same value written two ways stays as two different strings.
     */
    private String EMAIL;
    private String PHONENO;
    /**
     * Each account ID field is independent text: an unset one reads as null, and none depends on
     * the others being set.
     */
    private String SINAWEIBOID;
    private String WEIXINID;
    private String QQID;
    /**
     * The notice flags, like every FLAG field here, are Strings rather than booleans, so they can
     * hold null or any text. A test must compare the text, calling equals on a constant or
     * checking for null first, to avoid a NullPointerException.
     */
    private String APPNOTICEFLAG;
    private String EMAILNOTICEFLAG;
    private String SMSNOTICEFLAG;
    private String CALLNOTICEFLAG;
    private String USERLEV;
    /**
     * Held as text and never parsed here; a caller doing arithmetic must parse it, and
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text.
     */
    private String ALARMSETNUMS;
    private String RISKTESTFLAG;
    private String BELONGTO;
    private String CARDFLAG;
    private String PAYPASSWORDFLAG;
    /**
     * Held as free text; no set of allowed values is enforced.
     */
    private String SEX;
    /**
     * FOLLOW, FANS and DYNUMS are also Strings; no code here parses them or ties DYNUMS to the
     * size of DYLIST.
     */
    private String FOLLOW;
    private String FANS;
    private String DYNUMS;
    private String INVESTFIELD;
    private String GOODSKILL;
    /**
     * Nothing ties CAREERNUMS to CAREERLIST.size() or EDUNUMS to EDULIST.size(); each is set on
     * its own and can disagree with its list.
     */
    private String CAREERNUMS;
    private String EDUNUMS;
    private String FOLLOWFLAG;
    /**
     * List fields start as null, not empty, so iterating one that was never set throws
     * NullPointerException unless the caller checks first.
     */
    private List<DYLISTBean> DYLIST;
    private List<RECSTOCKLISTBean> RECSTOCKLIST;
    /**
     * The element type is unknown at compile time, so readers get elements only as Object and must
     * cast them.
     */
    private List<?> SHOWINVESTLIST;
    private List<CAREERLISTBean> CAREERLIST;
    private List<EDULISTBean> EDULIST;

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

    public int getUSERID() {
        return USERID;
    }

    /**
     * Any int is accepted, including zero and negatives; there is no range check.
     */
    public void setUSERID(int USERID) {
        this.USERID = USERID;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String SIGNATURE) {
        this.SIGNATURE = SIGNATURE;
    }

    public String getHEADURL() {
        return HEADURL;
    }

    public void setHEADURL(String HEADURL) {
        this.HEADURL = HEADURL;
    }

    public String getHEADBACKGROUNDURL() {
        return HEADBACKGROUNDURL;
    }

    public void setHEADBACKGROUNDURL(String HEADBACKGROUNDURL) {
        this.HEADBACKGROUNDURL = HEADBACKGROUNDURL;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }

    public String getSINAWEIBOID() {
        return SINAWEIBOID;
    }

    public void setSINAWEIBOID(String SINAWEIBOID) {
        this.SINAWEIBOID = SINAWEIBOID;
    }

    public String getWEIXINID() {
        return WEIXINID;
    }

    public void setWEIXINID(String WEIXINID) {
        this.WEIXINID = WEIXINID;
    }

    public String getQQID() {
        return QQID;
    }

    public void setQQID(String QQID) {
        this.QQID = QQID;
    }

    public String getAPPNOTICEFLAG() {
        return APPNOTICEFLAG;
    }

    public void setAPPNOTICEFLAG(String APPNOTICEFLAG) {
        this.APPNOTICEFLAG = APPNOTICEFLAG;
    }

    public String getEMAILNOTICEFLAG() {
        return EMAILNOTICEFLAG;
    }

    public void setEMAILNOTICEFLAG(String EMAILNOTICEFLAG) {
        this.EMAILNOTICEFLAG = EMAILNOTICEFLAG;
    }

    public String getSMSNOTICEFLAG() {
        return SMSNOTICEFLAG;
    }

    public void setSMSNOTICEFLAG(String SMSNOTICEFLAG) {
        this.SMSNOTICEFLAG = SMSNOTICEFLAG;
    }

    public String getCALLNOTICEFLAG() {
        return CALLNOTICEFLAG;
    }

    public void setCALLNOTICEFLAG(String CALLNOTICEFLAG) {
        this.CALLNOTICEFLAG = CALLNOTICEFLAG;
    }

    public String getUSERLEV() {
        return USERLEV;
    }

    public void setUSERLEV(String USERLEV) {
        this.USERLEV = USERLEV;
    }

    public String getALARMSETNUMS() {
        return ALARMSETNUMS;
    }

    public void setALARMSETNUMS(String ALARMSETNUMS) {
        this.ALARMSETNUMS = ALARMSETNUMS;
    }

    public String getRISKTESTFLAG() {
        return RISKTESTFLAG;
    }

    public void setRISKTESTFLAG(String RISKTESTFLAG) {
        this.RISKTESTFLAG = RISKTESTFLAG;
    }

    public String getBELONGTO() {
        return BELONGTO;
    }

    public void setBELONGTO(String BELONGTO) {
        this.BELONGTO = BELONGTO;
    }

    public String getCARDFLAG() {
        return CARDFLAG;
    }

    public void setCARDFLAG(String CARDFLAG) {
        this.CARDFLAG = CARDFLAG;
    }

    public String getPAYPASSWORDFLAG() {
        return PAYPASSWORDFLAG;
    }

    public void setPAYPASSWORDFLAG(String PAYPASSWORDFLAG) {
        this.PAYPASSWORDFLAG = PAYPASSWORDFLAG;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getFOLLOW() {
        return FOLLOW;
    }

    public void setFOLLOW(String FOLLOW) {
        this.FOLLOW = FOLLOW;
    }

    public String getFANS() {
        return FANS;
    }

    public void setFANS(String FANS) {
        this.FANS = FANS;
    }

    public String getDYNUMS() {
        return DYNUMS;
    }

    public void setDYNUMS(String DYNUMS) {
        this.DYNUMS = DYNUMS;
    }

    public String getINVESTFIELD() {
        return INVESTFIELD;
    }

    public void setINVESTFIELD(String INVESTFIELD) {
        this.INVESTFIELD = INVESTFIELD;
    }

    public String getGOODSKILL() {
        return GOODSKILL;
    }

    public void setGOODSKILL(String GOODSKILL) {
        this.GOODSKILL = GOODSKILL;
    }

    public String getCAREERNUMS() {
        return CAREERNUMS;
    }

    public void setCAREERNUMS(String CAREERNUMS) {
        this.CAREERNUMS = CAREERNUMS;
    }

    public String getEDUNUMS() {
        return EDUNUMS;
    }

    public void setEDUNUMS(String EDUNUMS) {
        this.EDUNUMS = EDUNUMS;
    }

    public String getFOLLOWFLAG() {
        return FOLLOWFLAG;
    }

    public void setFOLLOWFLAG(String FOLLOWFLAG) {
        this.FOLLOWFLAG = FOLLOWFLAG;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the result changes this
     * entity's list.
     */
    public List<DYLISTBean> getDYLIST() {
        return DYLIST;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show through this entity.
     */
    public void setDYLIST(List<DYLISTBean> DYLIST) {
        this.DYLIST = DYLIST;
    }

    public List<RECSTOCKLISTBean> getRECSTOCKLIST() {
        return RECSTOCKLIST;
    }

    public void setRECSTOCKLIST(List<RECSTOCKLISTBean> RECSTOCKLIST) {
        this.RECSTOCKLIST = RECSTOCKLIST;
    }

    /**
     * Because the result is List<?>, a caller can read elements as Object but cannot add anything
     * except null without a cast.
     */
    public List<?> getSHOWINVESTLIST() {
        return SHOWINVESTLIST;
    }

    /**
     * Accepts a list of any element type, so the compiler cannot catch a list whose elements are
     * not serializable.
     */
    public void setSHOWINVESTLIST(List<?> SHOWINVESTLIST) {
        this.SHOWINVESTLIST = SHOWINVESTLIST;
    }

    public List<CAREERLISTBean> getCAREERLIST() {
        return CAREERLIST;
    }

    public void setCAREERLIST(List<CAREERLISTBean> CAREERLIST) {
        this.CAREERLIST = CAREERLIST;
    }

    public List<EDULISTBean> getEDULIST() {
        return EDULIST;
    }

    public void setEDULIST(List<EDULISTBean> EDULIST) {
        this.EDULIST = EDULIST;
    }

    /**
     * Being a static nested class, it needs no outer UserInformationEntity instance and carries no
     * hidden reference to one, so each bean serializes on its own.
     */
    public static class DYLISTBean implements Serializable{

        /**
         * Defaults to 0 when never set, like the other int IDs in these beans.
         */
        private int DYID;
        private String CONTENT;
        /**
         * Kept as text, not a date type. Comparing two values with compareTo orders them by
         * character, which matches time order only if every value has the same fixed width; for
         * example "10:00" sorts before "9:00".
         */
        private String SHOWTIME;
        /**
         * Untyped like SHOWINVESTLIST; elements come back as Object and start as a null list.
         */
        private List<?> IMAGELIST;

        public int getDYID() {
            return DYID;
        }

        public void setDYID(int DYID) {
            this.DYID = DYID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getSHOWTIME() {
            return SHOWTIME;
        }

        public void setSHOWTIME(String SHOWTIME) {
            this.SHOWTIME = SHOWTIME;
        }

        public List<?> getIMAGELIST() {
            return IMAGELIST;
        }

        public void setIMAGELIST(List<?> IMAGELIST) {
            this.IMAGELIST = IMAGELIST;
        }
    }

    /**
     * This bean's USERID and USERNAME are separate from the outer object's USERID, and nothing
     * here makes them agree.
     */
    public static class RECSTOCKLISTBean implements Serializable{

        private int RECOMMENDID;
        private int USERID;
        private String USERNAME;
        private String USERIMAGE;
        /**
         * No numeric form is kept, so any comparison or arithmetic needs a parse by the caller,
         * and the value is null when unset.
         */
        private String WINRATE;
        private String SHOWTIME;
        private String INVESTTYPE;
        private String MARKETID;
        private String INVESTID;
        private String INVESTNAME;
        private String TIMETYPE;
        /**
         * The LEFT, MIN and RIGHT tag/content pairs are six independent Strings, so either half of
         * a pair may be null while the other is set.
         */
        private String LEFTTAG;
        private String LEFTCONTENT;
        private String MINTAG;
        private String MINCONTENT;
        private String RIGHTTAG;
        private String RIGHTCONTENT;
        private String CONTENT;
        /**
         * ZHANNUMS and COMMENTNUMS are text, and ZHANFLAG and HOTFLAG are text flags; none is
         * parsed or checked against another field.
         */
        private String ZHANNUMS;
        private String COMMENTNUMS;
        private String ZHANFLAG;
        private String HOTFLAG;
        /**
         * RESULT and TAG are free text with no fixed set of values enforced.
         */
        private String RESULT;
        private String TAG;
        private List<?> IMAGELIST;

        public int getRECOMMENDID() {
            return RECOMMENDID;
        }

        public void setRECOMMENDID(int RECOMMENDID) {
            this.RECOMMENDID = RECOMMENDID;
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

        public List<?> getIMAGELIST() {
            return IMAGELIST;
        }

        public void setIMAGELIST(List<?> IMAGELIST) {
            this.IMAGELIST = IMAGELIST;
        }
    }

    public static class CAREERLISTBean implements Serializable{

        /**
         * Defaults to 0 when never set, so an unset ID looks the same as an explicit 0.
         */
        private int CAREERID;
        private String COMPANY;
        private String POSITION;
        /**
         * BEGTIME and ENDTIME are independent Strings; nothing checks that either is set or that
         * ENDTIME does not come before BEGTIME.
         */
        private String BEGTIME;
        private String ENDTIME;

        public int getCAREERID() {
            return CAREERID;
        }

        public void setCAREERID(int CAREERID) {
            this.CAREERID = CAREERID;
        }

        public String getCOMPANY() {
            return COMPANY;
        }

        public void setCOMPANY(String COMPANY) {
            this.COMPANY = COMPANY;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public String getBEGTIME() {
            return BEGTIME;
        }

        public void setBEGTIME(String BEGTIME) {
            this.BEGTIME = BEGTIME;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }
    }

    /**
     * It has the same BEGTIME/ENDTIME pair as CAREERLISTBean, but the two classes share no type,
     * so a list of one cannot be stored where the other is expected.
     */
    public static class EDULISTBean implements Serializable {

        private int EDUID;

        public int getEDUID() {
            return EDUID;
        }

        public void setEDUID(int EDUID) {
            this.EDUID = EDUID;
        }

        public String getSCHOOL() {
            return SCHOOL;
        }

        public void setSCHOOL(String SCHOOL) {
            this.SCHOOL = SCHOOL;
        }

        public String getMAJOR() {
            return MAJOR;
        }

        public void setMAJOR(String MAJOR) {
            this.MAJOR = MAJOR;
        }

        public String getEDU() {
            return EDU;
        }

        public void setEDU(String EDU) {
            this.EDU = EDU;
        }

        public String getBEGTIME() {
            return BEGTIME;
        }

        public void setBEGTIME(String BEGTIME) {
            this.BEGTIME = BEGTIME;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        /**
         * These fields are declared after the accessors, which Java permits; they still start as
         * null in each new instance before any accessor runs.
         */
        private String SCHOOL;
        private String MAJOR;
        private String EDU;
        private String BEGTIME;
        private String ENDTIME;
    }
}
