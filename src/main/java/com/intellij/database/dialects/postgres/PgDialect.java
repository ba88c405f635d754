/*
 * Tells the shared PostgreSQL-family base dialect that it serves PostgreSQL servers: it hands the
 * base PostgreSQL's type helper and answers a few dialect questions itself (identity, display
 * name, empty tables, how names are qualified, how sequences are dropped).
 */
package com.intellij.database.dialects.postgres;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.dialects.postgresbase.PgDialectBase;
import com.intellij.database.model.DasObject;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DdlBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** PostgreSQL's database dialect: the PostgreSQL family's, for PostgreSQL servers. */
public class PgDialect extends PgDialectBase {
  public PgDialect() {
    // The base dialect is built around this helper.
    super(new TypeHelper.PgTypeHelper());
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.POSTGRES;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "PostgreSQL";
  }

  /** A table may have no columns. */
  @Override
  public boolean supportsEmptyTables() {
    return true;
  }

  /** Names are qualified by their schema (a session reaches one database only). */
  @Override
  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @Nullable DasObject context, @NotNull DasObject object) {
    // The schema is found from the object itself, not from the context.
    DasObject schema = DasUtil.getSchemaObject(object);
    // The schema and its name are the only qualifier passed, so a written name carries no database
    // part.
    return builder.qualifiedRef(context, identifier, schema, DasUtil.getName(schema), null, null, null, null);
  }

  @Override
  public @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean cascade) {
    // The cascade choice is passed through unchanged to the shared drop-sequence writer.
    return DialectUtils.getDropSequenceSQL(builder, sequence, cascade);
  }
}
