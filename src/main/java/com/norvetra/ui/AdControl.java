package com.norvetra.ui;

/**
 * Control of the home page's ad slot. The app carries no ad network here, so no ad is ever held
 * or shown.
 */
public class AdControl {
}
