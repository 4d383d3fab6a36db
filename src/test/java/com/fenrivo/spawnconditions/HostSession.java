/*
 * Boots the Knot stub once when JUnit opens its launcher session, then makes its loader the
 * context class loader so classes loaded later get the mixins.
 */
package com.fenrivo.spawnconditions;

import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class HostSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Knot.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread.currentThread().setContextClassLoader(Knot.LOADER);
    }
}
