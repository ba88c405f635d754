// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a string that needs no translation. */
@Retention(RetentionPolicy.CLASS)
public @interface NlsSafe {
}
