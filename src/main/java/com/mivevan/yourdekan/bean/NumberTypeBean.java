/*
 * Holds eight int counters, inviteChanceMeet and itype1 through itype7, each with a plain getter
 * and setter and with no logic linking them.
 */
package com.mivevan.yourdekan.bean;

public class NumberTypeBean {

    /**
     * As primitives, every counter starts at 0 and can never be null, so a value that was never
     * set reads the same as a real zero.
     */
    private int inviteChanceMeet;
    /**
     * itype6 is declared before itype1; declaration order has no effect on the accessors.
     */
    private int itype6;
    private int itype1;
    private int itype2;
    private int itype3;
    private int itype4;
    private int itype5;
    private int itype7;

    public int getInviteChanceMeet() {
        return inviteChanceMeet;
    }

    public void setInviteChanceMeet(int inviteChanceMeet) {
        this.inviteChanceMeet = inviteChanceMeet;
    }

    public int getItype6() {
        return itype6;
    }

    public void setItype6(int itype6) {
        this.itype6 = itype6;
    }

    public int getItype1() {
        return itype1;
    }

    public void setItype1(int itype1) {
        this.itype1 = itype1;
    }

    public int getItype2() {
        return itype2;
    }

    public void setItype2(int itype2) {
        this.itype2 = itype2;
    }

    public int getItype3() {
        return itype3;
    }

    public void setItype3(int itype3) {
        this.itype3 = itype3;
    }

    public int getItype4() {
        return itype4;
    }

    public void setItype4(int itype4) {
        this.itype4 = itype4;
    }

    public int getItype5() {
        return itype5;
    }

    public void setItype5(int itype5) {
        this.itype5 = itype5;
    }

    public int getItype7() {
        return itype7;
    }

    public void setItype7(int itype7) {
        this.itype7 = itype7;
    }
}
