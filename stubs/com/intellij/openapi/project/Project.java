// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.project;

/** An open project of the host. */
public interface Project {
}
