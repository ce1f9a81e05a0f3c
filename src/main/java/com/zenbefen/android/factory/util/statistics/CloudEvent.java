/*
 * Statistics event kinds; String.valueOf of a constant gives the name that is sent.
 */
package com.zenbefen.android.factory.util.statistics;

public enum CloudEvent {
    click, praise
}
