package com.intellij.database.dialects.postgresbase.model.properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A privilege of the PostgreSQL-like servers, with the letter an access list item (aclitem) writes it with. */
public enum PgPrivilege {
  /**
   * Letters are case-sensitive and must stay distinct: 'd' is DELETE, 'D' is TRUNCATE; byLetter
   * returns the first match.
   */
  SELECT('r'), UPDATE('w'), INSERT('a'), DELETE('d'), TRUNCATE('D'), REFERENCES('x'), TRIGGER('t'), EXECUTE('X'), USAGE('U'),
  CREATE('C'), CONNECT('c'), TEMPORARY('T'), MAINTAIN('m'), SET('s'), ALTER_SYSTEM('A');

  private final char myLetter;

  PgPrivilege(char letter) {
    myLetter = letter;
  }

  /** The privilege's name as GRANT writes it ({@code ALTER SYSTEM}). */
  public @NotNull String getSqlName() {
    return name().replace('_', ' ');
  }

  /** The privilege that an access list item writes with {@code letter}, or null. */
  public static @Nullable PgPrivilege byLetter(char letter) {
    // A plain scan of fifteen constants; a letter with no privilege gives null, which the caller
    // must handle.
    for (PgPrivilege p : values()) {
      if (p.myLetter == letter) return p;
    }
    return null;
  }
}
