/*
 * Helpers for Oracle code that runs extra queries on a console connection. One gets the current
 * connection behind a data request, and the other runs a parameterized query and gathers the first
 * column of its rows as strings.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.connection.statements.Configuration;
import com.intellij.database.dataSource.connection.statements.SmartStatementSource;
import com.intellij.database.dataSource.connection.statements.SmartStatements;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.remote.jdbc.RemoteResultSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OraUtils {
  static @Nullable DatabaseConnection getConnection(DataRequest.Context context) {
    // Any producer that is not a JdbcEngine gives null, as does whatever
    // getCurrentConnectionIfValid returns null for.
    return context.producer instanceof JdbcEngine ? ((JdbcEngine)context.producer).getCurrentConnectionIfValid() : null;
  }

  static @NotNull List<String> queryForStrings(@NotNull DatabaseConnection con, @NotNull String query, int @NotNull [] positions, String @NotNull ... values) throws SQLException {
    List<String> result = new ArrayList<>();
    // positions gives the placeholder offsets within the query text; the values are then added as
    // text parameters in argument order, and with no values no parameter is added.
    StatementParameters parameters = new StatementParameters().placeholdersOffsets(positions);
    for (String value : values) {
      // Each text call's result is kept, so the next value is added to the object it returns.
      parameters = parameters.text(value);
    }

    // Runs as a query with the SYSTEM source in noisy mode; the callback fills result while
    // execute runs, so the list is complete once execute returns, and a SQLException reaches the
    // caller.
    SmartStatements.poweredBy(con).parameterized(Configuration.sourced(SmartStatementSource.SYSTEM)).noisy().execute(parameters.asData(query), StandardExecutionMode.QUERY,
                                                                                  StandardResultsProcessors.results((RemoteResultSet rs) -> {
                                                                                    while (rs.next()) {
                                                                                      // Only column 1 of each row is read, and rows are
                                                                                      // added in result-set order.
                                                                                      result.add(rs.getString(1));
                                                                                    }
                                                                                  }));
    return result;
  }
}
