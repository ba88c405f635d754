/*
 * Builds a pair of token-type remappers from a single list of pairs. Each add call records the
 * pair in a forward map and, swapped, in a reverse map. build() wraps both maps as
 * ITokenTypeRemapper instances, and callers read them through getDirect and getReverse.
 */
package com.intellij.sql.dialects.base;

import com.intellij.lang.ITokenTypeRemapper;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BidirectionalTokenMapper {
  private final ITokenTypeRemapper myDirect;
  private final ITokenTypeRemapper myReverse;

  private BidirectionalTokenMapper(Map<IElementType, IElementType> direct, Map<IElementType, IElementType> reverse) {
    myDirect = new MapTokenRemapper(direct);
    myReverse = new MapTokenRemapper(reverse);
  }

  public @NotNull ITokenTypeRemapper getDirect() {
    return myDirect;
  }

  public @NotNull ITokenTypeRemapper getReverse() {
    return myReverse;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final ContainerUtil.ImmutableMapBuilder<IElementType, IElementType> myDirect = ContainerUtil.immutableMapBuilder();
    private final ContainerUtil.ImmutableMapBuilder<IElementType, IElementType> myReverse = ContainerUtil.immutableMapBuilder();

    private Builder() {
    }

    public @NotNull Builder add(IElementType from, IElementType to) {
      myDirect.put(from, to);
      // The pair is stored inverted so that the reverse remapper undoes what the direct one does
      // for each added pair.
      myReverse.put(to, from);
      return this;
    }

    public @NotNull BidirectionalTokenMapper build() {
      return new BidirectionalTokenMapper(myDirect.build(), myReverse.build());
    }
  }

  private static final class MapTokenRemapper implements ITokenTypeRemapper {
    private final Map<IElementType, IElementType> myMap;

    private MapTokenRemapper(Map<IElementType, IElementType> map) {
      myMap = map;
    }

    @Override
    public IElementType filter(IElementType source, int start, int end, CharSequence text) {
      // A token type with no entry is returned unchanged, so only the added types are remapped;
      // the offsets and text are not used.
      return myMap.getOrDefault(source, source);
    }
  }

}
