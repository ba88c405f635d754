package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceContentCategory;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceLogging;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model implementation; the META factory always wraps the given text storage as a
 * ModelTextStorage, so it accepts no other storage type.
 */
final class OraImplModel extends BaseModel implements OraModel {
  
  public static final BasicMetaModel<OraModel> META =
    new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, (textStorage -> new OraImplModel((ModelTextStorage)textStorage)));
  
  /**
   * Root element of the Oracle model. Its own packed byte holds one boolean at bit 2 and a
   * nullable enum in bits 0-1 (mask 3).
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;
    
    // ------- nullable properties -------
    private byte _compact0 =
      (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
             | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    // ------- meta -------
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
    
    /**
     * Schema element. Its META lists the kinds of objects that can be created under a schema;
     * references are null because a schema declares none.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      // ------- meta -------
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;
      static BasicMetaObject<OraSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA,
                                                                     OraSchema.class,
                                                                     LightSchema::new,
                                                                     LightSchema::importProperties,
                                                                     _PROPERTIES,
                                                                     _REFERENCES,
                                                                     new BasicMetaObject[]{
                                                                       LightCluster.META,
                                                                       LightCollectionType.META,
                                                                       LightDbLink.META,
                                                                       LightMatView.META,
                                                                       LightObjectType.META,
                                                                       LightPackage.META,
                                                                       LightSingleRoutine.META,
                                                                       LightSequence.META,
                                                                       LightSynonym.META,
                                                                       LightTable.META,
                                                                       LightView.META});
      
      @NotNull
      @Override
      public BasicMetaObject<OraSchema> getMetaObject() { return META; }
    }
    
    /**
     * Tablespace element. Seven booleans and three nullable enums share the single short
     * _compact0: booleans at bits 7-13, content category in bits 5-6, logging in bits 3-4, status
     * in bits 0-2. Each getter and setter must use the same shift and mask as the field
     * initializer, or a property will read or overwrite its neighbour's bits.
     */
    static final class LightTablespace extends BaseModel.LightBaseRegularElement implements OraTablespace {
      private int myHashCode;
      
      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.TABLESPACE;
      }
      
      /**
       * A tablespace has no parent element and no schema here, so callers walking up from it get
       * null.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }
      
      @Override
      @Nullable
      public ModNamingFamily<OraTablespace> getParentFamily() {
        return null;
      }
      
      @Override
      public BasicSchema getSchema() {
        return null;
      }
      
      /**
       * Data files are declared as a child kind, but getFamilies is empty, getDataFiles returns
       * the shared null family, and hasChildren is false, so no data file is ever stored under a
       * tablespace.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.DATA_FILE);
      }
      
      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }
      
      /**
       * Only stores the value handed in; nothing in this class computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      
      public int getStoredHashCode() {
        return myHashCode;
      }
      
      @NotNull
      @Override
      public ModPositioningNamingFamily<OraDataFile> getDataFiles() {
        return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
      }
      
      @Nullable
      @Override
      public String getRealName() {
        return OraGeneratedModelUtil.getRealName(this);
      }
      
      @Nullable
      @Override
      public String getNaturalName() {
        return OraGeneratedModelUtil.getNaturalName(this);
      }
      
      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }
      
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      
      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return OraGeneratedModelUtil.isElementSurrogate(this);
      }
      
      /**
       * Elements of any other kind compare as equal (0), so only tablespaces are ordered against
       * each other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof OraTablespace)) {
          return 0;
        }
        return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }
      
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      
      @Override
      @NotNull
      public String getDisplayName() {
        return OraGeneratedModelUtil.getDisplayName(this);
      }
      
      @Override
      @Nullable
      public String getComment() {
        return OraGeneratedModelUtil.getComment(this);
      }
      
      @Override
      public void setComment(@Nullable String comment) {
        OraGeneratedModelUtil.setComment(this, comment);
      }
      
      /**
       * The model's root is created from LightRoot.META, which is why this cast to OraRoot holds.
       */
      @Override
      public OraRoot getDatabase() {
        return (OraRoot)getModel().getRoot();
      }
      
      @Override
      public boolean isAutoCreated() {
        return OraGeneratedModelUtil.getAutoCreated(this);
      }
      
      // ------- nullable properties -------
      private short _compact0 =
        (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 13, 1 << 13)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, 1 << 12)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 1 << 11)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1 << 10)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << 9)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 5, 3 << 5)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 3 << 3)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7 << 0));
      
      /**
       * Bit 7 of _compact0.
       */
      @Override
      public boolean isAutoSegmentManagement() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
      }
      
      @Override
      public void setAutoSegmentManagement(boolean autoSegmentManagement) {
        // checkFrozen runs before the field is written, so a frozen element rejects the change
        // without altering any bit.
        checkFrozen();
        // applyCompact clears the masked bits and writes the new value. The highest bit in use is
        // 13; the cast to short keeps only 16 bits, so a new packed field must stay below bit 16.
        _compact0 = (short)PropertyConverter.applyCompact(_compact0,
                                                          PropertyConverter.compactBoolean(autoSegmentManagement),
                                                          7, 1 << 7);
      }
      
      @Override
      public boolean isBigFile() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << 9));
      }
      
      @Override
      public void setBigFile(boolean bigFile) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(bigFile), 9, 1 << 9);
      }
      
      // ------- regular properties -------
      private int myBlockSize = 0;
      
      @Override
      public int getBlockSize() {
        return myBlockSize;
      }
      
      @Override
      public void setBlockSize(int blockSize) {
        checkFrozen();
        myBlockSize = blockSize;
      }
      
      /**
       * Two bits (mask 3 << 5) give only 4 compact codes for every constant of the enum plus null.
       * An enum that needs more codes must get a wider mask and shifted neighbours.
       */
      @Override
      @Nullable
      public OraTablespaceContentCategory getContentCategory() {
        return (OraTablespaceContentCategory)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 5, 3 << 5),
                                                                                   OraTablespaceContentCategory.class);
      }
      
      /**
       * For example, a compact code of 2 is stored as 2 << 5 = 64 and touches only bits 5 and 6.
       */
      @Override
      public void setContentCategory(@Nullable OraTablespaceContentCategory contentCategory) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(contentCategory), 5, 3 << 5);
      }
      
      @Override
      public boolean isLocalExtentManagement() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
      }
      
      @Override
      public void setLocalExtentManagement(boolean localExtentManagement) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0,
                                                          PropertyConverter.compactBoolean(localExtentManagement),
                                                          8, 1 << 8);
      }
      
      /**
       * Bits 3-4, mask 3 << 3 = 24; the same 4-code limit as the content category.
       */
      @Override
      @Nullable
      public OraTablespaceLogging getLogging() {
        return (OraTablespaceLogging)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 3 << 3),
                                                                           OraTablespaceLogging.class);
      }
      
      @Override
      public void setLogging(@Nullable OraTablespaceLogging logging) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(logging), 3, 3 << 3);
      }
      
      /**
       * The initial value also goes through deduplicate, so default and assigned names are handled
       * the same way.
       */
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 1 << 11));
      }
      
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0,
                                                          PropertyConverter.compactBoolean(nameQuoted),
                                                          11, 1 << 11);
      }
      
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, 1 << 12));
      }
      
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0,
                                                          PropertyConverter.compactBoolean(nameScripted),
                                                          12, 1 << 12);
      }
      
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 13, 1 << 13));
      }
      
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0,
                                                          PropertyConverter.compactBoolean(nameSurrogate),
                                                          13, 1 << 13);
      }
      
      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1 << 10));
      }
      
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 10, 1 << 10);
      }
      
      /**
       * Three bits (mask 7) give 8 compact codes for status constants plus null.
       */
      @Override
      @Nullable
      public OraTablespaceStatus getStatus() {
        return (OraTablespaceStatus)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7 << 0),
                                                                          OraTablespaceStatus.class);
      }
      
      @Override
      public void setStatus(@Nullable OraTablespaceStatus status) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(status), 0, 7 << 0);
      }
      
      // ------- utilities -------
      public boolean hasChildren() { return false; }
      
      // ------- properties -------
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Only values that differ from the defaults are written: false, 0, null and NO_NAME are
        // all skipped. importProperties must restore exactly these defaults for missing keys, or
        // an export/import round trip changes the element.
        boolean autoSegmentManagement = isAutoSegmentManagement();
        if (autoSegmentManagement) {
          consumer.accept("AutoSegmentManagement", PropertyConverter.export(autoSegmentManagement));
        }
        boolean bigFile = isBigFile();
        if (bigFile) {
          consumer.accept("BigFile", PropertyConverter.export(bigFile));
        }
        int blockSize = getBlockSize();
        // A block size of 0 counts as unset and is not exported, so a real value of 0 cannot be
        // told apart from "absent".
        if (blockSize != 0) {
          consumer.accept("BlockSize", PropertyConverter.export(blockSize));
        }
        OraTablespaceContentCategory contentCategory = getContentCategory();
        if (contentCategory != null) {
          consumer.accept("ContentCategory", OraPropertyConverter.export(contentCategory));
        }
        boolean localExtentManagement = isLocalExtentManagement();
        if (localExtentManagement) {
          consumer.accept("LocalExtentManagement", PropertyConverter.export(localExtentManagement));
        }
        OraTablespaceLogging logging = getLogging();
        if (logging != null) {
          consumer.accept("Logging", OraPropertyConverter.export(logging));
        }
        String name = getName();
        // NO_NAME is the placeholder a new element starts with and is never exported.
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
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        OraTablespaceStatus status = getStatus();
        if (status != null) {
          consumer.accept("Status", OraPropertyConverter.export(status));
        }
      }
      
      /**
       * Delegates to the static form, which takes any OraTablespace and not only this class.
       */
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      
      /**
       * Every property is assigned, present or not. A missing key resets that property to its
       * default instead of keeping the current value, so importing replaces the whole state. All
       * values are read before any setter runs.
       */
      static void importProperties(@NotNull OraTablespace _obj, @NotNull NameValueGetter<String> _properties) {
        String autoSegmentManagement = _properties.get("AutoSegmentManagement");
        String bigFile = _properties.get("BigFile");
        String blockSize = _properties.get("BlockSize");
        String contentCategory = _properties.get("ContentCategory");
        String localExtentManagement = _properties.get("LocalExtentManagement");
        String logging = _properties.get("Logging");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String status = _properties.get("Status");
        // Defaults here must mirror the skip conditions in exportProperties.
        _obj.setAutoSegmentManagement(autoSegmentManagement != null ? PropertyConverter.importBoolean(autoSegmentManagement) : false);
        _obj.setBigFile(bigFile != null ? PropertyConverter.importBoolean(bigFile) : false);
        _obj.setBlockSize(blockSize != null ? PropertyConverter.importInt(blockSize) : 0);
        // Content category is matched by enum code, while logging and status go through the
        // Oracle-specific converters; each must stay paired with the export call used for the same
        // key.
        _obj.setContentCategory(
          contentCategory != null ? PropertyConverter.importEnumByCode(OraTablespaceContentCategory.class, contentCategory) : null);
        _obj.setLocalExtentManagement(localExtentManagement != null ? PropertyConverter.importBoolean(localExtentManagement) : false);
        _obj.setLogging(logging != null ? OraPropertyConverter.importOraTablespaceLogging(logging) : null);
        // An absent name falls back to NO_NAME, matching the initial value of myName.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setStatus(status != null ? OraPropertyConverter.importOraTablespaceStatus(status) : null);
      }
    }
  }
}
