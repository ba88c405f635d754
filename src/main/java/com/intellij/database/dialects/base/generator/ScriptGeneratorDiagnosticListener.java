package com.intellij.database.dialects.base.generator;

import com.intellij.database.script.generator.ScriptingTask;
import com.intellij.util.messages.Topic;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Follows a script generator's run when its task asks for diagnostics. */
public interface ScriptGeneratorDiagnosticListener {
  /**
   * The message bus topic that listeners subscribe to; the events below follow one run in
   * declaration order.
   */
  Topic<ScriptGeneratorDiagnosticListener> TOPIC = new Topic<>("script generator diagnostics", ScriptGeneratorDiagnosticListener.class);

  /**
   * Empty by default, so a listener overrides only the events it needs.
   */
  default void onStart(@NotNull ScriptingTask task) {
  }

  /** The operations prepared for the task's elements, before their requirements are resolved. */
  void onOperationsReady(@NotNull ScriptingTask task, @NotNull List<Operation> operations);

  /** The operation graph, resolved and transformed. */
  void onGraphReady(@NotNull ScriptingTask task, @NotNull Scenario scenario);
}
