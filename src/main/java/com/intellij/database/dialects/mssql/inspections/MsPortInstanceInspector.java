/*
 * Port-versus-instance URL inspection for the driver class
 * com.microsoft.sqlserver.jdbc.SQLServerDriver, reporting the shared warning title with an
 * explanation text specific to this driver.
 */
package com.intellij.database.dialects.mssql.inspections;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;

import org.jetbrains.annotations.NotNull;

public class MsPortInstanceInspector extends DriverPortInstanceInspector {

  @Override
  protected boolean canInspectInstanceOf(@NotNull DatabaseDriver driver) {
    // Unlike the jTDS variant, only the driver class is compared; the SQL dialect is not checked.
    return "com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driver.getDriverClass());
  }

  @Override
  protected void addWarning(@NotNull UrlEditorInspector.InspectionConsumer consumer) {
    consumer.warning(DatabaseBundle.message("specified.instance.is.running.on.the.other.port"),
               DatabaseBundle.message("specified.instance.is.running.on.the.other.port.more.ms"),
               DETECT_PORT_FIX
    );
  }
}
