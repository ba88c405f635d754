package com.intellij.sql.symbols.virtual;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.sql.psi.SqlElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A symbol of an object that the code implies but doesn't define (a built-in type's constructor): a name and where the code names it. */
public class DasVirtualSymbol implements DasSymbol {
  private final String myName;
  private final SqlElement myContext;

  public DasVirtualSymbol(@NotNull String name, @NotNull SqlElement context) {
    myName = name;
    myContext = context;
  }

  public @NotNull String getName() {
    return myName;
  }

  /** The element that names the object. */
  public @NotNull SqlElement getContext() {
    return myContext;
  }

  /** The kind of object implied; a subclass knows it. */
  public @NotNull ObjectKind getKind() {
    // Unknown unless a subclass overrides this.
    return ObjectKind.UNKNOWN_OBJECT;
  }

  @Override
  public @Nullable DasObject getDasObject() {
    // Never backed by a model object: the implied object exists only as its name and the element
    // that names it.
    return null;
  }
}
