// Plain stand-in for the host IDE platform interface com.intellij.codeInspection.ProblemDescriptor, written from the project's callers.
package com.intellij.codeInspection;

/** A problem an inspection found. */
public interface ProblemDescriptor {
}
