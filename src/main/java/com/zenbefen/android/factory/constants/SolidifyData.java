package com.zenbefen.android.factory.constants;

/**
 * Names in a module's solidify list that switch on optional rows.
 */
public class SolidifyData {
    public static final String Cancellation = "Cancellation";
    public static final String versionUpdate = "versionUpdate";
    public static final String nightStyle = "nightStyle";
}
