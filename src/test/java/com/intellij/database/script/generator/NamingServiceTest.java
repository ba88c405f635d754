/*
 * Checks how each DBMS's naming service writes a name into a script. Postgres leaves lower-case
 * names bare and quotes mixed case or special characters. Oracle quotes Orders. MSSQL brackets
 * names and unquotes them back.
 */
package com.intellij.database.script.generator;

import com.intellij.database.Dbms;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NamingServiceTest {
  @Test
  void quotesWhatThePlainCaseWouldChange() {
    NamingService pg = NamingServices.getNamingService(Dbms.POSTGRES);
    assertEquals("my_table", pg.catToScript("my_table", null));
    assertEquals("\"MyTable\"", pg.catToScript("MyTable", null));
    assertEquals("MyTable", pg.catToScript("MyTable", null, true));
    // The embedded double quote is doubled inside the quoted name.
    assertEquals("\"a \"\"b\"", pg.catToScript("a \"b", null));
    assertEquals("\"Orders\"", NamingServices.getNamingService(Dbms.ORACLE).catToScript("Orders", null));
    NamingService ms = NamingServices.getNamingService(Dbms.MSSQL);
    // A closing bracket inside the name is doubled, and unquoteIdentifier reverses this.
    assertEquals("[a]]b]", ms.catToScript("a]b", null));
    assertEquals("a]b", ms.unquoteIdentifier("[a]]b]"));
  }
}
