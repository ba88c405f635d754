package com.intellij.sql.editor;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of block that the editor closes: the token and node types up from the caret that open it
 * (path, whose first depth entries lead to the block), the text put before and after the caret, and
 * the tails whose presence means the block is closed already.
 */
public class SubstitutionDescriptorImpl {
  public final IElementType @NotNull [] path;
  public final @NotNull String prefix;
  public final @NotNull String suffix;
  public final int depth;
  public final TailCheck @NotNull [] tails;

  public SubstitutionDescriptorImpl(IElementType @NotNull [] path, @NotNull String prefix, @NotNull String suffix, int depth,
                                    TailCheck @NotNull ... tails) {
    this.path = path;
    this.prefix = prefix;
    this.suffix = suffix;
    this.depth = depth;
    this.tails = tails;
  }

  /** A descriptor whose closing text ends with the statement delimiter in force (MySQL's DELIMITER). */
  public static class DelimiterAware extends SubstitutionDescriptorImpl {
    public DelimiterAware(IElementType @NotNull [] path, @NotNull String prefix, @NotNull String suffix, int depth,
                          TailCheck @NotNull ... tails) {
      super(path, prefix, suffix, depth, tails);
    }
  }

  /** The tokens that close a block, in order, each mandatory or optional; an optional one may be any of several types. */
  public static final class TailCheck {
    public final IElementType @NotNull [] @NotNull [] types;
    public final boolean @NotNull [] mandatory;

    private TailCheck(IElementType @NotNull [] @NotNull [] types, boolean @NotNull [] mandatory) {
      this.types = types;
      this.mandatory = mandatory;
    }

    /** The tail of these tokens, all mandatory until {@link #mask} says otherwise. */
    public static @NotNull TailCheck tail(IElementType @NotNull ... types) {
      IElementType[][] each = new IElementType[types.length][];
      boolean[] mandatory = new boolean[types.length];
      for (int i = 0; i < types.length; i++) {
        each[i] = new IElementType[]{types[i]};
        mandatory[i] = true;
      }
      return new TailCheck(each, mandatory);
    }

    /** The same tail with the i-th token mandatory where mandatory[i] is true. */
    public @NotNull TailCheck mask(boolean @NotNull ... mandatory) {
      return new TailCheck(types, mandatory.clone());
    }

    public static @NotNull Builder builder() {
      return new Builder();
    }

    public static final class Builder {
      private final List<IElementType[]> myTypes = new ArrayList<>();
      private final List<Boolean> myMandatory = new ArrayList<>();

      /** A mandatory token. */
      public @NotNull Builder man(@NotNull IElementType type) {
        myTypes.add(new IElementType[]{type});
        myMandatory.add(true);
        return this;
      }

      /** An optional token of any of the types. */
      public @NotNull Builder opt(IElementType @NotNull ... types) {
        myTypes.add(types);
        myMandatory.add(false);
        return this;
      }

      public @NotNull TailCheck build() {
        boolean[] mandatory = new boolean[myMandatory.size()];
        for (int i = 0; i < mandatory.length; i++) mandatory[i] = myMandatory.get(i);
        return new TailCheck(myTypes.toArray(new IElementType[0][]), mandatory);
      }
    }
  }
}
