package com.intellij.database.util;

/** The schemas a console looks names up in, in order; the debugger's fragment analysis takes it. */
public final class SearchPath {
}
