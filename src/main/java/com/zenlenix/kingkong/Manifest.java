/*
 * Declares the app's custom permission name as a string constant.
 */
package com.zenlenix.kingkong;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zenlenix.kingkong.permission.C2D_MESSAGE";
    }
}
