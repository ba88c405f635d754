package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Registers this model for DB2 LUW, with a factory that builds a model from its text storage.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class,
                                                                           (ModelTextStorage textStorage) -> new Db2ImplModel(textStorage));

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * Two packed defaults share this byte: a false flag at shift 2 with mask 4, and a null enum at
     * shift 0 with mask 3. The masks cover disjoint bits, so OR-ing the two keeps both values
     * intact.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null array means the root declares no outgoing references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements Db2MatView {
        static final BasicMetaReference<Db2MatView, ?>[] _REFERENCES = null;

        static final class LightMatViewColumn extends LightBaseRegularElement implements Db2MatViewColumn {
          static final BasicMetaReference<Db2MatViewColumn, ?>[] _REFERENCES = null;

          @Override
          public void setNameScripted(boolean nameScripted) {
            // The frozen check comes before the write, so a rejected call leaves the packed byte
            // unchanged.
            checkFrozen();
            // The name-scripted flag is bit 3 (mask 8) of the packed byte. Its shift and mask must
            // not overlap those of the other flags stored there.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 16) holds the surrogate flag. Bits 0, 1, 3 and 4 are used by this
            // class's flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            // Bit 0 (mask 1) holds the not-null flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            // Bit 1 (mask 2) holds the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

          public boolean hasChildren() {
            return false;
          }

          /**
           * Values equal to their defaults are skipped: a null comment, NO_DATA_TYPE, NO_NAME,
           * false flags and position 0. Each skipped value must match the fallback in
           * importProperties and the defaultValue in _PROPERTIES, or a value will not survive an
           * export and re-import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            DataType dataType = getDataType();
            // Compared with eq rather than by reference, so a data type equal to NO_DATA_TYPE is
            // also left out.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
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
            // Zero is omitted, so an explicit position 0 and an unset position export identically.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including absent ones, which fall back to their defaults.
           * Importing onto an already populated column therefore clears stale values instead of
           * keeping them. The method is static so META can refer to it without an instance.
           */
          static void importProperties(@NotNull Db2MatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // The fallback must stay (short)0 to match the export skip and the property default.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          @Override
          @NotNull
          public BasicMetaObject<Db2MatViewColumn> getMetaObject() {
            return META;
          }

          /**
           * The order and defaults here must agree with the export and import methods above. Only
           * OUTDATED and POSITION are flagged mandatory.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          static final BasicMetaProperty<Db2MatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(COMMENT, /*defaultValue*/null, (Db2MatViewColumn each) -> each.getComment(), (Db2MatViewColumn each, String value) -> each.setComment(value), /*mandatory*/false),
            new BasicMetaProperty<>(DATA_TYPE, /*defaultValue*/ModelConsts.NO_DATA_TYPE, (Db2MatViewColumn each) -> each.getDataType(), (Db2MatViewColumn each, DataType value) -> each.setDataType(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME, /*defaultValue*/ModelConsts.NO_NAME, (Db2MatViewColumn each) -> each.getName(), (Db2MatViewColumn each, String value) -> each.setName(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_QUOTED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameQuoted(), (Db2MatViewColumn each, Boolean value) -> each.setNameQuoted(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_SCRIPTED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameScripted(), (Db2MatViewColumn each, Boolean value) -> each.setNameScripted(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_SURROGATE, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameSurrogate(), (Db2MatViewColumn each, Boolean value) -> each.setNameSurrogate(value), /*mandatory*/false),
            new BasicMetaProperty<>(NOT_NULL, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNotNull(), (Db2MatViewColumn each, Boolean value) -> each.setNotNull(value), /*mandatory*/false),
            new BasicMetaProperty<>(OUTDATED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isOutdated(), (Db2MatViewColumn each, Boolean value) -> each.setOutdated(value), /*mandatory*/true),
            new BasicMetaProperty<>(POSITION, /*defaultValue*/(short)0, (Db2MatViewColumn each) -> each.getPosition(), (Db2MatViewColumn each, Short value) -> each.setPosition(value), /*mandatory*/true),
          };

          /**
           * A column has no child kinds, which is consistent with hasChildren returning false.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          static BasicMetaObject<Db2MatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            Db2MatViewColumn.class,
            LightMatViewColumn::new,
            LightMatViewColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
        }

        /**
         * Columns are the only child kind registered under a materialized view.
         */
        static BasicMetaObject<Db2MatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW,
          Db2MatView.class,
          LightMatView::new,
          LightMatView::importProperties,
          _PROPERTIES,
          _REFERENCES,
            LightMatViewColumn.META
        );

        @Override
        @NotNull
        public BasicMetaObject<Db2MatView> getMetaObject() {
          return META;
        }
      }

      /**
       * This type definition has no parent, database or schema. It reports method and attribute
       * family kinds but holds no families, and both accessors return the shared null family.
       */
      static final class LightDefType extends LightBaseRegularElement implements Db2DefType {

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.OBJECT_TYPE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<Db2DefType> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Arrays.asList returns a fixed-size list, so callers cannot add or remove kinds. A new
          // list is built on each call.
          return Arrays.asList(ObjectKind.METHOD, ObjectKind.OBJECT_ATTRIBUTE);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // The list is immutable and always empty, even though getFamilyKinds names two kinds.
          return Collections.emptyList();
        }

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ModNamingIdentifyingFamily<Db2Method> getMethods() {
          // The raw cast is needed because one untyped NullFamily instance serves every element
          // type.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ModPositioningNamingFamily<Db2DefTypeAttribute> getAttributes() {
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes surrogate parts in the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // only other type definitions are ordered against each other
          if (!(other instanceof Db2DefType)) {
            // Returning 0 leaves elements of other kinds unordered relative to this one.
            return 0;
          }
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }
      }
    }
  }
}
