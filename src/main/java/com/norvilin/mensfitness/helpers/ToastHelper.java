/*
 * One static method that takes a message string and returns without acting on it.
 */
package com.norvilin.mensfitness.helpers;

public class ToastHelper {

    public static void makeToast(String message) {
    }
}
