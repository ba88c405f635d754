/*
 * Checks that TokenClasses keeps the given token interface as all and finds the reserved and
 * optional keyword interfaces among its super-interfaces. Construction must fail with an
 * AssertionError when either one is absent.
 */
package com.intellij.sql.dialects.base;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TokenClassesTest {
  interface FooReservedKeywords {}
  interface FooOptionalKeywords {}
  interface FooOther {}
  /**
   * FooOther comes first among the super-interfaces, so a lookup that simply took the first or the
   * only super-interface would fail here.
   */
  interface FooTokens extends FooOther, FooReservedKeywords, FooOptionalKeywords {}
  /**
   * Each of these two interfaces lacks one of the two keyword kinds.
   */
  interface NoOptionalTokens extends FooReservedKeywords {}
  interface NoReservedTokens extends FooOptionalKeywords {}

  @Test
  void findsReservedAndOptionalAmongTheInterfaces() {
    TokenClasses classes = new TokenClasses(FooTokens.class);
    assertSame(FooTokens.class, classes.all);
    assertSame(FooReservedKeywords.class, classes.reserved);
    assertSame(FooOptionalKeywords.class, classes.optional);
  }

  @Test
  void failsWhenAClassIsMissing() {
    assertThrows(AssertionError.class, () -> new TokenClasses(NoOptionalTokens.class));
    assertThrows(AssertionError.class, () -> new TokenClasses(NoReservedTokens.class));
  }
}
