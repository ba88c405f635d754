/*
 * Defines the fixed set of node and token types for the language MongoJSLanguage.INSTANCE, along
 * with the TokenSet groups built from them. The types cover a file root, composite nodes for
 * statements, expressions and declarations, keyword tokens, literal tokens and punctuation tokens.
 * Nearly every type is a new JSElType, which binds it to that language. The exceptions are a few
 * that reuse platform constants from TokenType and CustomHighlighterTokenType. All members are
 * implicit static final constants, created once when the interface is first initialized and
 * compared by identity. The TokenSet fields at the end are unions and differences of earlier
 * fields, so each must be declared after everything it references.
 */
package com.intellij.sql.dialects.mongo.js;

import com.intellij.database.script.MongoJSLanguage;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public interface JSElementTypes {
  /**
   * Root type for a whole parsed file in this language. As an IFileElementType it marks the top
   * node of the tree rather than an inner node or a token.
   */
  IFileElementType MONGO_JS_FILE = new IFileElementType(MongoJSLanguage.INSTANCE);

  /**
   * Base class for the types created here. It fixes the language to MongoJSLanguage.INSTANCE, so
   * each constant supplies only a debug name, and that name is what the type's toString shows in
   * tree dumps.
   */
  class JSElType extends IElementType {
    public JSElType(@NonNls @NotNull String debugName) { super(debugName, MongoJSLanguage.INSTANCE); }
  }

  /**
   * Node types declared with the static type JSElType can be passed wherever a JSElType is
   * required. Those declared further down as IElementType hold the same kind of object but expose
   * only the platform type.
   */
  JSElType FUNCTION_DECLARATION = new JSElType("FUNCTION_DECLARATION");
  JSElType PARAMETER_LIST = new JSElType("PARAMETER_LIST");
  JSElType FORMAL_PARAMETER = new JSElType("FORMAL_PARAMETER");
  JSElType VARIABLE = new JSElType("VARIABLE");
  JSElType ATTRIBUTE_LIST = new JSElType("ATTRIBUTE_LIST");
  JSElType EXTENDS_LIST_MEMBER = new JSElType("EXTENDS_LIST_MEMBER");
  JSElType ES6_EXTENDS_LIST = new JSElType("ES6_EXTENDS_LIST");
  JSElType IMPLEMENTS_LIST = new JSElType("IMPLEMENTS_LIST");
  JSElType INCLUDE_DIRECTIVE = new JSElType("INCLUDE_DIRECTIVE");
  JSElType ES6_DECORATOR = new JSElType("ES6_DECORATOR");
  JSElType VAR_STATEMENT = new JSElType("VAR_STATEMENT");
  JSElType FUNCTION_EXPRESSION = new JSElType("FUNCTION_EXPRESSION");
  JSElType SHARP_THIS_SHORTHAND_EXPRESSION = new JSElType("SHARP_THIS_SHORTHAND_EXPRESSION");
  JSElType SHARP_THIS_ACCESS_EXPRESSION = new JSElType("SHARP_THIS_ACCESS_EXPRESSION");
  JSElType PROPERTY = new JSElType("PROPERTY");
  JSElType DEFINITION_EXPRESSION = new JSElType("DEFINITION_EXPRESSION");
  JSElType LITERAL_EXPRESSION = new JSElType("LITERAL_EXPRESSION");
  JSElType STRING_TEMPLATE_EXPRESSION = new JSElType("STRING_TEMPLATE_EXPRESSION");
  /**
   * DOC_COMMENT sits among the node types but is also one of the three members of COMMENTS, next
   * to END_OF_LINE_COMMENT and C_STYLE_COMMENT.
   */
  JSElType DOC_COMMENT = new JSElType("DOC_COMMENT");
  JSElType CALL_EXPRESSION = new JSElType("CALL_EXPRESSION");
  JSElType NEW_EXPRESSION = new JSElType("NEW_EXPRESSION");
  JSElType OBJECT_LITERAL_EXPRESSION = new JSElType("OBJECT_LITERAL_EXPRESSION");
  JSElType ASSIGNMENT_EXPRESSION = new JSElType("ASSIGNMENT_EXPRESSION");
  JSElType RETURN_STATEMENT = new JSElType("RETURN_STATEMENT");
  JSElType DESTRUCTURING_ELEMENT = new JSElType("DESTRUCTURING_ELEMENT");
  JSElType DESTRUCTURING_OBJECT = new JSElType("DESTRUCTURING_OBJECT");
  JSElType DESTRUCTURING_ARRAY = new JSElType("DESTRUCTURING_ARRAY");
  JSElType DESTRUCTURING_ARRAY_REST = new JSElType("DESTRUCTURING_ARRAY_REST");
  JSElType DESTRUCTURING_PROPERTY = new JSElType("DESTRUCTURING_PROPERTY");
  JSElType DESTRUCTURING_SHORTHANDED_PROPERTY = new JSElType("DESTRUCTURING_SHORTHANDED_PROPERTY");
  JSElType SPREAD_EXPRESSION = new JSElType("SPREAD_EXPRESSION");
  JSElType DESTRUCTURING_PARAMETER = new JSElType("DESTRUCTURING_PARAMETER");
  JSElType EMPTY_EXPRESSION = new JSElType("EMPTY_EXPRESSION");
  JSElType FUNCTION_PROPERTY = new JSElType("FUNCTION_PROPERTY");

  /**
   * Statement and helper node types. None of the types from here down to WHILE_STATEMENT is a
   * member of EXPRESSIONS, so a contains test against that set rejects them.
   */
  IElementType MIXIN_STATEMENT = new JSElType("MIXIN_STATEMENT");
  IElementType ARGUMENT_LIST = new JSElType("ARGUMENT_LIST");
  IElementType SUPER_EXPRESSION = new JSElType("SUPER_EXPRESSION");
  IElementType BLOCK_STATEMENT = new JSElType("BLOCK_STATEMENT");
  IElementType LABELED_STATEMENT = new JSElType("LABELED_STATEMENT");
  IElementType EXPRESSION_STATEMENT = new JSElType("EXPRESSION_STATEMENT");
  IElementType DEBUGGER_STATEMENT = new JSElType("DEBUGGER_STATEMENT");
  IElementType LET_STATEMENT = new JSElType("LET_STATEMENT");
  IElementType EMPTY_STATEMENT = new JSElType("EMPTY_STATEMENT");
  IElementType IF_STATEMENT = new JSElType("IF_STATEMENT");
  IElementType CONTINUE_STATEMENT = new JSElType("CONTINUE_STATEMENT");
  IElementType BREAK_STATEMENT = new JSElType("BREAK_STATEMENT");
  IElementType WITH_STATEMENT = new JSElType("WITH_STATEMENT");
  IElementType THROW_STATEMENT = new JSElType("THROW_STATEMENT");
  IElementType TRY_STATEMENT = new JSElType("TRY_STATEMENT");
  IElementType CATCH_BLOCK = new JSElType("CATCH_BLOCK");
  IElementType CASE_CLAUSE = new JSElType("CASE_CLAUSE");
  IElementType SWITCH_STATEMENT = new JSElType("SWITCH_STATEMENT");
  IElementType FOR_STATEMENT = new JSElType("FOR_STATEMENT");
  IElementType FOR_IN_STATEMENT = new JSElType("FOR_IN_STATEMENT");
  IElementType WHILE_STATEMENT = new JSElType("WHILE_STATEMENT");
  /**
   * The field is named DOWHILE_STATEMENT while its debug name is "DO_WHILE_STATEMENT", so toString
   * and tree dumps show the underscored spelling. Code compares the object itself, never this
   * name.
   */
  IElementType DOWHILE_STATEMENT = new JSElType("DO_WHILE_STATEMENT");
  IElementType USE_STATEMENT = new JSElType("USE_STATEMENT");
  IElementType SHOW_STATEMENT = new JSElType("SHOW_STATEMENT");

  /**
   * Each type from THIS_EXPRESSION through HEREDOC is also listed in EXPRESSIONS, together with
   * earlier types such as CALL_EXPRESSION, NEW_EXPRESSION and FUNCTION_EXPRESSION.
   */
  IElementType THIS_EXPRESSION = new JSElType("THIS_EXPRESSION");
  IElementType REFERENCE_EXPRESSION = new JSElType("REFERENCE_EXPRESSION");
  IElementType PARENTHESIZED_EXPRESSION = new JSElType("PARENTHESIZED_EXPRESSION");
  IElementType ARRAY_LITERAL_EXPRESSION = new JSElType("ARRAY_LITERAL_EXPRESSION");
  IElementType YIELD_EXPRESSION = new JSElType("YIELD_EXPRESSION");
  IElementType CONDITIONAL_EXPRESSION = new JSElType("CONDITIONAL_EXPRESSION");
  IElementType ARRAY_COMPREHENSION = new JSElType("ARRAY_COMPREHENSION");
  IElementType BINARY_EXPRESSION = new JSElType("BINARY_EXPRESSION");
  IElementType PREFIX_EXPRESSION = new JSElType("PREFIX_EXPRESSION");
  IElementType THROW_EXPRESSION = new JSElType("THROW_EXPRESSION");
  IElementType POSTFIX_EXPRESSION = new JSElType("POSTFIX_EXPRESSION");
  IElementType COMMA_EXPRESSION = new JSElType("COMMA_EXPRESSION");
  IElementType INDEXED_PROPERTY_ACCESS_EXPRESSION = new JSElType("INDEXED_PROPERTY_ACCESS_EXPRESSION");
  IElementType LET_EXPRESSION = new JSElType("LET_EXPRESSION");
  IElementType GENERATOR_EXPRESSION = new JSElType("GENERATOR_EXPRESSION");
  IElementType PIPE_EXPRESSION = new JSElType("PIPE_EXPRESSION");
  IElementType HEREDOC = new JSElType("HEREDOC");
  IElementType CONDITIONAL_COMPILE_BLOCK_STATEMENT = new JSElType("CONDITIONAL_COMPILE_BLOCK_STATEMENT");

  JSElType ES6_DECORATOR_DECLARATION = new JSElType("ES6_DECORATOR_DECLARATION");
  JSElType COMPUTED_NAME = new JSElType("COMPUTED_NAME");

  /**
   * Module and class declaration node types. Of this group only CLASS_EXPRESSION is a member of
   * EXPRESSIONS.
   */
  JSElType EXPORT_DEFAULT_ASSIGNMENT = new JSElType("EXPORT_DEFAULT_ASSIGNMENT");
  JSElType CLASS = new JSElType("CLASS");
  JSElType CLASS_EXPRESSION = new JSElType("CLASS_EXPRESSION");
  JSElType EXPORT_DECLARATION = new JSElType("EXPORT_DECLARATION");
  JSElType IMPORT_DECLARATION = new JSElType("IMPORT_DECLARATION");
  JSElType EXPORT_SPECIFIER_ALIAS = new JSElType("EXPORT_SPECIFIER_ALIAS");
  JSElType IMPORT_SPECIFIER_ALIAS = new JSElType("IMPORT_SPECIFIER_ALIAS");
  JSElType EXPORT_SPECIFIER = new JSElType("EXPORT_SPECIFIER");
  JSElType IMPORT_SPECIFIER = new JSElType("IMPORT_SPECIFIER");
  JSElType FROM_CLAUSE = new JSElType("FROM_CLAUSE");
  JSElType IMPORTED_BINDING = new JSElType("IMPORTED_BINDING");
  JSElType EXPORTED_DEFAULT_BINDING = new JSElType("EXPORTED_DEFAULT_BINDING");
  JSElType NAMED_IMPORTS = new JSElType("NAMED_IMPORTS");

  /**
   * FIELD_STATEMENT and VAR_STATEMENT together make up VAR_STATEMENTS, so that set can only be
   * declared after this line.
   */
  JSElType FIELD_STATEMENT = new JSElType("FIELD_STATEMENT");
  JSElType ASSIGNMENT_PROPERTY = new JSElType("ASSIGNMENT_PROPERTY");

  /**
   * META_PROPERTY, BIND_EXPRESSION, DO_EXPRESSION, IMPORT_CALL and TAGGED_TEMPLATE_EXPRESSION
   * belong to EXPRESSIONS. FIELD and NAMESPACE_EXPORT do not.
   */
  IElementType FIELD = new JSElType("FIELD");
  IElementType META_PROPERTY = new JSElType("META_PROPERTY");
  IElementType BIND_EXPRESSION = new JSElType("BIND_EXPRESSION");
  IElementType NAMESPACE_EXPORT = new JSElType("NAMESPACE_EXPORT");
  IElementType DO_EXPRESSION = new JSElType("DO_EXPRESSION");
  IElementType IMPORT_CALL = new JSElType("IMPORT_CALL");
  IElementType TAGGED_TEMPLATE_EXPRESSION = new JSElType("TAGGED_TEMPLATE_EXPRESSION");

  /**
   * Lets one contains call accept either statement kind. For example, a node of type
   * FIELD_STATEMENT matches here although it is not a VAR_STATEMENT.
   */
  TokenSet VAR_STATEMENTS = TokenSet.create(VAR_STATEMENT, FIELD_STATEMENT);

  /**
   * Plain name token. IDENTIFIER_NAMES widens it with the keyword sets, so a test against that set
   * also accepts keyword tokens such as GET_KEYWORD or CLASS_KEYWORD.
   */
  IElementType IDENTIFIER = new JSElType("IDENTIFIER");
  /**
   * ANY_IDENTIFIER is a member of PRIMITIVE_TYPES but not of IDENTIFIER_NAMES.
   */
  IElementType ANY_IDENTIFIER = new JSElType("ANY_IDENTIFIER");

  /**
   * These reuse the platform's shared TokenType instances instead of new JSElType objects. They
   * are therefore the same objects other languages use and carry no MongoJSLanguage binding.
   */
  IElementType WHITE_SPACE = TokenType.WHITE_SPACE;
  IElementType BAD_CHARACTER = TokenType.BAD_CHARACTER;

  IElementType END_OF_LINE_COMMENT = new JSElType("END_OF_LINE_COMMENT");
  IElementType C_STYLE_COMMENT = new JSElType("C_STYLE_COMMENT");

  /**
   * A Keyword passes its own keyword text as the debug name, so BREAK_KEYWORD prints as "break"
   * rather than as an upper-case label. The subclass also lets code tell keyword tokens from other
   * tokens with instanceof Keyword.
   */
  class Keyword extends JSElType {
    public Keyword(@NotNull String keyword) { super(keyword); }
  }

  /**
   * A word may sit in several of the word sets at the end. For example, EXPORT_KEYWORD is in
   * MODIFIERS, JS_RESERVED_WORDS and AS_SYNTACTIC_WORDS at once.
   */
  IElementType BREAK_KEYWORD = new Keyword("break");
  IElementType CASE_KEYWORD = new Keyword("case");
  IElementType CATCH_KEYWORD = new Keyword("catch");
  IElementType CONST_KEYWORD = new Keyword("const");
  IElementType CONTINUE_KEYWORD = new Keyword("continue");
  IElementType DEBUGGER_KEYWORD = new Keyword("debugger");
  IElementType DELETE_KEYWORD = new Keyword("delete");
  IElementType DEFAULT_KEYWORD = new Keyword("default");
  IElementType DO_KEYWORD = new Keyword("do");
  IElementType ELSE_KEYWORD = new Keyword("else");
  IElementType FINALLY_KEYWORD = new Keyword("finally");
  IElementType FOR_KEYWORD = new Keyword("for");
  IElementType FUNCTION_KEYWORD = new Keyword("function");
  IElementType IF_KEYWORD = new Keyword("if");
  IElementType IN_KEYWORD = new Keyword("in");
  IElementType INSTANCEOF_KEYWORD = new Keyword("instanceof");
  IElementType OF_KEYWORD = new Keyword("of");
  IElementType NEW_KEYWORD = new Keyword("new");
  IElementType RETURN_KEYWORD = new Keyword("return");
  IElementType SWITCH_KEYWORD = new Keyword("switch");
  IElementType THIS_KEYWORD = new Keyword("this");
  IElementType THROW_KEYWORD = new Keyword("throw");
  IElementType TRY_KEYWORD = new Keyword("try");
  IElementType TYPEOF_KEYWORD = new Keyword("typeof");
  IElementType VAR_KEYWORD = new Keyword("var");
  IElementType VOID_KEYWORD = new Keyword("void");
  IElementType WHILE_KEYWORD = new Keyword("while");
  IElementType WITH_KEYWORD = new Keyword("with");

  IElementType PACKAGE_KEYWORD = new Keyword("package");
  IElementType IMPORT_KEYWORD = new Keyword("import");
  IElementType CLASS_KEYWORD = new Keyword("class");
  IElementType DECORATOR_KEYWORD = new Keyword("decorator");
  IElementType INTERFACE_KEYWORD = new Keyword("interface");
  IElementType PUBLIC_KEYWORD = new Keyword("public");
  IElementType STATIC_KEYWORD = new Keyword("static");
  IElementType INTERNAL_KEYWORD = new Keyword("internal");
  IElementType FINAL_KEYWORD = new Keyword("final");
  IElementType DYNAMIC_KEYWORD = new Keyword("dynamic");
  IElementType NATIVE_KEYWORD = new Keyword("native");
  IElementType VIRTUAL_KEYWORD = new Keyword("virtual");
  IElementType REQUIRES_KEYWORD = new Keyword("requires");
  IElementType AWAIT_KEYWORD = new Keyword("await");

  IElementType ENUM_KEYWORD = new Keyword("enum");
  IElementType TYPE_KEYWORD = new Keyword("type");
  IElementType EXPORT_KEYWORD = new Keyword("export");
  IElementType MODULE_KEYWORD = new Keyword("module");
  IElementType GLOBAL_KEYWORD = new Keyword("global");
  IElementType DECLARE_KEYWORD = new Keyword("declare");
  IElementType REQUIRE_KEYWORD = new Keyword("require");
  IElementType NUMBER_KEYWORD = new Keyword("number");
  IElementType STRING_KEYWORD = new Keyword("string");
  IElementType BOOLEAN_KEYWORD = new Keyword("boolean");
  IElementType ANY_KEYWORD = new Keyword("any");
  IElementType SYMBOL_KEYWORD = new Keyword("symbol");
  IElementType BIGINT_KEYWORD = new Keyword("bigint");
  IElementType FROM_KEYWORD = new Keyword("from");
  IElementType ABSTRACT_KEYWORD = new Keyword("abstract");
  IElementType READONLY_KEYWORD = new Keyword("readonly");
  IElementType NEVER_KEYWORD = new Keyword("never");
  IElementType UNKNOWN_KEYWORD = new Keyword("unknown");
  /**
   * The field name OBJECT_TYPE_KEYWORD differs from its text "object". This token is the one
   * listed in PRIMITIVE_TYPES and TYPESCRIPT_SPECIAL_WORDS.
   */
  IElementType OBJECT_TYPE_KEYWORD = new Keyword("object");
  IElementType KEYOF_KEYWORD = new Keyword("keyof");
  IElementType INFER_KEYWORD = new Keyword("infer");
  IElementType NAMESPACE_KEYWORD = new Keyword("namespace");
  IElementType EXTENDS_KEYWORD = new Keyword("extends");
  IElementType IMPLEMENTS_KEYWORD = new Keyword("implements");

  IElementType USE_KEYWORD = new Keyword("use");

  IElementType PRIVATE_KEYWORD = new Keyword("private");
  IElementType PROTECTED_KEYWORD = new Keyword("protected");
  IElementType OVERRIDE_KEYWORD = new Keyword("override");
  IElementType SUPER_KEYWORD = new Keyword("super");

  IElementType INCLUDE_KEYWORD = new Keyword("include");
  IElementType IS_KEYWORD = new Keyword("is");
  IElementType ASSERTS_KEYWORD = new Keyword("asserts");

  IElementType AS_KEYWORD = new Keyword("as");
  IElementType GET_KEYWORD = new Keyword("get");
  IElementType SET_KEYWORD = new Keyword("set");
  IElementType EACH_KEYWORD = new Keyword("each");
  IElementType INT_KEYWORD = new Keyword("int");
  IElementType UINT_KEYWORD = new Keyword("uint");

  IElementType ASYNC_KEYWORD = new Keyword("async");

  IElementType MIXED_KEYWORD = new Keyword("mixed");
  IElementType GOTO_KEYWORD = new Keyword("goto");

  IElementType MIXIN_KEYWORD = new Keyword("mixin");
  IElementType MIXINS_KEYWORD = new Keyword("mixins");
  IElementType OPAQUE_KEYWORD = new Keyword("opaque");
  IElementType PROTO_KEYWORD = new Keyword("proto");
  IElementType YIELD_KEYWORD = new Keyword("yield");
  IElementType LET_KEYWORD = new Keyword("let");

  /**
   * These are keyword tokens, not members of LITERALS. TRUE, FALSE and NULL are in
   * JS_RESERVED_WORDS, while UNDEFINED_KEYWORD is in JS_SPECIAL_WORDS. NULL and UNDEFINED are also
   * in PRIMITIVE_TYPES.
   */
  IElementType TRUE_KEYWORD = new Keyword("true");
  IElementType FALSE_KEYWORD = new Keyword("false");
  IElementType NULL_KEYWORD = new Keyword("null");
  IElementType UNDEFINED_KEYWORD = new Keyword("undefined");

  /**
   * Literal tokens, grouped by STRING_LITERALS and LITERALS below. Neither set contains
   * STRING_LITERAL_PART or STRING_TEMPLATE_PART.
   */
  IElementType NUMERIC_LITERAL = new JSElType("NUMERIC_LITERAL");
  IElementType STRING_LITERAL = new JSElType("STRING_LITERAL");
  IElementType STRING_LITERAL_PART = new JSElType("STRING_LITERAL_PART");
  IElementType SINGLE_QUOTE_STRING_LITERAL = new JSElType("SINGLE_QUOTE_STRING_LITERAL");
  IElementType REGEXP_LITERAL = new JSElType("REGEXP_LITERAL");
  IElementType STRING_TEMPLATE_PART = new JSElType("STRING_TEMPLATE_PART");

  /**
   * The bracket tokens alias CustomHighlighterTokenType constants rather than creating JSElType
   * objects. They are shared platform instances and are not bound to MongoJSLanguage.
   */
  IElementType LBRACE = CustomHighlighterTokenType.L_BRACE;
  IElementType RBRACE = CustomHighlighterTokenType.R_BRACE;
  IElementType LPAR = CustomHighlighterTokenType.L_PARENTH;
  IElementType RPAR = CustomHighlighterTokenType.R_PARENTH;
  IElementType LBRACKET = CustomHighlighterTokenType.L_BRACKET;
  IElementType RBRACKET = CustomHighlighterTokenType.R_BRACKET;

  /**
   * Punctuation and operator tokens, each a distinct JSElType. Their grouping as operators comes
   * only from the TokenSets at the end.
   */
  IElementType DOT = new JSElType("DOT");
  IElementType ELVIS = new JSElType("ELVIS");
  IElementType SEMICOLON = new JSElType("SEMICOLON");
  IElementType COMMA = new JSElType("COMMA");
  IElementType OR_RBRACE = new JSElType("OR_RBRACE");
  IElementType LT = new JSElType("LT");
  IElementType GT = new JSElType("GT");
  IElementType LE = new JSElType("LE");
  IElementType GE = new JSElType("GE");

  IElementType EQEQ = new JSElType("EQEQ");
  IElementType NE = new JSElType("NE");
  IElementType EQEQEQ = new JSElType("EQEQEQ");
  IElementType NEQEQ = new JSElType("NEQEQ");

  IElementType PLUS = new JSElType("PLUS");
  IElementType MINUS = new JSElType("MINUS");
  IElementType MULT = new JSElType("MULT");
  IElementType MULTMULT = new JSElType("MULTMULT");
  IElementType PERC = new JSElType("PERC");
  IElementType PLUSPLUS = new JSElType("PLUSPLUS");
  IElementType MINUSMINUS = new JSElType("MINUSMINUS");

  IElementType LTLT = new JSElType("LTLT");
  IElementType GTGT = new JSElType("GTGT");
  IElementType GTGTGT = new JSElType("GTGTGT");

  IElementType AND = new JSElType("AND");
  IElementType OR = new JSElType("OR");
  IElementType XOR = new JSElType("XOR");
  IElementType EXCL = new JSElType("EXCL");
  IElementType TILDE = new JSElType("TILDE");
  IElementType ANDAND = new JSElType("ANDAND");
  IElementType AND_AND_EQ = new JSElType("AND_AND_EQ");
  IElementType OROR = new JSElType("OROR");
  IElementType OR_OR_EQ = new JSElType("OR_OR_EQ");
  IElementType QUEST = new JSElType("QUEST");
  IElementType QUEST_QUEST = new JSElType("QUEST_QUEST");

  IElementType COLON = new JSElType("COLON");

  /**
   * EQ is the plain assignment token. The compound tokens below join it in ASSIGNMENT_OPERATIONS,
   * and EQ is also listed again in the last group of OPERATIONS.
   */
  IElementType EQ = new JSElType("EQ");
  IElementType PLUSEQ = new JSElType("PLUSEQ");
  IElementType MINUSEQ = new JSElType("MINUSEQ");
  IElementType MULTEQ = new JSElType("MULTEQ");
  IElementType MULTMULTEQ = new JSElType("MULTMULTEQ");
  IElementType PERCEQ = new JSElType("PERCEQ");
  IElementType LTLTEQ = new JSElType("LTLTEQ");
  IElementType GTGTEQ = new JSElType("GTGTEQ");
  IElementType GTGTGTEQ = new JSElType("GTGTGTEQ");
  IElementType ANDEQ = new JSElType("ANDEQ");
  IElementType OREQ = new JSElType("OREQ");
  IElementType XOREQ = new JSElType("XOREQ");

  IElementType DIV = new JSElType("DIV");
  IElementType DIVEQ = new JSElType("DIVEQ");

  IElementType BACKQUOTE = new JSElType("BACKQUOTE");
  IElementType DOLLAR = new JSElType("DOLLAR");

  IElementType EQGT = new JSElType("EQGT");
  IElementType MINUSGT = new JSElType("MINUSGT");

  IElementType SHARP = new JSElType("SHARP");
  IElementType DOT_SHARP = new JSElType("DOT_SHARP");

  IElementType PIPE = new JSElType("PIPE");

  IElementType COLON_COLON = new JSElType("COLON_COLON");
  IElementType GWT_FIELD_OR_METHOD = new JSElType("GWT_FIELD_OR_METHOD");

  IElementType DOT_DOT_DOT = new JSElType("DOT_DOT_DOT");
  IElementType GENERIC_SIGNATURE_START = new JSElType("GENERIC_SIGNATURE_START");
  IElementType AT = new JSElType("AT");

  IElementType HEREDOC_BOUND = new JSElType("HEREDOC_BOUND");
  IElementType HEREDOC_BODY = new JSElType("HEREDOC_BODY");

  /**
   * Operator groups by kind. A token can belong to more than one group; for example, PLUS and
   * MINUS are in both ADDITIVE_OPERATIONS and UNARY_OPERATIONS.
   */
  TokenSet EQUALITY_OPERATIONS = TokenSet.create(EQEQ, NE, EQEQEQ, NEQEQ);
  /**
   * The keyword tokens INSTANCEOF_KEYWORD and IN_KEYWORD are included with the comparison symbols,
   * so one membership test finds both symbol and keyword relational operators.
   */
  TokenSet RELATIONAL_OPERATIONS = TokenSet.create(LT, GT, LE, GE, INSTANCEOF_KEYWORD, IN_KEYWORD);
  TokenSet ADDITIVE_OPERATIONS = TokenSet.create(PLUS, MINUS);
  TokenSet MULTIPLICATIVE_OPERATIONS = TokenSet.create(MULT, DIV, PERC);
  TokenSet SHIFT_OPERATIONS = TokenSet.create(LTLT, GTGT, GTGTGT);
  /**
   * Besides symbol tokens, this group holds the keyword tokens TYPEOF, VOID, DELETE and AWAIT, so
   * a prefix keyword counts as a unary operation.
   */
  TokenSet UNARY_OPERATIONS =
      TokenSet.create(PLUS, MINUS, PLUSPLUS, MINUSMINUS, TILDE, EXCL, TYPEOF_KEYWORD, VOID_KEYWORD, DELETE_KEYWORD, AWAIT_KEYWORD);
  /**
   * The fourteen compound assignment tokens, excluding EQ. This lets code distinguish an
   * assignment that also reads its target from a plain one.
   */
  TokenSet ASSIGNMENT_MODIFYING_OPERATIONS = TokenSet
      .create(PLUSEQ, MINUSEQ, MULTEQ, PERCEQ, LTLTEQ, GTGTEQ, GTGTGTEQ, ANDEQ, OREQ, XOREQ, DIVEQ, OR_OR_EQ, AND_AND_EQ, MULTMULTEQ);
  /**
   * EQ plus the fourteen compound tokens, fifteen in all. A test against this set accepts EQ as
   * well as PLUSEQ or MULTMULTEQ.
   */
  TokenSet ASSIGNMENT_OPERATIONS = TokenSet.orSet(TokenSet.create(EQ), ASSIGNMENT_MODIFYING_OPERATIONS);

  TokenSet COMMENTS = TokenSet.create(END_OF_LINE_COMMENT, DOC_COMMENT, C_STYLE_COMMENT);

  /**
   * Mixes access words with other modifiers such as ASYNC_KEYWORD, EXPORT_KEYWORD,
   * DECLARE_KEYWORD, ABSTRACT_KEYWORD and READONLY_KEYWORD.
   */
  TokenSet MODIFIERS = TokenSet.create(
      PUBLIC_KEYWORD, STATIC_KEYWORD, OVERRIDE_KEYWORD, PROTECTED_KEYWORD,
      PRIVATE_KEYWORD,
      INTERNAL_KEYWORD, DYNAMIC_KEYWORD, FINAL_KEYWORD, NATIVE_KEYWORD, ASYNC_KEYWORD,
      VIRTUAL_KEYWORD,
      EXPORT_KEYWORD, DECLARE_KEYWORD, ABSTRACT_KEYWORD, READONLY_KEYWORD
  );
  /**
   * Four-member subset of MODIFIERS holding only the access keywords.
   */
  TokenSet ACCESS_MODIFIERS = TokenSet.create(PUBLIC_KEYWORD, PROTECTED_KEYWORD, PRIVATE_KEYWORD, INTERNAL_KEYWORD);

  /**
   * The three declaration keywords, so one test recognizes any of the three variable-declaration
   * starts.
   */
  TokenSet VAR_MODIFIERS = TokenSet.create(VAR_KEYWORD, LET_KEYWORD, CONST_KEYWORD);

  TokenSet STRING_LITERALS = TokenSet.create(STRING_LITERAL, SINGLE_QUOTE_STRING_LITERAL);
  TokenSet LITERALS = TokenSet.create(STRING_LITERAL, SINGLE_QUOTE_STRING_LITERAL, NUMERIC_LITERAL, REGEXP_LITERAL);

  TokenSet ARROWS = TokenSet.create(EQGT, MINUSGT);

  TokenSet GET_SET = TokenSet.create(GET_KEYWORD, SET_KEYWORD);

  /**
   * This is the only set subtracted from IDENTIFIER_NAMES to build JS_IDENTIFIER_TOKENS_SET, so a
   * word must appear here to be dropped from that set.
   */
  TokenSet JS_RESERVED_WORDS = TokenSet.create(
      BREAK_KEYWORD, CASE_KEYWORD, CATCH_KEYWORD, CONTINUE_KEYWORD, DEBUGGER_KEYWORD, DEFAULT_KEYWORD, DELETE_KEYWORD,
      DO_KEYWORD, ELSE_KEYWORD, FINALLY_KEYWORD, FOR_KEYWORD, FUNCTION_KEYWORD, IF_KEYWORD, IN_KEYWORD, INSTANCEOF_KEYWORD,
      NEW_KEYWORD, RETURN_KEYWORD, SWITCH_KEYWORD, THIS_KEYWORD, THROW_KEYWORD, TRY_KEYWORD, TYPEOF_KEYWORD, VAR_KEYWORD,
      VOID_KEYWORD, WHILE_KEYWORD, WITH_KEYWORD, TRUE_KEYWORD, FALSE_KEYWORD, NULL_KEYWORD, CLASS_KEYWORD, CONST_KEYWORD,
      ENUM_KEYWORD, EXPORT_KEYWORD, EXTENDS_KEYWORD, IMPORT_KEYWORD, SUPER_KEYWORD);

  /**
   * None of these words is in JS_RESERVED_WORDS, so all four remain in JS_IDENTIFIER_TOKENS_SET.
   */
  TokenSet JS_SPECIAL_WORDS = TokenSet.create(
      UNDEFINED_KEYWORD, EACH_KEYWORD, GET_KEYWORD, SET_KEYWORD
  );

  /**
   * None of these ten keywords is in JS_RESERVED_WORDS either. Each therefore stays in
   * JS_IDENTIFIER_TOKENS_SET; LET_KEYWORD and AWAIT_KEYWORD, for instance, still count as
   * identifier tokens.
   */
  TokenSet JS_STRICT_KEYWORDS = TokenSet.create(
      IMPLEMENTS_KEYWORD, INTERFACE_KEYWORD, LET_KEYWORD, PACKAGE_KEYWORD, PRIVATE_KEYWORD, PROTECTED_KEYWORD, PUBLIC_KEYWORD,
      STATIC_KEYWORD,
      YIELD_KEYWORD, AWAIT_KEYWORD);

  TokenSet JS_RESERVED_AND_STRICT_KEYWORDS = TokenSet.orSet(JS_RESERVED_WORDS, JS_STRICT_KEYWORDS);

  /**
   * ES6_RESERVED_WORDS refers to the very same TokenSet object as JS_RESERVED_AND_STRICT_KEYWORDS
   * rather than to a separate set.
   */
  TokenSet ES6_RESERVED_WORDS = JS_RESERVED_AND_STRICT_KEYWORDS;
  /**
   * Overlaps other sets. AWAIT_KEYWORD and YIELD_KEYWORD are also strict keywords, ASYNC_KEYWORD
   * is a modifier, and FROM_KEYWORD and OF_KEYWORD are also in TYPESCRIPT_SPECIAL_WORDS.
   */
  TokenSet ES6_SPECIAL_WORDS = TokenSet.create(FROM_KEYWORD, MIXIN_KEYWORD, OF_KEYWORD, REQUIRES_KEYWORD, DECORATOR_KEYWORD,
                                               ASYNC_KEYWORD, AWAIT_KEYWORD, YIELD_KEYWORD);

  TokenSet FLOW_SPECIAL_WORDS = TokenSet.create(MIXED_KEYWORD, MIXINS_KEYWORD, OPAQUE_KEYWORD, PROTO_KEYWORD);

  TokenSet TYPESCRIPT_SPECIAL_WORDS = TokenSet
      .create(MODULE_KEYWORD, NAMESPACE_KEYWORD, DECLARE_KEYWORD, REQUIRE_KEYWORD, NUMBER_KEYWORD, BOOLEAN_KEYWORD, STRING_KEYWORD,
              ANY_KEYWORD, TYPE_KEYWORD, FROM_KEYWORD, AS_KEYWORD, OF_KEYWORD, SYMBOL_KEYWORD, BIGINT_KEYWORD, ABSTRACT_KEYWORD,
              READONLY_KEYWORD, GLOBAL_KEYWORD, NEVER_KEYWORD, OBJECT_TYPE_KEYWORD, KEYOF_KEYWORD, INFER_KEYWORD, UNKNOWN_KEYWORD,
              ASSERTS_KEYWORD);

  /**
   * Shares most words with JS_RESERVED_WORDS but also holds words such as AS_KEYWORD, IS_KEYWORD
   * and USE_KEYWORD. Those three stay in JS_IDENTIFIER_TOKENS_SET, because only JS_RESERVED_WORDS
   * is subtracted there.
   */
  TokenSet AS_RESERVED_WORDS = TokenSet.create(
      AS_KEYWORD, BREAK_KEYWORD, CASE_KEYWORD, CATCH_KEYWORD, CLASS_KEYWORD, CONST_KEYWORD, CONTINUE_KEYWORD, DEFAULT_KEYWORD,
      DELETE_KEYWORD, DO_KEYWORD, ELSE_KEYWORD, EXTENDS_KEYWORD, FALSE_KEYWORD, FOR_KEYWORD, FUNCTION_KEYWORD, IF_KEYWORD,
      IMPLEMENTS_KEYWORD, IMPORT_KEYWORD, IN_KEYWORD, INSTANCEOF_KEYWORD, INTERFACE_KEYWORD, INTERNAL_KEYWORD, IS_KEYWORD,
      NATIVE_KEYWORD, NEW_KEYWORD, NULL_KEYWORD, PACKAGE_KEYWORD, PRIVATE_KEYWORD, PROTECTED_KEYWORD, PUBLIC_KEYWORD,
      RETURN_KEYWORD, SUPER_KEYWORD, SWITCH_KEYWORD, THIS_KEYWORD, THROW_KEYWORD, TRUE_KEYWORD, TRY_KEYWORD, TYPEOF_KEYWORD,
      USE_KEYWORD, VAR_KEYWORD, VOID_KEYWORD, WHILE_KEYWORD, WITH_KEYWORD
  );
  TokenSet AS_SYNTACTIC_WORDS = TokenSet.create(
      EACH_KEYWORD, GET_KEYWORD, SET_KEYWORD, NAMESPACE_KEYWORD, INCLUDE_KEYWORD, DYNAMIC_KEYWORD, FINAL_KEYWORD, NATIVE_KEYWORD,
      OVERRIDE_KEYWORD, STATIC_KEYWORD, BOOLEAN_KEYWORD, DEBUGGER_KEYWORD, ENUM_KEYWORD, EXPORT_KEYWORD, VIRTUAL_KEYWORD
  );
  TokenSet AS_SPECIAL_WORDS = TokenSet.create(
      INT_KEYWORD, UINT_KEYWORD, GOTO_KEYWORD
  );

  /**
   * Union of the name token, GWT_FIELD_OR_METHOD, the modifiers and every word set above. Each
   * Keyword constant declared above falls into at least one of these sets, so any keyword token is
   * accepted where this set is used for a name.
   */
  TokenSet IDENTIFIER_NAMES = TokenSet.orSet(
      TokenSet.create(IDENTIFIER, GWT_FIELD_OR_METHOD), MODIFIERS,
      JS_RESERVED_WORDS,
      JS_SPECIAL_WORDS,
      JS_STRICT_KEYWORDS,
      AS_RESERVED_WORDS,
      AS_SYNTACTIC_WORDS,
      AS_SPECIAL_WORDS,
      TYPESCRIPT_SPECIAL_WORDS,
      ES6_RESERVED_WORDS,
      ES6_SPECIAL_WORDS,
      FLOW_SPECIAL_WORDS
  );
  /**
   * Names minus JS_RESERVED_WORDS. BREAK_KEYWORD and CLASS_KEYWORD are removed, while GET_KEYWORD,
   * LET_KEYWORD and AS_KEYWORD remain. EXPORT_KEYWORD is removed even though it is also a
   * modifier, because andNot drops any member of the reserved set.
   */
  TokenSet JS_IDENTIFIER_TOKENS_SET = TokenSet.andNot(IDENTIFIER_NAMES, JS_RESERVED_WORDS);

  TokenSet NON_IDENTIFIER_PROPERTY_NAMES = TokenSet.create(NUMERIC_LITERAL, STRING_LITERAL);

  /**
   * Every name token plus NUMERIC_LITERAL and STRING_LITERAL, so a property key token may be a
   * word such as DEFAULT_KEYWORD or a number.
   */
  TokenSet PROPERTY_NAMES = TokenSet.orSet(IDENTIFIER_NAMES, NON_IDENTIFIER_PROPERTY_NAMES);

  /**
   * Mixes keyword tokens such as VOID, NULL and UNDEFINED with the ANY_IDENTIFIER element type. A
   * type-position test therefore covers both kinds.
   */
  TokenSet PRIMITIVE_TYPES =
      TokenSet.create(INT_KEYWORD, UINT_KEYWORD, VOID_KEYWORD, ANY_IDENTIFIER, STRING_KEYWORD, BOOLEAN_KEYWORD, ANY_KEYWORD,
                      NUMBER_KEYWORD, SYMBOL_KEYWORD, BIGINT_KEYWORD, NULL_KEYWORD, UNDEFINED_KEYWORD, NEVER_KEYWORD, OBJECT_TYPE_KEYWORD,
                      UNKNOWN_KEYWORD);

  /**
   * Union of every operator group plus a final list that adds QUEST, COLON, COMMA, IS_KEYWORD,
   * AS_KEYWORD, PIPE, MULTMULT and QUEST_QUEST. EQ is named twice but is held only once in the
   * set.
   */
  TokenSet OPERATIONS = TokenSet.orSet(
      EQUALITY_OPERATIONS,
      RELATIONAL_OPERATIONS,
      ADDITIVE_OPERATIONS,
      MULTIPLICATIVE_OPERATIONS,
      SHIFT_OPERATIONS,
      UNARY_OPERATIONS,
      ASSIGNMENT_OPERATIONS,
      TokenSet.create(QUEST, COLON, COMMA, IS_KEYWORD, AS_KEYWORD, PIPE, MULTMULT, QUEST_QUEST, EQ)
  );

  /**
   * Composite node types that count as expressions, for one contains test on a node's type. It
   * includes EMPTY_EXPRESSION, SPREAD_EXPRESSION and FUNCTION_EXPRESSION but none of the statement
   * types.
   */
  TokenSet EXPRESSIONS = TokenSet.create(
      THIS_EXPRESSION,
      SHARP_THIS_SHORTHAND_EXPRESSION,
      SHARP_THIS_ACCESS_EXPRESSION,
      REFERENCE_EXPRESSION,
      LITERAL_EXPRESSION,
      PARENTHESIZED_EXPRESSION,
      ARRAY_LITERAL_EXPRESSION,
      OBJECT_LITERAL_EXPRESSION,
      ASSIGNMENT_EXPRESSION,
      CONDITIONAL_EXPRESSION,
      BINARY_EXPRESSION,
      PREFIX_EXPRESSION,
      THROW_EXPRESSION,
      POSTFIX_EXPRESSION,
      COMMA_EXPRESSION,
      INDEXED_PROPERTY_ACCESS_EXPRESSION,
      PIPE_EXPRESSION,
      CALL_EXPRESSION,
      DEFINITION_EXPRESSION,
      SUPER_EXPRESSION,
      LET_EXPRESSION,
      ARRAY_COMPREHENSION,
      STRING_TEMPLATE_EXPRESSION,
      GENERATOR_EXPRESSION,
      YIELD_EXPRESSION,
      CLASS_EXPRESSION,
      META_PROPERTY,
      DO_EXPRESSION,
      HEREDOC,
      BIND_EXPRESSION,
      SPREAD_EXPRESSION,
      IMPORT_CALL,
      TAGGED_TEMPLATE_EXPRESSION,
      EMPTY_EXPRESSION,
      FUNCTION_EXPRESSION,
      NEW_EXPRESSION
  );
}
