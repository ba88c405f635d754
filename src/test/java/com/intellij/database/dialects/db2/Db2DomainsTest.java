/*
 * Checks how Db2Domains names domains. decfloat defaults to 34 digits. Narrowing to 10 digits
 * gives plain decfloat, while 40 digits or a decimal domain keeps decfloat(34). An upper-case
 * VARCHAR resolves to varchar(32672).
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.data.types.domain.Domain;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Db2DomainsTest {
  @Test
  void decfloatTakesTheLeastDigitCountThatFits() {
    Db2Domains domains = new Db2Domains();
    Domain decfloat = domains.getDomain(() -> "decfloat");
    assertEquals("decfloat(34)", decfloat.name());
    assertEquals("decfloat", decfloat.narrow(() -> 10).name());
    assertEquals("decfloat(34)", decfloat.narrow(() -> 40).name());
    assertEquals("decfloat(34)", decfloat.narrow(domains.getDomain(() -> "decimal")).name());
    assertEquals("varchar(32672)", domains.getDomain(() -> "VARCHAR").name());
  }
}
