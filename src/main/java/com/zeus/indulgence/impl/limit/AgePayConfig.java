/*
 * Holds one age bracket's payment limits as built by IndulgenceController.parseAgePayConfig: an
 * inclusive startAge-endAge range plus a per-payment and a per-month amount. All fields default to
 * 0. The controller skips a bracket whose endAge is 0 when matching, and treats a limit of 0 as
 * not configured.
 */
package com.zeus.indulgence.impl.limit;

public class AgePayConfig {
    private int startAge;
    private int endAge;
    private int everyTime;
    private int everyMonth;

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public int getEveryMonth() {
        return everyMonth;
    }

    public void setEveryMonth(int everyMonth) {
        this.everyMonth = everyMonth;
    }

    public int getEveryTime() {
        return everyTime;
    }

    public void setEveryTime(int everyTime) {
        this.everyTime = everyTime;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    @Override
    public String toString() {
        return "IndulgencePayConfig{" +
                "startAge=" + startAge +
                ", endAge=" + endAge +
                ", everyTime=" + everyTime +
                ", everyMonth=" + everyMonth +
                '}';
    }
}
