/*
 * Parses a URL template once into a tree of literal text, parameters and optional parts, then
 * compiles that tree into one regular expression with a named group per parameter. setUrl matches
 * a URL against the expression to fill a map of values by parameter name, and getUrl walks the
 * same tree to write those values back out. The parameter list, the group numbers and the tree all
 * follow the template's order.
 */
package com.intellij.database.dataSource.url.template;

import com.intellij.database.dataSource.url.TypesRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A data source URL read through a driver's URL template. In the template {@code {name}} or
 * {@code {name:type}} is a parameter whose text the type's pattern (see {@link TypesRegistry})
 * gives, {@code [ ... ]} is an optional part and everything else is literal; e.g.
 * {@code jdbc:derby://{host}[:{port}]/{database}}.
 */
public final class UrlEditorModel implements MutableParametersHolder {
  private final String myTemplate;
  /**
   * Each node is a literal String, a Parameter or an Optional holding nodes of its own.
   */
  private final List<Object> myNodes;
  private final List<Parameter> myParameters = new ArrayList<>();
  private final Pattern myPattern;
  private final Map<String, String> myValues = new HashMap<>();
  /**
   * Group pN belongs to entry N of myParameters, because appendRegex meets the parameters in the
   * same order that parse added them.
   */
  private int myGroupCount;

  /** A parameter of the template and the type of its text. */
  public record Parameter(@NotNull String name, @NotNull String type) {
  }

  private record Optional(List<Object> nodes) {
  }

  public UrlEditorModel(@NotNull String template) {
    myTemplate = template;
    // A one-element array, so the nested parse calls share and advance one cursor.
    int[] pos = {0};
    myNodes = parse(pos, false);
    StringBuilder regex = new StringBuilder();
    appendRegex(myNodes, regex);
    // DOTALL lets a dot in a type's pattern, as in the props pattern, also match line breaks.
    myPattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
  }

  public @NotNull String getTemplate() {
    return myTemplate;
  }

  /** The template's parameters in order. */
  public @NotNull List<Parameter> getParameters() {
    return List.copyOf(myParameters);
  }

  /** Reads the parameters from the URL; false (and nothing changed) when the URL does not fit the template. */
  public boolean setUrl(@NotNull String url) {
    Matcher matcher = myPattern.matcher(url);
    if (!matcher.matches()) return false;
    myValues.clear();
    for (int i = 0; i < myParameters.size(); i++) {
      String value = matcher.group("p" + i);
      if (value != null) myValues.put(myParameters.get(i).name(), value);
    }
    return true;
  }

  /** The URL that the parameters give; an optional part shows when a parameter inside it has a value. */
  public @NotNull String getUrl() {
    StringBuilder url = new StringBuilder();
    appendUrl(myNodes, url);
    return url.toString();
  }

  @Override
  public @Nullable String getParameter(@NotNull String name) {
    return myValues.get(name);
  }

  @Override
  public void setParameter(@NotNull String name, @Nullable String value) {
    // An empty string stays in the map, but hasValue counts it as no value.
    if (value == null) myValues.remove(name);
    else myValues.put(name, value);
  }

  private List<Object> parse(int[] pos, boolean inOptional) {
    List<Object> nodes = new ArrayList<>();
    StringBuilder text = new StringBuilder();
    while (pos[0] < myTemplate.length()) {
      char c = myTemplate.charAt(pos[0]++);
      // A ] closes the optional part whose parse is running; outside one it is plain text.
      if (c == ']' && inOptional) {
        flush(text, nodes);
        return nodes;
      }
      if (c == '[') {
        flush(text, nodes);
        // The nested parse starts after the [ and leaves the cursor after its matching ].
        nodes.add(new Optional(parse(pos, true)));
      }
      else if (c == '{') {
        flush(text, nodes);
        int end = myTemplate.indexOf('}', pos[0]);
        if (end < 0) throw new IllegalArgumentException("unclosed { in URL template " + myTemplate);
        String body = myTemplate.substring(pos[0], end);
        pos[0] = end + 1;
        int colon = body.indexOf(':');
        String name = colon < 0 ? body : body.substring(0, colon);
        // The type is the text after the first colon; without a colon the name is the type, so
        // {port} means {port:port}.
        Parameter parameter = new Parameter(name, colon < 0 ? name : body.substring(colon + 1));
        myParameters.add(parameter);
        nodes.add(parameter);
      }
      else {
        text.append(c);
      }
    }
    if (inOptional) throw new IllegalArgumentException("unclosed [ in URL template " + myTemplate);
    flush(text, nodes);
    return nodes;
  }

  private static void flush(StringBuilder text, List<Object> nodes) {
    if (text.length() > 0) nodes.add(text.toString());
    text.setLength(0);
  }

  private void appendRegex(List<Object> nodes, StringBuilder regex) {
    for (Object node : nodes) {
      if (node instanceof String) {
        regex.append(Pattern.quote((String)node));
      }
      else if (node instanceof Optional) {
        regex.append("(?:");
        appendRegex(((Optional)node).nodes(), regex);
        regex.append(")?");
      }
      else {
        Parameter parameter = (Parameter)node;
        // The non-capturing group keeps any alternation in the type's pattern inside this
        // parameter's group.
        regex.append("(?<p").append(myGroupCount++).append(">(?:")
          .append(TypesRegistry.getPattern(parameter.type())).append("))");
      }
    }
  }

  private void appendUrl(List<Object> nodes, StringBuilder url) {
    for (Object node : nodes) {
      if (node instanceof String) {
        url.append((String)node);
      }
      else if (node instanceof Optional) {
        // E.g. with port unset or empty, the part [:{port}] writes nothing, not even its colon.
        if (hasValue(((Optional)node).nodes())) appendUrl(((Optional)node).nodes(), url);
      }
      else {
        String value = myValues.get(((Parameter)node).name());
        if (value != null) url.append(value);
      }
    }
  }

  private boolean hasValue(List<Object> nodes) {
    for (Object node : nodes) {
      // Searches nested optional parts too; literal text alone never makes a part show.
      if (node instanceof Optional ? hasValue(((Optional)node).nodes())
                                   : node instanceof Parameter && !myValues.getOrDefault(((Parameter)node).name(), "").isEmpty()) {
        return true;
      }
    }
    return false;
  }
}
