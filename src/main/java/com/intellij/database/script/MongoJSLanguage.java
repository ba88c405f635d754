package com.intellij.database.script;

import com.intellij.lang.Language;

/** The JavaScript of the MongoDB shell: the language of its scripts' tokens and nodes. */
public final class MongoJSLanguage extends Language {
  /**
   * The one instance; the ID "MongoJS" must be unique among registered languages.
   */
  public static final MongoJSLanguage INSTANCE = new MongoJSLanguage();

  private MongoJSLanguage() {
    super("MongoJS");
  }
}
