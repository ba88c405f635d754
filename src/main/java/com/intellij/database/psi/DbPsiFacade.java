/*
 * Keeps one facade per project in a WeakHashMap, so an entry can go once its project is no longer
 * reachable elsewhere. Each facade holds the project's data sources by unique id, in the order
 * they were first added, and every method is synchronized.
 */
package com.intellij.database.psi;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The data sources of a project, by their unique ids. */
public final class DbPsiFacade {
  private static final Map<Project, DbPsiFacade> INSTANCES = new WeakHashMap<>();

  private final Map<String, DbDataSource> myDataSources = new LinkedHashMap<>();

  public static synchronized @NotNull DbPsiFacade getInstance(@NotNull Project project) {
    return INSTANCES.computeIfAbsent(project, p -> new DbPsiFacade());
  }

  public synchronized void addDataSource(@NotNull DbDataSource dataSource) {
    // A data source whose id is already present replaces the old one but keeps the old one's place
    // in the order.
    myDataSources.put(dataSource.getUniqueId(), dataSource);
  }

  public synchronized @NotNull List<DbDataSource> getDataSources() {
    return new ArrayList<>(myDataSources.values());
  }

  public synchronized @Nullable DbDataSource findDataSource(@Nullable String uniqueId) {
    return uniqueId == null ? null : myDataSources.get(uniqueId);
  }
}
