package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  /**
   * Model element for a schema, owned by a database family. It holds six child families, one per
   * object kind.
   */
  static final class Schema extends BaseRegularElement<RsSchema> implements RsSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    /**
     * This family is built at declaration while the others are built in the constructor; all six
     * exist once construction finishes.
     */
    private final BaseNamingIdentifyingFamily<Aggregate> myAggregates = new BaseNamingIdentifyingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseNamingIdentifyingFamily<Operator> myOperators;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myOperators = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR, Operator::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @NotNull
    @Override
    public Database getParent() {
      // The owner of the parent family is assumed to be a Database; another owner would fail with
      // a ClassCastException.
      return (Database) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read back through the metadata deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all elements of every family, flattened in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies, so both
      // lists stay parallel; a new family must be added to both, and to hasChildren.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.OBJECT_TYPE, ObjectKind.OPERATOR, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myAggregates, myDefTypes, myOperators, myRoutines, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True when at least one of the six families is non-empty.
      return !myAggregates.isEmpty() || !myDefTypes.isEmpty() || !myOperators.isEmpty() || !myRoutines.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Display order compares only with other schemas; any other element kind counts as equal.
      if (!(other instanceof RsSchema)) return 0;

      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsAggregate> getAggregates() {
      return myAggregates;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsDefType> getDefTypes() {
      return myDefTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsOperator> getOperators() {
      return myOperators;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @Nullable RsSchema getSchema() {
      // A schema reports itself as its own schema.
      return this;
    }
  }

  /**
   * Model element for a cast, owned by a database family. It has no children, and its properties
   * are held by the delegate and changed only through setters that report modification.
   */
  static final class Cast extends BaseRegularElement<RsCast> implements RsCast {

    private Cast(@NotNull BaseFamily<Cast> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Database getParent() {
      return (Database) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Cast> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Cast>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Display order compares only with other casts; any other element kind counts as equal.
      if (!(other instanceof RsCast)) return 0;

      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CAST;
    }

    /**
     * Casts own no child families, so every kind maps to null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /**
     * A cast lives directly under the database, so its schema is taken from the database; with no
     * database the result is null.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      RsDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for a real change; the check must stay before the call to avoid spurious
      // modifications.
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable PgCastContext getContext() {
      return getDelegate().getContext();
    }

    @Override
    public void setContext(@Nullable PgCastContext context) {
      if (eq(getContext(), context)) return;

      modifying(true);
      getDelegate().setContext(context);
    }

    @Override
    public @Nullable PgCastMethod getMethod() {
      return getDelegate().getMethod();
    }

    @Override
    public void setMethod(@Nullable PgCastMethod method) {
      if (eq(getMethod(), method)) return;

      modifying(true);
      getDelegate().setMethod(method);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;

      modifying(true);
      // The old name is captured before the delegate changes so handleRename can still see what
      // the cast was called.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;

      // The object id keys this cast in the database index, so the old id is unregistered before
      // the change and the new one registered after; skipping either step leaves lookups by id
      // finding a stale entry or missing this cast. The early return above keeps an unchanged id
      // from being removed and re-added.
      modifying(true);
      // The cast is assumed to sit under a Database here; unlike getSchema, this path does not
      // check for a missing database before using its index.
      Database database = (Database) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;

      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable RsRoutine getCastFunction() {
      BasicReference ref = getCastFunctionRef();
      // Resolution goes through the reference's metadata for CAST_FUNCTION_REF; a null stored
      // reference yields null without resolving, and the result is cast to RsRoutine.
      return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(CAST_FUNCTION_REF));
    }

    @Override
    public @Nullable BasicReference getCastFunctionRef() {
      return getDelegate().getCastFunctionRef();
    }

    @Override
    public void setCastFunctionRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this cast before comparing, so two spellings
      // of the same target compare equal and do not mark the model modified. A null reference
      // clears the link without simplification.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CAST_FUNCTION_REF));
      // Comparison uses Objects.equals because both the stored and the new reference may be null.
      if (Objects.equals(sRef, getCastFunctionRef())) return;

      modifying(true);
      getDelegate().setCastFunctionRef(sRef);
    }

    @Override
    public @Nullable RsDefType getSourceType() {
      BasicReference ref = getSourceTypeRef();
      return ref == null ? null : (RsDefType)ref.resolve(this, getMetaObject().getReference(SOURCE_TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getSourceTypeRef() {
      return getDelegate().getSourceTypeRef();
    }

    @Override
    public void setSourceTypeRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SOURCE_TYPE_REF));
      if (Objects.equals(sRef, getSourceTypeRef())) return;

      modifying(true);
      getDelegate().setSourceTypeRef(sRef);
    }

    @Override
    public @Nullable RsDefType getTargetType() {
      BasicReference ref = getTargetTypeRef();
      return ref == null ? null : (RsDefType)ref.resolve(this, getMetaObject().getReference(TARGET_TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTargetTypeRef() {
      return getDelegate().getTargetTypeRef();
    }

    @Override
    public void setTargetTypeRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TARGET_TYPE_REF));
      if (Objects.equals(sRef, getTargetTypeRef())) return;

      modifying(true);
      getDelegate().setTargetTypeRef(sRef);
    }

  }
}
