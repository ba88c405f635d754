// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.project;

/** The open project a job runs in. */
public interface Project {
  /** The project's message bus. */
  default com.intellij.util.messages.MessageBus getMessageBus() {
    return ProjectBuses.of(this);
  }
}
