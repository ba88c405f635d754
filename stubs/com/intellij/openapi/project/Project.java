// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.project;

/** The open project a job runs in. */
public interface Project {
}
