package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In-memory SQL Server model: a root holding databases, then schemas, then tables, with columns,
 * default constraints and foreign keys nested as classes inside the table.
 */
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it must only be given that type.
   * LightRoot.META is the root's meta object.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class, textStorage -> new MsImplModel((ModelTextStorage) textStorage));
  
  /**
   * The root's packed byte keeps a boolean in bit 2 (mask 4) and a nullable enum in bits 0-1 (mask
   * 3), so the enum's codes, null included, must fit in four values.
   */
  static final class LightRoot extends LightBaseRoot implements MsRoot {
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;
    
    private int myHashCode;
    
    // packed flag and nullable enum values
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;
      
      private int myHashCode;
      
      @Nullable
      private String myComment = null;
      
      /**
       * Defaults to an immutable empty list rather than null, so readers never need a null check.
       */
      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
      
      /**
       * A new element starts with the NO_NAME placeholder until setName is called.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      
      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;
        
        private int myHashCode;
        
        @Nullable
        private String myComment = null;
        
        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
        
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        
        static final class LightTable extends LightBaseRegularElement implements MsTable {
          private int myHashCode;
          
          @Nullable
          private String myComment = null;
          
          /**
           * Both timestamps stay null when unknown; there is no default date.
           */
          @Nullable
          private Date myCreatedTimestamp = null;
          
          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
          
          @Nullable
          private Date myModifiedTimestamp = null;
          
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          
          static final BasicMetaReference<MsTable, ?>[] _REFERENCES = null;
          
          static final class LightTableColumn extends LightBaseRegularElement implements MsTableColumn {
            /**
             * One entry per column property: the property, its default, a getter and a setter.
             * Entries are in alphabetical order of property name. The final flag is true only for
             * OUTDATED and POSITION. Each getter and setter casts the element to an interface, so
             * the element must implement MsStoredColumn, MsExtendedPropertiesHolder and the Basic
             * interfaces. Each setter casts the value to the exact type, so POSITION needs a
             * Short; an Integer throws ClassCastException.
             */
            static final BasicMetaProperty<MsTableColumn, ?>[] _PROPERTIES = {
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
            static BasicMetaObject<MsTableColumn> META = new BasicMetaObject(ObjectKind.COLUMN, MsTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, (BasicMetaProperty[]) LightTableColumn._PROPERTIES, (BasicMetaReference[]) LightTableColumn._REFERENCES, (BasicMetaObject[]) null);
            
            @Override
            @NotNull
            public BasicMetaObject<MsTableColumn> getMetaObject() {
              return META;
            }
          }
          
          static final class LightDefaultConstraint extends LightDefaultConstraintBase implements MsDefaultConstraint {
            static final BasicMetaReference<MsDefaultConstraint, ?>[] _REFERENCES = null;
            
            /**
             * The properties and importProperties come from LightDefaultConstraintBase; only the
             * kind and the interface are set here.
             */
            static BasicMetaObject<MsDefaultConstraint> META = new BasicMetaObject(ObjectKind.DEFAULT, MsDefaultConstraint.class, LightDefaultConstraint::new, LightDefaultConstraintBase::importProperties, (BasicMetaProperty[]) LightDefaultConstraint._PROPERTIES, (BasicMetaReference[]) LightDefaultConstraint._REFERENCES, (BasicMetaObject[]) null);
            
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
          }
        }
      }
    }
  }
}
