/*
 * Extends the T-SQL error handler so that, when the original throwable carries a property map with
 * a line number, that number becomes the default line of the error offset.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.Dbms;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.database.remote.jdbc.SQLExceptionWithProperties;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MsErrorHandler extends TsqlErrorHandler {
  public MsErrorHandler(@NotNull Dbms dbms) {
    super(dbms);
  }

  @Override
  @NotNull
  protected BaseDatabaseErrorHandler.OffsetInfoBuilder getOffsetInfoBuilder(@NotNull ErrorInfo errorInfo) {
    BaseDatabaseErrorHandler.OffsetInfoBuilder builder = super.getOffsetInfoBuilder(errorInfo);
    Map<String, Serializable> props = getProperties(errorInfo.getOriginalThrowable());
    // Without properties, or without a LINE_NUMBER entry, the parent's builder is returned as is.
    if (props == null) return builder;

    Long lineNumber = SQLExceptionWithProperties.LINE_NUMBER.get(props);
    return lineNumber == null ? builder : builder.defaultLine(lineNumber.intValue());
  }
}
