/*
 * Port-versus-instance URL inspection for the jTDS driver class: it narrows which drivers the
 * inherited check applies to and supplies the warning text and the inherited DETECT_PORT_FIX it
 * reports.
 */
package com.intellij.database.dialects.mssql.inspections;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;

import org.jetbrains.annotations.NotNull;

public class JtdsPortInstanceInspector extends DriverPortInstanceInspector {

  @Override
  protected boolean canInspectInstanceOf(@NotNull DatabaseDriver driver) {
    // Both the driver class and the TSQL dialect must match, so a jTDS driver set to another
    // dialect is not inspected.
    return "net.sourceforge.jtds.jdbc.Driver".equals(driver.getDriverClass()) && "TSQL".equals(driver.getSqlDialect());
  }

  @Override
  protected void addWarning(@NotNull UrlEditorInspector.InspectionConsumer consumer) {
    consumer.warning(DatabaseBundle.message("specified.instance.is.running.on.the.other.port"),
               DatabaseBundle.message("specified.instance.is.running.on.the.other.port.more"),
               DETECT_PORT_FIX
    );
  }
}
