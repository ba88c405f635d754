/*
 * Supplies the ObjectKind constants for the names that SQL code resolves. Twenty-four of them are
 * the very objects that ObjectKind defines, so SqlDbElementType.TABLE == ObjectKind.TABLE holds.
 * Eleven are new instances built through the public constructor. Since this class extends
 * ObjectKind, initializing it first initializes ObjectKind, so the model constants it copies are
 * already set when these fields read them.
 */
package com.intellij.sql.psi;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The kinds of objects that SQL names refer to: the model's kinds under the names the SQL code uses,
 * and the kinds only SQL knows (a local alias, a cursor, a savepoint …), each with the kind it
 * lives in.
 */
public class SqlDbElementType extends ObjectKind {
  /**
   * ANY is a fresh instance with the words any and a null parent, so an == check against any model
   * constant never matches it.
   */
  public static final ObjectKind ANY = new SqlDbElementType("any", null);
  public static final ObjectKind DATABASE = ObjectKind.DATABASE;
  public static final ObjectKind SCHEMA = ObjectKind.SCHEMA;
  public static final ObjectKind TABLE = ObjectKind.TABLE;
  public static final ObjectKind COLUMN = ObjectKind.COLUMN;
  public static final ObjectKind KEY = ObjectKind.KEY;
  public static final ObjectKind INDEX = ObjectKind.INDEX;
  public static final ObjectKind TRIGGER = ObjectKind.TRIGGER;
  public static final ObjectKind ROUTINE = ObjectKind.ROUTINE;
  public static final ObjectKind RULE = ObjectKind.RULE;
  public static final ObjectKind ROLE = ObjectKind.ROLE;
  public static final ObjectKind USER = ObjectKind.USER;
  public static final ObjectKind GROUP = ObjectKind.GROUP;
  public static final ObjectKind LOGIN = ObjectKind.LOGIN;
  public static final ObjectKind LANGUAGE = ObjectKind.LANGUAGE;
  public static final ObjectKind EXTENSION = ObjectKind.EXTENSION;
  public static final ObjectKind SERVER = ObjectKind.SERVER;
  public static final ObjectKind TABLESPACE = ObjectKind.TABLESPACE;
  public static final ObjectKind ACCESS_METHOD = ObjectKind.ACCESS_METHOD;
  public static final ObjectKind FOREIGN_DATA_WRAPPER = ObjectKind.FOREIGN_DATA_WRAPPER;
  public static final ObjectKind OPERATOR_CLASS = ObjectKind.OPERATOR_CLASS;
  public static final ObjectKind OPERATOR_FAMILY = ObjectKind.OPERATOR_FAMILY;
  public static final ObjectKind OBJECT_ATTRIBUTE = ObjectKind.OBJECT_ATTRIBUTE;
  public static final ObjectKind PROJECTION = ObjectKind.PROJECTION;
  public static final ObjectKind SECURITY_POLICY = ObjectKind.SECURITY_POLICY;
  /**
   * The new kinds pass null or a parent declared above them (SCHEMA, TABLE, DATABASE). Java
   * rejects reading a static field by its simple name before that field's declaration, so each
   * parent must stay above the fields that use it.
   */
  public static final ObjectKind LOCAL_ALIAS = new SqlDbElementType("local alias", null);
  public static final ObjectKind CURSOR = new SqlDbElementType("cursor", SCHEMA);
  public static final ObjectKind SAVEPOINT = new SqlDbElementType("savepoint", null);
  public static final ObjectKind POLICY = new SqlDbElementType("policy", TABLE);
  public static final ObjectKind STATISTICS = new SqlDbElementType("statistics", TABLE);
  public static final ObjectKind INDEXTYPE = new SqlDbElementType("indextype", SCHEMA);
  public static final ObjectKind PROFILE = new SqlDbElementType("profile", DATABASE);
  public static final ObjectKind POOL = new SqlDbElementType("pool", DATABASE);
  public static final ObjectKind SERVICE = new SqlDbElementType("service", DATABASE);
  public static final ObjectKind WORKLOAD = new SqlDbElementType("workload", DATABASE);

  /**
   * The constructor is public, so code outside this class can create further kinds. The words go
   * to ObjectKind's constructor.
   */
  public SqlDbElementType(@NotNull String words, @Nullable ObjectKind parentKind) {
    super(words);
  }
}
