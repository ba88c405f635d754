package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The factory lambda is how this meta model creates a new model over a given text storage.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, storage -> new CRoachImplModel(storage));

  protected CRoachImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<CRoachModel> getMetaModel() {
    return META;
  }

  /**
   * Instance field initializers run only after super(textStorage) returns, so getRoot() gives null
   * if the base constructor calls it.
   */
  private final Root myRoot = new Root(this);

  @Override
  @NotNull
  public CRoachRoot getRoot() {
    return myRoot;
  }

  static {
    // This block runs once, when the class is first loaded. META is declared earlier in the file,
    // so it is already built when these bindings run. Each call names a reference slot by its
    // position in _REFERENCES, so the index must match that slot's declared order. For example,
    // LightDefType's slot 0 is bound under the database to def types, and its slot 1 under the
    // root to roles.
    bind(LightRoot.LightDatabase._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightMatView._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[1], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightSequence._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightSequence.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[1], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightLocalTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META});
    bind(LightRoot.LightDatabase.LightSchema.LightView._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
  }

  abstract static class LightIndexBase extends LightBaseRegularElement implements CRoachIndex {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * An index of this base class is detached. It has no parent, database or schema, and no
     * families, so callers must handle null and empty results here.
     */
    @Override
    @Nullable
    public CRoachLikeStoredTable getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<CRoachIndex> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public CRoachSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Subclasses set this through setStoredHashCode. It stays 0 until they do.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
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

    @Override
    @NotNull
    public String identity() {
      // The identity without arguments includes the surrogate part, the same as identity(true).
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a CRoachIndex gets order 0, the same as an equal one, so mixed
      // kinds compare without a cast failure.
      if (!(other instanceof CRoachIndex)) {
        return 0;
      }
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return CRoachGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      CRoachGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    // fields

    // boolean flags packed one per bit
    private short _compact0 = (short) (
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
    );

    @NotNull
    private List<Long> myClassIds = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<Long> getClassIds() {
      return myClassIds;
    }

    @Override
    public void setClassIds(@Nullable List<Long> classIds) {
      // checkFrozen comes before the write, so the field is never changed on a frozen element.
      // Every setter below follows this order.
      checkFrozen();
      myClassIds = immutable(classIds);
    }

    @Override
    public void setClassIds(Long... classIds) {
      // Arrays.asList throws NullPointerException on a null array. Pass null through the List
      // overload instead.
      setClassIds(Arrays.asList(classIds));
    }

    @NotNull
    private List<String> myClassNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getClassNames() {
      return myClassNames;
    }

    @Override
    public void setClassNames(@Nullable List<String> classNames) {
      checkFrozen();
      myClassNames = immutable(classNames);
    }

    @Override
    public void setClassNames(String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    @NotNull
    private List<String> myColNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = immutable(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @NotNull
    private List<Long> myCollationIds = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<Long> getCollationIds() {
      return myCollationIds;
    }

    @Override
    public void setCollationIds(@Nullable List<Long> collationIds) {
      checkFrozen();
      myCollationIds = immutable(collationIds);
    }

    @Override
    public void setCollationIds(Long... collationIds) {
      setCollationIds(Arrays.asList(collationIds));
    }

    @NotNull
    private List<String> myCollationNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getCollationNames() {
      return myCollationNames;
    }

    @Override
    public void setCollationNames(@Nullable List<String> collationNames) {
      checkFrozen();
      myCollationNames = immutable(collationNames);
    }

    @Override
    public void setCollationNames(String... collationNames) {
      setCollationNames(Arrays.asList(collationNames));
    }

    @Nullable
    private String myComment = null;

    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      // A null comment is kept as null. Only non-null values are passed on as given.
      myComment = deduplicateNullable(comment);
    }

    @Nullable
    private String myCondition = null;

    @Override
    @Nullable
    public String getCondition() {
      return myCondition;
    }

    @Override
    public void setCondition(@Nullable String condition) {
      checkFrozen();
      myCondition = deduplicateNullable(condition);
    }

    @Override
    public boolean isFunctionBased() {
      // The flags share _compact0 one bit each, and every bit is set by a getter and setter pair
      // using the same position and mask (mask = 1 << position). Bit 0 (mask 1) is inverted, 1 (2)
      // hidden, 2 (4) function-based, 3 (8) primary, 4 (16) unique, 5 (32) outdated, 6 (64)
      // name-quoted, 7 (128) name-scripted and 8 (256) name-surrogate. A new flag needs a free
      // position, and it must use that same pair in its getter, its setter and the field
      // initializer.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      checkFrozen();
      // Casting back to short keeps the low 16 bits, and the highest mask in use is 256 (bit 8),
      // so no flag is lost.
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(functionBased), 2, 4);
    }

    @Override
    public boolean isHidden() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setHidden(boolean hidden) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 1, 2);
    }

    @NotNull
    private List<String> myIncludedColNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getIncludedColNames() {
      return myIncludedColNames;
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      checkFrozen();
      myIncludedColNames = immutable(includedColNames);
    }

    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @Override
    public boolean isInverted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setInverted(boolean inverted) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inverted), 0, 1);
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

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
    }

    /**
     * The id starts at Long.MIN_VALUE, not 0, until setObjectId is called.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 3, 8);
    }

    @NotNull
    private Set<String> myReverseColNames = immutable(Collections.emptySet());

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return myReverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      checkFrozen();
      myReverseColNames = immutable(reverseColNames);
    }

    /**
     * The state number starts at 0 until setStateNumber is called.
     */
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

    @Override
    public boolean isUnique() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setUnique(boolean unique) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 4, 16);
    }

    // references

    @Override
    @Nullable
    public PgGPlumBaseAccessMethod getAccessMethod() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return null;
    }

    /**
     * The reference passed in is dropped, so getAccessMethodRef still returns null after this
     * call.
     */
    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // ignore
    }

    @Override
    @Nullable
    public PgGPlumBaseTablespace getTablespace() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return null;
    }

    /**
     * The reference passed in is dropped, so getTablespaceRef and getTablespace still return null
     * after this call.
     */
    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // ignore
    }

    /**
     * This matches the empty lists returned by getFamilies and getFamilyKinds.
     */
    public boolean hasChildren() {
      return false;
    }
  }
}
