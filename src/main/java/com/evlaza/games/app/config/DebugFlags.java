/*
 * A compile-time constant false, so javac drops any branch guarded by it.
 */
package com.evlaza.games.app.config;

public final class DebugFlags {

    public static final boolean DEBUG = false;
}
