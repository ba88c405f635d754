package com.intellij.database.dataSource.connection.audit;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.logging.Logger;

/** Logs what connections do; a connection's calls are traced when its logger is at FINE. */
public final class DatabaseGlobalAuditService {
  /**
   * Static use only; no instances.
   */
  private DatabaseGlobalAuditService() {
  }

  /** The logger of the calls that {@code connection} makes (for {@code project}, if any). */
  public static @NotNull Logger logger(@Nullable Project project, @NotNull DatabaseConnectionCore connection) {
    // Named this class's name, a dot and the DBMS name, so FINE tracing is set per DBMS and shared
    // by all its connections.
    return Logger.getLogger(DatabaseGlobalAuditService.class.getName() + "." + connection.getDbms().getName());
  }
}
