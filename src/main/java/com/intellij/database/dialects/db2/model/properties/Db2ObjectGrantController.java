package com.intellij.database.dialects.db2.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Knows the object grants of Db2 models. */
public final class Db2ObjectGrantController {
  public static final Db2ObjectGrantController INSTANCE = new Db2ObjectGrantController();

  /**
   * Built once and returned by getNoGrants to every element that has no grants. The list behind it
   * comes from List.of() and cannot be added to.
   */
  private final Grants<Db2ObjectGrant> myNoGrants = new Grants<>(List.of());

  private Db2ObjectGrantController() {
  }

  /**
   * The permissions that Db2 grants on the database, schemas and their objects, as its catalog's
   * authority columns name them; a grant keeps the name.
   */
  public enum Permission {
    // database
    BINDADD, CONNECT, CREATETAB, DBADM, CREATE_EXTERNAL_ROUTINE, IMPLICIT_SCHEMA, LOAD, CREATE_NOT_FENCED_ROUTINE,
    QUIESCE_CONNECT, LIBRARYADM, SECADM, SQLADM, WLMADM, EXPLAIN, DATAACCESS, ACCESSCTRL, CREATE_SECURE_OBJECT,
    // schema
    ALTERIN, CREATEIN, DROPIN, SELECTIN, INSERTIN, UPDATEIN, DELETEIN, EXECUTEIN, SCHEMAADM,
    // tables, views, indexes, sequences, variables, routines, modules
    CONTROL, ALTER, DELETE, INDEX, INSERT, REFERENCES, SELECT, UPDATE, USAGE, READ, WRITE, EXECUTE
  }

  /** The grants of an element that has none, shared by all such elements. */
  public @NotNull Grants<Db2ObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
