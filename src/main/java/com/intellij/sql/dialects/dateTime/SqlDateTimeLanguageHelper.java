package com.intellij.sql.dialects.dateTime;

/** How a dialect writes date and time formats, for the editor's checks of format strings. */
public interface SqlDateTimeLanguageHelper {
}
