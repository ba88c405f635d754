// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ITokenTypeRemapper;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.util.Key;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lexes the whole text first, then keeps the markers in the order they are opened and closed (the
 * production list); getTreeBuilt() turns that list into the tree. A node starts at the token where
 * its marker was opened and ends before the whitespace and comments that trail it.
 */
public class PsiBuilderImpl implements PsiBuilder {
  private static final ASTFactory DEFAULT_FACTORY = new ASTFactory() { };

  private final CharSequence myText;
  private final TokenSet myWhitespaces;
  private final TokenSet myComments;
  private final IElementType[] myLexTypes;
  private final int[] myLexStarts;
  private final int myLexemeCount;
  private final List<ProductionMarker> myProduction = new ArrayList<>();
  private final Map<Key<?>, Object> myUserData = new HashMap<>();
  private ASTFactory myFactory = DEFAULT_FACTORY;
  private ITokenTypeRemapper myRemapper;
  private int myCurrentLexeme;

  public PsiBuilderImpl(Lexer lexer, TokenSet whitespaces, TokenSet comments, CharSequence text) {
    myText = text;
    myWhitespaces = whitespaces;
    myComments = comments;
    List<IElementType> types = new ArrayList<>();
    List<Integer> starts = new ArrayList<>();
    lexer.start(text);
    while (lexer.getTokenType() != null) {
      types.add(lexer.getTokenType());
      starts.add(lexer.getTokenStart());
      lexer.advance();
    }
    myLexemeCount = types.size();
    myLexTypes = types.toArray(new IElementType[0]);
    myLexStarts = new int[myLexemeCount + 1];
    for (int i = 0; i < myLexemeCount; i++) myLexStarts[i] = starts.get(i);
    myLexStarts[myLexemeCount] = text.length();
    skipWhitespace();
  }

  public void setASTFactory(ASTFactory factory) {
    myFactory = factory;
  }

  /** Whether the builder skips tokens of this type. */
  public boolean isWhitespaceOrComment(IElementType type) {
    return myWhitespaces.contains(type) || myComments.contains(type);
  }

  private void skipWhitespace() {
    while (myCurrentLexeme < myLexemeCount) {
      if (myRemapper != null) {
        int i = myCurrentLexeme;
        myLexTypes[i] = myRemapper.filter(myLexTypes[i], myLexStarts[i], myLexStarts[i + 1], myText);
      }
      if (!isWhitespaceOrComment(myLexTypes[myCurrentLexeme])) break;
      myCurrentLexeme++;
    }
  }

  @Override
  public CharSequence getOriginalText() {
    return myText;
  }

  @Override
  public IElementType getTokenType() {
    return eof() ? null : myLexTypes[myCurrentLexeme];
  }

  @Override
  public String getTokenText() {
    return eof() ? null : myText.subSequence(myLexStarts[myCurrentLexeme], myLexStarts[myCurrentLexeme + 1]).toString();
  }

  @Override
  public int getCurrentOffset() {
    return myLexStarts[myCurrentLexeme];
  }

  @Override
  public void advanceLexer() {
    if (eof()) return;
    myCurrentLexeme++;
    skipWhitespace();
  }

  @Override
  public boolean eof() {
    return myCurrentLexeme >= myLexemeCount;
  }

  @Override
  public IElementType rawLookup(int steps) {
    int i = myCurrentLexeme + steps;
    return i < 0 || i >= myLexemeCount ? null : myLexTypes[i];
  }

  @Override
  public int rawTokenTypeStart(int steps) {
    int i = myCurrentLexeme + steps;
    return i < 0 ? 0 : i > myLexemeCount ? myText.length() : myLexStarts[i];
  }

  @Override
  public int rawTokenIndex() {
    return myCurrentLexeme;
  }

  @Override
  public IElementType lookAhead(int steps) {
    int i = myCurrentLexeme;
    while (i < myLexemeCount) {
      if (!isWhitespaceOrComment(myLexTypes[i]) && steps-- == 0) return myLexTypes[i];
      i++;
    }
    return null;
  }

