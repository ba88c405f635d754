package com.intellij.sql.dialects.postgres;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types of the PostgreSQL rules and its tokens. A PG_ type is the shared SQL_ type of the
 * same name unless PostgreSQL registers one of its own.
 */
public interface PgTypes extends PgTokens {
  IElementType PG_ASSIGN = PgElementFactory.token(":=");
  IElementType PG_DOUBLE_COLON = PgElementFactory.token("::");
  IElementType PG_RANGE = PgElementFactory.token("..");
  IElementType PG_LEFT_BRACKET = PgElementFactory.token("[");
  IElementType PG_RIGHT_BRACKET = PgElementFactory.token("]");

  IElementType PG_CREATE_FUNCTION_STATEMENT = PgElementFactory.composite("PG_CREATE_FUNCTION_STATEMENT");
  IElementType PG_CREATE_PROCEDURE_STATEMENT = PgElementFactory.composite("PG_CREATE_PROCEDURE_STATEMENT");
  IElementType PG_PARAMETER_DEFINITION = PgElementFactory.composite("PG_PARAMETER_DEFINITION");
  IElementType PG_PARAMETER_LIST = PgElementFactory.composite("PG_PARAMETER_LIST");
  IElementType PG_RETURNS_CLAUSE = PgElementFactory.composite("PG_RETURNS_CLAUSE");
  IElementType PG_ROUTINE_OPTION = PgElementFactory.composite("PG_ROUTINE_OPTION");
  IElementType PG_DO_STATEMENT = PgElementFactory.composite("PG_DO_STATEMENT");
  IElementType PG_INHERITS_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("PG_INHERITS_TABLE_CLAUSE");
  IElementType PG_LIMIT_CLAUSE = PgElementFactory.composite("PG_LIMIT_CLAUSE");
  IElementType PG_RETURNING_CLAUSE = PgElementFactory.composite("PG_RETURNING_CLAUSE");
  IElementType PG_ON_CONFLICT_CLAUSE = PgElementFactory.composite("PG_ON_CONFLICT_CLAUSE");
  IElementType PG_USING_CLAUSE = PgElementFactory.composite("PG_USING_CLAUSE");
  IElementType PG_WHERE_CLAUSE = PgElementFactory.composite("PG_WHERE_CLAUSE");
  IElementType PG_BLOCK_STATEMENT = PgElementFactory.composite("PG_BLOCK_STATEMENT");
  IElementType PG_DECLARE_SECTION = PgElementFactory.composite("PG_DECLARE_SECTION");
  IElementType PG_VARIABLE_DEFINITION = PgElementFactory.composite("PG_VARIABLE_DEFINITION");
  IElementType PG_EXCEPTION_SECTION = PgElementFactory.composite("PG_EXCEPTION_SECTION");
  IElementType PG_EXCEPTION_HANDLER = PgElementFactory.composite("PG_EXCEPTION_HANDLER");
  IElementType PG_LABEL_DEFINITION = PgElementFactory.composite("PG_LABEL_DEFINITION");
  IElementType PG_IF_STATEMENT = PgElementFactory.composite("PG_IF_STATEMENT");
  IElementType PG_LOOP_STATEMENT = PgElementFactory.composite("PG_LOOP_STATEMENT");
  IElementType PG_WHILE_LOOP_STATEMENT = PgElementFactory.composite("PG_WHILE_LOOP_STATEMENT");
  IElementType PG_FOR_LOOP_STATEMENT = PgElementFactory.composite("PG_FOR_LOOP_STATEMENT");
  IElementType PG_RETURN_STATEMENT = PgElementFactory.composite("PG_RETURN_STATEMENT");
  IElementType PG_RAISE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_RAISE_STATEMENT");
  IElementType PG_PERFORM_STATEMENT = PgElementFactory.composite("PG_PERFORM_STATEMENT");
  IElementType PG_EXIT_STATEMENT = PgElementFactory.composite("PG_EXIT_STATEMENT");
  IElementType PG_EXECUTE_STATEMENT = PgElementFactory.composite("PG_EXECUTE_STATEMENT");
  IElementType PG_NULL_STATEMENT = PgElementFactory.composite("PG_NULL_STATEMENT");
  IElementType PG_ASSIGNMENT_STATEMENT = PgElementFactory.composite("PG_ASSIGNMENT_STATEMENT");
  IElementType PG_INTO_CLAUSE = PgElementFactory.composite("PG_INTO_CLAUSE");
  IElementType PG_CREATE_SEQUENCE_STATEMENT = PgElementFactory.composite("PG_CREATE_SEQUENCE_STATEMENT");
  IElementType PG_SEQUENCE_OPTION = PgElementFactory.composite("PG_SEQUENCE_OPTION");
  IElementType PG_CREATE_TRIGGER_STATEMENT = PgElementFactory.composite("PG_CREATE_TRIGGER_STATEMENT");
  IElementType PG_COMMENT_STATEMENT = PgElementFactory.composite("PG_COMMENT_STATEMENT");
  IElementType PG_GRANT_STATEMENT = PgElementFactory.composite("PG_GRANT_STATEMENT");
  IElementType PG_BEGIN_STATEMENT = PgElementFactory.composite("PG_BEGIN_STATEMENT");
  IElementType PG_ARRAY_TYPE_ELEMENT = PgElementFactory.composite("PG_ARRAY_TYPE_ELEMENT");
  IElementType PG_CAST_EXPRESSION = PgElementFactory.composite("PG_CAST_EXPRESSION");
  IElementType PG_ARRAY_ELEMENT_EXPRESSION = PgElementFactory.composite("PG_ARRAY_ELEMENT_EXPRESSION");
  IElementType PG_DISTINCT_ON_CLAUSE = PgElementFactory.composite("PG_DISTINCT_ON_CLAUSE");
  IElementType PG_SHOW_STATEMENT = PgElementFactory.composite("PG_SHOW_STATEMENT");
  IElementType PG_RESET_STATEMENT = PgElementFactory.composite("PG_RESET_STATEMENT");
  IElementType PG_REVOKE_STATEMENT = PgElementFactory.composite("PG_REVOKE_STATEMENT");
  IElementType PG_CREATE_TYPE_STATEMENT = PgElementFactory.composite("PG_CREATE_TYPE_STATEMENT");
  IElementType PG_CREATE_DOMAIN_STATEMENT = PgElementFactory.composite("PG_CREATE_DOMAIN_STATEMENT");
  IElementType PG_OBJECT_ATTRIBUTE_DEFINITION = PgElementFactory.composite("PG_OBJECT_ATTRIBUTE_DEFINITION");
  IElementType PG_PARTITION_BY_CLAUSE = PgElementFactory.composite("PG_PARTITION_BY_CLAUSE");
  IElementType PG_ALTER_SCHEMA_STATEMENT = PgElementFactory.composite("PG_ALTER_SCHEMA_STATEMENT");
  IElementType PG_ALTER_TYPE_STATEMENT = PgElementFactory.composite("PG_ALTER_TYPE_STATEMENT");
  IElementType PG_ALTER_DOMAIN_STATEMENT = PgElementFactory.composite("PG_ALTER_DOMAIN_STATEMENT");
  IElementType PG_ALTER_ROUTINE_STATEMENT = PgElementFactory.composite("PG_ALTER_ROUTINE_STATEMENT");
  IElementType PG_ALTER_SEQUENCE_STATEMENT = PgElementFactory.composite("PG_ALTER_SEQUENCE_STATEMENT");
  IElementType PG_ALTER_VIEW_STATEMENT = PgElementFactory.composite("PG_ALTER_VIEW_STATEMENT");
  IElementType PG_ALTER_MATERIALIZED_VIEW_STATEMENT = PgElementFactory.composite("PG_ALTER_MATERIALIZED_VIEW_STATEMENT");
  IElementType PG_ALTER_EVENT_TRIGGER_STATEMENT = PgElementFactory.composite("PG_ALTER_EVENT_TRIGGER_STATEMENT");
  IElementType PG_EXPLAIN_STATEMENT = PgElementFactory.composite("PG_EXPLAIN_STATEMENT");
  IElementType PG_ANALYZE_STATEMENT = PgElementFactory.composite("PG_ANALYZE_STATEMENT");
  IElementType PG_VACUUM_STATEMENT = PgElementFactory.composite("PG_VACUUM_STATEMENT");
  IElementType PG_REFRESH_MATERIALIZED_VIEW_STATEMENT = PgElementFactory.composite("PG_REFRESH_MATERIALIZED_VIEW_STATEMENT");
  IElementType PG_COPY_STATEMENT = PgElementFactory.composite("PG_COPY_STATEMENT");
  IElementType PG_COPY_DATA = PgElementFactory.composite("PG_COPY_DATA");
  IElementType PG_GET_DIAGNOSTICS_STATEMENT = PgElementFactory.composite("PG_GET_DIAGNOSTICS_STATEMENT");
  IElementType PG_CASE_STATEMENT = PgElementFactory.composite("PG_CASE_STATEMENT");
  IElementType PG_CURSOR_DEFINITION = PgElementFactory.composite("PG_CURSOR_DEFINITION");

