// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util.text;

import org.jetbrains.annotations.NotNull;

/** Builds an HTML text: plain text escaped, line breaks as <br>. */
public final class HtmlBuilder {
  private final StringBuilder myHtml = new StringBuilder();

  public @NotNull HtmlBuilder append(@NotNull String text) {
    myHtml.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    return this;
  }

  public @NotNull HtmlBuilder br() {
    myHtml.append("<br>");
    return this;
  }

  /** The text inside <html><body>. */
  public @NotNull HtmlBuilder wrapWithHtmlBody() {
    HtmlBuilder result = new HtmlBuilder();
    result.myHtml.append("<html><body>").append(myHtml).append("</body></html>");
    return result;
  }

  @Override
  public String toString() {
    return myHtml.toString();
  }
}
