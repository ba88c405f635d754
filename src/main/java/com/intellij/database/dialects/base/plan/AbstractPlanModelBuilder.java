package com.intellij.database.dialects.base.plan;

import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;

import org.codehaus.jettison.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Builds a {@link PlanModel} from raw plan data. A subclass walks its data in {@link #parseData()}:
 * {@link #openNode} starts a node, the nodes closed (or added lazily) until the matching
 * {@link #closeNode} become its children, and the outermost node closed is the plan's root.
 * {@link #createNode} fills a node's costs, rows, relation and index from the subclass's
 * {@code parse…} methods, leaving out the features the DBMS does not give.
 *
 * @param <Data> the raw plan data
 * @param <Node> the subclass's intermediate node, handed to {@code openNode} and {@code createNode}
 */
public abstract class AbstractPlanModelBuilder<Data extends RawPlanData, Node> {
  /**
   * Always an EnumSet of its own, filled once at construction.
   */
  private final Set<PlanModel.Feature> myUnsupportedFeatures;
  protected Data myData;

  /**
   * Nodes opened and not yet closed, innermost on top; each frame gathers the children of its
   * node.
   */
  private final Deque<Frame> myStack = new ArrayDeque<>();
  /**
   * Suppliers still to build, in the order they were added; they run when the root closes.
   */
  private final Deque<Lazy> myLazy = new ArrayDeque<>();
  /**
   * Like myLazy, but these are built only once myLazy is empty.
   */
  private final Deque<Lazy> myDeferred = new ArrayDeque<>();
  /**
   * Children held back per closed node until the lazy ones are built. Keyed by identity, so two
   * equal nodes keep their own children.
   */
  private final Map<PlanModel.GenericNode, List<Object>> myPending = new IdentityHashMap<>();
  private PlanModel.GenericNode myRoot;

  /**
   * @param unsupportedFeatures what the DBMS's plan does not give; these values stay null in the nodes
   */
  protected AbstractPlanModelBuilder(@NotNull Set<PlanModel.Feature> unsupportedFeatures) {
    // EnumSet.copyOf of a plain collection throws on an empty one, so an empty set takes noneOf
    // instead.
    myUnsupportedFeatures = unsupportedFeatures.isEmpty() ? EnumSet.noneOf(PlanModel.Feature.class) : EnumSet.copyOf(unsupportedFeatures);
  }

  public abstract @NotNull Data createData();

  /** Builds the plan model from loaded data; a builder builds one plan at a time. */
  public @NotNull PlanModel build(@NotNull Data data) {
    myData = data;
    // Drops whatever an earlier build that threw may have left, so the builder can build again.
    myStack.clear();
    myLazy.clear();
    myDeferred.clear();
    myPending.clear();
    myRoot = null;
    parseData();
    // More opens than closes fails here instead of returning part of a tree.
    if (!myStack.isEmpty()) throw new IllegalStateException("Unclosed plan nodes: " + myStack.size());
    if (myRoot == null) throw new PlanRetrievalException("Plan has no root");
    return new PlanModel(myRoot, myUnsupportedFeatures);
  }

  protected abstract void parseData();

  protected abstract @NotNull String parseRawDescription(@NotNull Node node);

  protected abstract @Nullable String parseAccessRelation(@NotNull Node node);

  protected abstract @Nullable BigDecimal parsePlanNumRows(@NotNull Node node);

  protected abstract @Nullable String parseAccessIndex(@NotNull Node node);

  protected abstract void parsePlan(@NotNull Node node);

  protected abstract void parseSubPlans(@NotNull Node node);

  protected abstract void parseStatement(@NotNull Node node);

  protected abstract @Nullable Double parseTotalCost(@NotNull Node node);

  protected abstract @Nullable Double parseStartupCost(@NotNull Node node);

  protected abstract boolean parseSubqueryCorrelated(@NotNull Node node);

  protected abstract boolean parseSubqueryScalar(@NotNull Node node);

  /**
   * Starts a node whose children are the nodes closed until the matching {@link #closeNode}.
   * Returns false, starting nothing, when {@code node} is already open further up: the plan
   * refers to itself, and following it again would never end.
   */
  protected boolean openNode(@Nullable Node node) {
    if (node != null) {
      // Compared by identity, so an equal but distinct node still opens. A null node is never
      // checked and can repeat.
      for (Frame frame : myStack) {
        if (frame.node == node) return false;
      }
    }
    myStack.push(new Frame(node));
    return true;
  }

  /**
   * Ends the node started by the last open {@link #openNode}: {@code node} gets the children
   * gathered since, and becomes a child of the node open around it, or the root when none is.
   * Closing the root builds the lazy nodes added so far.
   */
  protected void closeNode(@NotNull PlanModel.GenericNode node) {
    if (myStack.isEmpty()) throw new IllegalStateException("No open plan node");
    // The children go to myPending, not straight into the node, so a lazy placeholder can be
    // swapped for its result first.
    attach(myStack.pop(), node);
    if (!myStack.isEmpty()) {
      myStack.peek().children.add(node);
      return;
    }
    // This runs before myRoot is set. Suppliers run with a frame of their own on the stack, so
    // nodes they close never become the root.
    buildLazyNodes();
    myRoot = node;
  }

  /**
   * Adds a child to the open node that {@code supplier} builds only when the root is closed; nodes
   * the supplier closes or adds become the built node's children. Deferred ones are built after
   * all others, so that what they look up is settled first.
   */
  protected void addLazyNode(@NotNull Supplier<? extends PlanModel.GenericNode> supplier, boolean deferred) {
    if (myStack.isEmpty()) throw new IllegalStateException("No open plan node");
    Lazy lazy = new Lazy(supplier);
    // The Lazy stands in the parent's children and is replaced by its result when the root is
    // closed.
    myStack.peek().children.add(lazy);
    (deferred ? myDeferred : myLazy).add(lazy);
  }

  /** Forgets the root built so far, so that a tree built only for its side effects is dropped. */
  protected void resetRoot() {
    myRoot = null;
  }

  /**
   * Creates a node of the class that suits its type (an access, index scan or subquery node) and,
   * for a {@code node} of the plan, fills it from the {@code parse…} methods.
   */
  @SuppressWarnings("unchecked")
  protected <T extends PlanModel.GenericNode> @NotNull T createNode(@Nullable Node node, @NotNull PlanModel.NodeType type, @Nullable String title) {
    PlanModel.GenericNode res = switch (type) {
      case INDEX_SCAN, UNIQUE_INDEX_SCAN, FULL_INDEX_SCAN, BITMAP_INDEX_SCAN -> new PlanModel.IndexScanNode(type, title);
      case ACCESS, SEQ_SCAN, ROWID_ACCESS -> new PlanModel.GenericAccessNode(type, title);
      case SUBQUERY -> new PlanModel.SubQueryNode(type, title);
      default -> new PlanModel.GenericNode(type, title);
    };
    // With a null node, only the type and title are set, and no parse method is called.
    if (node != null) {
      // An unsupported feature is never parsed and stays null, so its parse method needn't cope
      // with it.
      if (!myUnsupportedFeatures.contains(PlanModel.Feature.TOTAL_COST)) res.setTotalCost(parseTotalCost(node));
      if (!myUnsupportedFeatures.contains(PlanModel.Feature.STARTUP_COST)) res.setStartupCost(parseStartupCost(node));
      if (!myUnsupportedFeatures.contains(PlanModel.Feature.NUM_ROWS)) res.setPlanNumRows(parsePlanNumRows(node));
      res.setRawDescription(parseRawDescription(node));
      if (res instanceof PlanModel.GenericAccessNode access) access.setRelation(parseAccessRelation(node));
      if (res instanceof PlanModel.IndexScanNode index) index.setIndex(parseAccessIndex(node));
      if (res instanceof PlanModel.SubQueryNode subquery) {
        subquery.setCorrelated(parseSubqueryCorrelated(node));
        subquery.setScalar(parseSubqueryScalar(node));
      }
    }
    // Unchecked: a T that doesn't match the class chosen for type fails with ClassCastException at
    // the caller.
    return (T)res;
  }

  protected void unsupportedFormat() {
    unsupportedFormat(null);
  }

  protected void unsupportedFormat(@Nullable String message) {
    throw new PlanRetrievalException(unsupportedFormatMessage(message));
  }

  protected void unsupportedFormat(@NotNull Throwable cause, @Nullable String message) {
    throw new PlanRetrievalException(unsupportedFormatMessage(message), cause);
  }

  private static @NotNull String unsupportedFormatMessage(@Nullable String message) {
    return "Unsupported plan format" + (message == null ? "" : ": " + message);
  }

  /** A random UUID written in 22 characters, short enough for a 30-character statement id. */
  public static @NotNull String randomShorterUUID() {
    UUID uuid = UUID.randomUUID();
    // 16 bytes are 128 bits. Unpadded base64 needs ceil(128 / 6) = 22 characters, using '-' and
    // '_' in place of '+' and '/'.
    ByteBuffer bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.array());
  }

  /** The number under {@code key}, or {@code defaultValue} when it is missing or null. */
  public static @Nullable BigDecimal optBig(@NotNull JSONObject obj, @NotNull String key, @Nullable BigDecimal defaultValue) {
    Object value = obj.opt(key);
    // A missing key and a JSON null both give defaultValue.
    if (value == null || JSONObject.NULL.equals(value)) return defaultValue;
    try {
      // Reads both numbers and numeric strings: 12.5 and "12.5" both give 12.5. Any other text
      // fails.
      return new BigDecimal(value.toString());
    }
    catch (NumberFormatException e) {
      throw new PlanRetrievalException("Not a number in `" + key + "`: " + value, e);
    }
  }

  private void attach(@NotNull Frame frame, @NotNull PlanModel.GenericNode node) {
    // No entry is made for a node without children. A node closed twice gets both lists.
    if (!frame.children.isEmpty()) myPending.computeIfAbsent(node, k -> new ArrayList<>()).addAll(frame.children);
  }

  private void buildLazyNodes() {
    while (!myLazy.isEmpty() || !myDeferred.isEmpty()) {
      // A supplier's own lazy nodes join these queues and are built in this same loop.
      Lazy lazy = myLazy.isEmpty() ? myDeferred.poll() : myLazy.poll();
      Frame frame = new Frame(null);
      myStack.push(frame);
      PlanModel.GenericNode node = lazy.supplier.get();
      myStack.pop();
      attach(frame, node);
      lazy.result = node;
    }
    // Only reached once every Lazy has its result, so no child added here is null from an unbuilt
    // supplier.
    for (Map.Entry<PlanModel.GenericNode, List<Object>> entry : myPending.entrySet()) {
      for (Object child : entry.getValue()) {
        entry.getKey().addChild(child instanceof Lazy lazy ? lazy.result : (PlanModel.GenericNode)child);
      }
    }
    myPending.clear();
  }

  private final class Frame {
    final Node node;
    final List<Object> children = new ArrayList<>();

    Frame(@Nullable Node node) {
      this.node = node;
    }
  }

  private static final class Lazy {
    final Supplier<? extends PlanModel.GenericNode> supplier;
    PlanModel.GenericNode result;

    Lazy(@NotNull Supplier<? extends PlanModel.GenericNode> supplier) {
      this.supplier = supplier;
    }
  }
}
