/*
 * Declares the Vertica dialect's element-type constants in layers that build on each other. Kinds
 * creates object kinds for Vertica-specific database objects. Extra turns each kind into a
 * reference element type. Stubs uses those references to build the ALTER and CREATE statement
 * types. Because the interfaces extend one another, a later layer can use an earlier layer's
 * constants unqualified, and All gathers every layer into one type.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlTableElementType;

import static com.intellij.database.model.ObjectKind.PROJECTION;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LIBRARY_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.getCompositeRefType;
import static com.intellij.sql.psi.SqlDbElementType.POLICY;
import static com.intellij.sql.psi.SqlDbElementType.POOL;
import static com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType.getDefinitionType;
import static com.intellij.sql.util.SqlTokenRegistry.getCompositeType;

@SuppressWarnings("unused")
public interface VertElementTypes {
  /**
   * Each constant is a new ObjectKind built from its own name string; the reference types in Extra
   * are keyed to these instances.
   */
  interface Kinds {
    ObjectKind AUTH_METHOD = new ObjectKind("AUTH_METHOD");

    ObjectKind FAULT_GROUP = new ObjectKind("FAULT_GROUP");

    ObjectKind NODE = new ObjectKind("NODE");

    ObjectKind MODEL = new ObjectKind("MODEL");

    ObjectKind NETWORK_INTERFACE = new ObjectKind("NETWORK_INTERFACE");

    ObjectKind NOTIFIER = new ObjectKind("NOTIFIER");

    ObjectKind SUBNET = new ObjectKind("SUBNET");

    ObjectKind MATCH_EVENT = new ObjectKind("MATCH_EVENT");

    ObjectKind QUERY = new ObjectKind("QUERY");
  }

  /**
   * Extends Kinds so the kind constants can be named directly. Each reference type pairs a
   * registered type name with one object kind, and PROJECTION, POOL and POLICY come from the
   * shared imports rather than Kinds.
   */
  interface Extra extends Kinds {
    SqlReferenceElementType VERT_AUTH_METHOD_REFERENCE = getCompositeRefType("VERT_AUTH_METHOD_REFERENCE", AUTH_METHOD, false);

    SqlReferenceElementType VERT_FAULT_GROUP_REFERENCE = getCompositeRefType("VERT_FAULT_GROUP_REFERENCE", FAULT_GROUP, false);

    SqlReferenceElementType VERT_NODE_REFERENCE = getCompositeRefType("VERT_NODE_REFERENCE", NODE, false);

    SqlReferenceElementType VERT_MODEL_REFERENCE = getCompositeRefType("VERT_MODEL_REFERENCE", MODEL, false);

    SqlReferenceElementType VERT_NETWORK_INTERFACE_REFERENCE = getCompositeRefType("VERT_NETWORK_INTERFACE_REFERENCE", NETWORK_INTERFACE, false);;

    SqlReferenceElementType VERT_NOTIFIER_REFERENCE = getCompositeRefType("VERT_NOTIFIER_REFERENCE", NOTIFIER, false);;

    /**
     * This is the only reference here that passes true as the third argument; the other eleven
     * pass false.
     */
    SqlReferenceElementType VERT_PROJECTION_REFERENCE = getCompositeRefType("VERT_PROJECTION_REFERENCE", PROJECTION, true);

    SqlReferenceElementType VERT_POOL_REFERENCE = getCompositeRefType("VERT_POOL_REFERENCE", POOL, false);

    SqlReferenceElementType VERT_SUBNET_REFERENCE = getCompositeRefType("VERT_SUBNET_REFERENCE", SUBNET, false);;

    SqlReferenceElementType VERT_MATCH_EVENT_REFERENCE = getCompositeRefType("VERT_MATCH_EVENT_REFERENCE", MATCH_EVENT, false);;

    SqlReferenceElementType VERT_QUERY_REFERENCE = getCompositeRefType("VERT_QUERY_REFERENCE", QUERY, false);

    SqlReferenceElementType VERT_POLICY_REFERENCE = getCompositeRefType("VERT_POLICY_REFERENCE", POLICY, false);
  }

  /**
   * The ALTER types are registered through getCompositeType with a factory bound to the reference
   * of the altered object. The cast relies on the registry returning what that factory built; any
   * other class would throw ClassCastException when the interface is initialized.
   */
  interface Stubs extends Extra {
    SqlAlterStatementStubElementType VERT_ALTER_AUTH_METHOD_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_AUTH_METHOD_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_AUTH_METHOD_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_FAULT_GROUP_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_FAULT_GROUP_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_FAULT_GROUP_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_NODE_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_NODE_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_NODE_REFERENCE)
    );

    /**
     * Uses the shared SQL_LIBRARY_REFERENCE instead of a Vertica-specific reference, and
     * VERT_CREATE_LIBRARY_STATEMENT below does the same.
     */
    SqlAlterStatementStubElementType VERT_ALTER_LIBRARY_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_LIBRARY_STATEMENT",
        SqlAlterStatementStubElementType.factory(SQL_LIBRARY_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_MODEL_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_MODEL_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_MODEL_REFERENCE)
    );
    
    SqlAlterStatementStubElementType VERT_ALTER_NETWORK_INTERFACE_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_NETWORK_INTERFACE_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_NETWORK_INTERFACE_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_NOTIFIER_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_NOTIFIER_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_NOTIFIER_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_POOL_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_POOL_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_POOL_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_POLICY_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_POLICY_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_POLICY_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_PROJECTION_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_PROJECTION_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_PROJECTION_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_SUBNET_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_SUBNET_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_SUBNET_REFERENCE)
    );

    SqlAlterStatementStubElementType VERT_ALTER_QUERY_STATEMENT = (SqlAlterStatementStubElementType)getCompositeType(
        "VERT_ALTER_QUERY_STATEMENT",
        SqlAlterStatementStubElementType.factory(VERT_QUERY_REFERENCE)
    );

    /**
     * CREATE types are obtained from getDefinitionType, which takes the registered name and the
     * reference of the object being defined, so no cast is needed.
     */
    SqlDefinitionStubElementType VERT_CREATE_AUTH_METHOD_STATEMENT = getDefinitionType("VERT_CREATE_AUTH_METHOD_STATEMENT", VERT_AUTH_METHOD_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_FAULT_GROUP_STATEMENT = getDefinitionType("VERT_CREATE_FAULT_GROUP_STATEMENT", VERT_FAULT_GROUP_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_NODE_STATEMENT = getDefinitionType("VERT_CREATE_NODE_STATEMENT", VERT_NODE_REFERENCE);

    SqlDefinitionStubElementType VERT_CREATE_LIBRARY_STATEMENT = getDefinitionType("VERT_CREATE_LIBRARY_STATEMENT", SQL_LIBRARY_REFERENCE);

    SqlDefinitionStubElementType VERT_CREATE_MODEL_STATEMENT = getDefinitionType("VERT_CREATE_MODEL_STATEMENT", VERT_MODEL_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_NETWORK_INTERFACE_STATEMENT = getDefinitionType("VERT_CREATE_NETWORK_INTERFACE_STATEMENT", VERT_NETWORK_INTERFACE_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_NOTIFIER_STATEMENT = getDefinitionType("VERT_CREATE_NOTIFIER_STATEMENT", VERT_NOTIFIER_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_POOL_STATEMENT = getDefinitionType("VERT_CREATE_POOL_STATEMENT", VERT_POOL_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_POLICY_STATEMENT = getDefinitionType("VERT_CREATE_POLICY_STATEMENT", VERT_POLICY_REFERENCE);
    /**
     * Unlike its neighbours, the projection definition is built with the table element factory, so
     * it is obtained through getCompositeType and cast to SqlTableElementType.
     */
    SqlTableElementType VERT_CREATE_PROJECTION_STATEMENT = (SqlTableElementType)getCompositeType(
        "VERT_CREATE_PROJECTION_STATEMENT",
        SqlTableElementType.factory(VERT_PROJECTION_REFERENCE)
    );
    SqlDefinitionStubElementType VERT_CREATE_SUBNET_STATEMENT = getDefinitionType("VERT_CREATE_SUBNET_STATEMENT", VERT_SUBNET_REFERENCE);
    SqlDefinitionStubElementType VERT_CREATE_QUERY_STATEMENT = getDefinitionType("VERT_CREATE_QUERY_STATEMENT", VERT_QUERY_REFERENCE);
    /**
     * Savepoints reuse the shared SQL_SAVEPOINT_REFERENCE; there is no savepoint kind in Kinds.
     */
    SqlDefinitionStubElementType VERT_CREATE_SAVEPOINT_STATEMENT = getDefinitionType("VERT_CREATE_SAVEPOINT_STATEMENT", SQL_SAVEPOINT_REFERENCE);
  }

  /**
   * Holds the psql meta-command type, which is built with the External factory and is tied to no
   * object reference.
   */
  interface Misc {
    SqlCompositeElementType VERT_PSQL_META_COMMAND = (SqlCompositeElementType)getCompositeType(
        "VERT_PSQL_META_COMMAND",
        SqlCompositeElementType.External.FACTORY
    );
  }

  /**
   * Stubs already extends Extra, and Extra extends Kinds, so a user of All can reach every
   * constant declared above.
   */
  interface All extends Misc, Stubs, Extra {
  }

}
