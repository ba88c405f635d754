/*
 * Declares the Oracle element types as constants in nested interfaces. Misc holds statement,
 * clause and type-element node types, Extra holds reference types and the conditional-flag object
 * kind, and Kinds holds Oracle object kinds. All merges Misc and Extra with OraTypes and the
 * shared SqlCompositeElementTypes into one namespace. Every node type comes from SqlTokenRegistry
 * by name. composite() prefers a type registered under the ORA_ name and otherwise falls back to
 * the SQL_ name with the same suffix. reference() asks the registry for a type built by the
 * SqlReferenceElementType constructor.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The Oracle node types that the grammar does not make from shared names. */
public interface OraElementTypes {
  /** Every group's constants and the grammar's, for the element factory. */
  interface All extends Misc, Extra, OraTypes, SqlCompositeElementTypes {}

  /** Oracle's own statement and type element nodes. */
  interface Misc {
    /** The clauses that a JSON function's arguments hold, which the dialect's function parser extensions name. */
    IElementType ORA_JSON_EXISTS_ON_ERROR_CLAUSE = composite("ORA_JSON_EXISTS_ON_ERROR_CLAUSE");
    /**
     * Goes through composite(). Unless a type is already registered as ORA_JSON_PASSING_CLAUSE,
     * the four characters of "ORA_" are cut off and the result is the type registered as
     * SQL_JSON_PASSING_CLAUSE, so Oracle trees share that node type with the shared grammar.
     */
    IElementType ORA_JSON_PASSING_CLAUSE = composite("ORA_JSON_PASSING_CLAUSE");
    /**
     * Built as a definition stub type rather than a plain composite, with SQL_TYPE_REFERENCE
     * passed to the factory alongside the name.
     */
    SqlDefinitionStubElementType ORA_CREATE_TYPE_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("ORA_CREATE_TYPE_STATEMENT", SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    /**
     * From here on, types come straight from the registry by their ORA_ name, with no fallback to
     * a shared SQL_ type as in composite().
     */
    IElementType ORA_COLLECTION_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_COLLECTION_TYPE_ELEMENT"); // TABLE OF, VARRAY
    /**
     * The PL/SQL rules mark TYPE … IS RECORD (…) with a node of this name, spanning RECORD and its
     * field list.
     */
    IElementType ORA_RECORD_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_RECORD_TYPE_ELEMENT");
    IElementType ORA_CREATE_DATABASE_LINK_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DATABASE_LINK_STATEMENT");
    // the element factory's other types, which the grammar makes no nodes of yet
    IElementType ORA_ALTER_MATERIALIZED_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_MATERIALIZED_VIEW_STATEMENT");
    IElementType ORA_ALTER_PACKAGE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_PACKAGE_STATEMENT");
    IElementType ORA_CREATE_AUDIT_POLICY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_AUDIT_POLICY_STATEMENT");
    IElementType ORA_CREATE_CLUSTER_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_CLUSTER_STATEMENT");
    IElementType ORA_CREATE_CONTEXT_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_CONTEXT_STATEMENT");
    IElementType ORA_CREATE_DATABASE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DATABASE_STATEMENT");
    IElementType ORA_CREATE_DIMENSION_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DIMENSION_STATEMENT");
    IElementType ORA_CREATE_DIRECTORY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DIRECTORY_STATEMENT");
    IElementType ORA_CREATE_DISKGROUP_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DISKGROUP_STATEMENT");
    IElementType ORA_CREATE_EDITION_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_EDITION_STATEMENT");
    IElementType ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT");
    IElementType ORA_CREATE_INDEXTYPE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_INDEXTYPE_STATEMENT");
    IElementType ORA_CREATE_JAVA_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_JAVA_STATEMENT");
    IElementType ORA_CREATE_LIBRARY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_LIBRARY_STATEMENT");
    IElementType ORA_CREATE_OUTLINE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_OUTLINE_STATEMENT");
    IElementType ORA_CREATE_RESTORE_POINT_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_RESTORE_POINT_STATEMENT");
    IElementType ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT");
    IElementType ORA_CREATE_SAVEPOINT_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_SAVEPOINT_STATEMENT");
    IElementType ORA_CREATE_TYPE_BODY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_TYPE_BODY_STATEMENT");
    IElementType ORA_CREATE_ZONEMAP_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_ZONEMAP_STATEMENT");
    IElementType ORA_FLASHBACK_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_FLASHBACK_TABLE_STATEMENT");
    IElementType ORA_LOGGING_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_LOGGING_CLAUSE");
    IElementType ORA_MEMBER_FUNCTION_DEFINITION = SqlTokenRegistry.getCompositeType("ORA_MEMBER_FUNCTION_DEFINITION");
    IElementType ORA_OBJECT_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_OBJECT_TYPE_ELEMENT");
    IElementType ORA_REF_CONSTRAINT = SqlTokenRegistry.getCompositeType("ORA_REF_CONSTRAINT");
    IElementType ORA_REF_CURSOR_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_REF_CURSOR_TYPE_ELEMENT");
    IElementType ORA_REF_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("ORA_REF_TYPE_ELEMENT");
    IElementType ORA_SUBQUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_SUBQUERY_EXPRESSION");
    IElementType ORA_TABLE_INDEX_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_INDEX_CLAUSE");
    IElementType ORA_TABLE_PARTITION_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_PARTITION_CLAUSE");
    IElementType ORA_TYPE_CONSTRUCTOR_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TYPE_CONSTRUCTOR_EXPRESSION");
    IElementType ORA_TYPE_INHERITS_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TYPE_INHERITS_CLAUSE");
    IElementType ORA_WRAPPED_BODY = SqlTokenRegistry.getCompositeType("ORA_WRAPPED_BODY");
    IElementType ORA_WRAPPED_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_WRAPPED_CLAUSE");
  }

