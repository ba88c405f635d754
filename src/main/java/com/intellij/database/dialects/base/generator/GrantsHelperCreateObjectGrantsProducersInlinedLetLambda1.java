/*
 * Builds at most one grants producer per list of grants on the element, deduplicating through the
 * granted set it shares with its caller. The grantee comes from the list's first grant and the
 * holder.
 */
package com.intellij.database.dialects.base.generator;

import com.intellij.database.dialects.base.generator.producers.GrantsProducer;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicGrantee;
import com.intellij.database.model.basic.BasicGrantsHolder;
import com.intellij.database.model.properties.Grants;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

/** The producer of one grantee's grants on the element, unless that grantee's grants were written already. */
public final class GrantsHelperCreateObjectGrantsProducersInlinedLetLambda1<G extends Grants.Grant, U extends BasicGrantee>
  implements Function<List<G>, GrantsProducer<G, U>> {
  private final BasicGrantsHolder<G> myHolder;
  private final GrantsHelper<G, U> myHelper;
  private final BasicElement myElement;
  private final Set<G> myGranted;
  private final ScriptingContext myContext;

  public GrantsHelperCreateObjectGrantsProducersInlinedLetLambda1(BasicGrantsHolder<G> holder, GrantsHelper<G, U> helper, BasicElement element,
                                                                 Set<G> granted, ScriptingContext context) {
    myHolder = holder;
    myHelper = helper;
    myElement = element;
    myGranted = granted;
    myContext = context;
  }

  @Override
  public GrantsProducer<G, U> apply(List<G> grants) {
    // An empty list yields no producer and leaves the granted set untouched.
    if (grants.isEmpty()) return null;
    G anyGrant = grants.get(0);
    // Set.add returns false for a grant already present, so a list reached a second time yields
    // null.
    if (!myGranted.add(anyGrant)) return null;
    return myHelper.createProducer(myContext, myElement, myHelper.getCtl().findGrantee(anyGrant, myHolder), grants);
  }
}
