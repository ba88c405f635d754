package com.intellij.database.dialects.mssql.inspections;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.url.template.UrlEditorModel;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Warns when a SQL Server URL names both a port and an instance: the driver then connects to the
 * port and passes over the instance, which may listen on another port.
 */
public abstract class DriverPortInstanceInspector extends UrlEditorInspector {
  /** Takes the port out of the URL, so that the driver asks the server's browser service for the instance's port. */
  protected static final Fix DETECT_PORT_FIX = new Fix() {
    @Override
    public @NotNull String getName() {
      return DatabaseBundle.message("action.detect.instance.port");
    }

    @Override
    public void apply(@NotNull Context context) {
      // With no port, the driver looks up the instance's port.
      context.getModel().setParameter("port", null);
    }
  };

  @Override
  public void runInspection(@NotNull Context context, @NotNull InspectionConsumer consumer) {
    UrlEditorModel model = context.getModel();
    // Both must be non-empty; an empty port or instance counts as none.
    if (StringUtil.isNotEmpty(model.getParameter("port")) && StringUtil.isNotEmpty(model.getParameter("instance"))) {
      addWarning(consumer);
    }
  }

  /**
   * The warning's wording and fixes are left to subclasses.
   */
  protected abstract void addWarning(@NotNull InspectionConsumer consumer);
}
