/*
 * Checks two helpers on dot-separated paths in which a backslash escapes the next character.
 * isSimpleNode accepts a name with no unescaped dot, and isParent accepts a child exactly one
 * simple segment below its parent.
 */
package com.intellij.database.dialects.base;

import org.junit.jupiter.api.Test;

import static com.intellij.database.dialects.base.BaseJsonDatabaseViewStructureProviderKt.isParent;
import static com.intellij.database.dialects.base.BaseJsonDatabaseViewStructureProviderKt.isSimpleNode;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BaseJsonDatabaseViewStructureProviderKtTest {
  @Test
  void aNameIsSimpleWithoutAnUnescapedDot() {
    assertTrue(isSimpleNode("abc"));
    assertTrue(isSimpleNode(""));
    assertTrue(isSimpleNode("a\\.b"));
    assertFalse(isSimpleNode("a.b"));
    // The Java literal is a, two backslashes, a dot, then b. The backslashes escape each other, so
    // the dot stays unescaped.
    assertFalse(isSimpleNode("a\\\\.b"));
    assertTrue(isSimpleNode("a\\\\\\.b"));
  }

  @Test
  void aParentIsOneSimpleStepAbove() {
    assertTrue(isParent("a", "a.b"));
    assertTrue(isParent("a", "a.b\\.c"));
    assertTrue(isParent("a.b", "a.b.c"));
    assertFalse(isParent("a", "a.b.c"));
    assertFalse(isParent("a", "ab.c"));
    assertFalse(isParent("a", "a"));
    assertFalse(isParent("b", "a.b"));
  }
}
