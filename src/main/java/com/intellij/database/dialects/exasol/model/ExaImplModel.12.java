package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META, ExaModel.class, ExaImplModel::new);

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    private int myHashCode;

    // compact properties packed into one byte as (shift, mask) slots
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      @NotNull
      private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        private int myHashCode;

        @NotNull
        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements ExaTable {
          private int myHashCode;

          @NotNull
          private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<ExaTable, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends LightBaseRegularElement implements ExaTableColumn {
            /**
             * A missing key takes its default: false for flags, 0 for Position, NO_NAME,
             * NO_DATA_TYPE, or null for Comment, DefaultExpression and SequenceIdentity. A present
             * but empty string is still passed to the converter.
             */
            static void importProperties(@NotNull ExaTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String Comment = _properties.get("Comment");
              String DataType = _properties.get("DataType");
              String DefaultExpression = _properties.get("DefaultExpression");
              String DistKey = _properties.get("DistKey");
              String Name = _properties.get("Name");
              String NameQuoted = _properties.get("NameQuoted");
              String NameScripted = _properties.get("NameScripted");
              String NameSurrogate = _properties.get("NameSurrogate");
              String NotNull = _properties.get("NotNull");
              String Outdated = _properties.get("Outdated");
              String Position = _properties.get("Position");
              String SequenceIdentity = _properties.get("SequenceIdentity");

              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(DefaultExpression != null ? PropertyConverter.importString(DefaultExpression) : null);
              _obj.setDistKey(DistKey != null ? PropertyConverter.importBoolean(DistKey) : false);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              // Position is imported as a short, so values outside -32768..32767 cannot be stored.
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
              _obj.setSequenceIdentity(SequenceIdentity != null ? PropertyConverter.importSequenceIdentity(SequenceIdentity) : null);

            }

            @Override
            @NotNull
            public BasicMetaObject<ExaTableColumn> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements ExaForeignKey {
            private int myHashCode;

            /**
             * The column name lists start empty and immutable. The reference key name starts null.
             */
            @NotNull
            private List<String> myColNames = ExaImplModel.immutable(Collections.emptyList());

            @NotNull
            private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            private List<String> myRefColNames = ExaImplModel.immutable(Collections.emptyList());

            @Nullable
            private String myRefKeyName = null;

            // boolean flags packed into one byte as (shift, mask) slots
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2));
            private BasicReference myRefTable;

            /**
             * The entries are ordered by property id. Only OUTDATED passes true as the last
             * argument, which marks it apart from the other properties. Each default here must
             * match the field's initial value, so that an unset property reads as its default.
             */
            static final BasicMetaProperty<ExaForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(
                COL_NAMES,
                Collections.emptyList(),
                obj -> ((BasicColumniation)obj).getColNames(),
                (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value),
                false
              ),
              new BasicMetaProperty(
                NAME,
                ModelConsts.NO_NAME,
                obj -> ((BasicNamedElement)obj).getName(),
                (obj, value) -> ((BasicModNamedElement)obj).setName((String)value),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED,
                false,
                obj -> ((BasicNamedElement)obj).isNameQuoted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED,
                false,
                obj -> ((BasicNamedElement)obj).isNameScripted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE,
                false,
                obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                OUTDATED,
                false,
                obj -> ((BasicElement)obj).isOutdated(),
                (obj, value) -> ((BasicModElement)obj).setOutdated((boolean)(Boolean)value),
                true
              ),
              new BasicMetaProperty(
                REF_COL_NAMES,
                Collections.emptyList(),
                obj -> ((BasicForeignKey)obj).getRefColNames(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefColNames((List<String>)value),
                false
              ),
              new BasicMetaProperty(
                REF_KEY_NAME,
                null,
                obj -> ((BasicForeignKey)obj).getRefKeyName(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefKeyName((String)value),
                false
              )
            };
            /**
             * The single reference has no dependent property ids (an empty array). Its getter
             * returns getRefTable(), which is always null in this class, so only the stored
             * BasicReference carries the target.
             */
            static final BasicMetaReference<ExaForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(
                REF_TABLE_REF,
                1,
                obj -> ((BasicForeignKey)obj).getRefTable(),
                obj -> ((BasicForeignKey)obj).getRefTableRef(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefTableRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };
            /**
             * The children array is null because a foreign key has no child kinds. This agrees
             * with getFamilyKinds and getFamilies returning empty lists and with hasChildren
             * returning false.
             */
            static BasicMetaObject<ExaForeignKey> META = new BasicMetaObject<>(
              ObjectKind.FOREIGN_KEY,
              ExaForeignKey.class,
              LightForeignKey::new,
              LightForeignKey::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              // A foreign key built here reports no parent table, no parent family, no database
              // and no schema. Code walking up from it stops at this element.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<ExaForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * This stores a hash code computed elsewhere. The value is 0 until it is set.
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
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of other kinds compare as equal (0). Two foreign keys are ordered by
              // their column lists.
              if (!(other instanceof ExaForeignKey)) return 0;
              return ExaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(ExaForeignKey)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Comment, the deferrable and disabled flags and the cascade rules have no field in
             * this class. They are read and written through ExaGeneratedModelUtil.
             */
            @Override
            @Nullable
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return ExaGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              ExaGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return ExaGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              ExaGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return ExaGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              ExaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              return ExaGeneratedModelUtil.getOnDelete(this);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              ExaGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              return ExaGeneratedModelUtil.getOnUpdate(this);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              ExaGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The list is passed through immutable, so callers never hold a mutable reference to
              // the stored list. A null argument is accepted even though the getter is @NotNull.
              myColNames = ExaImplModel.immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // This is a varargs convenience overload. Arrays.asList wraps the array and then
              // goes through the same checkFrozen and immutable path as the List overload.
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated so that equal strings across many elements can share one
              // instance.
              myName = ExaImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 (mask 2) of _compact0 holds NameQuoted; the shift and mask here must match
              // the setter and the field initializer, or the flag will read another property's
              // bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
              // checkFrozen runs first, so a frozen element throws before any bit changes.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2));
            }

            @Override
            public boolean isNameScripted() {
              // Bit 2 (mask 4) holds NameScripted. Reading with the wrong mask, for example 2,
              // would return NameQuoted instead.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4));
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 3 (mask 8) holds NameSurrogate, the highest of the four bits used, so the byte
              // holds values from 0 to 15.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8));
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 (mask 1) holds Outdated. If Outdated and NameSurrogate are both set,
              // _compact0 is 1 | 8 = 9.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1));
            }

            @Override
            @NotNull
            public List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = ExaImplModel.immutable(refColNames);
            }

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
              // This is the nullable variant of deduplicate, since a foreign key may reference no
              // named key.
              myRefKeyName = ExaImplModel.deduplicateNullable(refKeyName);
            }

            @Override
            @Nullable
            public ExaTable getRefTable() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // Unlike the other setters, this one does not call checkFrozen, so the reference can
              // be set after the element is frozen.
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
