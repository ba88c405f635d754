package com.intellij.database.dialects.postgres.model;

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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  static final class Cast extends BaseModel.BaseRegularElement<PgCast> implements PgCast {
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Collections.emptyList() is never null, so this check only states the @NotNull contract and
      // cannot fire.
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }
    public boolean hasChildren() {
      return false;
    }
    @Override
    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }
    @Override
    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate names in the identity.
      String id = identity(true);
      if (id == null) {
        $$$reportNull$$$0(11);
      }
      return id;
    }
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A null argument throws IllegalArgumentException through reportNull. Anything that is not a
      // cast compares as 0, so casts are ordered only against other casts.
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof PgCast)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (PgCast) other);
    }
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String id = PgGeneratedModelUtil.identity(this, includingSurrogate);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }
    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = PgGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }
    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    @Nullable
    public BasicSchema getSchema() {
      // Null when the cast has no database, so callers must handle a missing schema.
      PgDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }
    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Always null for any kind. A cast has no child families, which agrees with the empty
      // getFamilyKinds and with hasChildren returning false.
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }
    @Override
    @Nullable
    public String getComment() {
      return ((PgCast) getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      if (PgImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setComment(comment);
    }
    @Override
    @Nullable
    public PgCastContext getContext() {
      return ((PgCast) getDelegate()).getContext();
    }
    @Override
    public void setContext(@Nullable PgCastContext context) {
      if (PgImplModel.eq(getContext(), context)) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setContext(context);
    }
    @Override
    @Nullable
    public PgCastMethod getMethod() {
      return ((PgCast) getDelegate()).getMethod();
    }
    @Override
    public void setMethod(@Nullable PgCastMethod method) {
      if (PgImplModel.eq(getMethod(), method)) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setMethod(method);
    }
    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate is renamed so that handleRename receives the
      // previous value. Reading it after setName would pass the new name as the old one.
      String oldName = getName();
      ((PgCast) getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((PgCast) getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // An unchanged value returns early so the cast is not marked modified. Otherwise
      // modifying(true) runs before the delegate is written, the same order used by every setter
      // here.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((PgCast) getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((PgCast) getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    public long getObjectId() {
      return ((PgCast) getDelegate()).getObjectId();
    }
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database) getDatabase();
      // The id must be read here, before the delegate is updated. Reading it afterwards would
      // unregister the element under the new id and leave it indexed under the old one. The
      // register call below then reads the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgCast) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((PgCast) getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setOutdated(outdated);
    }
    @Override
    public long getStateNumber() {
      return ((PgCast) getDelegate()).getStateNumber();
    }
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setStateNumber(stateNumber);
    }
    @Override
    @Nullable
    public PgRoutine getCastFunction() {
      BasicReference ref = getCastFunctionRef();
      // Null when no reference is stored. Otherwise the reference is resolved through the
      // CAST_FUNCTION_REF meta reference.
      return ref == null ? null : (PgRoutine) ref.resolve(this, getMetaObject().getReference(CAST_FUNCTION_REF));
    }
    @Override
    @Nullable
    public BasicReference getCastFunctionRef() {
      return ((PgCast) getDelegate()).getCastFunctionRef();
    }
    @Override
    public void setCastFunctionRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one counts as no change and does not mark the cast modified. A null ref skips
      // simplification and clears the link. Only the simplified form is stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CAST_FUNCTION_REF));
      if (Objects.equals(sRef, getCastFunctionRef())) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setCastFunctionRef(sRef);
    }
    @Override
    @Nullable
    public PgDefType getSourceType() {
      BasicReference ref = getSourceTypeRef();
      return ref == null ? null : (PgDefType) ref.resolve(this, getMetaObject().getReference(SOURCE_TYPE_REF));
    }
    @Override
    @Nullable
    public BasicReference getSourceTypeRef() {
      return ((PgCast) getDelegate()).getSourceTypeRef();
    }
    @Override
    public void setSourceTypeRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, as in setCastFunctionRef, so an equivalent
      // reference is not treated as a change.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SOURCE_TYPE_REF));
      if (Objects.equals(sRef, getSourceTypeRef())) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setSourceTypeRef(sRef);
    }
    @Override
    @Nullable
    public PgDefType getTargetType() {
      BasicReference ref = getTargetTypeRef();
      return ref == null ? null : (PgDefType) ref.resolve(this, getMetaObject().getReference(TARGET_TYPE_REF));
    }
    @Override
    @Nullable
    public BasicReference getTargetTypeRef() {
      return ((PgCast) getDelegate()).getTargetTypeRef();
    }
    @Override
    public void setTargetTypeRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, as in setCastFunctionRef, so an equivalent
      // reference is not treated as a change.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TARGET_TYPE_REF));
      if (Objects.equals(sRef, getTargetTypeRef())) {
        return;
      }
      modifying(true);
      ((PgCast) getDelegate()).setTargetTypeRef(sRef);
    }
    private static void $$$reportNull$$$0(int index) {
      String format;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$Cast";
          break;
      }
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$Cast";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getName";
          break;
        default:
          // Index 0 and any index not listed above land here and name getKind.
          args[1] = "getKind";
          break;
      }
      switch (index) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 18:
          args[2] = "setName";
          break;
        default:
          // Return-value checks size args to two, so they have no third slot to fill.
          break;
      }
      String message = String.format(format, args);
      RuntimeException exception;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      // This method never returns normally. Every caller relies on that: code after a null check
      // only runs with a non-null value.
      throw exception;
    }
  }
  static final class EventTrigger extends BaseModel.BaseRegularElement<PgEventTrigger> implements PgEventTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      // Event triggers report the same kind as ordinary triggers.
      ObjectKind kind = ObjectKind.TRIGGER;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }
    private EventTrigger(@NotNull BaseModel.BaseFamily<EventTrigger> parentFamily, int entityId) {
      // reportNull throws, so super is never called with a null family.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
    }
    @Override
    @NotNull
    public Database getParent() {
      // The parent family's owner is always cast to Database, so an event trigger's parent is a
      // database.
      Database owner = (Database) getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }
    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<EventTrigger> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily) super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }
    @Override
    @NotNull
    public BasicElement getDasParent() {
      Database parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((PgEventTrigger) getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = PgGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Event triggers have no children; this agrees with hasChildren, getFamilyKinds and
      // getFamilies.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }
    public boolean hasChildren() {
      return false;
    }
    @Override
    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }
    @Override
    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    @NotNull
    public String identity() {
      String id = identity(true);
      if (id == null) {
        $$$reportNull$$$0(11);
      }
      return id;
    }
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Null throws IllegalArgumentException. Non-event-trigger elements compare as 0, so only
      // event triggers are ordered against each other.
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof PgEventTrigger)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (PgEventTrigger) other);
    }
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String id = PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }
    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = PgGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }
    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    @Nullable
    public BasicSchema getSchema() {
      // Null when the trigger has no database.
      PgDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }
    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Always null for any kind, consistent with the empty family list and hasChildren returning
      // false.
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }
    @Override
    @Nullable
    public String getComment() {
      return ((PgEventTrigger) getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      if (PgImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setComment(comment);
    }
    @Override
    @Nullable
    public String getEvent() {
      return ((PgEventTrigger) getDelegate()).getEvent();
    }
    @Override
    public void setEvent(@Nullable String event) {
      if (PgImplModel.eq(getEvent(), event)) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setEvent(event);
    }
    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate rename so that handleRename sees the
      // previous value.
      String oldName = getName();
      ((PgEventTrigger) getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((PgEventTrigger) getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((PgEventTrigger) getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((PgEventTrigger) getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    public long getObjectId() {
      return ((PgEventTrigger) getDelegate()).getObjectId();
    }
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database) getDatabase();
      // The id is read before the delegate changes, so the element is unregistered under its old
      // id and registered under the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgEventTrigger) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((PgEventTrigger) getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setOutdated(outdated);
    }
    @Override
    public long getStateNumber() {
      return ((PgEventTrigger) getDelegate()).getStateNumber();
    }
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setStateNumber(stateNumber);
    }
    @Override
    @NotNull
    public Set<String> getTags() {
      // A null tag set from the delegate throws IllegalStateException instead of reaching the
      // caller.
      Set tags = ((PgEventTrigger) getDelegate()).getTags();
      if (tags == null) {
        $$$reportNull$$$0(19);
      }
      return tags;
    }
    @Override
    public void setTags(@Nullable Set<String> tags) {
      // The early return happens only when both the new and the current tag sets are empty. Any
      // other call marks the trigger modified and replaces the tags, even when a non-empty set
      // equals the current one.
      if (tags.isEmpty() && getTags().isEmpty()) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setTags(tags);
    }
    @Override
    @Nullable
    public PgRoutine getCallRoutine() {
      BasicReference ref = getCallRoutineRef();
      // Null when no routine reference is stored. Otherwise it resolves through the
      // CALL_ROUTINE_REF meta reference.
      return ref == null ? null : (PgRoutine) ref.resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
    }
    @Override
    @Nullable
    public BasicReference getCallRoutineRef() {
      return ((PgEventTrigger) getDelegate()).getCallRoutineRef();
    }
    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, so an equivalent routine reference does not mark
      // the trigger modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
      if (Objects.equals(sRef, getCallRoutineRef())) {
        return;
      }
      modifying(true);
      ((PgEventTrigger) getDelegate()).setCallRoutineRef(sRef);
    }
  }
}
