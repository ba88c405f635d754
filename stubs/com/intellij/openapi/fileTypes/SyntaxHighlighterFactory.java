// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes the highlighter of a file; the host keeps one factory per language, as registered. */
public abstract class SyntaxHighlighterFactory {
  private static final Map<Language, SyntaxHighlighterFactory> ourFactories = new ConcurrentHashMap<>();

  public abstract @NotNull SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile);

  /** Registers the language's factory, as the host's registration of a language's highlighter does. */
  public static void register(@NotNull Language language, @NotNull SyntaxHighlighterFactory factory) {
    ourFactories.put(language, factory);
  }

  /** The highlighter that the language's registered factory makes, or null when none is registered. */
  public static @Nullable SyntaxHighlighter getSyntaxHighlighter(@NotNull Language language, @Nullable Project project,
                                                                 @Nullable VirtualFile virtualFile) {
    SyntaxHighlighterFactory factory = ourFactories.get(language);
    return factory == null ? null : factory.getSyntaxHighlighter(project, virtualFile);
  }
}
