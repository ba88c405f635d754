package com.intellij.database.dataSource;

import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** UI helpers of the data source settings. */
public final class DataSourceUiUtil {
  private DataSourceUiUtil() {
  }

  /** Applies the fix; the settings it changes are the ones the editor (if any) shows. */
  public static void applyFix(@Nullable Project project, @NotNull DatabaseErrorHandler.Fix fix, @Nullable DatabaseConfigEditor editor) {
    fix.apply();
  }
}
