// Plain stand-in for the host IDE platform class com.intellij.openapi.project.ProjectManager.
package com.intellij.openapi.project;

import org.jetbrains.annotations.NotNull;

/** Holds the default project: the one that jobs without a project of their own run in. */
public final class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final Project myDefaultProject = new Project() {
  };

  public static @NotNull ProjectManager getInstance() {
    return INSTANCE;
  }

  public @NotNull Project getDefaultProject() {
    return myDefaultProject;
  }

  /** The projects open in the host; the launcher opens none, its jobs run in the default project. */
  public @NotNull Project @NotNull [] getOpenProjects() {
    return new Project[0];
  }
}
