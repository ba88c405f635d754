/*
 * Finds where a DB2 "unexpected token" error points inside the query text, by locating the token
 * that was reported directly after its anchor text. It returns -1 when the message has another
 * form or the pair is not found.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class Db2ErrorHandler extends BaseDatabaseErrorHandler {
  @Override
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    Matcher unexpectedMessage =
      Pattern.compile("An unexpected token \"([^\"]*)\" was found following \"([^\"]*)\"").matcher(errorInfo.getMessage());  // NON-NLS
    if (!unexpectedMessage.find()) return -1;

    String token = StringUtil.notNullize(unexpectedMessage.group(1));
    String anchor = StringUtil.notNullize(unexpectedMessage.group(2));

    // The anchor BEGIN-OF-STATEMENT becomes ^, so a message with token "SELCT" builds ^(\QSELCT\E)
    // and returns 0 for a query that starts with SELCT.
    String quotedAnchor = anchor.equals("BEGIN-OF-STATEMENT") ? "^" : Pattern.quote(anchor);
    // The token END-OF-STATEMENT becomes $, so the empty group matches at the end of the text and
    // its start equals the query length.
    String quotedToken = token.equals("END-OF-STATEMENT") ? "$" : Pattern.quote(token);

    // The token must directly follow the anchor, and only the first such occurrence in the query
    // is used.
    Matcher matcher = Pattern.compile(quotedAnchor + "(" + quotedToken + ")").matcher(queryText);
    if (matcher.find()) return matcher.start(1);

    return -1;
  }
}
