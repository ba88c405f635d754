package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** The type of a SQL tree node (a statement, clause, expression …). */
public class SqlCompositeElementType extends IElementType {
  public SqlCompositeElementType(String debugName) {
    // Every SQL node type belongs to SqlLanguage.INSTANCE, whatever the dialect.
    super(debugName, SqlLanguage.INSTANCE);
  }

  /** The type of a node that isn't SQL of the dialect (a psql meta command, a SQLCMD line). */
  public static class External extends SqlCompositeElementType {
    /**
     * A name-to-type factory, in the shape that SqlTokenRegistry.getCompositeType(name, factory)
     * takes.
     */
    public static final java.util.function.Function<String, SqlCompositeElementType> FACTORY = External::new;

    public External(String debugName) {
      super(debugName);
    }
  }

  /** The type of a statement that acts on the session beyond its data (T-SQL's KILL). */
  public static class Impure extends SqlCompositeElementType {
    /**
     * Same shape as External.FACTORY, for statements of this kind.
     */
    public static final java.util.function.Function<String, SqlCompositeElementType> FACTORY = Impure::new;

    public Impure(String debugName) {
      super(debugName);
    }
  }
}
