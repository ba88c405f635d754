// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/**
 * Wraps a base lexer; a base token that has a layer lexer is lexed again by it, and the layer's
 * tokens are given out in its place.
 */
public class LayeredLexer extends Lexer {
  private final Lexer myBaseLexer;
  private Lexer myLayer;

  public LayeredLexer(Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  /** The lexer that lexes again a base token of this type, or null to give the token as it is. */
  protected Lexer findLayerLexer(IElementType baseTokenType) {
    // Always null here, so a plain LayeredLexer passes base tokens through unchanged. The platform
    // class takes its layers through registerLayer instead.
    return null;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    enterLayer();
  }

  private void enterLayer() {
    myLayer = null;
    IElementType type = myBaseLexer.getTokenType();
    Lexer layer = type == null ? null : findLayerLexer(type);
    if (layer == null) return;
    layer.start(myBaseLexer.getBufferSequence(), myBaseLexer.getTokenStart(), myBaseLexer.getTokenEnd(), 0);
    if (layer.getTokenType() != null) myLayer = layer;
  }

  @Override
  public void advance() {
    if (myLayer != null) {
      myLayer.advance();
      if (myLayer.getTokenType() != null) return;
    }
    myBaseLexer.advance();
    enterLayer();
  }

  @Override
  public int getState() {
    return myBaseLexer.getState();
  }

  @Override
  public IElementType getTokenType() {
    return myLayer != null ? myLayer.getTokenType() : myBaseLexer.getTokenType();
  }

  @Override
  public int getTokenStart() {
    return myLayer != null ? myLayer.getTokenStart() : myBaseLexer.getTokenStart();
  }

  @Override
  public int getTokenEnd() {
    return myLayer != null ? myLayer.getTokenEnd() : myBaseLexer.getTokenEnd();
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
