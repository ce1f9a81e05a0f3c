/*
 * Content types for cloud statistics; content is the only one.
 */
package com.zenbefen.android.factory.util.statistics;

public enum CloudContentType {
    content
}
