/* Stand-in for the maker's card model: a span of time in days, hours, minutes and seconds. */
package com.calbedor.mainlib.business.cardbox.operate.model;

public class TimeEntity {

    public long day;
    public long hour;
    public long minute;
    public long second;
}
