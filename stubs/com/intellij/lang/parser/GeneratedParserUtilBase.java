// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime of generated recursive-descent parsers. A rule opens a section (a frame and usually a
 * marker), runs its parts and closes the section: kept as a node, dropped, or rolled back.
 * <ul>
 * <li>Pins: a section closed with pinned = true is kept even when a later part failed; the failure
 * is reported as an error at the current token and parsing goes on.</li>
 * <li>Errors: failed token and rule checks record what was expected at the farthest token reached;
 * report_error_ turns them into "A, B or C expected, got 'x'". One error per token.</li>
 * <li>Recovery: the eatMore predicate of a kept section makes it skip tokens (as one error node)
 * while the predicate holds.</li>
 * <li>Predicates (_AND_, _NOT_) only look ahead: they never report and always roll back.</li>
 * </ul>
 */
public class GeneratedParserUtilBase {
  public static final int _NONE_ = 0;
  public static final int _COLLAPSE_ = 1;
  public static final int _LEFT_ = 2;
  public static final int _LEFT_INNER_ = 4;
  public static final int _AND_ = 8;
  public static final int _NOT_ = 16;
  public static final int _UPPER_ = 32;

  public static final int MAX_RECURSION_LEVEL = 1000;

  public interface Parser {
    boolean parse(PsiBuilder builder, int level);
  }

  /** Runs when a section closes, on its marker (null when there is no node); returns the marker left. */
  public interface Hook<T> {
    PsiBuilder.Marker run(PsiBuilder builder, PsiBuilder.Marker marker, T param);
  }

  public static final Parser TOKEN_ADVANCER = (b, l) -> {
    if (b.eof()) return false;
    b.advanceLexer();
    return true;
  };

  public static final Parser TRUE_CONDITION = (b, l) -> true;

  /** One open section. errorReportedAt is the raw token index of the last error reported in it. */
  public static class Frame {
    public Frame parentFrame;
    public int position;
    public int level;
    public int modifiers;
    public IElementType elementType;
    public String name;
    public int errorReportedAt = -1;
    int variantCount;
    PsiBuilder.Marker leftMarker;

    @Override
    public String toString() {
      return name != null ? name : String.valueOf(elementType);
    }
  }

  /** The parse state that a builder carries. */
  public static class ErrorState {
    private static final Key<ErrorState> KEY = Key.create("ErrorState");

    public Frame currentFrame;
    public int predicateCount;
    int variantsPosition = -1;
    final List<String> variants = new ArrayList<>();
    Hook<Object> hook;
    Object hookParam;

    public void clearVariants() {
      variants.clear();
    }

    public static ErrorState get(PsiBuilder builder) {
      ErrorState state = builder.getUserData(KEY);
      if (state == null) builder.putUserData(KEY, state = new ErrorState());
      return state;
    }
  }

