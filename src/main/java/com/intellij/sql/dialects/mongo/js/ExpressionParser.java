/*
 * Parses JavaScript expressions by recursive descent and builds the syntax tree through PsiBuilder
 * markers, reporting errors without stopping. The assignment level parses conditional expressions,
 * which parse binary expressions. The binary level parses exponent and unary operands, then
 * postfix ones, then member chains, and these parse primary expressions. Object literals, array
 * literals, templates, destructuring patterns and argument lists call back into the assignment
 * level for their nested values. State is shared through builder user data (destructuring binding
 * type, pipe topic flags, remapping switch), a nesting counter for object literals and the
 * function parser's generator flag. Protected hooks return neutral defaults here so subclasses can
 * add separators, suffixes and element types.
 */
package com.intellij.sql.dialects.mongo.js;

import com.intellij.database.DatabaseBundle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uses the inherited builder and the owning myJavaScriptParser, which supplies the statement,
 * function and type sub-parsers.
 */
public class ExpressionParser extends JavaScriptParserBase {
  protected static final Logger LOG = Logger.getInstance(ExpressionParser.class);

  /**
   * Element type given to single-name bindings inside a destructuring pattern. It is set and
   * restored by the three-argument parseDestructuringElementNoMarker, and it must be set whenever
   * a single name is bound, because the reader asserts it is non-null.
   */
  protected static final Key<IElementType> DESTRUCTURING_VAR_TYPE = Key.create("within.destructuring.expression");
  /**
   * Turns on the topic token `#` as an operand; parseBinaryExpression sets it when it meets a pipe
   * operator and clears it once a pipe expression node is closed at the end.
   */
  protected static final Key<Boolean> ALLOW_PIPE_TOPICS = Key.create("allow.pipe.topics");
  /**
   * Reset to false at each pipe operator and set to true when a `#` topic is consumed inside its
   * right-hand side.
   */
  protected static final Key<Boolean> HAS_PIPE_TOPICS = Key.create("has.pipe.topics");
  /**
   * When this is TRUE, advanceIdentifier keeps a property name's token type instead of remapping
   * it to IDENTIFIER.
   */
  protected static final Key<Boolean> PROHIBIT_TOKEN_REMAPPING = Key.create("no.token.remapping");
  /**
   * Modifier order accepted before a method property name: `async`, then one of `get` or `set`,
   * then `*`, as in `async *items() {}`.
   */
  private static final JSModifiersStructure FUNCTION_PROPERTY_MODIFIERS =
    new JSModifiersStructure.JSOrderedModifiersStructure(
      new JSModifiersStructure.JSModifiersStructureLeaf(JSElementTypes.ASYNC_KEYWORD),
      new JSModifiersStructure.JSOneOfModifiersStructure(new IElementType[]{JSElementTypes.GET_KEYWORD, JSElementTypes.SET_KEYWORD}),
      new JSModifiersStructure.JSModifiersStructureLeaf(JSElementTypes.MULT)
    );

  protected ExpressionParser(final JavaScriptParser parser) {
    super(parser);
  }

  /**
   * Dispatches on the current token to build one primary node. It returns true once a node is
   * built, and false when the token starts none of these forms.
   */
  public boolean parsePrimaryExpression() {
    final IElementType firstToken = builder.getTokenType();
    if (firstToken == JSElementTypes.THIS_KEYWORD) {
      myJavaScriptParser.buildTokenElement(JSElementTypes.THIS_EXPRESSION);
      return true;
    } else if (firstToken == JSElementTypes.SUPER_KEYWORD) {
      myJavaScriptParser.buildTokenElement(JSElementTypes.SUPER_EXPRESSION);
      return true;
    } else if (firstToken == JSElementTypes.LET_KEYWORD && parseLetExpression()) {
      return true;
    } else if (builder.getTokenType() == JSElementTypes.CLASS_KEYWORD) {
      final PsiBuilder.Marker classMarker = builder.mark();
      final PsiBuilder.Marker modifierList = builder.mark();
      modifierList.done(myJavaScriptParser.getFunctionParser().getAttributeListElementType());
      myJavaScriptParser.getStatementParser().parseClassNoMarker(classMarker, true, true);
      return true;
    } else if (isIdentifierToken(firstToken) || firstToken == JSElementTypes.ANY_IDENTIFIER) {
      // The start marker sits before the reference node so that a namespace continuation could
      // wrap it. The default proceedWithNamespaceReference drops it and returns false, so no outer
      // reference is added here.
      PsiBuilder.Marker start = builder.mark();
      myJavaScriptParser.buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      if (proceedWithNamespaceReference(start)) {
        start.precede().done(JSElementTypes.REFERENCE_EXPRESSION);
      }
      return true;
    } else if (firstToken == JSElementTypes.NUMERIC_LITERAL ||
               firstToken == JSElementTypes.STRING_LITERAL ||
               firstToken == JSElementTypes.REGEXP_LITERAL ||
               firstToken == JSElementTypes.NULL_KEYWORD ||
               firstToken == JSElementTypes.UNDEFINED_KEYWORD ||
               firstToken == JSElementTypes.FALSE_KEYWORD ||
               firstToken == JSElementTypes.TRUE_KEYWORD) {
      // Validation has to read the token text before buildTokenElement consumes the token; the
      // error is then placed after the literal node.
      String errorMessage = validateLiteral();
      myJavaScriptParser.buildTokenElement(JSElementTypes.LITERAL_EXPRESSION);
      if (errorMessage != null) {
        builder.error(errorMessage);
      }
      return true;
    } else if (firstToken == JSElementTypes.LPAR) {
      parseParenthesizedExpression();
      return true;
    } else if (firstToken == JSElementTypes.LBRACKET) {
      parseArrayLiteralExpression(false);
      return true;
    } else if (firstToken == JSElementTypes.LBRACE) {
      parseObjectLiteralExpression(false);
      return true;
    } else if (firstToken == JSElementTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      return true;
    } else if (JSElementTypes.ACCESS_MODIFIERS.contains(firstToken)) {
      final PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      if (JSElementTypes.COLON_COLON == builder.getTokenType()) {
        builder.advanceLexer();
        if (isIdentifierToken(builder.getTokenType())) {
          builder.advanceLexer();
        }
        marker.done(JSElementTypes.REFERENCE_EXPRESSION);
        return true;
      }
      else {
        marker.drop();
      }
    } else if (firstToken == JSElementTypes.AT) {
      // This marker becomes the class node if a class follows the decorators. Otherwise it is
      // dropped, and the decorators stay behind as an attribute list with an error, while the
      // method still reports success.
      final PsiBuilder.Marker attrReferenceStartMarker = builder.mark();
      final PsiBuilder.Marker modifierList = builder.mark();
      myJavaScriptParser.getFunctionParser().parseES7Decorators();
      modifierList.done(myJavaScriptParser.getFunctionParser().getAttributeListElementType());

      if (builder.getTokenType() == JSElementTypes.CLASS_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseClassNoMarker(attrReferenceStartMarker, true, true);
      } else {
        // drop the first marker (for @)
        attrReferenceStartMarker.drop();
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.class"));
      }
      return true;
    } else if (firstToken == JSElementTypes.INT_KEYWORD || firstToken == JSElementTypes.UINT_KEYWORD) {
      // `int` and `uint` are kept as one-token reference expressions.
      final PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      marker.done(JSElementTypes.REFERENCE_EXPRESSION);
      return true;
    }
    else if (firstToken == JSElementTypes.BACKQUOTE) {
      return parseStringTemplate();
    }
    return false;
  }

