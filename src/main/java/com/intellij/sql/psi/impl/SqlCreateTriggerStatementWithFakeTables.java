package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTableChild;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.ResolveState;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.symbols.virtual.DasVirtualSymbol;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A trigger statement whose body sees the changed rows of its table under correlation names (OLD,
 * NEW) as tables of their own: fake tables, each a synonym of the statement's table.
 */
public interface SqlCreateTriggerStatementWithFakeTables extends SqlCreateTriggerStatement {
  /** Offers a statement's fake tables to a resolve or completion walk. */
  final class FakeTablesHandler {
    private final FakeSynonym[] mySynonyms;

    /** The handler of the statement's fake tables, the synonyms. */
    public FakeTablesHandler(@NotNull SqlCreateTriggerStatement statement, FakeSynonym @NotNull ... synonyms) {
      mySynonyms = synonyms;
    }

    /** Offers the processor each fake table of the name it looks for (every one in completion); false where it stopped. */
    public boolean processSimple(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state) {
      String name = processor.getReferenceName();
      for (FakeSynonym synonym : mySynonyms) {
        // Names compare ignoring case, as SQL names do; every synonym that matches is offered, not
        // just the first.
        if (name != null && !name.equalsIgnoreCase(synonym.getName())) continue;
        // Stops at the first refusal, so later synonyms go unoffered and the caller sees false.
        if (!processor.execute(synonym, state)) return false;
      }
      return true;
    }
  }

  /** A correlation name of a trigger's statement: a table that stands for the row of its kind of the statement's table. */
  final class FakeSynonym extends DasVirtualSymbol {
    public FakeSynonym(@NotNull SqlElement statement, @NotNull TriggerCorrelationKind kind, @NotNull String name) {
      // The statement becomes the synonym's context, from which getDasObject reads the table.
      super(name, statement);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    /** The statement's table, where it is known. */
    @Override
    public @Nullable DasObject getDasObject() {
      // Only a statement that is a DasTableChild knows its table; any other gives null.
      return getContext() instanceof DasTableChild child ? child.getTable() : null;
    }
  }
}
