/*
 * Declares the SQL Server composite element types as interface constants on top of its tokens,
 * each created once when the interface is initialized. Most come from Factory.composite, which
 * passes the name and the "MSSQL_" prefix to the inherited SqlElementFactory lookup. Stub-backed
 * statements reuse the objects in MsElementTypes.Stubs, and four types are fetched from
 * SqlTokenRegistry by their full name. The platform compares element types by identity, so each
 * name here must resolve to the same object wherever it is read.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types of the SQL Server rules and its tokens. An MSSQL_ node type is one that SQL Server
 * registered under that name (its batch, TRY … CATCH, UPDATE STATISTICS, table and alias types,
 * a cursor's FOR), else the shared SQL_ type of the same name.
 */
public interface MsTypes extends MsTokens {
  /**
   * The first Factory.composite call in these initializers initializes Factory, so its static
   * block has run before any name is looked up through it.
   */
  IElementType MSSQL_ALTER_ROLE_STATEMENT = Factory.composite("MSSQL_ALTER_ROLE_STATEMENT");
  IElementType MSSQL_BATCH_BLOCK = Factory.composite("MSSQL_BATCH_BLOCK");
  IElementType MSSQL_BLOCK_STATEMENT = Factory.composite("MSSQL_BLOCK_STATEMENT");
  /**
   * Fetched directly from the registry by its full name rather than through Factory's prefixed
   * lookup, as are the cursor FOR, TRY … CATCH and UPDATE STATISTICS types.
   */
  IElementType MSSQL_CATCH_CLAUSE = SqlTokenRegistry.getCompositeType("MSSQL_CATCH_CLAUSE");
  IElementType MSSQL_COLUMN_DEFINITION = Factory.composite("MSSQL_COLUMN_DEFINITION");
  IElementType MSSQL_COLUMN_IDENTITY_CLAUSE = Factory.composite("MSSQL_COLUMN_IDENTITY_CLAUSE");
  /**
   * Stub-indexed statement types are not created here but aliased to the constants in
   * MsElementTypes.Stubs, so both names denote one object.
   */
  IElementType MSSQL_CREATE_ALIAS_TYPE_STATEMENT = MsElementTypes.Stubs.MSSQL_CREATE_ALIAS_TYPE_STATEMENT;
  IElementType MSSQL_CREATE_LOGIN_STATEMENT = MsElementTypes.Stubs.MSSQL_CREATE_LOGIN_STATEMENT;
  IElementType MSSQL_CREATE_FUNCTION_STATEMENT = Factory.composite("MSSQL_CREATE_FUNCTION_STATEMENT");
  IElementType MSSQL_CREATE_PROCEDURE_STATEMENT = Factory.composite("MSSQL_CREATE_PROCEDURE_STATEMENT");
  IElementType MSSQL_CREATE_ROLE_STATEMENT = Factory.composite("MSSQL_CREATE_ROLE_STATEMENT");
  IElementType MSSQL_CREATE_SEQUENCE_STATEMENT = Factory.composite("MSSQL_CREATE_SEQUENCE_STATEMENT");
  IElementType MSSQL_CREATE_SYNONYM_STATEMENT = Factory.composite("MSSQL_CREATE_SYNONYM_STATEMENT");
  IElementType MSSQL_CREATE_TABLE_STATEMENT = Factory.composite("MSSQL_CREATE_TABLE_STATEMENT");
  IElementType MSSQL_CREATE_TABLE_TYPE_STATEMENT = MsElementTypes.Stubs.MSSQL_CREATE_TABLE_TYPE_STATEMENT;
  IElementType MSSQL_CREATE_USER_STATEMENT = Factory.composite("MSSQL_CREATE_USER_STATEMENT");
  IElementType MSSQL_CURSOR_FOR_CLAUSE = SqlTokenRegistry.getCompositeType("MSSQL_CURSOR_FOR_CLAUSE");
  IElementType MSSQL_DEALLOCATE_CURSOR_STATEMENT = Factory.composite("MSSQL_DEALLOCATE_CURSOR_STATEMENT");
  IElementType MSSQL_DECLARE_STATEMENT = Factory.composite("MSSQL_DECLARE_STATEMENT");
  IElementType MSSQL_DENY_STATEMENT = Factory.composite("MSSQL_DENY_STATEMENT");
  IElementType MSSQL_EXECUTE_STATEMENT = Factory.composite("MSSQL_EXECUTE_STATEMENT");
  IElementType MSSQL_GRANT_STATEMENT = Factory.composite("MSSQL_GRANT_STATEMENT");
  IElementType MSSQL_IF_STATEMENT = Factory.composite("MSSQL_IF_STATEMENT");
  IElementType MSSQL_LOOP_STATEMENT = Factory.composite("MSSQL_LOOP_STATEMENT");
  IElementType MSSQL_OUTPUT_CLAUSE = Factory.composite("MSSQL_OUTPUT_CLAUSE");
  IElementType MSSQL_PARAMETER_DEFINITION = Factory.composite("MSSQL_PARAMETER_DEFINITION");
  IElementType MSSQL_PRINT_STATEMENT = Factory.composite("MSSQL_PRINT_STATEMENT");
  IElementType MSSQL_RETURN_STATEMENT = Factory.composite("MSSQL_RETURN_STATEMENT");
  IElementType MSSQL_REVOKE_STATEMENT = Factory.composite("MSSQL_REVOKE_STATEMENT");
  IElementType MSSQL_SET_STATEMENT = Factory.composite("MSSQL_SET_STATEMENT");
  IElementType MSSQL_TABLE_ELEMENT_LIST = Factory.composite("MSSQL_TABLE_ELEMENT_LIST");
  IElementType MSSQL_TABLE_HINT_CLAUSE = Factory.composite("MSSQL_TABLE_HINT_CLAUSE");
  IElementType MSSQL_TOP_CLAUSE = Factory.composite("MSSQL_TOP_CLAUSE");
  IElementType MSSQL_TRY_CATCH_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_TRY_CATCH_STATEMENT");
  IElementType MSSQL_UPDATE_STATISTICS_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_UPDATE_STATISTICS_STATEMENT");
  IElementType MSSQL_VARIABLE_DEFINITION = Factory.composite("MSSQL_VARIABLE_DEFINITION");

  /** Where the SQL Server node types come from. */
  final class Factory extends SqlElementFactory {
    static {
      // Java runs this once, before composite can first execute, so the registry's ordering step
      // for Factory precedes every lookup made through it.
      SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Factory.class);
    }

    /**
     * Each Factory-made constant goes through here with the same "MSSQL_" prefix; the inherited
     * getCompositeType decides what the prefix does.
     */
    static IElementType composite(String name) {
      return getCompositeType(name, "MSSQL_");
    }
  }
}
