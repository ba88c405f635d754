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
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.util.Casing;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Version;
import java.util.Map;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.util.containers.JBIterable;
import java.util.Date;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.cockroach.model.properties.CRoachPropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import java.util.Objects;

/**
 * Model implementation for the CockroachDB dialect. Element types are nested classes whose nesting
 * follows the containment chain root, database, schema, local table, then table children.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The lambda builds a model over the given text storage, and LightRoot.META describes the root
   * element.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, (textStorage) -> {
    return new CRoachImplModel((ModelTextStorage)textStorage);
  });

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
    /**
     * Only non-default values are written: non-empty collections, non-null strings, true flags and
     * ids that differ from their defaults. This stays correct only while each default here matches
     * the fallback in importProperties and the default in _PROPERTIES. If one is changed alone, a
     * value that was left out comes back different after a round trip.
     */
    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      List<Long> classIds = getClassIds();
      if (!classIds.isEmpty()) consumer.accept("ClassIds", PropertyConverter.exportListOfLong(classIds));
      List<String> classNames = getClassNames();
      if (!classNames.isEmpty()) consumer.accept("ClassNames", PropertyConverter.exportListOfString(classNames));
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      List<Long> collationIds = getCollationIds();
      if (!collationIds.isEmpty()) consumer.accept("CollationIds", PropertyConverter.exportListOfLong(collationIds));
      List<String> collationNames = getCollationNames();
      if (!collationNames.isEmpty()) consumer.accept("CollationNames", PropertyConverter.exportListOfString(collationNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      String condition = getCondition();
      if (condition != null) consumer.accept("Condition", PropertyConverter.export(condition));
      boolean functionBased = isFunctionBased();
      if (functionBased) consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
      boolean hidden = isHidden();
      if (hidden) consumer.accept("Hidden", PropertyConverter.export(hidden));
      List<String> includedColNames = getIncludedColNames();
      if (!includedColNames.isEmpty()) consumer.accept("IncludedColNames", PropertyConverter.exportListOfString(includedColNames));
      boolean inverted = isInverted();
      if (inverted) consumer.accept("Inverted", PropertyConverter.export(inverted));
      String name = getName();
      // A name equal to ModelConsts.NO_NAME is treated as no name and left out. Import puts
      // NO_NAME back when the key is missing, so an unnamed index survives a round trip unchanged.
      if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      long objectId = getObjectId();
      // Long.MIN_VALUE is the "no object id" value, matching the import default and the OBJECT_ID
      // default in _PROPERTIES. An id of 0 is a real value and is written.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      boolean primary = isPrimary();
      if (primary) consumer.accept("Primary", PropertyConverter.export(primary));
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      long stateNumber = getStateNumber();
      // StateNumber uses 0 as its default, not Long.MIN_VALUE like ObjectId. A state number of 0
      // is never exported, and import turns a missing key back into 0.
      if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      boolean unique = isUnique();
      if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
    }
    
    /**
     * This delegates to the static form so the instance and static paths share one set of keys and
     * defaults.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
    
    /**
     * This static form takes any CRoachIndex, so the same parsing can fill an index that does not
     * extend this class. All keys are read first and then applied one by one. If a converter
     * throws, the properties set before it keep their new values.
     */
    static void importProperties(final @NotNull CRoachIndex _obj, final @NotNull NameValueGetter<String> _properties) {
      String classIds = _properties.get("ClassIds");
      String classNames = _properties.get("ClassNames");
      String colNames = _properties.get("ColNames");
      String collationIds = _properties.get("CollationIds");
      String collationNames = _properties.get("CollationNames");
      String comment = _properties.get("Comment");
      String condition = _properties.get("Condition");
      String functionBased = _properties.get("FunctionBased");
      String hidden = _properties.get("Hidden");
      String includedColNames = _properties.get("IncludedColNames");
      String inverted = _properties.get("Inverted");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");
      String reverseColNames = _properties.get("ReverseColNames");
      String stateNumber = _properties.get("StateNumber");
      String unique = _properties.get("Unique");
      // Every setter runs even when its key is absent, so importing replaces the whole state. Any
      // property missing from the input is reset to its default rather than kept. For example, an
      // index with Unique true gets false when "Unique" is not supplied.
      _obj.setClassIds(classIds != null ? PropertyConverter.importListOfLong(classIds) : Collections.emptyList());
      _obj.setClassNames(classNames != null ? PropertyConverter.importListOfString(classNames) : Collections.emptyList());
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setCollationIds(collationIds != null ? PropertyConverter.importListOfLong(collationIds) : Collections.emptyList());
      _obj.setCollationNames(collationNames != null ? PropertyConverter.importListOfString(collationNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
      _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
      _obj.setIncludedColNames(includedColNames != null ? PropertyConverter.importListOfString(includedColNames) : Collections.emptyList());
      _obj.setInverted(inverted != null ? PropertyConverter.importBoolean(inverted) : false);
      // A missing name becomes NO_NAME, not null. This keeps getName non-null for elements
      // restored from a stored form.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
    }
    
    /**
     * The defaults given here must match the skip conditions in exportProperties and the fallbacks
     * in importProperties. Entries follow the same alphabetical order as the export keys. Each
     * accessor casts to the interface that declares the getter or setter, so the table needs every
     * element to implement all of those interfaces.
     */
    static final BasicMetaProperty<CRoachIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(CLASS_IDS, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getClassIds(), (element, value) -> ((PgGPlumBaseIndex)element).setClassIds((List<Long>)value), true),
      new BasicMetaProperty(CLASS_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getClassNames(), (element, value) -> ((PgGPlumBaseIndex)element).setClassNames((List<String>)value), false),
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
      new BasicMetaProperty(COLLATION_IDS, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getCollationIds(), (element, value) -> ((PgGPlumBaseIndex)element).setCollationIds((List<Long>)value), true),
      new BasicMetaProperty(COLLATION_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getCollationNames(), (element, value) -> ((PgGPlumBaseIndex)element).setCollationNames((List<String>)value), false),
      new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
      new BasicMetaProperty(CONDITION, null, element -> ((BasicIndex)element).getCondition(), (element, value) -> ((BasicModIndex)element).setCondition((String)value), false),
      new BasicMetaProperty(FUNCTION_BASED, false, element -> ((BasicIndex)element).isFunctionBased(), (element, value) -> ((BasicModIndex)element).setFunctionBased((Boolean)value), true),
      new BasicMetaProperty(HIDDEN, false, element -> ((CRoachHiddenObject)element).isHidden(), (element, value) -> ((CRoachHiddenObject)element).setHidden((Boolean)value), true),
      new BasicMetaProperty(INCLUDED_COL_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getIncludedColNames(), (element, value) -> ((PgGPlumBaseIndex)element).setIncludedColNames((List<String>)value), false),
      new BasicMetaProperty(INVERTED, false, element -> ((CRoachIndex)element).isInverted(), (element, value) -> ((CRoachIndex)element).setInverted((Boolean)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
      new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(PRIMARY, false, element -> ((PgGPlumBaseIndex)element).isPrimary(), (element, value) -> ((PgGPlumBaseIndex)element).setPrimary((Boolean)value), false),
      new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), element -> ((BasicIndex)element).getReverseColNames(), (element, value) -> ((BasicModIndex)element).setReverseColNames((Set<String>)value), false),
      new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
      new BasicMetaProperty(UNIQUE, false, element -> ((BasicIndex)element).isUnique(), (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value), false)
    };
  }
  
  /**
   * A check that is not attached to any table, schema, database or family. Navigation upward
   * returns null and no child families are exposed. Callers must handle null from these accessors.
   */
  abstract static class LightCheckBase extends LightBaseRegularElement implements CRoachCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }
    
    @Override
    @Nullable
    public CRoachTable getParent() {
      return null;
    }
    
    @Override
    @Nullable
    public ModNamingIdentifyingFamily<CRoachCheck> getParentFamily() {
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
     * This is set only through setStoredHashCode. It stays 0 until a value is stored.
     */
    private int myHashCode;
    
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }
    
    public int getStoredHashCode() { return myHashCode; }
    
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
    
    /**
     * The no-argument identity includes the surrogate part, so two elements that differ only in
     * that part get different identities.
     */
    @Override
    @NotNull
    public String identity() {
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
    
    /**
     * Elements that are not checks get 0, so no display order is set between a check and another
     * kind of element. The double cast selects the BasicCheck overload of getDisplayOrder.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A 0 here means "no preference" rather than "equal". Sorting a mixed list keeps the
      // relative order of non-check elements.
      if (!(other instanceof CRoachCheck)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(CRoachCheck)other);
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
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }
    
    @Override
    public void setDisabled(boolean value) {
      CRoachGeneratedModelUtil.setDisabled(this, value);
    }
    
    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }
    
    // Boolean properties packed into bits 0..6, all false initially
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
    );
    
    /**
     * Starts as an empty list passed through immutable, the same wrapping setColNames applies.
     * Callers should not expect getColNames to return a list they can modify.
     */
    @NotNull
    private List<String> myColNames = CRoachImplModel.immutable(Collections.emptyList());
    
    @Override
    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }
    
    @Override
    public void setColNames(@Nullable List<String> value) {
      // The frozen check runs before the field is reassigned. A call on a frozen element therefore
      // goes through checkFrozen before any state changes.
      checkFrozen();
      myColNames = CRoachImplModel.immutable(value);
    }
    
    /**
     * The varargs form delegates to the list setter, so the frozen check and the immutable
     * wrapping still apply.
     */
    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }
    
    @Nullable
    private String myComment = null;
    
    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }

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
    static final BasicMetaProperty<CRoachCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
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

  /**
   * Root of the light model. Its boolean and enum properties are packed into one byte: one flag at
   * bit 4 (mask 1 << 4 = 16) and two nullable enums in bits 2-3 and 0-1 (mask 3 each).
   */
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
    /**
     * Layout of _compact0 below: the boolean is bit 4 (mask 16), the first enum is bits 2 to 3
     * (mask 12), and the second enum is bits 0 to 1 (mask 3). Each enum therefore has only four
     * codes, null included.
     */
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

    /**
     * Three properties share this byte. A boolean sits at shift 4 with mask 16, and two nullable
     * enums use two bits each: shift 2 with mask 12 (bits 2 and 3) and shift 0 with mask 3 (bits 0
     * and 1). The masks do not overlap, so a new field needs free bits above bit 4.
     */
    @SuppressWarnings({"unused", "TrivialFunctionalExpressionUsage", "NumericOverflow", "PointlessBitwiseExpression", "PrimitiveArrayArgumentToVariableArgMethod"})
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );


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
    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      @Override
      @NotNull
      public final ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      /**
       * A light database is top level. It has no parent element, no parent family and no schema.
       */
      @Nullable
      @Override
      public final Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public final ModNamingIdentifyingFamily<CRoachDatabase> getParentFamily() {
        return null;
      }

      @Override
      public final BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public final BasicSchema getSchema() {
        return null;
      }

      @Override
      @NotNull
      public final List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.SCHEMA);
      }

      @SuppressWarnings("unchecked")
      @Override
      public final @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;
      /**
       * Holds a hash code supplied from outside. Nothing in this class computes it.
       */
      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      /**
       * Every child family here is the shared NullFamily.INSTANCE.
       */
      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseAccessMethod> getAccessMethods() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseCast> getCasts() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseExtension> getExtensions() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseForeignDataWrapper> getForeignDataWrappers() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseLanguage> getLanguages() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<CRoachSchema> getSchemas() {
        return NullFamily.INSTANCE;
      }

      @Nullable
      @SuppressWarnings("HardCodedStringLiteral")
      @Override
      public final String getRealName() {
        return CRoachGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @SuppressWarnings("HardCodedStringLiteral")
      @Override
      public final String getNaturalName() {
        return CRoachGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @SuppressWarnings("HardCodedStringLiteral")
      @NotNull
      public final String identity() {
        // The no-argument form always appends the surrogate part.
        return identity(true);
      }

      @NotNull
      @Override
      public final Iterable<? extends BasicElement> getPredecessors() {
        return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public final boolean isElementSurrogate() {
        return CRoachGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Ordering is defined only against another CRoachDatabase. Any other reference element gets
       * 0.
       */
      @SuppressWarnings("ConstantConditions")
      public int getDisplayOrder(@NotNull BasicElement referenceElement) {
        return referenceElement instanceof CRoachDatabase
               ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachDatabase)referenceElement)
               : 0;
      }

      @Override
      public final @NotNull String identity(final boolean includingSurrogate) {
        return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }


      @Override
      public @NotNull String getDisplayName() {
        return CRoachGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public final boolean isAutoCreated() {
        return CRoachGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not tracked. The setter ignores its argument and isSubstituted is always
       * false.
       */
      public final void setSubstituted(final boolean substituted) {}

      public final boolean isSubstituted() {
        return false;
      }

      /**
       * Seven boolean flags packed into one byte, one bit each. Bit 0 is allow connections, bit 2
       * is current and bit 4 is name quoted. Only bit 0 starts true, so a new database allows
       * connections by default.
       */
      private byte _compact0 =
        (byte)(PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 6, 1 << 6)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 5, 1 << 5)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 4, 1 << 4)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 3, 1 << 3)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 2, 1 << 2)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 1, 1 << 1)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(true), 0, 1 << 0));

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isAllowConnections() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
      }

      @Override
      public void setAllowConnections(boolean allowConnections) {
        // checkFrozen runs before the write, so a frozen model is rejected before any bit changes.
        checkFrozen();
        // Only bit 0 changes here. Current and name quoted share this byte and must keep their own
        // masks (1 << 2, 1 << 4).
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowConnections), 0, 1 << 0);
      }

      @Nullable
      private String myComment = null;

      @Nullable
      @Override
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Null is accepted and kept. The name setter instead requires a non-null value.
        myComment = deduplicateNullable(comment);
      }

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 1 << 2);
      }


      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      @Override
      @NotNull
      public Grants<PgObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      private long myIntrospectionStateNumber = 0L;

      @SuppressWarnings("AutoBoxing")
      @Override
      public long getIntrospectionStateNumber() {
        return myIntrospectionStateNumber;
      }

      @Override
      public void setIntrospectionStateNumber(long introspectionStateNumber) {
        checkFrozen();
        myIntrospectionStateNumber = introspectionStateNumber;
      }
      private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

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

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        // checkFrozen runs before the write, so if it rejects the call the old flag bits are left
        // as they were.
        checkFrozen();
        // The cast back to byte keeps every flag, since the highest mask used is 64 and the packed
        // value stays below 128.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      /**
       * Long.MIN_VALUE marks an object id that was never set. exportProperties skips it,
       * importProperties restores it when the key is absent, and the OBJECT_ID meta property uses
       * it as the default, so all three must change together.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      private @NotNull Set<PgRelation> myRelations = immutable(Collections.emptySet());
      @Override
      public @NotNull Set<PgRelation> getRelations() {
        return myRelations;
      }

      /**
       * The annotation lets callers pass null; the stored set always goes through immutable(), as
       * the initial empty set does.
       */
      @Override
      public void setRelations(@Nullable Set<PgRelation> relations) {
        checkFrozen();
        myRelations = immutable(relations);
      }

      @Override
      public boolean isTemplate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setTemplate(boolean template) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(template), 1, 2);
      }

      /**
       * getOwner always returns null; the owner is kept only as the reference in myOwner.
       */
      @Override
      public CRoachRole getOwner() { return null; }
      private BasicReference myOwner;
      public BasicReference getOwnerRef() { return myOwner; }
      public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

      /**
       * The tablespace is not stored: both getters always return null and the setter discards its
       * argument.
       */
      @Override
      public PgGPlumBaseTablespace getTablespace() { return null; }
      @Nullable
      public BasicReference getTablespaceRef() { return null; }
      public void setTablespaceRef(@Nullable BasicReference value) { }

      /**
       * A database in this model always reports no children.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Each property is written only when it differs from its default: AllowConnections only when
       * false, ObjectId only when not Long.MIN_VALUE, Relations only when non-empty.
       * importProperties supplies the same defaults for absent keys, so an exported value imported
       * again comes back unchanged as long as both sides agree.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean allowConnections = isAllowConnections();
        if (!allowConnections) consumer.accept("AllowConnections", PropertyConverter.export(allowConnections));
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        boolean current = isCurrent();
        if (current) consumer.accept("Current", PropertyConverter.export(current));
        Grants<PgObjectGrant> grants = getGrants();
        // Grants equal to the no-grants value are left out, and import puts that value back when
        // the key is missing.
        if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0L) consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        String name = getName();
        // NO_NAME is the default name, so it is dropped here and reinstated by import.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        Set<PgRelation> relations = getRelations();
        if (!relations.isEmpty()) consumer.accept("Relations", PgGPlumBasePropertyConverter.exportSetOfPgRelation(relations));
        boolean template = isTemplate();
        if (template) consumer.accept("Template", PropertyConverter.export(template));
        // The owner reference writes its own keys under OWNER_REF rather than a single value, and
        // only when a reference is present.
        com.intellij.database.model.properties.BasicReference owner = getOwnerRef();
        if (owner != null) owner.exportProperties(OWNER_REF, consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        CRoachImplModel.LightRoot.LightDatabase.importProperties(this, _properties);
      }

      /**
       * Static so it can fill any CRoachDatabase; the instance method delegates here. Every setter
       * is called whether or not its key is present, so importing into an existing object resets
       * each absent property to its default instead of keeping the old value.
       */
      static void importProperties(@NotNull CRoachDatabase obj, @NotNull NameValueGetter<String> _properties) {
        String allowConnections = _properties.get("AllowConnections");
        String comment = _properties.get("Comment");
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String relations = _properties.get("Relations");
        String template = _properties.get("Template");
        // AllowConnections is the one boolean whose default is true, matching export, which writes
        // it only when false.
        obj.setAllowConnections((allowConnections != null) ? PropertyConverter.importBoolean(allowConnections) : true);
        obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
        obj.setCurrent((current != null) ? PropertyConverter.importBoolean(current) : false);
        obj.setGrants((grants != null) ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
        obj.setIntrospectionStateNumber((introspectionStateNumber != null) ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
        obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
        obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
        // An absent Relations key becomes an empty set, the same value export omits.
        obj.setRelations((relations != null) ? PgGPlumBasePropertyConverter.importSetOfPgRelation(relations) : Collections.emptySet());
        obj.setTemplate((template != null) ? PropertyConverter.importBoolean(template) : false);
        // The owner reference is read back from the OWNER_REF keys that exportProperties wrote.
        obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * The second argument of each entry is the default that export skips and import restores.
       * Changing a default here without changing both of those makes an export and import round
       * trip lose values.
       */
      static final BasicMetaProperty<CRoachDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(ALLOW_CONNECTIONS, true, m -> ((PgGPlumBaseDatabase)m).isAllowConnections(), (m, v) -> ((PgGPlumBaseDatabase)m).setAllowConnections((Boolean)v), false),
        new BasicMetaProperty(COMMENT, null, m -> ((BasicNamedElement)m).getComment(), (m, v) -> ((BasicModNamedElement)m).setComment((String)v), false),
        new BasicMetaProperty(CURRENT, false, m -> ((BasicNamespace)m).isCurrent(), (m, v) -> ((BasicModNamespace)m).setCurrent((Boolean)v), true),
        new BasicMetaProperty(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), m -> ((PgBaseGrantsHolder)m).getGrants(), (m, v) -> ((PgBaseGrantsHolder)m).setGrants((Grants)v), true),
        new BasicMetaProperty(INTROSPECTION_STATE_NUMBER, 0L, m -> ((PgBaseDatabase)m).getIntrospectionStateNumber(), (m, v) -> ((PgBaseDatabase)m).setIntrospectionStateNumber((Long)v), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, m -> ((BasicNamedElement)m).getName(), (m, v) -> ((BasicModNamedElement)m).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, m -> ((BasicNamedElement)m).isNameQuoted(), (m, v) -> ((BasicModNamedElement)m).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, m -> ((BasicNamedElement)m).isNameScripted(), (m, v) -> ((BasicModNamedElement)m).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, m -> ((BasicNamedElement)m).isNameSurrogate(), (m, v) -> ((BasicModNamedElement)m).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, m -> ((BasicIdentifiedElement)m).getObjectId(), (m, v) -> ((BasicModIdentifiedElement)m).setObjectId((Long)v), true),
        new BasicMetaProperty(OUTDATED, false, m -> ((BasicElement)m).isOutdated(), (m, v) -> ((BasicModElement)m).setOutdated((Boolean)v), true),
        new BasicMetaProperty(RELATIONS, Collections.emptySet(), m -> ((PgGPlumBaseDatabase)m).getRelations(), (m, v) -> ((PgGPlumBaseDatabase)m).setRelations((Set)v), true),
        new BasicMetaProperty(SUBSTITUTED, false, m -> ((BasicNamespace)m).isSubstituted(), (m, v) -> ((BasicModNamespace)m).setSubstituted((Boolean)v), true),
        new BasicMetaProperty(TEMPLATE, false, m -> ((PgGPlumBaseDatabase)m).isTemplate(), (m, v) -> ((PgGPlumBaseDatabase)m).setTemplate((Boolean)v), false)
      };

      static final BasicMetaReference<CRoachDatabase, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(OWNER_REF, 1, m -> ((PgBaseObjectWithOwner)m).getOwner(), m -> ((PgBaseObjectWithOwner)m).getOwnerRef(), (m, r) -> ((PgBaseObjectWithOwner)m).setOwnerRef((BasicReference)r), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * A schema with no parent and no parent family that is its own schema, since getSchema
       * returns this.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<CRoachSchema> getParentFamily() {
          return null;
        }

        @Override
        public CRoachSchema getSchema() {
          return this;
        }

        /**
         * The five kinds name what a schema may hold, while getFamilies returns an empty list and
         * every family getter returns NullFamily.INSTANCE. The list is fixed-size and built anew
         * on each call.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Arrays.<ObjectKind>asList(
            ObjectKind.MAT_VIEW,
            ObjectKind.OBJECT_TYPE,
            ObjectKind.SEQUENCE,
            ObjectKind.TABLE,
            ObjectKind.VIEW
          );
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores a hash code computed elsewhere; nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseAggregate> getAggregates() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseCollation> getCollations() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachMatView> getMatViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachDefType> getDefTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperator> getOperators() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperatorClass> getOperatorClasses() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperatorFamily> getOperatorFamilies() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachSequence> getSequences() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachLocalTable> getTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseForeignTable> getForeignTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachView> getViews() {
          return NullFamily.INSTANCE;
        }

        /**
         * Both name lookups delegate to CRoachGeneratedModelUtil.
         */
        @Override
        public @Nullable String getRealName() {
          return CRoachGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CRoachGeneratedModelUtil.getNaturalName(this);
        }
        // Boolean flags and the introspection level packed into one byte
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        private @Nullable String myComment = null;
        private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
        private long myIntrospectionStateNumber = 0;
        private @Nullable Date myIntrospectionTimestamp = null;
        private int myIntrospectionVersion = 0;
        private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE means "no object id". exportProperties omits it, and importProperties
         * restores it when "ObjectId" is absent, so a real id equal to Long.MIN_VALUE reads back
         * the same as an unset one.
         */
        private long myObjectId = Long.MIN_VALUE;

        /**
         * 0 is the default state number.
         */
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * Metadata for each property: name, default, getter and setter. Each default must equal
         * the field initializer, the value exportProperties skips and the value importProperties
         * falls back to. If one changes without the others, an exported element can come back with
         * different values.
         */
        static final BasicMetaProperty<CRoachSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightSchema.COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(LightSchema.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), element -> ((PgBaseGrantsHolder)element).getGrants(),
                                (element, value) -> ((PgBaseGrantsHolder)element).setGrants((Grants)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_STATE_NUMBER, 0L,
                                element -> ((PgBaseLikeSchema)element).getIntrospectionStateNumber(),
                                (element, value) -> ((PgBaseLikeSchema)element).setIntrospectionStateNumber((Long)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0,
                                element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightSchema.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightSchema.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true)
        };

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Setters call checkFrozen before writing any field.
          checkFrozen();
          myComment = CRoachImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4. The other flags and the level keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        public @NotNull Grants<PgObjectGrant> getGrants() {
          Grants<PgObjectGrant> myGrants = this.myGrants;
          if (myGrants == null) $$$reportNull$$$0(20);
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
          if (grants == null) $$$reportNull$$$0(21);
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // Reads bits 0-1 and turns them back into a Level or null. This is why the level can
          // share the byte with the five flags.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Override
        public long getIntrospectionStateNumber() {
          return myIntrospectionStateNumber;
        }

        @Override
        public void setIntrospectionStateNumber(long introspectionStateNumber) {
          checkFrozen();
          myIntrospectionStateNumber = introspectionStateNumber;
        }

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(22);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(23);
          checkFrozen();
          myName = CRoachImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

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
        public boolean hasChildren() {
          return false;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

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
        public @Nullable CRoachRole getOwner() {
          return null;
        }

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        /**
         * Writes only values that differ from their defaults. A freshly created schema with no
         * owner reference exports nothing, and importProperties turns each missing key back into
         * its default.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(24);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          Grants<PgObjectGrant> grants = getGrants();
          // Compared with the shared no-grants value through CRoachImplModel.eq, so grants equal
          // to "no grants" are left out as well.
          if (grants != null && !CRoachImplModel.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(grants));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          long introspectionStateNumber = getIntrospectionStateNumber();
          if (introspectionStateNumber != 0) {
            consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
          }
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          String name = getName();
          // The NO_NAME placeholder counts as no name and is not written. Import sets it again
          // when "Name" is missing.
          if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          // The owner reference writes its own entries under OWNER_REF. The static
          // importProperties reads them back under the same key.
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            owner.exportProperties(OWNER_REF, consumer);
          }
        }

        /**
         * Delegates to the static importer, so every CRoachSchema is filled by the same code.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(25);
          importProperties(this, properties);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(18);
          return s;
        }

        /**
         * The no-argument form passes true for includingSurrogate.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(15);
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(19);
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return CRoachGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(16);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return CRoachGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another schema is ordered against this one. Any other kind of element compares as
         * 0.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(17);
          // Non-schemas return before the utility call, so it only ever receives two schemas.
          if (!(other instanceof CRoachSchema)) {
            return 0;
          }

          return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Assigns every property, including those missing from properties. A missing key resets
         * that property to its default and does not keep the current value. All keys are read
         * first and then every setter runs, so the object must accept checkFrozen at that point.
         */
        static void importProperties(@NotNull CRoachSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(26);
          if (properties == null) $$$reportNull$$$0(27);

          String comment = properties.get("Comment");
          String current = properties.get("Current");
          String grants = properties.get("Grants");
          String introspectionLevel = properties.get("IntrospectionLevel");
          String introspectionStateNumber = properties.get("IntrospectionStateNumber");
          String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          String introspectionVersion = properties.get("IntrospectionVersion");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String objectId = properties.get("ObjectId");
          String outdated = properties.get("Outdated");
          String stateNumber = properties.get("StateNumber");
          // A missing comment becomes null, matching the export rule that writes "Comment" only
          // when it is non-null.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // Boolean keys are written only when true, so an absent key means false.
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          // Missing grants fall back to the same no-grants value that export compares against.
          obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          // The literal 0 widens to long. It matches the export rule that skips an introspection
          // state number of 0.
          obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Restores the Long.MIN_VALUE sentinel that export treats as "no id".
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          // The owner is imported last, from the same OWNER_REF entries that exportProperties
          // writes. It is resolved against this element's meta object.
          obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        /**
         * This is the only reference entry for a schema: its owner. The accessors cast to
         * PgBaseObjectWithOwner, so this entry applies only to objects implementing that
         * interface. Its property id list is empty.
         */
        static final BasicMetaReference<CRoachSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(LightSchema.OWNER_REF, 1,
                                 obj -> ((PgBaseObjectWithOwner)obj).getOwner(),
                                 obj -> ((PgBaseObjectWithOwner)obj).getOwnerRef(),
                                 (obj, val) -> ((PgBaseObjectWithOwner)obj).setOwnerRef((BasicReference)val),
                                 ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        final static class LightMatView extends LightBaseRegularElement implements CRoachMatView {

          private int myHashCode;

          /**
           * This holds a hash code supplied from outside; this class never computes it.
           */
          protected void setStoredHashCode(int storedHashCode) {
            myHashCode = storedHashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * A light mat view has no child elements. getFamilies is empty and every family getter
           * returns NullFamily.INSTANCE.
           */
          public boolean hasChildren() {
            return false;
          }

          // Bit flags: 0 system, 1 invalid, 2 outdated, 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            // Every property setter except setOwnerRef calls checkFrozen before it writes.
            checkFrozen();
            // The comment may be null, so it goes through deduplicateNullable; names use
            // deduplicate because they are never null.
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myComment = null;

          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = myErrors;
            return errors;
          }

          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = immutable(errors);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and goes through the list setter,
           * so immutable and checkFrozen apply the same way. With no arguments it stores an empty
           * list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @NotNull
          private List<SourceError> myErrors = immutable(Collections.emptyList());

          /**
           * Each flag reads and writes only its own bit of _compact0. The shift and mask must
           * match, with mask = 1 << shift, so invalid uses shift 1 and mask 2 and leaves the other
           * five flags untouched. Another flag would take shift 6 with mask 64, and the byte has
           * room for two more.
           */
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }

          @NotNull
          public String getName() {
            String name = myName;
            return name;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            // The name must not be null. NO_NAME marks the unnamed state, which export omits and
            // import restores.
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          public long getObjectId() {
            return myObjectId;
          }

          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          private long myObjectId = Long.MIN_VALUE;

          @NotNull
          public List<String> getOptions() {
            List<String> options = myOptions;
            return options;
          }

          /**
           * A null list is passed to immutable as is. Import never passes null; it supplies
           * Collections.emptyList() when the key is absent.
           */
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A length of 0 counts as the default and is not exported.
           */
          private int mySourceTextLength = 0;

          public long getStateNumber() {
            return myStateNumber;
          }

          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * A state number of 0 counts as the default and is not exported.
           */
          private long myStateNumber = 0L;

          @Nullable
          public CRoachRole getOwner() {
            return null;
          }

          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          public void setOwnerRef(@Nullable BasicReference owner) {
            myOwner = owner;
          }

          private BasicReference myOwner;

          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          @Nullable
          public PgGPlumBaseTablespace getTablespace() {
            return null;
          }

          @Nullable
          public BasicReference getTablespaceRef() {
            return null;
          }

          public void setTablespaceRef(@Nullable BasicReference tablespaceRef) {
          }

          /**
           * Parent, parent family, database and schema are always null on this light element, so
           * callers cannot navigate upward from it.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<CRoachMatView> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> kinds = Arrays.asList(ObjectKind.COLUMN,ObjectKind.INDEX);
            return kinds;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.MAT_VIEW;
            return kind;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            // The raw cast lets the single shared NullFamily.INSTANCE stand in for every element
            // type. The conversion is unchecked, so the compiler does not verify the element type.
            ModNamingFamily<BasicModKey> keys = (ModNamingFamily)NullFamily.INSTANCE;
            return keys;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            ModNamingFamily<BasicModForeignKey> foreignKeys = (ModNamingFamily)NullFamily.INSTANCE;
            return foreignKeys;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            ModNamingFamily<BasicModCheck> checks = (ModNamingFamily)NullFamily.INSTANCE;
            return checks;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<CRoachMatViewColumn> getColumns() {
            ModPositioningNamingFamily<CRoachMatViewColumn> columns = (ModPositioningNamingFamily)NullFamily.INSTANCE;
            return columns;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<CRoachIndex> getIndices() {
            ModNamingIdentifyingFamily<CRoachIndex> indices = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return indices;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() {
            ModNamingIdentifyingFamily<PgGPlumBaseRule> rules = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return rules;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() {
            ModNamingIdentifyingFamily<PgGPlumBaseTrigger> triggers = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return triggers;
          }

          @Nullable
          @Override
          public String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * This is the same as identity(true), so surrogate parts are included.
           */
          @NotNull
          public String identity() {
            String identity = identity(true);
            return identity;
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not a CRoachMatView always get 0. Only another mat view is ordered
           * through CRoachGeneratedModelUtil.
           */
          public int getDisplayOrder(@NotNull BasicElement obj) {
            return obj instanceof CRoachMatView ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, obj) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String identity = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          public boolean isObfuscated() {
            return CRoachGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean obfuscated) {
            CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          public boolean isTemporary() {
            return CRoachGeneratedModelUtil.isTemporary(this);
          }

          public void setTemporary(boolean temporary) {
            CRoachGeneratedModelUtil.setTemporary(this, temporary);
          }

          public boolean isWithDebugInfo() {
            return CRoachGeneratedModelUtil.isWithDebugInfo(this);
          }

          @NotNull
          public String getDisplayName() {
            String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          public void setWithDebugInfo(boolean withDebugInfo) {
            CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Only non-default values are written. A null comment, empty lists, false flags, a zero
           * length or state number, NO_NAME and a Long.MIN_VALUE object id are all skipped.
           * importProperties maps each absent key back to exactly these defaults, so exporting and
           * then importing gives back the same state. A new property needs the same default on
           * both sides.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unknown object id. Any other value, including 0 and other
            // negatives, is exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              // The reference writes its own entries under the OWNER_REF key rather than a plain
              // "Owner" string.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * This is static so it can fill any CRoachMatView, not only this class. Every property
           * is assigned. A key missing from properties resets that property to its default instead
           * of keeping the current value, so importing a partial set clears everything it does not
           * mention.
           */
          static void importProperties(@NotNull CRoachMatView obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String options = properties.get("Options");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String system = properties.get("System");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent ObjectId restores the Long.MIN_VALUE marker, not 0, because 0 would be
            // exported on the next round.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner is read through the meta object with OWNER_REF, the same key that
            // exportProperties hands to the reference. Both sides must use that one constant.
            obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
          }

          /**
           * Defaults here must match the field initializers, such as NO_NAME for NAME and 0L for
           * STATE_NUMBER. Otherwise an untouched element would not read as default. Entries are in
           * alphabetical order of property id.
           */
          static final BasicMetaProperty<CRoachMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, (e) -> ((BasicNamedElement) e).getComment(), (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false)
            ,
            new BasicMetaProperty(ERRORS, Collections.emptyList(), (e) -> ((BasicSourceAware) e).getErrors(), (e, v) -> ((BasicModSourceAware) e).setErrors((List) v), true)
            ,
            new BasicMetaProperty(INVALID, false, (e) -> ((BasicSourceAware) e).isInvalid(), (e, v) -> ((BasicModSourceAware) e).setInvalid((Boolean) v), true)
            ,
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (e) -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false)
            ,
            new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false)
            ,
            new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false)
            ,
            new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement) e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false)
            ,
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (e) -> ((BasicIdentifiedElement) e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement) e).setObjectId((Long) v), true)
            ,
            new BasicMetaProperty(OPTIONS, Collections.emptyList(), (e) -> ((PgGPlumBaseLikeMatTable) e).getOptions(), (e, v) -> ((PgGPlumBaseLikeMatTable) e).setOptions((List) v), false)
            ,
            new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true)
            ,
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (e) -> ((BasicSourceAware) e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware) e).setSourceTextLength((Integer) v), true)
            ,
            new BasicMetaProperty(STATE_NUMBER, 0L, (e) -> ((PgBaseCatalogObject) e).getStateNumber(), (e, v) -> ((PgBaseCatalogObject) e).setStateNumber((Long) v), true)
            ,
            new BasicMetaProperty(SYSTEM, false, (e) -> ((BasicTableOrView) e).isSystem(), (e, v) -> ((BasicModTableOrView) e).setSystem((Boolean) v), true)
          };

          /**
           * One owner reference, with an empty array of dependent property ids.
           */
          static final BasicMetaReference<CRoachMatView, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(OWNER_REF, 1, (e) -> ((PgBaseObjectWithOwner) e).getOwner(), (e) -> ((PgBaseObjectWithOwner) e).getOwnerRef(), (e, v) -> ((PgBaseObjectWithOwner) e).setOwnerRef((BasicReference) v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements CRoachMatViewColumn {

            private int myHashCode;

            @NotNull @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable MatView getParent() {
              // This column reports no parent, database or schema. Callers get null here and must
              // handle it.
              return null;
            }

            @Nullable @Override
            public ModPositioningNamingFamily<CRoachMatViewColumn> getParentFamily() {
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

            @NotNull @Override
            public List<ObjectKind> getFamilyKinds() {
              // No child families, which matches hasChildren returning false.
              return Collections.emptyList();
            }

            @NotNull @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Holds a hash code supplied from outside. It stays 0 until set and is not derived
             * from the fields.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Nullable @Override
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              // Same as identity(true): surrogate parts are included in the identity string.
              return identity(true);
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // only columns of the same kind are ordered against each other
              if (!(other instanceof CRoachMatViewColumn)) {
                // 0 gives no order between a column and an element of another kind.
                return 0;
              }
              // The inner cast is only reached after the instanceof check, so it cannot fail.
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (CRoachMatViewColumn) other);
            }

            @NotNull @Override
            public String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull @Override
            public String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable @Override
            public String getDefaultExpression() {
              return CRoachGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: bit 4 name surrogate, bit 3 name scripted, bit 2 name quoted, bit 1 outdated, bit 0 not null
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
            );

            @Nullable private String myComment = null;

            @Nullable @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The check runs before the field is written, so a rejected change leaves the old
              // value in place.
              checkFrozen();
              // Null stays allowed here; getComment may return null, and export then skips
              // Comment.
              myComment = deduplicateNullable(comment);
            }

            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored as given. NO_DATA_TYPE stands for "none" instead of null.
              myDataType = dataType;
            }

            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Name is never null; import passes NO_NAME when Name is absent.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Mask 1 << 2 = 4 selects only bit 2. Keep it equal to the mask in setNameQuoted and
              // in the field initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Every mask lies in the low five bits, so narrowing to byte keeps all flags. The
              // bit index and mask here must match isNameQuoted, or the two would read and write
              // different flags.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 1 << 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 1 << 3);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 1 << 4);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1 << 0);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 1 << 1);
            }

            /**
             * Stored as short, so positions are limited to -32768..32767 and setPosition takes no
             * wider value.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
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

            /**
             * A column is a leaf and never reports children.
             */
            public boolean hasChildren() {
              return false;
            }

            // only values that differ from the defaults are exported
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default and is skipped. Import restores it when DataType is
              // absent.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Only true flags are written. Import turns a missing flag into false, so false
              // survives the round trip as an absent key.
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              // Position 0 is the default and is not written. Any other short, including
              // negatives, is exported.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the same import can fill any CRoachMatViewColumn,
              // not only this class.
              importProperties(this, _properties);
            }

            // missing values fall back to the defaults
            static void importProperties(@NotNull CRoachMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs, so a failing lookup leaves the column
              // untouched.
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              // Every setter runs even when the key is absent, so importing from an empty getter
              // resets the column to its defaults rather than leaving old values. Each setter
              // calls checkFrozen first, so on a frozen column the first call fails before any
              // property changes.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // The (short) cast keeps both branches of the conditional the same type as
              // setPosition's parameter.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
              // 0L here matches the skip of 0L in exportProperties, so a zero state number
              // round-trips as an absent key.
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            /**
             * Each default's boxed type must match the cast in its setter. That is why POSITION
             * uses (short)0 for the (Short) cast and STATE_NUMBER uses 0L for the (Long) cast; a
             * plain int literal would fail with ClassCastException when the default is applied.
             */
            static final BasicMetaProperty<CRoachMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(),
                                    (e, value) -> ((BasicModNamedElement)e).setComment((String)value), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                    (e, value) -> ((BasicModTypedElement)e).setDataType((DataType)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, value) -> ((BasicModNamedElement)e).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(),
                                    (e, value) -> ((BasicModTypedElement)e).setNotNull((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, value) -> ((BasicModElement)e).setOutdated((Boolean)value), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                    (e, value) -> ((BasicModArrangedElement)e).setPosition((Short)value), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, e -> ((PgBaseLikeColumn)e).getStateNumber(),
                                    (e, value) -> ((PgBaseLikeColumn)e).setStateNumber((Long)value), true),
            };

            static final BasicMetaReference<CRoachMatViewColumn, ?>[] _REFERENCES = null;

            /**
             * No child meta objects, so a column is a leaf of the model tree.
             */
            static BasicMetaObject<CRoachMatViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, CRoachMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachMatViewColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightIndex extends LightIndexBase implements CRoachIndex {
            static final BasicMetaReference<CRoachIndex, ?>[] _REFERENCES = null;

            static BasicMetaObject<CRoachIndex> META =
              new BasicMetaObject<>(ObjectKind.INDEX, CRoachIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * The child meta objects list columns and indexes as this view's children. Referencing
           * them here initializes those nested classes first.
           */
          static BasicMetaObject<CRoachMatView> META =
            new BasicMetaObject<CRoachMatView>(ObjectKind.MAT_VIEW, CRoachMatView.class, LightMatView::new, LightMatView::importProperties, _PROPERTIES,
                                               _REFERENCES, new BasicMetaObject[]{LightMatViewColumn.META, LightIndex.META});

          @Override
          public @NotNull BasicMetaObject<CRoachMatView> getMetaObject() {
            return META;
          }

        }

        static final class LightDefType extends LightBaseRegularElement implements CRoachDefType {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          /**
           * A def type here is detached: it has no parent, database, schema or child families.
           * Callers walking up or down from it get null or empty results.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<CRoachDefType> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          /**
           * The stored hash code is set only through this protected setter and is returned as is
           * by getStoredHashCode.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseDefTypeCheck> getChecks() {
            // A single shared NullFamily stands in for an empty family of any element type. The
            // raw cast lets it satisfy this generic return type.
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<PgGPlumBaseDefTypeAttribute> getAttributes() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // By default the identity includes surrogate parts.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type compare as equal (0). The cast below only runs after this
            // check has passed.
            if (!(other instanceof CRoachDefType)) {
              return 0;
            }
            return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachDefType)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            // Computed on each call, not stored on the element.
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * One byte packs five booleans and one enum, all starting false and NONE. The booleans
           * take bits 7 to 3 (masks 128, 64, 32, 16, 8) and the enum takes bits 0 to 2 (mask 7),
           * so the parts never overlap and OR joins them. A new flag needs a free bit, and the
           * enum can only hold values that fit in 3 bits (0 to 7).
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is assigned, so a frozen element is never
            // changed. The same order holds in every setter below.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;

          @Override
          public @Nullable String getDefinition() {
            return myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = deduplicateNullable(definition);
          }

          @NotNull
          private List<String> myLabels = immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getLabels() {
            return myLabels;
          }

          @Override
          public void setLabels(@Nullable List<String> labels) {
            checkFrozen();
            // Labels accept null here, while the getter is declared to return a non-null list.
            myLabels = immutable(labels);
          }

          @Override
          public void setLabels(String... labels) {
            // Arrays.asList rejects a null array with NullPointerException, so this overload
            // cannot be used to clear the labels. Use the List overload for that.
            setLabels(Arrays.asList(labels));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }
          /**
           * Long.MIN_VALUE marks an unset id. It is the same sentinel that exportProperties and
           * importProperties test against.
           */
          private long myObjectId = Long.MIN_VALUE;

          /**
           * Zero is the default state number. It matches the _PROPERTIES default of 0L.
           */
          private long myStateNumber = 0L;

          private BasicReference myBaseType;
          private BasicReference myOwner;

          @Override
          public boolean isNameQuoted() {
            // Flag bits in _compact0 for this type: bits 0-2 (mask 7) hold the sub-kind, bit 3 (8)
            // NotNull, bit 4 (16) Outdated, bit 5 (32) NameQuoted, bit 6 (64) NameScripted and bit
            // 7 (128) NameSurrogate. All eight bits are taken, so a new flag needs another field
            // rather than another mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The (byte) cast is lossless only while every mask stays within 0..255. Mask 128 here
            // is the byte's top bit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          @Override
          public PgDataTypeSubKind getSubKind() {
            PgDataTypeSubKind localSubKind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgDataTypeSubKind.class);
            return localSubKind;
          }

          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            // The sub-kind gets three bits (mask 7), so it has room for at most eight encoded
            // values. A larger enum would spill into the NotNull bit at mask 8.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 0, 7);
          }

          @Nullable
          @Override
          public CRoachDefType getBaseType() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getBaseTypeRef() {
            return myBaseType;
          }

          @Override
          public void setBaseTypeRef(@Nullable BasicReference baseType) {
            myBaseType = baseType;
          }

          @Nullable
          @Override
          public CRoachRole getOwner() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference owner) {
            myOwner = owner;
          }

          /**
           * Matches the empty child array given to META, so a type never owns nested objects.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String definition = getDefinition();
            if (definition != null) {
              consumer.accept("Definition", PropertyConverter.export(definition));
            }
            // Labels are never null here. Import substitutes an empty list, and an empty list is
            // not exported.
            List<String> labels = getLabels();
            if (!labels.isEmpty()) {
              consumer.accept("Labels", PropertyConverter.exportListOfString(labels));
            }
            String name = getName();
            if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            PgDataTypeSubKind subKind = getSubKind();
            // subKind is compared with NONE, the value that importProperties assigns when SubKind
            // is absent.
            if (subKind != null && !CRoachImplModel.eq(subKind, PgDataTypeSubKind.NONE)) {
              consumer.accept("SubKind", PropertyConverter.export(subKind));
            }
            BasicReference baseType = getBaseTypeRef();
            if (baseType != null) {
              baseType.exportProperties(BASE_TYPE_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not merged. A key missing from _properties resets that
           * property to its default, so importing over a filled element discards its earlier
           * values. Each setter calls checkFrozen first.
           */
          static void importProperties(@NotNull CRoachDefType _obj, @NotNull NameValueGetter<String> _properties) {
            final String commentStr = _properties.get("Comment");
            final String defaultExpressionStr = _properties.get("DefaultExpression");
            final String definitionStr = _properties.get("Definition");
            final String labelsStr = _properties.get("Labels");
            final String nameStr = _properties.get("Name");
            final String nameQuotedStr = _properties.get("NameQuoted");
            final String nameScriptedStr = _properties.get("NameScripted");
            final String nameSurrogateStr = _properties.get("NameSurrogate");
            final String notNullStr = _properties.get("NotNull");
            final String objectIdStr = _properties.get("ObjectId");
            final String outdatedStr = _properties.get("Outdated");
            final String stateNumberStr = _properties.get("StateNumber");
            final String subKindStr = _properties.get("SubKind");
            _obj.setComment(commentStr != null ? PropertyConverter.importString(commentStr) : null);
            _obj.setDefaultExpression(defaultExpressionStr != null ? PropertyConverter.importString(defaultExpressionStr) : null);
            _obj.setDefinition(definitionStr != null ? PropertyConverter.importString(definitionStr) : null);
            _obj.setLabels(labelsStr != null ? PropertyConverter.importListOfString(labelsStr) : Collections.<String> emptyList());
            // An absent name becomes NO_NAME, and export in turn skips NO_NAME. A nameless type
            // therefore round-trips with no Name key at all.
            _obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
            _obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
            _obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
            _obj.setNotNull(notNullStr != null ? PropertyConverter.importBoolean(notNullStr) : false);
            // Long.MIN_VALUE is the "no object id" sentinel. Export skips it, so an id that really
            // equals Long.MIN_VALUE cannot survive a round trip.
            _obj.setObjectId(objectIdStr != null ? PropertyConverter.importLong(objectIdStr) : Long.MIN_VALUE);
            _obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
            // Zero is the unset state number and, like the id sentinel, is never exported.
            _obj.setStateNumber(stateNumberStr != null ? PropertyConverter.importLong(stateNumberStr) : 0);
            _obj.setSubKind(subKindStr != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKindStr) : PgDataTypeSubKind.NONE);
            // References are read under the same BASE_TYPE_REF and OWNER_REF keys that
            // exportProperties writes them with. Renaming one side breaks the round trip.
            _obj.setBaseTypeRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), BASE_TYPE_REF, _properties));
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Defaults here must equal the fallbacks in importProperties and the skip tests in
           * exportProperties. The final flag is true only for ObjectId, Outdated and StateNumber.
           */
          static final BasicMetaProperty<CRoachDefType, ?>[] _PROPERTIES = ContainerUtil.ar(
            new BasicMetaProperty(LightDefType.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightDefType.DEFAULT_EXPRESSION, null, element -> ((PgBaseDefType)element).getDefaultExpression(), (element, value) -> ((PgBaseDefType)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(LightDefType.DEFINITION, null, element -> ((PgBaseDefType)element).getDefinition(), (element, value) -> ((PgBaseDefType)element).setDefinition((String)value), false),
            new BasicMetaProperty(LightDefType.LABELS, Collections.emptyList(), element -> ((PgGPlumBaseDefType)element).getLabels(), (element, value) -> ((PgGPlumBaseDefType)element).setLabels((List)value), false),
            new BasicMetaProperty(LightDefType.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightDefType.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NOT_NULL, false, element -> ((PgBaseDefType)element).isNotNull(), (element, value) -> ((PgBaseDefType)element).setNotNull((Boolean)value), false),
            new BasicMetaProperty(LightDefType.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightDefType.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightDefType.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
            new BasicMetaProperty(LightDefType.SUB_KIND, PgDataTypeSubKind.NONE, element -> ((PgBaseDefType)element).getSubKind(), (element, value) -> ((PgBaseDefType)element).setSubKind((PgDataTypeSubKind)value), false)
          );

          static final BasicMetaReference<CRoachDefType, ?>[] _REFERENCES = ContainerUtil.ar(
            new BasicMetaReference(LightDefType.BASE_TYPE_REF, 1, element -> ((PgGPlumBaseDefType)element).getBaseType(), element -> ((PgGPlumBaseDefType)element).getBaseTypeRef(), (element, value) -> ((PgGPlumBaseDefType)element).setBaseTypeRef((BasicReference)value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightDefType.OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
          );

          /**
           * Ties the object kind to the constructor, the import routine and the property and
           * reference tables above. It declares no child kinds.
           */
          static BasicMetaObject<CRoachDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE,
                                                                            CRoachDefType.class,
                                                                            LightDefType::new,
                                                                            LightDefType::importProperties,
                                                                            (BasicMetaProperty[])_PROPERTIES,
                                                                            (BasicMetaReference[])_REFERENCES,
                                                                            new BasicMetaObject[0]);

          @Override
          @NotNull
          public BasicMetaObject<CRoachDefType> getMetaObject() {
            BasicMetaObject<CRoachDefType> metaObject = META;
            return metaObject;
          }
        }

        static final class LightSequence extends BaseModel.LightBaseRegularElement implements CRoachSequence {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed to SEQUENCE whatever the element's state.
            ObjectKind objectKind = ObjectKind.SEQUENCE;
            return objectKind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<CRoachSequence> getParentFamily() {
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

          // A sequence has no child families, which matches hasChildren returning false.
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() { return myHashCode; }

          @Nullable
          @Override
          public String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The plain identity always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          // Only another sequence is ordered against this one. Any other kind gets 0, so mixed
          // kinds compare as equal.
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CRoachSequence)) return 0;
            return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachSequence)other);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return CRoachGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            CRoachGeneratedModelUtil.setDefaultExpression(this, value);
          }

          @Override
          public boolean isNotNull() {
            return CRoachGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean value) {
            CRoachGeneratedModelUtil.setNotNull(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          // Six boolean flags share this byte, one bit each, and all start as false. The bits are
          // OwnedByColumn at shift 0 with mask 1, Cycled at 1 with mask 2, Outdated at 2 with mask
          // 4, NameQuoted at 3 with mask 8, NameScripted at 4 with mask 16, and NameSurrogate at 5
          // with mask 32. For example, Cycled plus NameQuoted stores 2 | 8 = 10. Each getter and
          // setter must use the same shift and mask as the entry here, or one flag will read or
          // overwrite another.
          @SuppressWarnings({"unused", "TrivialFunctionalExpressionUsage", "NumericOverflow", "PointlessBitwiseExpression", "PrimitiveArrayArgumentToVariableArgMethod"})
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );

          // The default is 1, not 0, and 1 is the value that export leaves out.
          private long myCacheSize = 1L;

          @Override
          public long getCacheSize() { return myCacheSize; }

          @Override
          public void setCacheSize(long value) {
            checkFrozen();
            myCacheSize = value;
          }

          @Nullable private String myComment = null;

          @Override
          @Nullable
          public String getComment() { return myComment; }

          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            // Unlike the name, the comment may be null, so the nullable variant of deduplicate is
            // used.
            myComment = deduplicateNullable(value);
          }

          @Override
          public boolean isCycled() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

          @Override
          public void setCycled(boolean value) {
            checkFrozen();
            // Only the bit under mask 2 changes, and the other five flags in the byte are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            // The field is declared @NotNull and starts as NO_DATA_TYPE, so a null here means a
            // contract violation, which is reported.
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType value) {
            if (value == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myDataType = value;
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            if (value == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // The name is never null. An element without a name holds NO_NAME, which export treats
            // as the default.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
          }

          // Long.MIN_VALUE means no object id was assigned. Export omits it and import restores it
          // when the key is missing.
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() { return myObjectId; }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isOwnedByColumn() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

          @Override
          public void setOwnedByColumn(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          @NotNull private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            SequenceIdentity mySequenceIdentity = this.mySequenceIdentity;
            if (mySequenceIdentity == null) {
              $$$reportNull$$$0(12);
            }
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity value) {
            if (value == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            mySequenceIdentity = value;
          }

          // Zero is the default and is omitted on export. The owner reference is kept apart from
          // the other properties and exported under OWNER_REF.
          private long myStateNumber = 0L;
          private BasicReference myOwner;

          @Override
          public long getStateNumber() { return myStateNumber; }

          @Override
          public void setStateNumber(long value) {
            checkFrozen();
            myStateNumber = value;
          }

          @Override
          @Nullable
          public CRoachRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference value) {
            myOwner = value;
          }

          // Always false, because a sequence is a leaf with no families.
          public boolean hasChildren() {
            return false;
          }

          // Only values that differ from their defaults are written. The defaults are 1 for
          // CacheSize, null, false, NO_DATA_TYPE, NO_NAME, Long.MIN_VALUE for ObjectId, UNKNOWN
          // and 0 for StateNumber. They must stay equal to the fallbacks in importProperties, the
          // field initializers and _PROPERTIES. Otherwise an omitted value comes back different
          // after a round trip.
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            {
              long val = getCacheSize();
              if (val != 1L)
                consumer.accept("CacheSize", PropertyConverter.export(val));
            }
            {
              String val = getComment();
              if (val != null)
                consumer.accept("Comment", PropertyConverter.export(val));
            }
            {
              boolean val = isCycled();
              if (val)
                consumer.accept("Cycled", PropertyConverter.export(val));
            }
            {
              DataType val = getDataType();
              // NO_DATA_TYPE counts as unset and is skipped, like NO_NAME and
              // SequenceIdentity.UNKNOWN below.
              if (val != null && !CRoachImplModel.eq(val, ModelConsts.NO_DATA_TYPE))
                consumer.accept("DataType", PropertyConverter.export(val));
            }
            {
              String val = getName();
              if (val != null && !CRoachImplModel.eq(val, ModelConsts.NO_NAME))
                consumer.accept("Name", PropertyConverter.export(val));
            }
            {
              boolean val = isNameQuoted();
              if (val)
                consumer.accept("NameQuoted", PropertyConverter.export(val));
            }
            {
              boolean val = isNameScripted();
              if (val)
                consumer.accept("NameScripted", PropertyConverter.export(val));
            }
            {
              boolean val = isNameSurrogate();
              if (val)
                consumer.accept("NameSurrogate", PropertyConverter.export(val));
            }
            {
              long val = getObjectId();
              if (val != Long.MIN_VALUE)
                consumer.accept("ObjectId", PropertyConverter.export(val));
            }
            {
              boolean val = isOutdated();
              if (val)
                consumer.accept("Outdated", PropertyConverter.export(val));
            }
            {
              boolean val = isOwnedByColumn();
              if (val)
                consumer.accept("OwnedByColumn", PropertyConverter.export(val));
            }
            {
              SequenceIdentity val = getSequenceIdentity();
              if (val != null && !CRoachImplModel.eq(val, SequenceIdentity.UNKNOWN))
                consumer.accept("SequenceIdentity", PropertyConverter.export(val));
            }
            {
              long val = getStateNumber();
              if (val != 0L)
                consumer.accept("StateNumber", PropertyConverter.export(val));
            }
            {
              BasicReference ref = getOwnerRef();
              if (ref != null)
                ref.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> nameValueGetter) {
            if (nameValueGetter == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, nameValueGetter);
          }
          // Static and typed on the interface, so any CRoachSequence can be filled through its
          // setters, not just this class. Every property is set, and a missing key resets it to
          // its default. Import therefore replaces the whole state rather than merging into it.
          static void importProperties(@NotNull CRoachSequence _obj, @NotNull NameValueGetter<String> nameValueGetter) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (nameValueGetter == null) {
              $$$reportNull$$$0(17);
            }
            // All keys are read before any setter runs, so the getter sees the same lookups
            // whatever order the setters use.
            String cacheSize = nameValueGetter.get("CacheSize");
            String comment = nameValueGetter.get("Comment");
            String cycled = nameValueGetter.get("Cycled");
            String dataType = nameValueGetter.get("DataType");
            String name = nameValueGetter.get("Name");
            String nameQuoted = nameValueGetter.get("NameQuoted");
            String nameScripted = nameValueGetter.get("NameScripted");
            String nameSurrogate = nameValueGetter.get("NameSurrogate");
            String objectId = nameValueGetter.get("ObjectId");
            String outdated = nameValueGetter.get("Outdated");
            String ownedByColumn = nameValueGetter.get("OwnedByColumn");
            String sequenceIdentity = nameValueGetter.get("SequenceIdentity");
            String stateNumber = nameValueGetter.get("StateNumber");
            {
              long val = cacheSize != null ? PropertyConverter.importLong(cacheSize) : 1L;
              _obj.setCacheSize(val);
            }
            {
              String val = comment != null ? PropertyConverter.importString(comment) : null;
              _obj.setComment(val);
            }
            {
              boolean val = cycled != null ? PropertyConverter.importBoolean(cycled) : false;
              _obj.setCycled(val);
            }
            {
              DataType val = dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE;
              _obj.setDataType(val);
            }
            {
              String val = name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME;
              _obj.setName(val);
            }
            {
              boolean val = nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false;
              _obj.setNameQuoted(val);
            }
            {
              boolean val = nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false;
              _obj.setNameScripted(val);
            }
            {
              boolean val = nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false;
              _obj.setNameSurrogate(val);
            }
            {
              long val = objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE;
              _obj.setObjectId(val);
            }
            {
              boolean val = outdated != null ? PropertyConverter.importBoolean(outdated) : false;
              _obj.setOutdated(val);
            }
            {
              boolean val = ownedByColumn != null ? PropertyConverter.importBoolean(ownedByColumn) : false;
              _obj.setOwnedByColumn(val);
            }
            {
              SequenceIdentity val = sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN;
              _obj.setSequenceIdentity(val);
            }
            {
              long val = stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L;
              _obj.setStateNumber(val);
            }
            // The owner reference is imported last, through the meta object, under the same
            // OWNER_REF key that exportProperties writes. A null result clears any previous owner.
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, nameValueGetter));
          }

          // One entry per property, in the same name order as export and import. Each entry holds
          // the default, a getter and a setter. The setters cast and unbox the value, so passing
          // null for a long or boolean property throws NullPointerException. The defaults here
          // must match the field initializers.
          static final BasicMetaProperty<CRoachSequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(CACHE_SIZE, 1L, element -> ((BasicSequence)element).getCacheSize(), (element, value) -> ((BasicModSequence)element).setCacheSize((java.lang.Long)value), false),
            new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((java.lang.String)value), false),
            new BasicMetaProperty<>(CYCLED, false, element -> ((BasicSequence)element).isCycled(), (element, value) -> ((BasicModSequence)element).setCycled((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((com.intellij.database.model.DataType)value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((java.lang.String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((java.lang.Long)value), true),
            new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((java.lang.Boolean)value), true),
            new BasicMetaProperty<>(OWNED_BY_COLUMN, false, element -> ((PgGPlumBaseSequence)element).isOwnedByColumn(), (element, value) -> ((PgGPlumBaseSequence)element).setOwnedByColumn((java.lang.Boolean)value), true),
            new BasicMetaProperty<>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, element -> ((BasicSequence)element).getSequenceIdentity(), (element, value) -> ((BasicModSequence)element).setSequenceIdentity((com.intellij.database.model.SequenceIdentity)value), false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((java.lang.Long)value), true),
          };
            /**
             * Single owner reference. The lambdas read the resolved owner and the raw ref, and
             * write the ref, so generic code can reach them without knowing the concrete class.
             */
            static final BasicMetaReference<CRoachSequence, ?>[] _REFERENCES = ContainerUtil.ar(
              new BasicMetaReference<CRoachSequence, CRoachRole>(LightSequence.OWNER_REF, (byte)1, obj -> obj.getOwner(), obj -> obj.getOwnerRef(), (obj, ref) -> (obj).setOwnerRef(ref), ContainerUtil.<BasicMetaPropertyId>ar())
            );
            /**
             * This must stay after _REFERENCES. Static fields initialize in textual order, so
             * moving it above would hand null to the meta object.
             */
            static BasicMetaObject<CRoachSequence> META = new BasicMetaObject<CRoachSequence>(ObjectKind.SEQUENCE, CRoachSequence.class, LightSequence::new, LightSequence::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachSequence> getMetaObject() {
              return META;
            }
        }

          /**
           * Light table: it keeps its own scalar properties but holds no parent or child links.
           * Navigation to parent, schema and database returns null, and every child family returns
           * the shared NullFamily.
           */
          static final class LightLocalTable extends LightBaseRegularElement implements CRoachLocalTable {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.TABLE;
            }

            @Override
            public @Nullable Schema getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<CRoachLocalTable> getParentFamily() {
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
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Arrays.asList(new ObjectKind[] {ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY});
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              //noinspection unchecked
              return Collections.emptyList();
            }

            /**
             * Holds a hash code computed elsewhere. This class never derives it from its own
             * fields.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachCheck> getChecks() { return (ModNamingIdentifyingFamily<CRoachCheck>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModPositioningNamingFamily<CRoachLocalTableColumn> getColumns() { return (ModPositioningNamingFamily<CRoachLocalTableColumn>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachForeignKey> getForeignKeys() { return (ModNamingIdentifyingFamily<CRoachForeignKey>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachIndex> getIndices() { return (ModNamingIdentifyingFamily<CRoachIndex>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachKey> getKeys() { return (ModNamingIdentifyingFamily<CRoachKey>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() { return (ModNamingIdentifyingFamily<PgGPlumBaseRule>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() { return (ModNamingIdentifyingFamily<PgGPlumBaseTrigger>)NullFamily.INSTANCE; }


            @Override
            public @Nullable String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes surrogate names.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // A table and a non-table element are ordered as equal. Only two tables are compared
              // by the shared utility.
              if (!(other instanceof CRoachLocalTable)) return 0;
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachLocalTable)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isTemporary() {
              return CRoachGeneratedModelUtil.isTemporary(this);
            }

            @Override
            public void setTemporary(boolean temporary) {
              CRoachGeneratedModelUtil.setTemporary(this, temporary);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Packs seven properties into one byte. Each mask is the field's bit width moved to
             * its shift: shift 5 with mask 32 is bit 5 alone, and shift 0 with mask 3 is bits 0
             * and 1. The accessors below must reuse exactly these shift and mask pairs, or fields
             * would overwrite each other.
             */
            private byte _compact0 = (byte)(0
              | prepareCompact(compactBoolean(false), 7, 128)
              | prepareCompact(compactBoolean(false), 6, 64)
              | prepareCompact(compactBoolean(false), 5, 32)
              | prepareCompact(compactBoolean(false), 4, 16)
              | prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactEnum(PgPersistence.PERSISTENT), 0, 3)
              );
            private @NotNull List<Long> myAncestorIds = immutable(Collections.emptyList());
            public @NotNull List<Long> getAncestorIds() { return myAncestorIds; }

            /**
             * Every write goes through checkFrozen first, so a frozen element rejects changes
             * before any field is touched. A null list is accepted and passed to immutable.
             */
            public void setAncestorIds(@Nullable List<Long> ancestorIds) {
              checkFrozen();
              myAncestorIds = immutable(ancestorIds);
            }

            /**
             * The varargs form delegates to the list overload, so the freeze check and wrapping
             * happen in one place.
             */
            public void setAncestorIds(Long... ancestorIds) {
              setAncestorIds(Arrays.asList(ancestorIds));
            }

            private @Nullable String myComment = null;
            public @Nullable String getComment() { return myComment; }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike the name, the comment may be null, so it goes through deduplicateNullable.
              myComment = deduplicateNullable(comment);
            }

          @NotNull
          private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
            public @NotNull String getName() { return myName; }

            /**
             * The name is stored through deduplicate, as the default is, so every stored name goes
             * through the same path.
             */
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 5, 32)); }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 5, 32);
            }

            public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 6, 64)); }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 6, 64);
            }

            public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 7, 128)); }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Bit 7 is the sign bit of a byte, so a set surrogate flag makes _compact0 negative.
              // The cast keeps only the low eight bits, and every mask here fits in them.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 7, 128);
            }

          /**
           * Long.MIN_VALUE means the table object id has not been set.
           */
          private long myObjectId = Long.MIN_VALUE;
            public long getObjectId() { return myObjectId; }

            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }

            private @NotNull List<String> myOptions = immutable(Collections.emptyList());
            public @NotNull List<String> getOptions() { return myOptions; }

            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              myOptions = immutable(options);
            }

            /**
             * Same delegation as setAncestorIds(Long...).
             */
            public void setOptions(String... options) {
              setOptions(Arrays.asList(options));
            }

            public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 4, 16)); }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 4, 16);
            }

            /**
             * Persistence has only the two low bits, so its encoded value can take at most four
             * distinct values.
             */
            public @NotNull PgPersistence getPersistence() { return extractEnum(extractCompact(_compact0, 0, 3), PgPersistence.class); }

            public void setPersistence(@NotNull PgPersistence persistence) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactEnum(persistence), 0, 3);
            }

          private long myStateNumber = 0L;
            public long getStateNumber() { return myStateNumber; }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            private @NotNull Set<Long> mySuccessorIds = immutable(Collections.emptySet());
            public @NotNull Set<Long> getSuccessorIds() { return mySuccessorIds; }

            public void setSuccessorIds(@Nullable Set<Long> successorIds) {
              checkFrozen();
              mySuccessorIds = immutable(successorIds);
            }

            public boolean isSystem() { return extractBoolean(extractCompact(_compact0, 2, 4)); }

            public void setSystem(boolean system) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 2, 4);
            }

            public boolean isWithOids() { return extractBoolean(extractCompact(_compact0, 3, 8)); }

            public void setWithOids(boolean withOids) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(withOids), 3, 8);
            }

            private BasicReference myOwner;
            /**
             * The owner is never resolved here and is always null. Only the raw reference set
             * through setOwnerRef is kept.
             */
            public @Nullable CRoachRole getOwner() { return null; }

            public @Nullable BasicReference getOwnerRef() { return myOwner; }

            public void setOwnerRef(@Nullable BasicReference owner) {
              myOwner = owner;
            }

            /**
             * Tablespace is always null, and its reference getter returns null whatever was passed
             * to setTablespaceRef.
             */
            public @Nullable PgGPlumBaseTablespace getTablespace() { return null; }

            public @Nullable BasicReference getTablespaceRef() { return null; }

            public void setTablespaceRef(@Nullable BasicReference tablespace) {
            }
            /**
             * Consistent with the empty families: this element never reports children.
             */
            public boolean hasChildren() {
              return false;
            }

          /**
           * Only values that differ from their defaults are written. Each skipped default is
           * exactly what importProperties substitutes for a missing key, so exporting and then
           * importing restores the same state. A default changed here must also change in
           * importProperties and in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(22);

            List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }

            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }

            String name = getName();
            // NO_NAME is what import sets when "Name" is absent, so it is never written out. A
            // null name is skipped as well.
            if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unset object id. Only that value is skipped, so zero and
            // other negative ids are still exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }

            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            PgPersistence persistence = getPersistence();
            // PERSISTENT is the default, so only other kinds are written. A null persistence is
            // also omitted, and it comes back as PERSISTENT on import.
            if (persistence != null && !CRoachImplModel.eq(persistence, PgPersistence.PERSISTENT)) {
              consumer.accept("Persistence", PgGPlumBasePropertyConverter.export(persistence));
            }

            long stateNumber = getStateNumber();
            // Zero is the unset state number. Any other value, negative ones included, is
            // exported.
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }

            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }

            boolean withOids = isWithOids();
            if (withOids) {
              consumer.accept("WithOids", PropertyConverter.export(withOids));
            }

            // The owner is written by the reference's own exporter under OWNER_REF, after all the
            // scalar properties. A null reference writes nothing.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          /**
           * Delegates to the static form, so the same import logic can fill any CRoachLocalTable,
           * not only this light class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(23);
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not merged. A key missing from _properties resets that
           * property to its default: an empty list or set, a null comment, NO_NAME, false,
           * Long.MIN_VALUE, 0 or PERSISTENT. A partial map therefore wipes the properties it
           * leaves out.
           */
          static void importProperties(@NotNull final CRoachLocalTable _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(24);
            if (_properties == null) $$$reportNull$$$0(25);

            String ancestorIds = _properties.get("AncestorIds");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String persistence = _properties.get("Persistence");
            String stateNumber = _properties.get("StateNumber");
            String successorIds = _properties.get("SuccessorIds");
            String system = _properties.get("System");
            String withOids = _properties.get("WithOids");

            // These fallbacks must equal the values exportProperties skips and the defaults in
            // _PROPERTIES, or a round trip loses values or invents them.
            _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPersistence(persistence != null ? PgGPlumBasePropertyConverter.importPgPersistence(persistence) : PgPersistence.PERSISTENT);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            _obj.setWithOids(withOids != null ? PropertyConverter.importBoolean(withOids) : false);

            // The owner reference is rebuilt from the same property map through the OWNER_REF meta
            // reference, after the scalar properties are set.
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Default, getter and setter for each table property. The defaults must match the import
           * fallbacks and the export skips. Each getter and setter casts to the interface that
           * declares that property.
           */
          static final BasicMetaProperty<CRoachLocalTable, ?>[] _PROPERTIES =
            ContainerUtil.ar(
              new BasicMetaProperty(ANCESTOR_IDS, Collections.emptyList(),
                                    object -> ((PgGPlumBaseTable)object).getAncestorIds(),
                                    (object, value) -> ((PgGPlumBaseTable)object).setAncestorIds((List)value), false),
              new BasicMetaProperty(COMMENT, null,
                                    object -> ((BasicNamedElement)object).getComment(),
                                    (object, value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                    object -> ((BasicNamedElement)object).getName(),
                                    (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                                    object -> ((BasicNamedElement)object).isNameQuoted(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                                    object -> ((BasicNamedElement)object).isNameScripted(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                                    object -> ((BasicNamedElement)object).isNameSurrogate(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                    object -> ((BasicIdentifiedElement)object).getObjectId(),
                                    (object, value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value), true),
              new BasicMetaProperty(OPTIONS, Collections.emptyList(),
                                    object -> ((PgGPlumBaseLikeMatTable)object).getOptions(),
                                    (object, value) -> ((PgGPlumBaseLikeMatTable)object).setOptions((List)value), false),
              new BasicMetaProperty(OUTDATED, false,
                                    object -> ((BasicElement)object).isOutdated(),
                                    (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
              new BasicMetaProperty(PERSISTENCE, PgPersistence.PERSISTENT,
                                    object -> ((PgGPlumBaseLocalTable)object).getPersistence(),
                                    (object, value) -> ((PgGPlumBaseLocalTable)object).setPersistence((PgPersistence)value), false),
              new BasicMetaProperty(STATE_NUMBER, 0L,
                                    object -> ((PgBaseCatalogObject)object).getStateNumber(),
                                    (object, value) -> ((PgBaseCatalogObject)object).setStateNumber((Long)value), true),
              new BasicMetaProperty(SUCCESSOR_IDS, Collections.emptySet(),
                                    object -> ((PgGPlumBaseTable)object).getSuccessorIds(),
                                    (object, value) -> ((PgGPlumBaseTable)object).setSuccessorIds((Set)value), false),
              new BasicMetaProperty(SYSTEM, false,
                                    object -> ((BasicTableOrView)object).isSystem(),
                                    (object, value) -> ((BasicModTableOrView)object).setSystem((Boolean)value), true),
              new BasicMetaProperty(WITH_OIDS, false,
                                    object -> ((PgGPlumBaseLocalTable)object).isWithOids(),
                                    (object, value) -> ((PgGPlumBaseLocalTable)object).setWithOids((Boolean)value), false)
            );

          /**
           * The owner is the table's only reference. getOwner resolves the target, while
           * getOwnerRef and setOwnerRef read and replace the stored reference.
           */
          static final BasicMetaReference<CRoachLocalTable, ?>[] _REFERENCES =
            ContainerUtil.ar(
              new BasicMetaReference(
                OWNER_REF, 1,
                object -> ((PgBaseObjectWithOwner)object).getOwner(),
                object -> ((PgBaseObjectWithOwner)object).getOwnerRef(),
                (object, value) -> ((PgBaseObjectWithOwner)object).setOwnerRef((BasicReference)value),
                ContainerUtil.ar()));

          static final class LightCheck extends LightCheckBase implements CRoachCheck {
            /**
             * Checks under a table declare no references; this is null, not an empty array.
             */
            static final BasicMetaReference<CRoachCheck, ?>[] _REFERENCES = null;

            /**
             * LightCheck declares no _PROPERTIES of its own, so LightCheck._PROPERTIES resolves to
             * the table inherited from LightCheckBase. Import also goes through
             * LightCheckBase::importProperties, so checks share the base property set.
             */
            static BasicMetaObject<CRoachCheck> META =
              new BasicMetaObject<>(ObjectKind.CHECK, CRoachCheck.class, LightCheck::new, LightCheckBase::importProperties,
                                    LightCheck._PROPERTIES, LightCheck._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<CRoachCheck> getMetaObject() {
              // META is a non-final static, so it is checked here before being returned as
              // @NotNull.
              BasicMetaObject<CRoachCheck> _t = META;
              if (_t == null) $$$reportNull$$$0(0);
              return _t;
            }

            /**
             * Throws for any index. The message always names getMetaObject, the only method in
             * this class that calls it.
             */
            private static void $$$reportNull$$$0(int index) {
              String message = String.format("@NotNull method %s.%s must not return null",
                                             "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightCheck",
                                             "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          /**
           * A column of a local table. Its parent, parent family, database and schema accessors
           * always return null, and it has no child families.
           */
          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements CRoachLocalTableColumn {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _t = ObjectKind.COLUMN;
              if (_t == null) $$$reportNull$$$0(0);
              return _t;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<CRoachLocalTableColumn> getParentFamily() {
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

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _t = Collections.emptyList();
              if (_t == null) $$$reportNull$$$0(1);
              return _t;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _t = Collections.emptyList();
              if (_t == null) $$$reportNull$$$0(2);
              return _t;
            }

            /**
             * Keeps a precomputed hash, which getStoredHashCode returns unchanged; it is 0 until
             * set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @NotNull
            @Override
            public String identity() {
              String _t = identity(true);
              if (_t == null) $$$reportNull$$$0(3);
              return _t;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> _t = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (_t == null) $$$reportNull$$$0(4);
              return _t;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another CRoachLocalTableColumn is ordered against this one. Any other element
             * compares as 0, meaning no preference either way.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              if (!(other instanceof CRoachLocalTableColumn)) return 0;
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachLocalTableColumn)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String _t = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (_t == null) $$$reportNull$$$0(6);
              return _t;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String _t = CRoachGeneratedModelUtil.getDisplayName(this);
              if (_t == null) $$$reportNull$$$0(7);
              return _t;
            }

            /**
             * Auto-increment, the computed flag and the sequence identity are not fields of this
             * class; they are reached through CRoachGeneratedModelUtil. The setters here do not
             * call checkFrozen themselves.
             */
            @Override
            public boolean isAutoInc() {
              return CRoachGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              CRoachGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return CRoachGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              CRoachGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed defaults of the boolean flags and the generation kind
            private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0));

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            /**
             * checkFrozen runs before the field changes, so a frozen element keeps its old
             * comment. Null stays allowed and is stored through deduplicateNullable.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = CRoachImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              DataType _t = myDataType;
              if (_t == null) $$$reportNull$$$0(8);
              return _t;
            }

            /**
             * The null check runs before the frozen check, so a null argument is reported even on
             * a frozen element.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            /**
             * Uses the same frozen check and deduplication as setComment. Null clears the default
             * expression.
             */
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = CRoachImplModel.deduplicateNullable(defaultExpression);
            }

            /**
             * The generation kind sits in bits 0-1 of _compact0, under the mask 3 << 0 = 0b11. The
             * seven boolean flags sit in bits 2-8. Bit 8 (1 << 8 = 256) does not fit in a byte, so
             * the column packs into a short while the root, whose highest bit is 4, fits in a
             * byte.
             */
            @Override
            @Nullable
            public CRoachGenerationKind getGenerationKind() {
              return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3 << 0), CRoachGenerationKind.class);
            }
            @Override
            public void setGenerationKind(@Nullable CRoachGenerationKind generationKind) {
              checkFrozen();
              // The generation kind takes the two low bits (shift 0, mask 3), so its encoded value
              // must fit in 0..3. The booleans sit above it at shifts 2 to 8, each with mask 1 <<
              // shift. For example, hidden plus not-null packs as 4 | 16 = 20, and a set surrogate
              // flag alone is 256.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(generationKind), 0, 3);
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              // Hidden is bit 2 (mask 4). The shift and mask here must match isHidden, or a
              // written value reads back as something else.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 2, 4);
            }

            @Override
            public boolean isInherited() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // Inherited is bit 3 (mask 8), directly above the two generation-kind bits.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 3, 8);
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
              // Every stored name passes through deduplicate, including the NO_NAME default.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Name-quoted is bit 6 (mask 64). The getter and setter must use the same shift and
              // mask pair.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Name-surrogate is bit 8 (mask 256), the highest bit used in this layout.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
            }


            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              // Not-null is bit 4 (mask 16).
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 4, 16);
            }


            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated is bit 5 (mask 32).
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
            }

            /**
             * The default is 0. exportProperties omits it and importProperties restores it when
             * absent.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }


            /**
             * The default is 0L. Like position, it is exported only when non-zero.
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

            private BasicReference myBelongingSequence;
            @Nullable
            @Override
            public CRoachSequence getBelongingSequence() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getBelongingSequenceRef() {
              return myBelongingSequence;
            }

            @Override
            public void setBelongingSequenceRef(@Nullable BasicReference ref) {
              myBelongingSequence = ref;
            }


            private BasicReference myType;
            @Nullable
            @Override
            public CRoachDefType getType() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }


            /**
             * A column never has child elements in this model.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only non-default values are written. A missing key therefore means the default,
              // and importProperties must map absence back to the same default. A new default has
              // to change here, in importProperties and in _PROPERTIES together.
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));

              DataType dataType = getDataType();
              // A data type equal to NO_DATA_TYPE counts as default and is not exported. Import
              // restores it when the key is absent.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));

              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));

              CRoachGenerationKind generationKind = getGenerationKind();
              if (generationKind != null) consumer.accept("GenerationKind", PropertyConverter.export(generationKind));

              boolean hidden = isHidden();
              if (hidden) consumer.accept("Hidden", PropertyConverter.export(hidden));

              boolean inherited = isInherited();
              if (inherited) consumer.accept("Inherited", PropertyConverter.export(inherited));

              String name = getName();
              // NO_NAME is treated like an absent name, the same value the field starts with and
              // import falls back to.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

              boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));

              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

              short position = getPosition();
              // A position of 0 is the default and is omitted, so an exported position is never 0.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));

              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));


              BasicReference belongingSequence = getBelongingSequenceRef();
              // References export under their own meta reference key, not as a plain name/value
              // property.
              if (belongingSequence != null) belongingSequence.exportProperties(BELONGING_SEQUENCE_REF, consumer);


              BasicReference type = getTypeRef();
              if (type != null) type.exportProperties(TYPE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This is static and typed on the interface so the meta object can use it as the
             * importer through a method reference. The instance method above only delegates here.
             */
            static void importProperties(@NotNull CRoachLocalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read first, then applied. Every key that is absent resets its
              // property to the default. Importing into an existing column therefore clears
              // anything the source did not carry, rather than keeping the old value.
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String generationKind = _properties.get("GenerationKind");
              String hidden = _properties.get("Hidden");
              String inherited = _properties.get("Inherited");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");

              // Each setter called here runs checkFrozen first. Import goes through the same guard
              // as a direct edit.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              // Parsing of the generation kind is handled by the dialect converter, not the shared
              // PropertyConverter.
              _obj.setGenerationKind(generationKind != null ? CRoachPropertyConverter.importCRoachGenerationKind(generationKind) : null);
              _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);
              // The name goes through setName, so it is stored through deduplicate just like the
              // initial NO_NAME.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // An absent position imports as (short)0, matching both the export check and the
              // default in _PROPERTIES[12].
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

              // References are imported from the same property map. importReference looks up each
              // one by the meta reference key that exportProperties used to write it.
              _obj.setBelongingSequenceRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.BELONGING_SEQUENCE_REF, _properties));
              _obj.setTypeRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.TYPE_REF, _properties));
            }

            /**
             * The array length must equal the number of entries filled below. Entries follow the
             * same name order as exportProperties and importProperties, and each default must
             * match the value that export skips.
             */
            static final BasicMetaProperty<CRoachLocalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[14];

            static {
              // Each entry gives a default, a getter and a setter. The casts name the interface
              // that declares the accessor, so the target must implement all of them.
              _PROPERTIES[0] = new BasicMetaProperty<>(LightLocalTableColumn.COMMENT,
                                                       null,
                                                       (target) -> ((BasicNamedElement) target).getComment(),
                                                       (target, value) -> {((BasicModNamedElement) target).setComment((String)value);},
                                                       false
              );
              _PROPERTIES[1] = new BasicMetaProperty<>(LightLocalTableColumn.DATA_TYPE,
                                                       ModelConsts.NO_DATA_TYPE,
                                                       (target) -> ((BasicTypedElement) target).getDataType(),
                                                       (target, value) -> {((BasicModTypedElement) target).setDataType((DataType)value);},
                                                       false
              );
              _PROPERTIES[2] = new BasicMetaProperty<>(LightLocalTableColumn.DEFAULT_EXPRESSION,
                                                       null,
                                                       (target) -> ((BasicTypedElement) target).getDefaultExpression(),
                                                       (target, value) -> {((BasicModTypedElement) target).setDefaultExpression((String)value);},
                                                       false
              );
              _PROPERTIES[3] = new BasicMetaProperty<>(LightLocalTableColumn.GENERATION_KIND,
                                                       null,
                                                       (target) -> ((CRoachLocalTableColumn) target).getGenerationKind(),
                                                       (target, value) -> {((CRoachLocalTableColumn) target).setGenerationKind((CRoachGenerationKind)value);},
                                                       false
              );
              // The last argument is true for Hidden, Outdated, Position and StateNumber, and
              // false for the others.
              _PROPERTIES[4] = new BasicMetaProperty<>(LightLocalTableColumn.HIDDEN,
                                                       false,
                                                       (target) -> ((CRoachHiddenObject) target).isHidden(),
                                                       (target, value) -> {((CRoachHiddenObject) target).setHidden((Boolean)value);},
                                                       true
              );
              _PROPERTIES[5] = new BasicMetaProperty<>(LightLocalTableColumn.INHERITED,
                                                       false,
                                                       (target) -> ((PgGPlumBaseTableColumn) target).isInherited(),
                                                       (target, value) -> {((PgGPlumBaseTableColumn) target).setInherited((Boolean)value);},
                                                       false
              );
              _PROPERTIES[6] = new BasicMetaProperty<>(LightLocalTableColumn.NAME,
                                                       ModelConsts.NO_NAME,
                                                       (target) -> ((BasicNamedElement) target).getName(),
                                                       (target, value) -> {((BasicModNamedElement) target).setName((String)value);},
                                                       false
              );
              _PROPERTIES[7] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_QUOTED,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameQuoted(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameQuoted((Boolean)value);},
                                                       false
              );
              _PROPERTIES[8] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_SCRIPTED,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameScripted(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameScripted((Boolean)value);},
                                                       false
              );
              _PROPERTIES[9] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_SURROGATE,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameSurrogate(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameSurrogate((Boolean)value);},
                                                       false
              );
              _PROPERTIES[10] = new BasicMetaProperty<>(LightLocalTableColumn.NOT_NULL,
                                                       false,
                                                       (target) -> ((BasicTypedElement) target).isNotNull(),
                                                       (target, value) -> {((BasicModTypedElement) target).setNotNull((Boolean)value);},
                                                       false
              );
              _PROPERTIES[11] = new BasicMetaProperty<>(LightLocalTableColumn.OUTDATED,
                                                       false,
                                                       (target) -> ((BasicElement) target).isOutdated(),
                                                       (target, value) -> {((BasicModElement) target).setOutdated((Boolean)value);},
                                                       true
              );
              // The value is boxed as Short, so the setter cast must stay (Short). An Integer here
              // would fail at the cast.
              _PROPERTIES[12] = new BasicMetaProperty<>(LightLocalTableColumn.POSITION,
                                                       (short)0,
                                                       (target) -> ((BasicArrangedElement) target).getPosition(),
                                                       (target, value) -> {((BasicModArrangedElement) target).setPosition((Short)value);},
                                                       true
              );
              // The default is 0L, boxed as Long. The setter cast has to match that type.
              _PROPERTIES[13] = new BasicMetaProperty<>(LightLocalTableColumn.STATE_NUMBER,
                                                       0L,
                                                       (target) -> ((PgBaseLikeColumn) target).getStateNumber(),
                                                       (target, value) -> {((PgBaseLikeColumn) target).setStateNumber((Long)value);},
                                                       true
              );
            }


            /**
             * Two references, in the same order they are exported: belonging sequence first, then
             * type.
             */
            static final BasicMetaReference<CRoachLocalTableColumn, ?>[] _REFERENCES = new BasicMetaReference[2];

            static {
              _REFERENCES[0] = new BasicMetaReference<>(LightLocalTableColumn.BELONGING_SEQUENCE_REF,
                                                       1,
                                                       (target) -> ((PgGPlumBaseLocalTableColumn) target).getBelongingSequence(),
                                                       (target) -> ((PgGPlumBaseLocalTableColumn) target).getBelongingSequenceRef(),
                                                       (target, value) -> {((PgGPlumBaseLocalTableColumn) target).setBelongingSequenceRef((BasicReference)value);},
                                                       ContainerUtil.ar()
              );
              _REFERENCES[1] = new BasicMetaReference<>(LightLocalTableColumn.TYPE_REF,
                                                       1,
                                                       (target) -> ((PgGPlumBaseTableColumn) target).getType(),
                                                       (target) -> ((PgGPlumBaseTableColumn) target).getTypeRef(),
                                                       (target, value) -> {((PgGPlumBaseTableColumn) target).setTypeRef((BasicReference)value);},
                                                       ContainerUtil.ar()
              );
            }

            /**
             * This ties the column kind to its factory, importer, property table and reference
             * table. The null child-meta array agrees with hasChildren returning false.
             */
            static BasicMetaObject<CRoachLocalTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, CRoachLocalTableColumn.class,
              LightLocalTableColumn::new,
              LightLocalTableColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[]) null
            );

            @Override
            @NotNull
            public BasicMetaObject<CRoachLocalTableColumn> getMetaObject() {
              return META;
            }

            private static void $$$reportNull$$$0(int index) {
              String message;
              // Indices 5, 9 and 11–15 are parameter checks. All other indices report a method
              // that returned null.
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  message = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // Parameter checks fill three slots: parameter name, class name, method name. Return
              // checks fill two: class name, method name. Adding an index means adding it to every
              // switch here so the slot order still matches the format string.
              Object[] args = new Object[argCount];
              switch (index) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
                  break;
              }
              switch (index) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (index) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String formatted = String.format(message, args);
              RuntimeException exception;
              // A null argument raises IllegalArgumentException. A null return raises
              // IllegalStateException.
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  exception = new IllegalArgumentException(formatted);
                  break;
                default:
                  exception = new IllegalStateException(formatted);
                  break;
              }
              throw exception;
            }
          }

          // ForeignKey
          static final class LightForeignKey extends LightBaseRegularElement implements CRoachForeignKey {
            /**
             * The short below packs every flag and both cascade rules into 12 bits. onUpdate uses
             * bits 0–2 (mask 7) and onDelete bits 3–5 (mask 56). After them come initiallyDeferred
             * (64), deferrable (128), outdated (256), nameQuoted (512), nameScripted (1024) and
             * nameSurrogate (2048). With all flags false and both rules at no_action, the fields
             * start from that compact encoding.
             */
            private int myHashCode;
            // flag and cascade rule properties packed into bit fields
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
                | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));
            /**
             * The list defaults are empty, and exportProperties skips empty lists. A different
             * default here would make export write values it currently omits.
             */
            private @NotNull List<String> myColNames = immutable(Collections.emptyList());
            private @Nullable String myComment = null;
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * exportProperties compares against this same sentinel. Change both together.
             */
            private long myObjectId = Long.MIN_VALUE;
            private @NotNull List<String> myRefColNames = immutable(Collections.emptyList());
            private @NotNull List<Short> myRefColPositions = immutable(Collections.emptyList());
            private @Nullable String myRefKeyName = null;
            private long myStateNumber = 0;
            /**
             * This holds only the reference object. getRefTable answers null in this class, so
             * callers reach the table through getRefTableRef.
             */
            private BasicReference myRefTable;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<CRoachForeignKey> getParentFamily() {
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
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The stored hash is kept apart from the element's fields, so setting a field does not
             * update it.
             */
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
              // The no-argument form always includes the surrogate part of the identity.
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Ordering is defined only among foreign keys. Any other kind of element compares as
              // 0, meaning the same display order.
              if (!(other instanceof CRoachForeignKey)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicColumniation) this,
                  (BasicColumniation) (CRoachForeignKey) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isDisabled() {
              return CRoachGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              CRoachGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              List col = myColNames;
              if (col == null) {
                $$$reportNull$$$0(8);
              }
              return col;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter except setRefTableRef calls checkFrozen before it writes, so a frozen
              // element rejects the change before any field is touched.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * This varargs overload goes through the list setter, so it gets the same frozen check
             * and immutable wrapping.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 128 and keeps the others. For
              // example, setting true on the default value 0 gives 128, and setting false again
              // gives 0. The narrowing cast is lossless because every mask is below 4096.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(deferrable), 7, 128);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(initiallyDeferred), 6, 64);
            }

            @Override
            @NotNull
            public String getName() {
              String name = myName;
              if (name == null) {
                $$$reportNull$$$0(9);
              }
              return name;
            }

            @Override
            public void setName(@NotNull String name) {
              // The null check runs before checkFrozen, so a null name is reported as a bad
              // argument even on a frozen element.
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameQuoted), 9, 512);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameScripted), 10, 1024);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
            }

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
            @NotNull
            public CascadeRule getOnDelete() {
              // onDelete sits in bits 3–5 (56 = 0b111000). The 3-bit field holds at most 8
              // distinct codes.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,
                  3, 56), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(11);
              }
              return rule;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(onDelete), 3, 56);
            }

            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              // onUpdate sits in bits 0–2 (mask 7), directly below onDelete. The two fields must
              // not overlap.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,
                  0, 7), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(13);
              }
              return rule;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(onUpdate), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(outdated), 8, 256);
            }

            @Override
            @NotNull
            public List<String> getRefColNames() {
              List refcol = myRefColNames;
              if (refcol == null) {
                $$$reportNull$$$0(15);
              }
              return refcol;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Override
            @NotNull
            public List<Short> getRefColPositions() {
              List refcol = myRefColPositions;
              if (refcol == null) {
                $$$reportNull$$$0(16);
              }
              return refcol;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = immutable(refColPositions);
            }

            @Override
            public void setRefColPositions(Short... refColPositions) {
              setRefColPositions(Arrays.asList(refColPositions));
            }

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = deduplicateNullable(refKeyName);
            }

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
            @Nullable
            public CRoachTable getRefTable() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(17);
              }
              // Only values that differ from the field defaults are exported: non-empty lists,
              // non-null strings, true flags, a name other than NO_NAME, an object id other than
              // Long.MIN_VALUE, rules other than no_action, and a nonzero state number. Properties
              // are written in a fixed alphabetical order.
              List<String> colNames1 = this.getColNames();
              if (!colNames1.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames1));
              }
              String comment1 = this.getComment();
              if (comment1 != null) {
                consumer.accept("Comment", PropertyConverter.export(comment1));
              }
              boolean deferrable1 = this.isDeferrable();
              if (deferrable1) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable1));
              }
              boolean initiallyDeferred1 = this.isInitiallyDeferred();
              if (initiallyDeferred1) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred1));
              }
              String name1 = this.getName();
              // The default placeholder name is not exported.
              if (name1 != null && !eq(name1, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name1));
              }
              boolean nameQuoted1 = this.isNameQuoted();
              if (nameQuoted1) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted1));
              }
              boolean nameScripted1 = this.isNameScripted();
              if (nameScripted1) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted1));
              }
              boolean nameSurrogate1 = this.isNameSurrogate();
              if (nameSurrogate1) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate1));
              }
              long objectId1 = this.getObjectId();
              // The unset-id sentinel is omitted.
              if (objectId1 != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId1));
              }
              CascadeRule onDelete1 = this.getOnDelete();
              // no_action is the initial value of the packed field, so it is treated as the
              // default and not written.
              if (onDelete1 != null && !eq(onDelete1, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete1));
              }
              CascadeRule onUpdate1 = this.getOnUpdate();
              if (onUpdate1 != null && !eq(onUpdate1, CascadeRule.no_action)) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate1));
              }
              boolean outdated1 = this.isOutdated();
              if (outdated1) {
                consumer.accept("Outdated", PropertyConverter.export(outdated1));
              }
              List<String> refColNames1 = this.getRefColNames();
              if (!refColNames1.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames1));
              }
              List<Short> refColPositions1 = this.getRefColPositions();
              if (!refColPositions1.isEmpty()) {
                consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions1));
              }
              String refKeyName1 = this.getRefKeyName();
              if (refKeyName1 != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName1));
              }
              long stateNumber1 = this.getStateNumber();
              if (stateNumber1 != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber1));
              }
              BasicReference refTable1 = this.getRefTableRef();
              if (refTable1 != null) {
                // The referenced table is written last, through the reference's own exporter under
                // the REF_TABLE_REF key.
                refTable1.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(18);
              }
              // Import is handled by the model's shared static importer rather than per property
              // here.
              importProperties(this, _properties);
            }
            @NotNull
            @Override
            public BasicMetaObject<CRoachForeignKey> getMetaObject() {
              return META;
            }

            /**
             * Each entry holds the property id, its default value, a getter and a setter, in
             * alphabetical order of property name. The defaults here must stay equal to the
             * fallbacks in importProperties. Otherwise an element imported without a key would
             * differ from a freshly created one.
             */
            static final BasicMetaProperty<CRoachForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.COL_NAMES, Collections.<String>emptyList(), o->((BasicColumniation)o).getColNames(), (o, value)-> {
                ((BasicModColumniation)o).setColNames((List<String>)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.COMMENT, null, o->((BasicNamedElement)o).getComment(), (o, value)-> {
                ((BasicModNamedElement)o).setComment((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.DEFERRABLE, false, o->((BasicConstraint)o).isDeferrable(), (o, value)-> {
                ((BasicModConstraint)o).setDeferrable((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.INITIALLY_DEFERRED, false, o->((BasicConstraint)o).isInitiallyDeferred(), (o, value)-> {
                ((BasicModConstraint)o).setInitiallyDeferred((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME, ModelConsts.NO_NAME, o->((BasicNamedElement)o).getName(), (o, value)-> {
                ((BasicModNamedElement)o).setName((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_QUOTED, false, o->((BasicNamedElement)o).isNameQuoted(), (o, value)-> {
                ((BasicModNamedElement)o).setNameQuoted((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_SCRIPTED, false, o->((BasicNamedElement)o).isNameScripted(), (o, value)-> {
                ((BasicModNamedElement)o).setNameScripted((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_SURROGATE, false, o->((BasicNamedElement)o).isNameSurrogate(), (o, value)-> {
                ((BasicModNamedElement)o).setNameSurrogate((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.OBJECT_ID, Long.MIN_VALUE, o->((BasicIdentifiedElement)o).getObjectId(), (o, value)-> {
                ((BasicModIdentifiedElement)o).setObjectId((long)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.ON_DELETE, CascadeRule.no_action, o->((BasicForeignKey)o).getOnDelete(), (o, value)-> {
                ((BasicModForeignKey)o).setOnDelete((CascadeRule)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.ON_UPDATE, CascadeRule.no_action, o->((BasicForeignKey)o).getOnUpdate(), (o, value)-> {
                ((BasicModForeignKey)o).setOnUpdate((CascadeRule)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.OUTDATED, false, o->((BasicElement)o).isOutdated(), (o, value)-> {
                ((BasicModElement)o).setOutdated((boolean)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_COL_NAMES, Collections.<String>emptyList(), o->((BasicForeignKey)o).getRefColNames(), (o, value)-> {
                ((BasicModForeignKey)o).setRefColNames((List<String>)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_COL_POSITIONS, Collections.<Short>emptyList(), o->((PgBaseForeignKey)o).getRefColPositions(), (o, value)-> {
                ((PgBaseForeignKey)o).setRefColPositions((List<Short>)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_KEY_NAME, null, o->((BasicForeignKey)o).getRefKeyName(), (o, value)-> {
                ((BasicModForeignKey)o).setRefKeyName((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.STATE_NUMBER, 0L, o->((PgBaseCatalogObject)o).getStateNumber(), (o, value)-> {
                ((PgBaseCatalogObject)o).setStateNumber((long)value);
              }, true),
            };
            /**
             * The only reference of a foreign key is the referenced table. It is read either
             * resolved through getRefTable or raw through getRefTableRef, and written only as the
             * raw BasicReference.
             */
            static final BasicMetaReference<CRoachForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_TABLE_REF, 1, o->((BasicForeignKey)o).getRefTable(), o->((BasicForeignKey)o).getRefTableRef(), (o, value)-> {
                ((BasicModForeignKey)o).setRefTableRef((BasicReference)value);
              }, ContainerUtil.<BasicMetaPropertyId>ar()),
            };

            /**
             * Binds the FOREIGN_KEY kind to its constructor, importer, properties and references.
             * The null child array means a foreign key has no nested elements.
             */
            static BasicMetaObject<CRoachForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, CRoachForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

            /**
             * Sets every property, not just the keys that are present. A missing key resets the
             * field to its default, so importing onto an existing object overwrites earlier
             * values. For example, a map with only "Name" leaves OnDelete at no_action and
             * ObjectId at Long.MIN_VALUE.
             */
            static void importProperties(@NotNull CRoachForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              {
                // Blocks run in the same alphabetical order as _PROPERTIES, which keeps the two
                // lists easy to check against each other.
                final String importedValue = _properties.get("ColNames");
                ((CRoachForeignKey)_obj).setColNames(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfString(importedValue) : Collections.<String>emptyList());
              }
              {
                final String importedValue = _properties.get("Comment");
                ((CRoachForeignKey)_obj).setComment(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : null);
              }
              {
                final String importedValue = _properties.get("Deferrable");
                ((CRoachForeignKey)_obj).setDeferrable(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("InitiallyDeferred");
                ((CRoachForeignKey)_obj).setInitiallyDeferred(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("Name");
                ((CRoachForeignKey)_obj).setName(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : ModelConsts.NO_NAME);
              }
              {
                final String importedValue = _properties.get("NameQuoted");
                ((CRoachForeignKey)_obj).setNameQuoted(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("NameScripted");
                ((CRoachForeignKey)_obj).setNameScripted(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("NameSurrogate");
                ((CRoachForeignKey)_obj).setNameSurrogate(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                // A missing ObjectId becomes Long.MIN_VALUE, not 0, matching the property default.
                final String importedValue = _properties.get("ObjectId");
                ((CRoachForeignKey)_obj).setObjectId(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importLong(importedValue) : Long.MIN_VALUE);
              }
              {
                final String importedValue = _properties.get("OnDelete");
                ((CRoachForeignKey)_obj).setOnDelete(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importCascadeRule(importedValue) : CascadeRule.no_action);
              }
              {
                final String importedValue = _properties.get("OnUpdate");
                ((CRoachForeignKey)_obj).setOnUpdate(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importCascadeRule(importedValue) : CascadeRule.no_action);
              }
              {
                final String importedValue = _properties.get("Outdated");
                ((CRoachForeignKey)_obj).setOutdated(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("RefColNames");
                ((CRoachForeignKey)_obj).setRefColNames(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfString(importedValue) : Collections.<String>emptyList());
              }
              {
                // Positions are parsed as shorts, so the stored text must hold values that fit in
                // 16 bits.
                final String importedValue = _properties.get("RefColPositions");
                ((CRoachForeignKey)_obj).setRefColPositions(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfShort(importedValue) : Collections.<Short>emptyList());
              }
              {
                final String importedValue = _properties.get("RefKeyName");
                ((CRoachForeignKey)_obj).setRefKeyName(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : null);
              }
              {
                final String importedValue = _properties.get("StateNumber");
                ((CRoachForeignKey)_obj).setStateNumber(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importLong(importedValue) : 0L);
              }
              // The table reference is imported after all scalar properties. It uses the element's
              // own meta object and REF_TABLE_REF to find its entry in the same property map.
              _obj.setRefTableRef(com.intellij.database.dialects.cockroach.model.CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
          }

          /**
           * Indexes reuse LightIndexBase for both behaviour and import. Only the meta object is
           * specific to this dialect.
           */
          static final class LightIndex extends LightIndexBase implements CRoachIndex {
            static final BasicMetaReference<CRoachIndex, ?>[] _REFERENCES = null;

            /**
             * LightIndex._PROPERTIES is not declared in this class, so it resolves to the static
             * field inherited from LightIndexBase. _REFERENCES is the null one declared above.
             */
            static BasicMetaObject<CRoachIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, CRoachIndex.class, LightIndex::new, LightIndexBase::importProperties, (BasicMetaProperty[])LightIndex._PROPERTIES, (BasicMetaReference[])LightIndex._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<CRoachIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * A key built this way reports no parent, database, schema or families. Code that walks
           * upward from it stops at the key itself.
           */
          static final class LightKey extends BaseModel.LightBaseRegularElement implements CRoachKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public LocalTable getParent() {
              // Always null, so the key is not reachable as a child through its parent from here.
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<CRoachKey> getParentFamily() {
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

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // No family kinds and no families: a key cannot contain other elements.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Caches a hash value computed elsewhere. This class only stores and returns it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Predecessors are derived from the key's column list, hence the view as
              // BasicColumniation.
              return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Returns 0 for anything that is not a CRoachKey, so keys are ordered only among other
             * keys.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof CRoachKey)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return CRoachGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              CRoachGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // Eight boolean flags packed into one byte, one bit each, all false initially.
            private byte _compact0 = (byte)(com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 7, 128) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 6, 64) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 5, 32) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 4, 16) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 3, 8) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 2, 4) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 1, 2) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = com.intellij.database.dialects.cockroach.model.CRoachImplModel.immutable(Collections.<String>emptyList());
            @Override
            @NotNull
            public List<String> getColNames() {
              final List<String> value;
              {
                value = myColNames;
              }
              return value;
            }
            @Override
            public void setColNames(@Nullable List<String> value) {
              // Runs before the assignment. If checkFrozen throws, the previous list stays in
              // place.
              checkFrozen();
              // The parameter is declared @Nullable, but the field is @NotNull. Whatever immutable
              // returns for null is what getColNames hands out.
              myColNames = com.intellij.database.dialects.cockroach.model.CRoachImplModel.immutable(value);
            }

            @Override
            public void setColNames(String... value) {
              // Arrays.asList gives a fixed-size view over the caller's array. Going through the
              // list overload applies the same frozen check and wrapping as any other assignment.
              setColNames(Arrays.asList(value));
            }

            @Nullable
            private String myComment = null;

            /**
             * Returns null when no comment was set, which is the declared default.
             */
            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }
            static final BasicMetaProperty<CRoachKey, ?>[] _PROPERTIES;
            static BasicMetaObject<CRoachKey> META;

            @Override
            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              this.myComment = CRoachImplModel.deduplicateNullable(comment);
            }

            /**
             * The boolean flags share the byte _compact0, one bit each, given as a shift and a
             * mask where mask = 1 << shift. Hidden is 0/1, Primary 1/2, InitiallyDeferred 2/4,
             * Deferrable 3/8, Outdated 4/16, NameQuoted 5/32, NameScripted 6/64 and NameSurrogate
             * 7/128. All eight bits are taken, so a new flag cannot fit in this byte.
             */
            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 3, 8);
            }

            /**
             * Starts as an empty list, the same default that export skips and import restores.
             */
            @NotNull
            private List<Long> myExclusionOperatorIds = CRoachImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<Long> getExclusionOperatorIds() {
              List myExclusionOperatorIds = this.myExclusionOperatorIds;
              if(myExclusionOperatorIds == null) {
                $$$reportNull$$$0(9);
              }

              return myExclusionOperatorIds;
            }

            @Override
            public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
              this.checkFrozen();
              this.myExclusionOperatorIds = CRoachImplModel.immutable(exclusionOperatorIds);
            }

            @Override
            public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
              // Arrays.asList wraps the array as a fixed-size list. A null array throws
              // NullPointerException here, while calling with no arguments yields an empty list.
              this.setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
            }

            @NotNull
            private List<String> myExclusionOperatorNames = CRoachImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getExclusionOperatorNames() {
              List myExclusionOperatorNames = this.myExclusionOperatorNames;
              if(myExclusionOperatorNames == null) {
                $$$reportNull$$$0(10);
              }

              return myExclusionOperatorNames;
            }

            @Override
            public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
              this.checkFrozen();
              this.myExclusionOperatorNames = CRoachImplModel.immutable(exclusionOperatorNames);
            }

            @Override
            public void setExclusionOperatorNames(String... exclusionOperatorNames) {
              // Behaves like the Long overload: a null array throws NullPointerException, and no
              // arguments give an empty list.
              this.setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setHidden(boolean hidden) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 0, 1);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 2, 4);
            }

            @NotNull
            private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if(myName == null) {
                $$$reportNull$$$0(11);
              }

              return myName;
            }

            /**
             * A name is required. The unnamed state is NO_NAME, which is also what
             * importProperties passes when Name is absent.
             */
            @Override
            public void setName(@NotNull String name) {
              if(name == null) {
                $$$reportNull$$$0(12);
              }

              this.checkFrozen();
              this.myName = CRoachImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            /**
             * NameSurrogate sits in bit 7, the sign bit of a byte, so _compact0 reads as negative
             * once it is set. The (byte) cast keeps only the low eight bits of the combined value.
             */
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
            }

            /**
             * Long.MIN_VALUE means unset; the export, import and _PROPERTIES default all rely on
             * this value.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return this.myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              this.checkFrozen();
              this.myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setPrimary(boolean primary) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
            }

            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return this.myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              this.checkFrozen();
              this.myStateNumber = stateNumber;
            }

            static final BasicMetaReference<CRoachKey, ?>[] _REFERENCES;
            private BasicReference myUnderlyingIndex;

            /**
             * The stored reference is not resolved here; this getter always returns null, whatever
             * getUnderlyingIndexRef holds.
             */
            @Override
            @Nullable
            public CRoachIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return this.myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              this.myUnderlyingIndex = ref;
            }

            /**
             * A key is a leaf element with no children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, in the same alphabetical order as _PROPERTIES.
             * Each key string here must match the one read in importProperties, or the value is
             * lost on reload.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if(consumer == null) {
                $$$reportNull$$$0(13);
              }

              List<String> colNames = this.getColNames();
              if(!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              String comment = this.getComment();
              if(comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean deferrable = this.isDeferrable();
              if(deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }

              List<Long> exclusionOperatorIds = this.getExclusionOperatorIds();
              if(!exclusionOperatorIds.isEmpty()) {
                consumer.accept("ExclusionOperatorIds", PropertyConverter.exportListOfLong(exclusionOperatorIds));
              }

              List<String> exclusionOperatorNames = this.getExclusionOperatorNames();
              if(!exclusionOperatorNames.isEmpty()) {
                consumer.accept("ExclusionOperatorNames", PropertyConverter.exportListOfString(exclusionOperatorNames));
              }

              boolean hidden = this.isHidden();
              if(hidden) {
                consumer.accept("Hidden", PropertyConverter.export(hidden));
              }

              boolean initiallyDeferred = this.isInitiallyDeferred();
              if(initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }

              // NO_NAME stands for an unnamed key. It is omitted here, and import puts it back
              // when Name is absent.
              String name = this.getName();
              if(name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              boolean nameQuoted = this.isNameQuoted();
              if(nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = this.isNameScripted();
              if(nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = this.isNameSurrogate();
              if(nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              // Long.MIN_VALUE marks an object id that was never set, so it is skipped here and
              // restored by import when ObjectId is absent. An id of 0 is a real value and is
              // written.
              long objectId = this.getObjectId();
              if(objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }

              boolean outdated = this.isOutdated();
              if(outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              boolean primary = this.isPrimary();
              if(primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }

              // 0 is the default state number. It is never written, and import maps a missing
              // StateNumber back to 0.
              long stateNumber = this.getStateNumber();
              if(stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }

              BasicReference underlyingIndex = this.getUnderlyingIndexRef();
              if(underlyingIndex != null) {
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              if(properties == null) {
                $$$reportNull$$$0(14);
              }

              // Delegating to the static form gives instances and META's importer one shared code
              // path.
              importProperties(this, properties);
            }

            /**
             * Import replaces every property rather than merging: a key missing from properties
             * resets that property to its default, which is exactly the value exportProperties
             * leaves out. Export followed by import therefore reproduces the key. All values are
             * read before any setter runs, and every setter except setUnderlyingIndexRef calls
             * checkFrozen first.
             */
            static void importProperties(@NotNull CRoachKey obj, @NotNull NameValueGetter<String> properties) {
              if(obj == null) {
                $$$reportNull$$$0(15);
              }

              if(properties == null) {
                $$$reportNull$$$0(16);
              }

              String COL_NAMES__ = (String)properties.get("ColNames");
              String COMMENT__ = (String)properties.get("Comment");
              String DEFERRABLE__ = (String)properties.get("Deferrable");
              String EXCLUSION_OPERATOR_IDS__ = (String)properties.get("ExclusionOperatorIds");
              String EXCLUSION_OPERATOR_NAMES__ = (String)properties.get("ExclusionOperatorNames");
              String HIDDEN__ = (String)properties.get("Hidden");
              String INITIALLY_DEFERRED__ = (String)properties.get("InitiallyDeferred");
              String NAME__ = (String)properties.get("Name");
              String NAME_QUOTED__ = (String)properties.get("NameQuoted");
              String NAME_SCRIPTED__ = (String)properties.get("NameScripted");
              String NAME_SURROGATE__ = (String)properties.get("NameSurrogate");
              String OBJECT_ID__ = (String)properties.get("ObjectId");
              String OUTDATED__ = (String)properties.get("Outdated");
              String PRIMARY__ = (String)properties.get("Primary");
              String STATE_NUMBER__ = (String)properties.get("StateNumber");
              obj.setColNames(COL_NAMES__ != null?PropertyConverter.importListOfString(COL_NAMES__):Collections.emptyList());
              obj.setComment(COMMENT__ != null?PropertyConverter.importString(COMMENT__):null);
              obj.setDeferrable(DEFERRABLE__ != null?PropertyConverter.importBoolean(DEFERRABLE__):false);
              obj.setExclusionOperatorIds(EXCLUSION_OPERATOR_IDS__ != null?PropertyConverter.importListOfLong(EXCLUSION_OPERATOR_IDS__):Collections.emptyList());
              obj.setExclusionOperatorNames(EXCLUSION_OPERATOR_NAMES__ != null?PropertyConverter.importListOfString(EXCLUSION_OPERATOR_NAMES__):Collections.emptyList());
              obj.setHidden(HIDDEN__ != null?PropertyConverter.importBoolean(HIDDEN__):false);
              obj.setInitiallyDeferred(INITIALLY_DEFERRED__ != null?PropertyConverter.importBoolean(INITIALLY_DEFERRED__):false);
              obj.setName(NAME__ != null?PropertyConverter.importString(NAME__):ModelConsts.NO_NAME);
              obj.setNameQuoted(NAME_QUOTED__ != null?PropertyConverter.importBoolean(NAME_QUOTED__):false);
              obj.setNameScripted(NAME_SCRIPTED__ != null?PropertyConverter.importBoolean(NAME_SCRIPTED__):false);
              obj.setNameSurrogate(NAME_SURROGATE__ != null?PropertyConverter.importBoolean(NAME_SURROGATE__):false);
              obj.setObjectId(OBJECT_ID__ != null?PropertyConverter.importLong(OBJECT_ID__):Long.MIN_VALUE);
              obj.setOutdated(OUTDATED__ != null?PropertyConverter.importBoolean(OUTDATED__):false);
              obj.setPrimary(PRIMARY__ != null?PropertyConverter.importBoolean(PRIMARY__):false);
              obj.setStateNumber(STATE_NUMBER__ != null?PropertyConverter.importLong(STATE_NUMBER__):0L);
              // This runs after the plain properties and uses the same UNDERLYING_INDEX_REF that
              // export passes to BasicReference.exportProperties. Both sides must change together.
              obj.setUnderlyingIndexRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), UNDERLYING_INDEX_REF, properties));
            }

            static {
              // Each entry holds a property id, its default, a getter and a setter. The default
              // must equal both the field initializer and the fallback in importProperties, or an
              // omitted value comes back different. The getters and setters cast the target to the
              // interface that declares the property, so LightKey must keep implementing all of
              // them.
              _PROPERTIES = ContainerUtil.ar(new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), (target) -> {
                return ((BasicColumniation)target).getColNames();
              }, (target, value) -> {
                ((BasicModColumniation)target).setColNames((List)value);
              }, false), new BasicMetaProperty(LightKey.COMMENT, null, (target) -> {
                return ((BasicNamedElement)target).getComment();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setComment((String)value);
              }, false), new BasicMetaProperty(LightKey.DEFERRABLE, false, (target) -> {
                return ((BasicConstraint)target).isDeferrable();
              }, (target, value) -> {
                ((BasicModConstraint)target).setDeferrable((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.EXCLUSION_OPERATOR_IDS, Collections.emptyList(), (target) -> {
                return ((PgGPlumBaseKey)target).getExclusionOperatorIds();
              }, (target, value) -> {
                ((PgGPlumBaseKey)target).setExclusionOperatorIds((List)value);
              }, true), new BasicMetaProperty(LightKey.EXCLUSION_OPERATOR_NAMES, Collections.emptyList(), (target) -> {
                return ((PgGPlumBaseKey)target).getExclusionOperatorNames();
              }, (target, value) -> {
                ((PgGPlumBaseKey)target).setExclusionOperatorNames((List)value);
              }, false), new BasicMetaProperty(LightKey.HIDDEN, false, (target) -> {
                return ((CRoachHiddenObject)target).isHidden();
              }, (target, value) -> {
                ((CRoachHiddenObject)target).setHidden((Boolean)value);
              }, true), new BasicMetaProperty(LightKey.INITIALLY_DEFERRED, false, (target) -> {
                return ((BasicConstraint)target).isInitiallyDeferred();
              }, (target, value) -> {
                ((BasicModConstraint)target).setInitiallyDeferred((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, (target) -> {
                return ((BasicNamedElement)target).getName();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setName((String)value);
              }, false), new BasicMetaProperty(LightKey.NAME_QUOTED, false, (target) -> {
                return ((BasicNamedElement)target).isNameQuoted();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameQuoted((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, (target) -> {
                return ((BasicNamedElement)target).isNameScripted();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameScripted((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME_SURROGATE, false, (target) -> {
                return ((BasicNamedElement)target).isNameSurrogate();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameSurrogate((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.OBJECT_ID, Long.MIN_VALUE, (target) -> {
                return ((BasicIdentifiedElement)target).getObjectId();
              }, (target, value) -> {
                ((BasicModIdentifiedElement)target).setObjectId((Long)value);
              }, true), new BasicMetaProperty(LightKey.OUTDATED, false, (target) -> {
                return ((BasicElement)target).isOutdated();
              }, (target, value) -> {
                ((BasicModElement)target).setOutdated((Boolean)value);
              }, true), new BasicMetaProperty(LightKey.PRIMARY, false, (target) -> {
                return ((BasicKey)target).isPrimary();
              }, (target, value) -> {
                ((BasicModKey)target).setPrimary((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.STATE_NUMBER, 0L, (target) -> {
                return ((PgBaseCatalogObject)target).getStateNumber();
              }, (target, value) -> {
                ((PgBaseCatalogObject)target).setStateNumber((Long)value);
              }, true));
              // There is a single reference, UNDERLYING_INDEX_REF, with an empty list of related
              // property ids. Its accessors go through BasicKey and BasicModKey.
              _REFERENCES = ContainerUtil.ar(new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1, (target) -> {
                return ((BasicKey)target).getUnderlyingIndex();
              }, (target) -> {
                return ((BasicKey)target).getUnderlyingIndexRef();
              }, (target, value) -> {
                ((BasicModKey)target).setUnderlyingIndexRef((BasicReference)value);
              }, (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])));
              // META is built last because it receives _PROPERTIES and _REFERENCES; building it
              // earlier would hand it null arrays. LightKey::new creates instances and the static
              // importProperties fills them. The null child meta array matches hasChildren
              // returning false.
              META = new BasicMetaObject<>(ObjectKind.KEY, CRoachKey.class, LightKey::new, LightKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
            }

            @Override
            @NotNull
            public BasicMetaObject<CRoachKey> getMetaObject() {
              // META is assigned only in the static initializer, so it is set once LightKey is
              // initialized.
              BasicMetaObject object = META;
              if(object == null) {
                $$$reportNull$$$0(17);
              }

              return object;
            }
          }

          /**
           * Lists the child kinds a local table can hold: checks, columns, foreign keys, indices
           * and keys.
           */
          static BasicMetaObject<CRoachLocalTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CRoachLocalTable.class, LightLocalTable::new, LightLocalTable::importProperties, LightLocalTable._PROPERTIES, LightLocalTable._REFERENCES, new BasicMetaObject[]{LightCheck.META, LightLocalTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META});

          @Override
          public @NotNull
          BasicMetaObject<CRoachLocalTable> getMetaObject() {
            return META;
          }
          }

        final static class LightView extends LightBaseRegularElement implements CRoachView {
          private int myHashCode;

          @Override
          public @NotNull
          ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          public @Nullable
          Schema getParent() {
            return null;
          }

          @Override
          public @Nullable
          ModNamingIdentifyingFamily<CRoachView> getParentFamily() {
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
          public @NotNull
          List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          public @NotNull
          List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull
          ModFamily<BasicModIndex> getIndices() {
            // A view has no indices. One shared NullFamily instance serves every family type here,
            // so the raw cast is what lets it fit each declared generic return type.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModPositioningNamingFamily<CRoachViewColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable
          String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable
          String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull
          String identity() {
            // Same as identity(true), so surrogate parts are always included in this form.
            return identity(true);
          }

          @Override
          public @NotNull
          Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // A view orders as equal (0) against any element that is not a CRoachView. Only
            // view-to-view pairs reach the shared ordering logic.
            if (!(other instanceof CRoachView)) {
              return 0;
            }
            return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull
          String identity(boolean includingSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull
          String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isObfuscated() {
            return CRoachGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return CRoachGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            CRoachGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return CRoachGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into one byte, one bit per flag
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable
          String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter runs checkFrozen before touching the field, so the assignment happens
            // only after the frozen check has passed.
            checkFrozen();
            // Comments are optional, so this uses the nullable variant of deduplicate. Equal
            // strings can then share one instance across the model.
            myComment = CRoachImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private List<SourceError> myErrors = CRoachImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull
          List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // The stored list goes through immutable(), so callers cannot modify the list this
            // getter hands back.
            myErrors = CRoachImplModel.immutable(errors);
          }

          public void setErrors(SourceError... errors) {
            // Routes through the list setter, so the varargs form gets the same frozen check and
            // immutable wrapping. Calling it with no arguments stores an empty list.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            // Reads back only the bit at shift 1 (mask 2). The other flags in the byte are left
            // untouched.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // applyCompact rewrites only the masked bit. This preserves the other five flags that
            // share _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }

          @NotNull
          private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull
          String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are required to be non-null, unlike the comment. They are deduplicated the
            // same way as the initial NO_NAME value.
            myName = CRoachImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Starts at Long.MIN_VALUE rather than 0. A view that was never given an id therefore
           * does not look like one with id 0.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }
          private long myStateNumber = 0L;
          private BasicReference myOwner;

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
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }
          @Override
          @Nullable
          public CRoachRole getOwner() {
            return null;
          }
          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }
          public boolean hasChildren() {
            return false;
          }
          /**
           * Only values that differ from their defaults are written. The skipped defaults (null,
           * empty list, false, NO_NAME, Long.MIN_VALUE, 0) are the same ones that importProperties
           * and _PROPERTIES fall back to, so a missing key reads back as the original value. Keys
           * are written in the same order as _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
            // A name equal to NO_NAME is left out, and import puts NO_NAME back when the key is
            // missing.
            if (name != null) {
              if (!CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Long.MIN_VALUE means no object id, so it is never exported. A real id equal to
            // Long.MIN_VALUE would not survive a round trip.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            // Zero source text length is the default and is omitted.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            // The owner reference writes its own keys under OWNER_REF. A null reference writes
            // nothing.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }
          /**
           * Every property is assigned, and a missing key sets its default. Importing therefore
           * replaces the whole state instead of merging into the current values. All keys are read
           * before any setter runs.
           */
          static void importProperties(@NotNull CRoachView obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String system = properties.get("System");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent Errors key clears the list, because it becomes an empty list rather than
            // keeping old errors.
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE restores the "no object id" state that export uses to skip the key.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner is read through the meta object using the same OWNER_REF key that
            // exportProperties writes.
            obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
          }
          /**
           * Each entry pairs a property with the default that export skips and import restores. If
           * a default changes here, the matching literal in exportProperties and importProperties
           * must change too. The order follows the export order.
           */
          static final BasicMetaProperty<CRoachView, ?>[] _PROPERTIES = ContainerUtil.ar(
            new BasicMetaProperty(LightView.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightView.ERRORS, Collections.emptyList(),
              element -> ((BasicSourceAware)element).getErrors(),
              (element, value) -> ((BasicModSourceAware)element).setErrors((List)value), true),
            new BasicMetaProperty(LightView.INVALID, false,
              element -> ((BasicSourceAware)element).isInvalid(),
              (element, value) -> ((BasicModSourceAware)element).setInvalid((Boolean)value), true),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              element -> ((BasicIdentifiedElement)element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(LightView.STATE_NUMBER, 0L,
              element -> ((PgBaseCatalogObject)element).getStateNumber(),
              (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
              element -> ((BasicTableOrView)element).isSystem(),
              (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true));
          /**
           * The owner is the only reference of a view. Its getter, reference getter and setter all
           * go through PgBaseObjectWithOwner.
           */
          static final BasicMetaReference<CRoachView, ?>[] _REFERENCES = ContainerUtil.ar(
            new BasicMetaReference(LightView.OWNER_REF, 1,
              element -> ((PgBaseObjectWithOwner)element).getOwner(),
              element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
              (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value),
              (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])));
          /**
           * A view column has no children: its family kinds and families are always empty, and
           * hasChildren is false.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements CRoachViewColumn {
            private int myHashCode;
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            @Override
            @Nullable
            public ModPositioningNamingFamily<CRoachViewColumn> getParentFamily() {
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
             * Holds a precomputed hash code set by the model. This class does not compute it.
             */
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
              // By default the identity includes the surrogate part; use identity(false) to leave
              // it out.
              return identity(true);
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
              return predecessors;
            }
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Only another view column gets a real ordering. Any other element compares as 0,
             * meaning no preference.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof CRoachViewColumn)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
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
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }
            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }
            @Override
            @Nullable
            public String getDefaultExpression() {
              return CRoachGeneratedModelUtil.getDefaultExpression(this);
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }
            // bit flags: notNull (0), outdated (1), nameQuoted (2), nameScripted (3), nameSurrogate (4)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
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
              // Null passes through as null. Any other comment is stored in its deduplicated form.
              myComment = CRoachImplModel.deduplicateNullable(comment);
            }
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }
            @NotNull
            private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Stored deduplicated, like the initial NO_NAME value.
              myName = CRoachImplModel.deduplicate(name);
            }
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only bit 2 and leaves the other four flags as they were.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              // Bit 0 is notNull. It shares the byte with the four name and outdated flags, so all
              // five change through the same _compact0 value.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }
            /**
             * The position is a short, so it covers ordinals up to 32767. Zero is the initial
             * value.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }
            /**
             * Zero is the initial state number. For views, exportProperties treats zero as the
             * default and does not write it.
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
             * Each default here must match the value exportProperties skips and importProperties
             * restores; otherwise a saved model would read back with different values.
             */
            static final BasicMetaProperty<CRoachViewColumn, ?>[] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> e.getDataType(), (e, v) -> e.setDataType(v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
              new BasicMetaProperty<>(NOT_NULL, false, e -> e.isNotNull(), (e, v) -> e.setNotNull(v), false),
              new BasicMetaProperty<>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
              new BasicMetaProperty<>(POSITION, (short)0, e -> e.getPosition(), (e, v) -> e.setPosition(v), true),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, e -> e.getStateNumber(), (e, v) -> e.setStateNumber(v), true)
            );

            /**
             * View columns hold no references to other objects.
             */
            static final BasicMetaReference<CRoachViewColumn, ?>[] _REFERENCES = null;

            /**
             * The static importProperties overload is used as the importer so it can fill any
             * CRoachViewColumn, not only a LightViewColumn.
             */
            static BasicMetaObject<CRoachViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              CRoachViewColumn.class,
              LightViewColumn::new,
              LightViewColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            /**
             * Writes only values that differ from their defaults, so a column with all defaults
             * exports nothing. Absent keys are restored to those same defaults on import.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              // Comment defaults to null, so only null is skipped; an empty string is still
              // written.
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              DataType dataType = getDataType();
              // Both null and NO_DATA_TYPE are left out, so a null data type reads back as
              // NO_DATA_TYPE, not null.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              // As with the data type, a null name reads back as NO_NAME.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean notNull = isNotNull();
              if (notNull != false) consumer.accept("NotNull", PropertyConverter.export(notNull));
              boolean outdated = isOutdated();
              if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              // Position 0 is not written and reads back as 0, so 0 and a missing position look
              // the same after a round trip.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so both paths parse the same way.
              importProperties(this, _properties);
            }

            /**
             * Key names must match those written by exportProperties exactly. Every setter runs,
             * so any property missing from the input is reset to its default rather than left as
             * it was.
             */
            static void importProperties(@NotNull CRoachViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            @NotNull
            @Override
            public BasicMetaObject<CRoachViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * A view's only child kind is its columns.
           */
          static BasicMetaObject<CRoachView> META = new BasicMetaObject<>(
            ObjectKind.VIEW,
            CRoachView.class,
            LightView::new,
            LightView::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[]{LightViewColumn.META}
          );

          @NotNull
          @Override
          public BasicMetaObject<CRoachView> getMetaObject() {
            return META;
          }
        }

        /**
         * Lists the kinds of objects a schema can hold.
         */
        static BasicMetaObject<CRoachSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA,
          CRoachSchema.class,
          LightSchema::new,
          LightSchema::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject<?>[]{
            LightMatView.META,
            LightDefType.META,
            LightSequence.META,
            LightLocalTable.META,
            LightView.META,
          }
        );

        @NotNull
        @Override
        public BasicMetaObject<CRoachSchema> getMetaObject() {
          return META;
        }

      }

      /**
       * A database's only child kind is its schemas.
       */
      static BasicMetaObject<CRoachDatabase> META = new BasicMetaObject<>(
        ObjectKind.DATABASE,
        CRoachDatabase.class,
        LightDatabase::new,
        LightDatabase::importProperties,
        _PROPERTIES,
        _REFERENCES,
        new BasicMetaObject<?>[]{LightSchema.META}
      );

      @NotNull
      @Override
      public BasicMetaObject<CRoachDatabase> getMetaObject() {
        return META;
      }

    }

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      // Validated both here and in the field initializer, so the stored Dbms always passes
      // validateDbms.
      myDbms = validateDbms(dbms);
    }

    @NotNull
    private Dbms myDbms = validateDbms(Dbms.COCKROACH);

    @NotNull
    @Override
    public Grants<PgObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }

    @NotNull
    private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      checkFrozen();
      // applyCompact rewrites only the bits under the mask, so the level and outdated bits in the
      // same byte keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(dateStyle), 0, 3 << 0);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 3 << 2), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 2, 3 << 2);
    }

    private long myIntrospectionStateNumber = 0L;

    @SuppressWarnings("AutoBoxing")
    @Override
    public long getIntrospectionStateNumber() {
      return myIntrospectionStateNumber;
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      checkFrozen();
      myIntrospectionStateNumber = introspectionStateNumber;
    }

    @SuppressWarnings("AutoBoxing")
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 1 << 4);
    }

    @Nullable
    private Version myServerVersion = null;

    @Nullable
    @Override
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    private long myStartupTime = 0L;

    @SuppressWarnings("AutoBoxing")
    @Override
    public long getStartupTime() {
      return myStartupTime;
    }

    @Override
    public void setStartupTime(long startupTime) {
      checkFrozen();
      myStartupTime = startupTime;
    }

    @NotNull
    private Map<String, PgTimeZone> myTimeZones = immutable(Collections.emptyMap());

    @Override
    @NotNull
    public Map<String, PgTimeZone> getTimeZones() {
      return myTimeZones;
    }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      checkFrozen();
      // A null argument is allowed. The import path passes an empty map rather than null when the
      // key is absent.
      myTimeZones = immutable(timeZones);
    }

    /**
     * A light root never reports children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Only values that differ from their defaults are written. importProperties restores the
      // defaults for absent keys, so leaving them out loses nothing.
      PgDateInputStyle dateStyle = getDateStyle();
      if (dateStyle != null) {
        consumer.accept("DateStyle", PropertyConverter.export(dateStyle));
      }
      Dbms dbms = getDbms();
      // COCKROACH is the default and is never written. A root for another Dbms writes its value
      // explicitly.
      if (dbms != null && !eq(dbms, Dbms.COCKROACH)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Grants grants = getGrants();
      // Grants equal to the controller's no-grants value count as the default and are not written.
      if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
        consumer.accept("Grants", PropertyConverter.export(grants));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      long introspectionStateNumber = getIntrospectionStateNumber();
      // Zero is the default state number, so it is left out. The same rule applies to startup time
      // below.
      if (introspectionStateNumber != 0L) {
        consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
      long startupTime = getStartupTime();
      if (startupTime != 0L) {
        consumer.accept("StartupTime", PropertyConverter.export(startupTime));
      }
      Map timeZones = getTimeZones();
      // An empty time-zone map is the default. importProperties gives back an empty map when the
      // key is absent.
      if (!timeZones.isEmpty()) {
        consumer.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Delegates to the static form, which works on any CRoachRoot.
      importProperties(this, _properties);
    }

    /**
     * Every key is read first, then every setter runs. A missing key resets its property to the
     * default rather than leaving the old value. Importing into a populated root therefore
     * replaces all nine properties.
     */
    static void importProperties(@NotNull CRoachRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dateStyle = _properties.get("DateStyle");
      String dbms = _properties.get("Dbms");
      String grants = _properties.get("Grants");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      String startupTime = _properties.get("StartupTime");
      String timeZones = _properties.get("TimeZones");
      _obj.setDateStyle(dateStyle != null ? PgBasePropertyConverter.importPgDateInputStyle(dateStyle) : null);
      // This Dbms default, COCKROACH, must match the field initializer, the skip test in
      // exportProperties and the _PROPERTIES entry. Otherwise an export/import round trip would
      // change the value.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.COCKROACH);
      _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
      // An absent flag means false, matching the bit 4 initial value and the _PROPERTIES default.
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
      _obj.setStartupTime(startupTime != null ? PropertyConverter.importLong(startupTime) : 0L);
      _obj.setTimeZones(timeZones != null ? PgBasePropertyConverter.importMapOfStringPgTimeZone(timeZones) : Collections.emptyMap());
    }

    /**
     * Metadata for each root property: kind, default value, getter and setter. The defaults must
     * equal those used in exportProperties and importProperties. The last argument is false only
     * for STARTUP_TIME.
     */
    static final BasicMetaProperty<CRoachRoot, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightRoot.DATE_STYLE, null, target -> ((PgBaseRoot)target).getDateStyle(), (target, value) -> ((PgBaseRoot)target).setDateStyle((PgDateInputStyle)value), true), new BasicMetaProperty(LightRoot.DBMS, Dbms.COCKROACH, target -> ((BasicRoot)target).getDbms(), (target, value) -> ((BasicModRoot)target).setDbms((Dbms)value), true), new BasicMetaProperty(LightRoot.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), target -> ((PgBaseGrantsHolder)target).getGrants(), (target, value) -> ((PgBaseGrantsHolder)target).setGrants((Grants)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, target -> ((BasicIntrospectableArea)target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea)target).setIntrospectionLevel((Level)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_STATE_NUMBER, 0L, target -> ((PgBaseRoot)target).getIntrospectionStateNumber(), (target, value) -> ((PgBaseRoot)target).setIntrospectionStateNumber((Long)value), true), new BasicMetaProperty(LightRoot.OUTDATED, false, target -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated((Boolean)value), true), new BasicMetaProperty(LightRoot.SERVER_VERSION, null, target -> ((BasicRoot)target).getServerVersion(), (target, value) -> ((BasicModRoot)target).setServerVersion((Version)value), true), new BasicMetaProperty(LightRoot.STARTUP_TIME, 0L, target -> ((PgGPlumBaseRoot)target).getStartupTime(), (target, value) -> ((PgGPlumBaseRoot)target).setStartupTime((Long)value), false), new BasicMetaProperty(LightRoot.TIME_ZONES, Collections.emptyMap(), target -> ((PgBaseRoot)target).getTimeZones(), (target, value) -> ((PgBaseRoot)target).setTimeZones((Map)value), true)};

    /**
     * The root declares no references of its own, and this array is null rather than empty.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;
    static final class LightRole extends BaseModel.LightBaseRegularElement implements CRoachRole {
      private int myHashCode;
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }
      @Override
      public @Nullable Root getParent() {
        return null;
      }
      @Override
      public @Nullable ModNamingIdentifyingFamily<CRoachRole> getParentFamily() {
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
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }
      /**
       * Stores a hash value that was computed elsewhere; it is not recomputed here.
       * getStoredHashCode returns exactly what was last stored, or 0 if nothing was.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      public int getStoredHashCode() {
        return myHashCode;
      }
      @Override
      public @Nullable String getRealName() {
        return CRoachGeneratedModelUtil.getRealName(this);
      }
      @Override
      public @Nullable String getNaturalName() {
        return CRoachGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      public @NotNull String identity() {
        return identity(true);
      }
      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      public boolean isElementSurrogate() {
        return CRoachGeneratedModelUtil.isElementSurrogate(this);
      }
      /**
       * Roles are only ordered against other CRoachRole elements. Any other element compares as 0,
       * meaning equal order.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof CRoachRole ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((CRoachRole)other)) : 0;
      }
      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      public @NotNull String getDisplayName() {
        return CRoachGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public @Nullable String getComment() {
        return CRoachGeneratedModelUtil.getComment(this);
      }
      @Override
      public void setComment(@Nullable String comment) {
        CRoachGeneratedModelUtil.setComment(this, comment);
      }
      @Override
      public @NotNull List<String> getConfig() {
        return CRoachGeneratedModelUtil.getConfig(this);
      }
      @Override
      public void setConfig(@NotNull List<String> config) {
        CRoachGeneratedModelUtil.setConfig(this, config);
      }
      @Override
      public void setConfig(String... config) {
        // The varargs overload forwards to the List overload, so both take the same path.
        // Arrays.asList gives a fixed-size view over the caller's array.
        setConfig(Arrays.asList(config));
      }
      @Override
      public long getConnectionLimit() {
        return CRoachGeneratedModelUtil.getConnectionLimit(this);
      }
      @Override
      public void setConnectionLimit(long connectionLimit) {
        CRoachGeneratedModelUtil.setConnectionLimit(this, connectionLimit);
      }
      @Override
      public boolean isInherit() {
        return CRoachGeneratedModelUtil.isInherit(this);
      }
      @Override
      public void setInherit(boolean inherit) {
        CRoachGeneratedModelUtil.setInherit(this, inherit);
      }
      @Override
      public boolean isSuperRole() {
        return CRoachGeneratedModelUtil.isSuperRole(this);
      }
      @Override
      public void setSuperRole(boolean superRole) {
        CRoachGeneratedModelUtil.setSuperRole(this, superRole);
      }
      @Override
      public boolean isAutoCreated() {
        // This reads getAutoCreated from the util class, and this class shows no setter for it.
        return CRoachGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Thirteen role flags share this one short, one bit each. Each mask equals 1 << shift:
       * CanLogin uses shift 6 with mask 0x0040 = 64, and NameSurrogate uses shift 12 with mask
       * 0x1000 = 4096. Bits 13 to 15 are free, so a new flag would take shift 13 with mask 0x2000.
       * Keep the shift and mask of every accessor equal to the pair used here, or two flags will
       * overwrite each other.
       */
      private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameSurrogate*/12, 0x1000) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameScripted*/11, 0x0800) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameQuoted*/10, 0x0400) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*Outdated*/9, 0x0200) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateDb*/8, 0x0100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateRole*/7, 0x0080) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CanLogin*/6, 0x0040) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateLogin*/5, 0x0020) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ControlJob*/4, 0x0010) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CancelQuery*/3, 0x0008) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ViewActivity*/2, 0x0004) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ControlChangefeed*/1, 0x0002) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ModifyClusterSetting*/0, 0x0001));
      @Override
      public boolean isCanLogin() {
        // extractCompact with shift 6 and mask 0x0040 isolates bit 6 alone. No other flag affects
        // the result.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CanLogin*/6, 0x0040));
      }
      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        // The cast back to short keeps the low 16 bits, which hold all thirteen flags. Every flag
        // setter calls checkFrozen first, so a frozen role throws before any bit changes.
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), /*CanLogin*/6, 0x0040));
      }
      @Override
      public boolean isCancelQuery() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CancelQuery*/3, 0x0008));
      }
      @Override
      public void setCancelQuery(boolean cancelQuery) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cancelQuery), /*CancelQuery*/3, 0x0008));
      }
      @Override
      public boolean isControlChangefeed() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ControlChangefeed*/1, 0x0002));
      }
      @Override
      public void setControlChangefeed(boolean controlChangefeed) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(controlChangefeed), /*ControlChangefeed*/1, 0x0002));
      }
      @Override
      public boolean isControlJob() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ControlJob*/4, 0x0010));
      }
      @Override
      public void setControlJob(boolean controlJob) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(controlJob), /*ControlJob*/4, 0x0010));
      }
      @Override
      public boolean isCreateDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateDb*/8, 0x0100));
      }
      @Override
      public void setCreateDb(boolean createDb) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createDb), /*CreateDb*/8, 0x0100));
      }
      @Override
      public boolean isCreateLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateLogin*/5, 0x0020));
      }
      @Override
      public void setCreateLogin(boolean createLogin) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createLogin), /*CreateLogin*/5, 0x0020));
      }
      @Override
      public boolean isCreateRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateRole*/7, 0x0080));
      }
      @Override
      public void setCreateRole(boolean createRole) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createRole), /*CreateRole*/7, 0x0080));
      }
      @Override
      public boolean isModifyClusterSetting() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ModifyClusterSetting*/0, 0x0001));
      }
      @Override
      public void setModifyClusterSetting(boolean modifyClusterSetting) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(modifyClusterSetting), /*ModifyClusterSetting*/0, 0x0001));
      }
      /**
       * The default NO_NAME is passed through deduplicate just like names given to setName.
       * exportProperties compares the name against NO_NAME to decide whether to emit it.
       */
      private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CRoachImplModel.deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameQuoted*/10, 0x0400));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), /*NameQuoted*/10, 0x0400));
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameScripted*/11, 0x0800));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), /*NameScripted*/11, 0x0800));
      }
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameSurrogate*/12, 0x1000));
      }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), /*NameSurrogate*/12, 0x1000));
      }
      /**
       * Long.MIN_VALUE marks an object id that was never set. exportProperties skips exactly this
       * value, so a real id must never be Long.MIN_VALUE.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*Outdated*/9, 0x0200));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), /*Outdated*/9, 0x0200));
      }
      /**
       * Starts as an empty list, so getRoleGrants can always return a non-null list. setRoleGrants
       * runs every new list through immutable() as well.
       */
      private @NotNull List<PgRoleGrant> myRoleGrants = CRoachImplModel.immutable(Collections.<PgRoleGrant>emptyList());
      @Override
      public @NotNull List<PgRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }
      @Override
      public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
        checkFrozen();
        myRoleGrants = CRoachImplModel.immutable(roleGrants);
      }
      @Override
      public void setRoleGrants(PgRoleGrant... roleGrants) {
        // Forwards to the List overload, which checks the frozen state and wraps the list with
        // immutable().
        setRoleGrants(Arrays.asList(roleGrants));
      }
      private @Nullable String myValidUntil = null;
      @Override
      public @Nullable String getValidUntil() {
        return myValidUntil;
      }
      @Override
      public void setValidUntil(@Nullable String validUntil) {
        checkFrozen();
        // Unlike the name, ValidUntil may stay null. Null means the value is absent, and export
        // skips it.
        myValidUntil = CRoachImplModel.deduplicateNullable(validUntil);
      }
      @Override
      public boolean isViewActivity() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ViewActivity*/2, 0x0004));
      }
      @Override
      public void setViewActivity(boolean viewActivity) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(viewActivity), /*ViewActivity*/2, 0x0004));
      }
      /**
       * Matches the empty family lists: a role never holds child elements.
       */
      public boolean hasChildren() {
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean canLogin = isCanLogin();
        if (canLogin) consumer.accept("CanLogin", PropertyConverter.export(canLogin));
        boolean cancelQuery = isCancelQuery();
        if (cancelQuery) consumer.accept("CancelQuery", PropertyConverter.export(cancelQuery));
        boolean controlChangefeed = isControlChangefeed();
        if (controlChangefeed) consumer.accept("ControlChangefeed", PropertyConverter.export(controlChangefeed));
        boolean controlJob = isControlJob();
        if (controlJob) consumer.accept("ControlJob", PropertyConverter.export(controlJob));
        boolean createDb = isCreateDb();
        if (createDb) consumer.accept("CreateDb", PropertyConverter.export(createDb));
        boolean createLogin = isCreateLogin();
        if (createLogin) consumer.accept("CreateLogin", PropertyConverter.export(createLogin));
        boolean createRole = isCreateRole();
        if (createRole) consumer.accept("CreateRole", PropertyConverter.export(createRole));
        boolean modifyClusterSetting = isModifyClusterSetting();
        if (modifyClusterSetting) consumer.accept("ModifyClusterSetting", PropertyConverter.export(modifyClusterSetting));
        String name = getName();
        if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        List<PgRoleGrant> roleGrants = getRoleGrants();
        // Grants are written by the PgGPlumBase list converter, not by PropertyConverter.export.
        // The grant type is shared with the Postgres and Greenplum models.
        if (!roleGrants.isEmpty()) consumer.accept("RoleGrants", PgGPlumBasePropertyConverter.exportListOfPgRoleGrant(roleGrants));
        String validUntil = getValidUntil();
        if (validUntil != null) consumer.accept("ValidUntil", PropertyConverter.export(validUntil));
        boolean viewActivity = isViewActivity();
        if (viewActivity) consumer.accept("ViewActivity", PropertyConverter.export(viewActivity));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Export is written inline above, but import is delegated to the shared model-level
        // routine. Keep the keys used there matching the names emitted by exportProperties.
        importProperties(this, _properties);
      }

      /**
       * Every key absent from the input gets the same default that _PROPERTIES declares for it. A
       * role imported from an empty property set therefore matches a freshly created one, and both
       * places must change together.
       */
      static void importProperties(@NotNull CRoachRole _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String cancelQuery = _properties.get("CancelQuery");
        String controlChangefeed = _properties.get("ControlChangefeed");
        String controlJob = _properties.get("ControlJob");
        String createDb = _properties.get("CreateDb");
        String createLogin = _properties.get("CreateLogin");
        String createRole = _properties.get("CreateRole");
        String modifyClusterSetting = _properties.get("ModifyClusterSetting");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String roleGrants = _properties.get("RoleGrants");
        String validUntil = _properties.get("ValidUntil");
        String viewActivity = _properties.get("ViewActivity");
        _obj.setCanLogin(canLogin != null ? PropertyConverter.importBoolean(canLogin) : false);
        _obj.setCancelQuery(cancelQuery != null ? PropertyConverter.importBoolean(cancelQuery) : false);
        _obj.setControlChangefeed(controlChangefeed != null ? PropertyConverter.importBoolean(controlChangefeed) : false);
        _obj.setControlJob(controlJob != null ? PropertyConverter.importBoolean(controlJob) : false);
        _obj.setCreateDb(createDb != null ? PropertyConverter.importBoolean(createDb) : false);
        _obj.setCreateLogin(createLogin != null ? PropertyConverter.importBoolean(createLogin) : false);
        _obj.setCreateRole(createRole != null ? PropertyConverter.importBoolean(createRole) : false);
        _obj.setModifyClusterSetting(modifyClusterSetting != null ? PropertyConverter.importBoolean(modifyClusterSetting) : false);
        // A missing name becomes ModelConsts.NO_NAME rather than null.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // Long.MIN_VALUE is the default for an absent ObjectId, the same value used as the
        // OBJECT_ID default below.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // Role grants use the list parser shared with the Postgres and Greenplum base. A missing
        // key yields an empty list, never null.
        _obj.setRoleGrants(roleGrants != null ? PgGPlumBasePropertyConverter.importListOfPgRoleGrant(roleGrants) : Collections.emptyList());
        // ValidUntil is the only property here whose default is null.
        _obj.setValidUntil(validUntil != null ? PropertyConverter.importString(validUntil) : null);
        _obj.setViewActivity(viewActivity != null ? PropertyConverter.importBoolean(viewActivity) : false);
      }

      /**
       * One entry per role property, in the same alphabetical order as importProperties. Each
       * entry holds the key, the default, the getter and the setter. The casts use the most
       * general interface that declares each accessor, for example PgBaseRole for CreateDb. Only
       * OBJECT_ID, OUTDATED and ROLE_GRANTS pass true as the last argument.
       */
      static final BasicMetaProperty<CRoachRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(CAN_LOGIN, false, o -> ((PgGPlumBaseRole) o).isCanLogin(), (o, v) -> ((PgGPlumBaseRole) o).setCanLogin((Boolean) v), false),
        new BasicMetaProperty(CANCEL_QUERY, false, o -> ((CRoachRole) o).isCancelQuery(), (o, v) -> ((CRoachRole) o).setCancelQuery((Boolean) v), false),
        new BasicMetaProperty(CONTROL_CHANGEFEED, false, o -> ((CRoachRole) o).isControlChangefeed(), (o, v) -> ((CRoachRole) o).setControlChangefeed((Boolean) v), false),
        new BasicMetaProperty(CONTROL_JOB, false, o -> ((CRoachRole) o).isControlJob(), (o, v) -> ((CRoachRole) o).setControlJob((Boolean) v), false),
        new BasicMetaProperty(CREATE_DB, false, o -> ((PgBaseRole) o).isCreateDb(), (o, v) -> ((PgBaseRole) o).setCreateDb((Boolean) v), false),
        new BasicMetaProperty(CREATE_LOGIN, false, o -> ((CRoachRole) o).isCreateLogin(), (o, v) -> ((CRoachRole) o).setCreateLogin((Boolean) v), false),
        new BasicMetaProperty(CREATE_ROLE, false, o -> ((PgGPlumBaseRole) o).isCreateRole(), (o, v) -> ((PgGPlumBaseRole) o).setCreateRole((Boolean) v), false),
        new BasicMetaProperty(MODIFY_CLUSTER_SETTING, false, o -> ((CRoachRole) o).isModifyClusterSetting(), (o, v) -> ((CRoachRole) o).setModifyClusterSetting((Boolean) v), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement) o).getName(), (o, v) -> ((BasicModNamedElement) o).setName((String) v), false),
        new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement) o).isNameQuoted(), (o, v) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement) o).isNameScripted(), (o, v) -> ((BasicModNamedElement) o).setNameScripted((Boolean) v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement) o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement) o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement) o).setObjectId((Long) v), true),
        new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
        new BasicMetaProperty(ROLE_GRANTS, Collections.emptyList(), o -> ((PgGPlumBaseRole) o).getRoleGrants(), (o, v) -> ((PgGPlumBaseRole) o).setRoleGrants((List) v), true),
        new BasicMetaProperty(VALID_UNTIL, null, o -> ((PgBaseRole) o).getValidUntil(), (o, v) -> ((PgBaseRole) o).setValidUntil((String) v), false),
        new BasicMetaProperty(VIEW_ACTIVITY, false, o -> ((CRoachRole) o).isViewActivity(), (o, v) -> ((CRoachRole) o).setViewActivity((Boolean) v), false)};
      static final BasicMetaReference<CRoachRole, ?>[] _REFERENCES = null;
      /**
       * Roles declare no references, and the final null means no child kinds.
       */
      static BasicMetaObject<CRoachRole> META = new BasicMetaObject<>(ObjectKind.ROLE, CRoachRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      @NotNull
      public BasicMetaObject<CRoachRole> getMetaObject() {
        return META;
      }
    }

    /**
     * The child metas listed here, databases then roles, follow the same order as getFamilyKinds
     * and getFamilies.
     */
    static BasicMetaObject<CRoachRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, CRoachRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META, LightRole.META});

    @Override
    @NotNull
    public BasicMetaObject<CRoachRoot> getMetaObject() {
      return META;
    }
  }

  static final class Root extends BaseModel.BaseRoot<CRoachRoot> implements CRoachRoot {
    /**
     * Both families pass this root as their owner, so Role.getParent can cast the owner back to
     * Root.
     */
    private final BaseNamingIdentifyingFamily<Database> myDatabases =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);

    private final BaseNamingIdentifyingFamily<Role> myRoles =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so a root is built only inside this model.
     */
    private Root(@NotNull CRoachImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated. A property
      // added to one path and not the other would not round-trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the families flattened in getFamilies order, all databases first, then all
      // roles.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies and the child metas in LightRoot.META.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myDatabases, myRoles);
    }

    public boolean hasChildren() {
      // Checks the families directly instead of building the flattened children iterable.
      return !myDatabases.isEmpty() || !myRoles.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Defaults to an identity that includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a CRoachRoot ranks equal to this root.
      if (!(other instanceof CRoachRoot)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (CRoachRoot) other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to plain lower case, which is why setDefaultCasing ignores its argument.
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // the casing is fixed, so nothing is stored
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * This is null when there is no parent element, which is the normal case for a top-level root.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject<?> getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachRole> getRoles() {
      return myRoles;
    }

    /**
     * This dialect keeps no tablespaces. The shared empty family is returned, and the raw cast
     * only bridges the generic type.
     */
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTablespace> getTablespaces() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    /**
     * Only DATABASE and ROLE resolve to a family. Any other kind, including TABLESPACE, gives null
     * rather than the empty family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) {
        return myDatabases;
      }
      else if (kind == ObjectKind.ROLE) {
        return myRoles;
      }
      else {
        return null;
      }
    }

    @Override
    public @Nullable PgDateInputStyle getDateStyle() {
      return getDelegate().getDateStyle();
    }

    /**
     * Every setter here follows the same order. It compares with the current value first and
     * returns early when they are equal, so an unchanged value never marks the model as modified.
     * Otherwise modifying(true) runs before the delegate is written.
     */
    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      if (!eq(getDateStyle(), dateStyle)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setDateStyle(dateStyle);
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (!getDbms().equals(dbms)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setDbms(dbms);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (!getGrants().equals(grants)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (!eq(getIntrospectionLevel(), introspectionLevel)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() != introspectionStateNumber) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() != outdated) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (!eq(getServerVersion(), serverVersion)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public long getStartupTime() {
      return getDelegate().getStartupTime();
    }

    @Override
    public void setStartupTime(long startupTime) {
      if (getStartupTime() != startupTime) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setStartupTime(startupTime);
    }

    @Override
    public @NotNull Map<String, PgTimeZone> getTimeZones() {
      return getDelegate().getTimeZones();
    }

    /**
     * This does not compare the maps the way the other setters compare their values. It skips the
     * write only when both the new and the current map are empty. Any other call marks the model
     * modified, even if the maps hold the same entries.
     */
    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      if (timeZones.isEmpty() && getTimeZones().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setTimeZones(timeZones);
    }
  }

  /**
   * A role has no child families. getChildren, getFamilyKinds, getFamilies, hasChildren and
   * familyOf all report empty, false or null.
   */
  static final class Role extends BaseRegularElement<CRoachRole> implements CRoachRole {
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    @Override
    public @NotNull Root getParent() {
      // The cast holds because role families are created by Root with the root as their owner.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads from the delegate, while import goes through the meta object's deserializer.
     * Both must cover the same property names for a round trip to keep its values.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachRole)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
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
     * This is always false, which matches the empty families and children above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The short form includes the surrogate part in the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Comparing against an element that is not a role always gives 0. Only role-to-role pairs are
     * ordered by the utility.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof CRoachRole)
             ? 0
             : CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachRole)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CRoachGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CRoachGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<String> getConfig() {
      return CRoachGeneratedModelUtil.getConfig(this);
    }

    @Override
    public void setConfig(@NotNull List<String> config) {
      CRoachGeneratedModelUtil.setConfig(this, config);
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list backed by that array. It is not
     * copied here.
     */
    @Override
    public void setConfig(String... config) {
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return CRoachGeneratedModelUtil.getConnectionLimit(this);
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      CRoachGeneratedModelUtil.setConnectionLimit(this, connectionLimit);
    }

    @Override
    public boolean isInherit() {
      return CRoachGeneratedModelUtil.isInherit(this);
    }

    @Override
    public void setInherit(boolean inherit) {
      CRoachGeneratedModelUtil.setInherit(this, inherit);
    }

    @Override
    public boolean isSuperRole() {
      return CRoachGeneratedModelUtil.isSuperRole(this);
    }

    @Override
    public void setSuperRole(boolean superRole) {
      CRoachGeneratedModelUtil.setSuperRole(this, superRole);
    }

    /**
     * The getter name differs from the utility method it reads (getAutoCreated).
     */
    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the root, so it is null whenever the role is not attached to one.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      CRoachRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() != canLogin) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public boolean isCancelQuery() {
      return getDelegate().isCancelQuery();
    }

    @Override
    public void setCancelQuery(boolean cancelQuery) {
      if (isCancelQuery() != cancelQuery) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCancelQuery(cancelQuery);
    }

    @Override
    public boolean isControlChangefeed() {
      return getDelegate().isControlChangefeed();
    }

    @Override
    public void setControlChangefeed(boolean controlChangefeed) {
      if (isControlChangefeed() != controlChangefeed) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setControlChangefeed(controlChangefeed);
    }

    @Override
    public boolean isControlJob() {
      return getDelegate().isControlJob();
    }

    @Override
    public void setControlJob(boolean controlJob) {
      if (isControlJob() != controlJob) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setControlJob(controlJob);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() != createDb) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public boolean isCreateLogin() {
      return getDelegate().isCreateLogin();
    }

    @Override
    public void setCreateLogin(boolean createLogin) {
      if (isCreateLogin() != createLogin) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateLogin(createLogin);
    }

    @Override
    public boolean isCreateRole() {
      return getDelegate().isCreateRole();
    }

    @Override
    public void setCreateRole(boolean createRole) {
      if (isCreateRole() != createRole) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateRole(createRole);
    }

    @Override
    public boolean isModifyClusterSetting() {
      return getDelegate().isModifyClusterSetting();
    }

    @Override
    public void setModifyClusterSetting(boolean modifyClusterSetting) {
      if (isModifyClusterSetting() != modifyClusterSetting) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setModifyClusterSetting(modifyClusterSetting);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * A rename to an equal name returns early, so handleRename runs only for a real change.
     */
    @Override
    public void setName(@NotNull String name) {
      if (!getName().equals(name)) {
        modifying(true);
      }
      else {
        return;
      }
      // The old name must be read before the delegate write, because getName returns the new name
      // afterwards. handleRename needs the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() != nameQuoted) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() != nameScripted) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachRole)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull List<PgRoleGrant> getRoleGrants() {
      return ((CRoachRole)getDelegate()).getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
      // Returns early only when both lists are empty. A non-empty list is not compared with the
      // current one, so it always marks the role as modified.
      if (roleGrants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setRoleGrants(roleGrants);
    }

    @Override
    public void setRoleGrants(PgRoleGrant... roleGrants) {
      // Arrays.asList gives a fixed-size view backed by the varargs array. No copy is made here.
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public @Nullable String getValidUntil() {
      return ((CRoachRole)getDelegate()).getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      if (CRoachImplModel.eq(getValidUntil(), validUntil)) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setValidUntil(validUntil);
    }

    @Override
    public boolean isViewActivity() {
      return ((CRoachRole)getDelegate()).isViewActivity();
    }

    @Override
    public void setViewActivity(boolean viewActivity) {
      if (isViewActivity() == viewActivity) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setViewActivity(viewActivity);
    }
  }

  /**
   * Database wrapper over a CRoachDatabase delegate. Every setter returns early when the value is
   * unchanged, so modifying() runs only for a real change.
   */
  static final class Database extends BaseModel.BaseRegularElement<CRoachDatabase> implements CRoachDatabase,
                                                      ModelIdIndex.Provider {
    /**
     * Held on this wrapper rather than the delegate. It starts as false.
     */
    private boolean mySubstituted = false;
    private final BaseModel.BaseNamingIdentifyingFamily<Schema> mySchemas;

      @Override
      public @NotNull ObjectKind getKind() {
          return ObjectKind.DATABASE;
      }

      private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The schema family is owned by this database and creates its elements through Schema::new.
      this.mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is the model root. The cast relies on databases being
      // created only under a Root.
      return (Root) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens all families into one sequence. Since getFamilies() holds only the schema family,
      // this yields the schemas.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a CRoachDatabase gets order 0, which means no ordering relative to
      // it.
      if (!(other instanceof CRoachDatabase)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (CRoachDatabase) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A database sits above schemas, so it never has a schema of its own.
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAccessMethod> getAccessMethods() {
          // Access methods are not kept for this dialect, so the shared empty NullFamily is always
          // returned. The raw cast is needed because its element type does not match.
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCast> getCasts() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseExtension> getExtensions() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignDataWrapper> getForeignDataWrappers() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseLanguage> getLanguages() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Schemas are the only child family. Every other kind has no family here and gets null.
      return kind == ObjectKind.SCHEMA ? mySchemas : null;
    }

    @Override
    public boolean isAllowConnections() {
      return ((CRoachDatabase)getDelegate()).isAllowConnections();
    }

    @Override
    public void setAllowConnections(boolean allowConnections) {
      if (isAllowConnections() == allowConnections) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setAllowConnections(allowConnections);
    }

    @Override
    public @Nullable String getComment() {
      return ((CRoachDatabase)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((CRoachDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setCurrent(current);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return ((CRoachDatabase)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared with equals(), so an equal Grants instance counts as unchanged. The
      // parameter must not be null, since it is passed to equals() as the argument.
      if (getGrants().equals(grants)) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setGrants(grants);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return ((CRoachDatabase)getDelegate()).getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Taken after the equality check and before the delegate changes, so handleRename receives
      // the previous name rather than the new one.
      String oldName = getName();
      ((CRoachDatabase)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachDatabase)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the id index in sync: drop the old id, register the new one
      Database database = getDatabase();
      // Order matters here: the old id has to be read and unregistered before the delegate
      // changes, because getObjectId() reads the delegate. Registering after the change puts the
      // element under the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachDatabase)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Set<PgRelation> getRelations() {
      return ((CRoachDatabase)getDelegate()).getRelations();
    }

    @Override
    public void setRelations(@Nullable Set<PgRelation> relations) {
      // Returns early only when both sets are empty. A non-empty set is not compared with the
      // current one, so it always marks the database as modified.
      if (relations.isEmpty() && getRelations().isEmpty()) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setRelations(relations);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this passes false to modifying(). The flag lives only
      // in this wrapper's field, not in the delegate.
      modifying(false);
      mySubstituted = substituted;
      CRoachGeneratedModelUtil.setSubstituted((PgGPlumBaseDatabase) this);
    }

    @Override
    public boolean isTemplate() {
      return ((CRoachDatabase)getDelegate()).isTemplate();
    }

    @Override
    public void setTemplate(boolean template) {
      if (isTemplate() == template) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setTemplate(template);
    }

    @Override
    public @Nullable CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // An absent owner reference yields null. Otherwise the reference is resolved against this
      // database using the OWNER_REF meta reference.
      return ref == null ? null : (CRoachRole) ref.resolve(this, getMetaObject().getReference(CRoachDatabase.OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((CRoachDatabase)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two forms of the same reference
      // count as unchanged. The simplified form is the one stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CRoachDatabase.OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    public @Nullable PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      // Same resolution as getOwner(), but through the TABLESPACE_REF meta reference. There is no
      // matching tablespace setter in this class.
      return ref == null ? null : (PgGPlumBaseTablespace) ref.resolve(this, getMetaObject().getReference(CRoachDatabase.TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return ((CRoachDatabase)getDelegate()).getTablespaceRef();
    }
    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this element and the tablespace reference
      // metadata before comparing, so an equivalent but differently shaped reference counts as
      // unchanged. A null reference stays null.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      // Equal values return early so that setting the current value never marks the element as
      // modified.
      if (Objects.equals(ref, getTablespaceRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTablespaceRef(ref);
    }

    /**
     * One id index per database. Schemas re-register in it when their object id changes.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * Schema element that owns five child families: materialized views, object types, sequences,
   * tables and views. Kinds not supported here return the shared empty family.
   */
  static final class Schema extends BaseRegularElement<CRoachSchema> implements CRoachSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<LocalTable> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    /**
     * Only this family is created at declaration. The other four are created in the constructor,
     * after the parent family is set.
     */
    private final BaseNamingIdentifyingFamily<MatView> myMatViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, LocalTable::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // The cast holds only while the parent family's owner is a Database. A schema placed in any
      // other family would fail here.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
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

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family, in the order that getFamilies returns them.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This list keeps the same order as getFamilies, so the kind at each position matches the
      // family at that position.
      return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMatViews, myDefTypes, mySequences, myTables, myViews
      );
    }

    @Override
    public boolean hasChildren() {
      // Every family in getFamilies has to be checked here. A family added there but not here
      // would make hasChildren report false while children exist.
      return !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !mySequences.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty()
      ;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }



    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement entity) {
      // Elements that are not schemas always get display order 0.
      if (!(entity instanceof CRoachSchema)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachSchema)entity);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      // A schema is its own schema, so this is never null for this class.
      return this;
    }










    /**
     * Unsupported kinds share one empty family, so callers get a non-null family that holds no
     * elements. The raw cast only adapts the generic type.
     */
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAggregate> getAggregates() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }





    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCollation> getCollations() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachDefType> getDefTypes() {
      return myDefTypes;
    }





    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperator> getOperators() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorClass> getOperatorClasses() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorFamily> getOperatorFamilies() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRoutine> getRoutines() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachLocalTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignTable> getForeignTables() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachView> getViews() {
      return myViews;
    }


    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds without a family here, including the ones served by the empty family, return null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values return early, so no modification is recorded.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }




    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean isCurrent) {
      if (isCurrent() == isCurrent) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(isCurrent);
    }




    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared by equals, so an equal but distinct Grants instance does not mark the
      // schema modified.
      if (getGrants().equals(grants)) {
        return;
      }
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (CRoachImplModel.eq(getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      // Primitive comparison. Writing the same number again is a no-op.
      if (getIntrospectionStateNumber() == introspectionStateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (CRoachImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name returns before modifying, so handleRename is never triggered for a no-op
      // rename.
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name rather than the new one.
      String oldValue = getName();
      getDelegate().setName(value);
      CRoachGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isQuoted) {
      if (isNameQuoted() == isQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(isQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isScripted) {
      if (isNameScripted() == isScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(isScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isSurrogate) {
      if (isNameSurrogate() == isSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(isSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      // The element is marked modified before the index and the delegate change, the same order
      // every setter here uses.
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new one
      Database database = (Database)getDatabase();
      // This must run before setObjectId below, while getObjectId still returns the old id. Moving
      // it after the delegate write would unregister under the new id and leave the old entry in
      // the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Registration happens only after the delegate holds the new id, so getObjectId here returns
      // the new value.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // An equal value returns early, so an unchanged flag never triggers modifying.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachSchema)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setStateNumber(stateNumber);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this passes false to modifying and writes a field of this object
      // rather than the delegate. The field is set before CRoachGeneratedModelUtil.setSubstituted
      // runs, so that call sees the new value.
      modifying(false);
      mySubstituted = substituted;
      CRoachGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    @Nullable
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // A missing reference gives null without resolving. Otherwise the reference is resolved
      // against this element using the OWNER_REF metadata and cast to CRoachRole.
      return ref == null? null: (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachSchema)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so both the equality test and the
      // stored value use the simplified form. A null argument clears the owner, and modifying runs
      // only if an owner was set.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Builds and throws the null-contract error for a case number, and never returns normally.
     * Parameter cases (1, 5, 6, 13, 28, 30, 32) name the parameter, class and method and throw
     * IllegalArgumentException. Every other number is a return case that names the class and
     * method and throws IllegalStateException.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      // The array length must match the number of %s placeholders in the chosen template: 3 for
      // parameter cases and 2 for return cases.
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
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
        case 28:
          os[0] = "kind";
          break;
        case 30:
          os[0] = "grants";
          break;
        case 32:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema";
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
          os[1] = "getAggregates";
          break;
        case 17:
          os[1] = "getCollations";
          break;
        case 18:
          os[1] = "getMatViews";
          break;
        case 19:
          os[1] = "getDefTypes";
          break;
        case 20:
          os[1] = "getOperators";
          break;
        case 21:
          os[1] = "getOperatorClasses";
          break;
        case 22:
          os[1] = "getOperatorFamilies";
          break;
        case 23:
          os[1] = "getRoutines";
          break;
        case 24:
          os[1] = "getSequences";
          break;
        case 25:
          os[1] = "getTables";
          break;
        case 26:
          os[1] = "getForeignTables";
          break;
        case 27:
          os[1] = "getViews";
          break;
        case 29:
          os[1] = "getGrants";
          break;
        case 31:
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
        case 28:
          os[2] = "familyOf";
          break;
        case 30:
          os[2] = "setGrants";
          break;
        case 32:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // For example, case 32 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema.setName must not be
      // null".
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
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
   * Sequence element inside a schema. It has no children and no families. Each setter compares the
   * new value with the current one and returns early on a match, so modifying(true) and the
   * delegate write happen only on a real change.
   */
  static final class Sequence extends BaseRegularElement<CRoachSequence> implements CRoachSequence {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      // ObjectKind.SEQUENCE is a constant, so this check only enforces the @NotNull contract.
      if (kind == null) $$$reportNull$$$0(0); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getKind
      return kind;
    }

    /**
     * Private, so instances can only be created from within CRoachImplModel, each with its parent
     * family and entity id.
     */
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning schema is the parent family's owner. The cast assumes sequences only sit in
      // families owned by a Schema.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getParent
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getParentFamily
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDasParent
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.exportProperties
      ((CRoachSequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.importProperties
      // Incoming properties go through the meta object's data deserializer, while exportProperties
      // goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDasChildren
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getChildren
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getFamilyKinds
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getFamilies
      return list;
    }

    /**
     * Always false, which matches the empty children, family kinds and families returned above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.identity
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getPredecessors
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDisplayOrder
      // Any element that is not a CRoachSequence ranks equal (0) to this one.
      if (!(other instanceof CRoachSequence)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachSequence)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.identity
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDisplayName
      return displayName;
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return CRoachGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CRoachGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CRoachGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase(): null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.familyOf
      // Sequences own no families, so every kind yields null once it has passed the null check.
      return null;
    }

    @Override
    public long getCacheSize() {
      return ((CRoachSequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setCacheSize(cacheSize);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachSequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the two nullable comments, so setting the same comment again, or null over
      // null, does not call modifying.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return ((CRoachSequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setCycled(cycled);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((CRoachSequence)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(17); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDataType
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setDataType
      // DataType.equals decides whether the type changed. A match skips both modifying and the
      // delegate write.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getName
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setName
      // A rename to the same name returns here, so handleRename only runs on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate is renamed, so
      // handleRename receives the previous value.
      String oldName = getName();
      ((CRoachSequence)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachSequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachSequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachSequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachSequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id. The element is unregistered under the old id before the
      // delegate changes and registered under the new id afterwards. Swapping either call across
      // the delegate write would use the wrong id and leave a stale entry.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachSequence)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachSequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isOwnedByColumn() {
      return ((CRoachSequence)getDelegate()).isOwnedByColumn();
    }

    @Override
    public void setOwnedByColumn(boolean ownedByColumn) {
      if (isOwnedByColumn() == ownedByColumn) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOwnedByColumn(ownedByColumn);
    }

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      SequenceIdentity sequenceIdentity = ((CRoachSequence)getDelegate()).getSequenceIdentity();
      if (sequenceIdentity == null) $$$reportNull$$$0(21); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getSequenceIdentity
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (sequenceIdentity == null) $$$reportNull$$$0(22); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setSequenceIdentity
      // SequenceIdentity.equals decides whether the identity changed. A match skips both modifying
      // and the delegate write.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachSequence)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null? null: (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachSequence)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // As in Schema, the reference is simplified before comparing, so an equivalent reference in
      // another form does not count as a change.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOwnerRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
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
        case 16:
          os[0] = "kind";
          break;
        case 18:
          os[0] = "dataType";
          break;
        case 20:
          os[0] = "name";
          break;
        case 22:
          os[0] = "sequenceIdentity";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence";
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
        case 17:
          os[1] = "getDataType";
          break;
        case 19:
          os[1] = "getName";
          break;
        case 21:
          os[1] = "getSequenceIdentity";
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
        case 16:
          os[2] = "familyOf";
          break;
        case 18:
          os[2] = "setDataType";
          break;
        case 20:
          os[2] = "setName";
          break;
        case 22:
          os[2] = "setSequenceIdentity";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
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
   * Type-definition element whose kind is ObjectKind.OBJECT_TYPE. As with Sequence, its parent is
   * the Schema that owns its parent family.
   */
  static final class DefType extends BaseRegularElement<CRoachDefType> implements CRoachDefType {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.OBJECT_TYPE;
      if (kind == null) $$$reportNull$$$0(0); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$DefType.getKind
      return kind;
    }

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$DefType.getParent
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseDefTypeCheck> getChecks() {
      //noinspection unchecked
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends PgGPlumBaseDefTypeAttribute> getAttributes() {
      //noinspection unchecked
      return (ModPositioningNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families, so no kind maps to one.
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate information.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind get 0, so display ordering only distinguishes def types among
      // themselves.
      return other instanceof CRoachDefType ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached element has no parent and therefore no database, so this returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter compares first and returns on equality, so modifying(true) runs only for a
      // real change and always before the delegate is updated.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Nullable
    @Override
    public String getDefinition() {
      return getDelegate().getDefinition();
    }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (eq(getDefinition(), definition)) return;
      modifying(true);
      getDelegate().setDefinition(definition);
    }

    @NotNull
    @Override
    public List<String> getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable List<String> labels) {
      // Only an empty-to-empty change is skipped. Any non-empty list is written and marks the
      // element modified, even if it equals the current labels.
      if (labels.isEmpty() && getLabels().isEmpty()) return;
      modifying(true);
      getDelegate().setLabels(labels);
    }

    @Override
    public void setLabels(String... labels) {
      setLabels(Arrays.asList(labels));
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so a no-op rename neither marks the element modified nor
      // triggers rename handling.
      if (this.getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs both the
      // previous name and the element that now carries the new one.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregister while getObjectId() still returns the old id. If the delegate changed first,
      // the old index entry could no longer be found and would remain.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // getObjectId() now reads the new id from the delegate, so the element is indexed under the
      // value just set.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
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

    @NotNull
    @Override
    public PgDataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      if (this.getSubKind().equals(subKind)) return;
      modifying(true);
      getDelegate().setSubKind(subKind);
    }

    @Nullable
    @Override
    public CRoachDefType getBaseType() {
      BasicReference ref = getBaseTypeRef();
      // Returns null when no reference is stored. Otherwise the reference is resolved against this
      // element using the base-type reference descriptor.
      return ref == null ? null : (CRoachDefType)ref.resolve(this, getMetaObject().getReference(BASE_TYPE_REF));
    }

    @Nullable
    @Override
    public BasicReference getBaseTypeRef() {
      return getDelegate().getBaseTypeRef();
    }

    @Override
    public void setBaseTypeRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so an equivalent but differently written
      // reference counts as unchanged. The stored form is always the simplified one.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(BASE_TYPE_REF));
      if (Objects.equals(sRef, getBaseTypeRef())) return;
      modifying(true);
      getDelegate().setBaseTypeRef(sRef);
    }

    @Nullable
    @Override
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolved the same way as the base type, but through the owner reference descriptor, and
      // cast to a role.
      return ref == null ? null : (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }
  static final class LocalTable
    extends BaseRegularElement<CRoachLocalTable>
    implements CRoachLocalTable {
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * Initialised at declaration while the other families are built in the constructor. Field
     * initialisers run before the constructor body, so all five families exist once construction
     * finishes.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      // The kind is TABLE, not a separate local-table kind.
      return ObjectKind.TABLE;
    }

    /**
     * Each family is owned by this table and creates its members through the given constructor
     * reference.
     */
    private LocalTable(@NotNull BaseFamily<LocalTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, LocalTableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // A local table's parent family is always owned by a schema, which this cast relies on.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<LocalTable> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<LocalTable>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are returned family by family in getFamilies() order. Checks come first, then
      // columns, foreign keys, indices and keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // These kinds line up position by position with getFamilies(): checks, columns, foreign
      // keys, indices, keys. Reordering one list without the other mismatches kinds and families.
      return Arrays.asList(ObjectKind.CHECK,
                           ObjectKind.COLUMN,
                           ObjectKind.FOREIGN_KEY,
                           ObjectKind.INDEX,
                           ObjectKind.KEY);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must list the same families in the same order as getFamilyKinds().
      return Arrays.asList(myChecks,
                           myColumns,
                           myForeignKeys,
                           myIndices,
                           myKeys);
    }

    public boolean hasChildren() {
      // Must test the same families that getFamilies() returns, or hasChildren() and getChildren()
      // will disagree.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty()
             || !myKeys.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-table elements compare as 0; only local tables are ordered against each other.
      return other instanceof CRoachLocalTable ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = CRoachGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(15);
      return s;
    }

    @Override
    public boolean isTemporary() {
      return CRoachGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      CRoachGeneratedModelUtil.setTemporary(this, temporary);
    }


    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This is null when the table has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachCheck> getChecks() {
      BaseNamingIdentifyingFamily<Check> myChecks = this.myChecks;
      if (myChecks == null) $$$reportNull$$$0(16);
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CRoachLocalTableColumn> getColumns() {
      BasePositioningNamingFamily<LocalTableColumn> myColumns = this.myColumns;
      if (myColumns == null) $$$reportNull$$$0(17);
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachForeignKey> getForeignKeys() {
      BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys = this.myForeignKeys;
      if (myForeignKeys == null) $$$reportNull$$$0(18);
      return myForeignKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachIndex> getIndices() {
      BaseNamingIdentifyingFamily<Index> myIndices = this.myIndices;
      if (myIndices == null) $$$reportNull$$$0(19);
      return myIndices;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachKey> getKeys() {
      BaseNamingIdentifyingFamily<Key> myKeys = this.myKeys;
      if (myKeys == null) $$$reportNull$$$0(20);
      return myKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules() {
      // Rules and triggers always return the one shared NullFamily instance. The raw cast lets
      // that single instance serve both element types.
      NullFamily r = NullFamily.INSTANCE;
      if (r == null) $$$reportNull$$$0(21);
      return (ModNamingIdentifyingFamily)r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers() {
      NullFamily r = NullFamily.INSTANCE;
      if (r == null) $$$reportNull$$$0(22);
      return (ModNamingIdentifyingFamily)r;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // Only these five kinds map to owned families. Any other kind gives null, including rules
      // and triggers, even though getRules and getTriggers return NullFamily.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachLocalTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter compares with the current value first and returns early, so modifying(true)
      // is called only for a real change, and always before the delegate is written.
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String s = getNameImpl();
      if (s == null) $$$reportNull$$$0(25);
      return s;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(26);
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured after modifying(true) but before the delegate write, so
      // handleRename receives the previous name. It must stay ahead of setName.
      String oldName = getName();
      ((CRoachLocalTable)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachLocalTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachLocalTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachLocalTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachLocalTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id. The element is unregistered under the old id
      // before the delegate changes and registered under the new id afterwards. Swapping these
      // steps would leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachLocalTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachLocalTable)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return ((CRoachLocalTable)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setSystem(system);
    }

    @Override
    public boolean isWithOids() {
      return ((CRoachLocalTable)getDelegate()).isWithOids();
    }

    @Override
    public void setWithOids(boolean withOids) {
      if (isWithOids() == withOids) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setWithOids(withOids);
    }

    @Override
    @Nullable
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The owner is resolved from the stored reference on every call. The result is null when no
      // reference is stored.
      return ref == null ? null : (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }


    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachLocalTable)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before the comparison. Two spellings of
      // the same target therefore count as no change, and only the simplified form is stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    @Nullable
    public PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (PgGPlumBaseTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }


    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return ((CRoachLocalTable)getDelegate()).getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The same simplify-then-compare rule as for the owner reference applies here, using the
      // tablespace meta reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setTablespaceRef(sRef);
    }

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      List<Long> r = ((CRoachLocalTable)getDelegate()).getAncestorIds();
      if (r == null) $$$reportNull$$$0(24);
      return r;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // Only the empty-to-empty case is skipped. A non-empty list equal to the current one still
      // marks the element modified and is written again.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setAncestorIds(ancestorIds);
    }

    @Override
    public void setAncestorIds(Long... ancestorIds) {
      // Arrays.asList wraps the varargs array as a fixed-size list. Passing no arguments gives an
      // empty list, which is a no-op when the current list is empty too.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Override
    @NotNull
    public PgPersistence getPersistence() {
      PgPersistence r = ((CRoachLocalTable)getDelegate()).getPersistence();
      if (r == null) $$$reportNull$$$0(28);
      return r;
    }

    @Override
    public void setPersistence(@NotNull PgPersistence persistence) {
      if (persistence == null) $$$reportNull$$$0(29);
      if (getPersistence().equals(persistence)) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setPersistence(persistence);
    }

    @Override
    @NotNull
    public Set<Long> getSuccessorIds() {
      Set<Long> r = ((CRoachLocalTable)getDelegate()).getSuccessorIds();
      if (r == null) $$$reportNull$$$0(30);
      return r;
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // The same rule as for ancestor ids: only an empty set replacing an empty set is skipped.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setSuccessorIds(successorIds);
    }

    @Override
    @NotNull
    public List<String> getOptions() {
      List<String> r = ((CRoachLocalTable)getDelegate()).getOptions();
      if (r == null) $$$reportNull$$$0(27);
      return r;
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // The same rule as for ancestor ids: only an empty list replacing an empty list is skipped.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachLocalTable)getDelegate()).isOutdated();
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      // The array length must match the number of %s placeholders in s: three for argument checks
      // and two for return checks. If it were shorter, String.format would throw
      // MissingFormatArgumentException instead of the intended exception.
      Object[] os = new Object[i1];
      switch (i) {
        case 1: os[0] = "parentFamily"; break;
        case 5: os[0] = "consumer"; break;
        case 6: os[0] = "_properties"; break;
        case 13: os[0] = "other"; break;
        case 23: os[0] = "kind"; break;
        case 26: os[0] = "name"; break;
        case 29: os[0] = "persistence"; break;
        // For return checks the first placeholder is the class name, so this default supplies it
        // for every code that is not an argument check.
        default: os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LocalTable"; break;
      }
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LocalTable";
          break;
        case 2: os[1] = "getParent"; break;
        case 3: os[1] = "getParentFamily"; break;
        case 4: os[1] = "getDasParent"; break;
        case 7: os[1] = "getDasChildren"; break;
        case 8: os[1] = "getChildren"; break;
        case 9: os[1] = "getFamilyKinds"; break;
        case 10: os[1] = "getFamilies"; break;
        // Both identity() and identity(boolean) report under this name, so codes 11 and 14 give
        // the same message.
        case 11: case 14: os[1] = "identity"; break;
        case 12: os[1] = "getPredecessors"; break;
        case 15: os[1] = "getDisplayName"; break;
        case 16: os[1] = "getChecks"; break;
        case 17: os[1] = "getColumns"; break;
        case 18: os[1] = "getForeignKeys"; break;
        case 19: os[1] = "getIndices"; break;
        case 20: os[1] = "getKeys"; break;
        case 21: os[1] = "getRules"; break;
        case 22: os[1] = "getTriggers"; break;
        case 24: os[1] = "getAncestorIds"; break;
        case 25: os[1] = "getName"; break;
        case 27: os[1] = "getOptions"; break;
        case 28: os[1] = "getPersistence"; break;
        case 30: os[1] = "getSuccessorIds"; break;
        // Code 0 and any code not listed here end up as "getKind".
        default: os[1] = "getKind"; break;
      }
      switch (i) {
        case 1: os[2] = "<init>"; break;
        case 5: os[2] = "exportProperties"; break;
        case 6: os[2] = "importProperties"; break;
        case 13: os[2] = "getDisplayOrder"; break;
        case 23: os[2] = "familyOf"; break;
        case 26: os[2] = "setName"; break;
        case 29: os[2] = "setPersistence"; break;
        // Return-check codes leave no third slot, because the array was sized to two for them.
        default: break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  static final class LocalTableColumn
    extends BaseRegularElement<CRoachLocalTableColumn>
    implements CRoachLocalTableColumn {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind r = ObjectKind.COLUMN;
      if (r == null) $$$reportNull$$$0(0);
      return r;
    }

    private LocalTableColumn(@NotNull BaseFamily<LocalTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // A column's parent is the owner of the family that holds it. The cast assumes that owner is
      // a LocalTable.
      LocalTable r = (LocalTable)getParentFamily().owner;
      if (r == null) $$$reportNull$$$0(2);
      return r;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<LocalTableColumn> getParentFamily() {
      // Columns live in a positioning family, so their order is part of the model.
      BasePositioningNamingFamily<LocalTableColumn> r = (BasePositioningNamingFamily<LocalTableColumn>)super.getParentFamily();
      if (r == null) $$$reportNull$$$0(3);
      return r;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      LocalTable r = getParent();
      if (r == null) $$$reportNull$$$0(4);
      return r;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is delegated, but import below goes through the meta object's deserializer, which
      // writes into this element.
      if (consumer == null) $$$reportNull$$$0(5);
      ((CRoachLocalTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> r = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (r == null) $$$reportNull$$$0(7);
      return r;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A column owns no child families: its children, family kinds and families are all empty,
      // and hasChildren is always false.
      JBIterable<? extends BasicModElement> r = JBIterable.empty();
      if (r == null) $$$reportNull$$$0(8);
      return r;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> r = Collections.emptyList();
      if (r == null) $$$reportNull$$$0(9);
      return r;
    }

    public boolean hasChildren() {
      return false;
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
    public boolean isAutoInc() {
      return CRoachGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> r = Collections.emptyList();
      if (r == null) $$$reportNull$$$0(10);
      return r;
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate identity.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> r = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (r == null) $$$reportNull$$$0(12);
      return r;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Against anything that is not a CRoachLocalTableColumn the result is 0, meaning no ordering
      // relative to this column.
      return !(other instanceof CRoachLocalTableColumn) ? 0 : CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachLocalTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = CRoachGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(15);
      return s;
    }

    /**
     * Delegates the setAutoInc call to the utility.
     */
    @Override
    public void setAutoInc(boolean avalue) {
      CRoachGeneratedModelUtil.setAutoInc(this, avalue);
    }

    @Override
    public boolean isComputed() {
      return CRoachGeneratedModelUtil.isComputed((CRoachLocalTableColumn)this);
    }

    /**
     * Delegates the setComputed call to the utility.
     */
    @Override
    public void setComputed(boolean value) {
      CRoachGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * Delegates the getSequenceIdentity call to the utility.
     */
    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CRoachGeneratedModelUtil.getSequenceIdentity(this);
    }

    /**
     * Delegates the setSequenceIdentity call to the utility.
     */
    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CRoachGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A detached column has no parent and therefore no database, so null is returned instead of
     * failing.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns the schema the column belongs to, or null if the column has no local table.
     * @return instance of schema
     */
    @Override
    public @Nullable CRoachSchema getSchema() {
      // The schema comes through the local table, not the direct parent, and is null when there is
      // no local table.
      final CRoachLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    /**
     * Returns a nested (sub-) family by the specified object kind.
     * @param kind object kind
     * @return the specified families or null if nothing is found
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Each setter below follows one rule: an equal value returns early, so no modification is
     * recorded. Otherwise modifying(true) is called before the delegate is written.
     */
    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(final @NotNull DataType dataType) {
      // The current data type is declared NotNull, so equals is called on it directly, while
      // nullable properties are compared with eq.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(final @Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @Nullable CRoachGenerationKind getGenerationKind() {
      return getDelegate().getGenerationKind();
    }

    @Override
    public void setGenerationKind(final @Nullable CRoachGenerationKind generationKind) {
      if (eq(getGenerationKind(), generationKind)) return;
      modifying(true);
      getDelegate().setGenerationKind(generationKind);
    }

    @Override
    public boolean isHidden() {
      return getDelegate().isHidden();
    }

    @Override
    public void setHidden(final boolean hidden) {
      if (isHidden() == hidden) return;
      modifying(true);
      getDelegate().setHidden(hidden);
    }

    @Override
    public boolean isInherited() {
      return getDelegate().isInherited();
    }

    @Override
    public void setInherited(final boolean inherited) {
      if (isInherited() == inherited) return;
      modifying(true);
      getDelegate().setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is updated, because handleRename needs the previous
     * name. Reading it afterwards would pass the new name twice.
     */
    @Override
    public void setName(final @NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldname = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldname);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(final boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(final short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable CRoachSequence getBelongingSequence() {
      final BasicReference ref = getBelongingSequenceRef();
      // A missing reference yields null without any resolution. Otherwise the reference is
      // resolved against this column using the meta object's BELONGING_SEQUENCE_REF descriptor,
      // and the result is cast to a sequence.
      return ref == null ? null : (CRoachSequence)ref.resolve(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
    }

    @Override
    public @Nullable BasicReference getBelongingSequenceRef() {
      return getDelegate().getBelongingSequenceRef();
    }

    @Override
    public void setBelongingSequenceRef(final @Nullable BasicReference sq) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // stored one counts as unchanged and does not mark the model modified. A null argument
      // clears the reference without being simplified.
      final BasicReference sRef = sq == null ? null : sq.simplify(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
      if (Objects.equals(sRef, getBelongingSequenceRef())) return;
      modifying(true);
      getDelegate().setBelongingSequenceRef(sRef);
    }

    @Override
    public @Nullable CRoachDefType getType() {
      final BasicReference ref = getTypeRef();
      // Resolution follows the same pattern as the belonging sequence but uses the TYPE_REF
      // descriptor, and the result is cast to a type definition.
      return ref == null ? null : (CRoachDefType)ref.resolve(this, getMetaObject().getReference(TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return getDelegate().getTypeRef();
    }

    @Override
    public void setTypeRef(final @Nullable BasicReference ref) {
      // As with the sequence reference, simplification comes before the equality check, and only
      // the simplified form is stored.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TYPE_REF));
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      getDelegate().setTypeRef(sRef);
    }
  }

  final static class View extends BaseModel.BaseRegularElement<CRoachView> implements CRoachView {

    private final BasePositioningNamingFamily<ViewColumn> myColumns;

    /**
     * The column family is built with ViewColumn::new as its element factory. It is a positioning
     * family, so view columns keep an order.
     */
    private View(final @NotNull BaseFamily<View> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    /**
     * The owner of this view's parent family is a schema, which is why the cast is made.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is delegated to the data
     * object.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * The children are all elements of getFamilies() flattened together, which here means only the
     * columns.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * getFamilyKinds, getFamilies and familyOf must list the same kinds. At present that is only
     * COLUMN, so a new family has to be added to all three.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * This reports true only when at least one column exists.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The short form includes surrogate parts, the same as calling identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between views. Any other element compares as 0, so it is treated as
     * equal in display order.
     */
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if( !(other instanceof CRoachView) ) {
        return 0;
      }
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return CRoachGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return CRoachGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean tmp) {
      CRoachGeneratedModelUtil.setTemporary(this, tmp);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CRoachGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Views carry no indices, keys, foreign keys, checks, rules or triggers. These getters return
     * the shared empty family instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CRoachViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers() {
      return NullFamily.INSTANCE;
    }

    /**
     * Returns a nested (sub-) family by the specified object kind.
     * @param kind object kind
     * @return the specified families or null if nothing is found
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      if( kind == ObjectKind.COLUMN ) {
        return myColumns;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> errors = getDelegate().getErrors();
      if (errors == null) $$$reportNull$$$0(24);
      return errors;
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // An empty list replacing an empty list is treated as no change, so modifying is not
      // triggered.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      // In every setter here, modifying(true) runs only after the no-change check and before the
      // delegate is written.
      modifying(true);
      getDelegate().setErrors(errors);
    }

    /**
     * With no arguments this passes an empty list, which returns early when no errors are stored.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(25);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(26);
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name once the new one is in place.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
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
      modifying(true);
      // The same database index serves both the removal and the re-registration below.
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the id changes. Reversing these steps would leave a stale entry under the old id
      // and no entry under the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Re-registered with the id just stored, so lookups by the new id find this view.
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Nullable
    @Override
    public CRoachRole getOwner() {
      // Returns null when no owner reference is stored. Otherwise the stored reference is resolved
      // against this view on each call.
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (CRoachRole) ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison. A new reference that simplifies to the
      // stored one counts as no change and does not mark the model modified.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(ref, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(ref);
    }
  }

  /**
   * A view column is a leaf: it has no families or children, and familyOf gives null for any kind.
   */
  static final class ViewColumn extends BaseRegularElement<CRoachViewColumn> implements CRoachViewColumn {
    @NotNull
    @Override
    public ObjectKind getKind() {
      // Every view column reports COLUMN, whatever its state.
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @NotNull
    @Override
    public View getParent() {
      // A column's parent family is owned by its view, so the owner is cast directly to View.
      View owner = (View) getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily parentFamily = (BasePositioningNamingFamily) super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      View parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = CRoachGeneratedModelUtil.getDasChildren(this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form includes the surrogate part of the identity.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = CRoachGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Any element that is not a view column gets 0, so no order is defined between it and this
      // column.
      if (!(other instanceof CRoachViewColumn)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachViewColumn)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity(this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return CRoachGeneratedModelUtil.isComputed(this);
    }

    /**
     * Unlike the plain setters, this one has no no-change check or modifying call of its own. All
     * of it is left to CRoachGeneratedModelUtil.
     */
    @Override
    public void setComputed(boolean computed) {
      CRoachGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return CRoachGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent view.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public CRoachSchema getSchema() {
      CRoachView view = getView();
      return view != null? view.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared through the model's eq helper, so setting the same comment again does not mark
      // the model modified.
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // The stored data type is non-null by the getter's contract, so equals is called on it. An
      // equal type leaves the model unmodified.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      if (getName().equals(name)) return;
      modifying(true);
      // Same order as in View.setName: capture the old name, write the new one, then pass the old
      // one to handleRename.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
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

  }
  /**
   * A materialized view inside a schema. It owns column and index families, and keeps its other
   * properties in its delegate.
   */
  static final class MatView extends BaseRegularElement<CRoachMatView> implements CRoachMatView {
    /**
     * Columns are in a positioning family, so their order is kept. Indices are in an identifying
     * family.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);
    private final BaseNamingIdentifyingFamily<Index> myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // Assumes the owning family belongs to a Schema; any other owner would fail this cast.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<MatView> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<MatView>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the families flattened in order: all columns, then all indices.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as getFamilies returns the families.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices);
    }

    public boolean hasChildren() {
      // Only columns and indices are checked, because keys, foreign keys, checks, rules and
      // triggers are always the shared empty NullFamily.
      return !myColumns.isEmpty() || !myIndices.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a materialized view gets 0, meaning no ordering relative to this
      // one.
      if (!(other instanceof CRoachMatView)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachMatView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return CRoachGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return CRoachGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      CRoachGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CRoachGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent gives a null database rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // A materialized view has no keys here. The raw cast lets one shared NullFamily stand in for
      // any element type.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CRoachMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN and INDEX have families. Every other kind gives null, matching getFamilyKinds.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Every setter signals modifying only on a real change, and before the delegate is written.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // Empty counts as unchanged only when both the new and current lists are empty. Any
      // non-empty list is treated as a change, even with equal contents.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so neither modifying nor handleRename runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate changes, so handleRename gets the previous value.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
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
      modifying(true);
      // keep the database's id index in sync with the new id
      Database database = (Database)getDatabase();
      // Unregister before the delegate takes the new id, because the index entry is keyed by the
      // old id. Register afterwards under the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Same rule as setErrors: only two empty lists are treated as equal.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public @Nullable CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The owner is resolved from the stored reference on every call. With no reference it is
      // null.
      return ref == null ? null : (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplify the reference against the owner-ref metadata before comparing. An equivalent
      // reference in another form then counts as no change. Null skips simplification and clears
      // the owner.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (PgGPlumBaseTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Same rule as the owner reference: simplify first, then compare, and a null reference
      // clears the tablespace.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }
  }

  /**
   * Leaf element for a column of a CRoachMatView, kept in a positioning and naming family. Reads
   * and writes of its stored properties go to the delegate, and it has no child families.
   */
  static final class MatViewColumn extends BaseRegularElement<CRoachMatViewColumn>
    implements CRoachMatViewColumn {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull MatView getParent() {
      // The owner of the parent family is cast to MatView. Placing this column in a family with
      // any other owner fails here with a ClassCastException.
      return (MatView)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((CRoachMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the deserializer of the meta object, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      // The cast to BasicModElement picks the matching overload of getDasChildren.
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * This element has no child families. Children, family kinds and families are all empty, and
     * familyOf returns null for every kind.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another CRoachMatViewColumn is ordered against this one. Any other element gives 0,
      // so there is no preference between them.
      if (!(other instanceof CRoachMatViewColumn)) {
        return 0;
      }
      else return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachMatViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return CRoachGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CRoachGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CRoachGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      CRoachMatView parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      CRoachMatView parent = getMatView();
      return parent != null ? parent.getSchema() : null;
    }

    public @Nullable String getComment() {
      return ((CRoachMatViewColumn)getDelegate()).getComment();
    }

    public void setComment(final @Nullable String comment) {
      // The stored comment and the new one may both be null, so they are compared through eq
      // rather than equals.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      // modifying(true) runs only once a real change is found, and before the delegate is written,
      // so setting an equal value never marks the model modified. The setters below follow the
      // same order.
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setComment(comment);
    }

    public @NotNull DataType getDataType() {
      return ((CRoachMatViewColumn)getDelegate()).getDataType();
    }

    public void setDataType(final @NotNull DataType dataType) {
      // getDataType is declared non-null, so equals is called on the stored value.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setDataType(dataType);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    public void setName(final @NotNull String name) {
      // getName is declared non-null, so equals is called on the stored name. A rename to the same
      // name does nothing, and handleRename is not called.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);

      // The old name is read before the delegate write, because afterwards getName returns the new
      // name while handleRename needs the previous one.
      final String oldName = getName();
      ((CRoachMatViewColumn)getDelegate()).setName(name);

      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((CRoachMatViewColumn)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((CRoachMatViewColumn)getDelegate()).isNameScripted();
    }

    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((CRoachMatViewColumn)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return ((CRoachMatViewColumn)getDelegate()).isNotNull();
    }

    public void setNotNull(final boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNotNull(notNull);
    }

    public boolean isOutdated() {
      return ((CRoachMatViewColumn)getDelegate()).isOutdated();
    }

    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setOutdated(outdated);
    }

    public short getPosition() {
      return ((CRoachMatViewColumn)getDelegate()).getPosition();
    }

    /**
     * A position is a short, so it can only range from -32768 to 32767.
     */
    public void setPosition(final short position) {
      if (getPosition() == position) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setPosition(position);
    }

    public long getStateNumber() {
      return ((CRoachMatViewColumn)getDelegate()).getStateNumber();
    }

    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setStateNumber(stateNumber);
    }
  }

  /**
   * Leaf element for an index of a CRoachLikeStoredTable, kept in a naming and identifying family.
   * Its list properties are read from and written to the delegate.
   */
  static final class Index extends BaseRegularElement<CRoachIndex> implements CRoachIndex {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull CRoachLikeStoredTable getParent() {
      // The owner of the parent family is cast to CRoachLikeStoredTable, which covers every
      // table-like owner of indexes.
      return (CRoachLikeStoredTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((CRoachIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An index has no child families. Its children and families are empty, and familyOf returns
     * null.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation picks that overload of getPredecessors at compile time.
      // MatViewColumn passes a BasicElement instead.
      return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another CRoachIndex is ordered against this index. Both sides are cast to BasicIndex
      // to pick that overload of getDisplayOrder. Any other element gives 0.
      if (!(other instanceof CRoachIndex)) {
        return 0;
      }
      else return CRoachGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(CRoachIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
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

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      CRoachLikeStoredTable parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      CRoachLikeStoredTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @NotNull List<Long> getClassIds() {
      return ((CRoachIndex)getDelegate()).getClassIds();
    }

    @Override
    public void setClassIds(final @Nullable List<Long> classIds) {
      // Only the case where both the new and the stored lists are empty returns early. Equal
      // non-empty lists still call modifying(true) and are written to the delegate again.
      if (classIds.isEmpty() && getClassIds().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setClassIds(classIds);
    }

    @Override
    public void setClassIds(Long... classIds) {
      // Arrays.asList wraps the varargs array as a fixed-size list. Calling this with no arguments
      // gives an empty list, which takes the early return when nothing is stored.
      setClassIds(Arrays.asList(classIds));
    }

    @Override
    public @NotNull List<String> getClassNames() {
      return ((CRoachIndex)getDelegate()).getClassNames();
    }

    @Override
    public void setClassNames(final @Nullable List<String> classNames) {
      if (classNames.isEmpty() && getClassNames().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setClassNames(classNames);
    }

    @Override
    public void setClassNames(String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((CRoachIndex)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(final @Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull List<Long> getCollationIds() {
      return ((CRoachIndex)getDelegate()).getCollationIds();
    }

    @Override
    public void setCollationIds(final @Nullable List<Long> collationIds) {
      if (collationIds.isEmpty() && getCollationIds().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setCollationIds(collationIds);
    }

    @Override
    public void setCollationIds(Long... collationIds) {
      setCollationIds(Arrays.asList(collationIds));
    }

    public @NotNull List<String> getCollationNames() {
      return ((CRoachIndex)getDelegate()).getCollationNames();
    }

    @Override
    public void setCollationNames(@Nullable List<String> collationNames) {
      // Only an empty list replacing an empty list counts as unchanged. Any non-empty list marks
      // the element modified and replaces the stored value, even if it equals the current one.
      if (collationNames.isEmpty() && getCollationNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setCollationNames(collationNames);
    }

    @Override
    public void setCollationNames(String... collationNames) {
      // The varargs form wraps its arguments with Arrays.asList. A call with no arguments becomes
      // an empty list and goes through the same empty check.
      setCollationNames(Arrays.asList(collationNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachIndex)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // When eq reports the old and new comment as equal, the element is not marked modified.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ((CRoachIndex)getDelegate()).getCondition();
    }

    @Override
    public void setCondition(@Nullable String condition) {
      if (CRoachImplModel.eq(getCondition(), condition)) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setCondition(condition);
    }

    @Override
    public boolean isFunctionBased() {
      return ((CRoachIndex)getDelegate()).isFunctionBased();
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      if (isFunctionBased() == functionBased) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setFunctionBased(functionBased);
    }

    @Override
    public boolean isHidden() {
      return ((CRoachIndex)getDelegate()).isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setHidden(hidden);
    }

    @Override
    @NotNull
    public List<String> getIncludedColNames() {
      return ((CRoachIndex)getDelegate()).getIncludedColNames();
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      // Same rule as collation names: only empty replacing empty is skipped.
      if (includedColNames.isEmpty() && getIncludedColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setIncludedColNames(includedColNames);
    }

    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @Override
    public boolean isInverted() {
      return ((CRoachIndex)getDelegate()).isInverted();
    }

    @Override
    public void setInverted(boolean inverted) {
      if (isInverted() == inverted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setInverted(inverted);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so handleRename is never called for a no-op rename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Captured before the delegate is renamed, because getName() returns the new name afterwards
      // and handleRename needs the old one.
      String oldName = getName();
      ((CRoachIndex)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachIndex)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachIndex)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachIndex)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // This must run before the delegate update. Here getObjectId() still returns the old id, so
      // the element is removed from the old id's entry; the register call below sees the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachIndex)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((CRoachIndex)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setPrimary(primary);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return ((CRoachIndex)getDelegate()).getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Same empty-only check as the list setters, applied to a set.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachIndex)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isUnique() {
      return ((CRoachIndex)getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setUnique(unique);
    }

    @Override
    @Nullable
    public PgGPlumBaseAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      // With no stored reference the result is null. Otherwise the reference is resolved against
      // this element through the ACCESS_METHOD_REF meta reference, and the result is cast to an
      // access method.
      return ref == null ? null
                         : (PgGPlumBaseAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return ((CRoachIndex)getDelegate()).getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // A CockroachDB index keeps no access method (its meta has no such reference, the delegate drops it).
      if (ref != null) return;
      // The incoming reference is simplified before the comparison. A reference that simplifies to
      // the stored one counts as unchanged, and the simplified form is what gets stored.
      BasicReference sRef = ref == null ? null
                                        : ref.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setAccessMethodRef(sRef);
    }

    @Override
    @Nullable
    public PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      // Resolves like the access method, but through TABLESPACE_REF and with a cast to a
      // tablespace.
      return ref == null ? null
                         : (PgGPlumBaseTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return ((CRoachIndex)getDelegate()).getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, for the same reason as the access method
      // reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setTablespaceRef(sRef);
    }
  }
  
  /**
   * Wraps a CRoachKey delegate. Every setter returns early when the value is unchanged, and
   * otherwise calls modifying(true) before writing to the delegate.
   */
  static final class Key extends BaseModel.BaseRegularElement<CRoachKey> implements CRoachKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // The parent is the owner of the parent family, cast to LocalTable, so a key's family must
      // belong to a local table.
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<Key> getParentFamily() {
      // The cast holds because keys are created only inside a naming and identifying family.
      return (BaseModel.BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Keys hold no child elements. Children, family kinds and families are always empty, and
      // hasChildren is always false.
      return JBIterable.empty();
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

    public boolean hasChildren() {
      return false;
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
      // The default identity includes the surrogate part.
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
      // Against anything that is not a CRoachKey the order is 0, which expresses no preference.
      // Only two keys are compared by the shared display-order rule.
      if (!(other instanceof CRoachKey)) {
        return 0;
      }
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(CRoachKey)other);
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
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // When there is no parent, the database is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CRoachSchema getSchema() {
      CRoachLocalTable localTable = getLocalTable();
      // The schema is taken from the owning local table, and is null when there is none.
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family under a key, so this is null for every kind.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((CRoachKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list replacing an empty list is skipped. Any non-empty list marks the key
      // modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Arguments are wrapped with Arrays.asList, so a call with no arguments reaches the empty
      // check above.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return ((CRoachKey)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setDeferrable(deferrable);
    }

    @Override
    @NotNull
    public List<Long> getExclusionOperatorIds() {
      return ((CRoachKey)getDelegate()).getExclusionOperatorIds();
    }

    @Override
    public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
      // Same empty-only check; a non-empty list of ids is always written.
      if (exclusionOperatorIds.isEmpty() && getExclusionOperatorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setExclusionOperatorIds(exclusionOperatorIds);
    }

    @Override
    public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
      setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
    }

    @Override
    @NotNull
    public List<String> getExclusionOperatorNames() {
      return ((CRoachKey)getDelegate()).getExclusionOperatorNames();
    }

    @Override
    public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
      // Same empty-only check as the operator ids.
      if (exclusionOperatorNames.isEmpty() && getExclusionOperatorNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setExclusionOperatorNames(exclusionOperatorNames);
    }

    @Override
    public void setExclusionOperatorNames(String... exclusionOperatorNames) {
      setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
    }

    @Override
    public boolean isHidden() {
      return ((CRoachKey)getDelegate()).isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setHidden(hidden);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((CRoachKey)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
  
    /**
     * The old name is captured before the delegate is written, so handleRename receives the
     * previous name. After the write, getName() already returns the new one.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CRoachKey)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((CRoachKey)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((CRoachKey)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((CRoachKey)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((CRoachKey)getDelegate()).getObjectId());
    }

    /**
     * The id is unregistered before the delegate changes and registered again after, because
     * getObjectId() reads the delegate. In the other order the index would keep this element under
     * the stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (((CRoachKey)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setOutdated(outdated);
    }

            @Override
    public boolean isPrimary() {
      return (((CRoachKey)getDelegate()).isPrimary());
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setPrimary(primary);
    }

        @Override
    public long getStateNumber() {
      return (((CRoachKey)getDelegate()).getStateNumber());
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setStateNumber(stateNumber);
    }

            /**
             * Returns null when no reference is stored; otherwise the stored reference is resolved
             * against the UNDERLYING_INDEX_REF meta reference.
             */
            @Override
    @Nullable
    public CRoachIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      return ref == null? null : (CRoachIndex)ref.resolve(this, getMetaObject().getReference(CRoachKey.UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return (((CRoachKey)getDelegate()).getUnderlyingIndexRef());
    }

    /**
     * The incoming reference is simplified before comparing, so a reference in a different but
     * equivalent form counts as unchanged and does not mark the element modified. A null argument
     * stays null and clears the reference.
     */
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null ? null :
                            ref.simplify(this, getMetaObject().getReference(CRoachKey.UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * Foreign key held in a LocalTable's naming-identifying family. It has no child families, so
   * getChildren, getFamilies and familyOf are all empty or null.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<CRoachForeignKey> implements CRoachForeignKey {
    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
  
    /**
     * The owner of the parent family is always a LocalTable for this element, which is what the
     * cast relies on.
     */
    @Override
    public @NotNull LocalTable getParent() {
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachForeignKey)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read by the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Defaults to the identity that includes surrogate naming.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another CRoachForeignKey is ordered by columns. Any other element compares as 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof CRoachForeignKey? CRoachGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(CRoachForeignKey)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    /**
     * The schema is reached through the local table and is null when that table is null.
     */
    @Override
    @Nullable
    public CRoachSchema getSchema() {
      final CRoachLocalTable localTable = getLocalTable();
      return localTable == null ? null : localTable.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return (((CRoachForeignKey)getDelegate()).getColNames());
    }

    /**
     * The early return fires only when both the new and the current list are empty. Any other
     * call, even one with an equal non-empty list, calls modifying(true) and writes through.
     */
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the given array, and that list is passed on
     * as is.
     */
    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

            @Override
    @Nullable
    public String getComment() {
      return (((CRoachForeignKey)getDelegate()).getComment());
    }

    /**
     * The comparison goes through eq, so only a different comment marks the element modified.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setComment(comment);
    }

        @Override
    public boolean isDeferrable() {
      return (((CRoachForeignKey)getDelegate()).isDeferrable());
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setDeferrable(deferrable);
    }

            @Override
    public boolean isInitiallyDeferred() {
      return (((CRoachForeignKey)getDelegate()).isInitiallyDeferred());
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

            /**
             * The name comes from getNameImpl rather than the delegate, unlike the other getters
             * here.
             */
            @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name must be read before the delegate write. handleRename is given the name the
     * element had before this call.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CRoachForeignKey)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((CRoachForeignKey)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((CRoachForeignKey)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((CRoachForeignKey)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((CRoachForeignKey)getDelegate()).getObjectId());
    }

    /**
     * Same re-keying as in Key: unregister under the old id, write the new one, then register
     * again. Both index calls read getObjectId() at that moment.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachForeignKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

            @Override
    public @NotNull CascadeRule getOnDelete() {
      return (((CRoachForeignKey)getDelegate()).getOnDelete());
    }

    /**
     * The current value is non-null, so equals is called on it. When the rule is unchanged, no
     * modification is recorded.
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOnDelete(onDelete);
    }

            @Override
    public @NotNull CascadeRule getOnUpdate() {
      return (((CRoachForeignKey)getDelegate()).getOnUpdate());
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }

            @Override
    public boolean isOutdated() {
      return (((CRoachForeignKey)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOutdated(outdated);
    }

            @Override
    public @NotNull List<String> getRefColNames() {
      return (((CRoachForeignKey)getDelegate()).getRefColNames());
    }

    /**
     * Same rule as setColNames: only an empty list replacing an empty list is skipped.
     */
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(final String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @NotNull List<Short> getRefColPositions() {
      return (((CRoachForeignKey)getDelegate()).getRefColPositions());
    }

    /**
     * Same rule as setColNames: only an empty list replacing an empty list is skipped.
     */
    @Override
    public void setRefColPositions(@Nullable List<Short> refColPositions) {
      if (refColPositions.isEmpty() && getRefColPositions().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefColPositions(refColPositions);
    }

    @Override
    public void setRefColPositions(final Short... refColPositions) {
      setRefColPositions(Arrays.asList(refColPositions));
    }

            @Override
    @Nullable
    public String getRefKeyName() {
      return (((CRoachForeignKey)getDelegate()).getRefKeyName());
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

        @Override
    public long getStateNumber() {
      return (((CRoachForeignKey)getDelegate()).getStateNumber());
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setStateNumber(stateNumber);
    }

            /**
             * Null when no reference is stored; otherwise the stored reference is resolved through
             * the REF_TABLE_REF meta reference and cast to CRoachTable.
             */
            @Override
    @Nullable
    public CRoachTable getRefTable() {
      BasicReference ref = getRefTableRef();
      return ref == null? null : (CRoachTable)ref.resolve(this, getMetaObject().getReference(CRoachForeignKey.REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return (((CRoachForeignKey)getDelegate()).getRefTableRef());
    }

    /**
     * Simplified against the REF_TABLE_REF meta reference before the equality check, as with the
     * underlying index reference.
     */
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null ? null :
                            ref.simplify(this, getMetaObject().getReference(CRoachForeignKey.REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefTableRef(sRef);
    }

    // Builds and throws the error for a violated @NotNull contract; the index identifies the parameter or method.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      // The array size follows the message: 3 slots for a parameter message, 2 for a return
      // message.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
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
        case 16:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "name";
          break;
        case 21:
          os[0] = "onDelete";
          break;
        case 23:
          os[0] = "onUpdate";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$ForeignKey";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          // For a parameter, slot 1 holds the class. For a return value, it holds the method name,
          // and indices 20 to 25 cover the onDelete, onUpdate and referenced-column getters.
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$ForeignKey";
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
        case 17:
          os[1] = "getColNames";
          break;
        case 18:
          os[1] = "getName";
          break;
        case 20:
          os[1] = "getOnDelete";
          break;
        case 22:
          os[1] = "getOnUpdate";
          break;
        case 24:
          os[1] = "getRefColNames";
          break;
        case 25:
          os[1] = "getRefColPositions";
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
        case 16:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setName";
          break;
        case 21:
          os[2] = "setOnDelete";
          break;
        case 23:
          os[2] = "setOnUpdate";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          // A null argument throws IllegalArgumentException, and a null return value throws
          // IllegalStateException.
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
   * Check constraint of a CockroachDB table. Property reads go to the delegate. Every setter
   * returns early when the value is unchanged and calls modifying(true) before writing to the
   * delegate, so only real changes mark the element modified.
   */
  static final class Check extends BaseModel.BaseRegularElement<CRoachCheck> implements CRoachCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CHECK;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    @NotNull
    public CRoachTable getParent() {
      // The owner of the parent family is cast to CRoachTable. A check held in a family whose
      // owner is not a table fails here with a ClassCastException.
      CRoachTable owner = (CRoachTable)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Check> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The DAS parent is the same table that getParent returns.
      CRoachTable parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((CRoachCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A check has no child elements, so children, family kinds and families are always empty.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    /**
     * Always false, which matches the empty children and families above.
     */
    public boolean hasChildren() {
      return false;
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
      // The no-argument identity always includes the surrogate part.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // An element that is not a CRoachCheck is ordered as equal (0), so checks are only ordered
      // against other checks.
      if (!(other instanceof CRoachCheck)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The parent's database is returned, or null when there is no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CRoachSchema getSchema() {
      // The schema comes through the table, and is null when there is no table.
      CRoachTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((CRoachCheck)getDelegate()).getColNames();
      if (colNames == null) $$$reportNull$$$0(17);
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list replacing an empty list is treated as no change. Any other call marks
      // the element modified, even if the contents are equal.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list, and that list goes to the delegate.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachCheck)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The setter returns early when CRoachImplModel.eq reports the old and new comment as equal.
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return ((CRoachCheck)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((CRoachCheck)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(18);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);
      // An equal name returns before modifying(true), so renaming to the same name does not mark
      // the element as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename gets it
      // afterwards to follow up on the rename.
      String oldName = getName();
      ((CRoachCheck)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNoInherit() {
      return ((CRoachCheck)getDelegate()).isNoInherit();
    }

    @Override
    public void setNoInherit(boolean noInherit) {
      if (isNoInherit() == noInherit) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNoInherit(noInherit);
    }

    @Override
    public long getObjectId() {
      return ((CRoachCheck)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element is unregistered under the old id before the delegate changes and registered
      // under the new id after it. If these steps were reordered or skipped, the index would keep
      // the element under an id it no longer has.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachCheck)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPredicate() {
      return ((CRoachCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // The predicate uses the same eq comparison as the comment, so an unchanged predicate does
      // not mark the element modified.
      if (CRoachImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setPredicate(predicate);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachCheck)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setStateNumber(stateNumber);
    }

    // Builds and throws the error for a violated @NotNull contract; the index identifies the parameter or method.
    private static void $$$reportNull$$$0(int i) {
      String s;
      // Indices 1, 5, 6, 13, 16 and 19 are null parameters, and their message has three slots:
      // parameter, class and method. Every other index is a null return value, with two slots:
      // class and method.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      // For a parameter, slot 0 holds the parameter name, and the class moves to slot 1. For a
      // return value, slot 0 holds the class and slot 1 the method.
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
        case 16:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check";
          break;
      }
      // Index 0 falls to the default, which is getKind. Indices 11 and 14 both map to identity,
      // because both overloads return @NotNull.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check";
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
        case 17:
          os[1] = "getColNames";
          break;
        case 18:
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
        case 16:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // For example, index 19 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check.setName must not be
      // null". The class name keeps its slashes.
      String s1 = String.format(s, os);
      RuntimeException e;
      // A null argument throws IllegalArgumentException, and a null return value throws
      // IllegalStateException.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }
}
