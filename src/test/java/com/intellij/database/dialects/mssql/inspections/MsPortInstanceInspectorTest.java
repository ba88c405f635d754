/*
 * Provides the URL-inspection helpers shared with JtdsPortInstanceInspectorTest. It also tests
 * that a SQL Server URL with both an instance and a port gets a warning whose only fix drops the
 * port.
 */
package com.intellij.database.dialects.mssql.inspections;

import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.url.template.UrlEditorModel;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MsPortInstanceInspectorTest {
  /** The context of the URL read through the driver's first template. */
  public static UrlEditorInspector.Context context(String driverId, String url) {
    // orElseThrow fails the call when no registered driver has this id.
    var driver = DatabaseDriverManager.getInstance().getDrivers().stream().filter(d -> d.getId().equals(driverId)).findFirst().orElseThrow();
    UrlEditorModel model = new UrlEditorModel(driver.getUrlTemplates().get(0));
    // The URL serves as the failure message, so a template mismatch names the URL that failed to
    // parse.
    assertTrue(model.setUrl(url), url);
    return new UrlEditorInspector.Context(driver, model);
  }

  public static List<UrlEditorInspector.Fix> inspect(UrlEditorInspector inspector, UrlEditorInspector.Context context) {
    List<UrlEditorInspector.Fix> fixes = new ArrayList<>();
    List<String> messages = new ArrayList<>();
    // Each report's fixes are appended in report order, so fixes from several messages end up in
    // one list.
    inspector.inspect(context, (message, details, f) -> {
      messages.add(message);
      fixes.addAll(List.of(f));
    });
    // Null means no message at all, while an empty list means messages without fixes.
    return messages.isEmpty() ? null : fixes;
  }

  @Test
  void portWithInstanceWarnsAndTheFixDropsThePort() {
    // The doubled backslash is a single backslash in the URL, between host and instance.
    UrlEditorInspector.Context context = context("sqlserver.ms", "jdbc:sqlserver://db\\SQLEXPRESS:1433;databaseName=sales");
    List<UrlEditorInspector.Fix> fixes = inspect(new MsPortInstanceInspector(), context);
    assertEquals(1, fixes.size());
    // The fix edits the context's model in place, so both the URL check and the re-inspection
    // below see the change.
    fixes.get(0).apply(context);
    assertEquals("jdbc:sqlserver://db\\SQLEXPRESS;databaseName=sales", context.getModel().getUrl());
    assertEquals(null, inspect(new MsPortInstanceInspector(), context));
  }
}
