package com.intellij.database.model.meta;

import com.intellij.database.Dbms;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.basic.BasicModel;
import org.jetbrains.annotations.NotNull;

import java.util.function.Function;

/**
 * The description of a whole model of one DBMS: the meta of its root element (and through it the
 * metas of all element kinds), the model interface and the factory that creates a model.
 */
public final class BasicMetaModel<M extends BasicModel> {
  public final @NotNull Dbms dbms;
  public final @NotNull BasicMetaObject<?> root;
  public final @NotNull Class<M> modelClass;
  private final Function<? super ModelTextStorage, ? extends M> myFactory;

  public BasicMetaModel(@NotNull Dbms dbms,
                        @NotNull BasicMetaObject<?> root,
                        @NotNull Class<M> modelClass,
                        @NotNull Function<? super ModelTextStorage, ? extends M> factory) {
    this.dbms = dbms;
    this.root = root;
    this.modelClass = modelClass;
    // The factory is kept so that each newModel call builds a separate model.
    myFactory = factory;
    // Links the whole meta tree to this model; before any model is built over the tree, getModel()
    // of its metas has nothing to return.
    root.setModel(this);
  }

  /** A new empty model: just its root element. */
  public @NotNull M newModel() {
    // Each model gets its own new text storage, so two models share none.
    return myFactory.apply(new ModelTextStorage());
  }
}
