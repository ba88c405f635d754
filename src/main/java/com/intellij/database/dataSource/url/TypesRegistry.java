package com.intellij.database.dataSource.url;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.url.ui.TextParamEditor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.Consumer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The types of URL template parameters: the pattern a parameter's text must match and the editor
 * that the data source dialog shows for it. The plain types are built in; dialects add theirs
 * through {@link #EP_NAME}. A parameter whose type is not known is a plain string.
 */
public final class TypesRegistry {
  /**
   * Descriptors from these factories take precedence over the built-in types, even under a
   * built-in name.
   */
  public static final ExtensionPointName<TypeDescriptorFactory> EP_NAME = ExtensionPointName.create("com.intellij.database.urlParamTypeFactory");

  private static final String STRING = "string";
  /**
   * Java regexes inside string literals: "\\\\" is one backslash in the class. A host stops at
   * ':', '/', ';', '?', '&' or a bracket, so "localhost:5432" yields host "localhost". An empty
   * port fails \d+.
   */
  private static final Map<String, String> BUILT_IN = Map.of(
    "host", "[^\\\\:;/?&\\[\\]]+",
    "port", "\\d+",
    "database", "(?!//)[^;?&]*", // a path that begins with // is a server's address
    "props", ".*",
    STRING, "[^\\\\:;/?&]*");

  private TypesRegistry() {
  }

  /** Gives the type descriptors of one part of the IDE. */
  public interface TypeDescriptorFactory {
    void createTypeDescriptor(@NotNull Consumer<? super TypeDescriptor> consumer);
  }

  public interface TypeDescriptor {
    @NotNull String getName();

    /** The regular expression of the parameter's text. */
    @NotNull String getPattern();

    @NotNull @Nls String getCaption();

    /** The parameter's editor; a null caption takes the type's own. */
    @NotNull ParamEditor createField(@Nullable @NlsContexts.Label String caption, @Nullable String configuration, @NotNull DataInterchange interchange);

    /** Editors of further settings that go with the parameter's editor. */
    @NotNull Collection<ParamEditor> createSatellites(@NotNull DataInterchange interchange);
  }

  /** The editor of one parameter (or satellite setting): a captioned component whose text is the value. */
  public interface ParamEditor extends Disposable {
    @NotNull @NlsContexts.Label String getCaption();

    /** The editor with its buttons. */
    @NotNull JComponent getComponent();

    @NotNull String getText();

    void setText(@NotNull String text);

    /** Runs the listener after each change of the value. */
    void addChangeListener(@NotNull Runnable listener);
  }

  public abstract static class BaseTypeDescriptor implements TypeDescriptor {
    private final String myName;
    private final String myPattern;
    private final @Nls String myCaption;

    public BaseTypeDescriptor(@NotNull String name, @NotNull String pattern, @NotNull @Nls String caption) {
      myName = name;
      myPattern = pattern;
      myCaption = caption;
    }

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public @NotNull String getPattern() {
      return myPattern;
    }

    @Override
    public @NotNull @Nls String getCaption() {
      return myCaption;
    }

    @Override
    public final @NotNull ParamEditor createField(@Nullable String caption, @Nullable String configuration, @NotNull DataInterchange interchange) {
      // Subclasses always get a caption: the type's own when none is given.
      return createFieldImpl(caption == null ? myCaption : caption, configuration, interchange);
    }

    protected abstract @NotNull ParamEditor createFieldImpl(@NotNull @NlsContexts.Label String caption, @Nullable String configuration,
                                                            @NotNull DataInterchange interchange);

    @Override
    public @NotNull Collection<ParamEditor> createSatellites(@NotNull DataInterchange interchange) {
      // No satellites unless a subclass adds them.
      return List.of();
    }

    /** The caption as a field's label shows it, ending in a colon. */
    protected static @NotNull @NlsContexts.Label String formatFieldCaption(@NotNull @NlsContexts.Label String caption) {
      // "Port" becomes "Port:"; "Port:" stays as it is.
      return caption.endsWith(":") ? caption : caption + ":";
    }
  }

  /** The descriptor of the type: a dialect's, else a built-in one, else the plain string type. */
  public static @NotNull TypeDescriptor getTypeDescriptor(@NotNull String type) {
    Map<String, TypeDescriptor> descriptors = new LinkedHashMap<>();
    // The extension list is read again on every call; nothing is cached.
    for (TypeDescriptorFactory factory : EP_NAME.getExtensionList()) {
      // When two factories give the same name, the first descriptor stays.
      factory.createTypeDescriptor(d -> descriptors.putIfAbsent(d.getName(), d));
    }
    TypeDescriptor descriptor = descriptors.get(type);
    if (descriptor != null) return descriptor;
    // An unknown type becomes "string" in full: its pattern, its caption key and its editor.
    String name = BUILT_IN.containsKey(type) ? type : STRING;
    // The caption key is the name after "TypeDescriptor.param.", e.g. TypeDescriptor.param.port.
    return new BaseTypeDescriptor(name, BUILT_IN.get(name), DatabaseBundle.message("TypeDescriptor.param." + name)) {
      @Override
      protected @NotNull ParamEditor createFieldImpl(@NotNull String caption, @Nullable String configuration, @NotNull DataInterchange interchange) {
        // Only props gets the wide field, since it holds a whole property list.
        return new TextParamEditor(interchange, formatFieldCaption(caption), name.equals("props") ? FieldSize.LARGE : FieldSize.MEDIUM);
      }
    };
  }

  /** The pattern of the type's text. */
  public static @NotNull String getPattern(@NotNull String type) {
    return getTypeDescriptor(type).getPattern();
  }
}
