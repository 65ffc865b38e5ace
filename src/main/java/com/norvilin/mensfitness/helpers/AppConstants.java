/*
 * Shared numeric and string constants: milliseconds per day, day counts, pounds-to-kilograms
 * factor and an action key.
 */
package com.norvilin.mensfitness.helpers;

public class AppConstants {
    public static final long ONE_DAY_INTERVAL = (24 * 60 * 60 * 1000);
    public static final int TOTAL_DAYS_IN_WEEK = 7;
    public static final int TOTAL_DAYS_IN_PLAN = 28;

    public static final float POUND_IN_KG = 0.45359236F;
    public static final String ACTION_TYPE = "action_type";

}
