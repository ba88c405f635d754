/*
 * Builds a token mapper from two pairs, A to X and B to Y. The direct remapper must turn sources
 * into targets and the reverse one targets into sources. Each must return a token it has no entry
 * for unchanged.
 */
package com.intellij.sql.dialects.base;

import com.intellij.lang.ITokenTypeRemapper;
import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;

class BidirectionalTokenMapperTest {
  /**
   * An anonymous subclass gives these test token types a language of their own.
   */
  private static final Language LANGUAGE = new Language("TEST") {};
  private static final IElementType A = new IElementType("A", LANGUAGE);
  private static final IElementType B = new IElementType("B", LANGUAGE);
  private static final IElementType X = new IElementType("X", LANGUAGE);
  private static final IElementType Y = new IElementType("Y", LANGUAGE);
  private static final IElementType OTHER = new IElementType("OTHER", LANGUAGE);

  @Test
  void mapsEachWayAndPassesUnknownTokensThrough() {
    BidirectionalTokenMapper mapper = BidirectionalTokenMapper.builder().add(A, X).add(B, Y).build();
    ITokenTypeRemapper direct = mapper.getDirect();
    ITokenTypeRemapper reverse = mapper.getReverse();

    assertSame(X, direct.filter(A, 0, 1, "a"));
    assertSame(Y, direct.filter(B, 0, 1, "b"));
    assertSame(A, reverse.filter(X, 0, 1, "x"));
    assertSame(B, reverse.filter(Y, 0, 1, "y"));

    // a token with no entry comes back as it is, and a target is not a source of the direct map
    assertSame(OTHER, direct.filter(OTHER, 0, 5, "other"));
    assertSame(X, direct.filter(X, 0, 1, "x"));
    // Likewise, A is only a source, not a target, so the reverse remapper passes it through
    // unchanged.
    assertSame(A, reverse.filter(A, 0, 1, "a"));
  }
}
