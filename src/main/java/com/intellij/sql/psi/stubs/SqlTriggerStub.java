package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.Nullable;

/** What an index of SQL files keeps of a trigger or a rule: also the reference to the table it is on. */
public interface SqlTriggerStub extends SqlNamedElementStub<Object> {
  /** The reference to the table of the trigger (its ON clause); null where none is written. */
  @Nullable SqlReferenceExpression getTableReference();
}
