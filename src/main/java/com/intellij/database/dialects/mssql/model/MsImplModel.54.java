package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the MS dialect; nested classes are its element implementations, storing state in a
 * delegate and routing shared behaviour through MsGeneratedModelUtil.
 */
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Routine argument: a leaf element with no child families, ordered by position inside its
   * routine.
   */
  static final class Argument extends BaseRegularElement<MsArgument> implements MsArgument {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ARGUMENT;
      return objectKind;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owning family's owner must be a Routine; an argument placed in a family owned by
      // anything else fails here with ClassCastException.
      Routine routine = (Routine)getParentFamily().owner;
      return routine;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      // Narrows the family type so callers get the positioning, naming family that arguments are
      // kept in.
      BasePositioningNamingFamily basePositioningNamingFamily = (BasePositioningNamingFamily)super.getParentFamily();
      return basePositioningNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Routine routine = getParent();
      return routine;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated directly, so
      // both paths must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Arguments have no children, so this and the family lists below are always empty.
      JBIterable<BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      String string = identity(true);
      return string;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind gets 0, meaning no ordering preference against this argument;
      // only two arguments are compared by position rules.
      if (!(other instanceof MsArgument)) {
        return 0;
      }
      // Both sides are cast to BasicArrangedElement so the arranged-element overload of
      // getDisplayOrder is chosen.
      return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsArgument)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isNotNull() {
      return MsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is resolved through the owning element rather than stored on the argument.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public MsSchema getSchema() {
      // The schema comes from the owning routine; null when there is none.
      MsRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf element owns no families, so every kind maps to null.
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection = ((MsArgument)getDelegate()).getArgumentDirection();
      return argumentDirection;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Every guarded setter follows this order: compare with the current value and return if
      // equal, so a no-op write never reaches modifying(true); otherwise mark the element
      // modified, then write through the delegate.
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((MsArgument)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((MsArgument)getDelegate()).getDataType();
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((MsArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    @NotNull
    public List<NameValueType> getExtendedProperties() {
      List<NameValueType> extendedProperties = ((MsArgument)getDelegate()).getExtendedProperties();
      return extendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only an empty-to-empty assignment is skipped. A non-empty list equal to the current one
      // still marks the element modified.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList gives a fixed-size list backed by the varargs array rather than a copy.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      // Marks the element modified before the delegate changes; an unchanged name returns above
      // without marking anything.
      modifying(true);
      // Captured before the delegate write so handleRename receives the previous name; read after
      // the write, it would equal the new one.
      String oldName = getName();
      ((MsArgument)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MsArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((MsArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((MsArgument)getDelegate()).setPosition(position);
    }
  }

  /**
   * Trigger on a table or view: a leaf element whose column names, condition, errors and flags are
   * read and written through MsGeneratedModelUtil rather than the guarded setters used by
   * arguments.
   */
  static final class Trigger extends BaseRegularElement<MsTrigger> implements MsTrigger {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.TRIGGER;
      return objectKind;
    }

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public MsTableOrView getParent() {
      // The owning family's owner must be an MsTableOrView; any other owner fails here with
      // ClassCastException.
      MsTableOrView msTableOrView = (MsTableOrView)getParentFamily().owner;
      return msTableOrView;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      // Narrows the family type to the naming, identifying family that triggers are kept in.
      BaseNamingIdentifyingFamily baseNamingIdentifyingFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return baseNamingIdentifyingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      MsTableOrView parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String string = identity(true);
      return string;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation selects the column-aware overload of getPredecessors.
      Iterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-trigger elements get 0, so only two triggers are ordered against each other.
      if (!(other instanceof MsTrigger)) {
        return 0;
      }
      // Casting both sides to BasicTrigger selects the trigger-specific ordering overload.
      return MsGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)((MsTrigger)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = MsGeneratedModelUtil.getColNames(this);
      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      MsGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Wraps the varargs array as a fixed-size list view and passes it to the list overload.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getCondition() {
      return MsGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MsGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> errors = MsGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MsGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Same wrapping as setColNames; the list is a view over the varargs array.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MsGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MsGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MsGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public MsSchema getSchema() {
      // The schema comes from the owning table or view; null when there is none.
      MsTableOrView table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      // Only the getter is defined here; the comment is read straight from the delegate.
      return ((MsTrigger)getDelegate()).getComment();
    }
  }
}
