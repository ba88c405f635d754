/*
 * Runs a generated Vertica lexer behind the shared SQL lexer and adds a Vertica cast look-ahead
 * and a copy helper. The copy helper sees every advance and keyword, and its state is packed into
 * the top two bits of the lexer state.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.psi.SqlCommonTokens;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class VertLexer extends SqlLexer {
  public VertLexer() {
    super(VertDialect.LazyData.ourClasses, new _VertLexer());
  }
  /**
   * The checks run in a fixed order, and the first one that handles the token returns, so the base
   * look-ahead runs only when neither the quotation check nor the cast check claimed the token.
   */
  @Override
  protected void lookAhead(final @NotNull Lexer baseLexer) {
    if (lookAheadCustomQuotation(baseLexer)) return;
    if (lookAheadCast(baseLexer)) return;
    super.lookAhead(baseLexer);
  }

  /**
   * On "::" the base lexer is advanced. If SQL_OP_NOT2 follows, both are emitted as one
   * VERT_FAIL_CAST token. Otherwise a plain double colon is recorded at the next token's start,
   * and that next token is left for the following look-ahead.
   */
  private boolean lookAheadCast(Lexer lexer) {
    if (lexer.getTokenType() == SqlCommonTokens.SQL_DOUBLE_COLON) {
      lexer.advance();
      if (lexer.getTokenType() == SqlCommonTokens.SQL_OP_NOT2) {
        advanceAs(lexer, SqlCommonTokens.VERT_FAIL_CAST);
      }
      else {
        addToken(lexer.getTokenStart(), SqlCommonTokens.SQL_DOUBLE_COLON);
      }
      return true;
    }
    return false;
  }


  private CopyHelper myCopyHelper;

  /**
   * The helper is created on first use, so state calls work before any input is started.
   */
  private CopyHelper getCopyHelper() {
    final CopyHelper helper;
    if (myCopyHelper == null) {
      myCopyHelper = helper = new CopyHelper();
    }
    else {
      helper = myCopyHelper;
    }
    return helper;
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    // Splits the packed state. For example, 0x40000005 gives helper state 1 from >>> 30 and base
    // state 5 from the low 30-bit mask.
    getCopyHelper().start((initialState >>> 30));

    super.start(buffer, startOffset, endOffset, (initialState & 0x3FFFFFFF));
  }

  @Override
  public int getState() {
    // Reverses the split in start. Only the helper state's low two bits survive the shift into
    // bits 30 and 31.
    return getCopyHelper().getState() << 30 | (super.getState() & 0x3FFFFFFF);
  }

  @Override
  public void advance() {
    // The helper is notified before the base lexer moves on.
    getCopyHelper().onAdvance();
    super.advance();
  }

  @Override
  protected void lookSqlKeyword(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    getCopyHelper().lookaheadCopy(baseLexer, type);
  }
}
