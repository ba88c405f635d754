package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigTurn;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An Oracle trigger (CREATE TRIGGER), its body PL/SQL: a row trigger where FOR EACH ROW is written, else a statement one. */
public class OraCreateTriggerStatementImpl extends SqlCreateTriggerStatementImpl {
  public OraCreateTriggerStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.TRIGGER;
  }

  @Override
  public @Nullable TrigTurn getTurn() {
    TrigTurn turn = super.getTurn();
    // The turn is kept as it is when there is none, when it is INSTEAD OF, or when ROW is written
    // (a row trigger).
    if (turn == null || turn == TrigTurn.INSTEAD_OF || getNode().findChildByType(OraTypes.ORA_ROW) != null) return turn;
    // Without FOR EACH ROW this is a statement trigger: BEFORE_ROW becomes BEFORE_STATEMENT, and
    // any other turn becomes AFTER_STATEMENT.
    return turn == TrigTurn.BEFORE_ROW ? TrigTurn.BEFORE_STATEMENT : TrigTurn.AFTER_STATEMENT;
  }

  /** The condition of its WHEN clause, without the parentheses around it. */
  @Override
  public @Nullable String getCondition() {
    ASTNode when = getNode().findChildByType(OraTypes.ORA_WHEN_CLAUSE);
    ASTNode condition = when == null ? null : when.getLastChildNode();
    if (condition == null) return null;
    String text = condition.getText();
    // Only one outer pair of parentheses comes off: '( :new.x > 0 )' gives ':new.x > 0'.
    return text.startsWith("(") && text.endsWith(")") ? text.substring(1, text.length() - 1).strip() : text;
  }
}
