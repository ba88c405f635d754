// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.testFramework;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A file kept in memory only: a name, the language of its text (or null) and the text. */
public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private final Language myLanguage;
  private final CharSequence myContent;
  private @Nullable VirtualFile myOriginalFile;

  public LightVirtualFile(@NotNull String name) {
    this(name, null, "");
  }

  public LightVirtualFile(@NotNull String name, @Nullable Language language, @NotNull CharSequence content) {
    super(null, name, false);
    myName = name;
    myLanguage = language;
    myContent = content;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  public @Nullable Language getLanguage() {
    return myLanguage;
  }

  /** The text, in UTF-8. */
  @Override
  public byte @NotNull [] contentsToByteArray() {
    return myContent.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  /** The file this one is a copy of; null for none. */
  public @Nullable VirtualFile getOriginalFile() {
    return myOriginalFile;
  }

  public void setOriginalFile(@Nullable VirtualFile originalFile) {
    myOriginalFile = originalFile;
  }
}
