package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The factory casts its storage to ModelTextStorage. Any other storage type fails with a
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<MsModel> META =
    new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class,
                       storage -> new MsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * Bit 2 (mask 4) holds a boolean and bits 0 and 1 (mask 3) hold a nullable enum, starting at
     * null. All three bits fit in the byte. Any new flag needs a mask that overlaps neither of
     * these.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      @NotNull
      private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
      @NotNull
      private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        @NotNull
        private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
        @NotNull
        private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements MsRoutine {
          private int myHashCode;

          @Nullable
          private String myComment = null;
          @NotNull
          private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());
          @NotNull
          private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<MsRoutine, ?>[] _REFERENCES = null;

          static final class LightArgument extends BaseModel.LightBaseRegularElement implements MsArgument {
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
              new BasicMetaObject(ObjectKind.ARGUMENT,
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
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              {
                String value = this.getComment();
                if (value != null) {
                  _properties.accept("Comment", PropertyConverter.export(value));
                }
              }
              {
                DataType value = this.getDataType();
                // The null test guards against a value that the annotation says never occurs. The
                // comparison with NO_DATA_TYPE is what keeps the placeholder type out of the
                // output.
                if (value != null && !MsImplModel.eq(value, ModelConsts.NO_DATA_TYPE)) {
                  _properties.accept("DataType", PropertyConverter.export(value));
                }
              }
              {
                List<NameValueType> value = this.getExtendedProperties();
                // An empty list is the default, so it is left out. Only a non-empty list is
                // written, in encoded form.
                if (!value.isEmpty()) {
                  _properties.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
                }
              }
              {
                String value = this.getName();
                if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) {
                  _properties.accept("Name", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameQuoted();
                if (value) {
                  _properties.accept("NameQuoted", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameScripted();
                if (value) {
                  _properties.accept("NameScripted", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNameSurrogate();
                if (value) {
                  _properties.accept("NameSurrogate", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isNotNull();
                if (value) {
                  _properties.accept("NotNull", PropertyConverter.export(value));
                }
              }
              {
                boolean value = this.isOutdated();
                if (value) {
                  _properties.accept("Outdated", PropertyConverter.export(value));
                }
              }
              {
                short value = this.getPosition();
                // Position 0 is the default and is not exported, so positions normally start from
                // a non-zero value.
                if (value != 0) {
                  _properties.accept("Position", PropertyConverter.export(value));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Import goes through the shared MsImplModel routine rather than a per-class copy.
              // Each property setter it calls still applies its own frozen check and
              // deduplication.
              MsImplModel.importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
