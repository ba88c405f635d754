package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Helpers of the data source settings shared by the IDE and its connection side. */
public final class DbImplUtilCore {
  private DbImplUtilCore() {
  }

  /** Puts the value under the key; a null value takes the key out instead (an empty one is kept). */
  public static <K, V> void putOrRemove(@NotNull Map<K, V> map, @NotNull K key, @Nullable V value) {
    if (value == null) map.remove(key);
    else map.put(key, value);
  }

  /** The DBMS of the driver's data sources. */
  public static @NotNull Dbms getDbms(@NotNull DatabaseDriver driver) {
    return driver.getDbms();
  }

  private static final JdbcHelper JDBC_HELPER = new JdbcHelper();

  /** The helper that reads the driver of {@code dbms}; DBMSs with no quirks share the plain one. */
  public static @NotNull JdbcHelper getJdbcHelper(@NotNull Dbms dbms) {
    return JDBC_HELPER;
  }

  /** Closes c where there is one, dropping what closing throws. */
  public static void closeSafe(@Nullable AutoCloseable c) {
    if (c == null) return;
    try {
      c.close();
    }
    catch (Exception ignored) {
      // nothing more to release
    }
  }

  /** The family of {@code element}'s children of {@code kind}, or null when it has none such. */
  public static @Nullable com.intellij.database.model.families.Family<?> familyOf(@NotNull com.intellij.database.model.basic.BasicElement element,
                                                                                 @NotNull com.intellij.database.model.ObjectKind kind) {
    return element.familyOf(kind);
  }

  /** An open project, or null when none is open. */
  public static @Nullable com.intellij.openapi.project.Project getAnyProject() {
    com.intellij.openapi.project.Project[] projects = com.intellij.openapi.project.ProjectManager.getInstance().getOpenProjects();
    return projects.length == 0 ? null : projects[0];
  }
}
