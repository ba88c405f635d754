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

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The model factory is the constructor, so each model built from META gets its own text storage
   * and its own root.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class, MsImplModel::new);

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
      MsImplModel.importProperties(this, properties);
    }
  }
}
