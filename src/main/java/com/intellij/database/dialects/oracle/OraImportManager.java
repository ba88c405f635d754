/*
 * Builds the Oracle SQL statements that run around a fast-mode bulk import. Switching fast mode on
 * gives statements that disable all triggers on the target table, set the session to skip unusable
 * indexes, mark each index of the table UNUSABLE, and lastly lock the table in exclusive mode.
 * Switching it off re-enables triggers, sets the session flag back to false and rebuilds each
 * index. Both lists come from the same getQueries helper.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.Dbms;
import com.intellij.database.dbimport.ImportInfo;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;
import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.view.editors.DatabaseEditorContext;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraImportManager extends ImportManager {
  public OraImportManager() {
    // Registers the Oracle dialect with the shared import logic; the two type mergers are created
    // with INTEGER and NUMBER as their type names.
    super(Dbms.ORACLE, "CLOB", 1, true, true, false, true, new TypeMerger.IntegerMerger("INTEGER"), new TypeMerger.DoubleMerger("NUMBER"));
  }

  @Override
  public @NotNull List<String> getFastModeOnQueries(@NotNull ImportInfo config) {
    List<String> queries = getQueries(config.getContext(), config.cache().getBasicTable(), true, "UNUSABLE");
    // The lock statement is appended after the trigger, session and index statements, so it runs
    // only once those have been altered.
    queries.add(getLockQuery(config));
    return queries;
  }

  @Override
  public @NotNull List<String> getFastModeOffQueries(@NotNull ImportInfo config) {
    // Has the same shape as the on-list but with disable false, so triggers are enabled,
    // skip_unusable_indexes becomes false and every index gets REBUILD; no lock statement is added
    // here.
    return getQueries(config.getContext(), config.cache().getBasicTable(), false, "REBUILD");
  }

  // Before the import triggers are disabled and indexes altered; afterwards triggers are enabled again.
  private @NotNull List<String> getQueries(@NotNull DatabaseEditorContext editorContext, @NotNull DasTable table, boolean disable, @NotNull String whatToDoWithIndices) {
    List<String> result = new ArrayList<>();
    // enable is the negation of disable, so fast mode on (disable true) appends DISABLE ALL
    // TRIGGERS to the ALTER TABLE statement built for the table.
    result.add(triggers(alter(createBuilder(editorContext), "TABLE", table).space(), !disable).getStatement());
    result.add(skipUnusable(editorContext, disable));

    // Index statements follow the trigger and session statements, one per index child of the
    // table; a table without indexes adds none.
    alterIndices(editorContext, table, result, whatToDoWithIndices);
    return result;
  }

  /**
   * Appends ENABLE ALL TRIGGERS or DISABLE ALL TRIGGERS to the given builder and returns the
   * chain, which callers finish with getStatement.
   */
  protected @NotNull DdlBuilder triggers(@NotNull DdlBuilder alterText, boolean enable) {
    return alterText.keyword(enable ? "ENABLE" : "DISABLE").space().keyword("ALL").space().keyword("TRIGGERS");
  }

  @Override
  public @Nullable String getLockQuery(@NotNull ImportInfo config) {
    // Builds LOCK TABLE with the qualified name of the import's basic table, followed by IN
    // EXCLUSIVE MODE.
    return createBuilder(config.getContext())
      .space().keyword("LOCK").space().keyword("TABLE").space().qualifiedRef(config.cache().getBasicTable())
      .space().keyword("IN").space().keyword("EXCLUSIVE").space().keyword("MODE")
      .getStatement();
  }

  private String skipUnusable(@NotNull DatabaseEditorContext editorContext, boolean value) {
    // String.valueOf(true) gives "true", lowercased here, so value true yields ALTER SESSION SET
    // skip_unusable_indexes= true.
    return createBuilder(editorContext)
      .keyword("ALTER").space().keyword("SESSION").space().keyword("SET").space().literal("skip_unusable_indexes=").space().literal(StringUtil.toLowerCase(String.valueOf(value)))
      .getStatement();
  }

  private void alterIndices(@NotNull DatabaseEditorContext editorContext, @NotNull DasTable table, @NotNull List<String> result, @NotNull String whatToDoWithIndices) {
    for (DasIndex index : table.getDasChildren(ObjectKind.INDEX).filter(DasIndex.class)) {
      result.add(alterIndex(editorContext, index, whatToDoWithIndices));
    }
  }

  private String alterIndex(@NotNull DatabaseEditorContext editorContext, @NotNull DasIndex index, @NotNull String whatToDoWithIndices) {
    // whatToDoWithIndices is emitted as a keyword after the index reference, so UNUSABLE gives an
    // ALTER INDEX statement ending in UNUSABLE.
    return alter(createBuilder(editorContext), "INDEX", index)
      .space().keyword(whatToDoWithIndices)
      .getStatement();
  }
}
