/*
 * Three static methods that each take a tag and a message and return without doing anything.
 */
package com.norvilin.mensfitness.helpers;

public class LogHelper {

    public static void logE(String TAG, String string) {
    }

    public static void logI(String TAG, String string) {
    }

    public static void logD(String TAG, String string) {
    }


}
