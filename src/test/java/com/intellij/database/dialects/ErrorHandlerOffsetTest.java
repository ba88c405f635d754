/*
 * Feeds sample driver error messages through several dialects' error handlers and checks the
 * character offset each reports in the statement. The helper wraps each message as a syntax
 * exception inside a runtime exception, builds the handler's error info from it, and then asks for
 * the offset, which is -1 for a message that names no place.
 */
package com.intellij.database.dialects;

import com.intellij.database.dialects.db2.Db2ErrorHandler;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.exasol.ExaErrorHandler;
import com.intellij.database.dialects.mssql.MsErrorHandler;
import com.intellij.database.remote.jdbc.SQLExceptionWithProperties;
import com.intellij.openapi.project.Project;

import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Where the handlers of the servers that can't be had here find an error from their drivers' messages. */
class ErrorHandlerOffsetTest {
  private static final Project PROJECT = new Project() {};

  private static int offset(DatabaseErrorHandler handler, String message, String sql) {
    // the driver's exception comes wrapped, as the console gets it
    RuntimeException thrown = new RuntimeException(new SQLSyntaxErrorException(message, "42601", -104));
    return handler.getErrorOffset(PROJECT, handler.getErrorInfo(null, thrown), sql);
  }

  @Test
  void db2UnexpectedTokenAfterItsAnchorOrAtTheEnd() {
    Db2ErrorHandler db2 = new Db2ErrorHandler();
    String sql = "select a from t\nwhere a = 1 orderr by a";
    // The handler matches the anchor text "1 orderr " in the SQL, and the offset is where the
    // reported token "by" follows it.
    assertEquals(sql.indexOf("by"), offset(db2, "An unexpected token \"by\" was found following \"1 orderr \".", sql));
    // END-OF-STATEMENT puts the error at sql.length(), just past the last character.
    assertEquals(sql.length(), offset(db2, "An unexpected token \"END-OF-STATEMENT\" was found following \"by a\".", sql));
    // A message that names no unexpected token gives -1.
    assertEquals(-1, offset(db2, "SQL0204N  \"T\" is an undefined name.", sql));
  }

  @Test
  void exasolLineAndColumn() {
    String sql = "select 1\nfrom dual wher 1 = 1";
    assertEquals(sql.indexOf("wher"), offset(new ExaErrorHandler(), "syntax error, unexpected IDENTIFIER_PART_ [line 2, column 11] (Session: 1)", sql));
  }

  @Test
  void nearTextOnItsLine() {
    String sql = "select 1,\n  2 frm x frm y";
    assertEquals(sql.indexOf("frm"), offset(new BaseDatabaseErrorHandler(),
                                            "You have an error in your SQL syntax; check the manual ... near 'frm x frm y' at line 2", sql));
    // The info's message puts the SQL state and the vendor code in brackets before the driver's
    // text.
    assertEquals("[42601][-104] boom", new BaseDatabaseErrorHandler().getErrorInfo(null, new SQLException("boom", "42601", -104)).getMessage());
  }

  @Test
  void sqlServerNearTextOnTheDriversLine() {
    MsErrorHandler ms = new MsErrorHandler(Dbms.MSSQL);
    String sql = "select 'frm' as a,\n  2 frm x";
    SQLException e = new SQLException("Incorrect syntax near 'frm'.", "S0001", 102);
    // The driver's line number, 2, is carried as a property of the wrapping exception.
    SQLExceptionWithProperties withLine = new SQLExceptionWithProperties(e, Map.of(SQLExceptionWithProperties.LINE_NUMBER.getName(), 2L));
    assertEquals(sql.lastIndexOf("frm"), ms.getErrorOffset(PROJECT, ms.getErrorInfo(null, new RuntimeException(withLine)), sql));
    // Without a line, the first "frm" wins, which is the one inside the literal.
    assertEquals(sql.indexOf("frm"), ms.getErrorOffset(PROJECT, ms.getErrorInfo(null, e), sql));
  }
}
