/*
 * Supplies default behavior for SQL database dialects. Identifier quoting and casing go through a
 * naming service that is fetched for this DBMS on first use, and type lookups go to the type
 * helper passed in by the subclass. It also builds DDL fragments for views, procedures and routine
 * prototypes. Most feature flags here report a feature as unsupported, and the matching definition
 * methods throw UnsupportedOperationException, so callers should check the flag before asking for
 * a definition. triggersIntrospection decides from a parsed SQL element whether running it may
 * change database structure.
 */
package com.intellij.database.dialects.base;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyles;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlDdlStatement;
import com.intellij.sql.psi.SqlImportForeignSchemaStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlTableDefinition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractDatabaseDialect extends DatabaseDialectEx {
  private final TypeHelper myTypeHelper;
  /**
   * Set on first use by getNamingService and volatile so other threads see the written value; two
   * threads that both see null each perform the lookup, and the later write wins.
   */
  private volatile NamingService myNamingService;

  protected AbstractDatabaseDialect(TypeHelper typeHelper) {
    myTypeHelper = typeHelper;
  }

  @Override
  public @NotNull Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context) {
    // The kind and context are ignored, so every object kind gets the naming service's default
    // casing.
    return getNamingService().getDefaultCasing();
  }

  protected @NotNull NamingService getNamingService() {
    if (myNamingService == null) {
      myNamingService = NamingServices.getNamingService(getDbms());
    }
    return myNamingService;
  }

  protected SqlCodeStyleSettings getCodeStyle() {
    // Settings are looked up without a project, for the SQL dialect that maps to this DBMS.
    return SqlCodeStyles.getSqlSettings((Project)null, DbSqlUtilCore.getSqlDialect(getDbms()));
  }

  protected boolean isValidPlainIdentifier(@NotNull final String identifier) {
    return getNamingService().isPlain(identifier);
  }

  private boolean isQuotedIdentifier(@Nullable String identifier) {
    // Null or empty text never counts as quoted, so the naming service is never asked about it.
    return !StringUtil.isEmpty(identifier) && getNamingService().isQuoted(identifier);
  }

  public boolean canUnquoteAlias(@NotNull final String alias, @Nullable ObjectKind kind, final boolean afterAS) {
    // An alias may be written unquoted when converting it to script form leaves it unchanged;
    // afterAS plays no part in this default.
    return StringUtil.equals(getNamingService().catToScript(alias, kind), alias);
  }

  public String quoteIdentifier(String identifier, boolean force, final boolean suppress, @NotNull Casing casing, @Nullable ObjectKind kind) {
    // Returning already-quoted text as is keeps it from being quoted twice.
    if (isQuotedIdentifier(identifier)) return identifier;
    // An empty identifier is quoted only when forced; otherwise it comes back unchanged, null
    // included.
    if (StringUtil.isEmpty(identifier)) return force ? getNamingService().enquote(identifier, kind) : identifier;
    // A reserved keyword is quoted even when suppress is true, because suppress only disables the
    // casing check below.
    force |= isReservedKeyword(identifier);
    // quote identifiers whose case would be changed by the database when left unquoted
    if (!force && !suppress && casing.quoted == Case.EXACT && casing.plain != Case.EXACT && casing.plain != Case.MIXED) {
      Case identifierCase = Case.forString(identifier);
      force = identifierCase == Case.MIXED || identifierCase != casing.plain;
    }
    return force ? getNamingService().enquote(identifier, kind) : getNamingService().catToScript(identifier, kind, true);
  }

  private boolean isReservedKeyword(final String name) {
    // The name is matched exactly as given against the dialect's reserved keyword set.
    return DbSqlUtilCore.getSqlDialect(getDbms()).getReservedKeywords().contains(name);
  }

  public DdlBuilder sqlCreateView(@NotNull DdlBuilder builder, @NotNull DasTable view, @NotNull final String definition) {
    return DialectUtils.getCreateViewSQL(builder, view, definition);
  }

  public @NotNull DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DasTable view, boolean cascade) {
    // The cascade flag is not passed on, so the drop statement is built the same way either way.
    return DialectUtils.getDropViewSQL(builder, view, null);
  }

  public boolean supportsSystemViewDefinition() {
    // System view definitions are reported as supported exactly when ordinary view definitions
    // are.
    return supportsViewDefinition();
  }

  @Override
  public @NotNull DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine procedure) {
    return DialectUtils.sqlDropProcedure(builder, procedure, false);
  }

  public boolean supportsInsertDefaultIntoAutoVal() {
    return false;
  }

  public @NotNull String getTypeWithSubstitution(@NotNull String name, int length, int precision, int scale) {
    return myTypeHelper.getTypeWithSubstitution(name, length, precision, scale);
  }

  public int getJavaTypeForNativeType(@NotNull String nativeColumnTypeName) {
    return myTypeHelper.findJdbcType(nativeColumnTypeName);
  }

  public boolean supportsTableDefinition() {
    return false;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element) {
    // The message names this dialect through getDisplayName.
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.table.definition", getDisplayName()));
  }

  public boolean supportsTableInfo() {
    return false;
  }

  public boolean supportsSearchPath() {
    return false;
  }

  public ObjectKind getSearchPathObjectKind() {
    return ObjectKind.SCHEMA;
  }

  public String sqlSetSearchPath(@NotNull SearchPath path) {
    // Null means there is no statement to run, which matches supportsSearchPath returning false.
    return null;
  }

  public boolean supportsInsertInto() {
    return true;
  }

  public String getBinaryLiteralString(byte @NotNull [] binaryData) {
    // The hex text from DialectUtils.toHexString is wrapped in single quotes, and no other prefix
    // is added here.
    return '\'' + DialectUtils.toHexString(binaryData) + '\'';
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException("Package body definition is not supported");
  }

  @Override
  public boolean supportsPackageDefinition() {
    return false;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException("Package definition is not supported");
  }

  public boolean supportsSequenceDefinition() {
    return false;
  }

  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSequenceDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException("Sequence definition is not supported");
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException("Synonym definition is not supported");
  }

  public boolean supportsSynonymDefinition() {
    return false;
  }

  public boolean supportsQualifiedAsteriskInCalls() {
    return false;
  }

  /**
   * Long mode gives "(params) returns type" and short mode gives "(params): type"; the return part
   * is left out when the routine has no return argument or withReturn is false.
   */
  public @NotNull DdlBuilder sqlDefinePrototype(@NotNull DdlBuilder builder, @NotNull DasRoutine routine, boolean longMode, boolean withReturn) {
    DasArgument retArg = routine.getReturnArgument();
    builder.symbol("(");
    sqlParameters(builder, routine, longMode);
    builder.symbol(")");
    if (retArg != null && withReturn) {
      if (longMode) builder.space().keyword("returns").space();
      else builder.plain(": ");
      builder.type(retArg);
    }
    return builder;
  }

  protected void sqlParameters(@NotNull DdlBuilder builder, @NotNull DasRoutine routine, boolean longMode) {
    // Arguments with direction SELF are left out of the list, so they never appear between the
    // parentheses.
    Iterable<? extends DasArgument> parameters =
      DasUtil.getParameters(routine).filter(parameter -> parameter.getArgumentDirection() != ArgumentDirection.SELF);
    boolean first = true;
    for (DasArgument parameter : parameters) {
      // A comma and a space go before every parameter except the first; with no parameters the
      // prototype is just "()".
      if (first) first = false;
      else builder.symbol(",").space();
      sqlParameter(builder, parameter, longMode);
    }
  }

  protected void sqlParameter(@NotNull DdlBuilder builder, DasArgument parameter, boolean longMode) {
    // Subclasses can override this hook to change how one parameter is rendered without redoing
    // the list logic.
    DialectUtils.sqlParameter(builder, parameter, longMode, 0, false);
  }

  public boolean supportsLoadDatabaseList() {
    return false;
  }

  public @Nullable String sqlResetSearchPath() {
    return null;
  }

  public boolean similarTo(@NotNull DatabaseDialect dialect) {
    // Only the same instance counts as similar; subclasses can widen this.
    return dialect == this;
  }

  public boolean triggersIntrospection(@NotNull PsiElement element) {
    // Table definitions and foreign schema imports always trigger introspection.
    if (element instanceof SqlTableDefinition || element instanceof SqlImportForeignSchemaStatement) return true;

    if (element instanceof SqlAlterStatement) {
      SqlReferenceExpression ref = ((SqlAlterStatement)element).getAlterTargetReference();
      ObjectKind kind = ref == null ? null : ref.getReferenceElementType().getTargetKind();
      // An ALTER whose target kind cannot be resolved does not trigger introspection.
      if (kind == null) return false;
      if (kind == ObjectKind.DATABASE || kind == ObjectKind.SCHEMA) {
        // Altering a database or schema triggers introspection only when it has a RENAME TO
        // clause.
        return PsiTreeUtil.getChildOfType(element, SqlRenameToClause.class) != null;
      }

      return true;
    }

    // Any other DDL statement triggers introspection, and non-DDL elements do not.
    return element instanceof SqlDdlStatement;
  }

  public boolean supportsSchemaChanging() {
    // Schema changing is allowed by default.
    return true;
  }
}