  /** References to what only Oracle has. */
  interface Extra {
    /**
     * Each reference type here is made through reference(), so the registry builds it with the
     * SqlReferenceElementType constructor instead of as a plain composite type.
     */
    SqlReferenceElementType ORA_DATABASE_LINK_REFERENCE = reference("ORA_DATABASE_LINK_REFERENCE");
    SqlReferenceElementType ORA_JAVA_REFERENCE = reference("ORA_JAVA_REFERENCE");
    SqlReferenceElementType ORA_CLUSTER_REFERENCE = reference("ORA_CLUSTER_REFERENCE");
    SqlReferenceElementType ORA_RECORD_REFERENCE = reference("ORA_RECORD_REFERENCE");
    /**
     * The PL/SQL rules use this name for the exception names in WHEN … THEN handlers and after
     * RAISE.
     */
    SqlReferenceElementType ORA_EXCEPTION_REFERENCE = reference("ORA_EXCEPTION_REFERENCE");
    SqlReferenceElementType ORA_INDEXTYPE_REFERENCE = reference("ORA_INDEXTYPE_REFERENCE"); // INDEXTYPE IS, which the grammar does not parse yet
    /** What a conditional compilation flag ($$flag) names: resolved to nothing. */
    ObjectKind CONDITIONAL_FLAG = new ObjectKind("conditional flag");
  }

  /** Oracle's own kinds of objects. */
  interface Kinds {
    /**
     * Plain object kinds, each built directly with its display name rather than through the token
     * registry.
     */
    ObjectKind COLLECTION = new ObjectKind("collection");
    ObjectKind DISKGROUP = new ObjectKind("disk group");
    ObjectKind ROLLBACK_SEGMENT = new ObjectKind("rollback segment");
  }

  /**
   * Passes SqlReferenceElementType::new as the factory and casts the result to that class. The
   * cast relies on the name not having been registered earlier as another kind of composite type.
   */
  private static SqlReferenceElementType reference(String name) {
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType::new);
  }

  /**
   * The node type of an ORA_ name: one Oracle registered under it, else the shared SQL_ one. The
   * shared types are made first, so that a shared reference type keeps its kind.
   */
  static IElementType composite(String name) {
    // Runs on every lookup, before the registry is searched. Without it, findCompositeType could
    // miss types whose interfaces have not been initialized yet.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Object.class);
    // findCompositeType only looks the name up and returns null when nothing is registered under
    // it; that null is what selects the shared fallback.
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    // Example: for "ORA_JSON_EXISTS_ON_ERROR_CLAUSE" with no own type, substring(4) leaves
    // "JSON_EXISTS_ON_ERROR_CLAUSE", and the registry is asked for
    // "SQL_JSON_EXISTS_ON_ERROR_CLAUSE". The name must start with ORA_, since the prefix is cut by
    // its length and never checked.
    return own != null ? own : SqlTokenRegistry.getCompositeType("SQL_" + name.substring("ORA_".length()));
  }
}