  /**
   * A line break right after `yield` ends the expression with no operand. Otherwise an optional
   * `*` (delegation) is consumed before the operand.
   */
  private void parseYieldExpression() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.YIELD_KEYWORD);
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    if (!hasSemanticLinefeedBefore(builder)) {
      if (builder.getTokenType() == JSElementTypes.MULT) {
        builder.advanceLexer();
      }
      parseAssignmentExpression(true);
    }
    marker.done(JSElementTypes.YIELD_EXPRESSION);
  }

  /**
   * Walks the template until the closing backquote, for example `a${x}b` gives part, `$`, `{`, x,
   * `}`, part. It returns false only when end of file is hit before any content, as with a lone
   * opening backquote; every other path returns true.
   */
  protected boolean parseStringTemplate() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.BACKQUOTE);
    boolean parsedSomething = false;
    final PsiBuilder.Marker stringTemplate = builder.mark();
    builder.advanceLexer();
    while (builder.getTokenType() != JSElementTypes.BACKQUOTE) {
      if (builder.eof()) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.missing.backquote"));
        stringTemplate.done(JSElementTypes.STRING_TEMPLATE_EXPRESSION);
        return parsedSomething;
      }
      if (builder.getTokenType() == JSElementTypes.STRING_TEMPLATE_PART) {
        builder.advanceLexer();
      } else if (builder.getTokenType() == JSElementTypes.DOLLAR) {
        // A `$` that is not followed by `{` is consumed as plain template content.
        builder.advanceLexer();
        if (builder.getTokenType() == JSElementTypes.LBRACE) {
          builder.advanceLexer();
          // Inside a substitution, `in` is treated as an operator, and a missing expression is
          // reported before the closing brace is checked.
          if (!parseAssignmentExpression(true)) {
            builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
          }
          checkMatches(builder, JSElementTypes.RBRACE, "MongoJS.parser.message.expected.rbrace");
        }
      } else {
        // An unexpected token is reported and skipped, so the loop always makes progress.
        builder.error(DatabaseBundle.message("MongoJS.parser.message.missing.backquote"));
        builder.advanceLexer();
      }
      parsedSomething = true;
    }
    checkMatches(builder, JSElementTypes.BACKQUOTE, "MongoJS.parser.message.missing.backquote");
    stringTemplate.done(JSElementTypes.STRING_TEMPLATE_EXPRESSION);
    return true;
  }

  /**
   * Parses `let` followed by declarations and then an expression, as a LET_EXPRESSION. If the
   * declarations fail, rollbackTo restores the lexer to `let` so the caller can try another form.
   */
  private boolean parseLetExpression() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.LET_KEYWORD);
    final PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    if (!myJavaScriptParser.getStatementParser().parseLetDeclarations()) {
      marker.rollbackTo();
      return false;
    }
    parseExpression();
    marker.done(JSElementTypes.LET_EXPRESSION);
    return true;
  }

  /**
   * Only string literals are checked. Because it reads the current token text, it must be called
   * before the literal token is consumed.
   */
  @Nullable
  @NlsContexts.ParsingError
  protected String validateLiteral() {
    final IElementType ttype = builder.getTokenType();
    if (ttype == JSElementTypes.STRING_LITERAL) {
      final String ttext = builder.getTokenText();
      assert ttext != null;
      return validateLiteralText(ttext);
    }
    return null;
  }

  /**
   * Reports a string as unclosed when its last character is escaped, or when it opens with a quote
   * and does not end with the same quote. A lone quote counts as unclosed because it is both start
   * and end. For example, `"abc` fails, and so does `"ab\"`, whose final quote is escaped.
   */
  @NlsContexts.ParsingError
  protected static String validateLiteralText(final String text) {
    if (lastSymbolEscaped(text) ||
        ((text.startsWith("\"") && (!text.endsWith("\"") || text.length() == 1)) ||
         (text.startsWith("'") && (!text.endsWith("'") || text.length() == 1)))) {
      return DatabaseBundle.message("MongoJS.parser.message.unclosed.string.literal");
    }
    return null;
  }

  /**
   * Here escapes means a backslash is pending, and escaped means the last character was taken by a
   * backslash. Tracing `"a\"`: the quote and `a` clear escaped, the backslash sets escapes, and
   * the final quote sets escaped, so the result is true. For `"a\\"` the second backslash is
   * escaped, the closing quote clears escaped, and the result is false. A trailing unpaired
   * backslash also gives true.
   */
  private static boolean lastSymbolEscaped(final String text) {
    boolean escapes = false;
    boolean escaped = true;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (escapes) {
        escapes = false;
        escaped = true;
      }
      else {
        if (c == '\\') {
          escapes = true;
        }
        escaped = false;
      }
    }
    return escapes || escaped;
  }

  /**
   * An identifier not followed by `:` is a shorthand binding such as `{a}` or `{a = 1}`. Anything
   * else must be `name: target`.
   */
  protected void parseDestructuringProperty() {
    IElementType nameToken = builder.getTokenType();

    PsiBuilder.Marker property = builder.mark();
    if (isIdentifierToken(nameToken) && builder.lookAhead(1) != JSElementTypes.COLON) {
      parseDestructuringElement();
      property.done(JSElementTypes.DESTRUCTURING_SHORTHANDED_PROPERTY);
    }
    else {
      if (parsePropertyName()) {
        // advance lexer already done
      }
      else {
        // An unparsable name token is skipped and closed as a property, so the enclosing object
        // loop still advances.
        builder.advanceLexer();
        property.done(JSElementTypes.DESTRUCTURING_PROPERTY);
        return;
      }

      checkMatches(builder, JSElementTypes.COLON, "MongoJS.parser.message.expected.colon");

      IElementType valueFirstToken = builder.getTokenType();
      // The target after `:` must be a nested object or array pattern, or a name. Otherwise an
      // error is reported, but the property node is still closed.
      if (valueFirstToken == JSElementTypes.LBRACE || valueFirstToken == JSElementTypes.LBRACKET ||
          isIdentifierToken(valueFirstToken)) {
        parseDestructuringElement();
      }
      else {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.identifier.lbrace.or.lbracket"));
      }
      property.done(JSElementTypes.DESTRUCTURING_PROPERTY);
    }
  }

  /**
   * Wraps the element in its own marker and closes it with the type chosen by the no-marker
   * variant.
   */
  public void parseDestructuringElement(@NotNull IElementType varType, boolean parseType, boolean isOuterParameterElement) {
    PsiBuilder.Marker marker = builder.mark();
    IElementType elementType = parseDestructuringElementNoMarker(varType, parseType, isOuterParameterElement);
    marker.done(elementType);
  }

  /**
   * The previous binding type is restored in finally, so a nested pattern parsed with another
   * varType does not leak its type to the rest of the outer pattern, even if parsing throws.
   */
  public IElementType parseDestructuringElementNoMarker(@NotNull IElementType varType, boolean parseType, boolean isOuterParameterElement) {
    IElementType savedDestructuringVarType = builder.getUserData(DESTRUCTURING_VAR_TYPE);
    try {
      builder.putUserData(DESTRUCTURING_VAR_TYPE, varType);
      return parseDestructuringElementNoMarker(parseType, isOuterParameterElement);
    } finally {
      builder.putUserData(DESTRUCTURING_VAR_TYPE, savedDestructuringVarType);
    }
  }

  /**
   * Hook for array pattern elements; the default parses them like any other destructuring element.
   */
  protected void parseDestructuringArrayElement() {
    parseDestructuringElement();
  }

  /**
   * Relies on DESTRUCTURING_VAR_TYPE already being set by an enclosing call whenever the element
   * turns out to be a single name.
   */
  private void parseDestructuringElement() {
    PsiBuilder.Marker marker = builder.mark();
    marker.done(parseDestructuringElementNoMarker(false, false));
  }

  /**
   * Parses the target, then optionally a parameter `?` mark, a type annotation and an `= default`,
   * in that order. A single name gets the current binding type, and a nested pattern gets
   * DESTRUCTURING_PARAMETER or DESTRUCTURING_ELEMENT. For example, `{a} = {}` as an outer
   * parameter yields DESTRUCTURING_PARAMETER.
   */
  protected IElementType parseDestructuringElementNoMarker(boolean parseType, boolean isOuterParameterElement) {
    IElementType firstToken = builder.getTokenType();
    boolean isSingleNameBinding = false;
    if (isIdentifierToken(firstToken)) {
      isSingleNameBinding = true;
      builder.advanceLexer();
    }
    else if (JSElementTypes.LBRACE == firstToken) {
      parseObjectLiteralExpression(true);
    }
    else if (JSElementTypes.LBRACKET == firstToken) {
      parseArrayLiteralExpression(true);
    }
    else {
      // An unexpected token is consumed before the error, so callers looping over elements do not
      // stall.
      builder.advanceLexer();
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.identifier"));
    }

    if (isOuterParameterElement) {
      myJavaScriptParser.getFunctionParser().parseParameterOptionalMark();
    }
    if (parseType) {
      myJavaScriptParser.getTypeParser().tryParseType();
    }

    if (builder.getTokenType() == JSElementTypes.EQ) {
      builder.advanceLexer();
      parseAssignmentExpression(true);
    }

    IElementType elementType;
    if (isSingleNameBinding) {
      elementType = builder.getUserData(DESTRUCTURING_VAR_TYPE);
      assert elementType != null;
    }
    else {
      elementType = isOuterParameterElement ? JSElementTypes.DESTRUCTURING_PARAMETER : JSElementTypes.DESTRUCTURING_ELEMENT;
    }
    return elementType;
  }

  /**
   * Counts the object literals currently open. Beyond MAX_TREE_DEPTH, a `{` is consumed with no
   * node, which bounds the tree depth.
   */
  private int myNestedObjectLiterals = 0;
  protected void parseObjectLiteralExpression(boolean isDestructuring) {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.LBRACE);
    myNestedObjectLiterals++;
    // On this path the counter is not decremented. An enclosing literal's loop later consumes the
    // surplus `}` tokens and decrements once for each.
    if (myNestedObjectLiterals > MAX_TREE_DEPTH) {
      builder.advanceLexer();
      return ;
    }
    final PsiBuilder.Marker expr = builder.mark();
    builder.advanceLexer();
    boolean wasCommaBefore;
    IElementType elementType = builder.getTokenType();
    // A null token type means end of input, which ends the loop just as `}` does.
    while (elementType != JSElementTypes.RBRACE && elementType != null) {
      // A token that cannot start a property ends the literal, and the closing brace check below
      // then reports the missing `}`.
      if (!isPropertyStart(elementType)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.identifier.string.literal.or.numeric.literal"));
        break;
      }

      if (isDestructuring) {
        parseDestructuringProperty();
      }
      else {
        parseProperty();
      }
      // Closes braces that belong to literals entered past the depth limit, bringing the counter
      // back down.
      while (myNestedObjectLiterals > MAX_TREE_DEPTH && builder.getTokenType() == JSElementTypes.RBRACE) {
        myNestedObjectLiterals--;
        builder.advanceLexer();
      }
      wasCommaBefore = false;
      elementType = builder.getTokenType();
      if (elementType == JSElementTypes.RBRACE) {
        break;
      }
      if (elementType == JSElementTypes.COMMA) {
        builder.advanceLexer();
        wasCommaBefore = true;
      }
      else {
        // A missing comma is reported; a semicolon in its place is consumed and treated as a
        // separator.
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.comma"));
        if (elementType == JSElementTypes.SEMICOLON) {
          builder.advanceLexer();
          wasCommaBefore = true;
        }
      }
      // After the separator, a `}` ends the literal (so a trailing comma is accepted) and a
      // property start continues the loop. For example, `{a: 1 b: 2}` reports the missing comma
      // and then goes on to parse `b`.
      elementType = builder.getTokenType();
      if (elementType == JSElementTypes.RBRACE) {
        if (!wasCommaBefore) {
          builder.error(DatabaseBundle.message("MongoJS.parser.property.expected"));
          continue;
        } else {
          break;
        }
      } else {
        if (isPropertyStart(elementType)) {
          continue;
        } else {
          break;
        }
      }
    }
    // The node is closed even if the brace is missing, and the counter is decremented to match the
    // increment on entry.
    checkMatches(builder, JSElementTypes.RBRACE, "MongoJS.parser.message.expected.rbrace");
    expr.done(isDestructuring ? JSElementTypes.DESTRUCTURING_OBJECT : JSElementTypes.OBJECT_LITERAL_EXPRESSION);
    myNestedObjectLiterals--;
  }

  /**
   * The dot and spread tokens are included so that the object loop hands them to property parsing
   * rather than stopping.
   */
  protected boolean isPropertyStart(IElementType elementType) {
    return isPropertyNameStart(elementType) || elementType == JSElementTypes.DOT || elementType == JSElementTypes.DOT_DOT_DOT;
  }

  /**
   * A `[` also counts, because it starts a computed name.
   */
  public boolean isPropertyNameStart(IElementType elementType) {
    return JSElementTypes.PROPERTY_NAMES.contains(elementType) ||
           elementType == JSElementTypes.LBRACKET;
  }

  /**
   * Returns false without consuming anything when the token cannot be a name, so callers must skip
   * the token themselves. A computed name `[expr]` is parsed with `in` excluded as an operator and
   * becomes COMPUTED_NAME.
   */
  public boolean parsePropertyName() {
    final IElementType tokenType = builder.getTokenType();
    if (tokenType == JSElementTypes.LBRACKET) {
      final PsiBuilder.Marker computedPropertyMarker = builder.mark();
      builder.advanceLexer();
      parseAssignmentExpression(false);
      checkMatches(builder, JSElementTypes.RBRACKET, "MongoJS.parser.message.expected.rbracket");
      computedPropertyMarker.done(JSElementTypes.COMPUTED_NAME);
    }
    else if (JSElementTypes.PROPERTY_NAMES.contains(tokenType)) {
      advancePropertyName(tokenType);
    }
    else {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.property.name"));
      return false;
    }
    return true;
  }

  /**
   * Tokens in NON_IDENTIFIER_PROPERTY_NAMES become literal nodes. Every other name token becomes a
   * reference node and goes through identifier remapping.
   */
  public void advancePropertyName(@Nullable IElementType tokenType) {
    PsiBuilder.Marker ref = builder.mark();
    if (!JSElementTypes.NON_IDENTIFIER_PROPERTY_NAMES.contains(tokenType)) {
      advanceIdentifier(tokenType);
      ref.done(JSElementTypes.REFERENCE_EXPRESSION);
    } else {
      builder.advanceLexer();
      ref.done(JSElementTypes.LITERAL_EXPRESSION);
    }
  }

  /**
   * remapCurrentToken acts on the current token, so the remap has to happen before advanceLexer.
   * Any token type other than IDENTIFIER is remapped unless remapping is switched off.
   */
  private void advanceIdentifier(@Nullable IElementType currentTokenType) {
    if (builder.getUserData(PROHIBIT_TOKEN_REMAPPING) != Boolean.TRUE) {
      if (currentTokenType != JSElementTypes.IDENTIFIER) {
        builder.remapCurrentToken(JSElementTypes.IDENTIFIER);
      }
    }
    builder.advanceLexer();
  }

  /**
   * If the no-marker parser reports nothing built, the marker is dropped so that no empty property
   * node remains.
   */
  protected final void parseProperty() {
    final PsiBuilder.Marker mark = builder.mark();
    if (!parsePropertyNoMarker(mark)) {
      mark.drop();
    }
  }

  /**
   * Tries the property forms in a fixed order. The order is a computed name, a method or accessor,
   * a shorthand name, an `a = default` pattern, a spread, and finally `name: value`. Each
   * successful form closes the shared marker itself and returns true.
   */
  protected boolean parsePropertyNoMarker(final PsiBuilder.Marker property) {
    final IElementType firstToken = builder.getTokenType();
    final IElementType secondToken = builder.lookAhead(1);

    if (firstToken == JSElementTypes.LBRACKET) { // computed names like [Symbol.iterator]() {}
      // parsePropertyName always consumes input after `[`, which the assert relies on. A following
      // `(` makes it a computed method, and anything else is `[name]: value`.
      final boolean lexerAdvanced = parsePropertyName();
      assert lexerAdvanced : "must be advanced after LBRACKET";

      if (builder.getTokenType() == JSElementTypes.LPAR) {
        parseFunctionPropertyNoMarker(property, true);
      } else {
        parsePropertyInitializer(false);
        property.done(JSElementTypes.PROPERTY);
      }
      return true;
    }

    if (parseFunctionPropertyNoMarker(property, false)) {
      return true;
    }

    // A name followed by `,` or `}` is shorthand such as `{a, b}`. A name followed by a line break
    // is closed the same way, so the next line is parsed as its own property.
    if (myJavaScriptParser.isIdentifierName(firstToken) &&
        (secondToken == JSElementTypes.COMMA || secondToken == JSElementTypes.RBRACE || canBeIncompleteProperty())) {
      PsiBuilder.Marker ref = builder.mark();
      builder.advanceLexer();
      ref.done(JSElementTypes.REFERENCE_EXPRESSION);
      property.done(JSElementTypes.PROPERTY);
      return true;
    }

    // assignment pattern for destructuring {a = 5} = b;
    if (myJavaScriptParser.isIdentifierName(firstToken) && secondToken == JSElementTypes.EQ) {
      // Consumes the name as a reference, then the `=`, then parses the default value, giving
      // ASSIGNMENT_PROPERTY.
      PsiBuilder.Marker ref = builder.mark();
      builder.advanceLexer();
      ref.done(JSElementTypes.REFERENCE_EXPRESSION);

      builder.advanceLexer();
      parseAssignmentExpression(false);
      property.done(JSElementTypes.ASSIGNMENT_PROPERTY);
      return true;
    }

    if (firstToken == JSElementTypes.DOT_DOT_DOT) {
      builder.advanceLexer();
      parseAssignmentExpression(true);
      property.done(JSElementTypes.SPREAD_EXPRESSION);
      return true;
    }

    if (JSElementTypes.PROPERTY_NAMES.contains(firstToken)) {
      // Validation reads the token text, so it runs before the name is consumed, and the error is
      // placed after the name.
      final String errorMessage = validateLiteral();
      advancePropertyName(firstToken);
      if (errorMessage != null) {
        builder.error(errorMessage);
      }
    }
    else {
      // A token that is not a name is reported and skipped, and the initializer is still
      // attempted.
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.property.name"));
      builder.advanceLexer();
    }

    // When the name is an identifier, the error mentions a comma as well as a colon, because
    // shorthand would also be valid there.
    parsePropertyInitializer(JSElementTypes.IDENTIFIER_NAMES.contains(firstToken));
    property.done(JSElementTypes.PROPERTY);
    // A doc comment just before the property is bound into the property node instead of being left
    // outside it.
    property.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
    return true;
  }

  /**
   * The current token is still the property name, so this tests for a line break right after that
   * name.
   */
  private boolean canBeIncompleteProperty() {
    if (!hasSemanticLinefeedAfter(builder)) return false;
    return isPropertyNameStart(builder.getTokenType());
  }

  /**
   * If the colon is missing and a line break comes first, the value is not parsed, so the next
   * line is left for the next property. Otherwise a value is attempted even without the colon.
   */
  protected void parsePropertyInitializer(boolean couldHaveComma) {
    if (!checkMatches(builder, JSElementTypes.COLON, couldHaveComma ? "MongoJS.parser.message.expected.colon.or.comma"
                                                                  : "MongoJS.parser.message.expected.colon")) {
      if (hasSemanticLinefeedBefore(builder)) return;
    }

    if (!parseAssignmentExpression(true)) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
    }
  }

  /**
   * Used both here and as the lookahead predicate given to parseModifiers: a name followed by `(`,
   * or a `[` for a computed method.
   */
  protected boolean isFunctionPropertyStart(@NotNull PsiBuilder builder) {
    IElementType firstToken = builder.getTokenType();
    return JSElementTypes.PROPERTY_NAMES.contains(firstToken) && builder.lookAhead(1) == JSElementTypes.LPAR ||
           firstToken == JSElementTypes.LBRACKET;
  }

  /**
   * Parses a function property; the property name is not parsed when skipName is set
   */
  protected boolean parseFunctionPropertyNoMarker(final PsiBuilder.Marker property, boolean skipName) {
    boolean lexerAdvanced = false;
    final boolean wasGenerator = myJavaScriptParser.getFunctionParser().isGeneratorContext();
    if (!skipName) {
      lexerAdvanced = myJavaScriptParser
        .parseModifiers(FUNCTION_PROPERTY_MODIFIERS, true, this::isFunctionPropertyStart);
      if (!lexerAdvanced && !isFunctionPropertyStart(builder)) {
        final IElementType tokenType = builder.getTokenType();
        // A modifier keyword followed directly by a name, for example `get x` when no `(` comes
        // right after, is parsed as a function attribute list before the name.
        if ((tokenType == JSElementTypes.ASYNC_KEYWORD ||
             tokenType == JSElementTypes.GET_KEYWORD ||
             tokenType == JSElementTypes.SET_KEYWORD ||
             tokenType == JSElementTypes.MULT) &&
            JSElementTypes.PROPERTY_NAMES.contains(builder.lookAhead(1))) {
          // modifier keyword followed by a property name
          myJavaScriptParser.getFunctionParser().parseFunctionExpressionAttributeList();
        }
        else {
          return false;
        }
      }
      lexerAdvanced |= parsePropertyName();
    }
    // Parses the parameters and body and closes the property marker with
    // getFunctionPropertyElementType.
    lexerAdvanced |= myJavaScriptParser.getFunctionParser().parseParameterListAndBody(property, getFunctionPropertyElementType());
    // If nothing was consumed at all, one token is skipped so that the object loop always moves
    // forward.
    if (!lexerAdvanced) {
      builder.advanceLexer();
    }
    myJavaScriptParser.getFunctionParser().setIsGenerator(wasGenerator);
    return true;
  }

  /**
   * Hook for subclasses; the default element type for methods in object literals is
   * FUNCTION_PROPERTY.
   */
  protected IElementType getFunctionPropertyElementType() {
    return JSElementTypes.FUNCTION_PROPERTY;
  }

  /**
   * Each comma that comes before an element becomes an EMPTY_EXPRESSION hole. Tracing `[, a, ,
   * b]`: a hole, then `a`, then the expected comma is consumed, then another hole, then `b`, then
   * `]`.
   */
  private void parseArrayLiteralExpression(boolean isDestructuring) {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.LBRACKET);
    final PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    boolean commaExpected = false;
    boolean first = true;
    // This is held in a Ref so that parseArrayElement can switch the node type to
    // ARRAY_COMPREHENSION.
    Ref<IElementType> elementTypeRef = Ref.create(isDestructuring ? JSElementTypes.DESTRUCTURING_ARRAY
                                                                  : JSElementTypes.ARRAY_LITERAL_EXPRESSION);
    while (builder.getTokenType() != JSElementTypes.RBRACKET && !builder.eof()) {
      if (commaExpected) {
        checkMatches(builder, JSElementTypes.COMMA, "MongoJS.parser.message.expected.comma");
      }

      if (builder.getTokenType() == JSElementTypes.COMMA) {
        while (builder.getTokenType() == JSElementTypes.COMMA) {
          final PsiBuilder.Marker emptyMark = builder.mark();
          emptyMark.done(JSElementTypes.EMPTY_EXPRESSION);
          builder.advanceLexer();
        }
      }
      commaExpected = false;
      if (builder.getTokenType() != JSElementTypes.RBRACKET) {
        if (isDestructuring) {
          parseDestructuringArrayElement();
        }
        else {
          // The loop ends when an element fails, or after a comprehension header has been parsed.
          if (!parseArrayElement(first, elementTypeRef)) {
            break;
          }
          first = false;
        }
        commaExpected = true;
      }
    }
    checkMatches(builder, JSElementTypes.RBRACKET, "MongoJS.parser.message.expected.rbracket");
    marker.done(elementTypeRef.get());
  }

  /**
   * Only the first element may be followed by `for`, as in `[x for (x of xs) if (x)]`. Both
   * failure and comprehension return false so that the array loop stops.
   */
  protected boolean parseArrayElement(boolean first, Ref<IElementType> elementTypeRef) {
    if (!parseAssignmentExpression(true)) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      return false;
    }
    else if (first && builder.getTokenType() == JSElementTypes.FOR_KEYWORD) {
      elementTypeRef.set(JSElementTypes.ARRAY_COMPREHENSION);
      myJavaScriptParser.getStatementParser().parseForLoopHeader();
      if (builder.getTokenType() == JSElementTypes.IF_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseIfStatementHeader();
      }
      return false;
    }
    return true;
  }

  /**
   * Allows a generator expression inside the parentheses; empty parentheses `()` are reported as a
   * missing expression.
   */
  public void parseParenthesizedExpression() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.LPAR);
    PsiBuilder.Marker expr = builder.mark();
    builder.advanceLexer();
    if (!parseExpressionOptional(true, true)) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
    }
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
    expr.done(JSElementTypes.PARENTHESIZED_EXPRESSION);
  }

  public boolean parseLeftHandSideExpression(boolean onlyMemberExpression) {
    return parseLeftHandSideExpression(onlyMemberExpression, true);
  }

  /**
   * Builds the member chain from left to right. Each suffix closes the open marker around
   * everything parsed so far, and precede opens a new one in front of it. For `a.b(c)[0]`, the
   * reference `a.b` is wrapped by a call, and that call is wrapped by an indexed access. The last
   * open marker is dropped once no suffix follows.
   */
  public boolean parseLeftHandSideExpression(boolean onlyMemberExpression, boolean allowIndexer) {
    PsiBuilder.Marker expr = builder.mark();
    final IElementType type = builder.getTokenType();
    boolean isNew;
    // The pipe topic `#` is accepted only while ALLOW_PIPE_TOPICS is set. It becomes an empty
    // expression and marks the pipe as having a topic.
    if (type == JSElementTypes.SHARP && builder.getUserData(ALLOW_PIPE_TOPICS) == Boolean.TRUE) {
      builder.advanceLexer();
      expr.done(JSElementTypes.EMPTY_EXPRESSION);
      expr = expr.precede();
      isNew = false;
      builder.putUserData(HAS_PIPE_TOPICS, true);
    }
    else if (type == JSElementTypes.NEW_KEYWORD) {
      // isNew tells the loop that the next argument list belongs to `new`. For `new A(1).b`, `(1)`
      // closes a NEW_EXPRESSION and `.b` then wraps it as a reference.
      isNew = parseNewExpression();
    }
    else if (type == JSElementTypes.IMPORT_KEYWORD && builder.lookAhead(1) == JSElementTypes.LPAR) {
      parseImportCall(expr);
      expr = expr.precede();
      isNew = false;
    } else if (type == JSElementTypes.IMPORT_KEYWORD && builder.lookAhead(1) == JSElementTypes.DOT && builder.lookAhead(2) == JSElementTypes.IDENTIFIER) {
      builder.advanceLexer();
      builder.advanceLexer();
      if (!"meta".equals(builder.getTokenText())) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.meta"));
      }
      builder.advanceLexer();
      expr.done(JSElementTypes.META_PROPERTY);
      expr = expr.precede();
      isNew = false;
    }
    else {
      isNew = false;
      if (!parsePrimaryExpression()) {
        expr.drop();
        return false;
      }
    }

    while (true) {
      IElementType tokenType = builder.getTokenType();
      boolean parsedSuccessfully = true;
      // The default is null. In that case a separator with no name after it is always reported,
      // whereas a subclass operator followed by `(` or `[` continues the loop so that the call or
      // index applies directly.
      IElementType safeAccessOperator = getSafeAccessOperator();
      if (isReferenceQualifierSeparator(tokenType)) {
        final IElementType separatorType = tokenType;
        PsiBuilder.Marker dotMark = builder.mark();
        builder.advanceLexer();

        parseAdditionalReferenceSeparator(dotMark);

        // An `@` right after the separator is consumed, and the name is read after it.
        if (builder.getTokenType() == JSElementTypes.AT) builder.advanceLexer();
        tokenType = builder.getTokenType();
        if(tokenType == JSElementTypes.ANY_IDENTIFIER || myJavaScriptParser.isIdentifierName(tokenType)) {
          PsiBuilder.Marker identifier = builder.mark();
          builder.advanceLexer();
          // A `::` after the member name starts a namespace continuation, which by default only
          // drops its marker.
          if (builder.getTokenType() == JSElementTypes.COLON_COLON) { // CInfo::activate()
            identifier.done(JSElementTypes.REFERENCE_EXPRESSION);
            proceedWithNamespaceReference(identifier.precede());
          }
          else {
            identifier.drop();
          }
        }
        else if (separatorType == null || separatorType != safeAccessOperator ||
                 (!isParenAfterReferenceSeparator(tokenType) && tokenType != JSElementTypes.LBRACKET)) {
          builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.name"));
        }
        else {
          // The reference is not closed here; the next iteration handles the `(` or `[` that
          // follows the safe-access operator.
          continue;
        }
        expr.done(JSElementTypes.REFERENCE_EXPRESSION);
        expr = expr.precede();
      }
      else if (allowIndexer && tokenType == JSElementTypes.LBRACKET) {
        builder.advanceLexer();
        parseExpression();
        checkMatches(builder, JSElementTypes.RBRACKET, "MongoJS.parser.message.expected.rbracket");
        expr.done(JSElementTypes.INDEXED_PROPERTY_ACCESS_EXPRESSION);
        expr = expr.precede();
      }
      else if (!onlyMemberExpression && tokenType == JSElementTypes.LPAR) {
        parseArgumentList();
        expr.done(isNew ? getNewExpressionElementType() : JSElementTypes.CALL_EXPRESSION);
        expr = expr.precede();
        isNew = false;
      } else if (tokenType == JSElementTypes.BACKQUOTE) {
        parseStringTemplate();
        expr.done(JSElementTypes.TAGGED_TEMPLATE_EXPRESSION);
        expr = expr.precede();
      } else {
        // The Ref lets a subclass replace the open marker when it closes a node of its own.
        Ref<PsiBuilder.Marker> ref = Ref.create(expr);
        parsedSuccessfully = parseDialectSpecificMemberExpressionPart(ref);
        if (parsedSuccessfully) {
          expr = ref.get();
        }
      }
      // With no further suffix, `new X` without arguments is still closed as a new expression.
      // Once a primary expression has parsed, the method always returns true.
      if (!parsedSuccessfully) {
        if (isNew) {
          expr.done(getNewExpressionElementType());
        }
        else {
          expr.drop();
        }
        return true;
      }
    }
  }

  protected boolean isParenAfterReferenceSeparator(IElementType tokenType) {
    return tokenType == JSElementTypes.LPAR;
  }

  /**
   * Consumes `import` and `(`, parses one argument, and accepts a single comma after it before
   * `)`.
   */
  public void parseImportCall(PsiBuilder.Marker expr) {
    builder.advanceLexer();
    builder.advanceLexer();
    parseAssignmentExpression(false);
    if(builder.getTokenType() == JSElementTypes.COMMA) builder.advanceLexer();
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
    expr.done(JSElementTypes.IMPORT_CALL);
  }

  /**
   * Hook run right after a separator; the default drops the marker that was opened after it.
   */
  protected void parseAdditionalReferenceSeparator(PsiBuilder.Marker mark) {
    mark.drop();
  }

  @Nullable
  protected IElementType getSafeAccessOperator() {
    return null;
  }

  protected boolean isReferenceQualifierSeparator(IElementType tokenType) {
    return tokenType == JSElementTypes.DOT;
  }

  protected IElementType getNewExpressionElementType() {
    return JSElementTypes.NEW_EXPRESSION;
  }

  /**
   * The default recognises no dialect suffix, so the member loop ends at the first token that is
   * not a suffix.
   */
  protected boolean parseDialectSpecificMemberExpressionPart(Ref<PsiBuilder.Marker> markerRef) {
    return false;
  }

  /**
   * Default behaviour: the marker is dropped and false is returned, so callers add no outer
   * reference.
   */
  public boolean proceedWithNamespaceReference(PsiBuilder.Marker identifier) {
    builder.getTokenType();
    identifier.drop();
    return false;
  }

  public boolean parseQualifiedTypeName() {
    return parseQualifiedTypeName(false);
  }

  /**
   * Returns false without consuming anything unless the current token is an identifier. Otherwise
   * it builds the first reference and continues with the dotted segments.
   */
  public boolean parseQualifiedTypeName(boolean allowStar) {
    if (!isIdentifierToken(builder.getTokenType())) {
      return false;
    }
    PsiBuilder.Marker expr = builder.mark();
    myJavaScriptParser.buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
    return parseQualifiedTypeNameRest(allowStar, expr);
  }

  /**
   * Each `.segment` closes a REFERENCE_EXPRESSION around everything before it. A `*`, when
   * allowed, ends the name. Non-IDENTIFIER identifier names are consumed directly, while
   * IDENTIFIER and any other token go through checkMatches with the expected-name message. For
   * example, `a.b.*` gives a reference `a.b` wrapped by the reference `a.b.*`.
   */
  public boolean parseQualifiedTypeNameRest(boolean allowStar, PsiBuilder.Marker expr) {
    while(builder.getTokenType() == JSElementTypes.DOT) {
      builder.advanceLexer();
      IElementType tokenType = builder.getTokenType();
      boolean stop = false;
      if (tokenType == JSElementTypes.ANY_IDENTIFIER && allowStar) {
        builder.advanceLexer();
        stop = true;
      } else if (tokenType != JSElementTypes.IDENTIFIER && myJavaScriptParser.isIdentifierName(tokenType)) {
        builder.advanceLexer();
      } else {
        checkMatches(builder, JSElementTypes.IDENTIFIER, "MongoJS.parser.message.expected.name");
      }
      expr.done(JSElementTypes.REFERENCE_EXPRESSION);
      expr = expr.precede();
      if (stop) {
        break;
      }
    }
    return parseQualifiedTypeNameTail(expr);
  }

  /**
   * Hook for text after the qualified name; the default drops the open marker and reports success.
   */
  protected boolean parseQualifiedTypeNameTail(PsiBuilder.Marker expr) {
    expr.drop();
    return true;
  }

  /**
   * `new function(){}` is closed at once as a new expression. In that case the method returns
   * false so that a later `(` becomes an ordinary call. Otherwise the callee is parsed without
   * calls, any `[]` pairs are consumed, and true tells the caller that the next argument list
   * belongs to `new`.
   */
  protected boolean parseNewExpression() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.NEW_KEYWORD);
    if (builder.lookAhead(1) == JSElementTypes.FUNCTION_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      marker.done(getNewExpressionElementType());
      return false;
    }
    else {
      builder.advanceLexer();
      if (!parseLeftHandSideExpression(true)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      while (builder.getTokenType() == JSElementTypes.LBRACKET) {
        builder.advanceLexer();
        // Only empty bracket pairs are accepted here; a `[` with anything inside is reported and
        // ends the loop.
        if (builder.getTokenType() == JSElementTypes.RBRACKET) {
          builder.advanceLexer();
          continue;
        }
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.rbracket"));
        break;
      }
      return true;
    }
  }

  public void parseArgumentList() {
    LOG.assertTrue(builder.getTokenType() == JSElementTypes.LPAR);
    final PsiBuilder.Marker arglist = builder.mark();
    parseArgumentListNoMarker();
    arglist.done(JSElementTypes.ARGUMENT_LIST);
  }

  protected void parseArgumentListNoMarker() {
    builder.advanceLexer();
    parseArgumentListNoParNoMarker(true);
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
  }

  /**
   * With expectRPar set, the loop does not check for end of input: at the end, the argument fails
   * and then the missing comma returns. A missing comma returns at once and leaves the `)` check
   * to the caller. A trailing comma before `)` is accepted only when the function parser allows
   * it.
   */
  protected void parseArgumentListNoParNoMarker(boolean expectRPar) {
    boolean first = true;
    while (builder.getTokenType() != JSElementTypes.RPAR && (expectRPar || !builder.eof())) {
      if (first) {
        first = false;
      }
      else {
        if (builder.getTokenType() != JSElementTypes.COMMA) {
          builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.comma.or.rparen"));
          return;
        }
        builder.advanceLexer();
        if (builder.getTokenType() == JSElementTypes.RPAR &&
            myJavaScriptParser.getFunctionParser().allowLastCommaInParameterAndArgumentList()) return;
      }
      if (!parseArgument()) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
    }
  }

  /**
   * Hook for argument parsing; by default each argument may be a generator expression such as `x
   * for (x of xs)`.
   */
  protected boolean parseArgument() {
    return parseGeneratorExpression();
  }

  public void parseExpression() {
    if (!parseExpressionOptional()) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
    }
  }

  /**
   * An expression followed by a `for` header and an optional `if` header is wrapped as
   * GENERATOR_EXPRESSION. Otherwise the marker is dropped and the plain expression stays as it is.
   */
  public boolean parseGeneratorExpression() {
    PsiBuilder.Marker expr = builder.mark();
    if (parseAssignmentExpression(true)) {
      if (builder.getTokenType() == JSElementTypes.FOR_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseForLoopHeader();
        if (builder.getTokenType() == JSElementTypes.IF_KEYWORD) {
          myJavaScriptParser.getStatementParser().parseIfStatementHeader();
        }
        expr.done(JSElementTypes.GENERATOR_EXPRESSION);
      }
      else {
        expr.drop();
      }
    }
    else {
      expr.drop();
      return false;
    }
    return true;
  }

  /**
   * `yield` starts a yield expression in generator context, or when the next token clearly starts
   * an operand. Assignment is right-associative through recursion: `a = b = c` becomes an
   * assignment of a definition `a` to the assignment of `b` to `c`.
   */
  public boolean parseAssignmentExpression(boolean allowIn) {
    if (builder.getTokenType() == JSElementTypes.YIELD_KEYWORD &&
        (myJavaScriptParser.getFunctionParser().isGeneratorContext() || isDefinitelyYieldExpression(builder.lookAhead(1)))) {
      parseYieldExpression();
      return true;
    }

    final PsiBuilder.Marker expr = builder.mark();
    // An assignment operator with no left side is reported, and the right side is still parsed
    // into an assignment node.
    if (JSElementTypes.ASSIGNMENT_OPERATIONS.contains(builder.getTokenType())) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      builder.advanceLexer();

      if (!parseAssignmentExpression(allowIn)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.ASSIGNMENT_EXPRESSION);
    }
    else {
      final PsiBuilder.Marker definitionExpr = builder.mark();
      if (!parseConditionalExpression(allowIn)) {
        definitionExpr.drop();
        expr.drop();
        return false;
      }

      // The left side is wrapped as DEFINITION_EXPRESSION only when an assignment operator
      // follows; otherwise both markers are dropped.
      if (JSElementTypes.ASSIGNMENT_OPERATIONS.contains(builder.getTokenType())) {
        definitionExpr.done(JSElementTypes.DEFINITION_EXPRESSION);
        builder.advanceLexer();

        if (!parseAssignmentExpression(allowIn)) {
          builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
        }
        expr.done(JSElementTypes.ASSIGNMENT_EXPRESSION);
      }
      else {
        definitionExpr.drop();
        expr.drop();
      }
    }
    return true;
  }

  /**
   * Identifier names, literals, `{` and `[` after `yield` show that it starts an operand even
   * outside a generator.
   */
  private static boolean isDefinitelyYieldExpression(final IElementType tokenType) {
    return JSElementTypes.IDENTIFIER_NAMES.contains(tokenType) ||
           JSElementTypes.LITERALS.contains(tokenType) ||
           tokenType == JSElementTypes.LBRACE ||
           tokenType == JSElementTypes.LBRACKET;
  }

  /**
   * A `?` with no condition before it is reported, but the conditional is still built. Both
   * branches are full assignment expressions that use the caller's allowIn setting.
   */
  protected boolean parseConditionalExpression(boolean allowIn) {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseBinaryExpression(allowIn)) {
      if(builder.getTokenType() == JSElementTypes.QUEST) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      else {
        expr.drop();
        return false;
      }
    }
    IElementType nextTokenType = builder.getTokenType();
    if (nextTokenType == JSElementTypes.QUEST) {
      builder.advanceLexer();
      if (!parseAssignmentExpression(allowIn)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      checkMatches(builder, JSElementTypes.COLON, "MongoJS.parser.message.expected.colon");
      if (!parseAssignmentExpression(allowIn)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.CONDITIONAL_EXPRESSION);
    }
    else {
      expr.drop();
    }
    return true;
  }

  /**
   * One open binary node on the precedence stack: the operator priority, the marker where its left
   * operand starts, and the element type it will close with.
   */
  private static class MarkerData {
    private final int myPriority;
    private final Marker myMarker;
    private final IElementType myElementType;

    public int getPriority() {
      return myPriority;
    }

    public Marker getMarker() {
      return myMarker;
    }

    public IElementType getElementType() {
      return myElementType;
    }

    MarkerData(int priority, Marker marker, IElementType elementType) {
      myPriority = priority;
      myMarker = marker;
      myElementType = elementType;
    }
  }

  /**
   * FAIL reports a missing operand. STOP makes the next operator take everything parsed so far as
   * its left operand, whatever its priority. FAIL_AND_STOP does both.
   */
  protected enum BinaryParsingState {
    FAIL,
    OK,
    STOP,
    FAIL_AND_STOP
  }

  /**
   * Parses a chain of binary operators with an explicit stack of open markers, one per priority,
   * instead of one recursive method per level. Operands come from parseExponentialExpression, and
   * operators of equal priority group to the left.
   */
  protected boolean parseBinaryExpression(boolean allowIn) {
    Marker currentMarker = builder.mark();
    if (!parseExponentialExpression()) {
      currentMarker.drop();
      return false;
    }
    // Without any binary operator, the operand is returned as it is, with no wrapper.
    if (getCurrentBinarySignPriority(allowIn, false) < 0) {
      currentMarker.drop();
      return true;
    }

    // Counts the operators seen. Once it reaches MAX_TREE_DEPTH, no more markers are pushed and
    // the remaining operands are consumed without nodes.
    int depth = 0;
    Deque<MarkerData> markers = new ArrayDeque<>();
    boolean tempStop = false;
    int priority;
    while ((priority = getCurrentBinarySignPriority(allowIn, false)) >= 0) {
      final IElementType type = builder.getTokenType();
      final IElementType elementType = getBinaryExpressionElementType(type);
      boolean depthExceeded = depth >= MAX_TREE_DEPTH;
      // A new operator whose priority is not higher than the top of the stack closes pending nodes
      // first. Tracing `a + b * c - d`: at `-` the node `b * c` is closed, then `a + b * c` is
      // closed and preceded, and the new `-` node starts there.
      if (!depthExceeded && !markers.isEmpty() && (markers.peek().getPriority() >= priority || tempStop)) {
        currentMarker.drop();
        Marker lastPoppedMarker = null;
        while (!markers.isEmpty() && markers.peek().getPriority() > priority) {
          MarkerData markerData = markers.pop();
          lastPoppedMarker = markerData.getMarker();
          lastPoppedMarker.done(markerData.getElementType());
        }
        int lastPriority = markers.isEmpty() ? -1 : markers.peek().getPriority();
        // Equal priority, or a pending stop, closes the top node too and starts the new node
        // before it, which gives left grouping.
        if (lastPriority == priority || (tempStop && !markers.isEmpty())) {
          MarkerData markerData = markers.pop();
          Marker lastMarker = markerData.getMarker();
          lastMarker.done(markerData.getElementType());
          Marker precede = lastMarker.precede();
          markers.push(new MarkerData(priority, precede, elementType));
        }
        else {
          // put new marker at place
          assert lastPriority < priority;
          assert lastPoppedMarker != null;
          Marker precede = lastPoppedMarker.precede();
          markers.push(new MarkerData(priority, precede, elementType));
        }
      }
      else if (!depthExceeded) {
        markers.push(new MarkerData(priority, currentMarker, elementType));
      }
      tempStop = false;

      // The same priority check is called with advance set, which consumes the operator token.
      getCurrentBinarySignPriority(allowIn, true);
      if (!depthExceeded) {
        currentMarker = builder.mark();
      }
      // Topics are enabled before the right-hand side is parsed, so a `#` inside it is accepted.
      if (type == JSElementTypes.PIPE) {
        builder.putUserData(ALLOW_PIPE_TOPICS, true);
        builder.putUserData(HAS_PIPE_TOPICS, false);
      }
      BinaryParsingState parsingState = parseBinaryRightHandSide();
      if (parsingState == BinaryParsingState.FAIL || parsingState == BinaryParsingState.FAIL_AND_STOP) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      if (parsingState == BinaryParsingState.STOP || parsingState == BinaryParsingState.FAIL_AND_STOP) {
        tempStop = true;
      }
      depth++;
    }

    // The unused operand marker is dropped, and every pending node is then closed from the
    // innermost outwards.
    currentMarker.drop();
    while (!markers.isEmpty()) {
      MarkerData markerData = markers.pop();
      final IElementType elementType = markerData.getElementType();
      markerData.getMarker().done(elementType);
      if (elementType == JSElementTypes.PIPE_EXPRESSION) {
        builder.putUserData(ALLOW_PIPE_TOPICS, false);
      }
    }

    return true;
  }

  /**
   * `**` is right-associative through recursion: `a ** b ** c` becomes `a ** (b ** c)`. Its left
   * operand is a full unary expression, so `-a ** b` groups as `(-a) ** b`. After a `**`, the
   * result reflects whether the right side parsed.
   */
  private boolean parseExponentialExpression() {
    Marker marker = builder.mark();
    boolean result = parseUnaryExpression();
    if (builder.getTokenType() == JSElementTypes.MULTMULT) {
      builder.advanceLexer();
      result = parseExponentialExpression();
      marker.done(JSElementTypes.BINARY_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return result;
  }

  /**
   * Pipe operators build PIPE_EXPRESSION, which is what triggers the topic flag reset at the end.
   */
  protected IElementType getBinaryExpressionElementType(IElementType signType) {
    if (signType == JSElementTypes.PIPE) {
      return JSElementTypes.PIPE_EXPRESSION;
    }
    else {
      return JSElementTypes.BINARY_EXPRESSION;
    }
  }

  /**
   * Hook for the operand after an operator; the default reports only OK or FAIL.
   */
  protected BinaryParsingState parseBinaryRightHandSide() {
    return parseExponentialExpression() ? BinaryParsingState.OK : BinaryParsingState.FAIL;
  }

  /**
   * Priorities run from 0 for `||` and `??` up to 9 for multiplicative operators, and -1 means the
   * token is not a binary operator. The relational group is skipped for `in` when allowIn is
   * false. With advance set, the operator is consumed only when it was recognised.
   */
  protected int getCurrentBinarySignPriority(boolean allowIn, boolean advance) {
    int result = -1;
    IElementType tokenType = builder.getTokenType();
    if (tokenType == JSElementTypes.OROR || tokenType == JSElementTypes.QUEST_QUEST) {
      result = 0;
    }
    else if (tokenType == JSElementTypes.ANDAND) {
      result = 1;
    }
    else if (tokenType == JSElementTypes.OR || tokenType == JSElementTypes.PIPE) {
      result = 2;
    }
    else if (tokenType == JSElementTypes.XOR) {
      result = 3;
    }
    else if (tokenType == JSElementTypes.AND) {
      result = 4;
    }
    else if (JSElementTypes.EQUALITY_OPERATIONS.contains(tokenType)) {
      result = 5;
    }
    else if (JSElementTypes.RELATIONAL_OPERATIONS.contains(tokenType) &&
             (allowIn || builder.getTokenType() != JSElementTypes.IN_KEYWORD)) {
      result = 6;
    }
    else if (JSElementTypes.SHIFT_OPERATIONS.contains(tokenType)) {
      result = 7;
    }
    else if (JSElementTypes.ADDITIVE_OPERATIONS.contains(tokenType)) {
      result = 8;
    }
    else if (JSElementTypes.MULTIPLICATIVE_OPERATIONS.contains(tokenType)) {
      result = 9;
    }
    if (advance && result >= 0) {
      builder.advanceLexer();
    }
    return result;
  }

  /**
   * Prefix operators nest through recursion, so `!!a` becomes a prefix node inside a prefix node.
   * A missing operand is reported, but true is still returned.
   */
  protected boolean parseUnaryExpression() {
    final IElementType tokenType = builder.getTokenType();
    if (JSElementTypes.UNARY_OPERATIONS.contains(tokenType)) {
      final PsiBuilder.Marker expr = builder.mark();
      builder.advanceLexer();
      if (!parseUnaryExpression()) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.PREFIX_EXPRESSION);
      return true;
    }
    return parsePostfixExpression();
  }

  /**
   * `++` or `--` binds as postfix only with no line break before it, so in `a` followed by a new
   * line and `++b`, the `++` belongs to `b`.
   */
  protected boolean parsePostfixExpression() {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseLeftHandSideExpression(false)) {
      expr.drop();
      return false;
    }

    final IElementType tokenType = builder.getTokenType();
    if (tokenType == JSElementTypes.PLUSPLUS || tokenType == JSElementTypes.MINUSMINUS) {
      if (hasSemanticLinefeedBefore(builder)) {
        expr.drop();
      }
      else {
        builder.advanceLexer();
        expr.done(JSElementTypes.POSTFIX_EXPRESSION);
      }
    }
    else {
      expr.drop();
    }
    return true;
  }

  public boolean parseExpressionOptional() {
    return parseExpressionOptional(true, false);
  }

  /**
   * An `in` right after the first expression, as in a for-in header, closes it as a definition and
   * leaves `in` for the caller. With allowGenerator set, a `for` makes a generator expression.
   * Commas nest to the left, so `a, b, c` becomes `(a, b), c`, and once MAX_TREE_DEPTH is reached
   * further operands are parsed without new nodes.
   */
  public boolean parseExpressionOptional(boolean allowIn, boolean allowGenerator) {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseAssignmentExpression(allowIn)) {
      expr.drop();
      return false;
    }
    if (builder.getTokenType() == JSElementTypes.IN_KEYWORD) { // inside for()
      expr.done(JSElementTypes.DEFINITION_EXPRESSION);
      return true;
    }
    else if (allowGenerator && builder.getTokenType() == JSElementTypes.FOR_KEYWORD) {
      myJavaScriptParser.getStatementParser().parseForLoopHeader();
      if (builder.getTokenType() == JSElementTypes.IF_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseIfStatementHeader();
      }
      expr.done(JSElementTypes.GENERATOR_EXPRESSION);
      return true;
    }

    int nestingLevel = 0;
    while(builder.getTokenType() == JSElementTypes.COMMA) {
      builder.advanceLexer();
      if (!parseAssignmentExpression(allowIn)) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
      }
      if (nestingLevel < MAX_TREE_DEPTH) {
        expr.done(JSElementTypes.COMMA_EXPRESSION);
        expr = expr.precede();
      }
      nestingLevel++;
    }
    expr.drop();

    return true;
  }
}
