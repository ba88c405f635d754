// Plain stand-in for the host IDE platform class com.intellij.lang.LanguageParserDefinitions.
package com.intellij.lang;

/** The parser definitions of the languages, as the host registers them. */
public final class LanguageParserDefinitions extends LanguageExtension<ParserDefinition> {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private LanguageParserDefinitions() {
    super("com.intellij.lang.parserDefinition");
  }
}
