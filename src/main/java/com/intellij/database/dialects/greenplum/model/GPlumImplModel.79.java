package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model holding Greenplum rule and trigger elements. Each element keeps its data in a delegate and
 * reports real changes through modifying(true).
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * A rule attached to a like-stored table. It has no child elements or families, so every child
   * and family query returns an empty result.
   */
  static final class Rule extends BaseRegularElement<GPlumRule> implements GPlumRule {

    @Override
    @NotNull
    public BasicElement getDasParent() {
      GPlumLikeStoredTable parent = this.getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Reading goes through the meta object's deserializer, while exportProperties writes
      // straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind myKind) {
      JBIterable<@NotNull ? extends BasicModElement> tmpJBIterable = GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, myKind);
      if (tmpJBIterable == null) $$$reportNull$$$0(7);
      return tmpJBIterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> tmpJBIterable = JBIterable.empty();
      if (tmpJBIterable == null) $$$reportNull$$$0(8);
      return tmpJBIterable;
    }


    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> tmpList = Collections.emptyList();
      if (tmpList == null) $$$reportNull$$$0(9);
      return tmpList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> tmpList = Collections.emptyList();
      if (tmpList == null) $$$reportNull$$$0(10);
      return tmpList;
    }

    public boolean hasChildren() {
      return false;
    }


    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form includes surrogate names.
      String tmpString = this.identity(true);
      if (tmpString == null) $$$reportNull$$$0(11);
      return tmpString;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> tmpIterable = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation) this);
      if (tmpIterable == null) $$$reportNull$$$0(12);
      return tmpIterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another rule is ordered against this one. Any other kind of element compares as equal
      // (0).
      if (!(other instanceof GPlumRule)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (GPlumRule) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String tmpString = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (tmpString == null) $$$reportNull$$$0(14);
      return tmpString;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String tmpString = GPlumGeneratedModelUtil.getDisplayName(this);
      if (tmpString == null) $$$reportNull$$$0(15);
      return tmpString;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> tmpList = GPlumGeneratedModelUtil.getColNames(this);
      if (tmpList == null) $$$reportNull$$$0(16);
      return tmpList;
    }

    @Override
    public void setColNames(@NotNull final List<String> colNames) {
      if (colNames == null) $$$reportNull$$$0(17);
      GPlumGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(final String... colNames) {
      // Arrays.asList gives a fixed-size list backed by the array. The call goes through the
      // null-checked list overload.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getCondition() {
      return GPlumGeneratedModelUtil.getCondition((BasicTrigger) this);
    }

    @Override
    public void setCondition(@Nullable final String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent yields a null database instead of throwing.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      GPlumLikeStoredTable tabPermission = getLikeStoredTable();
      // The schema comes from the like-stored table, not from getParent, and is null when there is
      // no such table.
      return tabPermission == null ? null : tabPermission.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(18);
      // Always null: this element owns no family of any kind.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String value) {
      // Setters compare with the current value first, so an unchanged value neither calls
      // modifying(true) nor touches the delegate. Comment is nullable, so the comparison goes
      // through eq rather than equals.
      if (GPlumImplModel.eq(this.getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> tmpList = getDelegate().getErrors();
      if (tmpList == null) $$$reportNull$$$0(19);
      return tmpList;
    }

    @Override
    public void setErrors(@Nullable final List<SourceError> value) {
      // Only the case where both the new and current lists are empty counts as unchanged. A
      // non-empty value marks the element modified even if it equals the current errors.
      if (value.isEmpty() && this.getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(value);
    }

    public void setErrors(final SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      Set<TrigEvent> tmpSet = getDelegate().getEvents();
      if (tmpSet == null) $$$reportNull$$$0(20);
      return tmpSet;
    }

    @Override
    public void setEvents(@Nullable final Set<TrigEvent> value) {
      // As with errors, only the both-empty case is skipped. Any non-empty set marks the element
      // modified.
      if (value.isEmpty() && this.getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(value);
    }

    @Override
    @NotNull
    public PgFireMode getFireMode() {
      PgFireMode tmpPgFireMode = getDelegate().getFireMode();
      if (tmpPgFireMode == null) $$$reportNull$$$0(21);
      return tmpPgFireMode;
    }

    @Override
    public void setFireMode(@NotNull final PgFireMode value) {
      if (value == null) $$$reportNull$$$0(22);
      // Fire mode is never null here, so equals can be called on the current value directly.
      if (getFireMode().equals(value)) return;
      modifying(true);
      getDelegate().setFireMode(value);
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean value) {
      if (isInvalid() == value) return;
      modifying(true);
      getDelegate().setInvalid(value);
    }

    @Override
    @NotNull
    public String getName() {
      String tmpString = getNameImpl();
      if (tmpString == null) $$$reportNull$$$0(23);
      return tmpString;
    }

    @Override
    public void setName(@NotNull final String value) {
      if (value == null) $$$reportNull$$$0(24);
      // Renaming to the same name is a no-op and triggers no rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      getDelegate().setName(value);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      // Same id means no index update and no modification.
      if (getObjectId() == value) return;
      modifying(true);
      Database database = (Database) getDatabase();
      // The database index is keyed by object id. The element is unregistered under the old id
      // before the delegate changes, then registered under the new one. Registering first or
      // skipping the unregister would leave the element findable under the stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      getDelegate().setStateNumber(value);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable final TrigTurn value) {
      if (GPlumImplModel.eq(this.getTurn(), value)) return;
      modifying(true);
      getDelegate().setTurn(value);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      // Example: i = 24 formats to "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Rule.setName must not be
      // null". i = 16 gives "@NotNull method
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Rule.getColNames must not
      // return null".
      Object[] args = new Object[argCount];
      switch (i) {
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
        case 17:
          args[0] = "colNames";
          break;
        case 18:
          args[0] = "kind";
          break;
        case 22:
          args[0] = "fireMode";
          break;
        case 24:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Rule";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Rule";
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
        case 16:
          args[1] = "getColNames";
          break;
        case 19:
          args[1] = "getErrors";
          break;
        case 20:
          args[1] = "getEvents";
          break;
        case 21:
          args[1] = "getFireMode";
          break;
        case 23:
          args[1] = "getName";
          break;
        // Index 0 is the getKind return check.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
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
        case 17:
          args[2] = "setColNames";
          break;
        case 18:
          args[2] = "familyOf";
          break;
        case 22:
          args[2] = "setFireMode";
          break;
        case 24:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      // Always throws; this method never returns normally.
      throw e;
    }
  }

  /**
   * A trigger on a like-stored table, with the same leaf behaviour as Rule: no children and no
   * families.
   */
  static final class Trigger extends BaseRegularElement<GPlumTrigger> implements GPlumTrigger {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }



    /**
     * Private, so triggers are created only inside this model. The family and index are passed
     * straight to the base element.
     */
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      BaseNamingIdentifyingFamily<Trigger> tmpBaseNamingIdentifyingFamily = (BaseNamingIdentifyingFamily<Trigger>)super.getParentFamily();
      if (tmpBaseNamingIdentifyingFamily == null) $$$reportNull$$$0(3);
      return tmpBaseNamingIdentifyingFamily;
    }

    @Override
    @NotNull
    public GPlumLikeStoredTable getParent() {
      // The parent is the owner of this trigger's family, cast to a like-stored table. A family
      // owned by any other kind of element fails here with ClassCastException.
      GPlumLikeStoredTable tmpGPlumLikeStoredTable = (GPlumLikeStoredTable) getParentFamily().owner;
      if (tmpGPlumLikeStoredTable == null) $$$reportNull$$$0(2);
      return tmpGPlumLikeStoredTable;
    }
    

    @Override
    @NotNull
    public BasicElement getDasParent() {
      GPlumLikeStoredTable parent = this.getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind myKind) {
      JBIterable<@NotNull ? extends BasicModElement> tmpJBIterable = GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, myKind);
      if (tmpJBIterable == null) $$$reportNull$$$0(7);
      return tmpJBIterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> tmpJBIterable = JBIterable.empty();
      if (tmpJBIterable == null) $$$reportNull$$$0(8);
      return tmpJBIterable;
    }


    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> tmpList = Collections.emptyList();
      if (tmpList == null) $$$reportNull$$$0(9);
      return tmpList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> tmpList = Collections.emptyList();
      if (tmpList == null) $$$reportNull$$$0(10);
      return tmpList;
    }

    public boolean hasChildren() {
      return false;
    }


    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String tmpString = this.identity(true);
      if (tmpString == null) $$$reportNull$$$0(11);
      return tmpString;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> tmpIterable = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation) this);
      if (tmpIterable == null) $$$reportNull$$$0(12);
      return tmpIterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another trigger is ordered against this one. Any other element compares as equal (0).
      if (!(other instanceof GPlumTrigger)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (GPlumTrigger) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String tmpString = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (tmpString == null) $$$reportNull$$$0(14);
      return tmpString;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String tmpString = GPlumGeneratedModelUtil.getDisplayName(this);
      if (tmpString == null) $$$reportNull$$$0(15);
      return tmpString;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> tmpList = GPlumGeneratedModelUtil.getColNames(this);
      if (tmpList == null) $$$reportNull$$$0(16);
      return tmpList;
    }

    @Override
    public void setColNames(@NotNull final List<String> colNames) {
      if (colNames == null) $$$reportNull$$$0(17);
      GPlumGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getCondition() {
      return GPlumGeneratedModelUtil.getCondition((BasicTrigger) this);
    }

    @Override
    public void setCondition(@Nullable final String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A null parent yields a null database instead of throwing.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      GPlumLikeStoredTable tabPermission = getLikeStoredTable();
      return tabPermission == null ? null : tabPermission.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(18);
      // Always null: a trigger owns no family of any kind.
      return null;
    }
    
  }

}
