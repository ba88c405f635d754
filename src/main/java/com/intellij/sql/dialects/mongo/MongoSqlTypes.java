package com.intellij.sql.dialects.mongo;

import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.mongo.MongoSqlElementTypes.composite;

/**
 * The node and token types of MongoDB's SQL. A MONGO_ node type is the shared SQL_ type of the
 * same name unless MongoDB registers one of its own.
 */
public interface MongoSqlTypes extends MongoSqlTokens {
  /**
   * A MONGO_ type may be the very object of its SQL_ counterpart when MongoDB registers none. Code
   * checking for either type sees the same one.
   */
  IElementType MONGO_LIMIT_CLAUSE = composite("MONGO_LIMIT_CLAUSE");
  IElementType MONGO_OFFSET_CLAUSE = composite("MONGO_OFFSET_CLAUSE");
  /** A document written as a literal: { 'name': value, … }. */
  IElementType MONGO_MAP_LITERAL = composite("MONGO_MAP_LITERAL");
  IElementType MONGO_ARRAY_LITERAL = composite("MONGO_ARRAY_LITERAL");
  IElementType MONGO_SET_ASSIGNMENT = composite("MONGO_SET_ASSIGNMENT");
  /**
   * Token types are found by their text: "[" is the bracket the lexer produces.
   */
  IElementType MONGO_LEFT_BRACKET = MongoSqlElementTypes.token("[");
  IElementType MONGO_RIGHT_BRACKET = MongoSqlElementTypes.token("]");
  IElementType MONGO_COLON = MongoSqlElementTypes.token(":");
}
