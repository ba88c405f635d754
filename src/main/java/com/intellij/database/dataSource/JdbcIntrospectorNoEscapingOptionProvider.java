package com.intellij.database.dataSource;

import org.jetbrains.annotations.Nullable;

/** Whether the JDBC introspector leaves '_' and '%' in names unescaped in its metadata patterns; off by default. */
public class JdbcIntrospectorNoEscapingOptionProvider implements DbOptionProvider<Boolean> {
  private static final String KEY = "database.introspection.jdbc.no.escaping";

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    return dataSource != null && "true".equals(dataSource.getAdditionalProperties().get(KEY));
  }
}
