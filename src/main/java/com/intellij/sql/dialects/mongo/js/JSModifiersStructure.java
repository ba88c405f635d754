package com.intellij.sql.dialects.mongo.js;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

import java.util.function.Predicate;

/**
 * Which modifiers may stand before a construct and in what order: one keyword, one of several, or
 * groups one after another (each optional).
 */
public abstract class JSModifiersStructure {
  /**
   * Takes the modifiers of this structure at the builder; a modifier is taken only when
   * afterModifier holds after it (the construct can still start there), when given. Returns
   * whether any was taken.
   */
  abstract boolean parse(PsiBuilder builder, Predicate<PsiBuilder> afterModifier);

  // the token when it is of the type and afterModifier holds after it
  static boolean take(PsiBuilder builder, IElementType type, Predicate<PsiBuilder> afterModifier) {
    if (builder.getTokenType() != type) return false;
    // The marker lets the keyword be given back when the construct cannot start after it. The word
    // is then read as something else, such as a name.
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();
    // Without a predicate, every token of the type is taken.
    if (afterModifier == null || afterModifier.test(builder)) {
      m.drop();
      return true;
    }
    m.rollbackTo();
    return false;
  }

  /** One modifier keyword. */
  public static class JSModifiersStructureLeaf extends JSModifiersStructure {
    private final IElementType myType;

    public JSModifiersStructureLeaf(IElementType type) {
      myType = type;
    }

    @Override
    boolean parse(PsiBuilder builder, Predicate<PsiBuilder> afterModifier) {
      return take(builder, myType, afterModifier);
    }
  }

  /** At most one of the keywords. */
  public static class JSOneOfModifiersStructure extends JSModifiersStructure {
    private final IElementType[] myTypes;

    public JSOneOfModifiersStructure(IElementType[] types) {
      myTypes = types;
    }

    @Override
    boolean parse(PsiBuilder builder, Predicate<PsiBuilder> afterModifier) {
      for (IElementType type : myTypes) {
        // The first keyword taken ends the search, so at most one is read.
        if (take(builder, type, afterModifier)) return true;
      }
      return false;
    }
  }

  /** The parts in this order, each optional. */
  public static class JSOrderedModifiersStructure extends JSModifiersStructure {
    private final JSModifiersStructure[] myParts;

    public JSOrderedModifiersStructure(JSModifiersStructure... parts) {
      myParts = parts;
    }

    @Override
    boolean parse(PsiBuilder builder, Predicate<PsiBuilder> afterModifier) {
      boolean any = false;
      for (JSModifiersStructure part : myParts) {
        // Uses |= and not ||, so every part is tried even after one has matched.
        any |= part.parse(builder, afterModifier);
      }
      return any;
    }
  }
}
