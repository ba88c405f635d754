// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.pom;

/** Something a program element may stand for. */
public interface PomTarget {
}
