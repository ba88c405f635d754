package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/**
 * Oracle's number: without a precision it holds any number of up to the greatest precision's
 * digits, so a domain of another DBMS's numbers takes it as it is, unsized.
 */
public class OraNumber2Domain extends Number2Domain {
  public OraNumber2Domain(@NotNull String name, @NotNull ConversionPoint point, int maxPrecision, int maxScale, boolean narrowable) {
    super(name, point, maxPrecision, maxScale, narrowable);
  }

  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    // Never sized by another domain; only narrow(SizeProvider) gives it a precision, so an unsized
    // number takes any value.
    return this;
  }
}
