package com.intellij.database.dataSource.connection.audit;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

/** Watches what one connection does, on behalf of a project. */
public interface DatabaseAuditService {
  /** The project the connection works for; null outside any project. */
  @Nullable Project getProject();
}
