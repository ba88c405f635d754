package com.intellij.database.dialects.postgres.model;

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

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * This is a rule element whose stored properties live in the delegate. Each setter returns early
   * when the value is unchanged and calls modifying(true) before writing, so no-op writes never
   * mark the model as modified.
   */
  static final class Rule extends BaseRegularElement<PgRule> implements PgRule {

    @Override
    public boolean isObfuscated() { return PgGeneratedModelUtil.isObfuscated(this); }

    @Override
    public void setObfuscated(boolean _obfuscated) { PgGeneratedModelUtil.setObfuscated(this, _obfuscated); }

    @Override
    public boolean isWithDebugInfo() { return PgGeneratedModelUtil.isWithDebugInfo(this); }

    @Override
    public void setWithDebugInfo(boolean _withDebugInfo) { PgGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo); }

    @Override
    public boolean isAutoCreated() {return PgGeneratedModelUtil.getAutoCreated(this);}

    /**
     * The database is reached only through the parent, and the result is null when there is no
     * parent.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the like-stored table. The result is null when getLikeStoredTable
     * returns null.
     */
    @Override
    @Nullable
    public PgSchema getSchema() {
      PgLikeStoredTable likeStoredTable = getLikeStoredTable();
      return likeStoredTable != null ? likeStoredTable.getSchema() : null;
    }


    /**
     * Rules own no child families, so every kind resolves to null. A null kind still fails the
     * argument check first.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return null;
    }
    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String _comment) {
      // Skipping equal values keeps an unchanged comment from recording a modification.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> _result = getDelegate().getErrors();
      if (_result == null) {
        $$$reportNull$$$0(19);
      }
      return _result;
    }

    @Override
    public void setErrors(final @Nullable List<SourceError> _errors) {
      // A write is skipped only when both the new and the current list are empty. A non-empty list
      // is always written and marked modified, even when it equals the current one.
      if (_errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(_errors);
    }

    /**
     * With zero arguments this passes an empty list, which is a no-op when the current errors are
     * already empty.
     */
    public void setErrors(final SourceError... _errors) { setErrors(Arrays.asList(_errors)); }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      Set<TrigEvent> _result = getDelegate().getEvents();
      if (_result == null) {
        $$$reportNull$$$0(20);
      }
      return _result;
    }

    @Override
    public void setEvents(final @Nullable Set<TrigEvent> _events) {
      // The only no-op case is an empty set replacing an empty set. Any non-empty set is written
      // even when its contents are unchanged.
      if (_events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(_events);
    }

    @Override
    @NotNull
    public PgFireMode getFireMode() {
      PgFireMode _result = getDelegate().getFireMode();
      if (_result == null) {
        $$$reportNull$$$0(21);
      }
      return _result;
    }

    @Override
    public void setFireMode(final @NotNull PgFireMode _fireMode) {
      if (_fireMode == null) {
        $$$reportNull$$$0(22);
      }
      // The comparison runs on the current value because getFireMode is checked never to return
      // null.
      if (getFireMode().equals(_fireMode)) return;
      modifying(true);
      getDelegate().setFireMode(_fireMode);
    }

    @Override
    public boolean isInvalid() { return getDelegate().isInvalid(); }

    @Override
    public void setInvalid(final boolean _invalid) {
      if (isInvalid() == _invalid) return;
      modifying(true);
      getDelegate().setInvalid(_invalid);
    }

    @Override
    @NotNull
    public String getName() {
      String _result = getNameImpl();
      if (_result == null) {
        $$$reportNull$$$0(23);
      }
      return _result;
    }

    /**
     * The old name is read after modifying(true) but before the delegate changes, so handleRename
     * receives the previous name. Reading it after setName would pass the new name twice.
     */
    @Override
    public void setName(final @NotNull String _name) {
      if (_name == null) {
        $$$reportNull$$$0(24);
      }
      if (getName().equals(_name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(_name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(final boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(final boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }

    @Override
    public void setNameSurrogate(final boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() { return getDelegate().getObjectId(); }

    /**
     * The object id is the key in the database index, so the element is unregistered under the old
     * id before the delegate changes and registered under the new id afterwards. Swapping these
     * steps would leave the index entry under a stale id.
     */
    @Override
    public void setObjectId(final long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(final boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public int getSourceTextLength() { return getDelegate().getSourceTextLength(); }

    @Override
    public void setSourceTextLength(final int _sourceTextLength) {
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(_sourceTextLength);
    }

    @Override
    public long getStateNumber() { return getDelegate().getStateNumber(); }

    @Override
    public void setStateNumber(final long _stateNumber) {
      if (getStateNumber() == _stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(_stateNumber);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() { return getDelegate().getTurn(); }

    @Override
    public void setTurn(final @Nullable TrigTurn _turn) {
      if (eq(getTurn(), _turn)) return;
      modifying(true);
      getDelegate().setTurn(_turn);
    }

    // Builds and throws the exception for a violated @NotNull contract, selected by check index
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
      // Parameter checks format three arguments (parameter, class, method). Return checks format
      // two (class, method).
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      // For a return check, os[0] holds the class name and os[1] the method. For a parameter
      // check, os[0] is the parameter name and the class moves to os[1].
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 17:
          os[0] = "colNames";
          break;
        case 18:
          os[0] = "kind";
          break;
        case 22:
          os[0] = "fireMode";
          break;
        case 24:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$Rule";
          break;
      }
      // Index 22 yields "Argument for @NotNull parameter 'fireMode' of
      // com/intellij/database/dialects/postgres/model/PgImplModel$Rule.setFireMode must not be
      // null". Index 19 yields "@NotNull method
      // com/intellij/database/dialects/postgres/model/PgImplModel$Rule.getErrors must not return
      // null".
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          os[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$Rule";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getColNames";
          break;
        case 19:
          os[1] = "getErrors";
          break;
        case 20:
          os[1] = "getEvents";
          break;
        case 21:
          os[1] = "getFireMode";
          break;
        case 23:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 17:
          os[2] = "setColNames";
          break;
        case 18:
          os[2] = "familyOf";
          break;
        case 22:
          os[2] = "setFireMode";
          break;
        case 24:
          os[2] = "setName";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      // The exception type follows the same split: a null argument throws IllegalArgumentException
      // and a null return throws IllegalStateException. The method never returns normally.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 22:
        case 24:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }

  }

  /**
   * A trigger always belongs to a PgLikeStoredTable and never has children or child families.
   */
  static final class Trigger extends BaseRegularElement<PgTrigger> implements PgTrigger {
    /**
     * Construction is only possible from inside PgImplModel. The element is bound to its family
     * and entity id.
     */
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    @NotNull
    @Override
    public PgLikeStoredTable getParent() {
      // The parent is the owner of the naming family this trigger sits in, cast to
      // PgLikeStoredTable.
      PgLikeStoredTable _owner = (PgLikeStoredTable)getParentFamily().owner;
      if (_owner == null) {
        $$$reportNull$$$0(2);
      }
      return _owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      // The cast is needed because a trigger's family is expected to be a naming and identifying
      // family.
      BaseNamingIdentifyingFamily<Trigger> _family = (BaseNamingIdentifyingFamily<Trigger>)super.getParentFamily();
      if (_family == null) {
        $$$reportNull$$$0(3);
      }
      return _family;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      // The DAS parent is the same table that getParent returns.
      PgLikeStoredTable parent = getParent();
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
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while exportProperties reads the
      // delegate directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> result = PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }
      return result;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Triggers are leaves: children, family kinds and families are always empty, which is
      // consistent with hasChildren returning false.
      final JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }
      return result;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(10);
      }
      return result;
    }

    public boolean hasChildren() {return false;}

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      final String _identity = identity(true);
      if (_identity == null) {
        $$$reportNull$$$0(11);
      }
      return _identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> result = PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }
      return result;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a PgTrigger gets order 0, so it is not ranked against triggers.
      if (!(other instanceof PgTrigger)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      // The flag decides whether surrogate parts take part in the identity string.
      String identity = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = PgGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      List<String> colNames = PgGeneratedModelUtil.getColNames(this);
      if (colNames == null) {
        $$$reportNull$$$0(16);
      }
      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> _colNames) {
      if (_colNames == null) {
        $$$reportNull$$$0(17);
      }
      // Column names are stored through the util rather than the delegate. This setter does not
      // call modifying itself.
      PgGeneratedModelUtil.setColNames(this, _colNames);
    }

    /**
     * A varargs call with no names passes an empty list.
     */
    public void setColNames(String... _colNames) { setColNames(Arrays.asList(_colNames)); }

    @Override
    public boolean isDisabled() {
      return PgGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean _disabled) {
      // Unlike the delegate-backed setters, there is no equality check or modifying(true) here.
      // Both are left to the util.
      PgGeneratedModelUtil.setDisabled(this, _disabled);
    }

    @Override
    public boolean isAutoCreated() {return PgGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public PgSchema getSchema() {
      PgLikeStoredTable likeStoredTable = getLikeStoredTable();
      return likeStoredTable != null ? likeStoredTable.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return null;
    }

    @NotNull
    @Override
    public List<String> getCallArgs() {
      List<String> _result = getDelegate().getCallArgs();
      if (_result == null) {
        $$$reportNull$$$0(19);
      }
      return _result;
    }

    @Override
    public void setCallArgs(final @Nullable List<String> _callArgs) {
      // The rule is the same as for the other collections: only empty-over-empty is skipped, and
      // any non-empty list is written.
      if (_callArgs.isEmpty() && getCallArgs().isEmpty()) return;
      modifying(true);
      getDelegate().setCallArgs(_callArgs);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the argument array.
     */
    @Override
    public void setCallArgs(final String... _callArgs) { setCallArgs(Arrays.asList(_callArgs)); }

    @NotNull
    @Override
    public List<Long> getColumnIndices() {
      List<Long> _result = getDelegate().getColumnIndices();
      if (_result == null) {
        $$$reportNull$$$0(20);
      }
      return _result;
    }

    @Override
    public void setColumnIndices(final @Nullable List<Long> _columnIndices) {
      // Only an empty list replacing an empty list is skipped. Non-empty lists always count as a
      // modification.
      if (_columnIndices.isEmpty() && getColumnIndices().isEmpty()) return;
      modifying(true);
      getDelegate().setColumnIndices(_columnIndices);
    }

    @Override
    public void setColumnIndices(final Long... _columnIndices) { setColumnIndices(Arrays.asList(_columnIndices)); }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String _comment) {
      // Equal comments, including the case where both are absent, are not written again.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(final @Nullable String _condition) {
      // An unchanged condition does not count as a modification.
      if (eq(getCondition(), _condition)) return;
      modifying(true);
      getDelegate().setCondition(_condition);
    }

    @Override
    public boolean isConstraint() { return getDelegate().isConstraint(); }

    @Override
    public void setConstraint(final boolean _constraint) {
      if (isConstraint() == _constraint) return;
      modifying(true);
      getDelegate().setConstraint(_constraint);
    }

    @Override
    public boolean isDeferrable() { return getDelegate().isDeferrable(); }

    @Override
    public void setDeferrable(final boolean _deferrable) {
      if (isDeferrable() == _deferrable) return;
      modifying(true);
      getDelegate().setDeferrable(_deferrable);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      Set<TrigEvent> _result = getDelegate().getEvents();
      if (_result == null) {
        $$$reportNull$$$0(21);
      }
      return _result;
    }

    @Override
    public void setEvents(final @Nullable Set<TrigEvent> _events) {
      if (_events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(_events);
    }

    @NotNull
    @Override
    public PgFireMode getFireMode() {
      PgFireMode _result = getDelegate().getFireMode();
      if (_result == null) {
        $$$reportNull$$$0(22);
      }
      return _result;
    }

    @Override
    public void setFireMode(final @NotNull PgFireMode _fireMode) {
      if (_fireMode == null) {
        $$$reportNull$$$0(23);
      }
      // Since the current fire mode is never null, equals runs on it rather than on the argument.
      if (getFireMode().equals(_fireMode)) return;
      modifying(true);
      getDelegate().setFireMode(_fireMode);
    }

    @Override
    public boolean isInitiallyDeferred() { return getDelegate().isInitiallyDeferred(); }

    @Override
    public void setInitiallyDeferred(final boolean _initiallyDeferred) {
      if (isInitiallyDeferred() == _initiallyDeferred) return;
      modifying(true);
      getDelegate().setInitiallyDeferred(_initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      String _result = getNameImpl();
      if (_result == null) {
        $$$reportNull$$$0(24);
      }
      return _result;
    }

    /**
     * The ordering matches Rule.setName: the old name is captured before the delegate write so
     * handleRename sees the name being replaced.
     */
    @Override
    public void setName(final @NotNull String _name) {
      if (_name == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(_name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(_name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(final boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(final boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

  }

}
