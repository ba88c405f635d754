/*
 * Pairs each source grants holder with the target-model holder it maps to, so source and target
 * grants can be compared side by side.
 */
package com.intellij.database.dialects.base.generator;

import com.intellij.database.model.ElementDelta;
import com.intellij.database.model.basic.BasicGrantsHolder;
import com.intellij.database.model.properties.Grants;
import com.intellij.openapi.util.Couple;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

import java.util.function.Function;

/** A source holder with its counterpart in the target model, where it has one. */
public final class GrantsHelperMatchHoldersClosure<G extends Grants.Grant> implements Function<BasicGrantsHolder<G>, Couple<BasicGrantsHolder<G>>> {
  private final ScriptingContext myContext;
  private final JBIterable<BasicGrantsHolder<G>> myTargetHolders;

  public GrantsHelperMatchHoldersClosure(@NotNull ScriptingContext context, @NotNull JBIterable<BasicGrantsHolder<G>> targetHolders) {
    myContext = context;
    myTargetHolders = targetHolders;
  }

  @Override
  public Couple<BasicGrantsHolder<G>> apply(BasicGrantsHolder<G> holder) {
    ElementDelta<?> delta = myContext.getBySource().get(holder);
    // A holder the context doesn't map has no target, and its pair's second part ends up null.
    Object target = delta == null ? null : delta.getTargetElement();
    // The target holder is picked by identity among the given ones; a mapped element outside that
    // list also gives null.
    return Couple.of(holder, myTargetHolders.find(h -> h == target));
  }
}
