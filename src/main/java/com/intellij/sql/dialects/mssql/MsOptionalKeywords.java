/*
 * Each field asks SqlTokenRegistry for the element type of one keyword's spelling, once, when the
 * interface is initialized. Interface fields are implicitly public, static and final, so each
 * implementing class and each static import reads the same values. The rules compare the current
 * token with them, as in nextTokenIsFast or consumeToken.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The SQL Server keywords that its rules look for and that may also be names. */
public interface MsOptionalKeywords {
  /**
   * The DML rules accept ACTION only right after '$' in an OUTPUT item, so elsewhere the word
   * stays free to be a name.
   */
  IElementType MSSQL_ACTION = SqlTokenRegistry.getType("ACTION");
  IElementType MSSQL_AFTER = SqlTokenRegistry.getType("AFTER");
  IElementType MSSQL_APPLY = SqlTokenRegistry.getType("APPLY");
  IElementType MSSQL_CACHE = SqlTokenRegistry.getType("CACHE");
  IElementType MSSQL_CATCH = SqlTokenRegistry.getType("CATCH");
  IElementType MSSQL_FIRST = SqlTokenRegistry.getType("FIRST");
  IElementType MSSQL_INCLUDE = SqlTokenRegistry.getType("INCLUDE");
  IElementType MSSQL_INCREMENT = SqlTokenRegistry.getType("INCREMENT");
  IElementType MSSQL_INSTEAD = SqlTokenRegistry.getType("INSTEAD");
  IElementType MSSQL_JSON = SqlTokenRegistry.getType("JSON");
  IElementType MSSQL_LOGIN = SqlTokenRegistry.getType("LOGIN");
  IElementType MSSQL_MAXVALUE = SqlTokenRegistry.getType("MAXVALUE");
  IElementType MSSQL_MEMBER = SqlTokenRegistry.getType("MEMBER");
  IElementType MSSQL_MINVALUE = SqlTokenRegistry.getType("MINVALUE");
  IElementType MSSQL_NEXT = SqlTokenRegistry.getType("NEXT");
  IElementType MSSQL_NO = SqlTokenRegistry.getType("NO");
  IElementType MSSQL_NOCOUNT = SqlTokenRegistry.getType("NOCOUNT");
  IElementType MSSQL_OFFSET = SqlTokenRegistry.getType("OFFSET");
  IElementType MSSQL_ONLY = SqlTokenRegistry.getType("ONLY");
  IElementType MSSQL_OUT = SqlTokenRegistry.getType("OUT");
  IElementType MSSQL_OUTPUT = SqlTokenRegistry.getType("OUTPUT");
  IElementType MSSQL_READONLY = SqlTokenRegistry.getType("READONLY");
  IElementType MSSQL_RETURNS = SqlTokenRegistry.getType("RETURNS");
  IElementType MSSQL_ROWS = SqlTokenRegistry.getType("ROWS");
  IElementType MSSQL_SEQUENCE = SqlTokenRegistry.getType("SEQUENCE");
  /**
   * SOURCE and TARGET are only read after BY in MERGE's WHEN NOT MATCHED, where BY SOURCE is tried
   * before BY TARGET.
   */
  IElementType MSSQL_SOURCE = SqlTokenRegistry.getType("SOURCE");
  IElementType MSSQL_SYNONYM = SqlTokenRegistry.getType("SYNONYM");
  IElementType MSSQL_TARGET = SqlTokenRegistry.getType("TARGET");
  /**
   * TEXTIMAGE_ON is one spelling with an underscore, looked up as a single token and read after
   * CREATE TABLE's ON filegroup.
   */
  IElementType MSSQL_TEXTIMAGE_ON = SqlTokenRegistry.getType("TEXTIMAGE_ON");
  IElementType MSSQL_THROW = SqlTokenRegistry.getType("THROW");
  IElementType MSSQL_TRY = SqlTokenRegistry.getType("TRY");
  IElementType MSSQL_XML = SqlTokenRegistry.getType("XML");
}
