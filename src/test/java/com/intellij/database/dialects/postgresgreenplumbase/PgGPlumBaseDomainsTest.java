/*
 * Checks how the domain table maps type names: an alias resolves to its canonical domain, the
 * widest domain for CLOB is text, and narrowing a zoned timestamp sets its precision.
 */
package com.intellij.database.dialects.postgresgreenplumbase;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.Domain;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PgGPlumBaseDomainsTest {
  @Test
  void aliasesWidestTextAndZonedTimestampNarrowed() {
    PgGPlumBaseDomains domains = new PgGPlumBaseDomains();
    // The upper-case alias INT4 resolves to the domain named integer.
    assertEquals("integer", domains.getDomain(() -> "INT4").name());
    assertEquals("text", domains.getWidestDomain(ConversionPoint.CLOB).name());
    Domain zoned = domains.getDomain(() -> "timestamp with time zone");
    assertEquals("timestamp with time zone", zoned.name());
    // The narrowed name is upper case, with the precision placed right after TIMESTAMP.
    assertEquals("TIMESTAMP(3) WITH TIME ZONE", zoned.narrow(() -> 3).name());
  }
}
