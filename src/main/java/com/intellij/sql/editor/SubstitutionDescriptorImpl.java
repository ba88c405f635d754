package com.intellij.sql.editor;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/**
 * One kind of block that the editor closes: the token and node types up from the caret that open it
 * (path, whose first depth entries lead to the block), the text put before and after the caret, and
 * the tails whose presence means the block is closed already. No editor runs here, so none is kept.
 */
public class SubstitutionDescriptorImpl {
  /**
   * The arguments are accepted but not stored, so nothing here reads the path, depth or tails.
   */
  public SubstitutionDescriptorImpl(IElementType @NotNull [] path, @NotNull String prefix, @NotNull String suffix, int depth,
                                    TailCheck @NotNull ... tails) {
  }

  /** A descriptor whose closing text ends with the statement delimiter in force (MySQL's DELIMITER). */
  public static class DelimiterAware extends SubstitutionDescriptorImpl {
    public DelimiterAware(IElementType @NotNull [] path, @NotNull String prefix, @NotNull String suffix, int depth,
                          TailCheck @NotNull ... tails) {
      // Everything passes to the parent unchanged; only the subclass's type marks the delimiter
      // rule.
      super(path, prefix, suffix, depth, tails);
    }
  }

  /** The tokens that close a block, in order, each mandatory or optional; an optional one may be any of several types. */
  public static final class TailCheck {
    private TailCheck() {
    }

    /** The tail of these tokens, all mandatory until {@link #mask} says otherwise. */
    public static @NotNull TailCheck tail(IElementType @NotNull ... types) {
      // Every call makes a new TailCheck; the types are not stored.
      return new TailCheck();
    }

    /** The same tail with the i-th token mandatory where mandatory[i] is true. */
    public @NotNull TailCheck mask(boolean @NotNull ... mandatory) {
      // Gives back this same object, so tail(...).mask(...) chains.
      return this;
    }

    public static @NotNull Builder builder() {
      // A new builder on each call; man and opt return the builder itself, so calls chain.
      return new Builder();
    }

    public static final class Builder {
      /** A mandatory token. */
      public @NotNull Builder man(@NotNull IElementType type) {
        return this;
      }

      /** An optional token of any of the types. */
      public @NotNull Builder opt(IElementType @NotNull ... types) {
        return this;
      }

      public @NotNull TailCheck build() {
        // Each build makes a new TailCheck, so one builder may build more than once.
        return new TailCheck();
      }
    }
  }
}
