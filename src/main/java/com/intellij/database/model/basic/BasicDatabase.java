package com.intellij.database.model.basic;

import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.ModelUtil;
import com.intellij.database.model.families.Family;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A database: the namespace of schemas. */
public interface BasicDatabase extends BasicNamespace {
  @NotNull Family<? extends BasicSchema> getSchemas();
  /** The element of this database that has the object id {@code objectId}, or null. */
  default @Nullable BasicIdentifiedElement findIdentifiedElement(long objectId) {
    // An index provider answers directly; otherwise every element is scanned.
    if (this instanceof ModelIdIndex.Provider) return ((ModelIdIndex.Provider)this).getIndex().findIdentifiedElement(objectId);
    // The database itself is checked first, then its descendants with parents before children; the
    // first match wins.
    for (BasicElement e : JBIterable.<BasicElement>of(this).append(ModelUtil.descendants(this))) {
      if (e instanceof BasicIdentifiedElement && ((BasicIdentifiedElement)e).getObjectId() == objectId) return (BasicIdentifiedElement)e;
    }
    return null;
  }

  /** The root of the model that holds this database (a one-database model's root is the database itself). */
  default @Nullable BasicRoot getRoot() {
    BasicModel model = getModel();
    // With no model there is no root.
    return model == null ? null : model.getRoot();
  }

  /** All elements of this database that have the object id {@code objectId}: ids of different catalogs may meet. */
  default @NotNull JBIterable<BasicIdentifiedElement> findIdentifiedElements(long objectId) {
    // Lazy: the walk runs when the result is iterated, and again on each iteration.
    return JBIterable.<BasicElement>of(this).append(ModelUtil.descendants(this))
      .filter(BasicIdentifiedElement.class).filter(e -> e.getObjectId() == objectId);
  }
}
