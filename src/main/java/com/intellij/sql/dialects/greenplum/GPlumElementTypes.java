/*
 * Declares this dialect's element types and object kinds as interface constants, which are created
 * through SqlTokenRegistry when each nested interface is initialized. The nested interfaces form a
 * chain: All combines Misc and Stubs, Stubs extends Extra, and Extra extends Kinds and
 * PgElementTypes.Extra. Every constant of a lower layer, including Pg references such as
 * PG_RULE_REFERENCE, is therefore visible unqualified higher up. Kinds supplies three ObjectKind
 * values, Extra wraps them and ObjectKind.VIRTUAL_TABLE in reference element types, and Stubs
 * builds statement element types on those references. GPlumElementFactory implements All and maps
 * these types to PSI classes.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgElementTypes;
import com.intellij.sql.dialects.postgres.psi.PgLazyCodeBlockElementType;
import com.intellij.sql.dialects.postgres.psi.stubs.PgRoutineStubElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlTableElementType;
import com.intellij.sql.psi.stubs.SqlTriggerDefinitionElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface GPlumElementTypes {

  /**
   * The single interface GPlumElementFactory implements to inherit both groups of constants.
   */
  interface All extends Misc, Stubs {
  }

  interface Misc {
    /**
     * The factory lambda receives the debug name and builds a PgLazyCodeBlockElementType bound to
     * GPlumDialect.INSTANCE, not to a Pg dialect.
     */
    IElementType GPLUM_LAZY_CODE_BLOCK = SqlTokenRegistry.getCompositeType("GPLUM_LAZY_CODE_BLOCK",
                                                          (debugName) -> new PgLazyCodeBlockElementType(debugName, GPlumDialect.INSTANCE));

    /**
     * These are created by name only, with no factory. Their PSI classes are chosen in
     * GPlumElementFactory.
     */
    SqlCompositeElementType GPLUM_RENAME_STATEMENT = SqlTokenRegistry.getCompositeType("GPLUM_RENAME_STATEMENT");
    SqlCompositeElementType GPLUM_RAISE_STATEMENT = SqlTokenRegistry.getCompositeType("GPLUM_RAISE_STATEMENT");
    SqlCompositeElementType GPLUM_CLUSTER_STATEMENT = SqlTokenRegistry.getCompositeType("GPLUM_CLUSTER_STATEMENT");

    SqlCompositeElementType GPLUM_INHERITS_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_INHERITS_TABLE_CLAUSE");
    SqlCompositeElementType GPLUM_USING_TABLE_LIST_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_USING_TABLE_LIST_CLAUSE");
  }

  /**
   * Statement element types that each carry a reference element type, naming the kind of object
   * the statement defines or alters.
   */
  interface Stubs extends Extra {
    /**
     * The cast holds only if the factory builds a SqlTriggerDefinitionElementType; otherwise
     * initializing Stubs fails with ClassCastException. Rule statements are built as trigger
     * definitions over PG_RULE_REFERENCE.
     */
    SqlTriggerDefinitionElementType GPLUM_CREATE_RULE_STATEMENT = (SqlTriggerDefinitionElementType)SqlTokenRegistry.getCompositeType("GPLUM_CREATE_RULE_STATEMENT", SqlTriggerDefinitionElementType.factory(PG_RULE_REFERENCE));


    /**
     * ALTER RULE uses the same PG_RULE_REFERENCE as CREATE RULE above, so both point at one kind
     * of object. ALTER OPERATOR uses the shared SQL_OPERATOR_REFERENCE instead.
     */
    SqlAlterStatementStubElementType GPLUM_ALTER_RULE_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry.getCompositeType("GPLUM_ALTER_RULE_STATEMENT", SqlAlterStatementStubElementType.factory(PG_RULE_REFERENCE));
    SqlAlterStatementStubElementType GPLUM_ALTER_OPERATOR_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry.getCompositeType("GPLUM_ALTER_OPERATOR_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE));

    /**
     * getDefinitionType pairs a debug name with the reference type of the object being defined,
     * for example GPLUM_CREATE_GROUP_STATEMENT with PG_GROUP_REFERENCE. Most CREATE statements
     * below follow this pattern and are mapped to SqlCreateStatementImpl by the factory.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_GROUP_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_GROUP_STATEMENT", PG_GROUP_REFERENCE);

    SqlDefinitionStubElementType GPLUM_CREATE_CONVERSION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_CONVERSION_STATEMENT", PG_CONVERSION_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_EXTENSION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_EXTENSION_STATEMENT", PG_EXTENSION_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_LANGUAGE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_LANGUAGE_STATEMENT", PG_LANGUAGE_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT", PG_OPERATOR_FAMILY_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_OPERATOR_CLASS_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_OPERATOR_CLASS_STATEMENT", PG_OPERATOR_CLASS_REFERENCE);

    SqlDefinitionStubElementType GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT", PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT", PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT", PG_TEXT_SEARCH_PARSER_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT", PG_TEXT_SEARCH_TEMPLATE_REFERENCE);

    /**
     * Protocols and the two resource kinds use this dialect's own references from Extra, not the
     * inherited PG_ ones.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_PROTOCOL_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_PROTOCOL_STATEMENT", GPLUM_PROTOCOL_REFERENCE);

    SqlDefinitionStubElementType GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT", GPLUM_RESOURCE_QUEUE_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_RESOURCE_GROUP_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_RESOURCE_GROUP_STATEMENT", GPLUM_RESOURCE_GROUP_REFERENCE);

    /**
     * Built with SqlTableElementType's factory over SQL_FOREIGN_TABLE_REFERENCE rather than with
     * getDefinitionType. The cast requires that factory to return a SqlDefinitionStubElementType.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT = (SqlDefinitionStubElementType)SqlTokenRegistry.getCompositeType("GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT", SqlTableElementType.factory(SqlCompositeElementTypes.SQL_FOREIGN_TABLE_REFERENCE));

    /**
     * Triggers use the shared SQL_TRIGGER_SHORT_REFERENCE, and the cast has the same requirement
     * as for rules above.
     */
    SqlTriggerDefinitionElementType GPLUM_CREATE_TRIGGER_STATEMENT = (SqlTriggerDefinitionElementType)SqlTokenRegistry.getCompositeType("GPLUM_CREATE_TRIGGER_STATEMENT", SqlTriggerDefinitionElementType.factory(SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE));
    
    SqlDefinitionStubElementType GPLUM_CREATE_SAVEPOINT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_SAVEPOINT_STATEMENT", SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT", PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    /**
     * Foreign tables reference GPLUM_VIRTUAL_TABLE_REFERENCE, whose kind is
     * ObjectKind.VIRTUAL_TABLE, while external tables above use SQL_FOREIGN_TABLE_REFERENCE.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_FOREIGN_TABLE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_FOREIGN_TABLE_STATEMENT", GPLUM_VIRTUAL_TABLE_REFERENCE);
    SqlDefinitionStubElementType GPLUM_CREATE_SERVER_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_SERVER_STATEMENT", PG_SERVER_REFERENCE);

    /**
     * This is the only getDefinitionType call in Stubs that passes null instead of a reference
     * element type.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_USER_MAPPING_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("GPLUM_CREATE_USER_MAPPING_STATEMENT", null);

    /**
     * Procedures and functions both use PgRoutineStubElementType and differ only in their
     * reference type, SQL_PROCEDURE_REFERENCE versus SQL_FUNCTION_REFERENCE. Each lambda receives
     * the debug name given to getCompositeType.
     */
    SqlDefinitionStubElementType GPLUM_CREATE_PROCEDURE_STATEMENT = (SqlDefinitionStubElementType)SqlTokenRegistry.getCompositeType("GPLUM_CREATE_PROCEDURE_STATEMENT",
                                                                                     (debugName) -> new PgRoutineStubElementType(debugName, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));

    SqlDefinitionStubElementType GPLUM_CREATE_FUNCTION_STATEMENT = (SqlDefinitionStubElementType)SqlTokenRegistry.getCompositeType("GPLUM_CREATE_FUNCTION_STATEMENT",
                                                                                    (debugName) -> new PgRoutineStubElementType(debugName, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
  }

  /**
   * Reference element types for this dialect's own object kinds; extending PgElementTypes.Extra
   * brings the Pg references into scope for Stubs. Initializing an interface does not initialize
   * its superinterfaces, but reading a non-constant field such as RESOURCE_QUEUE triggers Kinds'
   * initialization.
   */
  interface Extra extends Kinds, PgElementTypes.Extra {
    /**
     * Each reference type is bound to exactly one ObjectKind, and all four pass the same trailing
     * true argument.
     */
    SqlReferenceElementType GPLUM_RESOURCE_QUEUE_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("GPLUM_RESOURCE_QUEUE_REFERENCE", RESOURCE_QUEUE, true);
    SqlReferenceElementType GPLUM_RESOURCE_GROUP_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("GPLUM_RESOURCE_GROUP_REFERENCE", RESOURCE_GROUP, true);
    SqlReferenceElementType GPLUM_PROTOCOL_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("GPLUM_PROTOCOL_REFERENCE", PROTOCOL, true);
    SqlReferenceElementType GPLUM_VIRTUAL_TABLE_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("GPLUM_VIRTUAL_TABLEL_REFERENCE", ObjectKind.VIRTUAL_TABLE, true);
  }

  interface Kinds {
    /**
     * Each kind is a new ObjectKind built from a lowercase name. It is created once, when Kinds is
     * initialized, and the same object is shared by every use of the constant.
     */
    ObjectKind RESOURCE_QUEUE = new ObjectKind("resource queue");
    ObjectKind RESOURCE_GROUP = new ObjectKind("resource group");
    ObjectKind PROTOCOL = new ObjectKind("protocol");
  }
}
