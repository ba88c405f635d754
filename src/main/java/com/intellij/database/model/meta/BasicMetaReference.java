package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A reference property of an element kind: the id, how to resolve it to the element it points to,
 * how to read and write the stored {@link BasicReference}, and - once {@link #bind bound} - the
 * element kind below which targets are searched (the scope) and the kinds of possible targets.
 */
public final class BasicMetaReference<E extends BasicElement, T extends BasicElement> implements BasicMetaField<E> {
  public final BasicMetaReferenceId<?> id;
  public final BasicMetaPropertyId<?>[] dependencies;
  private final int myTargetCount;
  private final Function<? super E, ? extends BasicElement> myResolver;
  private final Function<? super E, ? extends BasicReference> myGetter;
  private final BiConsumer<? super E, ? super BasicReference> mySetter;
  private BasicMetaObject<?> myScope;
  /**
   * Until bind runs, the scope is null and the targets are empty.
   */
  private BasicMetaObject<?>[] myTargets = new BasicMetaObject[0];

  public BasicMetaReference(@NotNull BasicMetaReferenceId<?> id,
                            int targetCount,
                            @NotNull Function<? super E, ? extends BasicElement> resolver,
                            @NotNull Function<? super E, ? extends BasicReference> getter,
                            @NotNull BiConsumer<? super E, ? super BasicReference> setter,
                            @NotNull BasicMetaPropertyId<?>[] dependencies) {
    this.id = id;
    this.dependencies = dependencies;
    myTargetCount = targetCount;
    myResolver = resolver;
    myGetter = getter;
    mySetter = setter;
  }

  /** Sets where targets are looked for; each model binds its references once, in its static init. */
  public void bind(@NotNull BasicMetaObject<?> scope, @NotNull BasicMetaObject<?> @NotNull [] targets) {
    // The number of target kinds must equal the count given at construction; for example, a
    // reference made with 2 rejects a single target.
    if (targets.length != myTargetCount) {
      throw new IllegalArgumentException(id + " takes " + myTargetCount + " target kinds, not " + targets.length);
    }
    myScope = scope;
    // The array is cloned, so later changes to the caller's array leave the binding as it is.
    myTargets = targets.clone();
  }

  public @Nullable BasicMetaObject<?> getScope() {
    return myScope;
  }

  public @NotNull BasicMetaObject<?> @NotNull [] getTargets() {
    return myTargets;
  }

  /** The element that {@code element}'s reference points to, or null. */
  @SuppressWarnings("unchecked")
  public @Nullable T resolve(@NotNull BasicElement element) {
    // The cast checks nothing; the result is whatever the resolver returns for this element.
    return (T)myResolver.apply((E)element);
  }


  /** Reads the stored reference of an element. */
  @SuppressWarnings("unchecked")
  public @NotNull com.intellij.util.Function<E, BasicReference> getGetter() {
    // Wraps the getter in the platform Function type that callers take.
    return e -> myGetter.apply(e);
  }

  @Override
  public @NotNull BasicMetaId getId() {
    return id;
  }
}