  @Override
  public void remapCurrentToken(IElementType type) {
    if (!eof()) myLexTypes[myCurrentLexeme] = type;
  }

  @Override
  public void setTokenTypeRemapper(ITokenTypeRemapper remapper) {
    myRemapper = remapper;
    skipWhitespace();
  }

  @Override
  public Marker mark() {
    StartMarker marker = new StartMarker(myCurrentLexeme);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(String messageText) {
    mark().error(messageText);
  }

  @Override
  public Marker getLatestDoneMarker() {
    if (myProduction.isEmpty()) return null;
    ProductionMarker last = myProduction.get(myProduction.size() - 1);
    return last instanceof DoneMarker ? ((DoneMarker)last).myStart : null;
  }

  @Override
  public <T> T getUserData(Key<T> key) {
    @SuppressWarnings("unchecked") T value = (T)myUserData.get(key);
    return value;
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    myUserData.put(key, value);
  }

  /** The end index for a node from start to before: trailing whitespace and comments stay out. */
  private int endBefore(int start, int before) {
    int end = before;
    while (end > start && isWhitespaceOrComment(myLexTypes[end - 1])) end--;
    return end;
  }

  /** Builds the tree: the first marker is the root and covers the whole text. */
  @Override
  public ASTNode getTreeBuilt() {
    ArrayDeque<CompositeElement> stack = new ArrayDeque<>();
    ArrayDeque<StartMarker> open = new ArrayDeque<>();
    int lexeme = 0;
    CompositeElement root = null;
    for (ProductionMarker item : myProduction) {
      if (item instanceof StartMarker) {
        StartMarker start = (StartMarker)item;
        if (start.myDone == null) throw new AssertionError("marker not done: " + start.myLexemeIndex);
        int from = start.myLeftBinder == null ? start.myLexemeIndex : leftEdge(start.myLeftBinder, lexeme, start.myLexemeIndex);
        if (root != null) lexeme = flush(stack.peek(), lexeme, from);
        CompositeElement node = start.myError != null ? new PsiErrorElementImpl(start.myError) : new CompositeElement(start.myType);
        node.setStartOffset(myLexStarts[lexeme]);
        if (root == null) root = node;
        stack.push(node);
        open.push(start);
      }
      else {
        CompositeElement node = stack.pop();
        StartMarker start = open.pop();
        // The root takes every token up to the end of the text whatever index its done entry
        // holds, whereas the platform's builder reports tokens left outside the root element as an
        // error.
        int to = stack.isEmpty() ? myLexemeCount : ((DoneMarker)item).myLexemeIndex;
        if (start.myRightBinder != null && !stack.isEmpty()) to = rightEdge(start.myRightBinder, to);
        lexeme = flush(node, lexeme, to);
        if (stack.isEmpty()) break;
        TreeElement child = node;
        if (start.myCollapse && start.myType instanceof ILazyParseableElementType lazy) {
          // a lazily parsed node: its text, parsed by its type when its children are read
          ASTNode made = lazy.createNode(node.getChars());
          child = made != null ? (TreeElement)made : new LazyParseableElement(start.myType, node.getChars());
          child.setStartOffset(node.getStartOffset());
        }
        else if (start.myCollapse) {
          child = myFactory.createLeaf(start.myType, node.getChars());
          child.setStartOffset(node.getStartOffset());
        }
        stack.peek().rawAddChild(child);
      }
    }
    // An empty production list gives null here, where the platform's builder logs an error that
    // the parser produced no markers.
    return root;
  }

  /** The start of a node at index with a left binder: among the whitespace and comments after floor. */
  private int leftEdge(WhitespacesAndCommentsBinder binder, int floor, int index) {
    int first = index;
    while (first > floor && isWhitespaceOrComment(myLexTypes[first - 1])) first--;
    return first + binder.getEdgePosition(Arrays.asList(myLexTypes).subList(first, index), first == 0);
  }

  /** The end of a node ending at index with a right binder: among the whitespace and comments after it. */
  private int rightEdge(WhitespacesAndCommentsBinder binder, int index) {
    int last = index;
    while (last < myLexemeCount && isWhitespaceOrComment(myLexTypes[last])) last++;
    return index + binder.getEdgePosition(Arrays.asList(myLexTypes).subList(index, last), last == myLexemeCount);
  }

  private int flush(CompositeElement parent, int from, int to) {
    for (int i = from; i < to; i++) {
      LeafElement leaf = myFactory.createLeaf(myLexTypes[i], myText.subSequence(myLexStarts[i], myLexStarts[i + 1]));
      leaf.setStartOffset(myLexStarts[i]);
      parent.rawAddChild(leaf);
    }
    return Math.max(from, to);
  }

  /** An entry of the production list: where a marker opens or where it is done. */
  public abstract static class ProductionMarker {
    int myLexemeIndex;
    IElementType myType;

    ProductionMarker(int lexemeIndex) {
      myLexemeIndex = lexemeIndex;
    }

    public IElementType getTokenType() {
      return myType;
    }

    public void remapTokenType(IElementType type) {
      myType = type;
    }

    /** The index of the raw token where the marker opens (or, for a done entry, ends). */
    public int getLexemeIndex() {
      return myLexemeIndex;
    }
  }

  private final class DoneMarker extends ProductionMarker {
    final StartMarker myStart;

    DoneMarker(StartMarker start, int lexemeIndex) {
      super(lexemeIndex);
      myStart = start;
    }
  }

  /** A marker as the parser sees it; a done marker may also be dropped, which unwraps its node. */
  public final class StartMarker extends ProductionMarker implements Marker {
    DoneMarker myDone;
    String myError;
    boolean myCollapse;
    WhitespacesAndCommentsBinder myLeftBinder;
    WhitespacesAndCommentsBinder myRightBinder;

    StartMarker(int lexemeIndex) {
      super(lexemeIndex);
    }

    /** The raw token index where the node ends, or -1 while not done. */
    public int getEndIndex() {
      return myDone == null ? -1 : myDone.myLexemeIndex;
    }

    @Override
    public Marker precede() {
      StartMarker marker = new StartMarker(myLexemeIndex);
      myProduction.add(myProduction.indexOf(this), marker);
      return marker;
    }

    @Override
    public void drop() {
      myProduction.remove(this);
      if (myDone != null) myProduction.remove(myDone);
      myDone = null;
    }

    @Override
    public void rollbackTo() {
      int index = myProduction.indexOf(this);
      if (index < 0) throw new AssertionError("rollback to a marker that is gone");
      myProduction.subList(index, myProduction.size()).clear();
      myCurrentLexeme = myLexemeIndex;
    }

    @Override
    public void done(IElementType type) {
      // No check is made that markers opened after this one are already done, where the platform's
      // builder throws on such a marker left open; here an inner marker left open only fails
      // later, in getTreeBuilt.
      myType = type;
      myDone = new DoneMarker(this, endBefore(myLexemeIndex, myCurrentLexeme));
      myProduction.add(myDone);
    }

    @Override
    public void collapse(IElementType type) {
      done(type);
      myCollapse = true;
    }

    @Override
    public void doneBefore(IElementType type, Marker before) {
      myType = type;
      myDone = new DoneMarker(this, endBefore(myLexemeIndex, ((StartMarker)before).myLexemeIndex));
      myProduction.add(myProduction.indexOf(before), myDone);
    }

    @Override
    public void error(String message) {
      myError = message;
      done(TokenType.ERROR_ELEMENT);
    }

    @Override
    public void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right) {
      myLeftBinder = left;
      myRightBinder = right;
    }

    @Override
    public void errorBefore(String message, Marker before) {
      myError = message;
      doneBefore(TokenType.ERROR_ELEMENT, before);
    }
  }
}
