package com.intellij.sql.dialects.postgres;

import com.intellij.psi.tree.IElementType;

/** The PostgreSQL keywords of its own statements that may also be names. */
public interface PgOptionalKeywords {
  IElementType PG_CALLED = PgElementFactory.token("CALLED");
  IElementType PG_CONFLICT = PgElementFactory.token("CONFLICT");
  IElementType PG_COST = PgElementFactory.token("COST");
  IElementType PG_DEFINER = PgElementFactory.token("DEFINER");
  IElementType PG_EXISTS = PgElementFactory.token("EXISTS");
  IElementType PG_FUNCTION = PgElementFactory.token("FUNCTION");
  IElementType PG_IF = PgElementFactory.token("IF");
  IElementType PG_IMMUTABLE = PgElementFactory.token("IMMUTABLE");
  IElementType PG_INHERITS = PgElementFactory.token("INHERITS");
  IElementType PG_INOUT = PgElementFactory.token("INOUT");
  IElementType PG_INPUT = PgElementFactory.token("INPUT");
  IElementType PG_INVOKER = PgElementFactory.token("INVOKER");
  IElementType PG_LANGUAGE = PgElementFactory.token("LANGUAGE");
  IElementType PG_LEAKPROOF = PgElementFactory.token("LEAKPROOF");
  IElementType PG_NOTHING = PgElementFactory.token("NOTHING");
  IElementType PG_OUT = PgElementFactory.token("OUT");
  IElementType PG_PARALLEL = PgElementFactory.token("PARALLEL");
  IElementType PG_PROCEDURE = PgElementFactory.token("PROCEDURE");
  IElementType PG_REPLACE = PgElementFactory.token("REPLACE");
  IElementType PG_RETURNS = PgElementFactory.token("RETURNS");
  IElementType PG_SECURITY = PgElementFactory.token("SECURITY");
  IElementType PG_SETOF = PgElementFactory.token("SETOF");
  IElementType PG_STABLE = PgElementFactory.token("STABLE");
  IElementType PG_STRICT = PgElementFactory.token("STRICT");
  IElementType PG_TEMP = PgElementFactory.token("TEMP");
  IElementType PG_TEMPORARY = PgElementFactory.token("TEMPORARY");
  IElementType PG_UNLOGGED = PgElementFactory.token("UNLOGGED");
  IElementType PG_VOLATILE = PgElementFactory.token("VOLATILE");
}
