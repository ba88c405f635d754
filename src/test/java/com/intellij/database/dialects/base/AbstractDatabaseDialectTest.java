/*
 * Checks that a Derby dialect with upper-case casing leaves an identifier unquoted only when
 * reading it unquoted would keep it as it is and it is not a reserved word.
 */
package com.intellij.database.dialects.base;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.generic.GenericDialect;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AbstractDatabaseDialectTest {
  /** Where plain names are read in upper case, a name that reading would change is quoted, as are reserved words. */
  @Test
  void quotesWhatTheDatabaseWouldChange() {
    AbstractDatabaseDialect dialect = new GenericDialect(Dbms.DERBY);
    Casing upper = Casing.create(Case.UPPER, Case.EXACT);
    assertEquals("NAME", dialect.quoteIdentifier("NAME", false, false, upper, ObjectKind.TABLE));
    // Read unquoted, mixed case would become NAME, so it is quoted.
    assertEquals("\"Name\"", dialect.quoteIdentifier("Name", false, false, upper, ObjectKind.TABLE));
    assertEquals("\"name\"", dialect.quoteIdentifier("name", false, false, upper, ObjectKind.TABLE));
    // Only the third argument differs from the line above, and with it set to true, "name" stays
    // unquoted.
    assertEquals("name", dialect.quoteIdentifier("name", false, true, upper, ObjectKind.TABLE));
    // SELECT already reads as itself, so it is quoted only because it is a reserved word.
    assertEquals("\"SELECT\"", dialect.quoteIdentifier("SELECT", false, false, upper, ObjectKind.TABLE));
  }
}
