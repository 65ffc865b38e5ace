/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.norvilin.mensfitness;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.innovidio.mensfitnesapp.permission.C2D_MESSAGE";
    }
}
