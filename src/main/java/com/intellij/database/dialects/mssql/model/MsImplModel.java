package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import java.util.Date;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrantController;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.dialects.mssql.model.properties.MsAuthType;
import com.intellij.database.dialects.mssql.model.properties.MsDatabasePrincipalType;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.dialects.mssql.model.properties.MsRoutineType;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType;
import com.intellij.util.Functions;
import java.util.Objects;
import com.intellij.database.model.ModelIdIndex;

/**
 * This is the MSSQL model. META registers it for Dbms.MSSQL with LightRoot as the root kind. The
 * nested Light classes follow the containment chain root, database, schema, then table type or
 * view.
 */
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * The factory casts the element it receives to ModelTextStorage. Any other element type fails
   * with ClassCastException before a model is built.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<MsModel>(Dbms.MSSQL, LightRoot.META, MsModel.class, element -> {
    ModelTextStorage textStorage = (ModelTextStorage) element;
    return new MsImplModel(textStorage);
  });

  protected MsImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<MsModel> getMetaModel() {
    return META;
  }

  /**
   * The root is created per model and is bound to this model instance.
   */
  private final Root myRoot = new Root(this);

  // Binds the cross-element references to the meta objects they may point at.
  static {
    // Each bind takes the first reference slot of an element kind, the scope its target is
    // resolved from, and the kinds it may point at. For example, a synonym resolves from the root
    // to a table, view or routine, and a key resolves within its own table to an index.
    bind(LightRoot.LightDatabase.LightRole._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightSynonym._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META,
           LightRoot.LightDatabase.LightSchema.LightView.META,
           LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTableType.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTableType.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTableType.LightIndex.META});
    // A login reference may point at either a role or another login, both resolved from the root.
    bind(LightRoot.LightLogin._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightRole.META, LightRoot.LightLogin.META});
  }

  @Override
  public @NotNull MsRoot getRoot() {
    return myRoot;
  }

  static abstract class LightIndexBase extends LightBaseRegularElement implements MsIndex {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * This base class has no parent, database, schema or child families of its own. All of these
     * return null or empty, and hasChildren is always false.
     */
    @Override
    public @Nullable MsLikeTable getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<MsIndex> getParentFamily() {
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
     * The hash code is held as given; nothing here computes it. Only subclasses can set it.
     */
    protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

    public int getStoredHashCode() { return myHashCode; }

    @Override
    public @Nullable String getRealName() { return MsGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return MsGeneratedModelUtil.getNaturalName(this); }

    /**
     * Identity includes the surrogate part by default.
     */
    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast means this call only works for subclasses that are also BasicColumniation; for
      // any other subclass it throws ClassCastException.
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not indexes get order 0, meaning no ordering relative to this index.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsIndex)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder(this, (MsIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return MsGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isFunctionBased() { return MsGeneratedModelUtil.isFunctionBased(this); }

    @Override
    public void setFunctionBased(boolean functionBased) { MsGeneratedModelUtil.setFunctionBased(this, functionBased); }

    @Override
    public boolean isAutoCreated() { return MsGeneratedModelUtil.getAutoCreated(this); }

    // Packed boolean flags; bits 1 and 2 (allow page/row locks) start as true.
    private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 2, 4) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 1, 2) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    @Override
    public boolean isClustering() {
      // Bits of the flag short, by index and mask: 0/1 fulltext, 1/2 allow page locks, 2/4 allow
      // row locks, 3/8 ignore dup, 4/16 pad, 5/32 unique, 6/64 clustering, 7/128 outdated, 8/256
      // name quoted, 9/512 name scripted, 10/1024 name surrogate. Each getter and setter pair must
      // use the same index and mask, and no two properties may share a bit.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setClustering(boolean clustering) {
      // The frozen check runs before the field changes, so a frozen element is never partly
      // modified. Every setter keeps this order.
      checkFrozen();
      // The cast back to short is safe for the value because the highest mask in use is 1024, well
      // inside 16 bits.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(clustering), 6, 64);
    }

    private @NotNull List<String> myColNames = immutable(Collections.emptyList());

    @Override
    public @NotNull List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      // The stored list is the immutable form, so callers cannot change the element through the
      // list that getColNames returns. A null argument is still accepted here.
      myColNames = immutable(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the varargs array. An explicit null array makes it throw
      // NullPointerException before the frozen check runs.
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
      // Null is kept for comment and condition. Only a non-null comment or condition is exported.
      myComment = deduplicateNullable(comment);
    }

    private @Nullable String myCondition = null;

    @Override
    public @Nullable String getCondition() {
      return myCondition;
    }

    @Override
    public void setCondition(@Nullable String condition) {
      checkFrozen();
      myCondition = deduplicateNullable(condition);
    }

    private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = immutable(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    private short myFillFactor = 0;

    @Override
    public short getFillFactor() {
      return myFillFactor;
    }

    @Override
    public void setFillFactor(short fillFactor) {
      checkFrozen();
      myFillFactor = fillFactor;
    }

    @Override
    public boolean isFulltext() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setFulltext(boolean fulltext) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(fulltext), 0, 1);
    }

    private int myFulltextUniqueIndexId = 0;

    @Override
    public int getFulltextUniqueIndexId() {
      return myFulltextUniqueIndexId;
    }

    @Override
    public void setFulltextUniqueIndexId(int fulltextUniqueIndexId) {
      checkFrozen();
      myFulltextUniqueIndexId = fulltextUniqueIndexId;
    }

    private @NotNull List<String> myIncludeColNames = immutable(Collections.emptyList());

    @Override
    public @NotNull List<String> getIncludeColNames() {
      return myIncludeColNames;
    }

    @Override
    public void setIncludeColNames(@Nullable List<String> includeColNames) {
      checkFrozen();
      myIncludeColNames = immutable(includeColNames);
    }

    @Override
    public void setIncludeColNames(String... includeColNames) {
      setIncludeColNames(Arrays.asList(includeColNames));
    }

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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
    }

    @Override
    public boolean isOptionAllowPageLocks() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setOptionAllowPageLocks(boolean optionAllowPageLocks) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(optionAllowPageLocks), 1, 2);
    }

    @Override
    public boolean isOptionAllowRowLocks() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOptionAllowRowLocks(boolean optionAllowRowLocks) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(optionAllowRowLocks), 2, 4);
    }

    @Override
    public boolean isOptionIgnoreDup() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOptionIgnoreDup(boolean optionIgnoreDup) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(optionIgnoreDup), 3, 8);
    }

    @Override
    public boolean isOptionPad() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setOptionPad(boolean optionPad) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(optionPad), 4, 16);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
    }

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

    private @NotNull Set<String> myReverseColNames = immutable(Collections.emptySet());

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return myReverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      checkFrozen();
      myReverseColNames = immutable(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setUnique(boolean unique) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 5, 32);
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only properties that differ from their defaults, so an element left at its defaults
     * exports nothing. Most properties are skipped when false, zero, null or empty. The two lock
     * options are the exception: they default to true, so they are written only when false. If a
     * default changes, the matching test here must change with it, or the value is lost on export.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      boolean clustering = isClustering();
      if (clustering) consumer.accept("Clustering", PropertyConverter.export(clustering));
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      String condition = getCondition();
      if (condition != null) consumer.accept("Condition", PropertyConverter.export(condition));
      List<NameValueType> extendedProperties = getExtendedProperties();
      if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      short fillFactor = getFillFactor();
      // Zero is the unset value for fill factor, so a fill factor of 0 is never exported and reads
      // back as unset.
      if (fillFactor != 0) consumer.accept("FillFactor", PropertyConverter.export(fillFactor));
      boolean fulltext = isFulltext();
      if (fulltext) consumer.accept("Fulltext", PropertyConverter.export(fulltext));
      int fulltextUniqueIndexId = getFulltextUniqueIndexId();
      if (fulltextUniqueIndexId != 0) consumer.accept("FulltextUniqueIndexId", PropertyConverter.export(fulltextUniqueIndexId));
      List<String> includeColNames = getIncludeColNames();
      if (!includeColNames.isEmpty()) consumer.accept("IncludeColNames", PropertyConverter.exportListOfString(includeColNames));
      String name = getName();
      // An unnamed element holds ModelConsts.NO_NAME rather than null, so the placeholder name is
      // left out of the export just like other defaults.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      boolean optionAllowPageLocks = isOptionAllowPageLocks();
      // Page and row locks start as true (mask 2|4, so a new element's flag short is 6), so only a
      // false value carries information.
      if (!optionAllowPageLocks) consumer.accept("OptionAllowPageLocks", PropertyConverter.export(optionAllowPageLocks));
      boolean optionAllowRowLocks = isOptionAllowRowLocks();
      if (!optionAllowRowLocks) consumer.accept("OptionAllowRowLocks", PropertyConverter.export(optionAllowRowLocks));
      boolean optionIgnoreDup = isOptionIgnoreDup();
      if (optionIgnoreDup) consumer.accept("OptionIgnoreDup", PropertyConverter.export(optionIgnoreDup));
      boolean optionPad = isOptionPad();
      if (optionPad) consumer.accept("OptionPad", PropertyConverter.export(optionPad));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      short position = getPosition();
      // Position 0 is the default and is not exported, so an element at position 0 cannot be told
      // apart from one with no position.
      if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      boolean unique = isUnique();
      if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import is handled by the outer model's static helper, while export stays per element.
      // Property names must match the keys written in exportProperties.
      importProperties(this, properties);
    }
    /**
     * Each entry's second argument is the default for that property. It must equal the fallback
     * used in importProperties, or an imported element that lacks a key will disagree with the
     * meta default. OUTDATED and POSITION are the only entries whose last argument is true.
     */
    static final BasicMetaProperty<MsIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty<MsIndex, Boolean>(CLUSTERING, false, owner -> ((BasicIndex)owner).isClustering(), (owner, value) -> ((BasicModIndex)owner).setClustering(value), false),
      new BasicMetaProperty<MsIndex, List>(COL_NAMES, Collections.<String>emptyList(), owner -> ((BasicColumniation)owner).getColNames(), (owner, value) -> ((BasicModColumniation)owner).setColNames(value), false),
      new BasicMetaProperty<MsIndex, String>(COMMENT, null, owner -> ((BasicNamedElement)owner).getComment(), (owner, value) -> ((BasicModNamedElement)owner).setComment(value), false),
      new BasicMetaProperty<MsIndex, String>(CONDITION, null, owner -> ((BasicIndex)owner).getCondition(), (owner, value) -> ((BasicModIndex)owner).setCondition(value), false),
      new BasicMetaProperty<MsIndex, List>(EXTENDED_PROPERTIES, Collections.<NameValueType>emptyList(), owner -> ((MsExtendedPropertiesHolder)owner).getExtendedProperties(), (owner, value) -> ((MsExtendedPropertiesHolder)owner).setExtendedProperties(value), false),
      new BasicMetaProperty<MsIndex, Short>(FILL_FACTOR, (short)0, owner -> ((MsIndex)owner).getFillFactor(), (owner, value) -> ((MsIndex)owner).setFillFactor(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(FULLTEXT, false, owner -> ((MsIndex)owner).isFulltext(), (owner, value) -> ((MsIndex)owner).setFulltext(value), false),
      new BasicMetaProperty<MsIndex, Integer>(FULLTEXT_UNIQUE_INDEX_ID, 0, owner -> ((MsIndex)owner).getFulltextUniqueIndexId(), (owner, value) -> ((MsIndex)owner).setFulltextUniqueIndexId(value), false),
      new BasicMetaProperty<MsIndex, List>(INCLUDE_COL_NAMES, Collections.<String>emptyList(), owner -> ((MsIndex)owner).getIncludeColNames(), (owner, value) -> ((MsIndex)owner).setIncludeColNames(value), false),
      new BasicMetaProperty<MsIndex, String>(NAME, ModelConsts.NO_NAME, owner -> ((BasicNamedElement)owner).getName(), (owner, value) -> ((BasicModNamedElement)owner).setName(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_QUOTED, false, owner -> ((BasicNamedElement)owner).isNameQuoted(), (owner, value) -> ((BasicModNamedElement)owner).setNameQuoted(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_SCRIPTED, false, owner -> ((BasicNamedElement)owner).isNameScripted(), (owner, value) -> ((BasicModNamedElement)owner).setNameScripted(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_SURROGATE, false, owner -> ((BasicNamedElement)owner).isNameSurrogate(), (owner, value) -> ((BasicModNamedElement)owner).setNameSurrogate(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_ALLOW_PAGE_LOCKS, true, owner -> ((MsIndex)owner).isOptionAllowPageLocks(), (owner, value) -> ((MsIndex)owner).setOptionAllowPageLocks(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_ALLOW_ROW_LOCKS, true, owner -> ((MsIndex)owner).isOptionAllowRowLocks(), (owner, value) -> ((MsIndex)owner).setOptionAllowRowLocks(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_IGNORE_DUP, false, owner -> ((MsIndex)owner).isOptionIgnoreDup(), (owner, value) -> ((MsIndex)owner).setOptionIgnoreDup(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_PAD, false, owner -> ((MsIndex)owner).isOptionPad(), (owner, value) -> ((MsIndex)owner).setOptionPad(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OUTDATED, false, owner -> ((BasicElement)owner).isOutdated(), (owner, value) -> ((BasicModElement)owner).setOutdated(value), true),
      new BasicMetaProperty<MsIndex, Short>(POSITION, (short)0, owner -> ((BasicArrangedElement)owner).getPosition(), (owner, value) -> ((BasicModArrangedElement)owner).setPosition(value), true),
      new BasicMetaProperty<MsIndex, Set>(REVERSE_COL_NAMES, Collections.<String>emptySet(), owner -> ((BasicIndex)owner).getReverseColNames(), (owner, value) -> ((BasicModIndex)owner).setReverseColNames(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(UNIQUE, false, owner -> ((BasicIndex)owner).isUnique(), (owner, value) -> ((BasicModIndex)owner).setUnique(value), false),
    }
    ;
    /**
     * Every property is read first and assigned afterwards. A key that is absent (null) gets the
     * same default as in _PROPERTIES, so every setter runs on each import and no earlier value
     * survives.
     */
    static void importProperties(@NotNull final MsIndex _obj, @NotNull final NameValueGetter<String> _properties) {
      final String clustering = _properties.get("Clustering");
      final String colNames = _properties.get("ColNames");
      final String comment = _properties.get("Comment");
      final String condition = _properties.get("Condition");
      final String extendedProperties = _properties.get("ExtendedProperties");
      final String fillFactor = _properties.get("FillFactor");
      final String fulltext = _properties.get("Fulltext");
      final String fulltextUniqueIndexId = _properties.get("FulltextUniqueIndexId");
      final String includeColNames = _properties.get("IncludeColNames");
      final String name = _properties.get("Name");
      final String nameQuoted = _properties.get("NameQuoted");
      final String nameScripted = _properties.get("NameScripted");
      final String nameSurrogate = _properties.get("NameSurrogate");
      final String optionAllowPageLocks = _properties.get("OptionAllowPageLocks");
      final String optionAllowRowLocks = _properties.get("OptionAllowRowLocks");
      final String optionIgnoreDup = _properties.get("OptionIgnoreDup");
      final String optionPad = _properties.get("OptionPad");
      final String outdated = _properties.get("Outdated");
      final String position = _properties.get("Position");
      final String reverseColNames = _properties.get("ReverseColNames");
      final String unique = _properties.get("Unique");
      _obj.setClustering(clustering != null ? PropertyConverter.importBoolean(clustering) : false);
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
      _obj.setFillFactor(fillFactor != null ? PropertyConverter.importShort(fillFactor) : (short)0);
      _obj.setFulltext(fulltext != null ? PropertyConverter.importBoolean(fulltext) : false);
      _obj.setFulltextUniqueIndexId(fulltextUniqueIndexId != null ? PropertyConverter.importInt(fulltextUniqueIndexId) : 0);
      _obj.setIncludeColNames(includeColNames != null ? PropertyConverter.importListOfString(includeColNames) : Collections.<String>emptyList());
      // A missing name falls back to ModelConsts.NO_NAME rather than null, because setName takes a
      // non-null name.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      // The two lock options are the only booleans here that default to true when the key is
      // absent. This matches their true default in _PROPERTIES.
      _obj.setOptionAllowPageLocks(optionAllowPageLocks != null ? PropertyConverter.importBoolean(optionAllowPageLocks) : true);
      _obj.setOptionAllowRowLocks(optionAllowRowLocks != null ? PropertyConverter.importBoolean(optionAllowRowLocks) : true);
      _obj.setOptionIgnoreDup(optionIgnoreDup != null ? PropertyConverter.importBoolean(optionIgnoreDup) : false);
      _obj.setOptionPad(optionPad != null ? PropertyConverter.importBoolean(optionPad) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
      // ReverseColNames is imported as a set, not a list, matching its Set type in _PROPERTIES.
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.<String>emptySet());
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
    }
  }

  /**
   * A key with no parent table, parent family, database or schema, and with no child families. Its
   * kind is always KEY.
   */
  abstract static class LightKeyBase extends LightBaseRegularElement implements MsKey {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Nullable
    public MsStoredTable getParent() {
      return null;
    }

    @Nullable
    public ModNamingIdentifyingFamily<MsKey> getParentFamily() {
      return null;
    }

    public BasicDatabase getDatabase() {
      return null;
    }

    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Starts at 0 and changes only through setStoredHashCode. It is kept apart from hashCode().
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-key element compares as equal (0), so keys are only ordered among themselves.
      if (!(other instanceof MsKey)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(MsKey)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs five booleans into one byte, one per bit, all starting false. Each pair is a shift and
     * a mask where the mask equals 1 << shift, so (3, 8) is bit 3. NameQuoted uses bit 2,
     * NameScripted bit 3 and NameSurrogate bit 4. A new flag needs its own free bit, and any
     * reader and writer of one flag must pass the same pair.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
    @NotNull
    private List<String> myColNames = MsImplModel.immutable(Collections.<String>emptyList());

    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    public void setColNames(@Nullable List<String> colNames) {
      // checkFrozen runs before the assignment, so if it throws, the field keeps its old value.
      // The other setters follow the same order.
      checkFrozen();
      myColNames = MsImplModel.immutable(colNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and then goes through the same immutable
     * conversion as the list setter.
     */
    public void setColNames(String... colNames) {setColNames(Arrays.asList(colNames));}

    @Nullable
    private String myComment = null;

    @Nullable
    public String getComment() {
      return myComment;
    }

    public void setComment(@Nullable String comment) {
      checkFrozen();
      // The comment may be null, so it goes through the nullable variant. The name uses
      // deduplicate because it is never null.
      myComment = MsImplModel.deduplicateNullable(comment);
    }

    @Nullable
    private Date myCreatedTimestamp = null;

    @Nullable
    public Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      checkFrozen();
      // The Date reference is stored as given. A later change to the caller's Date object is
      // therefore visible through getCreatedTimestamp.
      myCreatedTimestamp = createdTimestamp;
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

    @NotNull
    public List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(extendedProperties);
    }

    public void setExtendedProperties(NameValueType... extendedProperties) {setExtendedProperties(Arrays.asList(extendedProperties));}

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      // Like the created timestamp, the Date is stored by reference.
      myModifiedTimestamp = modifiedTimestamp;
    }

    @NotNull
    private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    public String getName() {
      return myName;
    }

    public void setName(@NotNull String name) {
      checkFrozen();
      myName = MsImplModel.deduplicate(name);
    }

    public boolean isNameQuoted() {
      // Must use the same shift and mask (2, 4) as setNameQuoted. Otherwise it reads a different
      // flag.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact replaces only the bits under mask 4, leaving the other flags in _compact0 as
      // they were. The int result is narrowed back to a byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
    }

    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
    }

    /**
     * Starts at Long.MIN_VALUE rather than 0 and keeps that value until setObjectId is called.
     */
    private long myObjectId = Long.MIN_VALUE;
    private BasicReference myUnderlyingIndex;

    public long getObjectId() {
      return myObjectId;
    }

    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }
    /**
     * In this class's byte, bit 1 (mask 2) is outdated and bit 0 (mask 1) is primary. This layout
     * is separate from the check element's byte, where bit 1 is name quoted.
     */
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // The position and mask here must match isOutdated, or the flag is written to one bit and
      // read from another.
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
    }

    @Nullable
    public MsIndex getUnderlyingIndex() {
      return null;
    }

    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return myUnderlyingIndex;
    }

    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      myUnderlyingIndex = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: empty list, null, NO_NAME, false or
     * Long.MIN_VALUE. importProperties falls back to the same defaults for absent keys, so an
     * omitted key and a default value mean the same thing. The key strings must stay identical in
     * both methods.
     */
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }
      Date createdTimestamp = getCreatedTimestamp();
      if (createdTimestamp != null) {
        consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }
      List<NameValueType> extendedProperties = getExtendedProperties();
      if (!extendedProperties.isEmpty()) {
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }
      Date modifiedTimestamp = getModifiedTimestamp();
      if (modifiedTimestamp != null) {
        consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }
      String name = getName();
      // NO_NAME is the default name, so it is left out. Import sets it back when "Name" is
      // missing.
      if (name != null && !MsImplModel.eq(name, ModelConsts
        .NO_NAME)) {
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
      // Long.MIN_VALUE marks an unset object id and is never exported.
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      boolean primary = isPrimary();
      if (primary) {
        consumer.accept("Primary", PropertyConverter.export(primary));
      }
      BasicReference underlyingIndex = getUnderlyingIndexRef();
      if (underlyingIndex != null) {
        // The reference writes its own entries under UNDERLYING_INDEX_REF. importReference reads
        // them back with the same constant.
        underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
      }
    }

    /**
     * Delegates to the static form so the same parsing applies to any MsKey.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned, so a key missing from the getter resets that property to its
     * default instead of keeping the current value. Setters that call checkFrozen reject the
     * change on a frozen element.
     */
    static void importProperties(@NotNull MsKey _obj, @NotNull NameValueGetter<String> _properties) {
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String createdTimestamp = _properties.get("CreatedTimestamp");
      String extendedProperties = _properties.get("ExtendedProperties");
      String modifiedTimestamp = _properties.get("ModifiedTimestamp");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");

      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(
        extendedProperties) : Collections.emptyList());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setUnderlyingIndexRef(MsGeneratedModelUtil
                                   .importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
    }

    /**
     * Each default here must equal the fallback in importProperties and the skip condition in
     * exportProperties. Otherwise a default value would be exported, or an absent key would come
     * back as something else.
     */
    static final BasicMetaProperty<MsKey, ?>[] _PROPERTIES =
      new BasicMetaProperty[]{
        new BasicMetaProperty<MsKey, List<String>>(COL_NAMES, Collections.emptyList(), element -> element.getColNames(),
                                (element, value) -> element.setColNames(value), false),

                new BasicMetaProperty<MsKey, String>(COMMENT, null, element -> element.getComment(),
                                        (element, value) -> element.setComment(value), false),

                new BasicMetaProperty<MsKey, Date>(CREATED_TIMESTAMP, null, element -> element.getCreatedTimestamp(),
                                                   (element, value) -> element.setCreatedTimestamp(value), true),

                new BasicMetaProperty<MsKey, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(),
                                        element -> element.getExtendedProperties(),
                                        (element, value) -> element.setExtendedProperties(value), false),

                new BasicMetaProperty<MsKey, Date>(MODIFIED_TIMESTAMP, null, element -> element.getModifiedTimestamp(),
                                                   (element, value) -> element.setModifiedTimestamp(value), true),

                new BasicMetaProperty<MsKey, String>(NAME, ModelConsts
      .NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false
                ),

                new BasicMetaProperty<MsKey, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(),
                                                      (element, value) -> element.setNameQuoted(value), false),

                new BasicMetaProperty<MsKey, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                                      (element, value) -> element.setNameScripted(value), false
                ),

                new BasicMetaProperty<MsKey, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                                      (element, value) -> element.setNameSurrogate(value), false
                ),

                new BasicMetaProperty<MsKey, Long>(OBJECT_ID, Long.MIN_VALUE, element -> element.getObjectId(),
                                                   (element, value) -> element.setObjectId(value), true),

                new BasicMetaProperty<MsKey, Boolean>(OUTDATED, false, element -> element.isOutdated(),
                                                      (element, value) -> element.setOutdated(value), true),

                new BasicMetaProperty<MsKey, Boolean>(PRIMARY, false, element -> element.isPrimary(),
                                                      (element, value) -> element.setPrimary(value), false
                )
      };
  }

  /**
   * Check element with kind CHECK and no parent, database, schema or families. Naming, identity
   * and the deferrable, disabled and initially-deferred flags are resolved through
   * MsGeneratedModelUtil.
   */
  static abstract class LightCheckBase extends BaseModel.LightBaseRegularElement implements MsCheck {
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CHECK;
      return kind;
    }

    @Nullable
    public MsStoredTable getParent() {
      return null;
    }

    @Nullable
    public ModNamingIdentifyingFamily<MsCheck> getParentFamily() {
      return null;
    }

    public BasicDatabase getDatabase() {
      return null;
    }

    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List kinds = Collections.emptyList();
      return kinds;
    }

    @NotNull
    @SuppressWarnings("unchecked")
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List families = Collections.emptyList();
      return families;
    }

    /**
     * Stays 0 until setStoredHashCode is called. Nothing in this class computes it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate names are included.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only two checks are ordered against each other. Any other element gets 0, meaning no
      // preference.
      if (!(other instanceof MsCheck)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Four booleans share this byte, one bit each: position 3 (mask 8) is name surrogate, 2 (mask
     * 4) is name scripted, 1 (mask 2) is name quoted and 0 (mask 1) is outdated. Each mask is 1 <<
     * position, so positions 0 to 3 use masks 1, 2, 4 and 8, the low four bits. All four start
     * false. A new flag needs a free position and its matching mask.
     */
    private byte _compact0 = (byte)(PropertyConverter
      .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
                                                                       .prepareCompact(PropertyConverter
                                                                                         .compactBoolean(false), 2, 4) | PropertyConverter
                                                                                                                           .prepareCompact(
                                                                                                                             PropertyConverter
                                                                                                                               .compactBoolean(
                                                                                                                                 false), 1, 2) | PropertyConverter
                                                                                                                                                   .prepareCompact(
                                                                                                                                                     PropertyConverter
                                                                                                                                                       .compactBoolean(
                                                                                                                                                         false), 0, 1));
    /**
     * Starts as an empty immutable list, so getColNames never has to handle a missing value.
     */
    @NotNull
    private List<String> myColNames = MsImplModel.immutable(Collections.emptyList());

    @NotNull
    public List<String> getColNames() {
      List myColNames = this.myColNames;
      return myColNames;
    }

    /**
     * Every stored list goes through MsImplModel.immutable, including lists from the varargs
     * overload below.
     */
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = MsImplModel.immutable(colNames);
    }

    /**
     * Arrays.asList wraps the array. The list overload then passes it through immutable and checks
     * the frozen state.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    private String myComment = null;

    @Nullable
    public String getComment() {
      return myComment;
    }

    public void setComment(@Nullable String comment) {
      checkFrozen();
      // deduplicateNullable accepts a null comment. setName uses deduplicate because the name is
      // @NotNull.
      myComment = MsImplModel.deduplicateNullable(comment);
    }

    @Nullable
    private Date myCreatedTimestamp = null;

    @Nullable
    public Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      checkFrozen();
      myCreatedTimestamp = createdTimestamp;
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

    @NotNull
    public List<NameValueType> getExtendedProperties() {
      List myExtendedProperties = this.myExtendedProperties;
      return myExtendedProperties;
    }

    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(extendedProperties);
    }

    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * Starts as NO_NAME, the same default that import and export use for the name.
     */
    @NotNull
    private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    public String getName() {
      String myName = this.myName;
      return myName;
    }

    public void setName(@NotNull String name) {
      checkFrozen();
      myName = MsImplModel.deduplicate(name);
    }

    public boolean isNameQuoted() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    /**
     * Bit 1 (mask 2). It must agree with isNameQuoted and the initial byte.
     */
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
    }

    public boolean isNameScripted() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    /**
     * Bit 2 (mask 4). It must agree with isNameScripted and the initial byte.
     */
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    /**
     * Bit 3 (mask 8). It must agree with isNameSurrogate and the initial byte.
     */
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
    }

    /**
     * Long.MIN_VALUE means no object id, which matches the sentinel the key element's export and
     * import use.
     */
    private long myObjectId = Long.MIN_VALUE;

    public long getObjectId() {
      return myObjectId;
    }

    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }

    /**
     * Bit 0 (mask 1) of the shared byte, the position given in the initial value above.
     */
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Writes only bit 0 (mask 1), so any other flags packed into _compact0 keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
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

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only properties that differ from their defaults. Empty lists, nulls, false flags, a
     * name equal to ModelConsts.NO_NAME and an object id of Long.MIN_VALUE are left out.
     * importProperties restores exactly these defaults for missing keys, so the two methods must
     * change together or a round trip will alter the element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      Date createdTimestamp = getCreatedTimestamp();
      if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      List<NameValueType> extendedProperties = getExtendedProperties();
      if (!extendedProperties.isEmpty())
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      Date modifiedTimestamp = getModifiedTimestamp();
      if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      String name = getName();
      // NO_NAME is dropped here and re-created by import when "Name" is absent.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      long objectId = getObjectId();
      // Long.MIN_VALUE marks an object id that was never set; it is not written as a real id.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      String predicate = getPredicate();
      if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }


    /**
     * This method is static so it can fill any MsCheck, not only this class. Every setter runs
     * even when its key is missing. An absent key therefore resets the property to its default
     * instead of keeping the previous value. Importing an empty property set leaves the element in
     * the same state a new one starts in.
     */
    static void importProperties(@NotNull MsCheck _obj, @NotNull NameValueGetter<String> _properties) {
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String createdTimestamp = _properties.get("CreatedTimestamp");
      String extendedProperties = _properties.get("ExtendedProperties");
      String modifiedTimestamp = _properties.get("ModifiedTimestamp");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String predicate = _properties.get("Predicate");
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj
        .setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
    }


    /**
     * There is one entry per exported property, in the same alphabetical order as
     * exportProperties. The second argument is the default. It must equal both the fallback in
     * importProperties and the value exportProperties skips; otherwise reset and round-trip
     * behaviour disagree.
     */
    static final BasicMetaProperty<MsCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightCheckBase.COL_NAMES,
                            Collections.emptyList(),
                            (o) -> ((BasicColumniation)o).getColNames(),
                            (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
      new BasicMetaProperty(LightCheckBase.COMMENT,
                            null,
                            (o) -> ((BasicNamedElement)o).getComment(),
                            (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
      new BasicMetaProperty(LightCheckBase.CREATED_TIMESTAMP,
                            null,
                            (o) -> ((MsSchemaObject)o).getCreatedTimestamp(),
                            (o, v) -> ((MsSchemaObject)o).setCreatedTimestamp((Date)v), true),
      new BasicMetaProperty(LightCheckBase.EXTENDED_PROPERTIES,
                            Collections.emptyList(),
                            (o) -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(),
                            (o, v) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)v), false),
      new BasicMetaProperty(LightCheckBase.MODIFIED_TIMESTAMP,
                            null,
                            (o) -> ((MsSchemaObject)o).getModifiedTimestamp(),
                            (o, v) -> ((MsSchemaObject)o).setModifiedTimestamp((Date)v), true),
      new BasicMetaProperty(LightCheckBase.NAME,
                            ModelConsts.NO_NAME,
                            (o) -> ((BasicNamedElement)o).getName(),
                            (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_QUOTED,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameQuoted(),
                            (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_SCRIPTED,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameScripted(),
                            (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_SURROGATE,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameSurrogate(),
                            (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.OBJECT_ID,
                            Long.MIN_VALUE,
                            (o) -> ((BasicIdentifiedElement)o).getObjectId(),
                            (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
      new BasicMetaProperty(LightCheckBase.OUTDATED,
                            false,
                            (o) -> ((BasicElement)o).isOutdated(),
                            (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightCheckBase.PREDICATE,
                            null,
                            (o) -> ((BasicCheck)o).getPredicate(),
                            (o, v) -> ((BasicModCheck)o).setPredicate((String)v), false)};
  }

  /**
   * This class reports no parent, database, schema, families or children. Anything that needs the
   * element's place in the tree gets null or an empty list from here.
   */
  static abstract class LightDefaultConstraintBase extends BaseModel.LightBaseRegularElement implements MsDefaultConstraint {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DEFAULT;
    }

    @Override
    public @Nullable MsStoredTable getParent() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<MsDefaultConstraint> getParentFamily() {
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
     * The hash code is stored rather than computed, and it stays 0 until this setter is called.
     */
    protected void setStoredHashCode(int hashCode) {
      this.myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return this.myHashCode;
    }

    private int myHashCode;

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast fails at run time for any subclass that is not a BasicColumniation.
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind is ordered as equal (0), which also keeps the cast below from
      // failing.
      if (!(other instanceof MsDefaultConstraint)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MsDefaultConstraint)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      // Only the getter is provided here; the value comes from
      // MsGeneratedModelUtil.getAutoCreated.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    /**
     * This starts as the same immutable empty list that exportProperties skips and
     * importProperties restores.
     */
    private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());

    @Override
    public @NotNull List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = immutable(colNames);
    }

    /**
     * Arrays.asList wraps the array, then the list overload applies checkFrozen and immutable, so
     * both forms behave the same.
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
      myComment = deduplicateNullable(comment);
    }

    private @Nullable Date myCreatedTimestamp = null;

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      checkFrozen();
      myCreatedTimestamp = createdTimestamp;
    }

    private @Nullable String myDefaultExpression = null;

    @Override
    public @Nullable String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      checkFrozen();
      myDefaultExpression = deduplicateNullable(defaultExpression);
    }

    private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = immutable(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    private @Nullable Date myModifiedTimestamp = null;

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * The default is ModelConsts.NO_NAME, the value exportProperties omits and importProperties
     * falls back to.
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
      // The bit index and mask pairs are nameQuoted (1, 2), nameScripted (2, 4), nameSurrogate (3,
      // 8) and outdated (0, 1). Each getter and setter must use the same pair as the initializer
      // of _compact0, or one flag will overwrite another.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
    }

    /**
     * Long.MIN_VALUE means no object id. Export, import and _PROPERTIES all use this same
     * sentinel.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Mask 1 confines the write to bit 0, so the name flags in bits 1 to 3 survive. Only bits 0
      // to 3 are used, so the (byte) cast drops nothing.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
    }

    /**
     * This always returns false, consistent with the empty family list returned by getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }
    /**
     * Writes only properties that differ from their defaults. Empty lists, null values, NO_NAME,
     * false flags and an ObjectId of Long.MIN_VALUE are left out. importProperties restores
     * exactly these defaults for missing keys, so an export followed by an import gives the same
     * values back. This method, importProperties and _PROPERTIES must keep the same keys and
     * defaults.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(12);
      }

      List<String> colNames;

      if (!(colNames = getColNames()).isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }

      String comment;

      if ((comment = getComment()) != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }

      Date createdTimestamp;

      if ((createdTimestamp = getCreatedTimestamp()) != null) {
        consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }

      String defaultExpression;

      if ((defaultExpression = getDefaultExpression()) != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
      }

      List<NameValueType> extendedProperties;

      if (!(extendedProperties = getExtendedProperties()).isEmpty()) {
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }

      Date modifiedTimestamp;

      if ((modifiedTimestamp = getModifiedTimestamp()) != null) {
        consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }

      String name;

      // A name equal to NO_NAME counts as unset and is not written, matching the NO_NAME default
      // on import.
      if ((name = getName()) != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(name));
      }

      boolean flag;

      if ((flag = isNameQuoted())) {
        consumer.accept("NameQuoted", PropertyConverter.export(flag));
      }

      if ((flag = isNameScripted())) {
        consumer.accept("NameScripted", PropertyConverter.export(flag));
      }

      if ((flag = isNameSurrogate())) {
        consumer.accept("NameSurrogate", PropertyConverter.export(flag));
      }

      long objectId;

      // Long.MIN_VALUE means no object id. Any other value is exported, 0 and negative ids
      // included.
      if ((objectId = getObjectId()) != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }

      if ((flag = isOutdated())) {
        consumer.accept("Outdated", PropertyConverter.export(flag));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(13);
      }

      // Delegates to the static form, so instances and other MsDefaultConstraint implementations
      // share one import path.
      MsImplModel.LightDefaultConstraintBase.importProperties(this, _properties);
    }

    /**
     * Sets all twelve properties every time. A key missing from _properties resets that property
     * to its default; it does not keep the current value. Every key is read before any setter
     * runs. It takes any MsDefaultConstraint, not only this class.
     */
    static void importProperties(@NotNull MsDefaultConstraint _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) {
        $$$reportNull$$$0(14);
      }

      if (_properties == null) {
        $$$reportNull$$$0(15);
      }

      String colNames;

      colNames = _properties.get("ColNames");

      String comment;

      comment = _properties.get("Comment");

      String createdTimestamp;

      createdTimestamp = _properties.get("CreatedTimestamp");

      String defaultExpression;

      defaultExpression = _properties.get("DefaultExpression");

      String extendedProperties;

      extendedProperties = _properties.get("ExtendedProperties");

      String modifiedTimestamp;

      modifiedTimestamp = _properties.get("ModifiedTimestamp");

      String name;

      name = _properties.get("Name");

      String nameQuoted;

      nameQuoted = _properties.get("NameQuoted");

      String nameScripted;

      nameScripted = _properties.get("NameScripted");

      String nameSurrogate;

      nameSurrogate = _properties.get("NameSurrogate");

      String objectId;

      objectId = _properties.get("ObjectId");

      String outdated;

      outdated = _properties.get("Outdated");

      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());

      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);

      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);

      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);

      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());

      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);

      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);

      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
    }

    /**
     * Holds one entry per exported property. Entries use the same alphabetical order, keys and
     * defaults as exportProperties and importProperties. Each getter and setter casts the element
     * to the interface that declares that property. The last argument is true only for the two
     * timestamps, ObjectId and Outdated.
     */
    static final BasicMetaProperty<MsDefaultConstraint, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsDefaultConstraint, List<String>>(
      LightDefaultConstraintBase.COL_NAMES,
      Collections.<String>emptyList(),
      element -> ((BasicColumniation) element).getColNames(),
      (element, value) -> ((BasicModColumniation) element).setColNames(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.COMMENT,
      null,
      element -> ((BasicNamedElement) element).getComment(),
      (element, value) -> ((BasicModNamedElement) element).setComment(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Date>(
      LightDefaultConstraintBase.CREATED_TIMESTAMP,
      null,
      element -> ((MsSchemaObject) element).getCreatedTimestamp(),
      (element, value) -> ((MsSchemaObject) element).setCreatedTimestamp(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.DEFAULT_EXPRESSION,
      null,
      element -> ((MsDefaultConstraint) element).getDefaultExpression(),
      (element, value) -> ((MsDefaultConstraint) element).setDefaultExpression(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, List<NameValueType>>(
      LightDefaultConstraintBase.EXTENDED_PROPERTIES,
      Collections.<NameValueType>emptyList(),
      element -> ((MsExtendedPropertiesHolder) element).getExtendedProperties(),
      (element, value) -> ((MsExtendedPropertiesHolder) element).setExtendedProperties(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Date>(
      LightDefaultConstraintBase.MODIFIED_TIMESTAMP,
      null,
      element -> ((MsSchemaObject) element).getModifiedTimestamp(),
      (element, value) -> ((MsSchemaObject) element).setModifiedTimestamp(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.NAME,
      ModelConsts.NO_NAME,
      element -> ((BasicNamedElement) element).getName(),
      (element, value) -> ((BasicModNamedElement) element).setName(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_QUOTED,
      false,
      element -> ((BasicNamedElement) element).isNameQuoted(),
      (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_SCRIPTED,
      false,
      element -> ((BasicNamedElement) element).isNameScripted(),
      (element, value) -> ((BasicModNamedElement) element).setNameScripted(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_SURROGATE,
      false,
      element -> ((BasicNamedElement) element).isNameSurrogate(),
      (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Long>(
      LightDefaultConstraintBase.OBJECT_ID,
      Long.MIN_VALUE,
      element -> ((BasicIdentifiedElement) element).getObjectId(),
      (element, value) -> ((BasicModIdentifiedElement) element).setObjectId(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.OUTDATED,
      false,
      element -> ((BasicElement) element).isOutdated(),
      (element, value) -> ((BasicModElement) element).setOutdated(value),
      true
    )};

    private static void $$$reportNull$$$0(int i) {
      String msg;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          msg = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          msg = "@NotNull method %s.%s must not return null";
          break;
      }
      Object[] args;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args = new Object[3];
          break;
        default:
          args = new Object[2];
          break;
      }
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 4:
        default:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 5:
          args[0] = "other";
          break;
        case 6:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 7:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 8:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 9:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 10:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 11:
          args[0] = "name";
          break;
        case 12:
          args[0] = "consumer";
          break;
        case 13:
          args[0] = "_properties";
          break;
        case 14:
          args[0] = "_obj";
          break;
        case 15:
          args[0] = "_properties";
          break;
      }
      // For argument codes the second slot is the class; for result codes it is the method name.
      switch (i) {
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
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 7:
          args[1] = "getDisplayName";
          break;
        case 8:
          args[1] = "getColNames";
          break;
        case 9:
          args[1] = "getExtendedProperties";
          break;
        case 10:
          args[1] = "getName";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      // Only argument codes fill the third slot, the method name. Result messages have just two
      // placeholders, so they leave it out.
      switch (i) {
        case 5:
          args[2] = "getDisplayOrder";
          break;
        case 11:
          args[2] = "setName";
          break;
        case 12:
          args[2] = "exportProperties";
          break;
        case 13:
          args[2] = "importProperties";
          break;
        case 14:
          args[2] = "importProperties";
          break;
        case 15:
          args[2] = "importProperties";
          break;
        default:
          break;
      }
      String msg2 = String.format(msg, args);
      RuntimeException t;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          t = new IllegalArgumentException(msg2);
          break;
        default:
          t = new IllegalStateException(msg2);
          break;
      }
      throw t;
    }
  }

  /**
   * A trigger element with no place in a tree: parent, parent family, database and schema are all
   * null, and it has no child families. Most properties are read and written through
   * MsGeneratedModelUtil. This class itself stores the comment, the timestamps, the event sets,
   * the extended properties and the flags packed into _compact0.
   */
  abstract static class LightTriggerBase
    extends BaseModel.LightBaseRegularElement
    implements MsTrigger {
    /**
     * Holds whatever setStoredHashCode last set, and 0 until then. Nothing in this class computes
     * it from the fields.
     */
    private int myHashCode;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;

      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    @Nullable
    @Override
    public MsTableOrView getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<MsTrigger> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public MsSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();

      if (list == null) {
        $$$reportNull$$$0(1);
      }

      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();

      if (list == null) {
        $$$reportNull$$$0(2);
      }

      return list;
    }

    protected void setStoredHashCode(int code) {
      myHashCode = code;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String result = identity(true);

      if (result == null) {
        $$$reportNull$$$0(3);
      }

      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);

      if (predecessors == null) {
        $$$reportNull$$$0(4);
      }

      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(5);
      }

      // Only another MsTrigger is compared. Any other element gets 0, so it is not ordered against
      // this trigger.
      int order = other instanceof MsTrigger ? MsGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)((MsTrigger)other)) : 0;
      return order;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);

      if (result == null) {
        $$$reportNull$$$0(6);
      }

      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);

      if (displayName == null) {
        $$$reportNull$$$0(7);
      }

      return displayName;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      List colNames = MsGeneratedModelUtil.getColNames(this);

      if (colNames == null) {
        $$$reportNull$$$0(8);
      }

      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      if (colNames == null) {
        $$$reportNull$$$0(9);
      }

      MsGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * Convenience form. Arrays.asList wraps the array without copying it before the list-based
     * setter runs.
     */
    public void setColNames(String... names) {
      setColNames(Arrays.asList(names));
    }

    @Nullable
    @Override
    public String getCondition() {
      return MsGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MsGeneratedModelUtil.setCondition(this, condition);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List errors = MsGeneratedModelUtil.getErrors(this);

      if (errors == null) {
        $$$reportNull$$$0(10);
      }

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      if (value == null) {
        $$$reportNull$$$0(11);
      }

      MsGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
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
    public void setWithDebugInfo(boolean debugInfo) {
      MsGeneratedModelUtil.setWithDebugInfo(this, debugInfo);
    }

    /**
     * Read through getAutoCreated; this class has no matching setter.
     */
    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Seven boolean flags and one nullable enum share this one short. Each flag has its own shift,
     * and its mask is 1 << shift (shift 3 gives 8, up to shift 9 giving 512). The enum takes the
     * low three bits, mask 7. Every getter and setter must pass the same shift and mask as here,
     * and a new flag needs a bit that no other flag uses. All flags start false and the enum
     * starts null.
     */
    private short _compact0 = (short)(PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      9,
      512
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      7,
      128
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      5,
      32
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      3,
      8
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

    @Nullable
    private String myComment = null;

    @Nullable
    @Override
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // checkFrozen runs before the assignment, so if it throws, the field keeps its old value.
      // Every setter in this class keeps this order.
      checkFrozen();
      myComment = MsImplModel.deduplicateNullable(_comment);
    }

    @Nullable
    private Date myCreatedTimestamp = null;

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
      checkFrozen();
      // Stores the caller's Date object itself, not a copy. Later changes to that Date show
      // through getCreatedTimestamp.
      myCreatedTimestamp = _createdTimestamp;
    }

    @Override
    public boolean isDisabled() {
      // Reads bit 3 (mask 8), the same slot that setDisabled writes.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setDisabled(boolean _disabled) {
      checkFrozen();
      // Rewrites bit 3 (mask 8) and leaves the other packed values as they are. All masks used fit
      // in the low ten bits, so the result is cast back to short.
      _compact0 = (short)PropertyConverter.applyCompact(
        _compact0,
        PropertyConverter.compactBoolean(_disabled),
        3,
        8
      );
    }

    @Override
    public boolean isEncrypted() {
      // Reads bit 5 (mask 32), the same slot that setEncrypted writes.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setEncrypted(boolean _encrypted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(
        _compact0,
        PropertyConverter.compactBoolean(_encrypted),
        5,
        32
      );
    }

    /**
     * Starts as an empty set passed through immutable. setEvents replaces the whole set; it does
     * not add to it.
     */
    @NotNull
    private Set<TrigEvent> myEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      Set events = myEvents;

      if (events == null) {
        $$$reportNull$$$0(12);
      }

      return events;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> _events) {
      checkFrozen();
      myEvents = MsImplModel.immutable(_events);
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      List extendedProperties = myExtendedProperties;

      if (extendedProperties == null) {
        $$$reportNull$$$0(13);
      }

      return extendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... nameValues) {
      setExtendedProperties(Arrays.asList(nameValues));
    }

    @NotNull
    private Set<TrigEvent> myFirstEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getFirstEvents() {
      Set firstEvents = myFirstEvents;

      if (firstEvents == null) {
        $$$reportNull$$$0(14);
      }

      return firstEvents;
    }

    @Override
    public void setFirstEvents(@Nullable Set<TrigEvent> _firstEvents) {
      checkFrozen();
      myFirstEvents = MsImplModel.immutable(_firstEvents);
    }

    @NotNull
    private Set<TrigEvent> myLastEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getLastEvents() {
      Set lastEvents = myLastEvents;

      if (lastEvents == null) {
        $$$reportNull$$$0(15);
      }

      return lastEvents;
    }

    @Override
    public void setLastEvents(@Nullable Set<TrigEvent> _lastEvents) {
      checkFrozen();
      myLastEvents = MsImplModel.immutable(_lastEvents);
    }

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * NO_NAME is the default. Export skips a name equal to it, and import restores it when "Name"
     * is absent.
     */
    @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    @NotNull
    public String getName() {
      String myName = this.myName;
      if (myName == null) $$$reportNull$$$0(16);
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(17);
      checkFrozen();
      // Names are stored through deduplicate, the same way as the initial default.
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Bit 7 (mask 128) of _compact0. Packed properties sit at offsets 0, 4, 6, 7, 8 and 9 with
      // non-overlapping masks, so a new packed property must use bits none of these masks cover.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // The result is cast back to short, so offsets must stay below 16.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
    }

    @Override
    public boolean isNotForReplication() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNotForReplication(boolean notForReplication) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notForReplication), 4, 16);
    }

    /**
     * Long.MIN_VALUE means no object id. Export omits it and import restores it, so a real id of
     * Long.MIN_VALUE cannot be told apart from an unset one.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
    }

    /**
     * Zero is the default and is not exported.
     */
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

    @Override
    @Nullable
    public TrigTurn getTurn() {
      // Offset 0 with mask 7 covers bits 0 to 2, so turn and its null state share eight codes.
      // Turn must keep out of the bits used by the boolean flags.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      checkFrozen();
      // Only bits 0 to 2 change here; the packed flags in the higher bits of _compact0 stay as
      // they were.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
    }

    /**
     * Triggers report no children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(18);
      {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      }
      {
        Date createdTimestamp = getCreatedTimestamp();
        if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }
      {
        boolean disabled = isDisabled();
        if (disabled) consumer.accept("Disabled", PropertyConverter.export(disabled));
      }
      {
        boolean encrypted = isEncrypted();
        if (encrypted) consumer.accept("Encrypted", PropertyConverter.export(encrypted));
      }
      {
        Set<TrigEvent> events = getEvents();
        if (!events.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }
      {
        List<NameValueType> extendedProperties = getExtendedProperties();
        if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }
      {
        Set<TrigEvent> firstEvents = getFirstEvents();
        if (!firstEvents.isEmpty()) consumer.accept("FirstEvents", PropertyConverter.exportSetOfTrigEvent(firstEvents));
      }
      {
        Set<TrigEvent> lastEvents = getLastEvents();
        if (!lastEvents.isEmpty()) consumer.accept("LastEvents", PropertyConverter.exportSetOfTrigEvent(lastEvents));
      }
      {
        Date modifiedTimestamp = getModifiedTimestamp();
        if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }
      {
        String name = getName();
        // The name is exported only when it differs from the NO_NAME default.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      }
      {
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      {
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      {
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      {
        boolean notForReplication = isNotForReplication();
        if (notForReplication) consumer.accept("NotForReplication", PropertyConverter.export(notForReplication));
      }
      {
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      {
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      {
        int sourceTextLength = getSourceTextLength();
        if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
      }
      {
        TrigTurn turn = getTurn();
        if (turn != null) consumer.accept("Turn", PropertyConverter.export(turn));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(19);
      importProperties(this, _properties);
    }

    /**
     * Shared by instances and by callers that hold only an MsTrigger. All keys are read first,
     * then every setter is called in alphabetical order. Each setter shown in this class calls
     * checkFrozen before it changes anything.
     */
    static void importProperties(@NotNull MsTrigger _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(20);
      if (_properties == null) $$$reportNull$$$0(21);
      String comment = _properties.get("Comment");
      String createdTimestamp = _properties.get("CreatedTimestamp");
      String disabled = _properties.get("Disabled");
      String encrypted = _properties.get("Encrypted");
      String events = _properties.get("Events");
      String extendedProperties = _properties.get("ExtendedProperties");
      String firstEvents = _properties.get("FirstEvents");
      String lastEvents = _properties.get("LastEvents");
      String modifiedTimestamp = _properties.get("ModifiedTimestamp");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String notForReplication = _properties.get("NotForReplication");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String sourceTextLength = _properties.get("SourceTextLength");
      String turn = _properties.get("Turn");
      // Each fallback must equal the default that exportProperties skips and that _PROPERTIES
      // declares. Otherwise an omitted value would come back different.
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj.setDisabled(disabled != null ? PropertyConverter.importBoolean(disabled) : false);
      _obj.setEncrypted(encrypted != null ? PropertyConverter.importBoolean(encrypted) : false);
      _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
      _obj.setFirstEvents(firstEvents != null ? PropertyConverter.importSetOfTrigEvent(firstEvents) : Collections.emptySet());
      _obj.setLastEvents(lastEvents != null ? PropertyConverter.importSetOfTrigEvent(lastEvents) : Collections.emptySet());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setNotForReplication(notForReplication != null ? PropertyConverter.importBoolean(notForReplication) : false);
      // An absent ObjectId becomes the Long.MIN_VALUE "no id" value, not zero.
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
      _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 5: os[0] = "other"; break;
        case 9: os[0] = "colNames"; break;
        case 11: os[0] = "errors"; break;
        case 17: os[0] = "name"; break;
        case 18: os[0] = "consumer"; break;
        // Both the instance and the static importProperties name their parameter _properties.
        case 19: case 21: os[0] = "_properties"; break;
        case 20: os[0] = "_obj"; break;
        default: os[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightTriggerBase"; break;
      }
      switch (i) {
        case 1: os[1] = "getFamilyKinds"; break;
        case 2: os[1] = "getFamilies"; break;
        case 3: case 6: os[1] = "identity"; break;
        case 4: os[1] = "getPredecessors"; break;
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          os[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightTriggerBase";
          break;
        case 7: os[1] = "getDisplayName"; break;
        case 8: os[1] = "getColNames"; break;
        case 10: os[1] = "getErrors"; break;
        case 12: os[1] = "getEvents"; break;
        case 13: os[1] = "getExtendedProperties"; break;
        case 14: os[1] = "getFirstEvents"; break;
        case 15: os[1] = "getLastEvents"; break;
        case 16: os[1] = "getName"; break;
        default: os[1] = "getKind"; break;
      }
      switch (i) {
        case 5: os[2] = "getDisplayOrder"; break;
        case 9: os[2] = "setColNames"; break;
        case 11: os[2] = "setErrors"; break;
        case 17: os[2] = "setName"; break;
        case 18: os[2] = "exportProperties"; break;
        case 19: case 20: case 21: os[2] = "importProperties"; break;
        // Return-value cases leave os at two elements, which matches the two %s in their message.
        default: break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }

    /**
     * Property metadata for triggers: key, default, getter and setter. Defaults must match the
     * fallbacks in importProperties and the skip conditions in exportProperties. The entries
     * follow the same alphabetical order as export.
     */
    static final BasicMetaProperty<MsTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<>(LightTriggerBase.COMMENT, null, o -> ((BasicNamedElement)((MsTrigger)o)).getComment(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setComment((String)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.CREATED_TIMESTAMP, null, o -> ((MsSchemaObject)((MsTrigger)o)).getCreatedTimestamp(), (o, v) -> ((MsSchemaObject)((MsTrigger)o)).setCreatedTimestamp((Date)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.DISABLED, false, o -> ((BasicToggleable)((MsTrigger)o)).isDisabled(), (o, v) -> ((BasicModToggleable)((MsTrigger)o)).setDisabled((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.ENCRYPTED, false, o -> ((MsSourceAware)((MsTrigger)o)).isEncrypted(), (o, v) -> ((MsSourceAware)((MsTrigger)o)).setEncrypted((Boolean)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.EVENTS, Collections.emptySet(), o -> ((BasicTrigger)((MsTrigger)o)).getEvents(), (o, v) -> ((BasicModTrigger)((MsTrigger)o)).setEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)((MsTrigger)o)).getExtendedProperties(), (o, v) -> ((MsExtendedPropertiesHolder)((MsTrigger)o)).setExtendedProperties((List<NameValueType>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.FIRST_EVENTS, Collections.emptySet(), o -> ((MsTrigger)o).getFirstEvents(), (o, v) -> ((MsTrigger)o).setFirstEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.LAST_EVENTS, Collections.emptySet(), o -> ((MsTrigger)o).getLastEvents(), (o, v) -> ((MsTrigger)o).setLastEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.MODIFIED_TIMESTAMP, null, o -> ((MsSchemaObject)((MsTrigger)o)).getModifiedTimestamp(), (o, v) -> ((MsSchemaObject)((MsTrigger)o)).setModifiedTimestamp((Date)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)((MsTrigger)o)).getName(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setName((String)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_QUOTED, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameQuoted(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameQuoted((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_SCRIPTED, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameScripted(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameScripted((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_SURROGATE, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameSurrogate((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NOT_FOR_REPLICATION, false, o -> ((MsTrigger)o).isNotForReplication(), (o, v) -> ((MsTrigger)o).setNotForReplication((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)((MsTrigger)o)).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)((MsTrigger)o)).setObjectId((Long)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.OUTDATED, false, o -> ((BasicElement)((MsTrigger)o)).isOutdated(), (o, v) -> ((BasicModElement)((MsTrigger)o)).setOutdated((Boolean)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)((MsTrigger)o)).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)((MsTrigger)o)).setSourceTextLength((Integer)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.TURN, null, o -> ((BasicTrigger)((MsTrigger)o)).getTurn(), (o, v) -> ((BasicModTrigger)((MsTrigger)o)).setTurn((TrigTurn)(v)), false)
    };
  }

  /**
   * Holds root properties bit-packed in one byte; the initial value ORs each field's default into
   * its own bits, so shifts and masks must not overlap.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    /**
     * The hash code.
     */
    private int myHashCode;

    /**
     * Gets the kind.
     * @return the kind
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      // The root kind is fixed; no other value is ever returned.
      ObjectKind kind = ObjectKind.ROOT;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Nullable
    @Override
    public BasicModElement getParent() {
      // The root is the top of the tree, so it has no parent, parent family, database or schema.
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<MsRoot> getParentFamily() {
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

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The child kinds in a fixed order: databases, linked servers, logins. Arrays.asList returns
      // a fixed-size list, so callers cannot add or remove entries.
      List<ObjectKind> list = Arrays.asList(ObjectKind.DATABASE, ObjectKind.LINKED_SERVER, ObjectKind.LOGIN);
      if (list == null) $$$reportNull$$$0(1);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list is immutable and always empty.
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(2);
      return list;
    }

    /**
     * Sets the stored hash code.
     * @param hashCode - the hash code
     */
    protected void setStoredHashCode(final int hashCode) {
      // The hash code is stored as given, not computed from content. getStoredHashCode returns 0
      // until this has been called.
      this.myHashCode = hashCode;
    }

    /**
     * Gets the stored hash code.
     * @return the stored hash code
     */
    public int getStoredHashCode() {
      return myHashCode;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<MsDatabase> getDatabases() {
      // Every root returns the same shared NullFamily instance. The raw cast lets it be returned
      // as a family of MsDatabase.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(3);
      return (ModNamingIdentifyingFamily) family;
    }

    /**
     * Linked servers and logins come from the shared NullFamily. The raw cast lets one instance
     * stand in for every element type.
     */
    @Override
    public @NotNull ModNamingFamily<MsLinkedServer> getLinkedServers() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<MsLogin> getLogins() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form includes surrogate names.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not roots get 0, which ranks them equal to this root.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof MsRoot
             ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsRoot)other)
             : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Casing is fixed to mixed for this root. The setter below discards its argument, so the
     * getter never changes.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }
    /**
     * Two fields share this byte: a boolean at bit 2 that starts false, and a nullable enum in
     * bits 0-1 that starts null. Writers must touch only their own mask, or the other field gets
     * corrupted.
     */
    private byte _compact0 = (byte)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 1) | (1 << 0)));

    private @NotNull Dbms myDbms = validateDbms(Dbms.MSSQL);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    /**
     * The value is checked with validateDbms before it is stored, the same as the field
     * initializer.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Every setter calls checkFrozen before it writes, so a frozen element rejects changes
      // before any field is touched.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    /**
     * Starts as the controller's shared no-grants value. Export compares against this value to
     * decide whether to write Grants.
     */
    private @NotNull Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();

    @Override
    public @NotNull Grants<MsObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

    private long myPermissionsCheckSum = 0L;

    @Override
    public long getPermissionsCheckSum() {
      return myPermissionsCheckSum;
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      checkFrozen();
      myPermissionsCheckSum = permissionsCheckSum;
    }

    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    /**
     * Light elements here report no children. The families above are NullFamily and hold nothing.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: Dbms other than MSSQL, non-empty
     * grants, a non-null level, Outdated true, a non-zero checksum, and a non-null version. These
     * defaults must stay equal to the field initializers, the import fallbacks and the _PROPERTIES
     * entries.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms;
      if ((dbms = getDbms()) != null && !MsImplModel.eq(dbms,Dbms.MSSQL)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Grants<MsObjectGrant> grants;
      if ((grants = getGrants()) != null && !MsImplModel.eq(grants,MsObjectGrantController.INSTANCE.getNoGrants())) {
        consumer.accept("Grants", PropertyConverter.export(grants));
      }
      Level introspectionLevel;
      if ((introspectionLevel = getIntrospectionLevel()) != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated;
      if ((outdated = isOutdated())) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      long permissionsCheckSum;
      if ((permissionsCheckSum = getPermissionsCheckSum()) != 0L) {
        consumer.accept("PermissionsCheckSum", PropertyConverter.export(permissionsCheckSum));
      }
      Version serverVersion;
      if ((serverVersion = getServerVersion()) != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    /**
     * Every key absent from the input resets its property to the default, rather than keeping the
     * current value. Together with exportProperties, which omits defaults, an export followed by
     * an import restores the same state. Each setter calls checkFrozen, so the target must not be
     * frozen.
     */
    static void importProperties(@NotNull MsRoot obj, @NotNull NameValueGetter<String> properties) {
      final String
      dbms = properties.get("Dbms"),
        grants = properties.get("Grants"),
        introspectionLevel = properties.get("IntrospectionLevel"),
        outdated = properties.get("Outdated"),
        permissionsCheckSum = properties.get("PermissionsCheckSum"),
        serverVersion = properties.get("ServerVersion");
      // The Dbms value passes through setDbms and so through validateDbms, both when it is
      // imported and when it falls back to MSSQL.
      obj.setDbms((dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.MSSQL));
      obj.setGrants((grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants()));
      obj.setIntrospectionLevel((introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null));
      obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
      obj.setPermissionsCheckSum((permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0L));
      obj.setServerVersion((serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null));
    }

    /**
     * Each entry pairs a property with its default, a getter and a setter. The defaults here must
     * match those in the field initializers and in importProperties. The lambdas cast to the
     * interface that declares each accessor, so the array works for any MsRoot.
     */
    static final BasicMetaProperty<MsRoot, ?>[] _PROPERTIES =  new BasicMetaProperty[] {
      new BasicMetaProperty(LightRoot.DBMS,
                              Dbms.MSSQL,
                              t -> ((BasicRoot)t).getDbms(),
                              (t, value) -> ((BasicModRoot)t).setDbms((Dbms)value), true),
      new BasicMetaProperty(LightRoot.GRANTS,
                              MsObjectGrantController.INSTANCE.getNoGrants(),
                              t -> ((MsGrantsHolder)t).getGrants(),
                              (t, value) -> ((MsGrantsHolder)t).setGrants((Grants)value), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL,
                              null,
                              t -> ((BasicIntrospectableArea)t).getIntrospectionLevel(),
                              (t, value) -> ((BasicModIntrospectableArea)t).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(LightRoot.OUTDATED,
                              false,
                              t -> ((BasicElement)t).isOutdated(),
                              (t, value) -> ((BasicModElement)t).setOutdated((Boolean)value), true),
      new BasicMetaProperty(LightRoot.PERMISSIONS_CHECK_SUM,
                              0L,
                              t -> ((MsGrantsHolder)t).getPermissionsCheckSum(),
                              (t, value) -> ((MsGrantsHolder)t).setPermissionsCheckSum((Long)value), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION,
                              null,
                              t -> ((BasicRoot)t).getServerVersion(),
                              (t, value) -> ((BasicModRoot)t).setServerVersion((Version)value), true),
    };

    /**
     * A null array means this kind declares no references.
     */
    @SuppressWarnings("unused")
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    /**
     * Database element. Its defaults match those of LightSchema for the properties they share: an
     * empty extended-property list, no grants, NO_NAME, Long.MIN_VALUE for the object id and 0 for
     * the checksum.
     */
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {

      /**
       * This holds the value passed to setStoredHashCode, not one computed from the fields.
       */
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<MsDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * The kinds are listed, but getRoles and getSchemas return NullFamily and getFamilies is
       * empty. As a result, no child roles or schemas are held.
       */
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Stores a hash value supplied by the caller. It is not computed from the fields.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<MsRole> getRoles() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<MsSchema> getSchemas() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return MsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MsGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements that are not databases get 0, which ranks them equal to this database.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof MsDatabase
               ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsDatabase)other)
               : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not tracked: the setter discards its argument and the getter always
       * returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

  // packed boolean flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Current, Online
  private byte
      _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1)
      );

    private @Nullable String myCollation = null;

    @Override
    public @Nullable String getCollation() {
      return myCollation;
    }

    @Override
    public void setCollation(@Nullable String collation) {
      checkFrozen();
      // Nullable strings go through deduplicateNullable, and the name goes through deduplicate,
      // before they are stored.
      myCollation = MsImplModel.deduplicateNullable(collation);
    }

    private @Nullable String myComment = null;

    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      myComment = MsImplModel.deduplicateNullable(comment);
    }

    @Override
    public boolean isCurrent() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setCurrent(boolean current) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 1, 2);
    }

    /**
     * The list is held through immutable(). Callers get the stored list back and should not mutate
     * it.
     */
    private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.<NameValueType>immutable(Collections.emptyList());

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.<NameValueType>immutable(extendedProperties);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and then goes through the list setter,
     * so the same immutable() step applies.
     */
    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    private @Nullable String myFingerprint = null;

    @Override
    public @Nullable String getFingerprint() {
      return myFingerprint;
    }

    @Override
    public void setFingerprint(@Nullable String fingerprint) {
      checkFrozen();
      myFingerprint = MsImplModel.deduplicateNullable(fingerprint);
    }

    private @NotNull Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();

    @Override
    public @NotNull Grants<MsObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }
      @NotNull
      private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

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
       * Long.MIN_VALUE marks an object id that has not been set. Export skips it, and import
       * restores it when the key is absent.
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
    public boolean isOnline() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setOnline(boolean online) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(online), 0, 1);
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

    /**
     * Defaults to 0, the same value exportProperties treats as absent on the root.
     */
    private long myPermissionsCheckSum = 0L;

    @Override
    public long getPermissionsCheckSum() {
      return myPermissionsCheckSum;
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      checkFrozen();
      myPermissionsCheckSum = permissionsCheckSum;
    }

      public boolean hasChildren() {
        return false;
      }
      @Override
      public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
        {
          String value = getCollation();
          if (value != null) consumer.accept("Collation", PropertyConverter.export(value));
        }
        {
          String value = getComment();
          if (value != null) consumer.accept("Comment", PropertyConverter.export(value));
        }
        {
          boolean value = isCurrent();
          // Each property is written only when it differs from the default that importProperties
          // restores for a missing key. Export followed by import must round-trip, so a default
          // changed in one place must also change in the other and in _PROPERTIES.
          if (value) consumer.accept("Current", PropertyConverter.export(value));
        }
        {
          List<NameValueType> value = getExtendedProperties();
          if (!value.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
        }
        {
          String value = getFingerprint();
          if (value != null) consumer.accept("Fingerprint", PropertyConverter.export(value));
        }
        {
          Grants<MsObjectGrant> value = getGrants();
          // A grants value equal to the controller's empty grants is the default, so it is not
          // exported. On import, a missing key becomes getNoGrants() again.
          if (value != null && !MsImplModel.eq(value, MsObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(value));
        }
        {
          String value = getName();
          // NO_NAME is the unnamed default and is omitted from the output, as null is.
          if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
        }
        {
          boolean value = isNameQuoted();
          if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameScripted();
          if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameSurrogate();
          if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        }
        {
          long value = getObjectId();
          // Long.MIN_VALUE means no object id, so the value 0 is still exported. For example, an
          // id of 0 is written while an unset id is not.
          if (value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(value));
        }
        {
          boolean value = isOnline();
          // Online defaults to true, so this flag is written only when it is false, unlike the
          // other booleans.
          if (!value) consumer.accept("Online", PropertyConverter.export(value));
        }
        {
          boolean value = isOutdated();
          if (value) consumer.accept("Outdated", PropertyConverter.export(value));
        }
        {
          long value = getPermissionsCheckSum();
          // A checksum of 0 is the default and is left out.
          if (value != 0) consumer.accept("PermissionsCheckSum", PropertyConverter.export(value));
        }
      }
      @Override
      public void importProperties(final @NotNull NameValueGetter<String> properties) {
        // Delegates to the static form so the same parsing can fill any MsDatabase, not just this
        // light implementation.
        importProperties(this, properties);
      }
      /**
       * Every key is optional. A missing key resets the property to its default rather than
       * leaving the old value, so importing an empty getter returns the object to its defaults.
       */
      static void importProperties(final @NotNull MsDatabase obj, final @NotNull NameValueGetter<String> properties) {
        String collation = properties.get("Collation");
        String comment = properties.get("Comment");
        String current = properties.get("Current");
        String extendedProperties = properties.get("ExtendedProperties");
        String fingerprint = properties.get("Fingerprint");
        String grants = properties.get("Grants");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String objectId = properties.get("ObjectId");
        String online = properties.get("Online");
        String outdated = properties.get("Outdated");
        String permissionsCheckSum = properties.get("PermissionsCheckSum");
        obj.setCollation(collation != null ? PropertyConverter.importString(collation) : null);
        obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // Missing booleans become false, except Online, which becomes true.
        obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
        obj.setFingerprint(fingerprint != null ? PropertyConverter.importString(fingerprint) : null);
        obj.setGrants(grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants());
        obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // A missing id becomes Long.MIN_VALUE to match the export check, not 0.
        obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        obj.setOnline(online != null ? PropertyConverter.importBoolean(online) : true);
        obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        obj.setPermissionsCheckSum(permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0);
      }
      /**
       * Metadata for each property: key, default value, getter and setter. The defaults here
       * repeat those used by exportProperties and importProperties and must stay equal to them.
       */
      static final BasicMetaProperty<MsDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsDatabase, String>(COLLATION, null, (obj) -> { return ((MsDatabase)obj).getCollation(); }, (obj, value) -> { ((MsDatabase)obj).setCollation(value); }, false), new BasicMetaProperty<MsDatabase, String>(COMMENT, null, (obj) -> { return ((BasicNamedElement)obj).getComment(); }, (obj, value) -> { ((BasicModNamedElement)obj).setComment(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(CURRENT, false, (obj) -> { return ((BasicNamespace)obj).isCurrent(); }, (obj, value) -> { ((BasicModNamespace)obj).setCurrent(value); }, true), new BasicMetaProperty<MsDatabase, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), (obj) -> { return ((MsExtendedPropertiesHolder)obj).getExtendedProperties(); }, (obj, value) -> { ((MsExtendedPropertiesHolder)obj).setExtendedProperties(value); }, false), new BasicMetaProperty<MsDatabase, String>(FINGERPRINT, null, (obj) -> { return ((MsDatabase)obj).getFingerprint(); }, (obj, value) -> { ((MsDatabase)obj).setFingerprint(value); }, true), new BasicMetaProperty<MsDatabase, Grants<MsObjectGrant>>(GRANTS, MsObjectGrantController.INSTANCE.getNoGrants(), (obj) -> { return ((MsGrantsHolder)obj).getGrants(); }, (obj, value) -> { ((MsGrantsHolder)obj).setGrants(value); }, true), new BasicMetaProperty<MsDatabase, String>(NAME, ModelConsts.NO_NAME, (obj) -> { return ((BasicNamedElement)obj).getName(); }, (obj, value) -> { ((BasicModNamedElement)obj).setName(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_QUOTED, false, (obj) -> { return ((BasicNamedElement)obj).isNameQuoted(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameQuoted(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_SCRIPTED, false, (obj) -> { return ((BasicNamedElement)obj).isNameScripted(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameScripted(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_SURROGATE, false, (obj) -> { return ((BasicNamedElement)obj).isNameSurrogate(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameSurrogate(value); }, false), new BasicMetaProperty<MsDatabase, Long>(OBJECT_ID, Long.MIN_VALUE, (obj) -> { return ((BasicIdentifiedElement)obj).getObjectId(); }, (obj, value) -> { ((BasicModIdentifiedElement)obj).setObjectId(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(ONLINE, true, (obj) -> { return ((MsDatabase)obj).isOnline(); }, (obj, value) -> { ((MsDatabase)obj).setOnline(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(OUTDATED, false, (obj) -> { return ((BasicElement)obj).isOutdated(); }, (obj, value) -> { ((BasicModElement)obj).setOutdated(value); }, true), new BasicMetaProperty<MsDatabase, Long>(PERMISSIONS_CHECK_SUM, 0L, (obj) -> { return ((MsGrantsHolder)obj).getPermissionsCheckSum(); }, (obj, value) -> { ((MsGrantsHolder)obj).setPermissionsCheckSum(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(SUBSTITUTED, false, (obj) -> { return ((BasicNamespace)obj).isSubstituted(); }, (obj, value) -> { ((BasicModNamespace)obj).setSubstituted(value); }, true)};

      @SuppressWarnings("unused")
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;
      /**
       * Lightweight role with no parent, schema or child families. Its flags and enums are packed
       * into one short.
       */
      static final class LightRole extends LightBaseRegularElement implements MsRole {
        private int myHashCode;
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ROLE;
        }
        @Override
        public @Nullable Database getParent() {
          return null;
        }
        @Override
        public @Nullable ModNamingIdentifyingFamily<MsRole> getParentFamily() {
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
         * Holds a hash code computed elsewhere; this class never derives it from its fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        @Override
        public @Nullable String getRealName() {
          return MsGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return MsGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          return identity(true);
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }
        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not roles get order 0, meaning no ordering is claimed against them.
          if (!(other instanceof MsRole)) return 0;
          return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }
        @Override
        public @NotNull String getDisplayName() {
          return MsGeneratedModelUtil.getDisplayName(this);
        }
        @Override
        public @Nullable String getComment() {
          return MsGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(final @Nullable String comment) {
          MsGeneratedModelUtil.setComment(this, comment);
        }
        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }
        // packed bits: type (0-3), auth type (4-6), outdated (7), name quoted (8), name scripted (9), name surrogate (10)
        private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1 << 10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << 9) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsAuthType.DATABASE), 4, (1 << 6) | (1 << 5) | (1 << 4)) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsDatabasePrincipalType.SQL_USER), 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0)));
        /**
         * Auth type uses the 3-bit field at bits 4-6 (mask 0x70), so its encoded value must fit in
         * 0..7.
         */
        @Override
        public @NotNull MsAuthType getAuthType() {
          return (MsAuthType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 4, (1 << 6) | (1 << 5) | (1 << 4)), MsAuthType.class);
        }
        @Override
        public void setAuthType(final @NotNull MsAuthType authType) {
          // Every setter checks the frozen state before it writes, so a frozen element throws
          // instead of changing.
          checkFrozen();
          // applyCompact replaces only the masked bits and keeps the other packed fields. The cast
          // to short cannot lose data, because the highest used bit is 10.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(authType), 4, (1 << 6) | (1 << 5) | (1 << 4));
        }
        @Nullable
        private String myDefaultSchema = null;
        @Override
        public @Nullable String getDefaultSchema() {
          return myDefaultSchema;
        }
        @Override
        public void setDefaultSchema(final @Nullable String defaultSchema) {
          checkFrozen();
          // A null default schema is kept as null. Non-null values are deduplicated like names.
          myDefaultSchema = MsImplModel.deduplicateNullable(defaultSchema);
        }
        @NotNull
        private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull final String name) {
          checkFrozen();
          // Stored deduplicated. A non-null name is required, and NO_NAME stands for unnamed.
          myName = MsImplModel.deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          // Bit 8. The quoted, scripted, surrogate and outdated flags each use one bit, at
          // positions 8, 9, 10 and 7.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
        }
        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 1 << 8);
        }
        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << 9));
        }
        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 1 << 9);
        }
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1 << 10));
        }
        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1 << 10);
        }
        /**
         * Long.MIN_VALUE is the unset id, as for databases.
         */
        private long myObjectId = Long.MIN_VALUE;
        private BasicReference myOwner;
        @Override
        public long getObjectId() {
          return myObjectId;
        }
        @Override
        public void setObjectId(final long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
        }
        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 1 << 7);
        }
        @Override
        public @NotNull MsDatabasePrincipalType getType() {
          // Principal type uses bits 0-3 (mask 0x0F), so its encoded value must fit in 0..15. The
          // initial value is SQL_USER.
          return (MsDatabasePrincipalType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0)), MsDatabasePrincipalType.class);
        }
        @Override
        public void setType(final @NotNull MsDatabasePrincipalType type) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0));
        }
        @Override
        public @Nullable MsPrincipal getOwner() {
          return null;
        }
        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }
        @Override
        public void setOwnerRef(final @Nullable BasicReference ref) {
          myOwner = ref;
        }
        /**
         * Matches the empty family lists: a light role never has children.
         */
        public boolean hasChildren() {
          return false;
        }

        static final BasicMetaProperty<MsRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTH_TYPE, MsAuthType.DATABASE, e -> ((MsRole)e).getAuthType(), (e, v) -> ((MsRole)e).setAuthType((MsAuthType)v), true),
          new BasicMetaProperty(DEFAULT_SCHEMA, null, e -> ((MsRole)e).getDefaultSchema(), (e, v) -> ((MsRole)e).setDefaultSchema((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(TYPE, MsDatabasePrincipalType.SQL_USER, e -> ((MsRole)e).getType(), (e, v) -> ((MsRole)e).setType((MsDatabasePrincipalType)v), false),
        };
        static final BasicMetaReference<MsRole, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(OWNER_REF, 1, e -> ((MsPrincipal)e).getOwner(), e -> ((MsPrincipal)e).getOwnerRef(), (e, v) -> ((MsPrincipal)e).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        };

        /**
         * Binds the role kind to its constructor, its importer and the property and reference
         * tables above; getMetaObject returns this same instance.
         */
        static @NotNull BasicMetaObject<MsRole> META = new BasicMetaObject<>(ObjectKind.ROLE, MsRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        public @NotNull BasicMetaObject<MsRole> getMetaObject() {
          return META;
        }

        /**
         * Only values that differ from their defaults are written, and importProperties fills
         * every absent key with the same default, so a round trip restores the role. The defaults
         * here, the fallbacks in importProperties and the defaults in _PROPERTIES must stay
         * identical, or a value equal to one default would be dropped on export and come back as
         * another.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            MsAuthType p = getAuthType();
            if (p != null && !MsImplModel.eq(p, MsAuthType.DATABASE)) consumer.accept("AuthType", PropertyConverter.export(p));
          }
          {
            String p = getDefaultSchema();
            if (p != null) consumer.accept("DefaultSchema", PropertyConverter.export(p));
          }
          {
            String p = getName();
            if (p != null && !MsImplModel.eq(p, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(p));
          }
          {
            boolean p = isNameQuoted();
            if (p) consumer.accept("NameQuoted", PropertyConverter.export(p));
          }
          {
            boolean p = isNameScripted();
            if (p) consumer.accept("NameScripted", PropertyConverter.export(p));
          }
          {
            boolean p = isNameSurrogate();
            if (p) consumer.accept("NameSurrogate", PropertyConverter.export(p));
          }
          {
            long p = getObjectId();
            if (p != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(p));
          }
          {
            boolean p = isOutdated();
            if (p) consumer.accept("Outdated", PropertyConverter.export(p));
          }
          {
            MsDatabasePrincipalType p = getType();
            if (p != null && !MsImplModel.eq(p, MsDatabasePrincipalType.SQL_USER)) consumer.accept("Type", PropertyConverter.export(p));
          }
          {
            // reference OWNER_REF
            BasicReference v = getOwnerRef();
            // The reference writes its own keys under OWNER_REF; a null reference writes nothing.
            if (v != null) v.exportProperties(OWNER_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          // Delegates to the static form so META can import into any MsRole, not only a LightRole.
          importProperties(this, properties);
        }

        static void importProperties(@NotNull MsRole obj, @NotNull NameValueGetter<String> properties) {
          String authType = properties.get("AuthType");
          String defaultSchema = properties.get("DefaultSchema");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String objectId = properties.get("ObjectId");
          String outdated = properties.get("Outdated");
          String type = properties.get("Type");
          obj.setAuthType(authType != null ? MsPropertyConverter.importMsAuthType(authType) : MsAuthType.DATABASE);
          obj.setDefaultSchema(defaultSchema != null ? PropertyConverter.importString(defaultSchema) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Long.MIN_VALUE is the default object id and is never exported, so a missing key has to
          // map back to exactly this value.
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setType(type != null ? MsPropertyConverter.importMsDatabasePrincipalType(type) : MsDatabasePrincipalType.SQL_USER);
          // Unlike the scalar fields, the owner reference gets no default here; it is read through
          // MsGeneratedModelUtil using this role's meta object and the OWNER_REF key.
          obj.setOwnerRef(MsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }
      }

      /**
       * Schema element with no children. Each property's default appears in four places: the field
       * initializer, the skip test in exportProperties, the fallback in importProperties and the
       * default in _PROPERTIES. All four must agree, or an export followed by an import will not
       * reproduce the object.
       */
      static final class LightSchema extends LightBaseRegularElement implements MsSchema {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        /**
         * The flag is not stored: the argument is ignored and isSubstituted always answers false.
         */
        @Override
        public void setSubstituted(final boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * A schema counts as its own schema, and getParent reports no enclosing database.
         */
        @Override
        public MsSchema getSchema() {
          return this;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        /**
         * Nine child kinds are listed, while getFamilies is empty and every family getter returns
         * the shared NullFamily.INSTANCE.
         */
        @Override
        public @NotNull List<@NotNull ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.RULE, ObjectKind.SECURITY_POLICY, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.TABLE_TYPE, ObjectKind.VIEW);
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<MsSchema> getParentFamily() {
          return null;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(final int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return MsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return MsGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument form includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Any element that is not a schema ranks as 0, without consulting MsGeneratedModelUtil.
          if (!(other instanceof MsSchema)) return 0;
          return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        public @NotNull String getDisplayName() {
          return MsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setAliasTypesCheckSum(long checkSum) {
          // Every setter checks the frozen state before writing a field.
          checkFrozen();
          myAliasTypesCheckSum = checkSum;
        }

        @Override
        public long getAliasTypesCheckSum() {
          return myAliasTypesCheckSum;
        }

        @Override
        public @NotNull ModNamingFamily<MsAliasType> getAliasTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsRule> getRules() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSecurityPolicy> getSecurityPolicies() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSequence> getSequences() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSynonym> getSynonyms() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsTable> getTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsTableType> getTableTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsView> getViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        public boolean isCurrent() {
          // Reads the same bit 2 (mask 4) that setCurrent writes; moving the flag means changing
          // both methods and the field initializer together.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean value) {
          checkFrozen();
          // applyCompact rewrites only the bit under mask 4, so the other boolean flags and the
          // enum in bits 0..1 keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public long getDescriptionsCheckSum() {
          return myDescriptionsCheckSum;
        }

        @Override
        public void setDescriptionsCheckSum(long checkSum) {
          checkFrozen();
          myDescriptionsCheckSum = checkSum;
        }

        @Override
        public void setComment(@Nullable String v) {
          checkFrozen();
          // The comment may be null; it is stored through MsImplModel.deduplicateNullable rather
          // than as passed in.
          myComment = MsImplModel.deduplicateNullable(v);
        }

        // bit-packed flags: booleans in bits 2..6 (bit 2 holds "current"), a nullable enum in bits 0..1
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @NotNull
        private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
        /**
         * Both checksums start at 0 until a setter stores a value.
         */
        private long myAliasTypesCheckSum = 0L;
        private long myDescriptionsCheckSum = 0L;
        private @Nullable String myComment = null;
        @Override @NotNull public List<NameValueType> getExtendedProperties() {
          return myExtendedProperties;
        }
        @Override
        public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
          checkFrozen();
          this.myExtendedProperties = immutable(extendedProperties);
        }
        @Override
        public void setExtendedProperties(NameValueType... extendedProperties) {
          setExtendedProperties(Arrays.asList(extendedProperties));
        }
        

        
        @NotNull private Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();
        @Override @NotNull public Grants<MsObjectGrant> getGrants() {
          return myGrants;
        }
        @Override
        public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
          checkFrozen();
          this.myGrants = grants;
        }
        

        /**
         * Layout of _compact0 as used here: bits 0-1 hold the introspection level (mask 3), bit 3
         * outdated (0x08), bit 4 nameQuoted (0x10), bit 5 nameScripted (0x20) and bit 6
         * nameSurrogate (0x40). The masks are given in their shifted positions, so a new flag
         * needs both a free shift and the matching mask. Two bits allow only four codes, and those
         * codes must cover null as well as every Level constant.
         */
        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // applyCompact rewrites only the bits under the mask, so the level can change without
          // disturbing the four flags. The int result is cast back to byte, which loses nothing
          // because every mask here stays within the low seven bits.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }
        

        
        @Nullable private Date myIntrospectionTimestamp = null;
        /**
         * The stored Date is returned as is, not copied. Changing it in place alters this element
         * without going through checkFrozen.
         */
        @Override @Nullable public Date getIntrospectionTimestamp() {
          @Nullable var value = myIntrospectionTimestamp;
          return value;
        }
        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          this.myIntrospectionTimestamp = introspectionTimestamp;
        }
        

        
        private int myIntrospectionVersion = 0;
        @Override public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }
        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          this.myIntrospectionVersion = introspectionVersion;
        }

        @NotNull
        private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override @NotNull public String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Every write to myName goes through deduplicate, matching the initializer.
          this.myName = deduplicate(name);
        }
        

        @Override
        public boolean isNameQuoted() {
          // This flag shares its byte with the introspection level. Reading bit 4 through mask
          // 0x10 must match the shift and mask used by setNameQuoted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
        }
        

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
        }
        

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
        }
        /**
         * Long.MIN_VALUE stands for "no object id", the same convention the synonym uses for
         * export and import.
         */
        private long myObjectId = Long.MIN_VALUE;
        @Override public long getObjectId() {
          return myObjectId;
        }
        @Override
        public void setObjectId(long objectId) {
          // checkFrozen runs before the field is assigned, so a rejected write leaves the old
          // value in place. Every setter in this class follows that order.
          checkFrozen();
          this.myObjectId = objectId;
        }
        

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x08);
        }
        

        
        private long myPermissionsCheckSum = 0L;
        @Override public long getPermissionsCheckSum() {
          return myPermissionsCheckSum;
        }
        @Override
        public void setPermissionsCheckSum(long permissionsCheckSum) {
          checkFrozen();
          this.myPermissionsCheckSum = permissionsCheckSum;
        }
        

        
        private long myTableTypesCheckSum = 0L;
        @Override public long getTableTypesCheckSum() {
          return myTableTypesCheckSum;
        }
        @Override
        public void setTableTypesCheckSum(long tableTypesCheckSum) {
          checkFrozen();
          this.myTableTypesCheckSum = tableTypesCheckSum;
        }
        

        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            var aliasTypesCheckSum = getAliasTypesCheckSum();
            if (aliasTypesCheckSum != 0) consumer.accept("AliasTypesCheckSum", PropertyConverter.export(aliasTypesCheckSum));
          }
          {
            var comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          }
          {
            var current = isCurrent();
            if (current) consumer.accept("Current", PropertyConverter.export(current));
          }
          {
            var descriptionsCheckSum = getDescriptionsCheckSum();
            if (descriptionsCheckSum != 0) consumer.accept("DescriptionsCheckSum", PropertyConverter.export(descriptionsCheckSum));
          }
          {
            var extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
          }
          {
            var grants = getGrants();
            if (grants != null && !eq(grants, MsObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
          }
          {
            var introspectionLevel = getIntrospectionLevel();
            if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          {
            var introspectionTimestamp = getIntrospectionTimestamp();
            if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          {
            var introspectionVersion = getIntrospectionVersion();
            if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          {
            var name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          }
          {
            var nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          {
            var nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          {
            var nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          {
            var objectId = getObjectId();
            // Only the sentinel is skipped. An object id of 0 or -1 is still written.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          {
            var outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          {
            var permissionsCheckSum = getPermissionsCheckSum();
            if (permissionsCheckSum != 0) consumer.accept("PermissionsCheckSum", PropertyConverter.export(permissionsCheckSum));
          }
          {
            var tableTypesCheckSum = getTableTypesCheckSum();
            if (tableTypesCheckSum != 0) consumer.accept("TableTypesCheckSum", PropertyConverter.export(tableTypesCheckSum));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so that it can fill any MsSchema through its interface setters, not just this
         * class. All keys are read before any setter runs.
         */
        static void importProperties(@NotNull MsSchema _obj, @NotNull NameValueGetter<String> _properties) {
          var aliasTypesCheckSum = _properties.get("AliasTypesCheckSum");
          var comment = _properties.get("Comment");
          var current = _properties.get("Current");
          var descriptionsCheckSum = _properties.get("DescriptionsCheckSum");
          var extendedProperties = _properties.get("ExtendedProperties");
          var grants = _properties.get("Grants");
          var introspectionLevel = _properties.get("IntrospectionLevel");
          var introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          var introspectionVersion = _properties.get("IntrospectionVersion");
          var name = _properties.get("Name");
          var nameQuoted = _properties.get("NameQuoted");
          var nameScripted = _properties.get("NameScripted");
          var nameSurrogate = _properties.get("NameSurrogate");
          var objectId = _properties.get("ObjectId");
          var outdated = _properties.get("Outdated");
          var permissionsCheckSum = _properties.get("PermissionsCheckSum");
          var tableTypesCheckSum = _properties.get("TableTypesCheckSum");
          
          // A missing key resets the property to its default instead of keeping the current value.
          // Importing a partial set therefore clears every property whose key is absent.
          _obj.setAliasTypesCheckSum(aliasTypesCheckSum != null ? PropertyConverter.importLong(aliasTypesCheckSum) : 0L);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setDescriptionsCheckSum(descriptionsCheckSum != null ? PropertyConverter.importLong(descriptionsCheckSum) : 0L);
          _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
          // Grants use the MS-specific converter, and the other properties use the generic
          // PropertyConverter.
          _obj.setGrants(grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants());
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPermissionsCheckSum(permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0L);
          _obj.setTableTypesCheckSum(tableTypesCheckSum != null ? PropertyConverter.importLong(tableTypesCheckSum) : 0L);
        }

        /**
         * Entries are sorted by property constant, and each default must equal the corresponding
         * field initializer. The setters unbox through casts such as (long)v and (int)v, so v must
         * be a boxed Long or Integer respectively. For example, an Integer passed for OBJECT_ID
         * throws ClassCastException.
         */
        static final BasicMetaProperty<MsSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            ALIAS_TYPES_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getAliasTypesCheckSum(),
            (e, v) -> ((MsSchema) e).setAliasTypesCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            COMMENT,
            null,
            e -> ((MsSchema) e).getComment(),
            (e, v) -> ((MsSchema) e).setComment((String)v),
            false
          ),
          new BasicMetaProperty(
            CURRENT,
            false,
            e -> ((MsSchema) e).isCurrent(),
            (e, v) -> ((MsSchema) e).setCurrent((boolean)v),
            true
          ),
          new BasicMetaProperty(
            DESCRIPTIONS_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getDescriptionsCheckSum(),
            (e, v) -> ((MsSchema) e).setDescriptionsCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            EXTENDED_PROPERTIES,
            Collections.emptyList(),
            e -> ((MsSchema) e).getExtendedProperties(),
            (e, v) -> ((MsSchema) e).setExtendedProperties((List<NameValueType>)v),
            false
          ),
          new BasicMetaProperty(
            GRANTS,
            MsObjectGrantController.INSTANCE.getNoGrants(),
            e -> ((MsSchema) e).getGrants(),
            (e, v) -> ((MsSchema) e).setGrants((Grants<MsObjectGrant>)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_LEVEL,
            null,
            e -> ((MsSchema) e).getIntrospectionLevel(),
            (e, v) -> ((MsSchema) e).setIntrospectionLevel((Level)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_TIMESTAMP,
            null,
            e -> ((MsSchema) e).getIntrospectionTimestamp(),
            (e, v) -> ((MsSchema) e).setIntrospectionTimestamp((Date)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_VERSION,
            0,
            e -> ((MsSchema) e).getIntrospectionVersion(),
            (e, v) -> ((MsSchema) e).setIntrospectionVersion((int)v),
            true
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME,
            e -> ((MsSchema) e).getName(),
            (e, v) -> ((MsSchema) e).setName((String)v),
            false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false,
            e -> ((MsSchema) e).isNameQuoted(),
            (e, v) -> ((MsSchema) e).setNameQuoted((boolean)v),
            false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false,
            e -> ((MsSchema) e).isNameScripted(),
            (e, v) -> ((MsSchema) e).setNameScripted((boolean)v),
            false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false,
            e -> ((MsSchema) e).isNameSurrogate(),
            (e, v) -> ((MsSchema) e).setNameSurrogate((boolean)v),
            false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE,
            e -> ((MsSchema) e).getObjectId(),
            (e, v) -> ((MsSchema) e).setObjectId((long)v),
            true
          ),
          new BasicMetaProperty(
            OUTDATED,
            false,
            e -> ((MsSchema) e).isOutdated(),
            (e, v) -> ((MsSchema) e).setOutdated((boolean)v),
            true
          ),
          new BasicMetaProperty(
            PERMISSIONS_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getPermissionsCheckSum(),
            (e, v) -> ((MsSchema) e).setPermissionsCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            SUBSTITUTED,
            false,
            e -> ((MsSchema) e).isSubstituted(),
            (e, v) -> ((MsSchema) e).setSubstituted((boolean)v),
            true
          ),
          new BasicMetaProperty(
            TABLE_TYPES_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getTableTypesCheckSum(),
            (e, v) -> ((MsSchema) e).setTableTypesCheckSum((long)v),
            true
          ),
        };

        @SuppressWarnings("unused")
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        /**
         * Alias type whose navigation accessors all return null and whose family kinds list is
         * empty. Code holding one cannot reach a schema or database from it.
         */
        static final class LightAliasType extends LightBaseRegularElement implements MsAliasType {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // Always null, even though the return type is Schema.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MsAliasType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predessors == null) $$$reportNull$$$0(4);
            return predessors;
          }

          @Override
          public @NotNull String identity() {
            // The no-argument identity always includes the surrogate part.
            String identity = identity(true);
            if (identity == null) $$$reportNull$$$0(3);
            return identity;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) $$$reportNull$$$0(6);
            return identity;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return MsGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(5);
            // An element of any other kind counts as equal in order, so the result is 0.
            if(!(other instanceof MsAliasType)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder(this, (MsAliasType)other);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check comes before the write, so a frozen element keeps its old comment.
            // A null comment is allowed and means there is no comment.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType dataType = myDataType;
            if (dataType == null) $$$reportNull$$$0(8);
            return dataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            // The null check runs before checkFrozen. A null argument therefore fails with an
            // IllegalArgumentException, even on a frozen element.
            checkFrozen();
            myDataType = dataType;
          }

          /**
           * An alias type is a leaf and never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            List<NameValueType> list = myExtendedProperties;
            if (list == null) $$$reportNull$$$0(10);
            return list;
          }

          /**
           * This overload accepts null. The stored list is always the immutable wrapper, never the
           * caller's list.
           */
          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // The varargs are wrapped as a list and passed to the list overload, so they go
            // through the same frozen check and immutable wrapping.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String str = myName;
            if (str == null) $$$reportNull$$$0(11);
            return str;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is rejected before the frozen check, as in setDataType.
            if (name == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The index and mask must match the ones used by setNameQuoted and by the initializer
            // of _compact0. If they differ, this getter reads another flag's bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and keeps the rest of the byte.
            // checkFrozen runs first, so a frozen element is never changed.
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
           * The default is 0, and exportProperties skips that value.
           */
          private int myTypeId = 0;

          @Override
          public int getTypeId() {
            return myTypeId;
          }

          @Override
          public void setTypeId(int typeId) {
            checkFrozen();
            myTypeId = typeId;
          }

          /**
           * Five booleans share this byte, one bit each. The second argument is the bit index and
           * the third is the mask for that bit (1, 2, 4, 8, 16): NotNull is bit 0, Outdated bit 1,
           * NameQuoted bit 2, NameScripted bit 3 and NameSurrogate bit 4. The masks never overlap,
           * so writing one flag leaves the others untouched. For example, with only NotNull and
           * NameQuoted set, the byte holds 1 | 4 = 5. A new flag needs an unused index and mask,
           * and the byte cannot hold more than eight flags.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
          ;

          /**
           * A property is written only when it differs from its default, and importProperties
           * restores those same defaults when a key is missing, so export followed by import gives
           * back the same values. If a default changes here, importProperties and _PROPERTIES must
           * change with it.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(13);
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // NO_DATA_TYPE is the default and is not exported. On import, a missing DataType key
            // becomes NO_DATA_TYPE again.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            String name = getName();
            // NO_NAME is the default name and is left out of the export, the same as the other
            // defaults.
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int typeId = getTypeId();
            // A TypeId of 0 is the default, so it is omitted here. importProperties maps a missing
            // TypeId back to 0.
            if (typeId != 0) {
              consumer.accept("TypeId", PropertyConverter.export(typeId));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(14);
            importProperties((MsAliasType)this, _properties);
          }

          /**
           * Every property is read first and then set, including the ones that are absent. A
           * missing key resets the property to its default: null comment, NO_DATA_TYPE, an empty
           * list, NO_NAME, false, or 0. Importing into an existing object therefore overwrites all
           * of its earlier state, not just the keys present. Each setter calls checkFrozen, so
           * importing into a frozen element fails.
           */
          static void importProperties(@NotNull MsAliasType _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String extendedProperties = _properties.get("ExtendedProperties");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String typeId = _properties.get("TypeId");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTypeId(typeId != null ? PropertyConverter.importInt(typeId) : 0);
          }

          /**
           * These entries list the same properties, in the same order, as exportProperties and
           * importProperties. Each default must equal the value that import uses for a missing
           * key. Only OUTDATED passes true as the last argument.
           */
          static final BasicMetaProperty<MsAliasType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightAliasType.COMMENT, null, el -> ((BasicNamedElement)el).getComment(), (el, val) -> ((BasicModNamedElement)el).setComment((String)val), false),
            new BasicMetaProperty<>(LightAliasType.DATA_TYPE, ModelConsts.NO_DATA_TYPE, el -> ((BasicTypedElement)el).getDataType(), (el, val) -> ((BasicModTypedElement)el).setDataType((DataType)val),false),
            new BasicMetaProperty<>(LightAliasType.EXTENDED_PROPERTIES, Collections.emptyList(), el -> ((MsExtendedPropertiesHolder)el).getExtendedProperties(), (el, val) -> ((MsExtendedPropertiesHolder)el).setExtendedProperties((List<NameValueType>)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement)el).getName(), (el, val) -> ((BasicModNamedElement)el).setName((String)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_QUOTED, false, el -> ((BasicNamedElement)el).isNameQuoted(), (el, val) -> ((BasicModNamedElement)el).setNameQuoted((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_SCRIPTED, false, el -> ((BasicNamedElement)el).isNameScripted(), (el, val) -> ((BasicModNamedElement)el).setNameScripted((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_SURROGATE, false, el -> ((BasicNamedElement)el).isNameSurrogate(), (el, val) -> ((BasicModNamedElement)el).setNameSurrogate((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NOT_NULL, false, el -> ((BasicTypedElement)el).isNotNull(), (el, val) -> ((BasicModTypedElement)el).setNotNull((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.OUTDATED, false, el -> ((BasicElement)el).isOutdated(), (el, val) -> ((BasicModElement)el).setOutdated((Boolean)val), true),
            new BasicMetaProperty<>(LightAliasType.TYPE_ID, 0, el -> ((MsCustomType)el).getTypeId(), (el, val) -> ((MsCustomType)el).setTypeId((Integer)val), false),
          };
          static final BasicMetaReference<MsAliasType, ?>[] _REFERENCES = null;
          /**
           * META connects this kind to its constructor, to the static importProperties and to
           * _PROPERTIES. References are null because this type declares none.
           */
          static BasicMetaObject<MsAliasType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, MsAliasType.class, LightAliasType::new, LightAliasType::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MsAliasType> getMetaObject() {
            BasicMetaObject<MsAliasType> basicMetaObject = META;
            if (basicMetaObject == null) $$$reportNull$$$0(17);
            return basicMetaObject;
          }

          /**
           * Each index matches one check in this class. Indices 5, 9, 12 and 13–16 are null
           * arguments: they get a three-part message and an IllegalArgumentException. All other
           * indices are null return values: they get a two-part message and an
           * IllegalStateException. For example, index 12 reports that parameter 'name' of
           * LightAliasType.setName must not be null. When a check is added or moved, every switch
           * below must be updated to match.
           */
          private static void $$$reportNull$$$0(int i) {
            String template;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                template = "@NotNull method %s.%s must not return null";
                break;
            }
            int length;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                length = 3;
                break;
              default:
                length = 2;
                break;
            }
            Object[] args = new Object[length];
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "dataType";
                break;
              case 12:
                args[0] = "name";
                break;
              case 13:
                args[0] = "consumer";
                break;
              case 14:
              case 16:
                args[0] = "_properties";
                break;
              case 15:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightRoot$LightDatabase$LightSchema$LightAliasType";
                break;
            }
            switch (i) {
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
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                args[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightRoot$LightDatabase$LightSchema$LightAliasType";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getDataType";
                break;
              case 10:
                args[1] = "getExtendedProperties";
                break;
              case 11:
                args[1] = "getName";
                break;
              case 17:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setDataType";
                break;
              case 12:
                args[2] = "setName";
                break;
              case 13:
                args[2] = "exportProperties";
                break;
              case 14:
              case 15:
              case 16:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(template, args);
            RuntimeException exception;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }

        /**
         * A routine is a leaf. hasChildren is always false, and both child families are the shared
         * NullFamily.
         */
        static final class LightRoutine extends LightBaseRegularElement implements MsRoutine {
          private int myHashCode;

          /**
           * This kind is always ROUTINE.
           */
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          // packed properties: bits 7..3 are name surrogate, name scripted, name quoted, outdated, encrypted; bits 0-2 the routine type
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((MsRoutineType)(null)), 0, 7));

          @Nullable
          private String myComment = null;
          @Nullable private Date myCreatedTimestamp = null;

          @NotNull
          private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
          @Nullable private Date myModifiedTimestamp = null;

          @NotNull
          private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          /**
           * Zero is both the default and the value export treats as absent, so a real length of 0
           * is never written out.
           */
          private int mySourceTextLength = 0;

          /**
           * The result is empty even though getFamilyKinds names two kinds, because this element
           * holds no child families of its own.
           */
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * ARGUMENT and COLUMN are listed so callers can ask for those kinds. Their families come
           * back as NullFamily from getArguments and getColumns.
           */
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.COLUMN);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          protected void setStoredHashCode(int hashCode){
            myHashCode = hashCode;
          }

          public int getStoredHashCode(){
            return myHashCode;
          }

          /**
           * Casting through the wildcard lets one NullFamily instance stand in for any element
           * type. This only holds while the family never hands out an element.
           */
          public @NotNull ModPositioningNamingFamily<MsArgument> getArguments(){
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            @SuppressWarnings("unchecked")
            ModPositioningNamingFamily<MsArgument> casted= (ModPositioningNamingFamily<MsArgument>)(ModPositioningNamingFamily<?>)family;
              return casted;
          }

          public @NotNull ModPositioningNamingFamily<MsRoutineColumn> getColumns(){
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(4);
            @SuppressWarnings("unchecked")
            ModPositioningNamingFamily<MsRoutineColumn> casted= (ModPositioningNamingFamily<MsRoutineColumn>)(ModPositioningNamingFamily<?>)family;
              return casted;
          }

          public @Nullable String getRealName(){
            return MsGeneratedModelUtil.getRealName(this);
          }

          public @Nullable String getNaturalName(){
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * This is the same as identity(true), so the surrogate part is included.
           */
          public @NotNull String identity(){
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(5);
            return s;
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors(){
            JBIterable<? extends BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(6);
            return predecessors;
          }

          public @NotNull boolean isElementSurrogate(){
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other){
            if (other == null) $$$reportNull$$$0(7);
            // An element that is not a routine gets 0, so it has no order relative to this one.
            if (!(other instanceof MsRoutine)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          public @NotNull String identity(boolean includingSurrogate){
            String s = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(8);
            return s;
          }

          public @NotNull String getDisplayName(){
            String displayName = MsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(9);
            return displayName;
          }

          /**
           * These properties live in MsGeneratedModelUtil and not in this class's fields. So they
           * are not covered by exportProperties or importProperties below.
           */
          public boolean isDeterministic(){
            return MsGeneratedModelUtil.isDeterministic(this);
          }

          public void setDeterministic(boolean deterministic){
            MsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          public @NotNull List<SourceError> getErrors(){
            List<SourceError> errors = MsGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(10);
            return errors;
          }

          public void setErrors(@NotNull List<SourceError> errors){
            if (errors == null) $$$reportNull$$$0(11);
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList makes a fixed-size view over the varargs array, and the view goes
           * straight to the list setter.
           */
          public void setErrors(SourceError... errors){
            setErrors(Arrays.asList(errors));
          }

          public boolean isInvalid(){
            return MsGeneratedModelUtil.isInvalid(this);
          }

          public void setInvalid(boolean invalid){
            MsGeneratedModelUtil.setInvalid(this, invalid);
          }

          public boolean isObfuscated(){
            return MsGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean obfuscated){
            MsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          public @NotNull DasRoutine.Kind getRoutineKind(){
            DasRoutine.Kind routineKind = MsGeneratedModelUtil.getRoutineKind(this);
            if (routineKind == null) $$$reportNull$$$0(12);
            return routineKind;
          }

          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind){
            if (routineKind == null) $$$reportNull$$$0(13);
            MsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          public boolean isWithDebugInfo(){
            return MsGeneratedModelUtil.isWithDebugInfo(this);
          }

          public void setWithDebugInfo(boolean withDebugInfo){
            MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          public boolean isAutoCreated(){
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          public @Nullable String getComment(){
            return myComment;
          }

          /**
           * Every setter calls checkFrozen before changing state. Strings are deduplicated, so
           * equal values can share one instance.
           */
          public void setComment(@Nullable String comment){
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          public @Nullable Date getCreatedTimestamp(){
            return myCreatedTimestamp;
          }

          public void setCreatedTimestamp(@Nullable Date createdTimestamp){
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          public @NotNull List<NameValueType> getExtendedProperties(){
            if (myExtendedProperties == null) $$$reportNull$$$0(14);
            return myExtendedProperties;
          }

          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties){
            checkFrozen();
            // The list is stored through immutable(), so later changes by the caller are not meant
            // to show through this getter.
            myExtendedProperties = immutable(extendedProperties);
          }

          public void setExtendedProperties(NameValueType... extendedProperties){
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          public @Nullable Date getModifiedTimestamp(){
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp){
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          public @NotNull String getName(){
            if (myName == null) $$$reportNull$$$0(15);
            return myName;
          }

          public void setName(@NotNull String name){
            if (name == null) $$$reportNull$$$0(16);
            checkFrozen();
            myName = deduplicate(name);
          }

          public long getObjectId(){
            return myObjectId;
          }

          public void setObjectId(long objectId){
            checkFrozen();
            myObjectId = objectId;
          }

          public int getSourceTextLength(){
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength){
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          public boolean isEncrypted(){
            // Each flag reads with the same shift and mask its setter writes. Using a mismatched
            // pair would read a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setEncrypted(boolean encrypted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 3, 8);
          }

          public boolean isNameQuoted(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          public void setNameQuoted(boolean nameQuoted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          public boolean isNameScripted(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          public void setNameScripted(boolean nameScripted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          public boolean isNameSurrogate(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          /**
           * Bit 7 is the sign bit of a byte. Once nameSurrogate is set, _compact0 is negative, so
           * it must only ever be read through a mask.
           */
          public void setNameSurrogate(boolean nameSurrogate){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          public boolean isOutdated(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setOutdated(boolean outdated){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          public @Nullable MsRoutineType getRoutineType(){
            // Mask 7 with shift 0 keeps the low three bits, so the boolean flags above never leak
            // into the enum code.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), MsRoutineType.class);
          }

          public void setRoutineType(@Nullable MsRoutineType routineType){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(routineType), 0, 7);
          }

          public boolean hasChildren(){
            return false;
          }

          /**
           * Export skips every value equal to its default: null, false, an empty list, NO_NAME,
           * Long.MIN_VALUE or 0. importProperties restores exactly these defaults for missing
           * keys, so a round trip keeps the element unchanged. A default changed in one place has
           * to change in the field initializer, here and in the import as well.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> _properties){
            if (_properties == null) $$$reportNull$$$0(17);
            String comment = getComment();
            if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) _properties.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            boolean encrypted = isEncrypted();
            if (encrypted != false) _properties.accept("Encrypted", PropertyConverter.export(encrypted));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) _properties.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) _properties.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // An element that still has the placeholder NO_NAME exports no Name key, and import
            // turns the missing key back into NO_NAME.
            if (name != null && !eq(name, ModelConsts. NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) _properties.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated != false) _properties.accept("Outdated", PropertyConverter.export(outdated));
            MsRoutineType routineType = getRoutineType();
            if (routineType != null) _properties.accept("RoutineType", PropertyConverter.export(routineType));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties){
            if (_properties == null) $$$reportNull$$$0(18);
            importProperties(this, _properties);
          }

          /**
           * All keys are read first, and then every setter runs, even for missing keys. A missing
           * key resets the property to its default and does not keep the old value. So importing
           * into an element that already has data replaces all of these properties.
           */
          static void importProperties(@NotNull MsRoutine obj, @NotNull NameValueGetter<String> _properties) {
            if (obj == null) $$$reportNull$$$0(19);
            if (_properties == null) $$$reportNull$$$0(20);
            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String encrypted = _properties.get("Encrypted");
            String extendedProperties = _properties.get("ExtendedProperties");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String routineType = _properties.get("RoutineType");
            String sourceTextLength = _properties.get("SourceTextLength");

            obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            obj.setCreatedTimestamp(createdTimestamp != null? PropertyConverter.importDate(createdTimestamp) : null);
            obj.setEncrypted(encrypted != null? PropertyConverter.importBoolean(encrypted) : false);
            obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections. <NameValueType>emptyList());
            obj.setModifiedTimestamp(modifiedTimestamp != null? PropertyConverter.importDate(modifiedTimestamp) : null);
            // The parsed value goes through setName and gets the same deduplication as a direct
            // call.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts. NO_NAME);
            obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing key restores the Long.MIN_VALUE sentinel, which matches the field's
            // initial value.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            obj.setRoutineType(routineType != null ? MsPropertyConverter.importMsRoutineType(routineType) : null);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Property metadata for a routine, one entry per property in alphabetical order of name.
           * Each entry gives the default value, a getter and a setter. The setters cast the
           * element to the modifiable interface, so they only work on elements that implement it.
           * The OBJECT_ID default is Long.MIN_VALUE, not 0.
           */
          static final BasicMetaProperty<MsRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              MsRoutine.COMMENT,
              null,
              (e) -> ((BasicNamedElement)e).getComment(),
              (e, v) -> ((BasicModNamedElement)e).setComment((String)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.CREATED_TIMESTAMP,
              null,
              (e) -> ((MsSchemaObject) e).getCreatedTimestamp(),
              (e, v) -> ((MsSchemaObject) e).setCreatedTimestamp((Date)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.ENCRYPTED,
              false,
              (e) -> ((MsSourceAware) e).isEncrypted(),
              (e, v) -> ((MsSourceAware) e).setEncrypted((boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.EXTENDED_PROPERTIES,
              Collections.<NameValueType>emptyList(),
              (e) -> ((MsExtendedPropertiesHolder) e).getExtendedProperties(),
              (e, v) -> ((MsExtendedPropertiesHolder) e).setExtendedProperties((List<NameValueType>)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.MODIFIED_TIMESTAMP,
              null,
              (e) -> ((MsSchemaObject) e).getModifiedTimestamp(),
              (e, v) -> ((MsSchemaObject) e).setModifiedTimestamp((Date)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME,
              ModelConsts.NO_NAME,
              BasicNamedElement::getName,
              (e, v) -> ((BasicModNamedElement)e).setName((String)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_QUOTED,
              false,
              BasicNamedElement::isNameQuoted,
              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_SCRIPTED,
              false,
              BasicNamedElement::isNameScripted,
              (e, v) -> ((BasicModNamedElement)e).setNameScripted((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_SURROGATE,
              false,
              BasicNamedElement::isNameSurrogate,
              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.OBJECT_ID,
              0x8000000000000000L,
              BasicIdentifiedElement::getObjectId,
              (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((long)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.OUTDATED,
              false,
              BasicElement::isOutdated,
              (e, v) -> ((BasicModElement)e).setOutdated((boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.ROUTINE_TYPE,
              null,
              (e) -> ((MsRoutine) e).getRoutineType(),
              (e, v) -> ((MsRoutine) e).setRoutineType((MsRoutineType)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.SOURCE_TEXT_LENGTH,
              0,
              BasicSourceAware::getSourceTextLength,
              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((int)v),
              true
            )
          };

          static final BasicMetaReference<MsRoutine, ?>[] _REFERENCES = null;

          /**
           * A standalone routine argument. It has no parent, family, database or schema, and no
           * children. Its state lives in plain fields plus one packed byte.
           */
          static final class LightArgument extends BaseModel.LightBaseRegularElement implements MsArgument {
            private int myHashCode;

            /**
             * Always null. Code that walks up from an argument stops here instead of reaching a
             * routine.
             */
            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MsArgument> getParentFamily() {
              return null;
            }

            /**
             * One byte packs five argument properties. Bits 0-2 (mask 0x07) hold the argument
             * direction, starting at IN. Bit 3 (0x08) is Outdated, bit 4 (0x10) NameQuoted, bit 5
             * (0x20) NameScripted and bit 6 (0x40) NameSurrogate. Bit 7 is free. If the direction
             * bits are zero and Outdated and NameQuoted are set, the byte is 0x18. Each getter and
             * setter below must use the same shift and mask as this initializer, or fields will
             * overwrite each other.
             */
            private byte _compact0 = (byte)(0x00
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x00000040)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008)
              | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x00000007));

            @Override
            @NotNull
            public com.intellij.database.model.ArgumentDirection getArgumentDirection() {
              // The direction is decoded from bits 0-2 of the packed byte. The setter writes
              // through the same shift 0 and mask 0x07.
              ArgumentDirection result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), ArgumentDirection.class);
              if (result == null) {
                $$$reportNull$$$0(8);
              }
              return result;
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              if (argumentDirection == null) $$$reportNull$$$0(9);
              // Every setter calls checkFrozen before it writes. Keep that order so a frozen
              // element is checked before any field changes.
              checkFrozen();
              // applyCompact replaces only the masked bits, so the four flags in bits 3-6 keep
              // their values.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x00000007));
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
              // The comment is stored through deduplicateNullable, so null stays allowed and means
              // no comment.
              myComment = MsImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              DataType result = myDataType;
              if (result == null) {
                $$$reportNull$$$0(10);
              }
              return result;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(11);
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

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = MsImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull
            private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List<NameValueType> result = myExtendedProperties;
              if (result == null) {
                $$$reportNull$$$0(12);
              }
              return result;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The value is stored as returned by immutable. The declared default is likewise an
              // immutable empty list, so the getter never returns null.
              myExtendedProperties = MsImplModel.immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // The varargs form passes through the list setter, so it gets the same frozen check
              // and immutable wrapping.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @NotNull
            private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String result = myName;
              if (result == null) {
                $$$reportNull$$$0(13);
              }
              return result;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              // Names are stored through deduplicate. The field starts at NO_NAME, never null, and
              // export omits that value.
              myName = MsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // NameQuoted sits at bit 4, mask 0x10. This must match isNameQuoted and the
              // initializer.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x00000010));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // NameScripted sits at bit 5, mask 0x20.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x00000020));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x00000040));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // NameSurrogate sits at bit 6, mask 0x40. This is the highest bit in use, and the
              // byte cast keeps it.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x00000040));
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated sits at bit 3, mask 0x08, just above the direction bits.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 3, 0x00000008));
            }

            /**
             * Position is a short and defaults to 0. Export skips 0 and import restores it when
             * the key is missing.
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

            public boolean hasChildren() {
              return false;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // Arguments have no child families. This matches hasChildren returning false and
              // getFamilies returning an empty list.
              List<ObjectKind> result = Collections.emptyList();
              if (result == null) {
                $$$reportNull$$$0(1);
              }
              return result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
              if (result == null) {
                $$$reportNull$$$0(2);
              }
              return result;
            }

            /**
             * The hash code is stored here, not computed. getStoredHashCode returns 0 until
             * something sets it.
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
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind result = ObjectKind.ARGUMENT;
              if (result == null) {
                $$$reportNull$$$0(0);
              }
              return result;
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form includes surrogate parts in the identity.
              String result = identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }
              return result;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> result = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (result == null) {
                $$$reportNull$$$0(4);
              }
              return result;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              if (that == null) $$$reportNull$$$0(5);
              // An argument compared with an element of any other kind gets order 0, meaning
              // neither comes first.
              if (!(that instanceof MsArgument)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsArgument)that);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String result = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }
              return result;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String result = MsGeneratedModelUtil.getDisplayName(this);
              if (result == null) {
                $$$reportNull$$$0(7);
              }
              return result;
            }

            @Override
            public boolean isNotNull() {
              return MsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              MsGeneratedModelUtil.setNotNull(this, notNull);
            }

            /**
             * Always null, as is getSchema, because the light argument is not attached to any
             * schema.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Only values that differ from their defaults are written. IN, null comment or default
             * expression, NO_DATA_TYPE, an empty extended-property list, NO_NAME, false flags and
             * position 0 produce no entry. importProperties turns a missing key back into the same
             * default, so changing a default here means changing it there too.
             */
            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(15);
              ArgumentDirection argumentDirection = getArgumentDirection();
              // argumentDirection is never null here, since the getter checks it. The null test
              // only guards the comparison with IN.
              if (argumentDirection != null && !MsImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null && !MsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }
              String name = getName();
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(16);
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only those present in the source. A missing key
             * resets its property to the default, so importing onto an existing argument also
             * clears values the source left out. These defaults (IN, null, NO_DATA_TYPE, empty
             * list, NO_NAME, false, 0) must stay equal to the ones exportProperties omits, or a
             * round trip changes the element.
             */
            static void importProperties(@NotNull final MsArgument _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(17);
              if (_properties == null) $$$reportNull$$$0(18);
              String argumentDirectionValue = _properties.get("ArgumentDirection");
              String commentValue = _properties.get("Comment");
              String dataTypeValue = _properties.get("DataType");
              String defaultExpressionValue = _properties.get("DefaultExpression");
              String extendedPropertiesValue = _properties.get("ExtendedProperties");
              String nameValue = _properties.get("Name");
              String nameQuotedValue = _properties.get("NameQuoted");
              String nameScriptedValue = _properties.get("NameScripted");
              String nameSurrogateValue = _properties.get("NameSurrogate");
              String outdatedValue = _properties.get("Outdated");
              String positionValue = _properties.get("Position");
              // Each key is read once before any setter runs, so the setters cannot affect what is
              // read.
              _obj.setArgumentDirection(argumentDirectionValue != null ? PropertyConverter.importArgumentDirection(argumentDirectionValue) : ArgumentDirection.IN);
              _obj.setComment(commentValue != null ? PropertyConverter.importString(commentValue) : null);
              _obj.setDataType(dataTypeValue != null ? PropertyConverter.importDataType(dataTypeValue) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpressionValue != null ? PropertyConverter.importString(defaultExpressionValue) : null);
              _obj.setExtendedProperties(extendedPropertiesValue != null ? PropertyConverter.importListOfNameValueType(extendedPropertiesValue) : Collections.<NameValueType>emptyList());
              _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
              _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
              _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
              _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
              _obj.setPosition(positionValue != null ? PropertyConverter.importShort(positionValue) : (short) 0);
            }
            /**
             * Entries are sorted by property name. The second argument is the default that export
             * and import compare against, so it must stay in step with the matching field
             * initializer. OUTDATED and POSITION are the only entries whose last argument is true.
             */
            static final BasicMetaProperty<MsArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN,
                                    element -> ((BasicArgument)element).getArgumentDirection(),
                                    (element, value) -> ((BasicModArgument)element).setArgumentDirection((ArgumentDirection)value), false),
              new BasicMetaProperty(COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(DEFAULT_EXPRESSION, null,
                                    element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(EXTENDED_PROPERTIES, Collections.<NameValueType>emptyList(),
                                    element -> ((MsExtendedPropertiesHolder)element).getExtendedProperties(),
                                    (element, value) -> ((MsExtendedPropertiesHolder)element).setExtendedProperties((List)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
            };
            static final BasicMetaReference<MsArgument, ?>[] _REFERENCES = null;
            /**
             * The trailing null child array means an argument declares no child object kinds. The
             * same goes for _REFERENCES above.
             */
            static BasicMetaObject<MsArgument> META =
              new BasicMetaObject<>(ObjectKind.ARGUMENT,
                                  MsArgument.class,
                                  LightArgument::new,
                                  LightArgument::importProperties,
                                  _PROPERTIES,
                                  _REFERENCES,
                                  (BasicMetaObject[])null
              );
            @Override
            @NotNull
            public BasicMetaObject<MsArgument> getMetaObject() {
              // Every argument shares the single static META descriptor.
              BasicMetaObject<MsArgument> metaObject = META;
              return metaObject;
            }
          }

          static final class LightRoutineColumn extends BaseModel.LightBaseRegularElement implements MsRoutineColumn {
            private int myHashCode;

            /**
             * A routine column has no children. This agrees with the empty family kinds and
             * families returned below.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * This only caches a hash code computed elsewhere. Until it is set, the stored value
             * is 0.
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
              return MsGeneratedModelUtil.getRealName(this);
            }
            @Override
            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }
            @NotNull
            @Override
            public String identity() {
              // The plain identity includes surrogate names; call identity(false) to leave them
              // out.
              String result = identity(true);
              return result;
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable result = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
              return result;
            }
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement o) {
              // Anything that is not a routine column compares as equal (0), so ordering only
              // means something among routine columns. The isinstance check must come before the
              // casts below.
              if (!(o instanceof MsRoutineColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)o);
            }
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String result = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return result;
            }
            @NotNull
            @Override
            public String getDisplayName() {
              String result = MsGeneratedModelUtil.getDisplayName(this);
              return result;
            }
            @Override
            @Nullable
            public String getDefaultExpression() {
              return MsGeneratedModelUtil.getDefaultExpression(this);
            }
            @Override
            public void setDefaultExpression(@Nullable String value) {
              MsGeneratedModelUtil.setDefaultExpression(this, value);
            }
            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }
            @Override
            @NotNull
            public ObjectKind getKind() {
              // Routine columns report the COLUMN kind, so code that switches on kind treats them
              // as columns.
              ObjectKind result = ObjectKind.COLUMN;
              return result;
            }

            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<MsRoutineColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> result = Collections.emptyList();
              return result;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
              return result;
            }

            // bit flags: 0 NotNull, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );
            @Nullable
            private String myComment = null;
            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String value) {
              // The frozen check runs before the field is assigned. That way a frozen element is
              // rejected without being changed.
              checkFrozen();
              // Comments are deduplicated like names, but null passes through to mean "no
              // comment".
              myComment = MsImplModel.deduplicateNullable(value);
            }
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              DataType result = myDataType;
              return result;
            }

            @Override
            public void setDataType(@NotNull DataType value) {
              checkFrozen();
              myDataType = value;
            }
            @NotNull
            private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List<NameValueType> result = myExtendedProperties;
              return result;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> value) {
              checkFrozen();
              // The value is stored only through immutable(), so the list returned by
              // getExtendedProperties is never the caller's own mutable list.
              myExtendedProperties = MsImplModel.immutable(value);
            }

            @Override
            public void setExtendedProperties(NameValueType... value) {
              // This delegates so that the frozen check and the immutable() wrapping live in one
              // setter. A null array makes Arrays.asList throw a NullPointerException before that
              // setter runs.
              setExtendedProperties(Arrays.asList(value));
            }
            @NotNull
            private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              String result = myName;
              return result;
            }

            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              // Names are deduplicated so that many elements with the same name can share one
              // string instance.
              myName = MsImplModel.deduplicate(value);
            }
            @Override
            public boolean isNameQuoted() {
              // The shift and mask pair (2, 4) must match the one used in setNameQuoted and in the
              // _compact0 initializer. A mismatch would make this flag read or overwrite a
              // neighbouring bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // applyCompact rewrites only the masked bit, so the other four flags in _compact0
              // keep their values. The cast back to byte is safe because every mask used is below
              // 32.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
            }
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
            }
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
            }
            /**
             * A short caps positions at 32767.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short value) {
              checkFrozen();
              myPosition = value;
            }

            /**
             * Only values that differ from the field defaults are written. These are a null
             * comment, NO_DATA_TYPE, NO_NAME, an empty list, false flags and position 0. So a
             * position of 0, or a name equal to NO_NAME, leaves no entry and reads back as the
             * default. The keys written here must match the ones the shared importProperties
             * reads.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String value = this.getComment();
                if (value != null) {
                  consumer.accept("Comment", PropertyConverter.export(value));
                }
              }
              {
                DataType value = this.getDataType();
                // The null test guards against a value that the annotation says never occurs. The
                // comparison with NO_DATA_TYPE is what keeps the placeholder type out of the
                // output.
                if (value != null && !MsImplModel.eq(value, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(value));
                }
              }
              {
                List<NameValueType> value = this.getExtendedProperties();
                // An empty list is the default, so it is left out. Only a non-empty list is
                // written, in encoded form.
                if (!value.isEmpty()) {
                  consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
                }
              }
              {
                String value = this.getName();
                if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameQuoted();
                if (value) {
                  consumer.accept("NameQuoted", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameScripted();
                if (value) {
                  consumer.accept("NameScripted", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameSurrogate();
                if (value) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNotNull();
                if (value) {
                  consumer.accept("NotNull", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isOutdated();
                if (value) {
                  consumer.accept("Outdated", PropertyConverter.export(value));
                }
              }
              {
                short value = this.getPosition();
                // Position 0 is the default and is not exported, so positions normally start from
                // a non-zero value.
                if (value != 0) {
                  consumer.accept("Position", PropertyConverter.export(value));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Import goes through the shared MsImplModel routine rather than a per-class copy.
              // Each property setter it calls still applies its own frozen check and
              // deduplication.
              importProperties(this, _properties);
            }
            /**
             * Every key is optional. A null from the getter means the key is absent, and the
             * property then gets the same default that _PROPERTIES declares, so the two lists must
             * change together.
             */
            static void importProperties(@NotNull MsRoutineColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _prop_Comment = _properties.get("Comment");
              String _prop_DataType = _properties.get("DataType");
              String _prop_ExtendedProperties = _properties.get("ExtendedProperties");
              String _prop_Name = _properties.get("Name");
              String _prop_NameQuoted = _properties.get("NameQuoted");
              String _prop_NameScripted = _properties.get("NameScripted");
              String _prop_NameSurrogate = _properties.get("NameSurrogate");
              String _prop_NotNull = _properties.get("NotNull");
              String _prop_Outdated = _properties.get("Outdated");
              String _prop_Position = _properties.get("Position");
              _obj.setComment(_prop_Comment != null ? PropertyConverter.importString(_prop_Comment) : null);
              // A missing type becomes NO_DATA_TYPE rather than null, matching the non-null
              // default in the property table.
              _obj.setDataType(_prop_DataType != null ? PropertyConverter.importDataType(_prop_DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setExtendedProperties(_prop_ExtendedProperties != null ? PropertyConverter.importListOfNameValueType(_prop_ExtendedProperties) : Collections.emptyList());
              _obj.setName(_prop_Name != null ? PropertyConverter.importString(_prop_Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_prop_NameQuoted != null ? PropertyConverter.importBoolean(_prop_NameQuoted) : false);
              _obj.setNameScripted(_prop_NameScripted != null ? PropertyConverter.importBoolean(_prop_NameScripted) : false);
              _obj.setNameSurrogate(_prop_NameSurrogate != null ? PropertyConverter.importBoolean(_prop_NameSurrogate) : false);
              _obj.setNotNull(_prop_NotNull != null ? PropertyConverter.importBoolean(_prop_NotNull) : false);
              _obj.setOutdated(_prop_Outdated != null ? PropertyConverter.importBoolean(_prop_Outdated) : false);
              // Position is parsed as a short. When it is absent it becomes 0, the same value as
              // the (short)0 default below.
              _obj.setPosition(_prop_Position != null ? PropertyConverter.importShort(_prop_Position) : 0);
            }

            /**
             * The defaults here must equal the fallbacks in importProperties. The Position default
             * is written as (short)0 because the setter casts to Short, and a boxed Integer 0
             * would fail that cast.
             */
            static final BasicMetaProperty<MsRoutineColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, p) -> ((BasicModNamedElement)o).setComment((String)p), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, p) -> ((BasicModTypedElement)o).setDataType((DataType)p), false),
              new BasicMetaProperty<>(EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(), (o, p) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)p), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, p) -> ((BasicModNamedElement)o).setName((String)p), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, p) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)p), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, p) -> ((BasicModNamedElement)o).setNameScripted((Boolean)p), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, p) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)p), false),
              new BasicMetaProperty<>(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, p) -> ((BasicModTypedElement)o).setNotNull((Boolean)p), false),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, p) -> ((BasicModElement)o).setOutdated((Boolean)p), true),
              new BasicMetaProperty<>(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, p) -> ((BasicModArrangedElement)o).setPosition((Short)p), true),
            };
            static final BasicMetaReference<MsRoutineColumn, ?>[] _REFERENCES = null;
            /**
             * A routine column has no child object kinds, so the children argument is null.
             */
            static BasicMetaObject<MsRoutineColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MsRoutineColumn.class, LightRoutineColumn::new,
                                                                                 LightRoutineColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            @Override
            public BasicMetaObject<MsRoutineColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Routines own two child kinds, arguments and routine columns, each described by its own
           * META.
           */
          static BasicMetaObject<MsRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, MsRoutine.class, LightRoutine::new,
                                                                         LightRoutine::importProperties, _PROPERTIES, _REFERENCES,
                                                                         new BasicMetaObject[]{LightArgument.META, LightRoutineColumn.META});

          @NotNull
          @Override
          public BasicMetaObject<MsRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightRule extends BaseModel.LightBaseRegularElement implements MsRule {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.RULE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // A rule reports no parent, family, database or schema, so code walking upward from a
            // rule stops here.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<MsRule> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // A rule has no child families, so both lists are empty and no child kinds can be
            // added under it.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored, not computed, so it keeps whatever value was last set here.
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
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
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
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only rules are ordered against each other
            if (!(other instanceof MsRule)) {
              // 0 means no ordering preference against elements of other kinds.
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return MsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array as a fixed-size view, so no separate list is
            // built.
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
            // The model's auto-created state is read through getAutoCreated, and no setter is
            // defined alongside it here.
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed boolean flags; bit 0 holds the Encrypted flag
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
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
            // The comment may be null, which is why the nullable form is used.
            myComment = MsImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Nullable
          @Override
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            // The frozen check comes before the assignment, so an exception from it leaves the
            // timestamp unchanged.
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isEncrypted() {
            // Offset 0 and mask 1 must match the bit 0 slot set up for this flag in the _compact0
            // initializer; reading any other bit would return one of the four neighbouring flags
            // instead.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEncrypted(boolean encrypted) {
            // The frozen check runs before any field changes, so an exception from it leaves the
            // stored flags as they were.
            checkFrozen();
            // applyCompact rewrites only bit 0 and keeps bits 1–4, so the other packed flags
            // survive this write.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 0, 1);
          }
          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date _ModifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = _ModifiedTimestamp;
          }

          /**
           * Writes only values that differ from their defaults. Absent keys are read back as those
           * same defaults, so the skip tests here must stay in step with importProperties and
           * _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String value = getComment();
              if (value != null) consumer.accept("Comment", PropertyConverter.export(value));
            }
            {
              Date value = getCreatedTimestamp();
              if (value != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(value));
            }
            {
              boolean value = isEncrypted();
              if (value != false) consumer.accept("Encrypted", PropertyConverter.export(value));
            }
            {
              List<NameValueType> value = getExtendedProperties();
              if (!value.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
            }
            {
              Date value = getModifiedTimestamp();
              if (value != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(value));
            }
            {
              String value = getName();
              // NO_NAME is the default name, so it is left out of the export and restored by
              // import when the key is missing.
              if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
            }
            {
              boolean value = isNameQuoted();
              if (value != false) consumer.accept("NameQuoted", PropertyConverter.export(value));
            }
            {
              boolean value = isNameScripted();
              if (value != false) consumer.accept("NameScripted", PropertyConverter.export(value));
            }
            {
              boolean value = isNameSurrogate();
              if (value != false) consumer.accept("NameSurrogate", PropertyConverter.export(value));
            }
            {
              long value = getObjectId();
              // Long.MIN_VALUE marks an object id that was never set, so it is not exported.
              if (value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(value));
            }
            {
              boolean value = isOutdated();
              if (value != false) consumer.accept("Outdated", PropertyConverter.export(value));
            }
            {
              int value = getSourceTextLength();
              if (value != 0) consumer.accept("SourceTextLength", PropertyConverter.export(value));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just the keys that are present. A missing key resets
           * that property to its default rather than keeping the element's current value. Each
           * setter runs checkFrozen before changing anything.
           */
          static void importProperties(final @NotNull MsRule _obj, final @NotNull NameValueGetter<String> _properties) {
            String _Comment = _properties.get("Comment");
            String _CreatedTimestamp = _properties.get("CreatedTimestamp");
            String _Encrypted = _properties.get("Encrypted");
            String _ExtendedProperties = _properties.get("ExtendedProperties");
            String _ModifiedTimestamp = _properties.get("ModifiedTimestamp");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _ObjectId = _properties.get("ObjectId");
            String _Outdated = _properties.get("Outdated");
            String _SourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(_Comment != null ? PropertyConverter.importString(_Comment) : null);
            _obj.setCreatedTimestamp(_CreatedTimestamp != null ? PropertyConverter.importDate(_CreatedTimestamp) : null);
            _obj.setEncrypted(_Encrypted != null ? PropertyConverter.importBoolean(_Encrypted) : false);
            _obj.setExtendedProperties(_ExtendedProperties != null
                                       ? PropertyConverter.importListOfNameValueType(_ExtendedProperties)
                                       : Collections.emptyList());
            _obj.setModifiedTimestamp(_ModifiedTimestamp != null ? PropertyConverter.importDate(_ModifiedTimestamp) : null);
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            // A missing ObjectId falls back to the Long.MIN_VALUE sentinel, never to 0. This keeps
            // it consistent with the export test and the field initializer.
            _obj.setObjectId(_ObjectId != null ? PropertyConverter.importLong(_ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
            _obj.setSourceTextLength(_SourceTextLength != null ? PropertyConverter.importInt(_SourceTextLength) : 0);
          }

          /**
           * The default in each entry must equal the value that exportProperties skips and
           * importProperties falls back to, for example Long.MIN_VALUE for OBJECT_ID and 0 for
           * SOURCE_TEXT_LENGTH.
           */
          static final BasicMetaProperty<MsRule,?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<MsRule,String>(COMMENT, null, e -> e.getComment(), (e,v) -> e.setComment(v), false),
            new BasicMetaProperty<MsRule,Date>(CREATED_TIMESTAMP, null, e -> e.getCreatedTimestamp(), (e,v) -> e.setCreatedTimestamp(v), true),
            new BasicMetaProperty<MsRule,Boolean>(ENCRYPTED, false, e -> e.isEncrypted(), (e,v) -> e.setEncrypted(v), true),
            new BasicMetaProperty<MsRule,List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), e -> e.getExtendedProperties(), (e,v) -> e.setExtendedProperties(v), false),
            new BasicMetaProperty<MsRule,Date>(MODIFIED_TIMESTAMP, null, e -> e.getModifiedTimestamp(), (e,v) -> e.setModifiedTimestamp(v), true),
            new BasicMetaProperty<MsRule,String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e,v) -> e.setName(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e,v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e,v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e,v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<MsRule,Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e,v) -> e.setObjectId(v), true),
            new BasicMetaProperty<MsRule,Boolean>(OUTDATED, false, e -> e.isOutdated(), (e,v) -> e.setOutdated(v), true),
            new BasicMetaProperty<MsRule,Integer>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e,v) -> e.setSourceTextLength(v), true),
          };

          static final BasicMetaReference<MsRule,?>[] _REFERENCES = null;

          /**
           * A single static descriptor is shared by every rule. It ties the RULE kind to the
           * LightRule constructor, the static import routine and the property table.
           */
          static BasicMetaObject<MsRule> META = new BasicMetaObject<>(
            ObjectKind.RULE,
            MsRule.class,
            LightRule::new,
            LightRule::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MsRule> getMetaObject() {
            BasicMetaObject<MsRule> metaObject1 = META;
            return metaObject1;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Outdated uses offset 1 and mask 2, which is bit 1. Writing a different pair here
            // would corrupt the neighbouring flags stored in the same byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

          /**
           * Long.MIN_VALUE stands for "no id", so 0 remains a usable real id.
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
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // NameQuoted uses offset 2 and mask 4, which is bit 2. This must match isNameQuoted
            // and the pair used in the field initializer.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // NameSurrogate uses offset 4 and mask 16, which is bit 4.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // NameScripted uses offset 3 and mask 8, which is bit 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          /**
           * Names go through deduplicate so that equal name strings can share one instance across
           * the model.
           */
          private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Deduplicated the same way as the initial value.
            myName = MsImplModel.deduplicate(name);
          }

          private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          /**
           * Null is accepted here. The stored list is always the result of immutable, so callers
           * cannot change it after it has been set.
           */
          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> property) {
            checkFrozen();
            myExtendedProperties = MsImplModel.immutable(property);
          }

          @Override
          public void setExtendedProperties(NameValueType... property) {
            // The varargs form wraps the array and delegates, so it follows the same freezing and
            // immutable rules.
            setExtendedProperties(Arrays.asList(property));
          }

          /**
           * A rule never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }
        }

        /**
         * A security policy element with no parent, database or schema. Its predicate family is a
         * shared null family, so predicates are never stored on it.
         */
        static final class LightSecurityPolicy extends LightBaseRegularElement implements MsSecurityPolicy {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.SECURITY_POLICY;
            return kind;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsSecurityPolicy> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // SECURITY_PREDICATE is listed as a family kind even though getFamilies returns no
            // families and getPredicates returns the null family.
            List<ObjectKind> kinds = Collections.singletonList(ObjectKind.SECURITY_PREDICATE);
            return kinds;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          /**
           * The hash code is stored rather than recomputed, and getStoredHashCode returns it
           * unchanged.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsSecurityPredicate> getPredicates() {
            @SuppressWarnings("unchecked")
            ModNamingIdentifyingFamily<MsSecurityPredicate> families = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return families;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Delegates to the flag variant with true.
            String s = identity(true);
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicElement selects the utility overload that takes a plain element.
            JBIterable<BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }
          /**
           * The default given to each BasicMetaProperty must match the field initializer, the skip
           * test in exportProperties and the fallback in importProperties. Otherwise a round trip
           * changes values. Entries are in alphabetical order of property, the same order
           * exportProperties uses.
           */
          static final BasicMetaProperty<MsSecurityPolicy, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightSecurityPolicy.COMMENT, null, p -> ((BasicNamedElement)p).getComment(), (p,v) -> ((BasicModNamedElement)p).setComment((String)v), false),
            new BasicMetaProperty(LightSecurityPolicy.CREATED_TIMESTAMP, null, p -> ((MsSchemaObject)p).getCreatedTimestamp(), (p,v) -> ((MsSchemaObject)p).setCreatedTimestamp((Date)v), true),
            new BasicMetaProperty(LightSecurityPolicy.ENABLED, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isEnabled(), (p,v) -> ((MsSecurityPolicy)p).setEnabled((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.EXTENDED_PROPERTIES, Collections.emptyList(), p -> ((MsExtendedPropertiesHolder)p).getExtendedProperties(), (p,v) -> ((MsExtendedPropertiesHolder)p).setExtendedProperties((List)v), false),
            new BasicMetaProperty(LightSecurityPolicy.MODIFIED_TIMESTAMP, null, p -> ((MsSchemaObject)p).getModifiedTimestamp(), (p,v) -> ((MsSchemaObject)p).setModifiedTimestamp((Date)v), true),
            new BasicMetaProperty(LightSecurityPolicy.NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement)p).getName(), (p,v) -> ((BasicModNamedElement)p).setName((String)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_QUOTED, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameQuoted(), (p,v) -> ((BasicModNamedElement)p).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_SCRIPTED, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameScripted(), (p,v) -> ((BasicModNamedElement)p).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_SURROGATE, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameSurrogate(), (p,v) -> ((BasicModNamedElement)p).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NOT_FOR_REPLICATION, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isNotForReplication(), (p,v) -> ((MsSecurityPolicy)p).setNotForReplication((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.OBJECT_ID, Long.MIN_VALUE, p -> ((BasicIdentifiedElement)p).getObjectId(), (p,v) -> ((BasicModIdentifiedElement)p).setObjectId((Long)v), true),
            new BasicMetaProperty(LightSecurityPolicy.OUTDATED, Boolean.FALSE, p -> ((BasicElement)p).isOutdated(), (p,v) -> ((BasicModElement)p).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightSecurityPolicy.SCHEMA_BINDING, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isSchemaBinding(), (p,v) -> ((MsSecurityPolicy)p).setSchemaBinding((Boolean)v), false),
          };

          static final BasicMetaReference<MsSecurityPolicy, ?>[] _REFERENCES = null;

          /**
           * Elements of any other kind compare as equal, so ordering is only defined among
           * security policies.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MsSecurityPolicy)) {
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSecurityPolicy)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // one bit per boolean flag: 0 Enabled, 1 SchemaBinding, 2 NotForReplication, 3 Outdated,
          // 4 NameQuoted, 5 NameScripted, 6 NameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
          );

          private @Nullable String myComment = null;

          public @Nullable String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String _comment) {
            // checkFrozen runs before the assignment, so a failed check leaves the old value in
            // place. Every setter below follows the same order.
            checkFrozen();
            // Equal comment strings share one instance. Null is kept as null, which is also the
            // default that export skips.
            myComment = deduplicateNullable(_comment);
          }

          private @Nullable Date myCreatedTimestamp = null;

          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          /**
           * The Date passed in is stored as is, so later changes made to that object by the caller
           * show up here. The same applies to ModifiedTimestamp.
           */
          public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = _createdTimestamp;
          }

          @Override
          public boolean isEnabled() {
            // The shift and mask in every getter and setter must match the bit layout above.
            // Reusing a bit would make two flags overwrite each other. For example, NameQuoted
            // lives in mask 1 << 4 = 16, and Outdated in 1 << 3 = 8.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setEnabled(boolean _enabled) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_enabled), 0, 1 << 0);
          }

          private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(_extendedProperties);
          }

          /**
           * The array is wrapped as a list and passed through immutable() by the list overload.
           * Calling with no arguments gives an empty list, which is the default that export omits.
           */
          @Override
          public void setExtendedProperties(NameValueType... _array) {
            setExtendedProperties(Arrays.asList(_array));
          }

          private @Nullable Date myModifiedTimestamp = null;

          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = _modifiedTimestamp;
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String _name) {
            checkFrozen();
            myName = deduplicate(_name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 4, 1 << 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 5, 1 << 5);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 6, 1 << 6);
          }

          @Override
          public boolean isNotForReplication() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNotForReplication(boolean _notForReplication) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_notForReplication), 2, 1 << 2);
          }

          /**
           * Long.MIN_VALUE means no id. exportProperties omits it, and importProperties returns to
           * it when ObjectId is missing, so a real id must never equal this value.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long _objectId) {
            checkFrozen();
            myObjectId = _objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 3, 1 << 3);
          }

          @Override
          public boolean isSchemaBinding() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setSchemaBinding(boolean _schemaBinding) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_schemaBinding), 1, 1 << 1);
          }

          /**
           * A security policy reports no children even though LightSecurityPredicate is nested
           * inside it.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written, so a fresh policy exports
           * nothing. This works only because importProperties falls back to the same defaults for
           * every absent key. Key strings here and in importProperties must stay identical.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String _valComment = getComment();
            if (_valComment != null) {
              consumer.accept("Comment", PropertyConverter.export(_valComment));
            }
            Date _valCreatedTimestamp = getCreatedTimestamp();
            if (_valCreatedTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(_valCreatedTimestamp));
            }
            boolean _valEnabled = isEnabled();
            // The comparison unboxes Boolean.FALSE, so this is a plain primitive test that writes
            // the flag only when it is true.
            if (_valEnabled != Boolean.FALSE) {
              consumer.accept("Enabled", PropertyConverter.export(_valEnabled));
            }
            List<NameValueType> _valExtendedProperties = getExtendedProperties();
            if (!_valExtendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(_valExtendedProperties));
            }
            Date _valModifiedTimestamp = getModifiedTimestamp();
            if (_valModifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(_valModifiedTimestamp));
            }
            String _valName = getName();
            // A name equal to ModelConsts.NO_NAME counts as the default. It is not exported, and
            // importProperties restores it when Name is absent.
            if (_valName != null && !MsImplModel.eq(_valName, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_valName));
            }
            boolean _valNameQuoted = isNameQuoted();
            if (_valNameQuoted != Boolean.FALSE) {
              consumer.accept("NameQuoted", PropertyConverter.export(_valNameQuoted));
            }
            boolean _valNameScripted = isNameScripted();
            if (_valNameScripted != Boolean.FALSE) {
              consumer.accept("NameScripted", PropertyConverter.export(_valNameScripted));
            }
            boolean _valNameSurrogate = isNameSurrogate();
            if (_valNameSurrogate != Boolean.FALSE) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_valNameSurrogate));
            }
            boolean _valNotForReplication = isNotForReplication();
            if (_valNotForReplication != Boolean.FALSE) {
              consumer.accept("NotForReplication", PropertyConverter.export(_valNotForReplication));
            }
            long _valObjectId = getObjectId();
            if (_valObjectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(_valObjectId));
            }
            boolean _valOutdated = isOutdated();
            if (_valOutdated != Boolean.FALSE) {
              consumer.accept("Outdated", PropertyConverter.export(_valOutdated));
            }
            boolean _valSchemaBinding = isSchemaBinding();
            if (_valSchemaBinding != Boolean.FALSE) {
              consumer.accept("SchemaBinding", PropertyConverter.export(_valSchemaBinding));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _config) {
            importProperties(this, _config);
          }

          /**
           * Imports every property, not only those present: a missing key resets that property to
           * its default. Importing into an element that already has values therefore replaces its
           * whole state rather than merging. All keys are read before any setter runs, and each
           * setter calls checkFrozen, so a frozen policy rejects the first write. Being static, it
           * can fill any MsSecurityPolicy, not just this class.
           */
          static void importProperties(@NotNull MsSecurityPolicy _obj, @NotNull NameValueGetter<String> _config) {
            String _strComment = _config.get("Comment");
            String _strCreatedTimestamp = _config.get("CreatedTimestamp");
            String _strEnabled = _config.get("Enabled");
            String _strExtendedProperties = _config.get("ExtendedProperties");
            String _strModifiedTimestamp = _config.get("ModifiedTimestamp");
            String _strName = _config.get("Name");
            String _strNameQuoted = _config.get("NameQuoted");
            String _strNameScripted = _config.get("NameScripted");
            String _strNameSurrogate = _config.get("NameSurrogate");
            String _strNotForReplication = _config.get("NotForReplication");
            String _strObjectId = _config.get("ObjectId");
            String _strOutdated = _config.get("Outdated");
            String _strSchemaBinding = _config.get("SchemaBinding");
            _obj.setComment(_strComment != null ? PropertyConverter.importString(_strComment) : null);
            _obj.setCreatedTimestamp(_strCreatedTimestamp != null ? PropertyConverter.importDate(_strCreatedTimestamp) : null);
            // Absent boolean keys become false, matching the cleared bits of _compact0 and the
            // BasicMetaProperty defaults.
            _obj.setEnabled(_strEnabled != null ? PropertyConverter.importBoolean(_strEnabled) : Boolean.FALSE.booleanValue());
            _obj.setExtendedProperties(_strExtendedProperties != null ? PropertyConverter.importListOfNameValueType(_strExtendedProperties) : Collections.<NameValueType>emptyList());
            _obj.setModifiedTimestamp(_strModifiedTimestamp != null ? PropertyConverter.importDate(_strModifiedTimestamp) : null);
            _obj.setName(_strName != null ? PropertyConverter.importString(_strName) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_strNameQuoted != null ? PropertyConverter.importBoolean(_strNameQuoted) : Boolean.FALSE.booleanValue());
            _obj.setNameScripted(_strNameScripted != null ? PropertyConverter.importBoolean(_strNameScripted) : Boolean.FALSE.booleanValue());
            _obj.setNameSurrogate(_strNameSurrogate != null ? PropertyConverter.importBoolean(_strNameSurrogate) : Boolean.FALSE.booleanValue());
            _obj.setNotForReplication(_strNotForReplication != null ? PropertyConverter.importBoolean(_strNotForReplication) : Boolean.FALSE.booleanValue());
            _obj.setObjectId(_strObjectId != null ? PropertyConverter.importLong(_strObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(_strOutdated != null ? PropertyConverter.importBoolean(_strOutdated) : Boolean.FALSE.booleanValue());
            _obj.setSchemaBinding(_strSchemaBinding != null ? PropertyConverter.importBoolean(_strSchemaBinding) : Boolean.FALSE.booleanValue());
          }

          /**
           * This element is not attached to anything: parent, database and schema are all null,
           * and it has no families. Code walking up from a predicate must handle the null parent.
           */
          static final class LightSecurityPredicate extends BaseModel.LightBaseRegularElement implements MsSecurityPredicate {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.SECURITY_PREDICATE;
            }

            @Override
            public @Nullable SecurityPolicy getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<MsSecurityPredicate> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.<ObjectKind>emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only stores the value handed in. Nothing here computes it, so it stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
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
              return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof MsSecurityPredicate)) {
                return 0;
              }
              return MsGeneratedModelUtil.getDisplayOrder(this, (MsSecurityPredicate)other);
            }
            // Singular properties
            @Nullable private String myDefinition = null;


            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              // Identity, display name, comment and auto-created state are all worked out by
              // MsGeneratedModelUtil rather than stored in fields here.
              return MsGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return MsGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String _value) {
              MsGeneratedModelUtil.setComment(this, _value);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }
            @Override
            @Nullable
            public String getDefinition() {
              return myDefinition;
            }

            @Override
            public void setDefinition(@Nullable String definition) {
              checkFrozen();
              // The definition may be null, and null is also its default in both import and
              // _PROPERTIES.
              myDefinition = deduplicateNullable(definition);
            }
            // Singular compact fields: operation type (bits 0-2), predicate type (bits 3-4),
            // outdated (bit 5), name quoted (bit 6), name scripted (bit 7), name surrogate (bit 8)
            private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 0x18) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));

            // Interfaces: BasicModNamedElement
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
              // checkFrozen runs before the field is replaced, so a name change cannot happen
              // without passing that check.
              myName = deduplicate(name);
            }


            @Override
            public boolean isNameQuoted() {
              // Bit 6 of the shared compact short holds this flag, and it is false until set.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }

            @Override
            public void setNameQuoted(boolean _value) {
              checkFrozen();
              // This rewrites only bit 6 of the shared short and keeps the enum and other flag
              // bits. The cast back to short is safe because the highest used bit, bit 8 (0x100),
              // fits in 16 bits.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 6, 0x40);
            }


            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
            }

            @Override
            public void setNameScripted(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 7, 0x80);
            }


            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
            }

            @Override
            public void setNameSurrogate(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 8, 0x100);
            }



            // Interfaces: BasicModIdentifiedElement
            private long myObjectId = Long.MIN_VALUE;
            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long _value) {
              checkFrozen();
              // Storing Long.MIN_VALUE here makes the id count as unset again, so export drops it.
              myObjectId = _value;
            }



            @Override
            @Nullable
            public MsSecurityPredicateOperationType getOperationType() {
              // This reads bits 0-2. A null stored by setOperationType comes back as null.
              return (MsSecurityPredicateOperationType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), MsSecurityPredicateOperationType.class);
            }

            @Override
            public void setOperationType(@Nullable MsSecurityPredicateOperationType operationType) {
              checkFrozen();
              // The operation type is kept in three bits, so the stored compact value must fit in
              // 0x7. The predicate type next to it gets only two bits, masked by 0x18 from shift
              // 3. A compact value of 2 for it is stored as 2 << 3 = 0x10. Widening either enum
              // field means moving every higher flag and its mask together.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(operationType), 0, 0x7);
            }


            // Interfaces: BasicModElement
            @Override
            public boolean isOutdated() {
              // Bit 5 holds the outdated flag, and it is false until set.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setOutdated(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 5, 0x20);
            }



            @Override
            @Nullable
            public MsSecurityPredicateType getPredicateType() {
              // This reads bits 3-4 of the compact short. The cast is needed because the extractor
              // is told the enum class only as an argument.
              return (MsSecurityPredicateType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 0x18), MsSecurityPredicateType.class);
            }

            @Override
            public void setPredicateType(@Nullable MsSecurityPredicateType predicateType) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(predicateType), 3, 0x18);
            }


            @Nullable
            private String myTargetSchemaName = null;
            @Override
            @Nullable
            public String getTargetSchemaName() {
              return myTargetSchemaName;
            }

            @Override
            public void setTargetSchemaName(@Nullable String targetSchemaName) {
              checkFrozen();
              // Null means no target schema and is left out of export.
              myTargetSchemaName = deduplicateNullable(targetSchemaName);
            }

            @Nullable
            private String myTargetTableName = null;
            @Override
            @Nullable
            public String getTargetTableName() {
              return myTargetTableName;
            }

            @Override
            public void setTargetTableName(@Nullable String targetTableName) {
              checkFrozen();
              // Null means no target table and is left out of export.
              myTargetTableName = deduplicateNullable(targetTableName);
            }

            /**
             * This always returns false, which agrees with the null child list in META.
             */
            public boolean hasChildren() {
              return false;
            }
            // Export: properties
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from their defaults are exported: non-null strings and
              // enums, true flags, and an object id other than Long.MIN_VALUE. A predicate with
              // all defaults produces no entries.
              String definitionValue = getDefinition();
              if (definitionValue != null) {
                consumer.accept("Definition", PropertyConverter.export(definitionValue));
              }
              String nameValue = getName();
              // A name equal to ModelConsts.NO_NAME is not written. Import puts NO_NAME back when
              // the key is missing, so an unnamed predicate exports without a Name entry.
              if (nameValue != null && !eq(nameValue, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(nameValue));
              }
              boolean nameQuotedValue = isNameQuoted();
              if (nameQuotedValue) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuotedValue));
              }
              boolean nameScriptedValue = isNameScripted();
              if (nameScriptedValue) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScriptedValue));
              }
              boolean nameSurrogateValue = isNameSurrogate();
              if (nameSurrogateValue) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogateValue));
              }
              long objectIdValue = getObjectId();
              if (objectIdValue != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectIdValue));
              }
              MsSecurityPredicateOperationType operationTypeValue = getOperationType();
              if (operationTypeValue != null) {
                consumer.accept("OperationType", PropertyConverter.export(operationTypeValue));
              }
              boolean outdatedValue = isOutdated();
              if (outdatedValue) {
                consumer.accept("Outdated", PropertyConverter.export(outdatedValue));
              }
              MsSecurityPredicateType predicateTypeValue = getPredicateType();
              if (predicateTypeValue != null) {
                consumer.accept("PredicateType", PropertyConverter.export(predicateTypeValue));
              }
              String targetSchemaNameValue = getTargetSchemaName();
              if (targetSchemaNameValue != null) {
                consumer.accept("TargetSchemaName", PropertyConverter.export(targetSchemaNameValue));
              }
              String targetTableNameValue = getTargetTableName();
              if (targetTableNameValue != null) {
                consumer.accept("TargetTableName", PropertyConverter.export(targetTableNameValue));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This is static so that META can use it as the importer for any MsSecurityPredicate,
             * not only this class. The instance overload delegates here.
             */
            static void importProperties(@NotNull MsSecurityPredicate _obj, @NotNull NameValueGetter<String> _properties) {
              // Every key is read before any setter runs. Keys are matched by exact name, and each
              // one must match the string used in exportProperties.
              String definitionValue = _properties.get("Definition");
              String nameValue = _properties.get("Name");
              String nameQuotedValue = _properties.get("NameQuoted");
              String nameScriptedValue = _properties.get("NameScripted");
              String nameSurrogateValue = _properties.get("NameSurrogate");
              String objectIdValue = _properties.get("ObjectId");
              String operationTypeValue = _properties.get("OperationType");
              String outdatedValue = _properties.get("Outdated");
              String predicateTypeValue = _properties.get("PredicateType");
              String targetSchemaNameValue = _properties.get("TargetSchemaName");
              String targetTableNameValue = _properties.get("TargetTableName");
              // Import sets every property, and each absent key falls back to the same default
              // that export leaves out. Importing into an existing predicate therefore clears any
              // property the input does not name, rather than keeping its old value. All writes go
              // through the setters, so each one passes checkFrozen.
              _obj.setDefinition(definitionValue != null ? PropertyConverter.importString(definitionValue) : null);
              _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
              _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
              _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
              // Long.MIN_VALUE marks an unset object id. It matches the field's start value, the
              // skipped value in exportProperties and the default in _PROPERTIES, so a missing
              // ObjectId survives a round trip.
              _obj.setObjectId(objectIdValue != null ? PropertyConverter.importLong(objectIdValue) : Long.MIN_VALUE);
              _obj.setOperationType(operationTypeValue != null ? MsPropertyConverter.importMsSecurityPredicateOperationType(operationTypeValue) : null);
              _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
              _obj.setPredicateType(predicateTypeValue != null ? MsPropertyConverter.importMsSecurityPredicateType(predicateTypeValue) : null);
              _obj.setTargetSchemaName(targetSchemaNameValue != null ? PropertyConverter.importString(targetSchemaNameValue) : null);
              _obj.setTargetTableName(targetTableNameValue != null ? PropertyConverter.importString(targetTableNameValue) : null);
            }

            // Meta: properties
            static final BasicMetaProperty<MsSecurityPredicate, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<MsSecurityPredicate, String>(DEFINITION,                    null,       e -> e.getDefinition(),                (e, v) -> e.setDefinition(v),        false),
              new BasicMetaProperty<MsSecurityPredicate, String>(NAME,                          ModelConsts.NO_NAME, e -> e.getName(),             (e, v) -> e.setName(v),              false),
              new BasicMetaProperty<MsSecurityPredicate, Boolean>(NAME_QUOTED,                   false,      e -> e.isNameQuoted(),                 (e, v) -> e.setNameQuoted(v),        false),
              new BasicMetaProperty<MsSecurityPredicate, Boolean>(NAME_SCRIPTED,                 false,      e -> e.isNameScripted(),               (e, v) -> e.setNameScripted(v),      false),
              new BasicMetaProperty<MsSecurityPredicate, Boolean>(NAME_SURROGATE,                false,      e -> e.isNameSurrogate(),              (e, v) -> e.setNameSurrogate(v),     false),
              new BasicMetaProperty<MsSecurityPredicate, Long>(OBJECT_ID,                     Long.MIN_VALUE, e -> e.getObjectId(),              (e, v) -> e.setObjectId(v),          true),
              new BasicMetaProperty<MsSecurityPredicate, MsSecurityPredicateOperationType>(OPERATION_TYPE,                null,       e -> e.getOperationType(),             (e, v) -> e.setOperationType(v),     false),
              new BasicMetaProperty<MsSecurityPredicate, Boolean>(OUTDATED,                      false,      e -> e.isOutdated(),                   (e, v) -> e.setOutdated(v),          true),
              new BasicMetaProperty<MsSecurityPredicate, MsSecurityPredicateType>(PREDICATE_TYPE,                null,       e -> e.getPredicateType(),             (e, v) -> e.setPredicateType(v),     false),
              new BasicMetaProperty<MsSecurityPredicate, String>(TARGET_SCHEMA_NAME,            null,       e -> e.getTargetSchemaName(),          (e, v) -> e.setTargetSchemaName(v),  false),
              new BasicMetaProperty<MsSecurityPredicate, String>(TARGET_TABLE_NAME,             null,       e -> e.getTargetTableName(),           (e, v) -> e.setTargetTableName(v),   false)
            };

            // Meta: references
            static final BasicMetaReference<MsSecurityPredicate, ?>[] _REFERENCES = null;

            /**
             * The children argument is null, which together with hasChildren returning false makes
             * a security predicate a leaf kind.
             */
            static BasicMetaObject<MsSecurityPredicate> META = new BasicMetaObject<>(ObjectKind.SECURITY_PREDICATE, MsSecurityPredicate.class,
                                       LightSecurityPredicate::new,
                                       LightSecurityPredicate::importProperties,
                                       _PROPERTIES,
                                       _REFERENCES,
                                       null);

            @Override
            @NotNull
            public BasicMetaObject<MsSecurityPredicate> getMetaObject() {
              // Every instance returns the same static META.
              return META;
            }

          }

          /**
           * A security predicate is the only child kind listed for a security policy.
           */
          static BasicMetaObject<MsSecurityPolicy> META = new BasicMetaObject<>(ObjectKind.SECURITY_POLICY, MsSecurityPolicy.class,
                                     LightSecurityPolicy::new,
                                     LightSecurityPolicy::importProperties,
                                     _PROPERTIES,
                                     _REFERENCES,
                                     new BasicMetaObject[] { LightSecurityPredicate.META });

          @Override
          @NotNull
          public BasicMetaObject<MsSecurityPolicy> getMetaObject() {
            return META;
          }
        }

        static final class LightSequence extends LightBaseRegularElement implements MsSequence {
          private int myHashCode;
          private byte _compact0;
          private long myCacheSize, myObjectId = Long.MIN_VALUE;
          private @Nullable String myComment, myDefaultExpression;
          private @Nullable Date myCreatedTimestamp, myModifiedTimestamp;
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE, myUnderlyingDataType = ModelConsts.NO_DATA_TYPE;
          private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
          private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
          private @Nullable SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
          @Override public @NotNull ObjectKind getKind() { return ObjectKind.SEQUENCE; }
          @Override public @Nullable Schema getParent() { return null; }
          @Override public @Nullable ModNamingIdentifyingFamily<MsSequence> getParentFamily() { return null; }
          @Override public @Nullable BasicDatabase getDatabase() { return null; }
          @Override public MsSchema getSchema() { return null; }
          @Override public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
          @Override public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
          @Override public boolean hasChildren() { return false; }
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }
          @Override public @Nullable String getRealName() { return MsGeneratedModelUtil.getRealName(this); }
          @Override public @Nullable String getNaturalName() { return MsGeneratedModelUtil.getNaturalName(this); }
          @Override public @NotNull String identity() { return identity(true); }
          @Override public @NotNull String identity(boolean includingSurrogate) { return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }
          @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() { return MsGeneratedModelUtil.getPredecessors((BasicElement)this); }
          @Override public boolean isElementSurrogate() { return MsGeneratedModelUtil.isElementSurrogate(this); }
          public int getDisplayOrder(@NotNull BasicElement other) { return other instanceof MsSequence ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0; }
          @Override public @NotNull String getDisplayName() { return MsGeneratedModelUtil.getDisplayName(this); }
          @Override public boolean isAutoCreated() { return MsGeneratedModelUtil.getAutoCreated(this); }
          @Override public long getCacheSize() { return myCacheSize; }
          @Override public void setCacheSize(long cacheSize) { checkFrozen(); myCacheSize = cacheSize; }
          @Override public @Nullable String getComment() { return myComment; }
          @Override public void setComment(@Nullable String comment) { checkFrozen(); myComment = MsImplModel.deduplicateNullable(comment); }
          @Override public @Nullable Date getCreatedTimestamp() { return myCreatedTimestamp; }
          @Override public void setCreatedTimestamp(@Nullable Date createdTimestamp) { checkFrozen(); myCreatedTimestamp = createdTimestamp; }
          @Override public boolean isCycled() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }
          @Override public void setCycled(boolean cycled) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 0, 1); }
          @Override public @NotNull DataType getDataType() { return myDataType; }
          @Override public void setDataType(@NotNull DataType dataType) { checkFrozen(); myDataType = dataType; }
          @Override public @Nullable String getDefaultExpression() { return myDefaultExpression; }
          @Override public void setDefaultExpression(@Nullable String defaultExpression) { checkFrozen(); myDefaultExpression = defaultExpression; }
          @Override public @NotNull List<NameValueType> getExtendedProperties() { return myExtendedProperties; }
          @Override public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) { checkFrozen(); myExtendedProperties = MsImplModel.immutable(extendedProperties); }
          @Override public void setExtendedProperties(NameValueType... extendedProperties) { setExtendedProperties(Arrays.asList(extendedProperties)); }
          @Override public @Nullable Date getModifiedTimestamp() { return myModifiedTimestamp; }
          @Override public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) { checkFrozen(); myModifiedTimestamp = modifiedTimestamp; }
          @Override public @NotNull String getName() { return myName; }
          @Override public void setName(@NotNull String name) { checkFrozen(); myName = MsImplModel.deduplicate(name); }
          @Override public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          @Override public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2); }
          @Override public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
          @Override public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4); }
          @Override public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          @Override public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8); }
          @Override public boolean isNotNull() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }
          @Override public void setNotNull(boolean notNull) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 4, 16); }
          @Override public long getObjectId() { return myObjectId; }
          @Override public void setObjectId(long objectId) { checkFrozen(); myObjectId = objectId; }
          @Override public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }
          @Override public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32); }
          @Override public @Nullable SequenceIdentity getSequenceIdentity() { return mySequenceIdentity; }
          @Override public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) { checkFrozen(); mySequenceIdentity = sequenceIdentity; }
          @Override public @NotNull DataType getUnderlyingDataType() { return myUnderlyingDataType; }
          @Override public void setUnderlyingDataType(@NotNull DataType underlyingDataType) { checkFrozen(); myUnderlyingDataType = underlyingDataType; }
          @Override public void importProperties(@NotNull NameValueGetter<String> properties) { importProperties(this, properties); }
          /** Writes the properties that importProperties reads, each only when it differs from its default there. */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (myCacheSize != 0L) consumer.accept("CacheSize", PropertyConverter.export(myCacheSize));
            if (myComment != null) consumer.accept("Comment", PropertyConverter.export(myComment));
            if (myCreatedTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(myCreatedTimestamp));
            if (isCycled()) consumer.accept("Cycled", PropertyConverter.export(true));
            if (!eq(myDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(myDataType));
            if (!myExtendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(myExtendedProperties));
            if (myModifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(myModifiedTimestamp));
            if (!eq(myName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(myName));
            if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(true));
            if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(true));
            if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(true));
            if (myObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(myObjectId));
            if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(true));
            if (mySequenceIdentity != null && !eq(mySequenceIdentity, SequenceIdentity.UNKNOWN)) consumer.accept("SequenceIdentity", PropertyConverter.export(mySequenceIdentity));
            if (!eq(myUnderlyingDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("UnderlyingDataType", PropertyConverter.export(myUnderlyingDataType));
          }
          /**
           * All keys are read first and applied afterwards. A key missing from the source gets the
           * same default that _PROPERTIES declares, so an absent key and a default-valued property
           * produce the same object state.
           */
          static void importProperties(@NotNull MsSequence _obj, @NotNull NameValueGetter<String> _properties) {
            String cacheSize0 = _properties.get("CacheSize");
            String comment1 = _properties.get("Comment");
            String createdTimestamp2 = _properties.get("CreatedTimestamp");
            String cycled3 = _properties.get("Cycled");
            String dataType4 = _properties.get("DataType");
            String extendedProperties5 = _properties.get("ExtendedProperties");
            String modifiedTimestamp6 = _properties.get("ModifiedTimestamp");
            String name7 = _properties.get("Name");
            String nameQuoted8 = _properties.get("NameQuoted");
            String nameScripted9 = _properties.get("NameScripted");
            String nameSurrogate10 = _properties.get("NameSurrogate");
            String objectId11 = _properties.get("ObjectId");
            String outdated12 = _properties.get("Outdated");
            String sequenceIdentity13 = _properties.get("SequenceIdentity");
            String underlyingDataType14 = _properties.get("UnderlyingDataType");
            _obj.setCacheSize(cacheSize0 != null ? PropertyConverter.importLong(cacheSize0) : 0L);
            _obj.setComment(comment1 != null ? PropertyConverter.importString(comment1) : null);
            _obj.setCreatedTimestamp(createdTimestamp2 != null ? PropertyConverter.importDate(createdTimestamp2) : null);
            _obj.setCycled(cycled3 != null ? PropertyConverter.importBoolean(cycled3) : false);
            _obj.setDataType(dataType4 != null ? PropertyConverter.importDataType(dataType4) : ModelConsts.NO_DATA_TYPE);
            _obj.setExtendedProperties(extendedProperties5 != null ? PropertyConverter.importListOfNameValueType(extendedProperties5) : Collections.emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp6 != null ? PropertyConverter.importDate(modifiedTimestamp6) : null);
            _obj.setName(name7 != null ? PropertyConverter.importString(name7) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted8 != null ? PropertyConverter.importBoolean(nameQuoted8) : false);
            _obj.setNameScripted(nameScripted9 != null ? PropertyConverter.importBoolean(nameScripted9) : false);
            _obj.setNameSurrogate(nameSurrogate10 != null ? PropertyConverter.importBoolean(nameSurrogate10) : false);
            // A missing ObjectId becomes Long.MIN_VALUE, the same default the OBJECT_ID meta
            // property uses. It is not 0.
            _obj.setObjectId(objectId11 != null ? PropertyConverter.importLong(objectId11) : Long.MIN_VALUE);
            _obj.setOutdated(outdated12 != null ? PropertyConverter.importBoolean(outdated12) : false);
            _obj.setSequenceIdentity(sequenceIdentity13 != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity13) : SequenceIdentity.UNKNOWN);
            _obj.setUnderlyingDataType(underlyingDataType14 != null ? PropertyConverter.importDataType(underlyingDataType14) : ModelConsts.NO_DATA_TYPE);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter. The defaults must
           * stay equal to the fallbacks in importProperties, or imported and freshly created
           * sequences will differ.
           */
          static final BasicMetaProperty<MsSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightSequence.CACHE_SIZE, 0L, obj -> ((BasicSequence)obj).getCacheSize(),
                                  (obj, value) -> ((BasicModSequence)obj).setCacheSize((Long)value), false),
            new BasicMetaProperty(LightSequence.COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
            new BasicMetaProperty(LightSequence.CREATED_TIMESTAMP, null, obj -> ((MsSchemaObject)obj).getCreatedTimestamp(),
                                  (obj, value) -> ((MsSchemaObject)obj).setCreatedTimestamp((Date)value), true),
            new BasicMetaProperty(LightSequence.CYCLED, false, obj -> ((BasicSequence)obj).isCycled(),
                                  (obj, value) -> ((BasicModSequence)obj).setCycled((Boolean)value), false),
            new BasicMetaProperty(LightSequence.DATA_TYPE, ModelConsts.NO_DATA_TYPE, obj -> ((BasicTypedElement)obj).getDataType(),
                                  (obj, value) -> ((BasicModTypedElement)obj).setDataType((DataType)value), false),
            new BasicMetaProperty(LightSequence.EXTENDED_PROPERTIES, Collections.emptyList(),
                                  obj -> ((MsExtendedPropertiesHolder)obj).getExtendedProperties(),
                                  (obj, value) -> ((MsExtendedPropertiesHolder)obj).setExtendedProperties((List)value), false),
            new BasicMetaProperty(LightSequence.MODIFIED_TIMESTAMP, null, obj -> ((MsSchemaObject)obj).getModifiedTimestamp(),
                                  (obj, value) -> ((MsSchemaObject)obj).setModifiedTimestamp((Date)value), true),
            new BasicMetaProperty(LightSequence.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(LightSequence.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightSequence.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightSequence.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightSequence.OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(),
                                  (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
            new BasicMetaProperty(LightSequence.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(),
                                  (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightSequence.SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(),
                                  (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity((SequenceIdentity)value), false),
            new BasicMetaProperty(LightSequence.UNDERLYING_DATA_TYPE, ModelConsts.NO_DATA_TYPE, obj -> ((MsSequence)obj).getUnderlyingDataType(),
                                  (obj, value) -> ((MsSequence)obj).setUnderlyingDataType((DataType)value), true)
          };
          static final BasicMetaReference<MsSequence, ?>[] _REFERENCES = null;
          /**
           * Binds the SEQUENCE kind to its factory, importer and property table. There is no
           * reference table and no child meta objects, hence the two nulls.
           */
          static BasicMetaObject<MsSequence> META = new BasicMetaObject<>(ObjectKind.SEQUENCE, MsSequence.class,
                                                                        LightSequence::new, LightSequence::importProperties,
                                                                        (BasicMetaProperty[])LightSequence._PROPERTIES,
                                                                        (BasicMetaReference[])LightSequence._REFERENCES,
                                                                        (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MsSequence> getMetaObject() {
            return META;
          }
        }

        static final class LightSynonym extends LightBaseRegularElement implements MsSynonym {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * Parent, parent family, database and schema are all reported as null for this element.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsSynonym> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          /**
           * A synonym here owns no child families, so both family queries return empty lists
           * rather than null.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored in the element, not recomputed. Callers that change
           * identifying fields are responsible for storing a fresh value.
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
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicSynonym)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an MsSynonym ranks equal (0) to this one. Only
            // synonym-to-synonym comparisons are delegated.
            if (!(other instanceof MsSynonym)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MsSynonym)other));
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this byte, one bit each at positions 0 through 4 (masks 1, 2,
           * 4, 8, 16). Invalid is bit 0, NameQuoted bit 2 and NameScripted bit 3. All flags start
           * as false.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check comes before the write, so a rejected call leaves the field
            // untouched. Every setter below follows the same order.
            checkFrozen();
            // Unlike setName, a null comment is accepted and passed through deduplicateNullable.
            myComment = MsImplModel.deduplicateNullable(comment);
          }

          private @Nullable Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            // The stored list is always the result of immutable(...), so callers never hold a
            // mutable reference to this element's properties.
            myExtendedProperties = MsImplModel.immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // Arrays.asList throws NullPointerException on a null array, so a null varargs array
            // fails here. Zero arguments give an empty list.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // applyCompact rewrites only bit 0 and leaves the other flags intact. The narrowing
            // cast cannot lose data, because every flag fits in the low five bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 0, 1);
          }

          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated so that equal names across many elements can share one
            // String.
            myName = MsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 2 changes; Invalid and the other flags sharing the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // Bit 3 of the packed byte, with mask 8 = 1 << 3. Outdated uses bit 1 (mask 2) and
            // surrogate uses bit 4 (mask 16). Shift and mask must agree, and no two flags may
            // share a bit, or one setter clobbers another flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Reads bit 4 (mask 16), the same slot that setNameSurrogate writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Every setter calls checkFrozen before changing the packed byte, so a frozen model
            // rejects the change instead of being modified.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          private long myObjectId = Long.MIN_VALUE;
          private BasicReference myTargetObject = null;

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
            // Reads bit 1 (mask 2), the same slot that setOutdated writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable
          @Override
          public MsMajorObject getTargetObject() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            myTargetObject = ref;
          }

          /**
           * Each entry's default must equal the matching field initialiser and the fallback in
           * importProperties. Tooling that compares against these defaults would otherwise
           * disagree with what export writes. Entries are kept in alphabetical order of property
           * name.
           */
          static final BasicMetaProperty<MsSynonym, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MsSynonym, String>(LightSynonym.COMMENT,
                                                    null,
                                                    (obj) -> obj.getComment(),
                                                   (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsSynonym, Date>(LightSynonym.CREATED_TIMESTAMP,
                                                   null,
                                                   (obj) -> obj.getCreatedTimestamp(),
                                                   (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsSynonym, List<NameValueType>>(LightSynonym.EXTENDED_PROPERTIES,
                                                                  Collections.<NameValueType>emptyList(),
                                                                  (obj) -> obj.getExtendedProperties(),
                                                                  (obj, value) -> obj.setExtendedProperties(value), false), new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.INVALID,
                                                                                                                       false,
                                                                                                                       (obj) -> obj.isInvalid(),
                                                                                                                       (obj, value) -> obj.setInvalid(value), false),
            new BasicMetaProperty<MsSynonym, Date>(LightSynonym.MODIFIED_TIMESTAMP,
                                                   null,
                                                   (obj) -> obj.getModifiedTimestamp(),
                                                   (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsSynonym, String>(LightSynonym.NAME,
                                                    ModelConsts.NO_NAME,
                                                    (obj) -> obj.getName(),
                                                   (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_QUOTED,
                                                     false,
                                                     (obj) -> obj.isNameQuoted(),
                                                    (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_SCRIPTED,
                                                     false,
                                                     (obj) -> obj.isNameScripted(),
                                                    (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_SURROGATE,
                                                     false,
                                                     (obj) -> obj.isNameSurrogate(),
                                                    (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsSynonym, Long>(LightSynonym.OBJECT_ID,
                                                   Long.MIN_VALUE,
                                                   (obj) -> obj.getObjectId(),
                                                   (obj, value) -> obj.setObjectId(value), true), new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.OUTDATED,
                                                                                         false,
                                                                                         (obj) -> obj.isOutdated(),
                                                                                         (obj, value) -> obj.setOutdated(value), true)
          };

          static final BasicMetaReference<MsSynonym, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<MsSynonym, MsMajorObject>(LightSynonym.TARGET_OBJECT_REF,
                                                             3,
                                                             (obj) -> obj.getTargetObject(),
                                                            (obj) -> obj.getTargetObjectRef(),
                                                            (obj, value) -> obj.setTargetObjectRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * A null child array means synonyms have no child kinds, which matches hasChildren
           * returning false.
           */
          static BasicMetaObject<MsSynonym> META = new BasicMetaObject<MsSynonym>(ObjectKind.SYNONYM, MsSynonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<MsSynonym> getMetaObject() {
            return META;
          }

          /**
           * Writes only values that differ from the defaults used in importProperties, so
           * exporting a fresh synonym emits no keys at all. Each key string here must match the
           * one read back at import, or a round trip silently drops that property.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            boolean invalid = isInvalid();
            if (invalid) consumer.accept("Invalid", PropertyConverter.export(invalid));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // The NO_NAME placeholder counts as the default, so it is not written. Import puts it
            // back when "Name" is absent.
            if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an object id that was never set. It is skipped here, and import
            // restores it when the key is absent, so a real id of Long.MIN_VALUE cannot survive a
            // round trip.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = getTargetObjectRef();
            // The target reference writes its own keys under TARGET_OBJECT_REF instead of a single
            // value. Its importer reads them back from the same property getter at the end of
            // importProperties.
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Used as the factory import by META, so it must work on any MsSynonym and not only on
           * this one. Every property is assigned, and a missing key resets that property to its
           * default, so an import overwrites the whole object rather than merging. For example, a
           * map holding only "Name" leaves the comment null and the object id at Long.MIN_VALUE.
           */
          static void importProperties(@NotNull MsSynonym _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String extendedProperties = _properties.get("ExtendedProperties");
            String invalid = _properties.get("Invalid");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            // A missing "Invalid" key means false, which is the same value export leaves out.
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" key restores the Long.MIN_VALUE sentinel, so a later export
            // again writes no id.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

            // Imported after the plain properties, from the same key/value source, and set to
            // whatever the importer returns, which may be null.
            _obj.setTargetObjectRef(MsGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          public boolean hasChildren() {
            return false;
          }

        }

        static final class LightTable extends LightBaseRegularElement implements MsTable {
          private int myHashCode;
          /**
           * Four booleans packed into bits 0 to 3 of one byte, with masks 1, 2, 4 and 8, all
           * starting as false.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          
          /**
           * Both timestamps stay null when unknown; there is no default date.
           */
          @Nullable
          private Date myCreatedTimestamp = null;
          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
          @Nullable
          private Date myModifiedTimestamp = null;
          @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;

          static final BasicMetaProperty<MsTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MsTable, String>(LightTable.COMMENT,
                                                   null,
                                                   (obj) -> obj.getComment(),
                                                   (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsTable, Date>(LightTable.CREATED_TIMESTAMP,
                                                 null,
                                                 (obj) -> obj.getCreatedTimestamp(),
                                                 (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsTable, List<NameValueType>>(LightTable.EXTENDED_PROPERTIES,
                                                                Collections.<NameValueType>emptyList(),
                                                                (obj) -> obj.getExtendedProperties(),
                                                                (obj, value) -> obj.setExtendedProperties(value), false),
            new BasicMetaProperty<MsTable, Date>(LightTable.MODIFIED_TIMESTAMP,
                                                 null,
                                                 (obj) -> obj.getModifiedTimestamp(),
                                                 (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsTable, String>(LightTable.NAME,
                                                   ModelConsts.NO_NAME,
                                                   (obj) -> obj.getName(),
                                                   (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_QUOTED,
                                                    false,
                                                    (obj) -> obj.isNameQuoted(),
                                                   (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_SCRIPTED,
                                                    false,
                                                    (obj) -> obj.isNameScripted(),
                                                   (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_SURROGATE,
                                                    false,
                                                    (obj) -> obj.isNameSurrogate(),
                                                   (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsTable, Long>(LightTable.OBJECT_ID,
                                                 Long.MIN_VALUE,
                                                 (obj) -> obj.getObjectId(),
                                                 (obj, value) -> obj.setObjectId(value), true),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.OUTDATED,
                                                    false,
                                                    (obj) -> obj.isOutdated(),
                                                   (obj, value) -> obj.setOutdated(value), true)
          };

          static final BasicMetaReference<MsTable, ?>[] _REFERENCES =
            null;

          /**
           * The child meta objects are listed in the same order as the kinds in getFamilyKinds
           * (check, column, default, foreign key, index, key, trigger). Adding a child kind means
           * changing both places.
           */
          static BasicMetaObject<MsTable> META = new BasicMetaObject<MsTable>(ObjectKind.TABLE, MsTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightDefaultConstraint.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<MsTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Must list the same kinds, in the same order, as the child meta objects passed to
            // META.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          }

                static final class LightCheck extends LightCheckBase implements MsCheck {
            static final BasicMetaReference<MsCheck, ?>[] _REFERENCES =
              null;

            /**
             * Properties are imported through LightCheckBase::importProperties; no references and
             * no child meta objects are declared.
             */
            static BasicMetaObject<MsCheck> META =
              new BasicMetaObject<>(
                ObjectKind.CHECK,
                MsCheck.class,
                LightCheck::new,
                LightCheckBase::importProperties,
                (BasicMetaProperty[])LightCheck._PROPERTIES,
                (BasicMetaReference[])LightCheck._REFERENCES,
                (BasicMetaObject[])null
              );

            @Override
            @NotNull
            public BasicMetaObject<MsCheck> getMetaObject() {
              return META;
            }
          }

                static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MsTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // The kind is a constant, so this null check can never fire.
              ObjectKind kind = ObjectKind.COLUMN;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // This light column keeps no links upward. Parent, parent family, database and
              // schema all return null, and it reports no families and no children.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MsTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(1);
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(2);
              return list;
            }

            /**
             * The hash code is only stored here, never computed. Whoever calls the setter decides
             * its value.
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
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement) this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any non-column gives 0, meaning no relative order. Only column-to-column
              // comparisons reach the shared ordering logic.
              if (other == null) $$$reportNull$$$0(5);
              // only columns are ordered relative to each other
              if (!(other instanceof MsTableColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = MsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Override
            public boolean isAutoInc() {
              return MsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              MsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean flags packed into bits 0..8
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Bit layout of _compact0, where the mask is always 1 << shift: NotNull 0/1, Computed
             * 1/2, ColumnSet 2/4, Sparse 3/8, Hidden 4/16, Outdated 5/32, NameQuoted 6/64,
             * NameScripted 7/128, NameSurrogate 8/256. Bit 8 needs mask 256, which does not fit a
             * byte, so the field is a short. A getter and its setter must use the same shift and
             * mask pair.
             */
            @Override
            public boolean isColumnSet() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setColumnSet(boolean columnSet) {
              // Every setter runs checkFrozen before it writes, so a frozen element is checked
              // before its state changes.
              checkFrozen();
              // Only the bit under mask 4 is rewritten and the other eight flags keep their
              // values. The result stays within 9 bits, so the cast back to short loses nothing.
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(columnSet), 2, 4);
            }

            @Nullable private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // The nullable variant is used because a null comment is a valid value meaning "no
              // comment".
              myComment = MsImplModel.deduplicateNullable(comment);
            }

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setComputed(boolean computed) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(computed), 1, 2);
            }

            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              // The field is read once into a local, so the null check and the return see the same
              // value.
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              // The null argument is reported before the frozen check.
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable private String myDefaultConstraintName = null;

            @Override
            @Nullable
            public String getDefaultConstraintName() {
              return myDefaultConstraintName;
            }

            @Override
            public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
              checkFrozen();
              myDefaultConstraintName = MsImplModel.deduplicateNullable(defaultConstraintName);
            }

            @Nullable private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = MsImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List<NameValueType> myExtendedProperties = this.myExtendedProperties;
              if (myExtendedProperties == null) {
                $$$reportNull$$$0(10);
              }
              return myExtendedProperties;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The stored list always goes through MsImplModel.immutable, so callers get back a
              // list they are not meant to mutate.
              myExtendedProperties = MsImplModel.immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // With no arguments this stores an empty list.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(hidden), 4, 16);
            }

            @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(12);
              checkFrozen();
              myName = MsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
            }

            /**
             * Position 0 is both the initial value and the value that export leaves out. A
             * position explicitly set to 0 therefore looks the same as an unset one.
             */
            private short myPosition = (short) 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            @Nullable private SequenceIdentity mySequenceIdentity = null;

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            @Override
            public boolean isSparse() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setSparse(boolean sparse) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(sparse), 3, 8);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only properties that differ from their defaults: false, null, an empty list,
             * NO_DATA_TYPE, NO_NAME and position 0. Keys appear in alphabetical order. The
             * defaults here must match the fallbacks in importProperties, or a round trip will
             * change the column.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(13);
              boolean pColumnSet = isColumnSet();
              if (pColumnSet) consumer.accept("ColumnSet", PropertyConverter.export(pColumnSet));

              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));

              boolean pComputed = isComputed();
              if (pComputed) consumer.accept("Computed", PropertyConverter.export(pComputed));

              DataType pDataType = getDataType();
              // A column still carrying the NO_DATA_TYPE placeholder exports no DataType key.
              if (pDataType != null && !MsImplModel.eq(pDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(pDataType));

              String pDefaultConstraintName = getDefaultConstraintName();
              if (pDefaultConstraintName != null) consumer.accept("DefaultConstraintName", PropertyConverter.export(pDefaultConstraintName));

              String pDefaultExpression = getDefaultExpression();
              if (pDefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(pDefaultExpression));

              List<NameValueType> pExtendedProperties = getExtendedProperties();
              if (!pExtendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(pExtendedProperties));

              boolean pHidden = isHidden();
              if (pHidden) consumer.accept("Hidden", PropertyConverter.export(pHidden));

              String pName = getName();
              // The NO_NAME placeholder is left out, so an unnamed column exports no Name key.
              if (pName != null && !MsImplModel.eq(pName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(pName));

              boolean pNameQuoted = isNameQuoted();
              if (pNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(pNameQuoted));

              boolean pNameScripted = isNameScripted();
              if (pNameScripted) consumer.accept("NameScripted", PropertyConverter.export(pNameScripted));

              boolean pNameSurrogate = isNameSurrogate();
              if (pNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(pNameSurrogate));

              boolean pNotNull = isNotNull();
              if (pNotNull) consumer.accept("NotNull", PropertyConverter.export(pNotNull));

              boolean pOutdated = isOutdated();
              if (pOutdated) consumer.accept("Outdated", PropertyConverter.export(pOutdated));

              short pPosition = getPosition();
              // For example, position 3 is written as "Position", while position 0 writes nothing.
              if (pPosition != (short) 0) consumer.accept("Position", PropertyConverter.export(pPosition));

              SequenceIdentity pSequenceIdentity = getSequenceIdentity();
              if (pSequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(pSequenceIdentity));

              boolean pSparse = isSparse();
              if (pSparse) consumer.accept("Sparse", PropertyConverter.export(pSparse));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(14);
              // Delegates to the static form, so the same import also works on any MsTableColumn,
              // not just this class.
              importProperties(this, _properties);
            }

            /**
             * Overwrites all seventeen properties of _obj. A key missing from _properties resets
             * that property to the same default that exportProperties leaves out, so importing an
             * export of column A into column B makes B match A. Absent keys never keep B's old
             * values.
             */
            static void importProperties(@NotNull MsTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(15);
              if (_properties == null) $$$reportNull$$$0(16);
              // All values are read before any setter runs, so a getter that reads _obj sees the
              // original state.
              String sColumnSet = _properties.get("ColumnSet");
              String sComment = _properties.get("Comment");
              String sComputed = _properties.get("Computed");
              String sDataType = _properties.get("DataType");
              String sDefaultConstraintName = _properties.get("DefaultConstraintName");
              String sDefaultExpression = _properties.get("DefaultExpression");
              String sExtendedProperties = _properties.get("ExtendedProperties");
              String sHidden = _properties.get("Hidden");
              String sName = _properties.get("Name");
              String sNameQuoted = _properties.get("NameQuoted");
              String sNameScripted = _properties.get("NameScripted");
              String sNameSurrogate = _properties.get("NameSurrogate");
              String sNotNull = _properties.get("NotNull");
              String sOutdated = _properties.get("Outdated");
              String sPosition = _properties.get("Position");
              String sSequenceIdentity = _properties.get("SequenceIdentity");
              String sSparse = _properties.get("Sparse");
              // setColumnSet is the first setter, so its checkFrozen call runs before any property
              // of _obj has been changed.
              _obj.setColumnSet(sColumnSet != null ? PropertyConverter.importBoolean(sColumnSet) : false);
              _obj.setComment(sComment != null ? PropertyConverter.importString(sComment) : null);
              _obj.setComputed(sComputed != null ? PropertyConverter.importBoolean(sComputed) : false);
              _obj.setDataType(sDataType != null ? PropertyConverter.importDataType(sDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultConstraintName(sDefaultConstraintName != null ? PropertyConverter.importString(sDefaultConstraintName) : null);
              _obj.setDefaultExpression(sDefaultExpression != null ? PropertyConverter.importString(sDefaultExpression) : null);
              _obj.setExtendedProperties(sExtendedProperties != null ? PropertyConverter.importListOfNameValueType(sExtendedProperties) : Collections.emptyList());
              _obj.setHidden(sHidden != null ? PropertyConverter.importBoolean(sHidden) : false);
              // A missing Name falls back to NO_NAME, the placeholder a new column starts with,
              // and setName passes it through deduplicate like any other name.
              _obj.setName(sName != null ? PropertyConverter.importString(sName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(sNameQuoted != null ? PropertyConverter.importBoolean(sNameQuoted) : false);
              _obj.setNameScripted(sNameScripted != null ? PropertyConverter.importBoolean(sNameScripted) : false);
              _obj.setNameSurrogate(sNameSurrogate != null ? PropertyConverter.importBoolean(sNameSurrogate) : false);
              _obj.setNotNull(sNotNull != null ? PropertyConverter.importBoolean(sNotNull) : false);
              _obj.setOutdated(sOutdated != null ? PropertyConverter.importBoolean(sOutdated) : false);
              // Position is parsed as a short, so only values in -32768..32767 fit. A missing key
              // gives 0.
              _obj.setPosition(sPosition != null ? PropertyConverter.importShort(sPosition) : (short) 0);
              _obj.setSequenceIdentity(sSequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sSequenceIdentity) : null);
              _obj.setSparse(sSparse != null ? PropertyConverter.importBoolean(sSparse) : false);
            }
            /**
             * One entry per column property: the property, its default, a getter and a setter.
             * Entries are in alphabetical order of property name. The final flag is true only for
             * OUTDATED and POSITION. Each getter and setter casts the element to an interface, so
             * the element must implement MsStoredColumn, MsExtendedPropertiesHolder and the Basic
             * interfaces. Each setter casts the value to the exact type, so POSITION needs a
             * Short; an Integer throws ClassCastException.
             */
            static final BasicMetaProperty<MsTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightTableColumn.COLUMN_SET, false,
                element -> ((MsStoredColumn) element).isColumnSet(),
                (element, value) -> ((MsStoredColumn) element).setColumnSet((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.COMMENT, null,
                element -> ((BasicNamedElement) element).getComment(),
                (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
              new BasicMetaProperty(BasicModTableColumn.COMPUTED, false,
                element -> ((BasicTableOrViewColumn) element).isComputed(),
                (element, value) -> ((BasicModTableOrViewColumn) element).setComputed((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                element -> ((BasicTypedElement) element).getDataType(),
                (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
              new BasicMetaProperty(LightTableColumn.DEFAULT_CONSTRAINT_NAME, null,
                element -> ((MsStoredColumn) element).getDefaultConstraintName(),
                (element, value) -> ((MsStoredColumn) element).setDefaultConstraintName((String) value), false),
              new BasicMetaProperty(LightTableColumn.DEFAULT_EXPRESSION, null,
                element -> ((BasicTypedElement) element).getDefaultExpression(),
                (element, value) -> ((BasicModTypedElement) element).setDefaultExpression((String) value), false),
              new BasicMetaProperty(LightTableColumn.EXTENDED_PROPERTIES, Collections.emptyList(),
                element -> ((MsExtendedPropertiesHolder) element).getExtendedProperties(),
                (element, value) -> ((MsExtendedPropertiesHolder) element).setExtendedProperties((List) value), false),
              new BasicMetaProperty(LightTableColumn.HIDDEN, false,
                element -> ((MsStoredColumn) element).isHidden(),
                (element, value) -> ((MsStoredColumn) element).setHidden((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME,
                element -> ((BasicNamedElement) element).getName(),
                (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
              new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false,
                element -> ((BasicNamedElement) element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false,
                element -> ((BasicNamedElement) element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false,
                element -> ((BasicNamedElement) element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.NOT_NULL, false,
                element -> ((BasicTypedElement) element).isNotNull(),
                (element, value) -> ((BasicModTypedElement) element).setNotNull((Boolean) value), false),
              new BasicMetaProperty(LightTableColumn.OUTDATED, false,
                element -> ((BasicElement) element).isOutdated(),
                (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
              new BasicMetaProperty(LightTableColumn.POSITION, (short) 0,
                element -> ((BasicArrangedElement) element).getPosition(),
                (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true),
              new BasicMetaProperty(BasicModTableColumn.SEQUENCE_IDENTITY, null,
                element -> ((BasicTableColumn) element).getSequenceIdentity(),
                (element, value) -> ((BasicModTableColumn) element).setSequenceIdentity((SequenceIdentity) value), false),
              new BasicMetaProperty(LightTableColumn.SPARSE, false,
                element -> ((MsStoredColumn) element).isSparse(),
                (element, value) -> ((MsStoredColumn) element).setSparse((Boolean) value), false)};
            
            static final BasicMetaReference<MsTableColumn, ?>[] _REFERENCES = null;
            
            /**
             * Built from the constructor, importProperties and the property table above. There are
             * no references and no child meta objects.
             */
            static BasicMetaObject<MsTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MsTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, (BasicMetaProperty[]) LightTableColumn._PROPERTIES, (BasicMetaReference[]) LightTableColumn._REFERENCES, (BasicMetaObject[]) null);
            
            @Override
            @NotNull
            public BasicMetaObject<MsTableColumn> getMetaObject() {
              return META;
            }
          }


          /**
           * No families are listed, in step with hasChildren() returning false; a real family
           * would need both changed.
           */
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            //noinspection unchecked,rawtypes
            return (List)Collections.emptyList();
          }

          /**
           * The stored hash is kept exactly as given; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }




          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsCheck> getChecks_2() {
            // All child family getters share the one NullFamily.INSTANCE, cast without checking
            // the element type to the declared family type.
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsTableColumn> getColumns() {
            var emptyPosNamFamily = NullFamily.INSTANCE;
            return (ModPositioningNamingFamily)emptyPosNamFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsDefaultConstraint> getDefaultConstraints() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsForeignKey> getForeignKeys() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsIndex> getIndices_2() {
            var emptyPosNamFamily = NullFamily.INSTANCE;
            return (ModPositioningNamingFamily)emptyPosNamFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsKey> getKeys_2() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsTrigger> getTriggers() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }


          @Nullable
          @Override
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }


          @Override
          @NotNull
          public String identity() {
            // Passes true for includingSurrogate; use identity(false) for the form without it.
            final String string = identity(true);
            return string;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            final JBIterable<? extends BasicElement> result = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }


          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement o) {
            // Only another MsTable is ordered through MsGeneratedModelUtil; any other element gets
            // 0.
            if (o instanceof MsTable) return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)o);
            return 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            final String string = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return string;
          }

          @Override
          public @NotNull String getDisplayName() {
            final String string = MsGeneratedModelUtil.getDisplayName(this);
            return string;
          }

          @Override
          public boolean isSystem() {
            return MsGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            MsGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return MsGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            MsGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen() runs before the field is assigned, and every setter in this class
            // keeps that order, so the check sees the old value still in place.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          @NotNull
          public List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            // Both overloads end here, so every stored list passes through immutable().
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // The varargs form only wraps the array with Arrays.asList and delegates, so
            // checkFrozen() and immutable() apply the same way as for a list.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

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

          // boolean flags are packed into the bits of _compact0
          @Override
          public boolean isNameQuoted() {
            // Bit layout of _compact0 in this class, as (offset, mask): Outdated (0, 1),
            // NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate (3, 8). A getter and its
            // setter must use the same pair. Example: with Outdated and NameSurrogate set and the
            // rest clear, the byte holds 1 | 8 = 9.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags keep
            // their values. A wrong offset or mask here would overwrite a neighbouring flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Kept in step with getFamilies(), which lists no families.
           */
          public boolean hasChildren() {
            return false;
          }


          /**
           * Only values that differ from their defaults are written. The defaults are null for the
           * comment and timestamps, an empty list, ModelConsts.NO_NAME, false for the flags and
           * Long.MIN_VALUE for ObjectId. They must stay equal to the field initializers and to the
           * fallbacks in importProperties, or a save and reload would change the element.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final java.util.Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            final List<NameValueType> extendedProperties = getExtendedProperties();
            // An empty list is the default and is not written; on import a missing key becomes
            // Collections.emptyList().
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            final java.util.Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            final String name = getName();
            // NO_NAME is the placeholder name and is left out; importProperties puts it back
            // through its fallback when the key is absent.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, whether its key is present or not. A missing key resets
           * that property to its default instead of keeping the current value. The keys read here
           * must match the keys written by exportProperties exactly.
           */
          static void importProperties(
            @NotNull final MsTable _obj,
            @NotNull final NameValueGetter<String> _properties
          ) {
            final String comment = _properties.get("Comment");
            final String createdTimestamp = _properties.get("CreatedTimestamp");
            final String extendedProperties = _properties.get("ExtendedProperties");
            final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE marks an unset object id, matching the field initializer and the
            // check in exportProperties, so a table saved without ObjectId reads back as unset.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }

          @Override
          @NotNull
          public BasicMetaObject<MsTable> getMetaObject() {
            final BasicMetaObject<MsTable> o = META;
            return o;
          }

          /**
           * getChecks, getKeys and getIndices return the same objects as the _2 getters, under raw
           * family types.
           */
          @NotNull
          @Override
          public ModNamingFamily getChecks() {
            return getChecks_2();
          }

          @NotNull
          @Override
          public ModNamingFamily getKeys() {
            return getKeys_2();
          }

          @NotNull
          @Override
          public ModFamily getIndices() {
            return getIndices_2();
          }
          
          static final class LightDefaultConstraint extends LightDefaultConstraintBase implements MsDefaultConstraint {
            static final BasicMetaReference<MsDefaultConstraint, ?>[] _REFERENCES = null;
            
            /**
             * The properties and importProperties come from LightDefaultConstraintBase; only the
             * kind and the interface are set here.
             */
            static BasicMetaObject<MsDefaultConstraint> META = new BasicMetaObject<>(ObjectKind.DEFAULT, MsDefaultConstraint.class, LightDefaultConstraint::new, LightDefaultConstraintBase::importProperties, (BasicMetaProperty[]) LightDefaultConstraint._PROPERTIES, (BasicMetaReference[]) LightDefaultConstraint._REFERENCES, (BasicMetaObject[]) null);
            
            @Override
            @NotNull
            public BasicMetaObject<MsDefaultConstraint> getMetaObject() {
              return META;
            }
          }
          
          /**
           * A foreign key with no parent, database, schema or child families. Most logic is
           * delegated to MsGeneratedModelUtil. Its short _compact0 packs four booleans in bits 9,
           * 8, 7 and 6, and two cascade rules in bits 3-5 (mask 56) and 0-2 (mask 7). Each rule
           * therefore has only eight codes.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements MsForeignKey {
            private int myHashCode;
            
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }
            
            /**
             * Always null here, so code that walks up from this key cannot reach a table, schema
             * or database.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }
            
            @Override
            @Nullable
            public ModNamingIdentifyingFamily<MsForeignKey> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public MsSchema getSchema() {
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
             * The stored hash code is 0 until this is called; nothing else here sets it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return this.myHashCode;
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
              // Same as identity(true), so surrogate names are included.
              return identity(true);
            }
            
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return MsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }
            
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }
            
            /**
             * A non-foreign-key compares as 0, the same as an equal one. Only two foreign keys are
             * ordered, using their column lists.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof MsForeignKey))
                return 0; 
              return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MsForeignKey)other);
            }
            
            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }
            
            @Override
            @NotNull
            public String getDisplayName() {
              return MsGeneratedModelUtil.getDisplayName(this);
            }
            
            @Override
            public boolean isDeferrable() {
              return MsGeneratedModelUtil.isDeferrable(this);
            }
            
            @Override
            public void setDeferrable(boolean deferrable) {
              MsGeneratedModelUtil.setDeferrable(this, deferrable);
            }
            
            @Override
            public boolean isDisabled() {
              return MsGeneratedModelUtil.isDisabled(this);
            }
            
            @Override
            public void setDisabled(boolean disabled) {
              MsGeneratedModelUtil.setDisabled(this, disabled);
            }
            
            @Override
            public boolean isInitiallyDeferred() {
              return MsGeneratedModelUtil.isInitiallyDeferred(this);
            }
            
            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }
            
            @Override
            public boolean isAutoCreated() {
              // Delegates to getAutoCreated; there is no stored field for this flag.
              return MsGeneratedModelUtil.getAutoCreated(this);
            }
            
            // packed boolean flags and the two cascade rules
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));
            
            /**
             * Never null: starts as an immutable empty list and is replaced only through
             * setColNames.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            
            @Override
            @NotNull
            public List<String> getColNames() {
              return this.myColNames;
            }
            
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check runs before the field is replaced, so a frozen element keeps its
              // old list.
              checkFrozen();
              this.myColNames = immutable(colNames);
            }
            
            public void setColNames(String... colNames) {
              // With no arguments this passes an empty list, not null.
              setColNames(Arrays.asList(colNames));
            }
            
            @Nullable
            private String myComment = null;
            
            @Override
            @Nullable
            public String getComment() {
              return this.myComment;
            }
            
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Deduplicated so equal comment strings can share one instance; null is allowed.
              this.myComment = deduplicateNullable(comment);
            }
            
            @Nullable
            private Date myCreatedTimestamp = null;
            
            @Override
            @Nullable
            public Date getCreatedTimestamp() {
              return this.myCreatedTimestamp;
            }
            
            @Override
            public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
              checkFrozen();
              // The Date is stored by reference. Changing that object later changes the stored
              // value without going through checkFrozen.
              this.myCreatedTimestamp = createdTimestamp;
            }
            
            @NotNull
            private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
            
            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              return this.myExtendedProperties;
            }
            
            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              this.myExtendedProperties = immutable(extendedProperties);
            }
            
            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // Wraps the array with Arrays.asList and reuses the List overload, so the frozen
              // check and the immutable wrapping also apply here.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }
            
            @Nullable
            private Date myModifiedTimestamp = null;
            
            @Override
            @Nullable
            public Date getModifiedTimestamp() {
              return this.myModifiedTimestamp;
            }
            
            @Override
            public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
              checkFrozen();
              this.myModifiedTimestamp = modifiedTimestamp;
            }
            
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            
            @Override
            @NotNull
            public String getName() {
              return this.myName;
            }
            
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Unlike the comment, the name cannot be null and is always deduplicated.
              this.myName = deduplicate(name);
            }
            
            @Override
            public boolean isNameQuoted() {
              // Name-quoted is bit 7 of _compact0 (mask 128). For example, _compact0 =
              // 0b0010000000 (128) reads true, and any value with that bit clear reads false. The
              // other flags and both cascade rules share the same short, so a write must change
              // only this bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 7, 128));
            }
            /**
             * Long.MIN_VALUE marks an unset object id. exportProperties leaves it out, and
             * importProperties falls back to it.
             */
            private long myObjectId = Long.MIN_VALUE;
            @NotNull
            private List<String> myRefColNames = MsImplModel.immutable(Collections.emptyList());
            @Nullable
            private String myRefKeyName = null;
            private BasicReference myRefTable;

            /**
             * A foreign key has exactly one reference, to its target table. Its accessors go
             * through the BasicForeignKey and BasicModForeignKey interfaces.
             */
            static final BasicMetaReference<MsForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(
                REF_TABLE_REF, 1,
                o -> ((BasicForeignKey)o).getRefTable(), o -> ((BasicForeignKey)o).getRefTableRef(),
                (o, r) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)r),
              (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Each entry gives the key, its default, a getter and a setter. The defaults must
             * match the skip tests in exportProperties and the fallbacks in importProperties, or
             * values will not survive an export and import. Entries are in alphabetical order, as
             * are the keys on export and import.
             */
            static final BasicMetaProperty<MsForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(CREATED_TIMESTAMP, null, o -> ((MsSchemaObject)o).getCreatedTimestamp(), (o, v) -> ((MsSchemaObject)o).setCreatedTimestamp((Date)v), true),
              new BasicMetaProperty(EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(), (o, v) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)v), false),
              new BasicMetaProperty(MODIFIED_TIMESTAMP, null, o -> ((MsSchemaObject)o).getModifiedTimestamp(), (o, v) -> ((MsSchemaObject)o).setModifiedTimestamp((Date)v), true),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
              new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnDelete(), (o, v) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnUpdate(), (o, v) -> ((BasicModForeignKey)o).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), o -> ((BasicForeignKey)o).getRefColNames(), (o, v) -> ((BasicModForeignKey)o).setRefColNames((List)v), false),
              new BasicMetaProperty(REF_KEY_NAME, null, o -> ((BasicForeignKey)o).getRefKeyName(), (o, v) -> ((BasicModForeignKey)o).setRefKeyName((String)v), false),
            };
            /**
             * Passing null for child meta objects matches hasChildren returning false.
             * LightForeignKey::importProperties resolves to the static overload that takes the
             * object to fill.
             */
            static BasicMetaObject<MsForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, MsForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // checkFrozen runs before the write, so if it throws, the packed bits stay
              // unchanged.
              checkFrozen();
              // nameQuoted, the other flags and both cascade rules share _compact0. The mask picks
              // the bits: nameQuoted is bit 7 (mask 128 = 1 << 7), so this write leaves the other
              // fields' bits as they were.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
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
              // onDelete lives in bits 0 to 2 (mask 7), which leaves room for eight enum codes.
              // onUpdate sits just above it.
              final CascadeRule rule = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(12);
              }
              return rule;
            }
            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(13);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7);
            }
            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              // Mask 56 is 7 << 3, the three bits right after onDelete. Widening or moving one
              // field means moving every field above it.
              final CascadeRule rule = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(14);
              }
              return rule;
            }
            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(15);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 56);
            }
            @Override
            public boolean isOutdated() {
              // Bit layout of _compact0 here: bits 0-2 hold onDelete, 3-5 onUpdate, 6 outdated, 7
              // nameQuoted, 8 nameScripted and 9 nameSurrogate.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
            }
            @Override
            @NotNull
            public List<String> getRefColNames() {
              final List myRefColNames = this.myRefColNames;
              if (myRefColNames == null) {
                $$$reportNull$$$0(16);
              }
              return myRefColNames;
            }
            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = MsImplModel.immutable(refColNames);
            }
            /**
             * Zero arguments give an empty list. The array is wrapped and then passes through
             * immutable like any other list.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }
            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }
            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // Null means no referenced key name, and exportProperties then omits the entry.
              myRefKeyName = MsImplModel.deduplicateNullable(refKeyName);
            }
            @Nullable
            @Override
            public MsTable getRefTable() {
              return null;
            }
            @Nullable
            @Override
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
            /**
             * Only values that differ from their defaults are written, so empty lists, null,
             * NO_NAME, false, Long.MIN_VALUE and no_action are skipped. importProperties restores
             * exactly these defaults when a key is absent. A default changed here must also change
             * in _PROPERTIES and importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(17);
              }
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final Date createdTimestamp = getCreatedTimestamp();
              if (createdTimestamp != null) {
                consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
              }
              final List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }
              final Date modifiedTimestamp = getModifiedTimestamp();
              if (modifiedTimestamp != null) {
                consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
              }
              final String name = getName();
              // A name equal to NO_NAME, the default, is not written.
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              final CascadeRule onDelete = getOnDelete();
              // no_action is the import fallback, so writing it would only repeat the default.
              if (onDelete != null && !MsImplModel.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              final CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !MsImplModel.eq(onUpdate, CascadeRule.no_action)) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              final String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              final BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(18);
              }
              // This delegates to the static overload, so META can import into any MsForeignKey,
              // not only this class.
              importProperties(this, _properties);
            }
            /**
             * Every property is assigned, so a key missing from _properties resets that property
             * to its default instead of keeping the current value. All values are read before any
             * setter runs.
             */
            static void importProperties(@NotNull MsForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(19);
              }
              if (_properties == null) {
                $$$reportNull$$$0(20);
              }
              final String colNames = _properties.get("ColNames");
              final String comment = _properties.get("Comment");
              final String createdTimestamp = _properties.get("CreatedTimestamp");
              final String extendedProperties = _properties.get("ExtendedProperties");
              final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String objectId = _properties.get("ObjectId");
              final String onDelete = _properties.get("OnDelete");
              final String onUpdate = _properties.get("OnUpdate");
              final String outdated = _properties.get("Outdated");
              final String refColNames = _properties.get("RefColNames");
              final String refKeyName = _properties.get("RefKeyName");
              // An absent key gives an empty list here, matching the default in _PROPERTIES.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A stored id is parsed as a long. An absent one brings back the Long.MIN_VALUE
              // marker.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The table reference is rebuilt from the entries that exportProperties wrote
              // through refTable under REF_TABLE_REF.
              _obj.setRefTableRef(MsGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            @NotNull
            @Override
            public BasicMetaObject<MsForeignKey> getMetaObject() {
              final BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(21);
              }
              return object;
            }
          }

          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;
            /**
             * Bundles kind, interface, constructor, property importer, properties and references;
             * for this kind the reference array is null.
             */
            static BasicMetaObject<MsIndex> META =
              new BasicMetaObject<>(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightKeyBase implements MsKey {
            /**
             * Declared before META on purpose: static fields initialize in text order, so META
             * must see this array already built rather than null.
             */
            static final BasicMetaReference<MsKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(MsKey.UNDERLYING_INDEX_REF, 1,
                                     key -> ((BasicKey)key).getUnderlyingIndex(),
                                     key -> ((BasicKey)key).getUnderlyingIndexRef(),
                                     (key, ref) -> ((BasicModKey)key).setUnderlyingIndexRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            static BasicMetaObject<MsKey> META =
              new BasicMetaObject<>(ObjectKind.KEY, MsKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsKey> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements MsTrigger {
            static final BasicMetaReference<MsTrigger, ?>[] _REFERENCES = null;
            static BasicMetaObject<MsTrigger> META =
              new BasicMetaObject<>(ObjectKind.TRIGGER, MsTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsTrigger> getMetaObject() {
              return META;
            }
          }
        }
        /**
         * Table type element. Export and import must use the same default for each key, because
         * export leaves out defaults and import restores them when a key is absent.
         */
        static final class LightTableType extends LightBaseRegularElement implements MsTableType {
          private int myHashCode;
          /**
           * Holds a hash code supplied from outside; it starts at 0 and is never computed in this
           * class.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          public int getStoredHashCode() { return myHashCode; }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE_TYPE;
          }

          @Override
          public @Nullable Schema getParent() {
            // Parent, database and schema lookups all return null for a table type.
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsTableType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsCheck> getChecks_2() {
            // One shared NullFamily instance stands in for every family type; the unchecked cast
            // is needed because a single instance cannot carry each element type parameter at
            // once.
            return (ModNamingIdentifyingFamily<MsCheck>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MsTableTypeColumn> getColumns() {
            return (ModPositioningNamingFamily<MsTableTypeColumn>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsDefaultConstraint> getDefaultConstraints() {
            return (ModNamingIdentifyingFamily<MsDefaultConstraint>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MsIndex> getIndices_2() {
            return (ModPositioningNamingFamily<MsIndex>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsKey> getKeys_2() {
            return (ModNamingIdentifyingFamily<MsKey>)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Same as identity(true), so the surrogate part is included by default.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // Five kinds are reported here, but getFamilies returns an empty list and every family
            // getter returns the shared NullFamily, so these kinds alone say nothing about stored
            // children.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.INDEX, ObjectKind.KEY);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // only table types are ordered against each other
            if (!(other instanceof MsTableType)) {
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: outdated (0), nameQuoted (1), nameScripted (2), nameSurrogate (3)
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                                          prepareCompact(compactBoolean(false), 2, 4) |
                                          prepareCompact(compactBoolean(false), 1, 2) |
                                          prepareCompact(compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return (myComment);
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls this before the assignment, so a rejected write leaves the field
            // as it was.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return (myCreatedTimestamp);
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return (myExtendedProperties);
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // Arrays.asList wraps the varargs array, then the list overload applies the frozen
            // check and immutable.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return (myModifiedTimestamp);
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return (myName);
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag's offset and mask pair (here 1 and 2) must match the pair in its setter
            // and in the initializer above. The mask is always 1 shifted left by the offset, so
            // offset 3 gives 8.
            return (extractBoolean(extractCompact(_compact0, 1, 2)));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags in the
            // byte keep their values.
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return (extractBoolean(extractCompact(_compact0, 2, 4)));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return (extractBoolean(extractCompact(_compact0, 3, 8)));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Starts at Long.MIN_VALUE rather than 0, the same start value the database and schema
           * elements use, until setObjectId stores one.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return (myObjectId);
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return (extractBoolean(extractCompact(_compact0, 0, 1)));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
          }

          /**
           * Starts at 0 until setTypeId is called.
           */
          private int myTypeId = 0;

          @Override
          public int getTypeId() {
            return myTypeId;
          }

          @Override
          public void setTypeId(int typeId) {
            checkFrozen();
            myTypeId = typeId;
          }

          /**
           * Always false, in line with every family getter returning NullFamily.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. A round trip therefore
           * depends on the defaults used in importProperties below.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // NO_NAME is the unnamed marker, so it is skipped like any other default.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE means the object id is unset. A real id of that value would be
            // dropped on export and would come back as unset.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int typeId = getTypeId();
            // The value 0 means no type id. It is skipped here and restored by import when the key
            // is missing.
            if (typeId != 0) consumer.accept("TypeId", PropertyConverter.export(typeId));
          }

          /**
           * Delegates to the static form so the same import logic works for any MsTableType, not
           * only this class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every property is assigned, including those whose keys are absent. Absent keys reset
           * to their defaults, so importing onto an existing object overwrites all of its earlier
           * values.
           */
          static void importProperties(@NotNull MsTableType obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String createdTimestamp = properties.get("CreatedTimestamp");
            String extendedProperties = properties.get("ExtendedProperties");
            String modifiedTimestamp = properties.get("ModifiedTimestamp");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String typeId = properties.get("TypeId");
            // Each key is read before any setter runs. Every setter checks the frozen state, so on
            // a frozen object the first setter reached is the one that hits that check.
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            // A missing key gives an empty list, not null. This matches the non-null field and the
            // export rule of skipping empty lists.
            obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            // The NO_NAME fallback mirrors the export check, so an unnamed table type stays
            // unnamed after a round trip.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // The Long.MIN_VALUE fallback matches the unset marker that export skips.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setTypeId(typeId != null ? PropertyConverter.importInt(typeId) : 0);
          }

          /**
           * The default given for each property here must match the fallback used in
           * importProperties. Otherwise the generic property machinery and the import/export path
           * would disagree about which values are defaults.
           */
          @SuppressWarnings("unchecked")
          static final BasicMetaProperty<MsTableType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MsTableType, String>(COMMENT, null, (obj) -> obj.getComment(), (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsTableType, Date>(CREATED_TIMESTAMP, null, (obj) -> obj.getCreatedTimestamp(), (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsTableType, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.<NameValueType>emptyList(), (obj) -> obj.getExtendedProperties(), (obj, value) -> obj.setExtendedProperties(value), false),
            new BasicMetaProperty<MsTableType, Date>(MODIFIED_TIMESTAMP, null, (obj) -> obj.getModifiedTimestamp(), (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsTableType, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsTableType, Long>(OBJECT_ID, Long.MIN_VALUE, (obj) -> obj.getObjectId(), (obj, value) -> obj.setObjectId(value), true),
            new BasicMetaProperty<MsTableType, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true),
            new BasicMetaProperty<MsTableType, Integer>(TYPE_ID, 0, (obj) -> obj.getTypeId(), (obj, value) -> obj.setTypeId(value), false)};

          @SuppressWarnings("unused")
          static final BasicMetaReference<MsTableType, ?>[] _REFERENCES = null;
          /**
           * Check constraint under a table type. It uses the shared base class for import and
           * declares no references of its own.
           */
          static final class LightCheck extends LightCheckBase implements MsCheck {

            @SuppressWarnings("unused")
            static final BasicMetaReference<MsCheck, ?>[] _REFERENCES = null;
            /**
             * Importing goes through LightCheckBase.importProperties, so any change to the check
             * property set has to be made there.
             */
            static BasicMetaObject<MsCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, MsCheck.class,
                                                                                            LightCheck::new, LightCheckBase::importProperties,
                                                                                             LightCheck._PROPERTIES, LightCheck._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<MsCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * Column of a table type. It reports no parent, database, schema or families, so code
           * walking up or down the tree from it stops at this column.
           */
          static final class LightTableTypeColumn extends LightBaseRegularElement implements MsTableTypeColumn {

            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This always returns null. Callers must not expect to reach the owning table type
             * through this method.
             */
            @Nullable
            @Override
            public TableType getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<MsTableTypeColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            /**
             * Empty lists mean the column has no child families.
             */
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

            /**
             * This is a cached hash value that is only stored and returned here. Whatever sets it
             * is responsible for keeping it current.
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
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return MsGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only two table type columns are compared by the shared arranged-element order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any other kind counts as equal in order (0), and that keeps the cast below limited
              // to column pairs.
              if (!(other instanceof MsTableTypeColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            /**
             * The no-argument identity() passes true here, so surrogate parts are included by
             * default.
             */
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean properties packed one bit each
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256));

            /**
             * Bit layout of the packed short: 0 column set, 2 hidden, 3 computed, 4 not null, 6
             * quoted, 7 scripted, 8 surrogate. Each mask is 1 shifted by its offset, for example
             * offset 6 gives 64. Bit 8 is the reason the field is a short and not a byte.
             */
            @Override
            public boolean isColumnSet() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setColumnSet(boolean columnSet) {
              // The frozen check comes before the write, so the field is never changed without
              // passing that check first.
              checkFrozen();
              // Narrowing to short keeps all nine used bits, because the highest mask, 256, is
              // well below the short range.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(columnSet), 0, 1);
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
              // Null stays allowed here. Non-null strings are passed through deduplicate the same
              // way the name is.
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setComputed(boolean computed) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 3, 8);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultConstraintName = null;

            @Nullable
            @Override
            public String getDefaultConstraintName() {
              return myDefaultConstraintName;
            }

            @Override
            public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
              checkFrozen();
              myDefaultConstraintName = deduplicateNullable(defaultConstraintName);
            }

            @Nullable
            private String myDefaultExpression = null;

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

            @NotNull
            @Override
            public List<NameValueType> getExtendedProperties() {
              return myExtendedProperties;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The stored list is always wrapped by immutable. A null argument is accepted by the
              // signature.
              myExtendedProperties = immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // Arrays.asList gives a fixed-size list backed by the argument array, and that list
              // is then wrapped by the list setter above.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 2, 4);
            }


            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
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
             * The not-null flag is bit 4 (mask 16) of the packed field.
             */
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNotNull(boolean notNull) {
              // checkFrozen runs before the field is read or written. A rejected call thus leaves
              // the compact bits unchanged.
              checkFrozen();
              short localCompact0 = _compact0;
              // NotNull lives in bit 4 of the shared compact field (mask 16 = 1 << 4). The cast
              // back to short is harmless because every mask used here fits in the low bits. Each
              // flag needs its own offset and mask pair, and a pair that overlaps another would
              // overwrite that flag.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(notNull), 4, 16);
              _compact0 = localCompact0;
            }

            @Override
            public boolean isOutdated() {
              int localCompact0 = _compact0;
              // The short field widens to int with sign extension. This does not affect the
              // result, because bit 5 lies well below the sign bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(localCompact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              short localCompact0 = _compact0;
              // Outdated uses bit 5 (mask 32). The field is read and written as a whole short, so
              // only the masked bit is meant to change.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(outdated), 5, 32);
              _compact0 = localCompact0;
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              // As with the other setters, the frozen check comes before the assignment.
              checkFrozen();
              myPosition = position;
            }

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            @Override
            public boolean isSparse() {
              int localCompact0 = _compact0;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(localCompact0, 1, 2));
            }

            @Override
            public void setSparse(boolean sparse) {
              checkFrozen();
              short localCompact0 = _compact0;
              // Sparse uses bit 1 (mask 2). It must stay clear of bits 4 and 5, which NotNull and
              // Outdated use in the same field.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(sparse), 1, 2);
              _compact0 = localCompact0;
            }

            /**
             * Columns of a table type are leaves. This agrees with the null child metas passed to
             * META.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean columnSet = isColumnSet();
              if (columnSet) {
                consumer.accept("ColumnSet", PropertyConverter.export(columnSet));
              }

              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean computed = isComputed();
              if (computed) {
                consumer.accept("Computed", PropertyConverter.export(computed));
              }

              DataType dataType = getDataType();
              // A null data type and NO_DATA_TYPE are both skipped. Either one comes back from
              // import as NO_DATA_TYPE, never as null.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }

              String defaultConstraintName = getDefaultConstraintName();
              if (defaultConstraintName != null) {
                consumer.accept("DefaultConstraintName", PropertyConverter.export(defaultConstraintName));
              }

              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }

              List<NameValueType> extendedProperties = getExtendedProperties();
              // An empty list is treated as the default and is not exported. Import then restores
              // Collections.emptyList(), which is not necessarily the same list instance.
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }

              boolean hidden = isHidden();
              if (hidden) {
                consumer.accept("Hidden", PropertyConverter.export(hidden));
              }

              String name = getName();
              // A null name and NO_NAME are both omitted. On import, either one becomes NO_NAME.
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

              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = getPosition();
              // Position is a short, so it holds only up to 32767. Zero counts as the default, so
              // a column at position 0 is exported without this key.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }

              boolean sparse = isSparse();
              if (sparse) {
                consumer.accept("Sparse", PropertyConverter.export(sparse));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every key is read first, then every setter runs. A key missing from the input resets
             * its property to the default instead of keeping the current value, so this replaces
             * the whole state rather than merging into it.
             */
            static void importProperties(@NotNull MsTableTypeColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String columnSet = _properties.get("ColumnSet");
              String comment = _properties.get("Comment");
              String computed = _properties.get("Computed");
              String dataType = _properties.get("DataType");
              String defaultConstraintName = _properties.get("DefaultConstraintName");
              String defaultExpression = _properties.get("DefaultExpression");
              String extendedProperties = _properties.get("ExtendedProperties");
              String hidden = _properties.get("Hidden");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              String sparse = _properties.get("Sparse");

              // The setters run on _obj, so they go through checkFrozen when _obj is one of these
              // light elements. A frozen target therefore cannot be imported into.
              _obj.setColumnSet(columnSet != null ? PropertyConverter.importBoolean(columnSet) : false);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setComputed(computed != null ? PropertyConverter.importBoolean(computed) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultConstraintName(defaultConstraintName != null ? PropertyConverter.importString(defaultConstraintName) : null);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
              _obj.setSparse(sparse != null ? PropertyConverter.importBoolean(sparse) : false);
            }

            /**
             * The defaults given here must match the fallback values in importProperties and the
             * skip conditions in exportProperties. Otherwise, comparing an element against its
             * default would disagree with what is serialized. The final argument is true only for
             * Outdated and Position.
             */
            static final BasicMetaProperty<MsTableTypeColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsTableTypeColumn, Boolean>(COLUMN_SET, false, element -> element.isColumnSet(), (element, value) -> element.setColumnSet(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(COMPUTED, false, element -> element.isComputed(), (element, value) -> element.setComputed(value), false), new BasicMetaProperty<MsTableTypeColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> element.getDataType(), (element, value) -> element.setDataType(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(DEFAULT_CONSTRAINT_NAME, null, element -> element.getDefaultConstraintName(), (element, value) -> element.setDefaultConstraintName(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(DEFAULT_EXPRESSION, null, element -> element.getDefaultExpression(), (element, value) -> element.setDefaultExpression(value), false), new BasicMetaProperty<MsTableTypeColumn, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), element -> element.getExtendedProperties(), (element, value) -> element.setExtendedProperties(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(HIDDEN, false, element -> element.isHidden(), (element, value) -> element.setHidden(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NOT_NULL, false, element -> element.isNotNull(), (element, value) -> element.setNotNull(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true), new BasicMetaProperty<MsTableTypeColumn, Short>(POSITION, (short)0, element -> element.getPosition(), (element, value) -> element.setPosition(value), true), new BasicMetaProperty<MsTableTypeColumn, SequenceIdentity>(SEQUENCE_IDENTITY, null, element -> element.getSequenceIdentity(), (element, value) -> element.setSequenceIdentity(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(SPARSE, false, element -> element.isSparse(), (element, value) -> element.setSparse(value), false)};
            static final BasicMetaReference<MsTableTypeColumn, ?>[] _REFERENCES = null;

            /**
             * The null child-meta array matches hasChildren returning false. A table type column
             * has no child kinds.
             */
            static BasicMetaObject<MsTableTypeColumn> META = new BasicMetaObject<MsTableTypeColumn>(ObjectKind.COLUMN, MsTableTypeColumn.class, LightTableTypeColumn::new, LightTableTypeColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsTableTypeColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;

            /**
             * The import function and _PROPERTIES come from LightIndexBase. An index therefore
             * serializes exactly as the base defines it, and no properties are added here.
             */
            static BasicMetaObject<MsIndex> META = new BasicMetaObject<MsIndex>(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightDefaultConstraint extends LightDefaultConstraintBase implements MsDefaultConstraint {
            static final BasicMetaReference<MsDefaultConstraint, ?>[] _REFERENCES = null;

            /**
             * Import and properties are shared with LightDefaultConstraintBase. The kind is
             * ObjectKind.DEFAULT rather than a constraint-specific kind.
             */
            static BasicMetaObject<MsDefaultConstraint> META = new BasicMetaObject<MsDefaultConstraint>(ObjectKind.DEFAULT, MsDefaultConstraint.class, LightDefaultConstraint::new, LightDefaultConstraintBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsDefaultConstraint> getMetaObject() {
              return META;
            }
          }
          static final class LightKey extends LightKeyBase implements MsKey {
            /**
             * A key carries one reference, to its underlying index. The first accessor returns the
             * resolved index, the second returns the stored reference, and the setter writes only
             * the reference. The empty id array lists no properties for it.
             */
            static final BasicMetaReference<MsKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(UNDERLYING_INDEX_REF,
                                       1,
                                       element -> ((BasicKey)element).getUnderlyingIndex(),
                                       element -> ((BasicKey)element).getUnderlyingIndexRef(),
                                       (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
                                       new BasicMetaPropertyId[]{})
            };
            /**
             * The null child list means keys have no child elements. Property import reuses
             * LightKeyBase rather than a key-specific method.
             */
            static BasicMetaObject<MsKey> META = new BasicMetaObject<MsKey>(ObjectKind.KEY,
                                                                            MsKey.class,
                                                                            LightKey::new,
                                                                            LightKeyBase::importProperties,
                                                                            LightKey._PROPERTIES,
                                                                            LightKey._REFERENCES,
                                                                            null);
            @Override
            @NotNull
            public BasicMetaObject<MsKey> getMetaObject() {
              return META;
            }
          }
          /**
           * A table type may contain checks, columns, default constraints, indexes and keys. These
           * are the child kinds registered here.
           */
          static BasicMetaObject<MsTableType> META = new BasicMetaObject<MsTableType>(ObjectKind.TABLE_TYPE,
                                                                                      MsTableType.class,
                                                                                      LightTableType::new,
                                                                                      LightTableType::importProperties,
                                                                                      LightTableType._PROPERTIES,
                                                                                      LightTableType._REFERENCES,
                                                                                      new BasicMetaObject[] { LightCheck.META,
                                                                                      LightTableTypeColumn.META,
                                                                                      LightDefaultConstraint.META,
                                                                                      LightIndex.META,
                                                                                      LightKey.META });
          @Override
          @NotNull
          public BasicMetaObject<MsTableType> getMetaObject() {
            return META;
          }
        }
        static final class LightView extends LightBaseRegularElement implements MsView {
          private int myHashCode;
          // five boolean flags packed into one byte
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          @Nullable
          private Date myCreatedTimestamp = null;
          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
          @Nullable
          private Date myModifiedTimestamp = null;
          /**
           * The name starts as NO_NAME, the same default NAME declares in _PROPERTIES.
           */
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Long.MIN_VALUE is the default for OBJECT_ID and must stay equal to the default in
           * _PROPERTIES.
           */
          private long myObjectId = Long.MIN_VALUE;
          /**
           * Zero matches the SOURCE_TEXT_LENGTH default in _PROPERTIES.
           */
          private int mySourceTextLength = 0;
          /**
           * Each default here must equal the matching field initializer: null, false, the empty
           * list, NO_NAME, Long.MIN_VALUE and 0. Otherwise a fresh view does not report its
           * default values. Entries are in alphabetical order of property name; a new entry should
           * keep that order.
           */
          static final BasicMetaProperty<MsView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT,
                                    null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                    false),
            new BasicMetaProperty<>(CREATED_TIMESTAMP,
                                    null,
                                    element -> ((MsSchemaObject)element).getCreatedTimestamp(),
                                    (element, value) -> ((MsSchemaObject)element).setCreatedTimestamp((Date)value),
                                    true),
            new BasicMetaProperty<>(ENCRYPTED,
                                    false,
                                    element -> ((MsSourceAware)element).isEncrypted(),
                                    (element, value) -> ((MsSourceAware)element).setEncrypted((Boolean)value),
                                    true),
            new BasicMetaProperty<>(EXTENDED_PROPERTIES,
                                    Collections.emptyList(),
                                    element -> ((MsExtendedPropertiesHolder)element).getExtendedProperties(),
                                    (element, value) -> ((MsExtendedPropertiesHolder)element).setExtendedProperties((List)value),
                                    false),
            new BasicMetaProperty<>(MODIFIED_TIMESTAMP,
                                    null,
                                    element -> ((MsSchemaObject)element).getModifiedTimestamp(),
                                    (element, value) -> ((MsSchemaObject)element).setModifiedTimestamp((Date)value),
                                    true),
            new BasicMetaProperty<>(NAME,
                                    ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                    false),
            new BasicMetaProperty<>(NAME_QUOTED,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                    false),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                    false),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                    false),
            new BasicMetaProperty<>(OBJECT_ID,
                                    Long.MIN_VALUE,
                                    element -> ((BasicIdentifiedElement)element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value),
                                    true),
            new BasicMetaProperty<>(OUTDATED,
                                    false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                    true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH,
                                    0,
                                    element -> ((BasicSourceAware)element).getSourceTextLength(),
                                    (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value),
                                    true)
          };
          static final BasicMetaReference<MsView, ?>[] _REFERENCES = null;
          /**
           * The child meta objects are given in the same order as getFamilyKinds: columns,
           * indexes, triggers. A change to one list needs the same change to the other.
           */
          static BasicMetaObject<MsView> META = new BasicMetaObject<MsView>(ObjectKind.VIEW,
                                                                            MsView.class,
                                                                            LightView::new,
                                                                            LightView::importProperties,
                                                                            LightView._PROPERTIES,
                                                                            LightView._REFERENCES,
                                                                            new BasicMetaObject[] { LightViewColumn.META,
                                                                            LightIndex.META,
                                                                            LightTrigger.META });

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<MsView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // This order must match the children passed to META above.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.TRIGGER);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is only stored and returned here, never computed. It stays 0 until a
           * caller sets it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // the family getters below all hand out the shared empty family
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            // The raw cast lets one shared instance stand in for every family type. Nothing is
            // checked at runtime when it is used as a typed family.
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsViewColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsIndex> getIndices_2() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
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
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // A view compared with anything that is not a view gets order 0, so neither side is
            // placed first.
            if (!(other instanceof MsView)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsView)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return MsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * With no arguments this passes an empty list. The list from Arrays.asList is fixed-size
           * and backed by the varargs array.
           */
          public void setErrors(SourceError... errors) {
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
          public boolean isSystem() {
            return MsGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            MsGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return MsGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            MsGeneratedModelUtil.setTemporary(this, temporary);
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
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is written, so a failure there leaves the old
            // comment in place. Every setter on this class keeps that order.
            checkFrozen();
            // Null is accepted and stored as null. A non-null comment is passed through
            // deduplicateNullable before it is stored.
            myComment = deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isEncrypted() {
            // Bit 0 is read back as a boolean. A byte of 0b00101 reads as true here whatever the
            // other flags hold.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEncrypted(boolean encrypted) {
            checkFrozen();
            // The update uses the same shift and mask as the read in isEncrypted and as the last
            // initializer term, bit 0 with mask 1. If the three disagree, a set value no longer
            // reads back and a neighbouring flag can be overwritten.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 0, 1);
          }

          @Override
          @NotNull
          public List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          {
            // These defaults mirror the fallbacks in importProperties. A freshly built view
            // therefore exports no properties.
            this.myComment = null;
            this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
            this.myModifiedTimestamp = null;
            this.myName = deduplicate(ModelConsts.NO_NAME);
            this.myObjectId = Long.MIN_VALUE;
            this.mySourceTextLength = 0;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            // Every setter calls checkFrozen before changing a field, and import runs through
            // these setters. Frozen state is therefore enforced on import as well.
            checkFrozen();
            // The list is stored through immutable(...), so later changes to the caller's list are
            // not meant to show here.
            myExtendedProperties = immutable(extendedProperties);
          }

          /**
           * Arrays.asList wraps the varargs array, and the list overload then passes it to
           * immutable(...).
           */
          public void setExtendedProperties(NameValueType... extendedProperties) {
            this.setExtendedProperties(Arrays.asList(extendedProperties));
          }


          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }


          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(17);
            }

            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(18);
            }

            checkFrozen();
            // Names go through deduplicate so that equal names can share one String instance. The
            // getter returns the stored value unchanged.
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            // Reads bit 2 (mask 4). This pair must match setNameQuoted and the initial packing of
            // _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Flags share the byte _compact0 as (shift, mask) pairs, here shift 2 and mask 4 (1 <<
            // 2), so the value sits in bit 2 alone. The getter must use the same pair, and no
            // other flag may reuse bit 2.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }


          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }


          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }


          public long getObjectId() {
            return myObjectId;
          }

          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Outdated lives in bit 1 (mask 2). Outdated and name-quoted both true gives 2 | 4 = 6
            // in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Only bit 1 is rewritten. The other flags in _compact0 keep their values.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }


          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }


          /**
           * Views are reported as leaves here, whatever getIndices returns.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(19);
            }

            // Each property is written only when it differs from its field default: null, false,
            // empty list, NO_NAME, Long.MIN_VALUE or 0. importProperties restores exactly those
            // defaults for absent keys, so changing a default means changing the initializer, this
            // check and the import fallback together.
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            boolean encrypted = isEncrypted();
            if (encrypted) {
              consumer.accept("Encrypted", PropertyConverter.export(encrypted));
            }
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // The placeholder NO_NAME counts as "no name" and is never exported. Import maps a
            // missing "Name" back to it.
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
            // Long.MIN_VALUE marks an object id that was never set. A real id equal to
            // Long.MIN_VALUE would be dropped on export and read back as unset.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            // A length of 0 is not exported and comes back as 0, so "zero" and "absent" cannot be
            // told apart.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }

            // Shares the static routine so that importing into this object and into any other
            // MsView follows the same defaults.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just those present. A key missing from _properties
           * resets that property to its default, so this replaces all state and does not merge
           * into it. All values are read before any setter runs.
           */
          static void importProperties(@NotNull MsView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(21);
            }
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }

            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String encrypted = _properties.get("Encrypted");
            String extendedProperties = _properties.get("ExtendedProperties");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            // Absent booleans fall back to false, matching the export rule that writes only true
            // flags.
            _obj.setEncrypted(encrypted != null ? PropertyConverter.importBoolean(encrypted) : false);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" restores the Long.MIN_VALUE sentinel, not 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          @NotNull
          @Override
          public BasicMetaObject<MsView> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(23);
            }

            return object;
          }

          @NotNull
          public ModFamily getIndices() {
            return getIndices_2();
          }

          /**
           * Column of a view; it has no child objects and no references, and its flags share one
           * packed byte.
           */
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements MsViewColumn {
            private int myHashCode;

            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.COLUMN;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            /**
             * This light column keeps no parent link. Callers must handle null for parent, parent
             * family, database and schema.
             */
            @Nullable
            public View getParent() {
              return null;
            }

            @Nullable
            public ModPositioningNamingFamily<MsViewColumn> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public MsSchema getSchema() {
              return null;
            }

            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // The column has no child families. Both family lists are always empty.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            public String getRealName() {
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            public String identity() {
              // The plain identity includes the surrogate part.
              String result = identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }

              return result;
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement) this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // Against anything that is not an MsViewColumn, the order is 0, meaning no
              // preference either way.
              if (!(other instanceof MsViewColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsViewColumn)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate) {
              String result = MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }

              return result;
            }

            @NotNull
            public String getDisplayName() {
              String displayName = MsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }


            public boolean isComputed() {
              return MsGeneratedModelUtil.isComputed(this);
            }

            public void setComputed(boolean computed) {
              MsGeneratedModelUtil.setComputed(this, computed);
            }


            @Nullable
            public String getDefaultExpression() {
              return MsGeneratedModelUtil.getDefaultExpression(this);
            }

            public void setDefaultExpression(@Nullable String defaultExpression) {
              MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }


            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Reserves bits 0 to 4 of the byte, with masks 1, 2, 4, 8 and 16, all starting as
             * false. With every flag false the byte is 0. Each mask must equal 1 << shift, or
             * flags would overlap.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable
            private String myComment;

            {
              this.myComment = null;
            }

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are deduplicated like names, but null stays allowed and means "no
              // comment".
              myComment = deduplicateNullable(comment);
            }


            @NotNull
            private DataType myDataType;

            {
              // NO_DATA_TYPE is the placeholder until a real type is set. The getter never returns
              // null.
              this.myDataType = ModelConsts.NO_DATA_TYPE;
            }

            @NotNull
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }

              return myDataType;
            }

            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) {
                $$$reportNull$$$0(9);
              }

              checkFrozen();
              myDataType = dataType;
            }


            @NotNull
            private List<NameValueType> myExtendedProperties;

            {
              // Starts as an empty immutable list. getExtendedProperties returns that list, never
              // null.
              this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
            }

            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List myExtendedProperties = this.myExtendedProperties;
              if (myExtendedProperties == null) {
                $$$reportNull$$$0(10);
              }

              return myExtendedProperties;
            }

            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              myExtendedProperties = immutable(extendedProperties);
            }

            public void setExtendedProperties(NameValueType... extendedProperties) {
              this.setExtendedProperties(Arrays.asList(extendedProperties));
            }


            @NotNull
            private String myName;

            {
              // A new column starts with the shared NO_NAME placeholder.
              this.myName = deduplicate(ModelConsts.NO_NAME);
            }

            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }

              return myName;
            }

            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(12);
              }

              checkFrozen();
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Uses bit 2 (mask 4), the same slot as in the initial packing on the line for
              // _compact0.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            /**
             * Bit 3 (mask 8) holds this flag. For example, with only NotNull set the byte is 1,
             * and setting NameScripted makes it 1 | 8 = 9.
             */
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            /**
             * Every flag setter calls checkFrozen before writing, so a rejected call leaves the
             * packed byte as it was.
             */
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            /**
             * Bit 4 (mask 16); it must stay clear of the masks 1, 2 and 8 used by the other flags
             * here.
             */
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            /**
             * Bit 0 (mask 1) of the packed byte.
             */
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            /**
             * Bit 1 (mask 2); mask 4 is not used by this class, so a new flag placed there must
             * not clash with one stored elsewhere.
             */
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
             * Defaults to 0, which is also the value that export skips and import restores.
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
             * Matches the null child list in META: columns never hold nested objects.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults, so a default-valued column
             * exports nothing. Keys follow the same alphabetical order as importProperties and
             * _PROPERTIES; keep all three aligned when adding a property.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              DataType dataType = getDataType();
              // Both null and the NO_DATA_TYPE marker are left out; on import either comes back as
              // NO_DATA_TYPE, never null.
              if (dataType != null && !MsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }

              List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }

              String name = getName();
              // A null name and the NO_NAME marker are both omitted, and a later import turns
              // either into NO_NAME.
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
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

              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * Delegates to the static form so META can import into a fresh column without an
             * instance method.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key before calling any setter, then sets every property, so keys missing
             * from the input reset to the defaults that exportProperties omits. Comment is the
             * only property whose default is null.
             */
            static void importProperties(@NotNull MsViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String extendedProperties = _properties.get("ExtendedProperties");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              // Collections.emptyList is immutable; callers must replace the list rather than add
              // to it.
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry's default must equal the value exportProperties skips and
             * importProperties falls back to. Otherwise a default-valued property would not
             * survive an export and import round trip.
             */
            static final BasicMetaProperty<MsViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightViewColumn.COMMENT, null, (el)-> ((BasicNamedElement)el).getComment(), (el, o)-> ((BasicModNamedElement)el).setComment((String)o), false),
              new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (el)-> ((BasicTypedElement)el).getDataType(), (el, o)-> ((BasicModTypedElement)el).setDataType((DataType)o), false),
              new BasicMetaProperty(LightViewColumn.EXTENDED_PROPERTIES, Collections.emptyList(), (el)-> ((MsExtendedPropertiesHolder)el).getExtendedProperties(), (el, o)-> ((MsExtendedPropertiesHolder)el).setExtendedProperties((List)o), false),
              new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME, (el)-> ((BasicNamedElement)el).getName(), (el, o)-> ((BasicModNamedElement)el).setName((String)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false, (el)-> ((BasicNamedElement)el).isNameQuoted(), (el, o)-> ((BasicModNamedElement)el).setNameQuoted((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false, (el)-> ((BasicNamedElement)el).isNameScripted(), (el, o)-> ((BasicModNamedElement)el).setNameScripted((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false, (el)-> ((BasicNamedElement)el).isNameSurrogate(), (el, o)-> ((BasicModNamedElement)el).setNameSurrogate((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NOT_NULL, false, (el)-> ((BasicTypedElement)el).isNotNull(), (el, o)-> ((BasicModTypedElement)el).setNotNull((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.OUTDATED, false, (el)-> ((BasicElement)el).isOutdated(), (el, o)-> ((BasicModElement)el).setOutdated((Boolean)o), true),
              new BasicMetaProperty(LightViewColumn.POSITION, (short)0, (el)-> ((BasicArrangedElement)el).getPosition(), (el, o)-> ((BasicModArrangedElement)el).setPosition((Short)o), true)};

            static final BasicMetaReference<MsViewColumn, ?>[] _REFERENCES = null;

            /**
             * Has no child kinds (null), which agrees with hasChildren returning false.
             */
            static BasicMetaObject<MsViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MsViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Reuses the property table and the importer of LightIndexBase, and adds only the index
           * object kind and the MsIndex type.
           */
          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;

            static BasicMetaObject<MsIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, (BasicMetaProperty[])LightIndex._PROPERTIES, (BasicMetaReference[])LightIndex._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * Reuses the property table and the importer of LightTriggerBase, and binds them to the
           * trigger object kind.
           */
          static final class LightTrigger extends LightTriggerBase implements MsTrigger {
            static final BasicMetaReference<MsTrigger, ?>[] _REFERENCES = null;

            static BasicMetaObject<MsTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, MsTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, (BasicMetaProperty[])LightTrigger._PROPERTIES, (BasicMetaReference[])LightTrigger._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsTrigger> getMetaObject() {
              return META;
            }
          }
        }

        {
          // Same defaults as the database level. Keep them in line with any export and import code
          // for schemas.
          this.myComment = null;
          this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
          this.myName = deduplicate(ModelConsts.NO_NAME);
          this.myObjectId = Long.MIN_VALUE;
        }

        /**
         * Lists the kinds of object that a schema may contain; a kind missing here cannot appear
         * as a schema child.
         */
        static BasicMetaObject<MsSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, MsSchema.class, LightSchema::new, LightSchema::importProperties, (BasicMetaProperty[])LightSchema._PROPERTIES, (BasicMetaReference[])LightSchema._REFERENCES, new BasicMetaObject[]{LightAliasType.META, LightRoutine.META, LightRule.META, LightSecurityPolicy.META, LightSequence.META, LightSynonym.META, LightTable.META, LightTableType.META, LightView.META});

        @Override
        public @NotNull BasicMetaObject<MsSchema> getMetaObject() {
          return META;
        }
      }

      {
        // Starts at the same defaults that the export omits and the import restores.
        // Long.MIN_VALUE marks an unset object id.
        this.myComment = null;
        this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
        this.myName = deduplicate(ModelConsts.NO_NAME);
        this.myObjectId = Long.MIN_VALUE;
      }

      /**
       * A database lists role and schema metadata as its children.
       */
      static BasicMetaObject<MsDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, MsDatabase.class, LightDatabase::new, LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES,
      LightRole.META, LightSchema.META
      );

      @Override
      public @NotNull BasicMetaObject<MsDatabase> getMetaObject() {
        return META;
      }
      
      }

    /**
     * Linked server element: its scalar properties are fields, and its four boolean flags share
     * one byte.
     */
    static final class LightLinkedServer extends LightBaseRegularElement implements MsLinkedServer {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.LINKED_SERVER;
      }

      /**
       * A linked server reports no parent, database, schema or child families, and its metadata
       * lists no child kinds.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MsLinkedServer> getParentFamily() {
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
       * The value is stored as given; nothing in this class computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return MsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MsGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * Identity includes the surrogate part by default.
       */
      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any element that is not a linked server gets order 0, so it is ranked neither before nor
       * after this one.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement that) {
        return (that instanceof MsLinkedServer)? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)that) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MsGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );

      public boolean hasChildren() { return false; }

      /**
       * Writes only values that differ from the defaults (null strings, the NO_NAME name, false
       * flags). importProperties restores exactly those defaults for missing keys, so an export
       * followed by an import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String val0 = getCatalog();
        if (val0 != null) consumer.accept("Catalog", PropertyConverter.export(val0));
        String val1 = getDataSource();
        if (val1 != null) consumer.accept("DataSource", PropertyConverter.export(val1));
        String val2 = getLocation();
        if (val2 != null) consumer.accept("Location", PropertyConverter.export(val2));
        String val3 = getName();
        if (val3 != null && !eq(val3, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(val3));
        boolean val4 = isNameQuoted();
        if (val4) consumer.accept("NameQuoted", PropertyConverter.export(val4));
        boolean val5 = isNameScripted();
        if (val5) consumer.accept("NameScripted", PropertyConverter.export(val5));
        boolean val6 = isNameSurrogate();
        if (val6) consumer.accept("NameSurrogate", PropertyConverter.export(val6));
        boolean val7 = isOutdated();
        if (val7) consumer.accept("Outdated", PropertyConverter.export(val7));
        String val8 = getProduct();
        if (val8 != null) consumer.accept("Product", PropertyConverter.export(val8));
        String val9 = getProviderName();
        if (val9 != null) consumer.accept("ProviderName", PropertyConverter.export(val9));
        String val10 = getProviderString();
        if (val10 != null) consumer.accept("ProviderString", PropertyConverter.export(val10));
      }

      /**
       * Delegates to the static form so that META can use it as a method reference on any
       * MsLinkedServer.
       */
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every setter is called, so a key missing from the input resets that property to its
       * default instead of keeping the old value.
       */
      static void importProperties(@NotNull MsLinkedServer _obj, @NotNull NameValueGetter<String> _properties) {
        String val0 = _properties.get("Catalog");
        String val1 = _properties.get("DataSource");
        String val2 = _properties.get("Location");
        String val3 = _properties.get("Name");
        String val4 = _properties.get("NameQuoted");
        String val5 = _properties.get("NameScripted");
        String val6 = _properties.get("NameSurrogate");
        String val7 = _properties.get("Outdated");
        String val8 = _properties.get("Product");
        String val9 = _properties.get("ProviderName");
        String val10 = _properties.get("ProviderString");
        _obj.setCatalog(val0 != null? PropertyConverter.importString(val0) : null);
        _obj.setDataSource(val1 != null? PropertyConverter.importString(val1) : null);
        _obj.setLocation(val2 != null? PropertyConverter.importString(val2) : null);
        // A missing name falls back to NO_NAME, matching the field initializer and the name that
        // export skips.
        _obj.setName(val3 != null? PropertyConverter.importString(val3) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(val4 != null? PropertyConverter.importBoolean(val4) : false);
        _obj.setNameScripted(val5 != null? PropertyConverter.importBoolean(val5) : false);
        _obj.setNameSurrogate(val6 != null? PropertyConverter.importBoolean(val6) : false);
        _obj.setOutdated(val7 != null? PropertyConverter.importBoolean(val7) : false);
        _obj.setProduct(val8 != null? PropertyConverter.importString(val8) : null);
        _obj.setProviderName(val9 != null? PropertyConverter.importString(val9) : null);
        _obj.setProviderString(val10 != null? PropertyConverter.importString(val10) : null);
      }

      /**
       * The second argument is each property's default. It must match the import fallbacks, the
       * field initializers and the values export skips, or a round trip changes the data.
       */
      static final BasicMetaProperty<MsLinkedServer, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<MsLinkedServer, String>(CATALOG, null, (obj) -> obj.getCatalog(), (obj, val) -> obj.setCatalog(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(DATA_SOURCE, null, (obj) -> obj.getDataSource(), (obj, val) -> obj.setDataSource(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(LOCATION, null, (obj) -> obj.getLocation(), (obj, val) -> obj.setLocation(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, val) -> obj.setName(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, val) -> obj.setNameQuoted(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, val) -> obj.setNameScripted(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, val) -> obj.setNameSurrogate(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj, val) -> obj.setOutdated(val), true),
        new BasicMetaProperty<MsLinkedServer, String>(PRODUCT, null, (obj) -> obj.getProduct(), (obj, val) -> obj.setProduct(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(PROVIDER_NAME, null, (obj) -> obj.getProviderName(), (obj, val) -> obj.setProviderName(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(PROVIDER_STRING, null, (obj) -> obj.getProviderString(), (obj, val) -> obj.setProviderString(val), false),
      };
      /**
       * Linked servers declare no references.
       */
      static final BasicMetaReference<MsLinkedServer, ?>[] _REFERENCES = null;
      /**
       * A null child-metadata list means no children, which agrees with hasChildren() returning
       * false.
       */
      static BasicMetaObject<MsLinkedServer> META = new BasicMetaObject<>(ObjectKind.LINKED_SERVER, MsLinkedServer.class, LightLinkedServer::new, LightLinkedServer::importProperties, _PROPERTIES, _REFERENCES,
      (BasicMetaObject[])null
      );

      @Override
      public @NotNull BasicMetaObject<MsLinkedServer> getMetaObject() {
        return META;
      }

      private String myCatalog = null;
      @Override
      @Nullable
      public String getCatalog() {
        return myCatalog;
      }
      @Override
      public void setCatalog(@Nullable String catalog) {
        // The frozen check runs before the field is written; the same order holds in every setter.
        checkFrozen();
        myCatalog = deduplicateNullable(catalog);
      }

      private String myDataSource = null;
      @Override
      @Nullable
      public String getDataSource() {
        return myDataSource;
      }
      @Override
      public void setDataSource(@Nullable String dataSource) {
        checkFrozen();
        myDataSource = deduplicateNullable(dataSource);
      }

      private String myLocation = null;
      @Override
      @Nullable
      public String getLocation() {
        return myLocation;
      }
      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = deduplicateNullable(location);
      }

      /**
       * The name is never null, so it uses deduplicate rather than deduplicateNullable.
       */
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
        // Shift 1 with mask 2 (1 << 1) reads bit 1 only. The getter and setter must use the same
        // pair, or one flag would overwrite another in the shared byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // applyCompact replaces only the bits under mask 2, so the other three flags in _compact0
        // are kept.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        // Mask 8 is 1 << 3, matching shift 3. The four masks 1, 2, 4 and 8 do not overlap, so all
        // flags fit in one byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        // Bit 0 (shift 0, mask 1). Among these properties, only OUTDATED passes true as the last
        // argument in _PROPERTIES.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      private String myProduct = null;
      @Override
      @Nullable
      public String getProduct() {
        return myProduct;
      }
      @Override
      public void setProduct(@Nullable String product) {
        checkFrozen();
        myProduct = deduplicateNullable(product);
      }

      private String myProviderName = null;
      @Override
      @Nullable
      public String getProviderName() {
        return myProviderName;
      }
      @Override
      public void setProviderName(@Nullable String providerName) {
        checkFrozen();
        myProviderName = deduplicateNullable(providerName);
      }

      private String myProviderString = null;
      @Override
      @Nullable
      public String getProviderString() {
        return myProviderString;
      }
      @Override
      public void setProviderString(@Nullable String providerString) {
        checkFrozen();
        myProviderString = deduplicateNullable(providerString);
      }
    }

    static final class LightLogin extends LightBaseRegularElement implements MsLogin {

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.LOGIN;
      }

      /**
       * A login sits directly under the root. It has no parent, parent family, database, schema or
       * child families, and hasChildren is always false.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<MsLogin> getParentFamily() {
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

      protected void setStoredHashCode(int value) {
        myHashCode = value;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return MsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MsGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      // Only other logins are ordered relative to this one.
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof MsLogin)) {
          return 0;
        }
        return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }

      @Override
      public @Nullable String getComment() {
        return MsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String value) {
        MsGeneratedModelUtil.setComment(this, value);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      private @Nullable String myDefaultDatabase = null;

      @Override
      public @Nullable String getDefaultDatabase() {
        return myDefaultDatabase;
      }

      @Override
      public void setDefaultDatabase(@Nullable String value) {
        checkFrozen();
        myDefaultDatabase = deduplicateNullable(value);
      }

      @Override
      public boolean isEnabled() {
        // Enabled is bit 3 (mask 8). Outdated, quoted, scripted and surrogate use masks 16, 32, 64
        // and 128.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setEnabled(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
      }

      /**
       * This starts at NO_NAME, the value export treats as "no name".
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String value) {
        checkFrozen();
        myName = deduplicate(value);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameQuoted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
      }

      @Override
      public boolean isNameSurrogate() {
        // Mask 128 is the byte's sign bit, so a set surrogate flag makes _compact0 negative. The
        // packed value goes through the same extractCompact path as the others.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
      }

      @Override
      public void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
      }

      /**
       * Long.MIN_VALUE marks "no object id". Export omits it and import falls back to it.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long value) {
        checkFrozen();
        myObjectId = value;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
      }

      private @Nullable OneTimeString myPassword = null;

      @Override
      public @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString value) {
        checkFrozen();
        myPassword = value;
      }

      @Override
      public @NotNull MsServerPrincipalType getType() {
        // The principal type takes the low three bits (mask 7), below the enabled bit at mask 8.
        // setType writes to the same field and must keep that pair.
        return (MsServerPrincipalType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                                    MsServerPrincipalType.class);
      }

      @Override
      public void setType(@NotNull MsServerPrincipalType value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 7);
      }

      /**
       * This always returns null. The owner is kept only as a reference, in myOwner, exposed
       * through getOwnerRef.
       */
      @Override
      public @Nullable MsPrincipal getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference value) {
        myOwner = value;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * A property is written only when it differs from its default: a null database, false flags,
       * NO_NAME, Long.MIN_VALUE and SQL_LOGIN are all skipped. Import restores exactly those
       * defaults for missing keys, so a round trip keeps the values. The password is neither
       * written here nor read back by import.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String propDefaultDatabase = getDefaultDatabase();
        if (propDefaultDatabase != null) {
          consumer.accept("DefaultDatabase", PropertyConverter.export(propDefaultDatabase));
        }
        boolean propEnabled = isEnabled();
        if (propEnabled) {
          consumer.accept("Enabled", PropertyConverter.export(propEnabled));
        }
        String propName = getName();
        if (propName != null && !eq(propName, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(propName));
        }
        boolean propNameQuoted = isNameQuoted();
        if (propNameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(propNameQuoted));
        }
        boolean propNameScripted = isNameScripted();
        if (propNameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(propNameScripted));
        }
        boolean propNameSurrogate = isNameSurrogate();
        if (propNameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(propNameSurrogate));
        }
        long propObjectId = getObjectId();
        if (propObjectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(propObjectId));
        }
        boolean propOutdated = isOutdated();
        if (propOutdated) {
          consumer.accept("Outdated", PropertyConverter.export(propOutdated));
        }
        MsServerPrincipalType propType = getType();
        if (propType != null && !eq(propType, MsServerPrincipalType.SQL_LOGIN)) {
          consumer.accept("Type", PropertyConverter.export(propType));
        }
        BasicReference propOwnerRef = getOwnerRef();
        if (propOwnerRef != null) {
          propOwnerRef.exportProperties(OWNER_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * This is static so META can use it as the importer for any MsLogin. Every key is read first
       * and then every setter is called. A missing key therefore resets its field to the default
       * rather than keeping the old value.
       */
      static void importProperties(@NotNull MsLogin object, @NotNull NameValueGetter<String> properties) {
        String valueDefaultDatabase = properties.get("DefaultDatabase");
        String valueEnabled = properties.get("Enabled");
        String valueName = properties.get("Name");
        String valueNameQuoted = properties.get("NameQuoted");
        String valueNameScripted = properties.get("NameScripted");
        String valueNameSurrogate = properties.get("NameSurrogate");
        String valueObjectId = properties.get("ObjectId");
        String valueOutdated = properties.get("Outdated");
        String valueType = properties.get("Type");
        object.setDefaultDatabase(valueDefaultDatabase != null ? PropertyConverter.importString(valueDefaultDatabase) : null);
        object.setEnabled(valueEnabled != null ? PropertyConverter.importBoolean(valueEnabled) : false);
        object.setName(valueName != null ? PropertyConverter.importString(valueName) : ModelConsts.NO_NAME);
        object.setNameQuoted(valueNameQuoted != null ? PropertyConverter.importBoolean(valueNameQuoted) : false);
        object.setNameScripted(valueNameScripted != null ? PropertyConverter.importBoolean(valueNameScripted) : false);
        object.setNameSurrogate(valueNameSurrogate != null ? PropertyConverter.importBoolean(valueNameSurrogate) : false);
        object.setObjectId(valueObjectId != null ? PropertyConverter.importLong(valueObjectId) : Long.MIN_VALUE);
        object.setOutdated(valueOutdated != null ? PropertyConverter.importBoolean(valueOutdated) : false);
        // The SQL_LOGIN default must match the value export skips and the TYPE entry in
        // _PROPERTIES. Otherwise a login whose Type was omitted would come back with a different
        // type.
        object.setType(valueType != null ? MsPropertyConverter.importMsServerPrincipalType(valueType) : MsServerPrincipalType.SQL_LOGIN);
        // The owner reference is rebuilt from the same properties under the OWNER_REF prefix that
        // export passes to BasicReference.exportProperties.
        object.setOwnerRef(MsGeneratedModelUtil.importReference(object.getMetaObject(), OWNER_REF, properties));
      }

      @Override
      public @NotNull BasicMetaObject<MsLogin> getMetaObject() {
        // META here resolves to LightLogin's own static META, which hides MsImplModel.META.
        // Renaming either would silently switch which meta object a login reports.
        return META;
      }

      // Packed flags: name surrogate/scripted/quoted, outdated and enabled bits, principal type in the low three bits.
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsServerPrincipalType.SQL_LOGIN), 0, 7));

      /**
       * The defaults listed here must equal the field initializers and the import fallbacks. For
       * example, NAME uses NO_NAME and OBJECT_ID uses Long.MIN_VALUE.
       */
      static final BasicMetaProperty<MsLogin, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(
          DEFAULT_DATABASE, null, obj -> ((MsLogin)obj).getDefaultDatabase(), (obj, value) -> ((MsLogin)obj).setDefaultDatabase((String)value), false
        ),
        new BasicMetaProperty(
          ENABLED, false, obj -> ((MsLogin)obj).isEnabled(), (obj, value) -> ((MsLogin)obj).setEnabled((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false
        ),
        new BasicMetaProperty(
          NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false
        ),
        new BasicMetaProperty(
          OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true
        ),
        new BasicMetaProperty(
          OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true
        ),
        new BasicMetaProperty(
          PASSWORD, null, obj -> ((MsLogin)obj).getPassword(), (obj, value) -> ((MsLogin)obj).setPassword((OneTimeString)value), false
        ),
        new BasicMetaProperty(
          TYPE, MsServerPrincipalType.SQL_LOGIN, obj -> ((MsLogin)obj).getType(), (obj, value) -> ((MsLogin)obj).setType((MsServerPrincipalType)value), false
        ),
      };

      static final BasicMetaReference<MsLogin, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(
          OWNER_REF, 2, obj -> ((MsPrincipal)obj).getOwner(), obj -> ((MsPrincipal)obj).getOwnerRef(), (obj, value) -> ((MsPrincipal)obj).setOwnerRef((BasicReference)value)
          , ContainerUtil.ar(new BasicMetaPropertyId[0])
        ),
      };

      /**
       * This ties the LOGIN kind to its factory, the static importer and the property and
       * reference tables. A property missing from _PROPERTIES is invisible to code driven by this
       * meta object.
       */
      static BasicMetaObject<MsLogin> META = new BasicMetaObject<>(
        ObjectKind.LOGIN, MsLogin.class, LightLogin::new,
        LightLogin::importProperties,
        _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
      );

      private BasicReference myOwner;

      /**
       * LightLogin is a static nested class, so myHashCode and _compact0 inside it always mean
       * these fields, never LightRoot's fields of the same name.
       */
      private int myHashCode;

    }

    /**
     * The child meta objects follow the same order as Root.getFamilies(): databases, linked
     * servers, logins.
     */
    static BasicMetaObject<MsRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, MsRoot.class, LightRoot::new,
      LightRoot::importProperties, _PROPERTIES, _REFERENCES,
      new BasicMetaObject[]{LightDatabase.META, LightLinkedServer.META, LightLogin.META});

    @Override
    @NotNull
    public BasicMetaObject<MsRoot> getMetaObject() {
      return META;
    }
  }

  static final class Root extends BaseModel.BaseRoot<MsRoot> implements MsRoot {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      return objectKind;
    }

    /**
     * myDatabases and myLinkedServers are field initializers, so Java creates them before this
     * body runs and assigns myLogins.
     */
    private Root(@NotNull MsImplModel model) {
      super(model);
      myLogins = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LOGIN, Login::new);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRoot)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ((BasicMetaObject<MsRoot>)this.getMetaObject()).dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(
      Root.this, ObjectKind.DATABASE, Database::new);

    private final BaseNamingIdentifyingFamily<Login> myLogins;

    private final BaseNamingFamily<LinkedServer> myLinkedServers = new BaseNamingFamily<>(
      Root.this, ObjectKind.LINKED_SERVER, LinkedServer::new);

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Any kind other than these three gets null, so callers must handle a missing family.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.LINKED_SERVER) return myLinkedServers;
      if (kind == ObjectKind.LOGIN) return myLogins;
      return null;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies() order. Elements within a family keep
      // that family's own iteration order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with getFamilies() and familyOf(); the three must name the same
      // kinds in the same order.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.LINKED_SERVER, ObjectKind.LOGIN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myDatabases, myLinkedServers, myLogins);
    }

    public boolean hasChildren() {
      // Checks emptiness directly instead of building the flattened getChildren() iterable.
      return !myDatabases.isEmpty() || !myLinkedServers.isEmpty() || !myLogins.isEmpty();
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
      // The no-argument identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other_g) {
      // Anything that is not an MsRoot is ranked as equal (0) and not passed on for comparison.
      if (! (other_g instanceof MsRoot)) return 0;
      final MsRoot other = (MsRoot)other_g;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }
    @NotNull
    public String identity(final boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // Root casing is always mixed; it does not depend on any stored value.
      return BasicNamespace.MIXED_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when the root has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject<MsRoot> getMetaObject() {
      return LightRoot.META;
    }

	@NotNull
	@Override
	public ModNamingIdentifyingFamily<? extends MsDatabase> getDatabases() {
		return myDatabases;
	}

	@NotNull
	@Override
	public ModNamingFamily<? extends MsLinkedServer> getLinkedServers() {
		return myLinkedServers;
	}

	@NotNull
	@Override
	public ModNamingIdentifyingFamily<? extends MsLogin> getLogins() {
		return myLogins;
	}

	@NotNull
	@Override
	public Dbms getDbms() {
		return getDelegate().getDbms();
	}

	@Override
	public void setDbms(@NotNull final Dbms newValue) {
		// Each setter returns early when the value is unchanged. Only a real change calls
		// modifying(true), and that happens before the delegate is updated. Keep this order in new
		// setters.
		if (getDbms().equals(newValue)) return;
		modifying(true);
		getDelegate().setDbms(newValue);
	}

	@NotNull
	@Override
	public Grants<MsObjectGrant> getGrants() {
		return getDelegate().getGrants();
	}

	@Override
	public void setGrants(@NotNull final Grants<MsObjectGrant> newValue) {
		if (getGrants().equals(newValue)) return;
		modifying(true);
		getDelegate().setGrants(newValue);
	}

	@Nullable
	@Override
	public Level getIntrospectionLevel() {
		return getDelegate().getIntrospectionLevel();
	}

	@Override
	public void setIntrospectionLevel(@Nullable final Level newValue) {
		// Level may be null, so the comparison goes through MsImplModel.eq and not equals.
		if (MsImplModel.eq(getIntrospectionLevel(), newValue)) return;
		modifying(true);
		getDelegate().setIntrospectionLevel(newValue);
	}

	@Override
	public boolean isOutdated() {
		return getDelegate().isOutdated();
	}

	@Override
	public void setOutdated(final boolean newValue) {
		// Primitive values are compared with ==, so setting false on an element that is already
		// false changes nothing.
		if (isOutdated() == newValue) return;
		modifying(true);
		getDelegate().setOutdated(newValue);
	}

	@Override
	public long getPermissionsCheckSum() {
		return getDelegate().getPermissionsCheckSum();
	}

	@Override
	public void setPermissionsCheckSum(final long newValue) {
		if (getPermissionsCheckSum() == newValue) return;
		modifying(true);
		getDelegate().setPermissionsCheckSum(newValue);
	}

	@Nullable
	@Override
	public Version getServerVersion() {
		return getDelegate().getServerVersion();
	}

	@Override
	public void setServerVersion(@Nullable final Version newValue) {
		// Version is nullable, so it is compared with eq in the same way as the introspection
		// level.
		if (MsImplModel.eq(getServerVersion(), newValue)) return;
		modifying(true);
		getDelegate().setServerVersion(newValue);
	}

  }

  /**
   * Leaf element stored in a naming-identifying family owned by the root; it has no child families
   * of its own.
   */
  static final class Login extends BaseModel.BaseRegularElement<MsLogin> implements MsLogin {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.LOGIN;
    }

    private Login(@NotNull BaseFamily<Login> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull MsImplModel.Root getParent() {
      // The owning family always belongs to the root, so this cast cannot be narrowed further.
      return ((MsImplModel.Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Login> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Login>)super.getParentFamily());
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsLogin)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer rather than the delegate, unlike
      // export, which is handed straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Logins hold no children, so the child, family-kind and family lists are always empty and
      // familyOf always returns null.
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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a login gets 0, so it ties with every login and ordering between
      // kinds is left to the caller.
      return !(other instanceof MsLogin) ? 0 : MsGeneratedModelUtil.getDisplayOrder(this, ((MsLogin)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Resolved through the root; yields null when the element has no root.
      MsRoot rt = getRoot();
      return rt == null ? null : rt.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getDefaultDatabase() {
      return ((MsLogin)getDelegate()).getDefaultDatabase();
    }

    @Override
    public void setDefaultDatabase(@Nullable String defaultDatabase) {
      // Each setter returns early on an unchanged value, so modifying(true) runs only for a real
      // change.
      if (MsImplModel.eq(getDefaultDatabase(), defaultDatabase)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setDefaultDatabase(defaultDatabase);
    }

    @Override
    public boolean isEnabled() {
      return ((MsLogin)getDelegate()).isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
      if (isEnabled() == enabled) return;
      modifying(true);
      ((MsLogin)getDelegate()).setEnabled(enabled);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A same-name rename neither marks the element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate changes, because handleRename needs the previous
      // value to update whatever was keyed by it.
      String oldName = getName();
      ((MsLogin)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsLogin)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsLogin)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsLogin)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsLogin)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((MsLogin)getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((MsLogin)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsLogin)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public OneTimeString getPassword() {
      return ((MsLogin)getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // Passwords are compared through MsImplModel.eq rather than equals, since either side may be
      // null.
      if (MsImplModel.eq(getPassword(), password)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setPassword(password);
    }

    @Override
    @NotNull
    public MsServerPrincipalType getType() {
      return ((MsLogin)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull MsServerPrincipalType type) {
      if (getType().equals(type)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setType(type);
    }

    @Override
    public @Nullable MsPrincipal getOwner() {
      BasicReference ref = getOwnerRef();
      // The stored reference is resolved against this element on each call; no reference gives
      // null.
      return ref == null ? null : (MsPrincipal)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }
    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((MsLogin)getDelegate()).getOwnerRef();
    }
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplify first so that a reference spelled differently but equal after simplifying counts
      // as unchanged; the simplified form is what gets stored. Null stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((MsLogin)getDelegate()).setOwnerRef(sRef);
    }
  }
  /**
   * A linked server is a leaf element owned directly by the model root. Its property values live
   * in the delegate, and this class forwards reads and writes to it.
   */
  static final class LinkedServer extends BaseRegularElement<MsLinkedServer> implements MsLinkedServer {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.LINKED_SERVER;
    }

    private LinkedServer(@NotNull BaseFamily<LinkedServer> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family must be a Root. Any other owner fails this cast.
      return ((Root)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingFamily<LinkedServer> getParentFamily() {
      return (BaseNamingFamily<LinkedServer>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsLinkedServer)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer instead of the delegate, unlike
      // exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // There are no child families: getChildren, getFamilyKinds and getFamilies are always empty,
      // and familyOf always returns null.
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
      // Without an argument, the identity includes the database id.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Linked servers are only ordered among themselves. Any other kind of element compares as
      // equal (0).
      if (!(other instanceof MsLinkedServer)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsLinkedServer)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent Root, while the schema below comes from getRoot().
      BasicElement parent = getParent();
      return parent == null? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      MsRoot root = getRoot();
      return root == null? null : root.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getCatalog() {
      return ((MsLinkedServer)getDelegate()).getCatalog();
    }

    @Override
    public void setCatalog(@Nullable String newValue) {
      // Nullable properties are compared with eq so that null and null count as equal. Setting a
      // value it already holds makes no modification call.
      if (eq(getCatalog(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setCatalog(newValue);
    }

    @Override
    @Nullable
    public String getDataSource() {
      return ((MsLinkedServer)getDelegate()).getDataSource();
    }

    @Override
    public void setDataSource(@Nullable String newValue) {
      if (eq(getDataSource(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setDataSource(newValue);
    }

    @Override
    @Nullable
    public String getLocation() {
      return ((MsLinkedServer)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String newValue) {
      if (eq(getLocation(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setLocation(newValue);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is written, so handleRename receives the previous
     * name. Reading it after setName would pass the new name twice.
     */
    @Override
    public void setName(@NotNull String newValue) {
      if (getName().equals(newValue)) return;
      // modifying(true) runs before the delegate changes, in every setter here, and is skipped
      // when the value is already equal.
      modifying(true);
      String oldValue = getName();
      ((MsLinkedServer)getDelegate()).setName(newValue);
      MsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsLinkedServer)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      // For booleans, a value equal to the current one returns early, so only real changes mark
      // the model as modified.
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsLinkedServer)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsLinkedServer)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return ((MsLinkedServer)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setOutdated(newValue);
    }

    @Override
    @Nullable
    public String getProduct() {
      return ((MsLinkedServer)getDelegate()).getProduct();
    }

    @Override
    public void setProduct(@Nullable String newValue) {
      if (eq(getProduct(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProduct(newValue);
    }

    @Override
    @Nullable
    public String getProviderName() {
      return ((MsLinkedServer)getDelegate()).getProviderName();
    }

    @Override
    public void setProviderName(@Nullable String newValue) {
      if (eq(getProviderName(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProviderName(newValue);
    }

    @Override
    @Nullable
    public String getProviderString() {
      return ((MsLinkedServer)getDelegate()).getProviderString();
    }

    @Override
    public void setProviderString(@Nullable String newValue) {
      if (eq(getProviderString(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProviderString(newValue);
    }
  }

  /**
   * A database node under the Root. It owns the role and schema families and its own object-id
   * index, which setObjectId keeps in step with getObjectId().
   */
  static final class Database extends BaseRegularElement<MsDatabase> implements MsDatabase, ModelIdIndex.Provider {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    /**
     * Both child families start empty and are owned by this database. Elements are created through
     * the Role::new and Schema::new factories.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int stubId) {
      super(parentFamily, stubId);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family is the Root, so this cast relies on databases only being
      // created inside the Root's family.
      return ((Root)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Database>)super.getParentFamily());
    }

    @Override
    @NotNull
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

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family in getFamilies() order: all roles, then all schemas.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Listed in the same order as getFamilies(), ROLE then SCHEMA.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas);
    }

    public boolean hasChildren() {
      // True as soon as either family holds an element.
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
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
      // Delegates with includingSurrogate = true.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not databases are not ordered against this one and always compare as 0.
      if (!(other instanceof MsDatabase)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // A database does not sit inside a schema, so there is no schema to return.
      return null;
    }

    @Override
    @NotNull
    public Database getDatabase() {
      // A database is its own database, so getDatabase().getIndex() in setObjectId resolves to
      // this element's own index.
      return this;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends MsRole> getRoles() {
      return myRoles;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends MsSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than ROLE and SCHEMA have no family here and yield null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Nullable
    @Override
    public String getCollation() {
      return getDelegate().getCollation();
    }

    @Override
    public void setCollation(@Nullable String collation) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only on a
      // real change.
      if (eq(getCollation(), collation)) return;
      modifying(true);
      getDelegate().setCollation(collation);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The early return covers only the case where both the new and the current lists are empty.
      // A non-empty list is always stored and marked as a modification, even if it equals the
      // current one.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs array is wrapped by Arrays.asList, not copied.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    @Override
    public String getFingerprint() {
      return getDelegate().getFingerprint();
    }

    @Override
    public void setFingerprint(@Nullable String fingerprint) {
      if (eq(getFingerprint(), fingerprint)) return;
      modifying(true);
      getDelegate().setFingerprint(fingerprint);
    }

    @NotNull
    @Override
    public Grants<MsObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      // Grants are compared with equals(), not by reference.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is read before the delegate changes so that handleRename receives the previous
      // name.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
      // The index entry is keyed by object id. The old id has to be unregistered before the
      // delegate changes and the new id registered after it. Swapping these steps would leave the
      // element filed under the wrong id.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOnline() {
      return getDelegate().isOnline();
    }

    @Override
    public void setOnline(boolean online) {
      if (isOnline() == online) return;
      modifying(true);
      getDelegate().setOnline(online);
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
    public long getPermissionsCheckSum() {
      return getDelegate().getPermissionsCheckSum();
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      if (getPermissionsCheckSum() == permissionsCheckSum) return;
      modifying(true);
      getDelegate().setPermissionsCheckSum(permissionsCheckSum);
    }

    /**
     * This flag is held on the element itself, not in the delegate.
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean newValue) {
      if (isSubstituted() == newValue) return;
      // Unlike the delegate-backed setters, this change is reported with modifying(false).
      modifying(false);
      mySubstituted = newValue;
      MsGeneratedModelUtil.setSubstituted(this);
    }

    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    @Override
    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Role">
  static final class Role extends BaseRegularElement<MsRole> implements MsRole {
    /**
     * A role is a leaf element. It has no child families, so its child and family accessors return
     * empty results and familyOf returns null for every kind.
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> aFamily, int aId) {
      super(aFamily, aId);
    }

    @NotNull
    @Override
    public Database getParent() {
      // Roles are kept in a family whose owner is the Database, so the cast holds for every role
      // created by that family.
      return (Database)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRole)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("DuplicatedCode")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read through the deserializer in the element's metadata rather than field
      // by field.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A role is ordered only against other roles; for any other element this returns 0.
      if (!(other instanceof MsRole)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is reached through the owning database; with no database this returns null.
      MsDatabase db = getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public MsAuthType getAuthType() {
      return ((MsRole)getDelegate()).getAuthType();
    }

    @Override
    public void setAuthType(@NotNull MsAuthType newValue) {
      if (getAuthType().equals(newValue)) return;
      // The setters share one pattern: compare with the current value, and call modifying(true)
      // only when the value really changes, before writing to the delegate.
      modifying(true);
      ((MsRole)getDelegate()).setAuthType(newValue);
    }

    @Nullable
    @Override
    public String getDefaultSchema() {
      return ((MsRole)getDelegate()).getDefaultSchema();
    }

    @Override
    public void setDefaultSchema(@Nullable String newValue) {
      if (eq(getDefaultSchema(), newValue)) return;
      modifying(true);
      ((MsRole)getDelegate()).setDefaultSchema(newValue);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newValue) {
      // Renaming to the same name does nothing and does not mark the model as modified.
      if (getName().equals(newValue)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // name the element had before the change.
      final String oldName = getName();
      ((MsRole)getDelegate()).setName(newValue);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public long getObjectId() {
      return ((MsRole)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long newValue) {
      // Returning early on an unchanged id leaves the model unmarked and the index untouched.
      if (getObjectId() == newValue) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The identified-element index is keyed by object id, so this element must be unregistered
      // under its old id before the delegate changes it and registered again under the new id
      // afterwards; reversing the order would leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsRole)getDelegate()).setObjectId(newValue);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setOutdated(newValue);
    }

    @NotNull
    @Override
    public MsDatabasePrincipalType getType() {
      return ((MsRole)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull MsDatabasePrincipalType newValue) {
      if (getType().equals(newValue)) return;
      modifying(true);
      ((MsRole)getDelegate()).setType(newValue);
    }

    @Nullable
    @Override
    public MsPrincipal getOwner() {
      BasicReference ref = getOwnerRef();
      // An absent reference gives a null owner. Otherwise the reference is resolved against this
      // element using the OWNER_REF metadata.
      return ref == null ? null : (MsPrincipal)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return ((MsRole)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference newValue) {
      // The reference is simplified relative to this element before it is compared, so an
      // equivalent reference in another form counts as no change. A null value is stored as null.
      BasicReference sRef = newValue == null ? null : newValue.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((MsRole)getDelegate()).setOwnerRef(sRef);
    }
  }
  /**
   * Schema element whose stored properties live in the delegate. Each setter returns early when
   * the value is unchanged and otherwise calls modifying(true) before writing, so a no-op set
   * never marks the element as modified.
   */
  static final class Schema extends BaseRegularElement<MsSchema> implements MsSchema {
    /**
     * A schema owns nine child families: alias types, routines, rules, security policies,
     * sequences, synonyms, tables, table types and views.
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> aFamily, int aId) {
      super(aFamily, aId);
      // These five families are final and are assigned only in the constructor. The other four are
      // created in their field initializers, which run before this body.
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myTableTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE_TYPE, TableType::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @NotNull
    @Override
    public Database getParent() {
      // Schemas are kept in a family owned by the Database, so the owner is cast straight to
      // Database.
      return (Database)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsSchema)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("DuplicatedCode")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family, in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // These kinds are listed in the same order as the families in getFamilies, so the position
      // of a kind matches the position of its family. Keep both lists aligned when adding a
      // family.
      return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.RULE, ObjectKind.SECURITY_POLICY, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.TABLE_TYPE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren and hasChildren depend on this list; a family missing from it is invisible as
      // children.
      return Arrays.asList(myAliasTypes, myRoutines, myRules, mySecurityPolicies, mySequences, mySynonyms, myTables, myTableTypes, myViews);
    }

    @Override
    public boolean hasChildren() {
      // This checks the same nine families as getFamilies without building the flattened
      // iteration.
      return !myAliasTypes.isEmpty() || !myRoutines.isEmpty() || !myRules.isEmpty() || !mySecurityPolicies.isEmpty() || !mySequences.isEmpty() || !mySynonyms.isEmpty() || !myTables.isEmpty() || !myTableTypes.isEmpty() || !myViews.isEmpty();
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

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of a different kind are not ordered against a schema; 0 is returned for them.
      if (!(other instanceof MsSchema)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSchema)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public MsSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    /**
     * Kept in this object rather than in the delegate, unlike the other properties.
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<AliasType> myAliasTypes =
      new BaseNamingFamily<>(this, ObjectKind.ALIAS_TYPE, AliasType::new);
    private final BaseNamingIdentifyingFamily<TableType> myTableTypes;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<Rule> myRules =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<SecurityPolicy> mySecurityPolicies =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.SECURITY_POLICY, SecurityPolicy::new);

    @NotNull
    @Override
    public ModNamingFamily<? extends MsAliasType> getAliasTypes() {
      return myAliasTypes;
    }

    @Override
    public long getAliasTypesCheckSum() {
      return getDelegate().getAliasTypesCheckSum();
    }

    @Override
    public void setAliasTypesCheckSum(long aliasTypesCheckSum) {
      if (getAliasTypesCheckSum() == aliasTypesCheckSum) return;
      modifying(true);
      getDelegate().setAliasTypesCheckSum(aliasTypesCheckSum);
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public long getDescriptionsCheckSum() {
      return getDelegate().getDescriptionsCheckSum();
    }

    @Override
    public void setDescriptionsCheckSum(long descriptionsCheckSum) {
      if (getDescriptionsCheckSum() == descriptionsCheckSum) return;
      modifying(true);
      getDelegate().setDescriptionsCheckSum(descriptionsCheckSum);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Null and an empty list count as the same value, so clearing an already empty list is a
      // no-op. Any non-empty argument always marks the element modified, even when it equals the
      // current list, because contents are not compared.
      if ((extendedProperties == null || extendedProperties.isEmpty()) && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList wraps the array without copying it. A call with no arguments yields an empty
      // list and so follows the early-return rule above.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @NotNull
    @Override
    public Grants<MsObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      // Grants are compared with equals, so an equal but distinct Grants object does not mark the
      // element modified.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, since handleRename needs both
      // the previous name and the element already carrying the new one.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes. Reversing these steps would leave a stale entry under the old
      // id and unregister the wrong key.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Reads the id back from the delegate, so the element is registered under the value actually
      // stored.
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
    public long getPermissionsCheckSum() {
      return getDelegate().getPermissionsCheckSum();
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      if (getPermissionsCheckSum() == permissionsCheckSum) return;
      modifying(true);
      getDelegate().setPermissionsCheckSum(permissionsCheckSum);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters this passes false to modifying, and the flag is stored before
      // MsGeneratedModelUtil.setSubstituted reads the element.
      modifying(false);
      mySubstituted = substituted;
      MsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public long getTableTypesCheckSum() {
      return getDelegate().getTableTypesCheckSum();
    }

    @Override
    public void setTableTypesCheckSum(long tableTypesCheckSum) {
      if (getTableTypesCheckSum() == tableTypesCheckSum) return;
      modifying(true);
      getDelegate().setTableTypesCheckSum(tableTypesCheckSum);
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsRoutine> getRoutines() {
      return myRoutines;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsRule> getRules() {
      return myRules;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSecurityPolicy> getSecurityPolicies() {
      return mySecurityPolicies;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSequence> getSequences() {
      return mySequences;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSynonym> getSynonyms() {
      return mySynonyms;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTable> getTables() {
      return myTables;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTableType> getTableTypes() {
      return myTableTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsView> getViews() {
      return myViews;
    }

    /**
     * Maps an object kind to the child family that holds it. Alias types are reachable only here,
     * since no public getter returns them. Any kind not listed returns null, so callers must
     * handle a schema that has no family for that kind.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ALIAS_TYPE) return myAliasTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.SECURITY_POLICY) return mySecurityPolicies;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.TABLE_TYPE) return myTableTypes;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }
  }

  /**
   * A schema-level sequence element with no child families. Its property state is read from and
   * written to the delegate.
   */
  static final class Sequence extends BaseRegularElement<MsSequence> implements MsSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the family a sequence belongs to is cast to Schema, so sequences must only be
      // placed in schema-owned families.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsSequence) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export reads from the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Child lookup is left to the generated utility even though getChildren, getFamilies and
      // familyOf report no children.
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes extras in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((MsSequence)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement _obj) {
      // Any element that is not a sequence gets order 0 relative to this one.
      if (!(_obj instanceof MsSequence)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSequence)_obj);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expr) {
      MsGeneratedModelUtil.setDefaultExpression(this, expr);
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
      BasicElement schema = getParent();
      // The database is taken from the owning schema, and the result is null when there is no
      // parent.
      return schema != null ? schema.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // Sequences own no families, so every kind yields null.
      return null;
    }

    @Override
    public long getCacheSize() {
      return getDelegate().getCacheSize();
    }

    @Override
    public void setCacheSize(long _cacheSize) {
      // Every setter follows the same order: return early when the value is unchanged, so
      // modifying(true) is not raised for a no-op, then mark the change, then write to the
      // delegate.
      if (getCacheSize() == _cacheSize) return;

      modifying(true);
      getDelegate().setCacheSize(_cacheSize);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      if (eq(getComment(), _comment)) return;

      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
      if (eq(getCreatedTimestamp(), _createdTimestamp)) return;

      modifying(true);
      getDelegate().setCreatedTimestamp(_createdTimestamp);
    }

    @Override
    public boolean isCycled() {
      return getDelegate().isCycled();
    }

    @Override
    public void setCycled(boolean _cycled) {
      if (isCycled() == _cycled) return;

      modifying(true);
      getDelegate().setCycled(_cycled);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // Data types are compared with equals, not identity, so an equal but distinct instance
      // counts as unchanged.
      if (getDataType().equals(_dataType)) return;

      modifying(true);
      getDelegate().setDataType(_dataType);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      // Only an empty list replacing an already empty one is skipped. A non-empty list is always
      // written and marks the element modified, even when it equals the current one.
      if (_extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;

      modifying(true);
      getDelegate().setExtendedProperties(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType ... _extendedProperties) {
      setExtendedProperties(Arrays.asList(_extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), _modifiedTimestamp)) return;

      modifying(true);
      getDelegate().setModifiedTimestamp(_modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;

      modifying(true);
      // The old name must be captured before the delegate is renamed, because handleRename
      // receives it after getName() already returns the new value.
      String oldName = getName();
      getDelegate().setName(_name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;

      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;

      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;

      modifying(true);
      // re-register the element in the database id index under its new id
      ((Database)getDatabase()).getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // The delegate is updated between the two index calls so that unregister runs under the old
      // id and register under the new one; moving this line before the unregister would leave the
      // old id's index entry in place.
      getDelegate().setObjectId(_objectId);
      ((Database)getDatabase()).getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;

      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity _sequenceIdentity) {
      if (getSequenceIdentity().equals(_sequenceIdentity)) return;

      modifying(true);
      getDelegate().setSequenceIdentity(_sequenceIdentity);
    }

    @Override
    public @NotNull DataType getUnderlyingDataType() {
      return getDelegate().getUnderlyingDataType();
    }

    @Override
    public void setUnderlyingDataType(@NotNull DataType _underlyingDataType) {
      if (getUnderlyingDataType().equals(_underlyingDataType)) return;

      modifying(true);
      getDelegate().setUnderlyingDataType(_underlyingDataType);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }
  }
  /**
   * Alias type held in a schema's naming family. It is a leaf: it has no child families, so every
   * child query below is empty and familyOf always returns null.
   */
  static final class AliasType extends BaseRegularElement<MsAliasType> implements MsAliasType {
    private AliasType(@NotNull BaseFamily<AliasType> family, int id) {
      super(family, id);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the family holding alias types is taken to be a Schema. A family owned by
      // anything else fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<AliasType> getParentFamily() {
      return (BaseNamingFamily<AliasType>)super.getParentFamily();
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
      // Reading goes through the meta object's deserializer, while writing in exportProperties
      // goes through the delegate. Keep both sides in step when adding a property.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kindFilter) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kindFilter);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes surrogate names.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements of other kinds are not ordered against alias types
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsAliasType)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      MsGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement schema = getParent();
      return schema != null ? schema.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Each setter returns early when the value is unchanged, so modifying(true) only runs for a
      // real change. modifying(true) is called before the delegate is written.
      if (MsImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> value) {
      // Only an empty list replacing an empty list is skipped. A non-empty list counts as a change
      // even if it equals the current one.
      if (value.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(value);
    }

    @Override
    public void setExtendedProperties(NameValueType... value) {
      // Arrays.asList gives a fixed-size list backed by the caller's array, not a copy.
      setExtendedProperties(Arrays.asList(value));
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The name is compared with equals, so a change in letter case alone is still a rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated. handleRename needs the previous
      // name, and afterwards getName already returns the new one.
      String oldName = getName();
      getDelegate().setName(value);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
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
    public int getTypeId() {
      return getDelegate().getTypeId();
    }

    @Override
    public void setTypeId(int value) {
      if (getTypeId() == value) return;
      modifying(true);
      getDelegate().setTypeId(value);
    }
  }

  /**
   * Property values live in the delegate. This class adds change tracking, index upkeep and the
   * five child families.
   */
  static final class TableType extends BaseModel.BaseRegularElement<MsTableType> implements MsTableType {
    private final BaseModel.BasePositioningNamingFamily<TableTypeColumn> myColumns;
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks;
    private final BaseModel.BaseNamingIdentifyingFamily<DefaultConstraint> myDefaultConstraints;
    private final BaseModel.BasePositioningNamingFamily<Index> myIndices;
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE_TYPE;
    }

    /**
     * Each child family is owned by this table type. Columns and indices keep a position, while
     * checks, defaults and keys are named and identified.
     */
    private TableType(@NotNull BaseFamily<TableType> parent, int elementId) {
      super(parent, elementId);
      myChecks = new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.CHECK, (p, id) -> new Check(p, id));
      myColumns = new BasePositioningNamingFamily<>((BaseElement<?>)this, ObjectKind.COLUMN, TableTypeColumn::new);
      myDefaultConstraints =
        new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.DEFAULT, (p, id) -> new DefaultConstraint(p, id));
      myIndices = new BasePositioningNamingFamily<>((BaseElement<?>)this, ObjectKind.INDEX, (p, id) -> new Index(p, id));
      myKeys = new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.KEY, (p, id) -> new Key(p, id));
    }

    @Override
    public @NotNull Schema getParent() {
      // A table type always lives in a naming-identifying family whose owner is a Schema. The cast
      // depends on that.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<TableType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<TableType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads the stored values straight from the delegate, while import goes through the
     * meta object's deserializer.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsTableType)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in getFamilies() order, so all checks come before all
      // columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order here must match getFamilies() and the branches in familyOf(): CHECK, COLUMN,
      // DEFAULT, INDEX, KEY.
      return Arrays.asList(
        ObjectKind.CHECK,
        ObjectKind.COLUMN,
        ObjectKind.DEFAULT,
        ObjectKind.INDEX,
        ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myChecks,
        myColumns,
        myDefaultConstraints,
        myIndices,
        myKeys);
    }

    public boolean hasChildren() {
      // Stops at the first non-empty family.
      return
        !myChecks.isEmpty() ||
        !myColumns.isEmpty() ||
        !myDefaultConstraints.isEmpty() ||
        !myIndices.isEmpty() ||
        !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not table types compare as equal (0) and are not ordered against table
     * types.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsTableType))
        return 0;

      return MsGeneratedModelUtil.getDisplayOrder(this, (MsTableType)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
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
    public @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsTableTypeColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints() {
      return myDefaultConstraints;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK)
        return myChecks;
      if (kind == ObjectKind.COLUMN)
        return myColumns;
      if (kind == ObjectKind.DEFAULT)
        return myDefaultConstraints;
      if (kind == ObjectKind.INDEX)
        return myIndices;
      if (kind == ObjectKind.KEY)
        return myKeys;

      // Any kind not listed in getFamilyKinds() has no family here.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((MsTableType)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter follows the same order: unchanged values return early without calling
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (eq(getComment(), comment))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsTableType)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsTableType)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only the case where both lists are empty is skipped. An equal but non-empty list still
      // marks the element modified and is written through.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty())
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsTableType)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name))
        return;
      modifying(true);
      // Capture the old name before the delegate is overwritten, because handleRename needs the
      // previous value.
      String oldName = getName();
      ((MsTableType)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsTableType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean name_quoted) {
      if (isNameQuoted() == name_quoted)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameQuoted(name_quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsTableType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean name_scripted) {
      if (isNameScripted() == name_scripted)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameScripted(name_scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsTableType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean name_surrogate) {
      if (isNameSurrogate() == name_surrogate)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameSurrogate(name_surrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsTableType)getDelegate()).getObjectId();
    }

    /**
     * The id doubles as the key in the database index, so an actual change must move the
     * registration. The database must be reachable from this element, since its index is used
     * unconditionally.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId)
        return;
      modifying(true);
      Database database = (Database)getDatabase();
      // Unregister before writing the delegate, because getObjectId() reads the delegate. Doing it
      // afterwards would look up the new id and leave the old entry behind.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsTableType)getDelegate()).setObjectId(objectId);
      // This reads the delegate again, so it now returns the new id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsTableType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getTypeId() {
      return ((MsTableType)getDelegate()).getTypeId();
    }

    @Override
    public void setTypeId(int id) {
      if (getTypeId() == id)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setTypeId(id);
    }
  }
  /**
   * Column of a table type. It is a leaf element, so it has no families, no children and no
   * familyOf result.
   */
  static final class TableTypeColumn extends BaseModel.BaseRegularElement<MsTableTypeColumn> implements MsTableTypeColumn {

    private TableTypeColumn(@NotNull BaseModel.BaseFamily<TableTypeColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull TableType getParent() {
      // The owning family is created by a TableType, so its owner can be cast to TableType. Any
      // other owner would throw ClassCastException here.
      return (TableType)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<TableTypeColumn> getParentFamily() {
      // Narrowed to the positioning family because table-type columns are ordered by position as
      // well as by name.
      return (BaseModel.BasePositioningNamingFamily<TableTypeColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, though export
      // writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not table-type columns compare as 0, so ordering only applies between
      // columns of this kind.
      return !(other instanceof MsTableTypeColumn) ? 0 : MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsTableTypeColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not-null, so the null branch only matters if the owner is missing at
      // runtime.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MsSchema getSchema() {
      // The schema comes from the owning table type, and it is null when getTableType returns
      // null.
      MsTableType tableType = getTableType();
      return tableType != null ? tableType.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isColumnSet() {
      return getDelegate().isColumnSet();
    }

    @Override
    public void setColumnSet(boolean columnSet) {
      // Every setter follows this pattern: an unchanged value returns early, so the model is not
      // marked modified. Otherwise modifying(true) runs before the delegate is written.
      if (isColumnSet() == columnSet) return;
      modifying(true);
      getDelegate().setColumnSet(columnSet);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Nullable values are compared with eq, which lets null equal null. Not-null values use
      // equals directly.
      if (MsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isComputed() {
      return getDelegate().isComputed();
    }

    @Override
    public void setComputed(boolean computed) {
      if (isComputed() == computed) return;
      modifying(true);
      getDelegate().setComputed(computed);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultConstraintName() {
      return getDelegate().getDefaultConstraintName();
    }

    @Override
    public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
      if (MsImplModel.eq(getDefaultConstraintName(), defaultConstraintName)) return;
      modifying(true);
      getDelegate().setDefaultConstraintName(defaultConstraintName);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (MsImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only the case where both lists are empty is skipped. A non-empty list is always written
      // and marks the model modified, even if it matches the current one. Calling this with null
      // throws NullPointerException here.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs array is wrapped in a fixed-size list view, not copied.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public boolean isHidden() {
      return getDelegate().isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) return;
      modifying(true);
      getDelegate().setHidden(hidden);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // already returns the new name.
      String oldName = getName();
      getDelegate().setName(name);
      // Receives the previous name so the rename can be applied to whatever is keyed by it.
      MsGeneratedModelUtil.handleRename(this, oldName);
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
      // Position is a short, so values above 32767 cannot be stored.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (MsImplModel.eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isSparse() {
      return getDelegate().isSparse();
    }

    @Override
    public void setSparse(boolean sparse) {
      if (isSparse() == sparse) return;
      modifying(true);
      getDelegate().setSparse(sparse);
    }
  }

  /**
   * Table inside a schema. It owns seven child families, one per kind listed in getFamilyKinds.
   */
  static final class Table extends BaseModel.BaseRegularElement<MsTable> implements MsTable {
    private final BaseModel.BasePositioningNamingFamily<TableColumn> myColumns;
    /**
     * A field initializer runs after super() and before the constructor body, so this family also
     * exists before the constructor returns.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseModel.BaseNamingIdentifyingFamily<DefaultConstraint> myDefaultConstraints;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseModel.BasePositioningNamingFamily<Index> myIndices;
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseModel.BaseNamingIdentifyingFamily<Trigger> myTriggers;

    /**
     * Every family gets this table as its owner, which children rely on when they cast the owner
     * in getParent.
     */
    private Table(@NotNull BaseModel.BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myDefaultConstraints = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.DEFAULT, DefaultConstraint::new);
      myForeignKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner is the Schema that created this table's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family, following the order of getFamilies: checks, then
      // columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies. For example, index 1 is COLUMN here and
      // myColumns there.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new list is built on every call. The families themselves are the live ones held in the
      // fields.
      return Arrays.asList(myChecks, myColumns, myDefaultConstraints, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // This must check the same families as getFamilies, or hasChildren and getChildren will
      // disagree.
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myDefaultConstraints.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsCheck> getChecks_2() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MsTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints() {
      return myDefaultConstraints;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MsIndex> getIndices_2() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsKey> getKeys_2() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.DEFAULT) return myDefaultConstraints;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    /**
     * Returns the same family as getChecks_2, so both accessors always see the same checks.
     */
    @NotNull
    @Override
    public ModNamingFamily getChecks() {
      return getChecks_2();
    }

    @Nullable
    @Override
    public String getComment() {
      return ((MsTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setComment(value);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return ((MsTable)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date value) {
      if (eq(getCreatedTimestamp(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setCreatedTimestamp(value);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return ((MsTable)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> value) {
      // Only an empty-to-empty replacement is skipped; any non-empty list, even one equal to the
      // current list, still marks the element modified.
      if (value.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsTable)getDelegate()).setExtendedProperties(value);
    }

    @Override
    public void setExtendedProperties(NameValueType... value) {
      // Arrays.asList is a fixed-size view over the varargs array, not a copy.
      setExtendedProperties(Arrays.asList(value));
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return ((MsTable)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date value) {
      if (eq(getModifiedTimestamp(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setModifiedTimestamp(value);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MsTable gets a computed order; any other element compares as 0.
      return other instanceof MsTable ? MsGeneratedModelUtil.getDisplayOrder(this, (MsTable)other) : 0;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // Captured after the equality check but before the delegate write, so handleRename receives
      // the previous name.
      String oldValue = getName();
      ((MsTable)getDelegate()).setName(value);
      MsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((MsTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      // Skipping equal ids also avoids a needless unregister and register cycle in the database
      // index.
      if (getObjectId() == value) return;
      modifying(true);
      // re-register the element in the database id index under its new id
      Database database = (Database)getDatabase();
      // Unregister before the delegate changes, while getObjectId() still returns the old id;
      // afterwards the old entry could no longer be found and would stay in the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsTable)getDelegate()).setObjectId(value);
      // This now reads the new id from the delegate, so the element is indexed only under the new
      // value.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setOutdated(value);
    }

    @NotNull
    @Override
    public ModNamingFamily getKeys() {
      return getKeys_2();
    }

    @NotNull
    @Override
    public ModFamily getIndices() {
      return getIndices_2();
    }

    @Override
    public boolean isSystem() {
      return MsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean value) {
      MsGeneratedModelUtil.setSystem(this, value);
    }

    @Override
    public boolean isTemporary() {
      return MsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      MsGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached table with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }
  }

  /**
   * A table column is a leaf. It has no child families, so children, family kinds and families are
   * all empty, and familyOf returns null for every kind.
   */
  static final class TableColumn extends BaseRegularElement<MsTableColumn> implements MsTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The cast assumes the owner of this column's family is a Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is delegated. Property
     * names written by one must be readable by the other.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * This equals identity(true), so surrogate parts are included.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Order is defined only against another column. For any other element 0 is returned, which
      // ranks the two as equal.
      return other instanceof MsTableColumn ? MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsTableColumn)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return MsGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      MsGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent yields a null database instead of an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MsSchema getSchema() {
      MsTable table = getTable();
      // Without a table there is no schema, so null is returned.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isColumnSet() {
      return getDelegate().isColumnSet();
    }

    @Override
    public void setColumnSet(boolean columnSet) {
      // As in every setter here, an unchanged value returns early and nothing is marked modified.
      // Otherwise modifying(true) runs before the delegate is written.
      if (isColumnSet() == columnSet) return;
      modifying(true);
      getDelegate().setColumnSet(columnSet);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Both values may be null, so they are compared with eq rather than equals.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isComputed() {
      return getDelegate().isComputed();
    }

    @Override
    public void setComputed(boolean computed) {
      if (isComputed() == computed) return;
      modifying(true);
      getDelegate().setComputed(computed);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is @NotNull on both sides, so plain equals is used.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultConstraintName() {
      return getDelegate().getDefaultConstraintName();
    }

    @Override
    public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
      if (eq(getDefaultConstraintName(), defaultConstraintName)) return;
      modifying(true);
      getDelegate().setDefaultConstraintName(defaultConstraintName);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only an empty list replacing an empty list counts as no change. Any other call marks the
      // column modified, even when the new list equals the current one.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList wraps the array, so the list passed on is fixed-size and backed by the
      // caller's array.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public boolean isHidden() {
      return getDelegate().isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) return;
      modifying(true);
      getDelegate().setHidden(hidden);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the name the
      // column had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
      // The position is a short, so it cannot go beyond 32767.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isSparse() {
      return getDelegate().isSparse();
    }

    @Override
    public void setSparse(boolean sparse) {
      if (isSparse() == sparse) return;
      modifying(true);
      getDelegate().setSparse(sparse);
    }
  }

  /**
   * A view owns three child families. Columns and indices are positioned, while triggers are named
   * and identified rather than positioned.
   */
  static final class View extends BaseRegularElement<MsView> implements MsView {
    /**
     * Columns and indices are positioning families, so their order is kept. Triggers use an
     * identifying family. Each family creates its children through the given constructor
     * reference.
     */
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns =
      new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    private final BasePositioningNamingFamily<Index> myIndices =
      new BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is delegated. Property
     * names written by one must be readable by the other.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come family by family in getFamilies order: columns first, then indices, then
      // triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The kinds must stay in the same order as the families returned by getFamilies.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices, myTriggers);
    }

    public boolean hasChildren() {
      // This is true as soon as any of the three families holds an element.
      return !myColumns.isEmpty() || !myIndices.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * This equals identity(true), so surrogate parts are included.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Views follow the same rule: only another view gets a real order, and everything else
      // compares as 0.
      return other instanceof MsView ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsView)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return MsGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MsGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the array, so the list passed on is fixed-size and backed by the
      // caller's array.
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
    public boolean isSystem() {
      return MsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      MsGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return MsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MsGeneratedModelUtil.setTemporary(this, temporary);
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
      // This value is derived by MsGeneratedModelUtil and has no setter on the view.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A view with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // A view holds no keys, foreign keys or checks, so these getters share the NullFamily
      // singleton through a raw cast instead of owning families.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices_2() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN, INDEX and TRIGGER have families on a view. Any other kind, such as keys or
      // checks, gives null.
      return kind == ObjectKind.COLUMN ? myColumns : kind == ObjectKind.INDEX ? myIndices : kind == ObjectKind.TRIGGER ? myTriggers : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Each setter compares with the current value first and returns on equality, so
      // modifying(true) is only signalled for an actual change. It is signalled before the
      // delegate is written.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isEncrypted() {
      return getDelegate().isEncrypted();
    }

    @Override
    public void setEncrypted(boolean encrypted) {
      if (isEncrypted() == encrypted) return;
      modifying(true);
      getDelegate().setEncrypted(encrypted);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The call is skipped only when both the new and the current lists are empty. Any other
      // call, even with an equal non-empty list, marks the element modified and replaces the
      // delegate's list.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs form wraps the array with Arrays.asList and goes through the same skip check.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so handleRename and modifying(true) only run on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is updated, because handleRename needs the name the
      // element had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
      // re-register the element in the database index under its new id
      Database database = (Database) getDatabase();
      // Unregister under the current id before the delegate changes, and register only after it.
      // Otherwise the index keeps a stale entry under the old id, or cannot find the entry to
      // remove.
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
      public @NotNull ModFamily getIndices() {
          // This returns the same index family object as getIndices_2.
          return getIndices_2();
      }
  }
  /**
   * Column of a view; its properties are stored in the delegate.
   */
  static final class ViewColumn extends BaseRegularElement<MsViewColumn> implements MsViewColumn {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public View getParent() {
      // The parent family's owner is assumed to be a View; any other owner fails this cast.
      View owner = (View)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily parentFamily = (BasePositioningNamingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      View parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsViewColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes straight to the
     * delegate.
     */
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
      // A view column is a leaf, so it has no children, no families and no family kinds, and
      // familyOf always returns null.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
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
      // The plain identity includes the surrogate part.
      String s = identity(true);
      return s;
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

    /**
     * Only other view columns are ordered against this one; any other element compares as 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsViewColumn)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return MsGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      MsGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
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
      // The schema is taken from the owning view and is null when there is no view.
      MsView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((MsViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment leaves the element unmodified.
      if (MsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((MsViewColumn)getDelegate()).getDataType();
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Data types are compared with equals, so an equal type is a no-op.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public List<NameValueType> getExtendedProperties() {
      List extendedProperties = ((MsViewColumn)getDelegate()).getExtendedProperties();
      return extendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Returns early only when both lists are empty; a non-empty list equal to the current one
      // still marks the element modified and is written again.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList gives a fixed-size list backed by the varargs array, and that list is what
      // reaches the delegate.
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
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename works from
      // the name this column had before.
      String oldName = getName();
      ((MsViewColumn)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((MsViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((MsViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((MsViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((MsViewColumn)getDelegate()).setPosition(position);
    }
  }
  
  /**
   * An MSSQL index element. It is a leaf that reads its property values from the delegate and
   * routes writes through change tracking.
   */
  static final class Index extends BaseRegularElement<MsIndex> implements MsIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * The constructor is private, so only MsImplModel creates Index instances.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public MsLikeTable getParent() {
      // The owning family's owner is cast to MsLikeTable, so an Index must only be created in a
      // family owned by a table-like element.
      return (MsLikeTable)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<Index> getParentFamily() {
      return (BasePositioningNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them out through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable< ? extends @NotNull BasicModElement> getChildren() {
      // An index has no child elements or families, so these accessors return fixed empty results.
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

    /** @noinspection SameReturnValue*/
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes surrogate parts in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Indexes are ordered only against other indexes. Any other element kind compares as equal
      // (0).
      return other instanceof MsIndex? MsGeneratedModelUtil.getDisplayOrder(this, (MsIndex)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isFunctionBased() {
      return MsGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MsGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement owner = getParent();
      return (owner == null) ? null : owner.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the owning table-like element and is null when that element is
      // absent.
      var likeTable = getLikeTable();
      return likeTable == null ? null : likeTable.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No object kind has a family under an index, so this lookup always returns null.
      return null;
    }

    @Override
    public boolean isClustering() {
      return getDelegate().isClustering();
    }

    @Override
    public void setClustering(boolean _clustering) {
      if (isClustering() == _clustering) return;
      // Each setter returns early on an unchanged value so that no modification is recorded, and
      // calls modifying(true) before the delegate is written.
      modifying(true);
      getDelegate().setClustering(_clustering);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> _colNames) {
      // Only the case where both the incoming and the current list are empty is skipped. Any other
      // call marks the element modified, even when the contents match.
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(_colNames);
    }

    public void setColNames(String... _colNames) {
      // Arrays.asList wraps the array without copying it. Passing no arguments yields an empty
      // list, which the both-empty check treats as no change.
      setColNames(Arrays.asList(_colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // Text properties are compared with MsImplModel.eq rather than equals, so a null value on
      // either side is handled without a call on null.
      if (MsImplModel.eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable String _condition) {
      if (MsImplModel.eq(getCondition(), _condition)) return;
      modifying(true);
      getDelegate().setCondition(_condition);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      if (_extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... _extendedProperties) {
      setExtendedProperties(Arrays.asList(_extendedProperties));
    }

    @Override
    public short getFillFactor() {
      return getDelegate().getFillFactor();
    }

    @Override
    public void setFillFactor(short _fillFactor) {
      if (getFillFactor() == _fillFactor) return;
      modifying(true);
      getDelegate().setFillFactor(_fillFactor);
    }

    @Override
    public boolean isFulltext() {
      return getDelegate().isFulltext();
    }

    @Override
    public void setFulltext(boolean _fulltext) {
      if (isFulltext() == _fulltext) return;
      modifying(true);
      getDelegate().setFulltext(_fulltext);
    }

    @Override
    public int getFulltextUniqueIndexId() {
      return getDelegate().getFulltextUniqueIndexId();
    }

    @Override
    public void setFulltextUniqueIndexId(int _fulltextUniqueIndexId) {
      if (getFulltextUniqueIndexId() == _fulltextUniqueIndexId) return;
      modifying(true);
      getDelegate().setFulltextUniqueIndexId(_fulltextUniqueIndexId);
    }

    @Override
    public @NotNull List<String> getIncludeColNames() {
      return getDelegate().getIncludeColNames();
    }

    @Override
    public void setIncludeColNames(@Nullable List<String> _includeColNames) {
      // Included columns follow the same both-empty rule as column names.
      if (_includeColNames.isEmpty() && getIncludeColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setIncludeColNames(_includeColNames);
    }

    @Override
    public void setIncludeColNames(String... _includeColNames) {
      setIncludeColNames(Arrays.asList(_includeColNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(_name);
      // The old name is read before the delegate is updated, because getName() returns the new
      // name afterwards and handleRename needs both.
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOptionAllowPageLocks() {
      return getDelegate().isOptionAllowPageLocks();
    }

    @Override
    public void setOptionAllowPageLocks(boolean _optionAllowPageLocks) {
      if (isOptionAllowPageLocks() == _optionAllowPageLocks) return;
      modifying(true);
      getDelegate().setOptionAllowPageLocks(_optionAllowPageLocks);
    }

    @Override
    public boolean isOptionAllowRowLocks() {
      return getDelegate().isOptionAllowRowLocks();
    }

    @Override
    public void setOptionAllowRowLocks(boolean _optionAllowRowLocks) {
      if (isOptionAllowRowLocks() == _optionAllowRowLocks) return;
      modifying(true);
      getDelegate().setOptionAllowRowLocks(_optionAllowRowLocks);
    }

    @Override
    public boolean isOptionIgnoreDup() {
      return getDelegate().isOptionIgnoreDup();
    }

    @Override
    public void setOptionIgnoreDup(boolean _optionIgnoreDup) {
      if (isOptionIgnoreDup() == _optionIgnoreDup) return;
      modifying(true);
      getDelegate().setOptionIgnoreDup(_optionIgnoreDup);
    }

    @Override
    public boolean isOptionPad() {
      return getDelegate().isOptionPad();
    }

    @Override
    public void setOptionPad(boolean _optionPad) {
      if (isOptionPad() == _optionPad) return;
      modifying(true);
      getDelegate().setOptionPad(_optionPad);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Position is a short, so values outside the short range cannot be stored here.
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> _reverseColNames) {
      // Reverse column names follow the same both-empty rule, applied here to a set.
      if (_reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(_reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean _unique) {
      if (isUnique() == _unique) return;
      modifying(true);
      getDelegate().setUnique(_unique);
    }
  }

  /**
   * Key element of a stored table. Plain properties live in the delegate, and each setter returns
   * early when the value is unchanged, so modifying(true) runs only on a real change. Keys have no
   * child families.
   */
  static final class Key extends BaseRegularElement<MsKey> implements MsKey {
    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull MsStoredTable getParent() {
      // The parent is whatever owns the naming family. It is assumed to be an MsStoredTable, and
      // the cast fails otherwise.
      return (MsStoredTable)getParentFamily().owner;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate. Changes to the property set must keep both sides in step.
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are computed with this key viewed as a BasicColumniation.
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements that are not keys are not ordered against keys
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsKey)) {
        return 0;
      }
      // Both sides are known to be MsKey here, so the BasicKey comparison applies. Returning 0 for
      // any other element leaves it unordered relative to keys.
      return MsGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      // The is-prefixed accessor maps onto the util's getAutoCreated.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes through the stored table, and is null when there is none.
      MsStoredTable storedTable = getStoredTable();
      return storedTable != null ? storedTable.getSchema() : null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MsKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list over an empty list is skipped. A non-empty list always marks the
      // element modified, even when it equals the current one.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String @NotNull ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((MsKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Values are compared null-aware, so clearing an already-null comment does nothing.
      if (MsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsKey)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // An equal or both-null timestamp leaves the element untouched.
      if (MsImplModel.eq(getCreatedTimestamp(), createdTimestamp)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsKey)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // As with column names, only empty over empty is a no-op. Any non-empty list is written and
      // marks the element modified.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType @NotNull ... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsKey)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      // An equal or both-null timestamp leaves the element untouched.
      if (MsImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      // The element is marked modified before the old name is read and the delegate is changed. A
      // name equal to the current one returns above and records nothing.
      modifying(true);
      // The previous name must be captured before the delegate is updated, since handleRename
      // needs both the old name and the new state.
      String oldName = getName();
      ((MsKey)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags write and mark modified only when they flip.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsKey)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Equal ids return here, so the index is touched only when the id really changes.
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new one
      Database implementation = (Database)getDatabase();
      implementation.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsKey)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id, so the element is registered under the value just
      // stored.
      implementation.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((MsKey)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setPrimary(primary);
    }

    @Override
    public @Nullable MsIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Resolution uses the same meta reference as simplification in setUnderlyingIndexRef, so a
      // simplified stored reference resolves back to the index.
      return ref == null ? null : (MsIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((MsKey)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified before it is compared and stored. Two references that simplify
      // to the same value count as no change, and the delegate only ever holds the simplified
      // form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }

  }

  /**
   * Foreign key element of a table. It carries no children and shares the key-like deferrable and
   * disabled handling through the util class.
   */
  static final class ForeignKey extends BaseRegularElement<MsForeignKey> implements MsForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the naming family is cast to Table, so a foreign key can only belong to a
      // Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Unlike Key, predecessors are computed with this element viewed as a BasicForeignKey.
      return MsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements that are not foreign keys are not ordered against foreign keys
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsForeignKey)) {
        return 0;
      }
      // Foreign keys are ordered as column lists. Any non-foreign-key element compares as 0.
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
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
    public @Nullable MsSchema getSchema() {
      // The schema is reached through the table, and is null when there is none.
      MsTable table = getTable();
      return table != null ? table.getSchema() : null;
    }
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty assignment is skipped. Any other list, even one equal to the
      // current one, still marks the element modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
          getDelegate().setColNames(colNames);
    }

    public void setColNames(final String... colNames) {
      // Arrays.asList gives a fixed-size view backed by the varargs array, not a copy.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
          getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
          getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Same empty-to-empty rule as setColNames.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
          getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
          getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs it.
      final String oldName = getName();
          getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register this element in the database's id index under the new id
      final Database db = (Database)getDatabase();
      // This runs before the delegate changes, so the element is unregistered under its old id.
      // Swapping the order would unregister the new id and leave a stale entry.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
          getDelegate().setOnDelete(onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
          getDelegate().setOnUpdate(onUpdate);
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

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same empty-to-empty rule as setColNames.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
          getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(final String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
          getDelegate().setRefKeyName(refKeyName);
    }

    @Nullable
    @Override
    public MsTable getRefTable() {
      final BasicReference ref = getRefTableRef();
      // Returns null when no reference is stored; otherwise resolves it through the REF_TABLE_REF
      // meta reference.
      return ref == null ? null : (MsTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two forms of the same target compare
      // equal and the simplified form is what gets stored. Null stays null.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
          getDelegate().setRefTableRef(sRef);
    }
  }

  /**
   * A check-constraint element owned by a stored table. Every setter writes through to the
   * delegate only when the value actually changes, and calls modifying(true) before the write,
   * while the old value is still readable.
   */
  static final class Check extends BaseRegularElement<MsCheck> implements MsCheck {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.CHECK; }

    /**
     * The index is this element's position within its parent family.
     */
    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int index) { super(parentFamily, index); }

    @Override
    public @NotNull MsStoredTable getParent() { return (MsStoredTable)getParentFamily().owner; }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Check> getParentFamily() { return (BaseNamingIdentifyingFamily<Check>)super.getParentFamily(); }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { ((MsCheck) getDelegate()).exportProperties(consumer); }

    /**
     * Import goes through the meta object's deserializer, while export reads straight from the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { getMetaObject().dataDeserializer.accept(this, _properties); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return MsGeneratedModelUtil.getDasChildren(this, kind); }

    /**
     * A check has no child families, so child queries are always empty and familyOf returns null
     * for every kind.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return MsGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return MsGeneratedModelUtil.getNaturalName(this); }

    /**
     * The identity here includes the surrogate part.
     */
    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return MsGeneratedModelUtil.getPredecessors(this); }

    @Override
    public boolean isElementSurrogate() {return MsGeneratedModelUtil.isElementSurrogate(this);}

    /**
     * Ordering is only computed against another check; any other root element yields 0.
     */
    public int getDisplayOrder(@NotNull BasicElement rootElement) { return rootElement instanceof MsCheck ? MsGeneratedModelUtil.getDisplayOrder(this, (MsCheck)rootElement) : 0; }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return MsGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return MsGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isDeferrable() { return MsGeneratedModelUtil.isDeferrable(this); }

    @Override
    public void setDeferrable(boolean existingIsDeferrable) { MsGeneratedModelUtil.setDeferrable(this, existingIsDeferrable); }

    @Override
    public boolean isDisabled() { return MsGeneratedModelUtil.isDisabled(this); }

    @Override
    public void setDisabled(boolean existingIsDisabled) { MsGeneratedModelUtil.setDisabled(this, existingIsDisabled); }

    @Override
    public boolean isInitiallyDeferred() { return MsGeneratedModelUtil.isInitiallyDeferred(this); }

    @Override
    public void setInitiallyDeferred(boolean existingIsInitiallyDeferred) { MsGeneratedModelUtil.setInitiallyDeferred(this, existingIsInitiallyDeferred); }

    @Override
    public boolean isAutoCreated() { return MsGeneratedModelUtil.getAutoCreated(this); }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the stored table, and is null when there is none.
      MsStoredTable storedTable = getStoredTable();
      return storedTable != null ? storedTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    public @NotNull List<String> getColNames() { return ((MsCheck)getDelegate()).getColNames(); }

    @Override
    public void setColNames(@Nullable List<String> newColNames) {
      // Only emptiness is compared. Replacing an empty list with an empty one is a no-op, but two
      // equal non-empty lists still count as a change and mark the element modified.
      if (!newColNames.isEmpty() || !getColNames().isEmpty()) {
        modifying(true);
        ((MsCheck)getDelegate()).setColNames(newColNames);
      }
    }

    public void setColNames(String @Nullable ... newColNames) {
      // Arrays.asList gives a fixed-size view backed by the argument array, not a copy.
      setColNames(Arrays.asList(newColNames));
    }

    @Override
    public @Nullable String getComment() { return ((MsCheck)getDelegate()).getComment(); }

    @Override
    public void setComment(@Nullable String newComment) {
      // eq compares nullable values, so null to null leaves the element unmodified.
      if (!eq(getComment(), newComment)) {
        modifying(true);
        ((MsCheck)getDelegate()).setComment(newComment);
      }
    }

    @Override
    public @Nullable Date getCreatedTimestamp() { return ((MsCheck)getDelegate()).getCreatedTimestamp(); }

    @Override
    public void setCreatedTimestamp(@Nullable Date newCreatedTimestamp) {
      if (!eq(getCreatedTimestamp(), newCreatedTimestamp)) {
        modifying(true);
        ((MsCheck)getDelegate()).setCreatedTimestamp(newCreatedTimestamp);
      }
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() { return ((MsCheck)getDelegate()).getExtendedProperties(); }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> newExtendedProperties) {
      // The same emptiness-only rule as the column names applies here.
      if (!newExtendedProperties.isEmpty() || !getExtendedProperties().isEmpty()) {
        modifying(true);
        ((MsCheck)getDelegate()).setExtendedProperties(newExtendedProperties);
      }
    }

    @Override
    public void setExtendedProperties(NameValueType @Nullable ... newExtendedProperties) {
      setExtendedProperties(Arrays.asList(newExtendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() { return ((MsCheck)getDelegate()).getModifiedTimestamp(); }

    @Override
    public void setModifiedTimestamp(@Nullable Date newModifiedTimestamp) {
      if (!eq(getModifiedTimestamp(), newModifiedTimestamp)) {
        modifying(true);
        ((MsCheck)getDelegate()).setModifiedTimestamp(newModifiedTimestamp);
      }
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String newName) {
      // The comparison is an exact, case-sensitive match, so a change in case alone is still
      // treated as a rename.
      if (!getName().equals(newName)) {
        modifying(true);
        // The old name must be captured before the delegate changes, because handleRename needs it
        // after the new name is set.
        String oldName = getName();
        ((MsCheck)getDelegate()).setName(newName);
        MsGeneratedModelUtil.handleRename(this, oldName);
      }
    }

    @Override
    public boolean isNameQuoted() { return ((MsCheck)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() != newNameQuoted) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameQuoted(newNameQuoted);
      }
    }

    @Override
    public boolean isNameScripted() { return ((MsCheck)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() != newNameScripted) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameScripted(newNameScripted);
      }
    }

    @Override
    public boolean isNameSurrogate() { return ((MsCheck)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() != newNameSurrogate) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameSurrogate(newNameSurrogate);
      }
    }

    @Override
    public long getObjectId() { return ((MsCheck)getDelegate()).getObjectId(); }

    @Override
    public void setObjectId(long newObjectId) {
      if (getObjectId() != newObjectId) {
        modifying(true);
        // re-register the element in the database index under its new id
        Database database = (Database) getDatabase();
        // Unregister while getObjectId() still returns the old id. Reversing this with the
        // delegate write would remove the entry under the new id and leave a stale one behind.
        database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
        ((MsCheck)getDelegate()).setObjectId(newObjectId);
        // This reads the id back from the delegate, so the element is indexed under whatever value
        // the delegate now holds.
        database.getIndex().registerIdentifiedElement(getObjectId(), this);
      }
    }

    @Override
    public boolean isOutdated() { return ((MsCheck)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() != newOutdated) {
        modifying(true);
        ((MsCheck)getDelegate()).setOutdated(newOutdated);
      }
    }

    @Override
    public @Nullable String getPredicate() { return ((MsCheck)getDelegate()).getPredicate(); }

    @Override
    public void setPredicate(@Nullable String newPredicate) {
      if (!eq(getPredicate(), newPredicate)) {
        modifying(true);
        ((MsCheck)getDelegate()).setPredicate(newPredicate);
      }
    }

  }
  /**
   * A default constraint attached to a stored table. It is a leaf: it has no child families and no
   * children. Its own properties live in the delegate.
   */
  static final class DefaultConstraint extends BaseRegularElement<MsDefaultConstraint> implements MsDefaultConstraint {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DEFAULT;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> it = getDelegate().getColNames();
      if (null == it) {
        $$$reportNull$$$0(17);
      }
      return it;
    }

    @Override
    public void setColNames(@Nullable List<String> v) {
      // Replacing an empty list with an empty list is the only no-op. Any non-empty value is
      // written and marks the element modified, even when it equals the current list; setting
      // ["a"] over ["a"] still counts as a change.
      if (v.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(v);
    }


    /**
     * Arrays.asList wraps the varargs array as a fixed-size list. The empty-list rule of the list
     * overload then applies.
     */
    public void setColNames(String... vs) {
      setColNames(Arrays.asList(vs));
    }


    @Override
    public @Nullable String getComment() {
      String it = getDelegate().getComment();
      return it;
    }

    @Override
    public void setComment(@Nullable String v) {
      // Each setter compares first, so modifying(true) runs only on a real change, and it always
      // runs before the delegate write.
      if (eq(getComment(), v)) return;
      modifying(true);
      getDelegate().setComment(v);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      Date it = getDelegate().getCreatedTimestamp();
      return it;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date v) {
      if (eq(getCreatedTimestamp(), v)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(v);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      String it = getDelegate().getDefaultExpression();
      return it;
    }

    @Override
    public void setDefaultExpression(@Nullable String v) {
      if (eq(getDefaultExpression(), v)) return;
      modifying(true);
      getDelegate().setDefaultExpression(v);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      List<NameValueType> it = getDelegate().getExtendedProperties();
      if (null == it) {
        $$$reportNull$$$0(18);
      }
      return it;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> v) {
      // The same rule as for column names applies: only empty-over-empty is skipped, and any
      // non-empty list is written and marks the element modified.
      if (v.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(v);
    }


    @Override
    public void setExtendedProperties(NameValueType... vs) {
      // Arrays.asList wraps the varargs array as a fixed-size list before the list overload is
      // applied.
      setExtendedProperties(Arrays.asList(vs));
    }


    @Override
    public @Nullable Date getModifiedTimestamp() {
      Date it = getDelegate().getModifiedTimestamp();
      return it;
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date v) {
      if (eq(getModifiedTimestamp(), v)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(v);
    }

    @Override
    public @NotNull String getName() {
      String it = getNameImpl();
      return it;
    }

    @Override
    public void setName(@NotNull String v) {
      if (getName().equals(v)) return;
      modifying(true);
      // The old name has to be read before the delegate write, because handleRename is given the
      // name as it was before the change.
      String old = getName();
      getDelegate().setName(v);
      MsGeneratedModelUtil.handleRename(this, old);
    }

    @Override
    public boolean isNameQuoted() {
      boolean it = getDelegate().isNameQuoted();
      return it;
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);
      getDelegate().setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      boolean it = getDelegate().isNameScripted();
      return it;
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);
      getDelegate().setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean it = getDelegate().isNameSurrogate();
      return it;
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);
      getDelegate().setNameSurrogate(v);
    }

    @Override
    public long getObjectId() {
      long it = getDelegate().getObjectId();
      return it;
    }

    @Override
    public void setObjectId(long v) {
      if (getObjectId() == v) return;
      modifying(true);
      // Moves this element to its new key in the database index. The entry under the old id is
      // removed before the delegate changes it, and the new one is added after. Both calls read
      // getObjectId(), so they depend on the delegate write between them. Swapping the order would
      // leave the old id still mapped to this element and nothing registered under the new one.
      Database db = (Database)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(v);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      boolean it = getDelegate().isOutdated();
      return it;
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);
      getDelegate().setOutdated(v);
    }

    private DefaultConstraint(@NotNull BaseFamily<DefaultConstraint> parentFamily, int index) {
      super(parentFamily, index);
    }



    @Override
    public @NotNull MsStoredTable getParent() {
      // The owner of the parent family is cast to MsStoredTable, so an owner of any other type
      // fails here with ClassCastException.
      MsStoredTable it = (MsStoredTable)getParentFamily().owner;
      if (null == it) {
        $$$reportNull$$$0(2);
      }
      return it;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (null == consumer) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (null == _properties) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefaultConstraint> getParentFamily() {
      BaseNamingIdentifyingFamily<DefaultConstraint> it = (BaseNamingIdentifyingFamily<DefaultConstraint>)super.getParentFamily();
      if (null == it) {
        $$$reportNull$$$0(3);
      }
      return it;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      MsStoredTable parent = getParent();
      if (null == parent) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> it = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (null == it) {
        $$$reportNull$$$0(7);
      }
      return it;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<BasicModElement> it = JBIterable.empty();
      if (null == it) {
        $$$reportNull$$$0(8);
      }
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> it = Collections.emptyList();
      if (null == it) {
        $$$reportNull$$$0(9);
      }
      return it;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> it = Collections.emptyList();
      if (null == it) {
        $$$reportNull$$$0(10);
      }
      return it;
    }

    /**
     * Always false, consistent with the empty family list.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      String it = MsGeneratedModelUtil.getRealName(this);
      return it;
    }

    @Override
    public @Nullable String getNaturalName() {
      String it = MsGeneratedModelUtil.getNaturalName(this);
      return it;
    }

    @Override
    public @NotNull String identity() {
      // Equivalent to identity(true), so surrogate parts are included.
      String it = identity(true);
      if (null == it) {
        $$$reportNull$$$0(11);
      }
      return it;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation selects the column-aware overload of getPredecessors.
      // Routine uses the plain BasicElement overload instead.
      Iterable<? extends BasicElement> it = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (null == it) {
        $$$reportNull$$$0(12);
      }
      return it;
    }

    @Override
    public boolean isElementSurrogate() {
      boolean it = MsGeneratedModelUtil.isElementSurrogate(this);
      return it;
    }

    public int getDisplayOrder(@NotNull BasicElement x) {
      if (null == x) {
        $$$reportNull$$$0(13);
      }
      // Elements of any other kind compare as 0, meaning no order relative to this one. Only
      // default constraints are ranked against each other.
      if (!(x instanceof MsDefaultConstraint)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)((MsDefaultConstraint)x));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String it = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (null == it) {
        $$$reportNull$$$0(14);
      }
      return it;
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // Returns null when there is no parent; otherwise returns the table's database.
      BasicDatabase it = getParent() == null ? null : getParent().getDatabase();
      return it;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Goes through getStoredTable rather than getParent, and yields null when that is null.
      BasicSchema it = getStoredTable() == null ? null : getStoredTable().getSchema();
      return it;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (null == kind) {
        $$$reportNull$$$0(16);
      }
      // Every kind maps to null because this element owns no families. This matches the empty
      // results of getFamilies, getFamilyKinds and getChildren.
      return null;
    }

    @Override
    public @NotNull String getDisplayName() {
      String it = MsGeneratedModelUtil.getDisplayName(this);
      if (null == it) {
        $$$reportNull$$$0(15);
      }
      return it;
    }

    @Override
    public boolean isDeferrable() {
      boolean it = MsGeneratedModelUtil.isDeferrable(this);
      return it;
    }

    /**
     * The deferrable, disabled and initially-deferred flags are read and written through
     * MsGeneratedModelUtil, not the delegate. This class does not call modifying for them.
     */
    @Override
    public void setDeferrable(boolean b) {
      MsGeneratedModelUtil.setDeferrable(this, b);
    }

    @Override
    public boolean isDisabled() {
      boolean it = MsGeneratedModelUtil.isDisabled(this);
      return it;
    }

    @Override
    public void setDisabled(boolean b) {
      MsGeneratedModelUtil.setDisabled(this, b);
    }

    @Override
    public boolean isInitiallyDeferred() {
      boolean it = MsGeneratedModelUtil.isInitiallyDeferred(this);
      return it;
    }

    @Override
    public void setInitiallyDeferred(boolean b) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, b);
    }

    @Override
    public boolean isAutoCreated() {
      boolean it = MsGeneratedModelUtil.getAutoCreated(this);
      return it;
    }

    private static /* synthetic */ void $$$reportNull$$$0(int n) {
      String string = "@NotNull method %s.%s must not return null";
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 20: {
          string = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        }
        default: {
          break;
        }
      }
      int n2 = 2;
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 20: {
          n2 = 3;
          break;
        }
        default: {
          break;
        }
      }
      Object[] objectArray = new Object[n2];
      switch (n) {
        case 1: {
          objectArray[0] = "parentFamily";
          break;
        }
        case 5: {
          objectArray[0] = "consumer";
          break;
        }
        case 6: {
          objectArray[0] = "_properties";
          break;
        }
        case 13: {
          objectArray[0] = "other";
          break;
        }
        case 16: {
          objectArray[0] = "kind";
          break;
        }
        case 20: {
          objectArray[0] = "name";
          break;
        }

        default: {
          objectArray[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$DefaultConstraint";
          break;
        }
      }
      switch (n) {
        case 1: 
        case 5: 
        case 6: 
        case 13: 
        case 16: 
        case 20:{
          objectArray[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$DefaultConstraint";
          break;
        }
        case 2: {
          objectArray[1] = "getParent";
          break;
        }
        case 3: {
          objectArray[1] = "getParentFamily";
          break;
        }
        case 4: {
          objectArray[1] = "getDasParent";
          break;
        }
        case 7: {
          objectArray[1] = "getDasChildren";
          break;
        }
        case 8: {
          objectArray[1] = "getChildren";
          break;
        }
        case 9: {
          objectArray[1] = "getFamilyKinds";
          break;
        }
        case 10: {
          objectArray[1] = "getFamilies";
          break;
        }
        case 11: 
        case 14: {
          objectArray[1] = "identity";
          break;
        }
        case 12: {
          objectArray[1] = "getPredecessors";
          break;
        }
        case 15: {
          objectArray[1] = "getDisplayName";
          break;
        }
        case 17: {
          objectArray[1] = "getColNames";
          break;
        }
        case 18: {
          objectArray[1] = "getExtendedProperties";
          break;
        }
        case 19: {
          objectArray[1] = "getName";
          break;
        }

        // Codes with no case of their own here, such as 0, are reported against getKind.
        default: {
          objectArray[1] = "getKind";
        }
      }
      // Only parameter codes fill the third slot. Return-value codes allocate just two slots, so
      // they need no case here.
      switch (n) {
        case 1: {
          objectArray[2] = "<init>";
          break;
        }
        case 5: {
          objectArray[2] = "exportProperties";
          break;
        }
        case 6: {
          objectArray[2] = "importProperties";
          break;
        }
        case 13: {
          objectArray[2] = "getDisplayOrder";
          break;
        }
        case 16: {
          objectArray[2] = "familyOf";
          break;
        }
        case 20: {
          objectArray[2] = "setName";
          break;
        }

      }
      String string2 = String.format(string, objectArray);
      switch (n) {
        case 1: 
        case 5: 
        case 6: 
        case 13: 
        case 16: 
        case 20:{
          throw new IllegalArgumentException(string2);
        }
      }
      throw new IllegalStateException(string2);
    }
  }
   /**
    * Routine element whose stored properties live in the delegate. Each setter compares with the
    * current value first and calls modifying(true) only when the value actually changes.
    */
   static final class Routine extends BaseRegularElement<MsRoutine> implements MsRoutine {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * The declaration order of these two families fixes the order of getFamilies and getChildren.
     */
    private final BasePositioningNamingFamily<@NotNull Argument> myArguments = new BasePositioningNamingFamily<@NotNull Argument>(this, ObjectKind.ARGUMENT, Argument::new);
    private final BasePositioningNamingFamily<@NotNull RoutineColumn> myColumns = new BasePositioningNamingFamily<@NotNull RoutineColumn>(this, ObjectKind.COLUMN, RoutineColumn::new);

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int index) {
      super(parentFamily, index);
    }



    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema; any other owner fails with
      // ClassCastException.
      Schema it = (Schema)getParentFamily().owner;
      if (null == it) {
        $$$reportNull$$$0(2);
      }
      return it;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (null == consumer) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (null == _properties) {
        $$$reportNull$$$0(6);
      }

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      BaseNamingIdentifyingFamily<Routine> it = (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();
      if (null == it) {
        $$$reportNull$$$0(3);
      }
      return it;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      if (null == parent) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> it = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (null == it) {
        $$$reportNull$$$0(7);
      }
      return it;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so all arguments come before all columns.
      JBIterable<BasicModElement> it = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (null == it) {
        $$$reportNull$$$0(8);
      }
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Lists the same kinds, in the same order, as the families returned by getFamilies.
      List<ObjectKind> it = Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.COLUMN);
      if (null == it) {
        $$$reportNull$$$0(9);
      }
      return it;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> it = Arrays.asList(myArguments, myColumns);
      if (null == it) {
        $$$reportNull$$$0(10);
      }
      return it;
    }

    public boolean hasChildren() {
      // Returns true as soon as either family holds an element.
      return !myArguments.isEmpty() || !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      String it = MsGeneratedModelUtil.getRealName(this);
      return it;
    }

    @Override
    public @Nullable String getNaturalName() {
      String it = MsGeneratedModelUtil.getNaturalName(this);
      return it;
    }

    @Override
    public @NotNull String identity() {
      String it = identity(true);
      if (null == it) {
        $$$reportNull$$$0(11);
      }
      return it;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> it = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (null == it) {
        $$$reportNull$$$0(12);
      }
      return it;
    }

    @Override
    public boolean isElementSurrogate() {
      boolean it = MsGeneratedModelUtil.isElementSurrogate(this);
      return it;
    }

    public int getDisplayOrder(@NotNull BasicElement x) {
      if (null == x) {
        $$$reportNull$$$0(13);
      }
      // A routine compared with a non-routine gets 0, meaning no relative order.
      if (!(x instanceof MsRoutine)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MsRoutine)x));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String it = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (null == it) {
        $$$reportNull$$$0(14);
      }
      return it;
    }

    @Override
    public @NotNull String getDisplayName() {
      String it = MsGeneratedModelUtil.getDisplayName(this);
      if (null == it) {
        $$$reportNull$$$0(15);
      }
      return it;
    }

    @Override
    public boolean isDeterministic() {
      boolean it = MsGeneratedModelUtil.isDeterministic(this);
      return it;
    }

    @Override
    public void setDeterministic(boolean b) {
      MsGeneratedModelUtil.setDeterministic(this, b);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> it = MsGeneratedModelUtil.getErrors(this);
      if (null == it) {
        $$$reportNull$$$0(16);
      }
      return it;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      if (null == value) {
        $$$reportNull$$$0(17);
      }
      MsGeneratedModelUtil.setErrors(this, value);
    }


    /**
     * Arrays.asList wraps the varargs array as a fixed-size list, which is then passed to the list
     * overload.
     */
    public void setErrors(SourceError... values) {
      setErrors(Arrays.asList(values));
    }


    @Override
    public boolean isInvalid() {
      boolean it = MsGeneratedModelUtil.isInvalid(this);
      return it;
    }

    @Override
    public void setInvalid(boolean b) {
      MsGeneratedModelUtil.setInvalid(this, b);
    }

    @Override
    public boolean isObfuscated() {
      boolean it = MsGeneratedModelUtil.isObfuscated(this);
      return it;
    }

    @Override
    public void setObfuscated(boolean b) {
      MsGeneratedModelUtil.setObfuscated(this, b);
    }

      @Override
      public @NotNull DasRoutine.Kind getRoutineKind() {
        return MsGeneratedModelUtil.getRoutineKind(this);
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind x) {
        MsGeneratedModelUtil.setRoutineKind(this, x);
      }

      @Override
      public boolean isWithDebugInfo() {
        return MsGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean x) {
        MsGeneratedModelUtil.setWithDebugInfo(this, x);
      }


      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
        BasicElement parent = getParent();
        // A routine with no parent has no database and yields null.
        return parent == null ? null : parent.getDatabase();
      }

      @Override
      public @NotNull ModPositioningNamingFamily<? extends MsArgument> getArguments() {
        return myArguments;
      }

      @Override
      public @NotNull ModPositioningNamingFamily<? extends MsRoutineColumn> getColumns() {
        return myColumns;
      }

      @Override
      public @Nullable BaseFamily<?> familyOf( @NotNull ObjectKind kind) {
        if (kind == ObjectKind.ARGUMENT) return myArguments;
        if (kind == ObjectKind.COLUMN) return myColumns;
        // Any other kind has no child family on a routine.
        return null;
      }

      @Override
      public @Nullable String getComment() {
        return getDelegate().getComment();
      }

      @Override
      public void setComment(@Nullable String x) {
        // An equal value returns before modifying(true), so a no-op set leaves the modification
        // state untouched.
        if (eq(getComment(), x)) return;
        modifying(true);
        getDelegate().setComment(x);
      }

      @Override
      public @Nullable Date getCreatedTimestamp() {
        return getDelegate().getCreatedTimestamp();
      }

      @Override
      public void setCreatedTimestamp(@Nullable Date x) {
        if (eq(getCreatedTimestamp(), x)) return;
        modifying(true);
        getDelegate().setCreatedTimestamp(x);
      }

      @Override
      public boolean isEncrypted() {
        return getDelegate().isEncrypted();
      }

      @Override
      public void setEncrypted(boolean x) {
        if (x == isEncrypted()) return;
        modifying(true);
        getDelegate().setEncrypted(x);
      }

      @Override
      public @NotNull List<NameValueType> getExtendedProperties() {
        return getDelegate().getExtendedProperties();
      }

      @Override
      public void setExtendedProperties( @Nullable List<NameValueType> x) {
        // Only the case where both lists are empty is skipped. Equal non-empty lists still mark
        // the routine modified and are written again.
        if (x.isEmpty() && getExtendedProperties().isEmpty()) return;
        modifying(true);
        getDelegate().setExtendedProperties(x);
      }

      @Override
      public void setExtendedProperties(NameValueType... x) {
        // Arrays.asList gives a fixed-size list backed by the passed array, so an empty varargs
        // call takes the both-empty shortcut.
        setExtendedProperties(Arrays.asList(x));
      }

      @Override
      public @Nullable Date getModifiedTimestamp() {
        return getDelegate().getModifiedTimestamp();
      }

      @Override
      public void setModifiedTimestamp(@Nullable Date x) {
        if (eq(getModifiedTimestamp(), x)) return;
        modifying(true);
        getDelegate().setModifiedTimestamp(x);
      }

      @Override
      public @NotNull String getName() {
        return getNameImpl();
      }

      @Override
      public void setName( @NotNull String x) {
        // A rename to the same name returns early, so handleRename runs only on a real change.
        if (getName().equals(x)) return;
        modifying(true);
        // The old name is read before the delegate is overwritten, so handleRename receives the
        // previous name and not the new one.
        String name0 = getName();
        getDelegate().setName(x);
        MsGeneratedModelUtil.handleRename(this, name0);
      }

      @Override
      public boolean isNameQuoted() {
        return getDelegate().isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean x) {
        if (isNameQuoted() == x) return;
        modifying(true);
        getDelegate().setNameQuoted(x);
      }

      @Override
      public boolean isNameScripted() {
        return getDelegate().isNameScripted();
      }

      @Override
      public void setNameScripted(boolean x) {
        if (isNameScripted() == x) return;
        modifying(true);
        getDelegate().setNameScripted(x);
      }

      @Override
      public boolean isNameSurrogate() {
        return getDelegate().isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean x) {
        if (isNameSurrogate() == x) return;
        modifying(true);
        getDelegate().setNameSurrogate(x);
      }

      @Override
      public long getObjectId() {
        return getDelegate().getObjectId();
      }

      @Override
      public void setObjectId(long x) {
        if (getObjectId() == x) return;
        modifying(true);
        // the database index is keyed by object id, so re-register under the new id
        MsImplModel.Database database = (MsImplModel.Database)getDatabase();
        // This must run before the delegate update, while getObjectId() still returns the old id.
        // Otherwise the old entry stays in the index under the stale id.
        database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
        getDelegate().setObjectId(x);
        database.getIndex().registerIdentifiedElement(getObjectId(), this);
      }

      @Override
      public boolean isOutdated() {
        return getDelegate().isOutdated();
      }

      @Override
      public void setOutdated(boolean x) {
        if (isOutdated() == x) return;
        modifying(true);
        getDelegate().setOutdated(x);
      }

      @Override
      public @Nullable MsRoutineType getRoutineType() {
        return getDelegate().getRoutineType();
      }

      @Override
      public void setRoutineType(@Nullable MsRoutineType x) {
        if (eq(getRoutineType(), x)) return;
        modifying(true);
        getDelegate().setRoutineType(x);
      }

      @Override
      public int getSourceTextLength() {
        return getDelegate().getSourceTextLength();
      }

      @Override
      public void setSourceTextLength(int x) {
        if (getSourceTextLength() == x) return;
        modifying(true);
        getDelegate().setSourceTextLength(x);
      }

  }
  /**
   * Leaf element for a routine column. Property reads and writes go through the delegate. Each
   * setter returns early when the value is unchanged, so modifying(true) is only recorded for a
   * real change.
   */
  final static class RoutineColumn extends BaseRegularElement<MsRoutineColumn> implements MsRoutineColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private RoutineColumn(@NotNull BaseFamily<RoutineColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Routine getParent() {
      // The owner of a positioning naming family of routine columns is expected to be a Routine.
      // Any other owner fails the cast here.
      return (Routine)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<RoutineColumn> getParentFamily() {
      return (BasePositioningNamingFamily<RoutineColumn>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRoutineColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> $properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate. Both must handle the same property set.
      getMetaObject().dataDeserializer.accept(this, $properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A routine column is a leaf. Children, family kinds and families are all empty, and
      // familyOf returns null for every kind.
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

    @Nullable
    @Override
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate naming. Use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-column elements get 0, so they rank equal to this column rather than before or after
      // it.
      return other instanceof MsRoutineColumn ? MsGeneratedModelUtil.getDisplayOrder(this, (MsRoutineColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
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

    @Nullable
    @Override
    public MsSchema getSchema() {
      // Returns null when no routine is reachable from this column.
      MsRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((MsRoutineColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // If the comment is unchanged, return before the element is marked modified.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((MsRoutineColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType is never null, so calling equals on it cannot throw here.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return ((MsRoutineColumn)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The early return covers only the case where both lists are empty. Equal non-empty lists
      // still call modifying(true) and are written through.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs form wraps the array in a fixed-size list and forwards it, so the same
      // empty-list check applies.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @NotNull
    @Override
    public String getName() {
      return super.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) return;
      modifying(true);
      // Captured after the no-op check and before the delegate is renamed, because handleRename
      // needs the previous name to update anything keyed by it.
      String oldName = getName();
      ((MsRoutineColumn)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsRoutineColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsRoutineColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsRoutineColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((MsRoutineColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((MsRoutineColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((MsRoutineColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, so the comparison is by value and needs no boxing.
      if (getPosition() == position) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setPosition(position);
    }

  }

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

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so assigning the current value
      // again never marks the model modified and never reaches the delegate.
      if (MsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (MsImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isDisabled() {
      return getDelegate().isDisabled();
    }

    @Override
    public void setDisabled(boolean disabled) {
      if (isDisabled() == disabled) return;
      modifying(true);
      getDelegate().setDisabled(disabled);
    }

    @Override
    public boolean isEncrypted() {
      return getDelegate().isEncrypted();
    }

    @Override
    public void setEncrypted(boolean encrypted) {
      if (isEncrypted() == encrypted) return;
      modifying(true);
      getDelegate().setEncrypted(encrypted);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the new and the current set are empty counts as unchanged. Any
      // other call marks the model modified, even when the new set equals the current one.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(events);
    }

    @Override
    @NotNull
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // As with the event sets, only two empty lists are treated as equal, so any non-empty list
      // always marks the model modified.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList wraps the varargs array without copying it. The delegate therefore receives
      // a fixed-size list backed by the caller's array.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    @NotNull
    public Set<TrigEvent> getFirstEvents() {
      return getDelegate().getFirstEvents();
    }

    @Override
    public void setFirstEvents(@Nullable Set<TrigEvent> firstEvents) {
      if (firstEvents.isEmpty() && getFirstEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setFirstEvents(firstEvents);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getLastEvents() {
      return getDelegate().getLastEvents();
    }

    @Override
    public void setLastEvents(@Nullable Set<TrigEvent> lastEvents) {
      if (lastEvents.isEmpty() && getLastEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setLastEvents(lastEvents);
    }

    @Override
    @Nullable
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (MsImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename receives
      // the name the element was known under until now.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotForReplication() {
      return getDelegate().isNotForReplication();
    }

    @Override
    public void setNotForReplication(boolean notForReplication) {
      if (isNotForReplication() == notForReplication) return;
      modifying(true);
      getDelegate().setNotForReplication(notForReplication);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register this element in the database id index under its new id
      final Database d = (Database)getDatabase();
      // Unregistering must come before the delegate write because getObjectId() still returns the
      // old id here. After the setter call it returns the new id, which the register step then
      // uses.
      d.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      d.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    @Nullable
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (MsImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }

  /**
   * Synonym element of a schema. It has no child families, and every property lives in the
   * delegate.
   */
  static final class Synonym extends BaseModel.BaseRegularElement<MsSynonym> implements MsSynonym {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of a synonym's parent family is always taken to be a Schema, so a different
      // owner fails the cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Synonym>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsSynonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export is handed straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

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

    /**
     * Kept consistent with the empty children, family kinds and families returned above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate parts.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Non-synonyms are treated as equal in display order (0).
      if (!(other instanceof MsSynonym)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder(this, (MsSynonym)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((MsSynonym)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Like every setter here, this returns early when the value is unchanged, so modifying(true)
      // fires only on a real change and always before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsSynonym)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsSynonym)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList gives a fixed-size view backed by the given array, not a copy.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public boolean isInvalid() {
      return ((MsSynonym)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsSynonym)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Exact, case-sensitive comparison: a change in letter case alone still counts as a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read after the no-change check but before the delegate is written,
      // because handleRename needs the previous name.
      String oldName = getName();
      ((MsSynonym)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsSynonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsSynonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsSynonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsSynonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database's id index in sync with the new object id
      Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes, because afterwards getObjectId()
      // already returns the new value and the old index entry could no longer be found.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsSynonym)getDelegate()).setObjectId(objectId);
      // Runs after the delegate write so the entry is keyed by the new id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsSynonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable MsMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // Returns null when no reference is stored. Otherwise the reference is resolved against this
      // element using the target-object reference descriptor.
      return ref == null ? null : (MsMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    public @Nullable BasicReference getTargetObjectRef() {
      return ((MsSynonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference ref) {
      // References are simplified before comparison, so an equivalent reference in another form
      // counts as unchanged and does not mark the element modified. Null clears the target.
      BasicReference sRef = ref == null ? null :  ref.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }
  /**
   * A rule element owned by a schema. It is a leaf: it reports no children, no families and no
   * family for any kind.
   */
  static final class Rule extends BaseRegularElement<MsRule> implements MsRule {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    private Rule(@NotNull BaseFamily<Rule> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family of a rule is a schema family, so its owner is cast to Schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Rule> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Rule>)super.getParentFamily();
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
      // Properties are read back through the meta object's deserializer, while export goes
      // straight through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part, the same as identity(true).
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only rules are ordered against each other. Any other element compares as 0.
      return other instanceof MsRule ? MsGeneratedModelUtil.getDisplayOrder(this, (MsRule)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return MsGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MsGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the varargs array as a fixed-size list rather than copying it.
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
      // The parent is null-checked here, so a missing parent yields a null database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf element has no child family for any kind.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // Each setter returns early on an equal value, so modifying(true) fires only for a real
      // change and always before the delegate is written.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
      if (eq(getCreatedTimestamp(), _createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(_createdTimestamp);
    }

    @Override
    public boolean isEncrypted() {
      return getDelegate().isEncrypted();
    }

    @Override
    public void setEncrypted(boolean _encrypted) {
      if (isEncrypted() == _encrypted) return;
      modifying(true);
      getDelegate().setEncrypted(_encrypted);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      // Null and an empty list count as the same "no properties" state, so the call is skipped
      // only when both the new and the current lists are empty. Any non-empty list marks the
      // element modified, even if it equals the current one.
      if ((_extendedProperties == null || _extendedProperties.isEmpty()) && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... _extendedProperties) {
      setExtendedProperties(Arrays.asList(_extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), _modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(_modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An unchanged name returns early, so neither modifying(true) nor rename handling runs.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated so that handleRename receives the
      // previous name, not the new one.
      String oldName = getName();
      getDelegate().setName(_name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The index is keyed by object id, so the element is unregistered under its old id before
      // the delegate changes. It is registered again under the new id afterwards; reversing either
      // step would leave a stale entry or register under the wrong id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(_sourceTextLength);
    }
  }

      /**
       * Security policy element of a schema. Property reads and writes go through the delegate;
       * its only child family holds security predicates.
       */
      static final class SecurityPolicy extends BaseRegularElement<MsSecurityPolicy> implements MsSecurityPolicy {
        /**
         * Owned by this policy; new entries are built through SecurityPredicate::new.
         */
        private final BaseNamingIdentifyingFamily<SecurityPredicate> myPredicates =
          new BaseNamingIdentifyingFamily<>(this, ObjectKind.SECURITY_PREDICATE, SecurityPredicate::new);

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SECURITY_POLICY;
        }

        private SecurityPolicy(@NotNull BaseFamily<SecurityPolicy> parentFamily, int entityId) {
          super(parentFamily, entityId);
        }

        @Override
        public @NotNull Schema getParent() {
          // The owner of the parent family is the schema that holds this policy.
          return (@NotNull Schema)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<SecurityPolicy> getParentFamily() {
          return (BaseNamingIdentifyingFamily<SecurityPolicy>)super.getParentFamily();
        }

        @Override
        public @NotNull BasicElement getDasParent() {
          return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          ((MsSecurityPolicy) getDelegate()).exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Import uses the meta object's deserializer, while export goes straight to the
          // delegate.
          getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
        }

        @Override
        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
          // Flattens every family into one sequence; here that is just the predicates.
          return JBIterable.from(getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Must match getFamilies() and familyOf(), which also expose only the predicate family.
          return Collections.singletonList(ObjectKind.SECURITY_PREDICATE);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.singletonList(myPredicates);
        }

        public boolean hasChildren() {
          return !myPredicates.isEmpty();
        }

        @Override
        public @Nullable String getRealName() {
          return MsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return MsGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // Same as identity(true), so surrogate names are included.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is only defined between security policies; any other element compares as 0.
          return !(other instanceof MsSecurityPolicy)? 0 : MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSecurityPolicy)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return MsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
          BasicElement parent = getParent();
          // Asks the parent schema for the database, and yields null only when there is no parent.
          return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<? extends MsSecurityPredicate> getPredicates() {
          return myPredicates;
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {

          // Predicates are the only family, so every other kind gets null.
          if (kind == ObjectKind.SECURITY_PREDICATE) {
            return myPredicates;
          }
          return null;
        }

        @Override
        public @Nullable String getComment() {
          return ((MsSecurityPolicy)getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Like every setter here, an equal value returns early so the element is not marked
          // modified. Otherwise modifying(true) is called before the delegate is changed.
          if (eq(getComment(), comment)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setComment(comment);
        }

        @Override
        public @Nullable Date getCreatedTimestamp() {
          return ((MsSecurityPolicy)getDelegate()).getCreatedTimestamp();
        }

        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          if (eq(getCreatedTimestamp(), createdTimestamp)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setCreatedTimestamp(createdTimestamp);
        }

        @Override
        public boolean isEnabled() {
          return ((MsSecurityPolicy)getDelegate()).isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
          if (isEnabled() == enabled) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setEnabled(enabled);
        }

        @Override
        public @NotNull List<NameValueType> getExtendedProperties() {
          return ((MsSecurityPolicy)getDelegate()).getExtendedProperties();
        }

        @Override
        public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
          // The only no-op case is both lists empty. Any non-empty list marks the element
          // modified, even if its contents match the current ones.
          if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setExtendedProperties(extendedProperties);
        }

        @Override
        public void setExtendedProperties(NameValueType... extendedProperties) {
          // Same rules as the list overload; with no arguments the list is empty.
          setExtendedProperties(Arrays.asList(extendedProperties));
        }

        @Override
        public @Nullable Date getModifiedTimestamp() {
          return ((MsSecurityPolicy)getDelegate()).getModifiedTimestamp();
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
        }

        @Override
        public @NotNull String getName() {
          return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
          // Renaming to the same name returns here, so neither modifying(true) nor handleRename
          // runs.
          if (getName().equals(name)) return;
          modifying(true);
          // Captured before the delegate is renamed, because handleRename needs the previous name
          // and getName() returns the new one afterwards.
          String oldName = getName();
          ((MsSecurityPolicy)getDelegate()).setName(name);
          MsGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
          return ((MsSecurityPolicy)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          if (isNameQuoted() == nameQuoted) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
          return ((MsSecurityPolicy)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          if (isNameScripted() == nameScripted) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
          return ((MsSecurityPolicy)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          if (isNameSurrogate() == nameSurrogate) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public boolean isNotForReplication() {
          return ((MsSecurityPolicy)getDelegate()).isNotForReplication();
        }

        @Override
        public void setNotForReplication(boolean notForReplication) {
          if (isNotForReplication() == notForReplication) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNotForReplication(notForReplication);
        }

        @Override
        public long getObjectId() {
          return ((MsSecurityPolicy)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long objectId) {
          if (getObjectId() == objectId) return;
          modifying(true);
          // The index is keyed by object id, so the element is unregistered under the old id
          // before the delegate changes and registered under the new one afterwards. Swapping
          // these steps would leave a stale entry or register it under the wrong id.
          Database database = (Database)getDatabase();
          database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          ((MsSecurityPolicy)getDelegate()).setObjectId(objectId);
          database.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
          return ((MsSecurityPolicy)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
          if (isOutdated() == outdated) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setOutdated(outdated);
        }

        @Override
        public boolean isSchemaBinding() {
          return ((MsSecurityPolicy)getDelegate()).isSchemaBinding();
        }

        @Override
        public void setSchemaBinding(boolean schemaBinding) {
          if (isSchemaBinding() == schemaBinding) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setSchemaBinding(schemaBinding);
        }
      }
    /**
     * *************************** Model classes ***************************
     */

    final static class SecurityPredicate extends BaseRegularElement<MsSecurityPredicate> implements MsSecurityPredicate {
        /**
         * A predicate of a security policy. Its values are held by the delegate. The setters here
         * record the modification and keep the id index and rename handling in step with the
         * delegate.
         */
        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.SECURITY_PREDICATE;
        }

        private SecurityPredicate(@NotNull BaseFamily<SecurityPredicate> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @Override
        public @NotNull SecurityPolicy getParent() {
            // The family that holds a predicate is owned by its security policy. Any other owner
            // makes this cast throw ClassCastException.
            return (SecurityPolicy)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<SecurityPredicate> getParentFamily() {
            return (BaseNamingIdentifyingFamily<SecurityPredicate>)super.getParentFamily();
        }

        public @NotNull BasicElement getDasParent() {
            return getParent();
        }

        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ((MsSecurityPredicate)getDelegate()).exportProperties(consumer);
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Import goes through the meta object's deserializer, while export is passed straight
            // to the delegate.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return MsGeneratedModelUtil.getDasChildren(this, kind);
        }

        /**
         * Predicates are leaves. They have no children and no families, and familyOf returns null
         * for every kind.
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
            return MsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
            // The no-argument identity includes the surrogate part.
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors(this);
        }

        @Override
        public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
        }


        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not security predicates get 0, so they are not ordered against
            // predicates.
            if (!(other instanceof MsSecurityPredicate)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder(this, (MsSecurityPredicate)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
        }

        public @Nullable String getComment() {
            return MsGeneratedModelUtil.getComment(this);
        }

        public void setComment(@Nullable String comment) {
            MsGeneratedModelUtil.setComment(this, comment);
        }

        public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
        }

        public BasicDatabase getDatabase() {
            // The parent comes from the family owner, so the database is the policy's database.
            BasicElement parent = getParent();
            return parent == null ? null : parent.getDatabase();
        }

        @Nullable
        @Override
        public MsSchema getSchema() {
            // The schema is taken from the owning security policy and is null when there is no
            // policy.
            MsSecurityPolicy policy = getSecurityPolicy();
            return policy == null ? null : policy.getSchema();
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            return null;
        }

        @Override
        public @Nullable String getDefinition() {
            return ((MsSecurityPredicate)getDelegate()).getDefinition();
        }

        @Override
        public void setDefinition(@Nullable String definition) {
            // Every setter compares the current value first and returns early when nothing
            // changes. So modifying(true) runs only for a real change, and always before the
            // delegate is written.
            if (eq(getDefinition(), definition)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setDefinition(definition);
        }

        @Override
        public @NotNull String getName() {
            return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            // Setting the same name returns before modifying(true), so no change is recorded and
            // handleRename is not called.
            if (getName().equals(name)) {
                return;
            }
            modifying(true);
            // The old name is read before the delegate changes, so handleRename gets the name
            // being replaced. Read after setName, it would already be the new name.
            String oldName = getName();
            ((MsSecurityPredicate)getDelegate()).setName(name);
            MsGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((MsSecurityPredicate)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            if (isNameQuoted() == nameQuoted) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((MsSecurityPredicate)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (isNameScripted() == nameScripted) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((MsSecurityPredicate)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (isNameSurrogate() == nameSurrogate) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public long getObjectId() {
            return ((MsSecurityPredicate)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long objectId) {
            if (getObjectId() == objectId) {
                return;
            }
            // Order matters here. The index entry is removed under the current id before the
            // delegate takes the new one, and is then added under the new id. Reading
            // getObjectId() after the delegate change would unregister the new id, which is not in
            // the index yet, and leave the old entry in place.
            modifying(true);
            Database database = (Database)getDatabase();
            database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            ((MsSecurityPredicate)getDelegate()).setObjectId(objectId);
            database.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public @Nullable MsSecurityPredicateOperationType getOperationType() {
            return ((MsSecurityPredicate)getDelegate()).getOperationType();
        }

        @Override
        public void setOperationType(@Nullable MsSecurityPredicateOperationType operationType) {
            if (eq(getOperationType(), operationType)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setOperationType(operationType);
        }

        @Override
        public boolean isOutdated() {
            return ((MsSecurityPredicate)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            if (isOutdated() == outdated) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setOutdated(outdated);
        }

        public @Nullable MsSecurityPredicateType getPredicateType() {
            return ((MsSecurityPredicate)getDelegate()).getPredicateType();
        }

        public void setPredicateType(@Nullable MsSecurityPredicateType predicateType) {
            if (eq(getPredicateType(), predicateType)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setPredicateType(predicateType);
        }

        @Override
        public @Nullable String getTargetSchemaName() {
            return ((MsSecurityPredicate)getDelegate()).getTargetSchemaName();
        }

        @Override
        public void setTargetSchemaName(@Nullable String targetSchemaName) {
            if (eq(getTargetSchemaName(), targetSchemaName)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setTargetSchemaName(targetSchemaName);
        }

        @Override
        public @Nullable String getTargetTableName() {
            return ((MsSecurityPredicate)getDelegate()).getTargetTableName();
        }

        @Override
        public void setTargetTableName(@Nullable String targetTableName) {
            if (eq(getTargetTableName(), targetTableName)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setTargetTableName(targetTableName);
        }
    }
  // </editor-fold>

}
