// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.internal.statistic.service.fus.collectors;

import com.intellij.internal.statistic.eventLog.FeatureUsageData;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Logs usage events; here they go to the debug log, as nothing collects them. */
public final class FUCounterUsageLogger {
  private static final FUCounterUsageLogger ourInstance = new FUCounterUsageLogger();
  private static final Logger LOG = Logger.getInstance(FUCounterUsageLogger.class);

  public static @NotNull FUCounterUsageLogger getInstance() {
    return ourInstance;
  }

  public void logEvent(@Nullable Project project, @NotNull String groupId, @NotNull String eventId, @NotNull FeatureUsageData data) {
    LOG.debug(groupId + "." + eventId + " " + data);
  }
}
