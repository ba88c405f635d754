package com.intellij.sql.dialects.mongo.js;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import java.util.function.Predicate;

/**
 * The parser of a MongoDB shell script: JavaScript statements and the shell's own (use db, show
 * dbs). Its parts share one builder: the statements', the functions', the expressions' and the
 * types' parser.
 */
public class JavaScriptParser {
  /**
   * The one builder all parts read. Each takes it from here when constructed.
   */
  final PsiBuilder builder;
  private final ExpressionParser myExpressionParser;
  private final StatementParser myStatementParser;
  private final FunctionParser myFunctionParser;
  private final TypeParser myTypeParser;

  public JavaScriptParser(PsiBuilder builder) {
    this.builder = builder;
    // The parts come after the builder is set, since each part's constructor reads it from this
    // parser.
    myExpressionParser = new ExpressionParser(this);
    myStatementParser = new StatementParser(this);
    myFunctionParser = new FunctionParser(this);
    myTypeParser = new TypeParser(this);
  }

  public ExpressionParser getExpressionParser() {
    return myExpressionParser;
  }

  public StatementParser getStatementParser() {
    return myStatementParser;
  }

  public FunctionParser getFunctionParser() {
    return myFunctionParser;
  }

  public TypeParser getTypeParser() {
    return myTypeParser;
  }

  /** The script: its statements up to the end, in a root node of the type. */
  public void parseJS(IElementType root) {
    PsiBuilder.Marker file = builder.mark();
    // Runs to the end of the text, so the root node covers the whole script, erroneous statements
    // included.
    while (!builder.eof()) {
      myStatementParser.parseStatement();
    }
    file.done(root);
  }

  /** The current token as a node of the type. */
  public void buildTokenElement(IElementType type) {
    PsiBuilder.Marker m = builder.mark();
    // Exactly one token goes into the node.
    builder.advanceLexer();
    m.done(type);
  }

  /** A word that may stand as a name after '.': any identifier or keyword. */
  public boolean isIdentifierName(IElementType type) {
    return JSElementTypes.IDENTIFIER_NAMES.contains(type);
  }

  /**
   * Takes the modifiers that the structure allows at the builder; with checkStart, a modifier only
   * when isStart holds after it. Returns whether any was taken.
   */
  public boolean parseModifiers(JSModifiersStructure structure, boolean checkStart, Predicate<PsiBuilder> isStart) {
    // Without checkStart no predicate is passed, so every matching keyword is taken as a modifier.
    return structure.parse(builder, checkStart ? isStart : null);
  }

  /** The parser as the host runs it on a script's text. */
  public static final class Adapter implements PsiParser {
    @Override
    public ASTNode parse(IElementType root, PsiBuilder builder) {
      new JavaScriptParser(builder).parseJS(root);
      // The tree is built from the closed markers, with the root marker done last.
      return builder.getTreeBuilt();
    }
  }
}
