// Part of the stand-in for the host IDE's project: each project's message bus.
package com.intellij.openapi.project;

import com.intellij.util.messages.MessageBus;

import java.util.Map;
import java.util.WeakHashMap;

final class ProjectBuses {
  private static final Map<Project, MessageBus> BUSES = new WeakHashMap<>();

  static synchronized MessageBus of(Project project) {
    return BUSES.computeIfAbsent(project, p -> new MessageBus());
  }
}
