package com.intellij.sql.dialects.mongo.js;

import com.intellij.database.DatabaseBundle;
import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

/** The functions of a script: declarations, function expressions, their parameters and bodies. */
public class FunctionParser extends JavaScriptParserBase {
  /**
   * True while a generator's header or body is parsed. Saved and restored around each function, so
   * the nested ones do not leak it.
   */
  private boolean myGenerator;

  protected FunctionParser(JavaScriptParser parser) {
    super(parser);
  }

  /** Whether the function being parsed is a generator (function*), where yield starts a value. */
  public boolean isGeneratorContext() {
    return myGenerator;
  }

  public void setIsGenerator(boolean generator) {
    myGenerator = generator;
  }

  /** A ',' may follow the last parameter or argument (since ES2017). */
  public boolean allowLastCommaInParameterAndArgumentList() {
    return true;
  }

  public IElementType getAttributeListElementType() {
    return JSElementTypes.ATTRIBUTE_LIST;
  }

  /** [async] function ['*'] name parameters body, as a statement. */
  public void parseFunctionDeclaration() {
    parseFunction(JSElementTypes.FUNCTION_DECLARATION);
  }

  /** [async] function ['*'] [name] parameters body, as a value. */
  public void parseFunctionExpression() {
    parseFunction(JSElementTypes.FUNCTION_EXPRESSION);
  }

  private void parseFunction(IElementType type) {
    PsiBuilder.Marker function = builder.mark();
    PsiBuilder.Marker attributes = builder.mark();
    // The attribute list node is made even when there is no async, so every function has one,
    // possibly empty.
    if (builder.getTokenType() == JSElementTypes.ASYNC_KEYWORD) builder.advanceLexer();
    attributes.done(getAttributeListElementType());
    // The caller stands on 'function'. It is taken without a check.
    builder.advanceLexer(); // function
    // Saved so that a function nested in a generator, or the reverse, gets its own setting and
    // leaves the outer one as it was.
    boolean wasGenerator = myGenerator;
    myGenerator = builder.getTokenType() == JSElementTypes.MULT;
    if (myGenerator) builder.advanceLexer();
    // A function expression may be anonymous. Only a declaration reports a missing name.
    if (isIdentifierToken(builder.getTokenType())) builder.advanceLexer();
    else if (type == JSElementTypes.FUNCTION_DECLARATION) builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.name"));
    parseParameterListAndBody(function, type);
    myGenerator = wasGenerator;
  }

  /** The modifiers of a method (async, get, set, '*') as its attribute list. */
  public void parseFunctionExpressionAttributeList() {
    PsiBuilder.Marker attributes = builder.mark();
    while (builder.getTokenType() == JSElementTypes.ASYNC_KEYWORD || builder.getTokenType() == JSElementTypes.GET_KEYWORD ||
           builder.getTokenType() == JSElementTypes.SET_KEYWORD || builder.getTokenType() == JSElementTypes.MULT) {
      // Only '*' marks a generator. async, get and set just go into the list.
      if (builder.getTokenType() == JSElementTypes.MULT) myGenerator = true;
      builder.advanceLexer();
    }
    attributes.done(getAttributeListElementType());
  }

  /**
   * '(' parameter, … ')' '{' statement* '}' and the function's node of the type from the marker;
   * returns whether any token was read.
   */
  public boolean parseParameterListAndBody(PsiBuilder.Marker function, IElementType type) {
    // Comparing offsets tells the caller whether anything was read, even when both '(' and '{'
    // were missing.
    int start = builder.getCurrentOffset();
    if (builder.getTokenType() == JSElementTypes.LPAR) parseParameterList();
    else builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.lparen"));
    if (builder.getTokenType() == JSElementTypes.LBRACE) myJavaScriptParser.getStatementParser().parseBlock();
    else builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.lbrace"));
    // The node is closed even after errors, so a function always gets one.
    function.done(type);
    // Example: with neither '(' nor '{' next, both errors are reported, nothing is read and false
    // is returned.
    return builder.getCurrentOffset() > start;
  }

  // '(' [parameter (',' parameter)* [',']] ')' where a parameter is ['...'] (name | pattern) ['=' value]
  private void parseParameterList() {
    PsiBuilder.Marker list = builder.mark();
    builder.advanceLexer();
    // Stops at ')' or at the end of the text, so an unclosed list cannot run past the end.
    while (!builder.eof() && builder.getTokenType() != JSElementTypes.RPAR) {
      if (builder.getTokenType() == JSElementTypes.DOT_DOT_DOT) builder.advanceLexer();
      IElementType before = builder.getTokenType();
      myJavaScriptParser.getExpressionParser().parseDestructuringElement(JSElementTypes.FORMAL_PARAMETER, false, true);
      // When the element left the same non-name token in place, nothing was read. Stopping here
      // keeps the loop from spinning on it.
      if (builder.getTokenType() == before && !isIdentifierToken(before)) break;
      // A ',' before ')' is allowed: after it the loop sees ')' and ends.
      if (builder.getTokenType() != JSElementTypes.COMMA) break;
      builder.advanceLexer();
    }
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
    list.done(JSElementTypes.PARAMETER_LIST);
  }

  /** The '?' of an optional parameter: not in JavaScript, so nothing is read. */
  public boolean parseParameterOptionalMark() {
    return false;
  }

  /** '@' decorator …: each a value (a name, a call) before a class. */
  public void parseES7Decorators() {
    while (builder.getTokenType() == JSElementTypes.AT) {
      PsiBuilder.Marker decorator = builder.mark();
      builder.advanceLexer();
      // A decorator takes only a left-hand-side value, so in "@a.b(c) class X" it stops before
      // class.
      if (!myJavaScriptParser.getExpressionParser().parseLeftHandSideExpression(false)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      decorator.done(JSElementTypes.ES6_DECORATOR);
    }
  }
}
