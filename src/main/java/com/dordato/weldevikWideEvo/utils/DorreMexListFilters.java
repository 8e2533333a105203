/*
 * Pairs each list filter with a title string resource and a retrieval-period number from 0 to 3.
 * The constant order matches the period order, so NEW_ARRIVAL is 0 and DAILY is 3.
 */
package com.dordato.weldevikWideEvo.utils;

import com.elsadex.weldevikWideEvo.R;

public enum DorreMexListFilters {
    NEW_ARRIVAL(R.string.new_arrivals_text,0),
    MONTHLY(R.string.popularity_order_monthly,1),
    WEEKLY(R.string.popularity_order_weekly,2),
    DAILY(R.string.popularity_order_daily,3);

    private final int value;
    private final int dataRetrievalPeriod;

    DorreMexListFilters(int value, int dataRetrievalPeriod) {
this.value = value;
this.dataRetrievalPeriod = dataRetrievalPeriod;
    }
    /**
     * Returns the second constructor argument; for example, WEEKLY gives 2.
     */
    public final int getDataRetrievalPeriod(){
        return dataRetrievalPeriod;
    }
    /**
     * Holds a string resource id, not a code; for example, DAILY returns
     * R.string.popularity_order_daily.
     */
    public final int getValue(){
        return this.value;
    }
}
