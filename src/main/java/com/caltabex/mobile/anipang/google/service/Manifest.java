/*
 * Holds the full name of this package's C2D_MESSAGE permission as a string constant.
 */
package com.caltabex.mobile.anipang.google.service;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.caltabex.mobile.anipang.google.service.permission.C2D_MESSAGE";
    }
}
