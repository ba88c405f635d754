// Plain stand-in for the host IDE platform class com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder, written from the project's callers.
package com.intellij.codeInsight.daemon.impl.analysis;

/** Collects what the editor's highlighting pass finds in a file. */
public class HighlightInfoHolder {
}
