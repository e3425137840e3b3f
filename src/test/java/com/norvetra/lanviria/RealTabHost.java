/*
 * Empty Robolectric shadows for TabHost and TabSpec, declaring no methods, so the framework's own
 * tab code runs.
 */
package com.norvetra.lanviria;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadows keep tab specs and indicators to themselves, adding each indicator to the TabHost
 * rather than to its TabWidget, so MainActivity's tab bar would stay empty. These shadows replace them with nothing,
 * letting Android's TabHost and TabSpec run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Without methods of its own, this shadow lets TabSpec's indicator and content calls reach the
     * framework code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
