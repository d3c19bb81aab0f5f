/*
 * Groups small message classes, each a static nested class that copies its constructor arguments
 * into public fields. None of the fields is final, so they can still be reassigned afterward.
 * Nothing here validates the values or acts on them; each instance only carries what it was built
 * with.
 */
package com.dalmero.entity;

public class Event {
    /**
     * Because it is static, it can be created without an Event instance, as new
     * Event.HomeFragment(2).
     */
    public static class HomeFragment {
        public int tab;// 要返回的选项tab

        public HomeFragment(int tab) {
            this.tab = tab;
        }
    }

    public static class ZF_DF_BangDan {
        public int type;
        public int MARKETTYPE;

        public ZF_DF_BangDan(int type, int MARKETTYPE) {
            this.type = type;
            this.MARKETTYPE = MARKETTYPE;
        }
    }

    /**
     * bank_code is a plain int, so values other than the two its comment lists, such as 0 or 3,
     * are stored unchecked.
     */
    public static class Add_Bank {
        public int bank_code;// 1成功，2失败
        public String bank_name;// 银行名

        public Add_Bank(int bank_code, String bank_name) {
            this.bank_code = bank_code;
            this.bank_name = bank_name;
        }
    }

    public static class Change_School {
        public int change_position;// 要修改的位置
        public String schoolName;
        public String eduName;
        public String majorName;
        public String BEGTIME;
        public String ENDTIME;

        /**
         * The five String parameters follow the position in a fixed order, so swapping eduName and
         * majorName still compiles and stores each in the other field.
         */
        public Change_School(int change_position, String schoolName, String eduName, String majorName, String BEGTIME, String ENDTIME) {
            this.change_position = change_position;
            this.schoolName = schoolName;
            this.eduName = eduName;
            this.majorName = majorName;
            this.BEGTIME = BEGTIME;
            this.ENDTIME = ENDTIME;
        }
    }

    public static class Change_Work {
        public int change_position;// 要修改的位置
        public String company_name;
        public String position_name;
        public String BEGTIME;
        public String ENDTIME;

        public Change_Work(int change_position, String company_name, String position_name, String BEGTIME, String ENDTIME) {
            this.change_position = change_position;
            this.company_name = company_name;
            this.position_name = position_name;
            this.BEGTIME = BEGTIME;
            this.ENDTIME = ENDTIME;
        }
    }

    /**
     * Any int is accepted, including negative ones. Using an out-of-range value such as -1 as a
     * list index would throw IndexOutOfBoundsException.
     */
    public static class Delete_School {
        public int delete_position;// 要删除的位置

        public Delete_School(int delete_position) {
            this.delete_position = delete_position;
        }
    }

    public static class Delete_Work {
        public int delete_position;// 要删除的位置

        public Delete_Work(int delete_position) {
            this.delete_position = delete_position;
        }
    }


    public static class SelectTongXunLu {
        public String name;
        public String phone;

        public SelectTongXunLu(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    //点击关注、取消关注，刷新状态,guanZhu_code=0,取消关注,1,点击添加关注

    public static class guanZhu {
        /**
         * The comment above describes only 0 and 1, but the int field itself accepts any value.
         */
        public int guanZhu_code;
        public String FOLLOWID;
        public String TYPE;

        public guanZhu(int guanZhu_code, String FOLLOWID, String TYPE) {
            this.guanZhu_code = guanZhu_code;
            this.FOLLOWID = FOLLOWID;
            this.TYPE = TYPE;
        }
    }

    //顾问列表跳转顾问点击事件，传递SERVID
    public static class clickService {
        public String SERVID;

        public clickService(String SERVID) {
            this.SERVID = SERVID;
        }
    }

    //顾问评价传递事件
    public static class pingJiaList {
        public String SERVERID;
        public String SERVID;

        /**
         * Both arguments are Strings with similar names, and SERVERID comes first; passing them in
         * the wrong order compiles without complaint.
         */
        public pingJiaList(String SERVERID, String SERVID) {
            this.SERVERID = SERVERID;
            this.SERVID = SERVID;
        }
    }
}
