package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTrigger;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * CREATE TRIGGER: the trigger named by its trigger reference or identifier; its turn and events follow the name,
 * each a clause: the turn's keywords (BEFORE, AFTER, INSTEAD OF) and each event (its keyword, then the columns of
 * UPDATE OF).
 */
public class SqlCreateTriggerStatementImpl extends SqlDefinitionImpl implements SqlCreateTriggerStatement, DasTrigger {
  /**
   * Built on first use and cached; nothing shown resets it.
   */
  private List<SqlElement> myChildren;

  /** A trigger that a dialect's element factory makes of its node's type. */
  protected SqlCreateTriggerStatementImpl(@NotNull IElementType type) {
    super(type);
  }

  protected SqlCreateTriggerStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.TRIGGER);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    PsiElement ref = findReference(this, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE.toString());
    return ref != null ? ref : super.getNameElement();
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }

  /** The children, where the turn's keywords make one clause and each trigger event another. */
  @Override
  protected @NotNull List<SqlElement> getChildElements() {
    if (myChildren == null) {
      List<SqlElement> children = new ArrayList<>();
      List<ASTNode> nodes = getChildNodes();
      for (int i = 0; i < nodes.size(); i++) {
        ASTNode c = nodes.get(i);
        String type = c.getElementType().toString();
        // Each event node becomes a clause of its own, whose children are the event's children
        // (see Clause.getChildNodes).
        if (type.equals("SQL_TRIGGER_EVENT")) {
          children.add(new Clause(List.of(c), this));
        }
        else if (type.equals("BEFORE") || type.equals("AFTER") || type.equals("INSTEAD")) {
          // INSTEAD joins a directly following OF into one clause.
          boolean of = type.equals("INSTEAD") && i + 1 < nodes.size() && nodes.get(i + 1).getElementType().toString().equals("OF");
          // Arguments run left to right: the sublist starts at INSTEAD, and ++i moves i onto OF so
          // the loop skips it. INSTEAD at 3 gives nodes 3..4, and the loop resumes at 5.
          children.add(new Clause(of ? nodes.subList(i, ++i + 1) : List.of(c), this));
        }
        else {
          // Children whose type ends in _STATEMENT become the body; all others are made as usual.
          children.add(type.endsWith("_STATEMENT") ? new Body(c, this) : create(c, this));
        }
      }
      myChildren = children;
    }
    return myChildren;
  }

  /** A clause of the statement over its nodes: an event's node stands for its children, keywords for themselves. */
  private static final class Clause extends SqlElementImpl implements SqlClause {
    private final List<ASTNode> myNodes;

    Clause(List<ASTNode> nodes, SqlElementImpl parent) {
      // The first node stands for the clause, so its element type is the keyword or event type
      // that getTurn reads.
      super(nodes.get(0), parent);
      myNodes = nodes;
    }

    @Override
    protected @NotNull List<ASTNode> getChildNodes() {
      // An event node has children, and those are the clause's; bare keywords have none, so the
      // keyword nodes themselves are the children.
      return myNodes.get(0).getFirstChildNode() != null ? super.getChildNodes() : myNodes;
    }

    @Override
    public @NotNull String getText() {
      StringBuilder text = new StringBuilder();
      // Words are joined by one space, whatever whitespace stood between them, giving INSTEAD OF.
      for (ASTNode n : myNodes) text.append(text.length() == 0 ? "" : " ").append(n.getText());
      return text.toString();
    }
  }

  /** The trigger's body statement. */
  private static final class Body extends SqlElementImpl implements com.intellij.sql.psi.SqlStatement {
    Body(ASTNode node, SqlElementImpl parent) {
      super(node, parent);
    }
  }

  /** The events its trigger event clauses name. */
  @Override
  public @NotNull java.util.Set<TrigEvent> getEvents() {
    return SqlImplUtil.getTriggerEvents(this);
  }

  /** BEFORE, AFTER (for each row, or FOR EACH STATEMENT) or INSTEAD OF; null where none is written. */
  @Override
  public @Nullable TrigTurn getTurn() {
    // A STATEMENT child makes BEFORE and AFTER statement-level; it has no effect on INSTEAD OF.
    boolean statement = findChild(this, "STATEMENT") != null;
    // The first turn keyword in child order decides.
    for (SqlElement c : getChildElements()) {
      if (!(c instanceof Clause)) continue;
      String word = c.getNode().getElementType().toString();
      if (word.equals("BEFORE")) return statement ? TrigTurn.BEFORE_STATEMENT : TrigTurn.BEFORE_ROW;
      if (word.equals("AFTER")) return statement ? TrigTurn.AFTER_STATEMENT : TrigTurn.AFTER_ROW;
      if (word.equals("INSTEAD")) return TrigTurn.INSTEAD_OF;
    }
    return null;
  }

  @Override
  public @Nullable String getCondition() {
    return null;
  }
}
