package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/**
 * PostgreSQL's numeric and decimal: without a precision they hold any number, so a domain of
 * another DBMS's numbers takes them as they are, unsized.
 */
public class PgNumber2Domain extends Number2Domain {
  public PgNumber2Domain(@NotNull String name, @NotNull ConversionPoint point, int maxPrecision, int maxScale, boolean narrowable) {
    super(name, point, maxPrecision, maxScale, narrowable);
  }

  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    // Never sized by another domain; only narrow(SizeProvider) gives it a precision, so an unsized
    // numeric takes any value.
    return this;
  }
}
