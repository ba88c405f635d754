// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.pom;

/** A target with a name. */
public interface PomNamedTarget extends PomTarget {
  String getName();
}
