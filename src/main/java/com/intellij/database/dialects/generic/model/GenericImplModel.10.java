package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * The factory casts its storage argument to ModelTextStorage, so this meta model can only be
   * built over text storage.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, s -> new GenericImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements GenericRoot {
    private int myHashCode;

    /**
     * One byte holds two root fields: a boolean at shift 2 with mask 4 (one bit), and a nullable
     * enum at shift 0 with mask 3 (two bits). Each mask must equal its bit width shifted left by
     * its shift, and the masks must not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The root declares database as its only child kind; schemas, tables and the rest hang below
     * that.
     */
    static BasicMetaObject<GenericRoot> META =
      new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES,
                            LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements GenericTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends LightBaseRegularElement implements GenericTableColumn {
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              // The frozen check runs before the field is written. Keep it first in any new
              // setter, so that a frozen element is checked before it is touched.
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

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            /**
             * A column is a leaf in the model and never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from the import defaults are written, in the same
              // alphabetical key order that importProperties reads. Booleans appear only when
              // true, and position only when not zero, so a default column exports nothing.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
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
              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every key is read before any setter runs, and a missing key resets that property to
             * its default instead of leaving the old value. Importing into an existing object
             * therefore overwrites all eleven properties, not only those present.
             */
            static void importProperties(@NotNull GenericTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // The fallback for each missing key must match three things: the value that
              // exportProperties skips, and the default given in _PROPERTIES. For example,
              // DataType equal to NO_DATA_TYPE is not written, and on reading it comes back as
              // NO_DATA_TYPE.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // A column at position 0 is never exported, so the absent key has to come back as
              // (short)0.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * The entries keep the same alphabetical order as the exported keys. Each default here
             * has to agree with the fallback used in importProperties.
             */
            static final BasicMetaProperty<GenericTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
              new BasicMetaProperty(DEFAULT_EXPRESSION, null, e -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true),
              new BasicMetaProperty(SEQUENCE_IDENTITY, null, e -> ((BasicTableColumn)e).getSequenceIdentity(), (e, v) -> ((BasicModTableColumn)e).setSequenceIdentity((SequenceIdentity)v), false),
            };

            static final BasicMetaReference<GenericTableColumn, ?>[] _REFERENCES = null;

            static BasicMetaObject<GenericTableColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, GenericTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES,
                                    _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<GenericTableColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements GenericForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            /**
             * This foreign key stands alone in the model. It has no parent, database or schema,
             * and it has no child families.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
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
             * This stores a hash code computed elsewhere; the element does not derive it from its
             * own fields.
             */
            protected void setStoredHashCode(int h) {
              myHashCode = h;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The plain identity always includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another foreign key is ordered by its columns. Any other kind of element
             * returns 0, which means no preference.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GenericForeignKey)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * A short is used here because the fields reach bit 11, beyond a byte. Bits 6 to 11
             * are six single-bit booleans, each with mask 1 << shift (for example 2048 = 1 << 11).
             * Bits 3 to 5 (mask 56 = 7 << 3) and bits 0 to 2 (mask 7) are two three-bit cascade
             * rules, both starting as no_action.
             */
            private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));

            @NotNull private List<String> myColNames = immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // A null argument is accepted here, and the stored value always goes through
              // immutable().
              myColNames = immutable(colNames);
            }

            /**
             * The varargs form wraps the array in a list and then takes the same path as the list
             * setter.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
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
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              // Deferrable is the single bit at shift 7 (mask 128 = 1 << 7). The getter and setter
              // must use the same shift and mask pair.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 7, 128);
            }
          }
        }
      }
    }
  }
}
