package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.psi.SqlIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SQL helpers of the database core: the SQL dialect of a DBMS or data source, and what an object's SQL source tells of its name. */
public final class DbSqlUtilCore {
  private DbSqlUtilCore() {
  }

  /** The SQL dialect of the DBMS (registered under its display name or name); SQL-92's where none is. */
  public static @NotNull SqlLanguageDialect getSqlDialect(@NotNull Dbms dbms) {
    // The display name is tried before the name, so a dialect registered under the display name
    // wins.
    for (String id : new String[]{dbms.getDisplayName(), dbms.getName()}) {
      if (Language.findLanguageByID(id) instanceof SqlLanguageDialect dialect) return dialect;
    }
    return Sql92Dialect.INSTANCE;
  }

  /**
   * The SQL dialect of the data source's statements: the one its driver names, else the one of
   * its DBMS (by the DBMS's display name or name); null where none is registered.
   */
  public static @Nullable SqlLanguageDialect findSqlDialect(@NotNull LocalDataSource dataSource) {
    DatabaseDriver driver = dataSource.getDatabaseDriver();
    // The driver's dialect is tried first and so overrides the DBMS's; with no driver the first id
    // is null.
    for (String id : new String[]{driver == null ? null : driver.getSqlDialect(), dataSource.getDbms().getDisplayName(), dataSource.getDbms().getName()}) {
      if (Language.findLanguageByID(id) instanceof SqlLanguageDialect dialect) return dialect;
    }
    return null;
  }

  /** Whether the object's name is written quoted: the name identifier of its definition, or as the model element keeps it. */
  public static boolean isQuoted(@NotNull DasObject object) {
    // A model element keeps its own quoting; a parsed definition is read from its name.
    if (object instanceof BasicNamedElement) return ((BasicNamedElement)object).isNameQuoted();
    if (!(object instanceof PsiElement)) return false;
    // Only direct children are searched, and the first identifier or reference among them is taken
    // as the name.
    for (PsiElement c = ((PsiElement)object).getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlIdentifier || c instanceof com.intellij.sql.psi.SqlReferenceExpression) return isQuoted((com.intellij.sql.psi.SqlNameElement)c);
    }
    return false;
  }

  /** Whether the object comes from an SQL source (a parsed definition) rather than from a database. */
  public static boolean isSqlObject(@NotNull DasObject object) {
    return object instanceof PsiElement;
  }

  /** Whether the name element is written quoted. */
  public static boolean isQuoted(@NotNull com.intellij.sql.psi.SqlNameElement element) {
    PsiElement id = element instanceof SqlIdentifier ? element : element instanceof com.intellij.sql.psi.SqlReferenceExpression ref ? ref.getIdentifier() : null;
    // The identifier counts as quoted where its written text differs from the name it gives.
    return id instanceof SqlIdentifier && !id.getText().equals(((SqlIdentifier)id).getName());
  }

  /**
   * The objects of the name as written: {@code quoted} or plain, read in the casing that the provider
   * gives for the object's kind (or {@code kind}): a plain name in PostgreSQL matches its lower case.
   */
  public static <T extends DasObject> @NotNull com.intellij.openapi.util.Condition<T> byName(@NotNull String name, boolean quoted, @Nullable com.intellij.database.model.ObjectKind kind,
                                                                                             @NotNull DasUtil.CasingProvider casingProvider) {
    return o -> {
      // A given kind overrides the object's own, so every object is matched as if it were of that
      // kind.
      Casing casing = casingProvider.getCasing(kind != null ? kind : o.getKind(), o);
      Case c = quoted ? casing.quoted : casing.plain;
      return switch (c) {
        // Locale.ROOT gives the same case change under any default locale; under Turkish rules, i
        // would otherwise become a dotted capital I.
        case UPPER -> o.getName().equals(name.toUpperCase(java.util.Locale.ROOT));
        case LOWER -> o.getName().equals(name.toLowerCase(java.util.Locale.ROOT));
        case EXACT -> o.getName().equals(name);
        // Any other casing matches with case ignored.
        default -> o.getName().equalsIgnoreCase(name);
      };
    };
  }
}
