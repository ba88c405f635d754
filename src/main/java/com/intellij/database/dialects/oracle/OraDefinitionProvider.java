/*
 * Fetches Oracle DDL for database objects by calling DBMS_METADATA.GET_DDL once per object.
 * isSupported admits an object only when its kind is in a fixed set and getKindName can map it to
 * a metadata type name. fetchSources then binds that type name, the object name and its schema to
 * one reused statement and hands each result to a consumer. Because both rely on getKindName, a
 * kind it maps to null is never fetched.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.EitherKt;
import com.intellij.database.dataSource.connection.statements.ParameterizedStatementDecoration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.dialects.AbstractDefinitionProvider;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DasUtil;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraDefinitionProvider extends AbstractDefinitionProvider {
  /**
   * The three parameters are the metadata object type, the object name and the schema, in the
   * order fetchSources binds them.
   */
  private static final String DBMS_METADATA_STMT = "SELECT DBMS_METADATA.GET_DDL(?, ?, ?) FROM SYS.DUAL";

  @Override
  public boolean isSupported(@NotNull DasObject object) {
    ObjectKind kind = object.getKind();
    // Both conditions must hold; a ROUTINE whose parent is not a schema passes the kind check but
    // fails the name check.
    return (kind == ObjectKind.VIEW ||
            kind == ObjectKind.TABLE ||
            kind == ObjectKind.ROUTINE ||
            kind == ObjectKind.INDEX ||
            kind == ObjectKind.CLUSTER ||
            kind == ObjectKind.SYNONYM ||
            kind == ObjectKind.OBJECT_TYPE ||
            kind == ObjectKind.PACKAGE ||
            kind == ObjectKind.BODY ||
            kind == ObjectKind.MAT_VIEW ||
            kind == ObjectKind.TRIGGER ||
            kind == ObjectKind.COLLECTION_TYPE ||
            kind == ObjectKind.SEQUENCE) && getKindName(object) != null;
  }

  @Override
  protected void fetchSources(@NotNull Iterable<? extends DasObject> objects,
                              @NotNull DatabaseConnectionCore connection,
                              @NotNull PairConsumer<DasObject, Object> consumer) {
    // The statement is prepared once for the whole batch and closed when the loop ends or an
    // exception escapes it, in which case later objects get no result.
    try (ReusableSmartStatement<ParameterizedStatementDecoration> statement = SmartStatementFactoryService.getInstance()
      .poweredBy(connection).parameterized().reuse(DBMS_METADATA_STMT)
    ) {
      for (DasObject object : objects) {
        ParameterizedStatementDecoration data = new StatementParameters()
          .text(getKindName(object))
          .text(object.getName())
          .text(DasUtil.getSchema(object))
          .asDecoration();
        // The FIRST_STRING result, unwrapped by EitherKt.any, is given to the consumer as the
        // source of that object.
        consumer.consume(object, EitherKt.any(statement.execute(data, StandardResultsProcessors.FIRST_STRING)));
      }
    }
  }

  @Nullable
  private static String getKindName(DasObject obj) {
    ObjectKind kind = obj.getKind();
    // Routines map to FUNCTION or PROCEDURE only when their direct parent is a schema; any other
    // parent yields null.
    if (kind == ObjectKind.ROUTINE) {
      ObjectKind type = DasUtil.getKind(obj.getDasParent());
      if (type != ObjectKind.SCHEMA) return null;
      if (obj instanceof DasRoutine && ((DasRoutine)obj).getRoutineKind() == DasRoutine.Kind.FUNCTION) {
        return "FUNCTION";
      }
      else {
        return "PROCEDURE";
      }
    }
    else if (kind == ObjectKind.CHECK) {
      return "CONSTRAINT";
    }
    else if (kind == ObjectKind.MAT_VIEW) {
      return "MATERIALIZED_VIEW";
    }
    else if (kind == ObjectKind.PACKAGE) {
      return "PACKAGE_SPEC";
    }
    else if (kind == ObjectKind.BODY && DasUtil.getKind(obj.getDasParent()) == ObjectKind.PACKAGE) {
      return "PACKAGE_BODY";
    }
    else if (kind == ObjectKind.OBJECT_TYPE) {
      return "TYPE_SPEC";
    }
    else if (kind == ObjectKind.COLLECTION_TYPE) {
      return "TYPE";
    }
    else if (kind == ObjectKind.BODY && DasUtil.getKind(obj.getDasParent()) == ObjectKind.OBJECT_TYPE) {
      return "TYPE_BODY";
    }
    else {
      // Remaining kinds use the enum constant's name unchanged, e.g. TABLE gives "TABLE" and
      // SEQUENCE gives "SEQUENCE".
      return kind.name();
    }
  }
}
