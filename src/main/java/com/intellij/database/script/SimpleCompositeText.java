package com.intellij.database.script;

import org.jetbrains.annotations.NotNull;

/** A source text in one piece. */
public final class SimpleCompositeText implements CompositeText {
  private final @NotNull String myContent;
  private final @NotNull Kind myKind;

  public SimpleCompositeText(@NotNull String content, @NotNull Kind kind) {
    myContent = content;
    myKind = kind;
  }

  @Override
  public @NotNull String getContent() {
    return myContent;
  }

  @Override
  public @NotNull Kind getKind() {
    return myKind;
  }
}
