/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.talnevo.bus;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lujiang.bus.free.permission.JPUSH_MESSAGE";

        public permission() {
        }
    }
}