  SqlReferenceElementType PG_LANGUAGE_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("PG_LANGUAGE_REFERENCE", SqlReferenceElementType::new);
  SqlReferenceElementType PG_ACCESS_METHOD_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("PG_ACCESS_METHOD_REFERENCE", SqlReferenceElementType::new);

  // the words that the object builders look for (a word the lexer doesn't know as a keyword stays an identifier)
  IElementType PG_BY = PgElementFactory.token("BY");
  IElementType PG_BYPASSRLS = PgElementFactory.token("BYPASSRLS");
  IElementType PG_COMBINEFUNC = PgElementFactory.token("COMBINEFUNC");
  IElementType PG_CONNECTION = PgElementFactory.token("CONNECTION");
  IElementType PG_CREATEDB = PgElementFactory.token("CREATEDB");
  IElementType PG_CREATEROLE = PgElementFactory.token("CREATEROLE");
  IElementType PG_CYCLE = PgElementFactory.token("CYCLE");
  IElementType PG_DELETE = PgElementFactory.token("DELETE");
  IElementType PG_DESERIALFUNC = PgElementFactory.token("DESERIALFUNC");
  IElementType PG_EXTERNAL = PgElementFactory.token("EXTERNAL");
  IElementType PG_FINALFUNC = PgElementFactory.token("FINALFUNC");
  IElementType PG_FINALFUNC_EXTRA = PgElementFactory.token("FINALFUNC_EXTRA");
  IElementType PG_HANDLER = PgElementFactory.token("HANDLER");
  IElementType PG_HYPOTHETICAL = PgElementFactory.token("HYPOTHETICAL");
  IElementType PG_IDENTITY = PgElementFactory.token("IDENTITY");
  IElementType PG_INDEX = PgElementFactory.token("INDEX");
  IElementType PG_INITCOND = PgElementFactory.token("INITCOND");
  IElementType PG_INSERT = PgElementFactory.token("INSERT");
  IElementType PG_LOGIN = PgElementFactory.token("LOGIN");
  IElementType PG_MFINALFUNC = PgElementFactory.token("MFINALFUNC");
  IElementType PG_MFINALFUNC_EXTRA = PgElementFactory.token("MFINALFUNC_EXTRA");
  IElementType PG_MINITCOND = PgElementFactory.token("MINITCOND");
  IElementType PG_MINVFUNC = PgElementFactory.token("MINVFUNC");
  IElementType PG_MSFUNC = PgElementFactory.token("MSFUNC");
  IElementType PG_MSSPACE = PgElementFactory.token("MSSPACE");
  IElementType PG_MSTYPE = PgElementFactory.token("MSTYPE");
  IElementType PG_NOINHERIT = PgElementFactory.token("NOINHERIT");
  IElementType PG_NOLOGIN = PgElementFactory.token("NOLOGIN");
  IElementType PG_OF = PgElementFactory.token("OF");
  IElementType PG_OPTIONS = PgElementFactory.token("OPTIONS");
  IElementType PG_PUBLIC = PgElementFactory.token("PUBLIC");
  IElementType PG_REPLICATION = PgElementFactory.token("REPLICATION");
  IElementType PG_RESTRICTED = PgElementFactory.token("RESTRICTED");
  IElementType PG_ROWS = PgElementFactory.token("ROWS");
  IElementType PG_SAFE = PgElementFactory.token("SAFE");
  IElementType PG_SCHEMA = PgElementFactory.token("SCHEMA");
  IElementType PG_SERIALFUNC = PgElementFactory.token("SERIALFUNC");
  IElementType PG_SET = PgElementFactory.token("SET");
  IElementType PG_SFUNC = PgElementFactory.token("SFUNC");
  IElementType PG_SORTOP = PgElementFactory.token("SORTOP");
  IElementType PG_SSPACE = PgElementFactory.token("SSPACE");
  IElementType PG_START = PgElementFactory.token("START");
  IElementType PG_STYPE = PgElementFactory.token("STYPE");
  IElementType PG_SUPERUSER = PgElementFactory.token("SUPERUSER");
  IElementType PG_TYPE = PgElementFactory.token("TYPE");
  IElementType PG_UNSAFE = PgElementFactory.token("UNSAFE");
  IElementType PG_UNTIL = PgElementFactory.token("UNTIL");
  IElementType PG_UPDATE = PgElementFactory.token("UPDATE");
  IElementType PG_VALID = PgElementFactory.token("VALID");
  IElementType PG_VALIDATOR = PgElementFactory.token("VALIDATOR");
  IElementType PG_LEFT_PAREN = PgElementFactory.token("(");
  IElementType PG_RIGHT_PAREN = PgElementFactory.token(")");
  IElementType PG_SET_ASSIGNMENT = PgElementFactory.composite("PG_SET_ASSIGNMENT");
  IElementType PG_WHEN_CLAUSE = PgElementFactory.composite("PG_WHEN_CLAUSE");
  /** The node of a routine's body (AS and its text). */
  IElementType PG_LAZY_CODE_BLOCK_PARENT = PgElementTypes.Misc.PG_LAZY_CODE_BLOCK_PARENT;
  /** A PL/pgSQL $$ body, parsed when read; another body is a string literal (its language marked inside). */
  IElementType PG_LAZY_CODE_BLOCK = PgElementTypes.Misc.PG_LAZY_CODE_BLOCK;
}
