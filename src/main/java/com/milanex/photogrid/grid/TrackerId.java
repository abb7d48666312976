/*
 * Keys for CollegeApplication's tracker cache; each value gets its own tracker.
 */
package com.milanex.photogrid.grid;

public enum TrackerId {
APP_TRACKER,
GLOBAL_TRACKER,
E_COMMERCE_TRACKER,
}
