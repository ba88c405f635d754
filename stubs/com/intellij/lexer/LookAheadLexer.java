// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.util.ArrayDeque;

/**
 * Wraps a base lexer; lookAhead() reads base tokens and queues the tokens to give out, which may
 * join, split or retype the base tokens.
 */
public class LookAheadLexer extends Lexer {
  private final Lexer myBaseLexer;
  private final ArrayDeque<Object[]> myQueue = new ArrayDeque<>();
  private int myTokenStart;
  private IElementType myTokenType;
  private int myTokenEnd;
  private int myState;

  public LookAheadLexer(Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    myQueue.clear();
    myTokenEnd = startOffset;
    myTokenType = null;
    advance();
  }

  /** Reads one or more base tokens and queues what they give; the default passes one through. */
  protected void lookAhead(Lexer baseLexer) {
    advanceLexer(baseLexer);
  }

  protected void advanceLexer(Lexer lexer) {
    advanceAs(lexer, lexer.getTokenType());
  }

  protected void advanceAs(Lexer lexer, IElementType type) {
    addToken(lexer.getTokenEnd(), type);
    lexer.advance();
  }

  protected void addToken(IElementType type) {
    addToken(myBaseLexer.getTokenEnd(), type);
  }

  /** Queues a token of the type that ends at endOffset and starts where the last queued one ended. */
  protected void addToken(int endOffset, IElementType type) {
    myQueue.addLast(new Object[]{type, endOffset});
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    if (myQueue.isEmpty()) {
      myState = myBaseLexer.getState();
      if (myBaseLexer.getTokenType() != null) lookAhead(myBaseLexer);
    }
    if (myQueue.isEmpty()) {
      myTokenType = null;
      return;
    }
    Object[] token = myQueue.removeFirst();
    myTokenType = (IElementType)token[0];
    myTokenEnd = (Integer)token[1];
  }

  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBaseLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myBaseLexer.getBufferEnd();
  }
}
