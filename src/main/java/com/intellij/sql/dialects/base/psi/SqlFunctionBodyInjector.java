/*
 * Injects a language into the text of a host element that holds a function body. Subclasses decide
 * whether a host qualifies, which language and file extension its body uses, and any prefix and
 * suffix to wrap around it. `getLanguagesToInject` then covers the host's whole value range with
 * one injection. Static helpers turn a language spec such as "plpython3u" into a language and
 * extension: they try a fixed table of names first, then fall back to file-type lookup by
 * extension or file name. Along the way they record on the context element whether the body is in
 * the PL sub-dialect.
 */
package com.intellij.sql.dialects.base.psi;

import com.intellij.database.util.Case;
import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.testFramework.LightVirtualFile;

import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;

public abstract class SqlFunctionBodyInjector implements MultiHostInjector {
  /**
   * When set, this map replaces the registry lookup by language ID in `getLangBySpecInner`. A
   * missing key gives null, so the lookup falls through to the file-type search.
   */
  private static Map<String, Language> ourTestInterceptor;

  @TestOnly
  public static void setTestInterceptor(@Nullable Map<String, Language> testInterceptor) {
    ourTestInterceptor = testInterceptor;
  }

  public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context) {
    if (!(context instanceof PsiLanguageInjectionHost)) return;
    if (!canApply(context)) return;
    PsiLanguageInjectionHost host = (PsiLanguageInjectionHost)context;

    // The injection is skipped when no pair is found or the pair has no language. A null extension
    // starts the injection without one.
    Pair<Language, String> pair = calcBodyLanguage(context);
    if (pair == null) return;

    Language language = pair.first;
    String extension = pair.second;
    if (language == null) return;
    if (extension == null) {
      registrar.startInjecting(language);
    }
    else {
      registrar.startInjecting(language, extension);
    }

    Pair<String, String> prefixSuffix = getPrefixSuffix(language);
    String prefix = null;
    String suffix = null;
    if (prefixSuffix != null) {
      prefix = prefixSuffix.first;
      suffix = prefixSuffix.second;
    }
    // A null pair from `getPrefixSuffix` leaves both prefix and suffix null. The injected range is
    // the manipulator's value range, so it excludes any quoting around the body.
    registrar.addPlace(prefix, suffix, host, ElementManipulators.getValueTextRange(host));
    registrar.doneInjecting();
  }

  protected abstract boolean canApply(PsiElement context);

  @Nullable
  protected abstract Pair<Language, String> calcBodyLanguage(@NotNull PsiElement context);

  @Nullable
  protected abstract Pair<String, String> getPrefixSuffix(Language language);

  @Nullable
  protected Pair<Language, String> getLangBySpec(@Nullable String spec, @NotNull PsiElement context) {
    return getLangBySpecInner(spec);
  }

  @Nullable
  @Contract("null, _, _ -> !null")
  public static Pair<Language, String> getBlockByLangSpec(@Nullable String beforeBody, @Nullable PsiElement context, @NotNull Language dialect) {
    // A null spec means the body is in the dialect itself. The context is then marked as PL and
    // the pair has no extension, which matches the contract that null input never yields null.
    beforeBody = beforeBody == null ? null : Case.LOWER.apply(beforeBody);
    if (beforeBody == null) { // assume it's in language
      SqlFileElementType.setPlSubDialect(context, true);
      return Pair.create(dialect, null);
    }
    boolean isPl = beforeBody.startsWith("pl");
    // Strips a leading "plpg" or "pl" and a trailing "u". For "PLPython3u": it is lowercased to
    // "plpython3u", isPl is true, the text is cut from index 2 to length-1 and becomes "python3".
    // For "plpgsql" the result is "sql".
    beforeBody = beforeBody.substring(beforeBody.startsWith("plpg") ? 4 : beforeBody.startsWith("pl") ? 2 : 0, beforeBody.endsWith("u") ? beforeBody.length() - 1 : beforeBody.length());
    // Any spec that still contains "sql" stays in the SQL dialect, with the stripped spec as its
    // extension. Every other spec is marked as not PL and resolved as a foreign language.
    if (beforeBody.contains("sql")) {
      SqlFileElementType.setPlSubDialect(context, isPl);
      return new Pair<>(dialect, beforeBody);
    }
    SqlFileElementType.setPlSubDialect(context, false);
    return getLangBySpecInner(beforeBody);
  }

  @Nullable
  protected static Pair<Language, String> getLangBySpecInner(@Nullable String spec) {
    if (spec == null) return null;
    spec = Case.LOWER.apply(spec);
    String languageId = null;
    String extension = spec;
    // Any spec containing "python", such as "python3", maps to Python with "py". Names not covered
    // by the switch keep a null ID and use the spec itself as the extension.
    if (spec.contains("python")) {
      languageId = "Python";
      extension = "py";
    }
    else {
      switch (spec) {
        case "v8":
          languageId = "JS";
          extension = "js";
          break;
        case "r":
          languageId = "R";
          extension = "r";
          break;
        case "lua":
          languageId = "Lua";
          extension = "lua";
          break;
        case "javascript":
          languageId = "JavaScript";
          extension = "js";
          break;
        case "java":
          languageId = "JAVA";
          extension = "java";
          break;
        case "ruby":
          languageId = "ruby";
          extension = "rb";
          break;
      }
    }
    Language language;
    if (ourTestInterceptor != null) {
      language = ourTestInterceptor.get(languageId);
    } else {
      language = Language.findLanguageByID(languageId);
    }
    // If the ID lookup fails, the spec is tried as a file type. For "tcl" this becomes
    // findLanguage("tcl", "tcl").
    return language == null ? findLanguage(spec, extension) : Pair.create(language, extension);
  }

  @Nullable
  static Pair<Language, String> findLanguage(@NotNull String name, @NotNull String extension) {
    Language language = getLanguage(name);
    if (language == null) {
      language = getLanguage(extension);
    }

    return language == null ? null : Pair.create(language, extension);
  }

  @Nullable
  private static Language getLanguage(@NotNull String name) {
    FileTypeRegistry typeManager = FileTypeRegistry.getInstance();
    // In unit-test mode with a mock file type manager, no file-type lookup is attempted.
    if (ApplicationManager.getApplication().isUnitTestMode() && typeManager.getClass().getSimpleName().equals("MockFileTypeManager")) return null;
    FileType fileType = typeManager.getFileTypeByExtension(name);
    if (fileType instanceof LanguageFileType) return ((LanguageFileType)fileType).getLanguage();
    // If the name is not a known extension, it is tried as a whole file name, which can match file
    // types registered by exact name.
    LightVirtualFile file = new LightVirtualFile(name);
    fileType = typeManager.getFileTypeByFile(file);
    if (fileType instanceof LanguageFileType) return ((LanguageFileType)fileType).getLanguage();

    return null;
  }
}
