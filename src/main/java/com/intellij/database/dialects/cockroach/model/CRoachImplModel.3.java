package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.util.Casing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  abstract static class LightCheckBase extends BaseModel.LightBaseRegularElement implements CRoachCheck {

    @Nullable
    private String myPredicate = null;

    @Override
    @Nullable
    public String getPredicate() {
      return myPredicate;
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // Every setter calls checkFrozen before writing, so a frozen element is never partly
      // changed.
      checkFrozen();
      // Strings are stored through deduplicate or deduplicateNullable. A null predicate stays
      // null, and null is also its exported default.
      myPredicate = deduplicateNullable(predicate);
    }

    private long myStateNumber = 0;

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Nullable
    private String myComment = null;

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      myComment = deduplicateNullable(comment);
    }

    //<----- compact begin ----->
    @Override
    public boolean isDeferrable() {
      return extractBoolean(extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      checkFrozen();
      // Each flag owns one bit of _compact0, given as (shift, mask): NoInherit (0, 1),
      // InitiallyDeferred (1, 2), Deferrable (2, 4), Outdated (3, 8), NameQuoted (4, 16),
      // NameScripted (5, 32), NameSurrogate (6, 64). A new flag needs an unused shift whose mask
      // is 1 << shift, or it will overwrite a neighbour; only bit 7 is left in the byte.
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(deferrable), 2, 4);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return extractBoolean(extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(initiallyDeferred), 1, 2);
    }

    @Override
    public boolean isNameQuoted() {
      return extractBoolean(extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return extractBoolean(extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return extractBoolean(extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
    }

    @Override
    public boolean isNoInherit() {
      return extractBoolean(extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setNoInherit(boolean noInherit) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(noInherit), 0, 1);
    }

    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
    }
    //<----- compact end ----->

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

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    @NotNull
    public String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = deduplicate(name);
    }

    public boolean hasChildren() {
      // Checks have no child elements.
      return false;
    }

    /**
     * Writes only non-default values, such as a non-empty list, a non-null string or a true flag,
     * so a default field produces no entry. importProperties turns a missing entry back into the
     * same default.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) {
        consumer.accept("ColNames", exportListOfString(colNames));
      }
      String comment = getComment();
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
      String name = getName();
      // The NO_NAME placeholder is treated as no name and is not exported.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", export(name));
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
      // Long.MIN_VALUE means no object id. Zero is a real id and is still exported.
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", export(objectId));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", export(outdated));
      }
      String predicate = getPredicate();
      if (predicate != null) {
        consumer.accept("Predicate", export(predicate));
      }
      long stateNumber = getStateNumber();
      // Zero is the default state number and is not exported.
      if (stateNumber != 0L) {
        consumer.accept("StateNumber", export(stateNumber));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every setter runs, even for absent keys, so a missing key resets the field to its default
     * rather than keeping the old value. These defaults must equal the skip conditions in
     * exportProperties and the defaults in _PROPERTIES, or values will not survive an export and
     * re-import.
     */
    static void importProperties(@NotNull CRoachCheck _obj, @NotNull NameValueGetter<String> _properties) {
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
      _obj.setColNames(colNames != null ? importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? importString(comment) : null);
      _obj.setDeferrable(deferrable != null ? importBoolean(deferrable) : false);
      _obj.setInitiallyDeferred(initiallyDeferred != null ? importBoolean(initiallyDeferred) : false);
      _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
      _obj.setNoInherit(noInherit != null ? importBoolean(noInherit) : false);
      _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? importString(predicate) : null);
      _obj.setStateNumber(stateNumber != null ? importLong(stateNumber) : 0L);
    }

    /**
     * The defaults here must match the defaults in importProperties and the skip conditions in
     * exportProperties. The final argument is true only for ObjectId, Outdated and StateNumber.
     */
    static final BasicMetaProperty<CRoachCheck, ?>[] _PROPERTIES = {
      new BasicMetaProperty<CRoachCheck, List<String>>(COL_NAMES, Collections.<String>emptyList(), m -> m.getColNames(),
                                            (m, val) -> m.setColNames(val), false),
      new BasicMetaProperty<CRoachCheck, String>(COMMENT, null, m -> m.getComment(),
                                            (m, val) -> m.setComment(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(DEFERRABLE, false, m -> m.isDeferrable(),
                                            (m, val) -> m.setDeferrable(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(INITIALLY_DEFERRED, false, m -> m.isInitiallyDeferred(),
                                            (m, val) -> m.setInitiallyDeferred(val), false),
      new BasicMetaProperty<CRoachCheck, String>(NAME, ModelConsts.NO_NAME, m -> m.getName(),
                                            (m, val) -> m.setName(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(NAME_QUOTED, false, m -> m.isNameQuoted(),
                                            (m, val) -> m.setNameQuoted(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(NAME_SCRIPTED, false, m -> m.isNameScripted(),
                                            (m, val) -> m.setNameScripted(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(NAME_SURROGATE, false, m -> m.isNameSurrogate(),
                                            (m, val) -> m.setNameSurrogate(val), false),
      new BasicMetaProperty<CRoachCheck, Boolean>(NO_INHERIT, false, o -> o.isNoInherit(),
                                            (o, v) -> o.setNoInherit(v), false),
      new BasicMetaProperty<CRoachCheck, Long>(OBJECT_ID, Long.MIN_VALUE, m -> m.getObjectId(),
                                            (m, val) -> m.setObjectId(val), true),
      new BasicMetaProperty<CRoachCheck, Boolean>(OUTDATED, false, m -> m.isOutdated(),
                                            (m, val) -> m.setOutdated(val), true),
      new BasicMetaProperty<CRoachCheck, String>(PREDICATE, null, m -> m.getPredicate(),
                                            (m, val) -> m.setPredicate(val), false),
      new BasicMetaProperty<CRoachCheck, Long>(STATE_NUMBER, 0L, m -> m.getStateNumber(),
                                            (m, val) -> m.setStateNumber(val), true),
    };
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      // The root is the top of the tree, so parent, parent family, database and schema are all
      // null.
      return null;
    }

    @Override
    @Nullable
    public ModSingletonFamily<CRoachRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public java.util.List<ObjectKind> getFamilyKinds() {
      // Lists DATABASE and ROLE as child kinds, but getFamilies is empty and every family getter
      // returns NullFamily, so this light root never holds children.
      return Arrays.asList(new ObjectKind[]{
        ObjectKind.DATABASE,
        ObjectKind.ROLE
      });
    }

    @Override
    @NotNull
    public java.util.List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    private int myHashCode;

    /**
     * Only stores the value. The hash code is not computed here.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<CRoachDatabase> getDatabases() {
      // The raw cast lets one shared NullFamily instance stand in for every element type.
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<CRoachRole> getRoles() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<PgGPlumBaseTablespace> getTablespaces() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    //<----- compact begin ----->
    private byte _compact0 = (byte)
      (prepareCompact(compactBoolean(false), 4, 16) |
         prepareCompact(compactNullableEnum(null), 2, 12) |
         prepareCompact(compactNullableEnum(null), 0, 3));


    @Override
    @Nullable
    public PgDateInputStyle getDateStyle() {
      // The date style occupies bits 0-1 (mask 3) of the packed byte, so its encoding must fit in
      // two bits.
      return extractNullableEnum(extractCompact(_compact0, 0, 3), PgDateInputStyle.class);
    }
    //<----- compact end ----->

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots are ordered only against other roots. Any other element compares as equal (0).
      if (!(other instanceof CRoachRoot)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachRoot)other);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes surrogate names.
      return identity(true);
    }

    @Override
    @Nullable
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }
  }
}
