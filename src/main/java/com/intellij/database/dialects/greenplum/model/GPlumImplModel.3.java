package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Light check not attached to a model tree. Parent, parent family, database and schema are all
   * null, and it has no child families.
   */
  abstract static class LightCheckBase extends LightBaseRegularElement implements GPlumCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public @Nullable GPlumTable getParent() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<GPlumCheck> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * The hash is kept in a field so the base element can store it once instead of recomputing it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    private int myHashCode;

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Columns are read through the BasicColumniation view, so a check's predecessors follow its
      // column names.
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another GPlumCheck can be ordered against this one. Any other element reports 0,
     * meaning no preference.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumCheck)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(GPlumCheck)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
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

    /**
     * Seven flags packed into one byte, all starting false: bit 0 NoInherit, 1 InitiallyDeferred,
     * 2 Deferrable, 3 Outdated, 4 NameQuoted, 5 NameScripted, 6 NameSurrogate. Bit 7 is free, so
     * the value always fits a byte without sign trouble. Each accessor below must use the same bit
     * index and mask as listed here, e.g. Deferrable is index 2 with mask 1 << 2 = 4.
     */
    private byte _compact0 = (byte)(prepareCompact((compactBoolean(false)), 6, 1 << 6) |
      prepareCompact((compactBoolean(false)), 5, 1 << 5) |
      prepareCompact((compactBoolean(false)), 4, 1 << 4) |
      prepareCompact((compactBoolean(false)), 3, 1 << 3) |
      prepareCompact((compactBoolean(false)), 2, 1 << 2) |
      prepareCompact((compactBoolean(false)), 1, 1 << 1) |
      prepareCompact((compactBoolean(false)), 0, 1 << 0));

    /**
     * Holds an immutable list so getColNames can hand it out without callers changing the check
     * behind checkFrozen.
     */
    private @NotNull List<String> myColNames = immutable(Collections.emptyList());
    @Override
    public @NotNull List<String> getColNames() {
      return myColNames;
    }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Mutators call checkFrozen first, so a frozen element rejects the change before any field
      // is touched.
      checkFrozen();
      myColNames = immutable(colNames);
    }
    /**
     * Varargs convenience that routes through the List overload, so the frozen check and immutable
     * wrapping still apply.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    private @Nullable String myComment = null;
    @Override
    public @Nullable String getComment() {
      return myComment;
    }
    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      // Deduplicated so equal comment strings across many elements can share one instance. Null
      // passes through.
      myComment = deduplicateNullable(comment);
    }

    @Override
    public boolean isDeferrable() {
      return extractBoolean(extractCompact(_compact0, 2, 1 << 2));
    }
    @Override
    public void setDeferrable(boolean deferrable) {
      checkFrozen();
      // applyCompact replaces only bit 2 and keeps the other six flags as they are.
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(deferrable), 2, 1 << 2);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return extractBoolean(extractCompact(_compact0, 1, 1 << 1));
    }
    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(initiallyDeferred), 1, 1 << 1);
    }

    /**
     * NO_NAME stands for an unnamed check. exportProperties skips it, so an unnamed check produces
     * no Name key.
     */
    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
    @Override
    public @NotNull String getName() {
      return myName;
    }
    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 1 << 4);
    }

    @Override
    public boolean isNameScripted() {
      return extractBoolean(extractCompact(_compact0, 5, 1 << 5));
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 1 << 5);
    }

    @Override
    public boolean isNameSurrogate() {
      return extractBoolean(extractCompact(_compact0, 6, 1 << 6));
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 1 << 6);
    }

    @Override
    public boolean isNoInherit() {
      return extractBoolean(extractCompact(_compact0, 0, 1 << 0));
    }
    @Override
    public void setNoInherit(boolean noInherit) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(noInherit), 0, 1 << 0);
    }

    /**
     * Long.MIN_VALUE marks an id that was never set. exportProperties omits it and
     * importProperties restores it when the key is absent, so a real id must never be this value.
     */
    private long myObjectId = Long.MIN_VALUE;
    @Override
    public long getObjectId() {
      return myObjectId;
    }
    @Override
    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }

    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
    }
    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 1 << 3);
    }

    private @Nullable String myPredicate = null;
    @Override
    public @Nullable String getPredicate() {
      return myPredicate;
    }
    @Override
    public void setPredicate(@Nullable String predicate) {
      checkFrozen();
      myPredicate = deduplicateNullable(predicate);
    }

    /**
     * Zero means no state number. It is neither exported nor kept apart from an explicit 0.
     */
    private long myStateNumber = 0L;
    @Override
    public long getStateNumber() {
      return myStateNumber;
    }
    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: empty list, null, false, Long.MIN_VALUE
     * and 0. importProperties depends on these defaults matching its own fallbacks, the field
     * initializers and the _PROPERTIES table.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        @NotNull List<String> value = getColNames();
        // An empty column list is the default and is left out of the export.
        if (!value.isEmpty()) {
          consumer.accept("ColNames", exportListOfString(value));
        }
      }

      @Nullable String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", export(comment));
      }

      boolean deferrable = isDeferrable();
      if (deferrable) {
        consumer.accept("Deferrable", export(deferrable));
      }

      boolean initiallyDeferred = isInitiallyDeferred();
      if (initiallyDeferred) {
        consumer.accept("InitiallyDeferred", export(initiallyDeferred));
      }

      {
        @NotNull String value = getName();
        // The null test cannot succeed for a @NotNull name. The real filter is the NO_NAME
        // comparison.
        if (value != null && !eq(value, ModelConsts.NO_NAME)) {
          consumer.accept("Name", export(value));
        }
      }

      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) {
        consumer.accept("NameQuoted", export(nameQuoted));
      }

      boolean nameScripted = isNameScripted();
      if (nameScripted) {
        consumer.accept("NameScripted", export(nameScripted));
      }

      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) {
        consumer.accept("NameSurrogate", export(nameSurrogate));
      }

      boolean noInherit = isNoInherit();
      if (noInherit) {
        consumer.accept("NoInherit", export(noInherit));
      }

      long objectId = getObjectId();
      // Compared against the unset marker rather than zero, because 0 can be a real object id.
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", export(objectId));
      }

      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", export(outdated));
      }

      @Nullable String predicate = getPredicate();
      if (predicate != null) {
        consumer.accept("Predicate", export(predicate));
      }

      long stateNumber = getStateNumber();
      if (stateNumber != 0L) {
        consumer.accept("StateNumber", export(stateNumber));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Sets every property, not only the ones present. A missing key resets that property to the
     * same default that exportProperties skips. This overwrites any earlier state and makes export
     * followed by import a full round trip.
     */
    static void importProperties(@NotNull GPlumCheck _obj, @NotNull NameValueGetter<String> _properties) {
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String deferrable = _properties.get("Deferrable");
      String initiallyDeferred = _properties.get("InitiallyDeferred");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String noInherit = _properties.get("NoInherit");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String predicate = _properties.get("Predicate");
      String stateNumber = _properties.get("StateNumber");

      // Missing ColNames becomes an empty list rather than null, matching the field's initial
      // value.
      _obj.setColNames(colNames != null ? importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? importString(comment) : null);
      _obj.setDeferrable(deferrable != null ? importBoolean(deferrable) : false);
      _obj.setInitiallyDeferred(initiallyDeferred != null ? importBoolean(initiallyDeferred) : false);
      _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
      _obj.setNoInherit(noInherit != null ? importBoolean(noInherit) : false);
      // Missing ObjectId restores the unset marker, not 0.
      _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? importString(predicate) : null);
      _obj.setStateNumber(stateNumber != null ? importLong(stateNumber) : 0L);
    }

    /**
     * Each entry pairs a property with the same default the field starts at and importProperties
     * falls back to. Changing a default here alone would leave the in-memory object, the exported
     * form and this table out of step. Entries follow the same order as exportProperties.
     */
    static final BasicMetaProperty<GPlumCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(), (obj) -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames((List)value), false),
      new BasicMetaProperty(COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
      new BasicMetaProperty(DEFERRABLE, false, (obj) -> ((BasicConstraint)obj).isDeferrable(), (obj, value) -> ((BasicModConstraint)obj).setDeferrable((Boolean)value), false),
      new BasicMetaProperty(INITIALLY_DEFERRED, false, (obj) -> ((BasicConstraint)obj).isInitiallyDeferred(), (obj, value) -> ((BasicModConstraint)obj).setInitiallyDeferred((Boolean)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(NO_INHERIT, false, (obj) -> ((PgGPlumBaseCheck)obj).isNoInherit(), (obj, value) -> ((PgGPlumBaseCheck)obj).setNoInherit((Boolean)value), false),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (obj) -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
      new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
      new BasicMetaProperty(PREDICATE, null, (obj) -> ((BasicCheck)obj).getPredicate(), (obj, value) -> ((BasicModCheck)obj).setPredicate((String)value), false),
      new BasicMetaProperty(STATE_NUMBER, 0L, (obj) -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)value), true),
    };
  }

  /**
   * Light rule with no model tree, like LightCheckBase. Parent, parent family, database and schema
   * are null, and it has no families.
   */
  abstract static class LightRuleBase extends LightBaseRegularElement implements GPlumRule {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    @Override
    public @Nullable GPlumLikeStoredTable getParent() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<GPlumRule> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    private int myHashCode;

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }
  }
}
