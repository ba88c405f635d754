/*
 * Warns in the connection URL editor when a Derby URL names a host but leaves the database
 * parameter empty. canInspectInstanceOf limits the check to drivers whose SQL dialect is "Derby",
 * and runInspection reads host and database from the editor model.
 */
package com.intellij.database.dialects.derby;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.url.template.UrlEditorModel;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyEmptyDatabaseInspector extends UrlEditorInspector {
  @Override
  protected boolean canInspectInstanceOf(@NotNull DatabaseDriver driver) {
    return "Derby".equals(driver.getSqlDialect());
  }

  @Override
  public void runInspection(@NotNull Context context, @NotNull InspectionConsumer consumer) {
    UrlEditorModel editorModel = context.getModel();
    @Nullable String database = editorModel.getParameter("database");
    @Nullable String host = editorModel.getParameter("host");
    // A missing (null) database parameter gives no warning; only an explicit empty string does,
    // and only when a host is set. For example, host localhost with database "" warns, but an
    // empty host never warns.
    if (StringUtil.isNotEmpty(host) && database != null && database.isEmpty()) {
      consumer.warning(DatabaseBundle.message("database.cannot.be.empty"), null);
    }
  }
}
