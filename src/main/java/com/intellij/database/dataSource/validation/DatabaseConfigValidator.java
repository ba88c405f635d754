package com.intellij.database.dataSource.validation;

import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Checks settings of one kind (data sources, drivers …) and reports the problems it finds. The
 * editor, when given, is the settings dialog that a problem's fix may change.
 */
public abstract class DatabaseConfigValidator<T> {
  /**
   * Validators of every target kind share this point; getTargetClass tells which targets each one
   * is given.
   */
  public static final ExtensionPointName<DatabaseConfigValidator<?>> EP_NAME = ExtensionPointName.create("com.intellij.database.configValidator");

  /** The class of the settings this validator checks. */
  public abstract Class<? extends T> getTargetClass();

  /**
   * Problems go to the consumer, so a validator may report none, one or many. editor is null where
   * there is no dialog, so a fix that needs it must check.
   */
  public abstract void collectProblems(@NotNull Project project, @NotNull T target, @NotNull Consumer<? super DataSourceProblem> problems,
                                       @Nullable DatabaseConfigEditor editor);
}