  public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
    if (level > MAX_RECURSION_LEVEL) {
      builder.mark().error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
      return false;
    }
    return true;
  }

  public static int current_position_(PsiBuilder builder) {
    return builder.rawTokenIndex();
  }

  /** False when a loop turn consumed nothing since pos, which stops the loop. */
  public static boolean empty_element_parsed_guard_(PsiBuilder builder, String funcName, int pos) {
    // Unlike the Grammar-Kit runtime, which reports an "Empty element parsed" error here, this
    // stub adds no error and ignores funcName.
    return pos != current_position_(builder);
  }

  public static boolean isWhitespaceOrComment(PsiBuilder builder, IElementType type) {
    return ((PsiBuilderImpl)builder).isWhitespaceOrComment(type);
  }

  // ---- variants and errors

  public static void addVariant(PsiBuilder builder, String text) {
    addVariant(ErrorState.get(builder), builder, text);
  }

  private static void addVariant(ErrorState state, PsiBuilder builder, Object variant) {
    if (state.predicateCount > 0) return;
    int pos = builder.rawTokenIndex();
    if (pos < state.variantsPosition) return;
    if (pos > state.variantsPosition) {
      state.variants.clear();
      state.variantsPosition = pos;
    }
    String text = variant instanceof IElementType ? presentable((IElementType)variant) : String.valueOf(variant);
    if (!state.variants.contains(text)) state.variants.add(text);
  }

  private static String presentable(IElementType type) {
    String s = type.toString();
    return !s.isEmpty() && Character.isLetter(s.charAt(0)) ? s : "'" + s + "'";
  }

  public static boolean report_error_(PsiBuilder builder, boolean result) {
    if (!result) reportError(builder, ErrorState.get(builder));
    return result;
  }

  private static boolean errorReportedHere(ErrorState state, int pos) {
    for (Frame f = state.currentFrame; f != null; f = f.parentFrame) {
      if (f.errorReportedAt >= pos) return true;
    }
    return false;
  }

  private static String errorMessage(PsiBuilder builder, ErrorState state) {
    String got = builder.eof() ? "unexpected end of file" : "got '" + builder.getTokenText() + "'";
    if (state.variantsPosition != builder.rawTokenIndex() || state.variants.isEmpty()) {
      return builder.eof() ? "unexpected end of file" : "'" + builder.getTokenText() + "' unexpected";
    }
    List<String> v = state.variants;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < v.size(); i++) {
      if (i > 0) sb.append(i == v.size() - 1 ? " or " : ", ");
      sb.append(v.get(i));
    }
    return sb + " expected, " + got;
  }

  private static void reportError(PsiBuilder builder, ErrorState state) {
    int pos = builder.rawTokenIndex();
    if (state.predicateCount > 0 || errorReportedHere(state, pos)) return;
    builder.error(errorMessage(builder, state));
    if (state.currentFrame != null) state.currentFrame.errorReportedAt = pos;
  }

  // ---- tokens

  public static boolean nextTokenIsFast(PsiBuilder builder, IElementType... tokens) {
    IElementType type = builder.getTokenType();
    for (IElementType token : tokens) {
      if (token == type) return true;
    }
    return false;
  }

  public static boolean nextTokenIsFast(PsiBuilder builder, IElementType token) {
    return builder.getTokenType() == token;
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
    if (nextTokenIsFast(builder, token)) return true;
    addVariant(ErrorState.get(builder), builder, token);
    return false;
  }

  /** True at one of the tokens; else frameName (when given) or each token is expected here. */
  public static boolean nextTokenIs(PsiBuilder builder, String frameName, IElementType... tokens) {
    if (nextTokenIsFast(builder, tokens)) return true;
    ErrorState state = ErrorState.get(builder);
    if (frameName != null && !frameName.isEmpty()) {
      addVariant(state, builder, frameName);
    }
    else {
      for (IElementType token : tokens) addVariant(state, builder, token);
    }
    return false;
  }

  public static boolean nextTokenIsSmart(PsiBuilder builder, IElementType token) {
    return nextTokenIsFast(builder, token);
  }

  public static boolean nextTokenIsSmart(PsiBuilder builder, IElementType... tokens) {
    return nextTokenIsFast(builder, tokens);
  }

  public static boolean consumeTokenFast(PsiBuilder builder, IElementType token) {
    if (builder.getTokenType() != token) return false;
    builder.advanceLexer();
    return true;
  }

  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    if (consumeTokenFast(builder, token)) return true;
    addVariant(ErrorState.get(builder), builder, token);
    return false;
  }

  public static boolean consumeTokenSmart(PsiBuilder builder, IElementType token) {
    return consumeToken(builder, token);
  }

  public static boolean consumeTokenSmart(PsiBuilder builder, String text) {
    return consumeToken(builder, text);
  }

  /** Consumes a token whose text is the given text, case aside. */
  public static boolean consumeToken(PsiBuilder builder, String text) {
    String tokenText = builder.getTokenText();
    if (tokenText != null && tokenText.equalsIgnoreCase(text)) {
      builder.advanceLexer();
      return true;
    }
    addVariant(ErrorState.get(builder), builder, text);
    return false;
  }

  /**
   * Consumes the tokens in order. Once the pin-th token (1-based; 0 or less: none) is in, a later
   * missing token is reported and the result is still true.
   */
  public static boolean consumeTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    ErrorState state = ErrorState.get(builder);
    boolean pinned = false;
    for (int i = 0; i < tokens.length; i++) {
      if (!consumeToken(builder, tokens[i])) {
        if (pinned) reportError(builder, state);
        return pinned;
      }
      if (pin > 0 && i + 1 >= pin) pinned = true;
    }
    return true;
  }

  public static boolean consumeTokensSmart(PsiBuilder builder, int pin, IElementType... tokens) {
    return consumeTokens(builder, pin, tokens);
  }

  /** consumeTokens that takes back what it consumed when it fails unpinned. */
  public static boolean parseTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    PsiBuilder.Marker marker = builder.mark();
    boolean result = consumeTokens(builder, pin, tokens);
    if (result) marker.drop(); else marker.rollbackTo();
    return result;
  }

  public static boolean parseTokensSmart(PsiBuilder builder, int pin, IElementType... tokens) {
    return parseTokens(builder, pin, tokens);
  }

  /**
   * True when the node done just before the current token has the type: the left node of the
   * innermost left section entered at the current token.
   */
  public static boolean leftMarkerIs(PsiBuilder builder, IElementType type) {
    for (Frame f = ErrorState.get(builder).currentFrame; f != null && f.position == builder.rawTokenIndex(); f = f.parentFrame) {
      if (f.leftMarker != null) return ((PsiBuilderImpl.StartMarker)f.leftMarker).getTokenType() == type;
    }
    return false;
  }

  // ---- sections

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder) {
    return builder.mark();
  }

  public static void exit_section_(PsiBuilder builder, PsiBuilder.Marker marker, IElementType elementType, boolean result) {
    ErrorState state = ErrorState.get(builder);
    if (!result) {
      state.hook = null;
      marker.rollbackTo();
      return;
    }
    if (elementType != null) marker.done(elementType); else marker.drop();
    runHook(builder, state, elementType != null ? marker : null);
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers) {
    return enter_section_(builder, level, modifiers, null, null);
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, String frameName) {
    return enter_section_(builder, level, modifiers, null, frameName);
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, IElementType elementType, String frameName) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = new Frame();
    frame.parentFrame = state.currentFrame;
    frame.position = builder.rawTokenIndex();
    frame.level = level;
    frame.modifiers = modifiers;
    frame.elementType = elementType;
    frame.name = frameName;
    frame.variantCount = state.variantsPosition == frame.position ? state.variants.size() : 0;
    if ((modifiers & (_LEFT_ | _LEFT_INNER_)) != 0) frame.leftMarker = leftMarker(builder);
    if ((modifiers & (_AND_ | _NOT_)) != 0) state.predicateCount++;
    state.currentFrame = frame;
    return builder.mark();
  }

  /** The node done just before the current token, if any. */
  private static PsiBuilder.Marker leftMarker(PsiBuilder builder) {
    PsiBuilder.Marker latest = builder.getLatestDoneMarker();
    if (!(latest instanceof PsiBuilderImpl.StartMarker)) return null;
    int end = ((PsiBuilderImpl.StartMarker)latest).getEndIndex();
    for (int i = end - builder.rawTokenIndex(); i < 0; i++) {
      if (!isWhitespaceOrComment(builder, builder.rawLookup(i))) return null;
    }
    return latest;
  }

  public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, boolean result, boolean pinned, Parser eatMore) {
    exit_section_(builder, level, marker, null, result, pinned, eatMore);
  }

  public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, IElementType elementType,
                                   boolean result, boolean pinned, Parser eatMore) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = state.currentFrame;
    state.currentFrame = frame == null ? null : frame.parentFrame;
    IElementType type = elementType != null ? elementType : frame == null ? null : frame.elementType;
    int modifiers = frame == null ? 0 : frame.modifiers;
    if ((modifiers & (_AND_ | _NOT_)) != 0) {
      state.predicateCount--;
      state.hook = null;
      if (marker != null) marker.rollbackTo();
      return;
    }
    if (!result && !pinned) {
      state.hook = null;
      if (marker != null) marker.rollbackTo();
      if (frame != null && frame.name != null && state.variantsPosition == frame.position && state.predicateCount == 0) {
        state.variants.subList(Math.min(frame.variantCount, state.variants.size()), state.variants.size()).clear();
        addVariant(state, builder, frame.name);
      }
      return;
    }
    if (!result) reportError(builder, state, frame);
    if (eatMore != null && state.predicateCount == 0) recover(builder, state, frame, level, eatMore);
    PsiBuilder.Marker kept = close(builder, frame, marker, type, modifiers);
    runHook(builder, state, kept);
    if (frame != null && frame.parentFrame != null) {
      frame.parentFrame.errorReportedAt = Math.max(frame.parentFrame.errorReportedAt, frame.errorReportedAt);
    }
  }

  private static void reportError(PsiBuilder builder, ErrorState state, Frame frame) {
    Frame current = state.currentFrame;
    state.currentFrame = frame;
    reportError(builder, state);
    state.currentFrame = current;
  }

  /** Skips tokens while eatMore holds, as one error node. */
  private static void recover(PsiBuilder builder, ErrorState state, Frame frame, int level, Parser eatMore) {
    int start = builder.rawTokenIndex();
    if (builder.eof() || !holds(builder, state, level, eatMore)) return;
    Frame current = state.currentFrame;
    state.currentFrame = frame;
    boolean reported = errorReportedHere(state, start);
    state.currentFrame = current;
    String message = reported ? "'" + builder.getTokenText() + "' unexpected" : errorMessage(builder, state);
    PsiBuilder.Marker error = builder.mark();
    while (!builder.eof() && holds(builder, state, level, eatMore)) builder.advanceLexer();
    error.error(message);
    if (frame != null) frame.errorReportedAt = Math.max(frame.errorReportedAt, start);
  }

  private static boolean holds(PsiBuilder builder, ErrorState state, int level, Parser predicate) {
    PsiBuilder.Marker marker = builder.mark();
    state.predicateCount++;
    boolean result = predicate.parse(builder, level);
    state.predicateCount--;
    marker.rollbackTo();
    return result;
  }

  /** Turns the kept section's marker into its node; returns the node's marker or null. */
  private static PsiBuilder.Marker close(PsiBuilder builder, Frame frame, PsiBuilder.Marker marker, IElementType type, int modifiers) {
    if (marker == null) return null;
    PsiBuilder.Marker left = frame == null ? null : frame.leftMarker;
    if ((modifiers & _LEFT_INNER_) != 0 && type == null) {
      marker.drop();
      if (left == null) return null;
      PsiBuilder.Marker outer = left.precede();
      outer.done(left.getTokenType());
      left.drop();
      return outer;
    }
    if (type == null) {
      marker.drop();
      return null;
    }
    if ((modifiers & (_LEFT_ | _LEFT_INNER_)) != 0 && left != null) {
      marker.drop();
      PsiBuilder.Marker outer = left.precede();
      outer.done(type);
      return outer;
    }
    if ((modifiers & _COLLAPSE_) != 0 && spansSingleChild(builder, marker)) {
      marker.drop();
      return null;
    }
    marker.done(type);
    return marker;
  }

  private static boolean spansSingleChild(PsiBuilder builder, PsiBuilder.Marker marker) {
    PsiBuilder.Marker latest = builder.getLatestDoneMarker();
    return latest instanceof PsiBuilderImpl.StartMarker && latest != marker &&
           ((PsiBuilderImpl.StartMarker)latest).getLexemeIndex() == ((PsiBuilderImpl.StartMarker)marker).getLexemeIndex();
  }

  // ---- hooks

  /** Registers a hook for the section that closes next. */
  @SuppressWarnings("unchecked")
  public static <T> boolean register_hook_(PsiBuilder builder, Hook<T> hook, T param) {
    ErrorState state = ErrorState.get(builder);
    state.hook = (Hook<Object>)hook;
    state.hookParam = param;
    return true;
  }

  private static void runHook(PsiBuilder builder, ErrorState state, PsiBuilder.Marker marker) {
    Hook<Object> hook = state.hook;
    if (hook == null) return;
    state.hook = null;
    hook.run(builder, marker, state.hookParam);
  }

  // ---- trees

  /**
   * Parses items while the condition holds, each by the given parser, into one node of the given
   * type (no node when nothing was parsed). With checkBraces, parentheses are kept balanced.
   */
  public static boolean parseAsTree(PsiBuilder builder, int level, IElementType chunkType, boolean checkBraces,
                                    Parser parser, Parser eatMoreCondition) {
    PsiBuilder.Marker marker = builder.mark();
    int depth = 0;
    int start = builder.rawTokenIndex();
    while (!builder.eof()) {
      String text = builder.getTokenText();
      if (depth == 0 && !eatMoreCondition.parse(builder, level)) break;
      if (checkBraces && "(".equals(text)) depth++;
      if (checkBraces && ")".equals(text)) {
        if (depth == 0) break;
        depth--;
      }
      int pos = builder.rawTokenIndex();
      if (!parser.parse(builder, level) || pos == builder.rawTokenIndex()) break;
    }
    if (builder.rawTokenIndex() == start) {
      marker.drop();
      return false;
    }
    marker.done(chunkType);
    return true;
  }
}
