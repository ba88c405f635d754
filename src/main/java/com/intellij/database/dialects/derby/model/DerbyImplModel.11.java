package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Registers the Derby dialect with the meta model. LightRoot.META describes the root, and
   * DerbyImplModel::new is the factory the meta model calls to build instances.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, DerbyImplModel::new);

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;

    /**
     * Root flags share one byte. The boolean sits at shift 2 (mask 4), and the nullable enum takes
     * bits 0 and 1 (mask 3), so it has at most four encodings, one of which is null. New flags
     * must use masks that do not overlap these.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements DerbyTableColumn {
          @Override
          public void setAutoInc(boolean autoInc) {
            DerbyGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          @Nullable
          public String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return DerbyGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            DerbyGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into one byte: NameSurrogate, NameScripted, NameQuoted, Outdated, NotNull
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            if (myDataType == null) $$$reportNull$$$0(8);
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            // Every setter goes through checkFrozen before writing, so a frozen element rejects
            // changes the same way for plain fields and packed flags.
            checkFrozen();
            myDataType = dataType;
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
            // Default expressions are deduplicated like names, so equal strings across many
            // columns can share one instance. A null stays null.
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            if (myName == null) $$$reportNull$$$0(10);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(11);
            checkFrozen();
            // Names go through deduplicate so identical names across the model share storage. The
            // field starts as the deduplicated NO_NAME sentinel, not null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted lives at shift 2, mask 4, so it is set exactly when bit value 4 is
            // present in _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The cast to byte is enough, because every mask here is at most 16 and the packed
            // value never goes past 31.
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
           * A position is a short, so ordinals above 32767 cannot be stored. The value 0 means
           * "unset" and is neither exported nor distinguished from a real position of 0.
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
           * Columns are leaves of the model tree, so they never report children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(12);
            do {
              {
                DataType dataType = getDataType();
                // Comparison is done with eq against the sentinel rather than a null check alone,
                // because the field is never null. The sentinel is how "no type" is represented.
                if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                String defaultExpression = getDefaultExpression();
                if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              {
                String name = getName();
                if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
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
                boolean notNull = isNotNull();
                if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              {
                short position = getPosition();
                // A position of 0 is indistinguishable from "not set" here, matching the (short)0
                // default in import and in _PROPERTIES.
                if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              }
              {
                SequenceIdentity sequenceIdentity = getSequenceIdentity();
                if (sequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
            while (false);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(13);
            importProperties(this, _properties);
          }

          /**
           * This sets every property unconditionally, so a key missing from _properties resets
           * that property to its default instead of keeping the current value. Importing is
           * therefore a full overwrite, not a merge. It is static so the meta object can apply it
           * to any DerbyTableColumn, not only this class.
           */
          static void importProperties(@NotNull DerbyTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(14);
            if (_properties == null) $$$reportNull$$$0(15);
            String dataType    = _properties.get("DataType");
            String defaultExpression  = _properties.get("DefaultExpression");
            String name        = _properties.get("Name");
            String nameQuoted  = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull     = _properties.get("NotNull");
            String outdated    = _properties.get("Outdated");
            String position    = _properties.get("Position");
            String sequenceIdentity = _properties.get("SequenceIdentity");

            // The fallback defaults here must stay identical to those in exportProperties and
            // _PROPERTIES. Otherwise an export/import round trip would change values.
            _obj.setDataType     (dataType != null ? PropertyConverter.importDataType                    (dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression  (defaultExpression != null ? PropertyConverter.importString     (defaultExpression) : null);
            _obj.setName         (name != null ? PropertyConverter.importString                         (name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted    (nameQuoted != null ? PropertyConverter.importBoolean                (nameQuoted) : false);
            _obj.setNameScripted  (nameScripted != null ? PropertyConverter.importBoolean              (nameScripted) : false);
            _obj.setNameSurrogate (nameSurrogate != null ? PropertyConverter.importBoolean             (nameSurrogate) : false);
            _obj.setNotNull      (notNull != null ? PropertyConverter.importBoolean                    (notNull) : false);
            _obj.setOutdated     (outdated != null ? PropertyConverter.importBoolean                   (outdated) : false);
            // The conversion goes through importShort, so a stored value outside the short range
            // cannot be represented in the column.
            _obj.setPosition     (position != null ? PropertyConverter.importShort                     (position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
          }

          /**
           * Each entry pairs a property with its default, getter and setter. The defaults must
           * agree with export/import. The casts rely on DerbyTableColumn implementing every one of
           * the Basic* interfaces listed. Only OUTDATED and POSITION pass true as the final flag.
           */
          static final BasicMetaProperty<DerbyTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(DATA_TYPE,  ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION,   null,  e -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
            new BasicMetaProperty(NAME,          ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED,     false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED,    false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE,   false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(NOT_NULL,       false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v), false),
            new BasicMetaProperty(OUTDATED,       false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(POSITION,        (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true),
            new BasicMetaProperty(SEQUENCE_IDENTITY,   null,  e -> ((BasicTableColumn)e).getSequenceIdentity(), (e, v) -> ((BasicModTableColumn)e).setSequenceIdentity((SequenceIdentity)v), false)
          };
          static final BasicMetaReference<DerbyTableColumn, ?>[] _REFERENCES = null;
          /**
           * This binds the column kind to its factory, its importer and the property table above.
           * It has no references and no child metadata, which is consistent with hasChildren
           * returning false.
           */
          static BasicMetaObject<DerbyTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, DerbyTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);
          @NotNull
          @Override
          public BasicMetaObject<DerbyTableColumn> getMetaObject() {
            if (META == null) $$$reportNull$$$0(16);
            return META;
          }
        }

        static final class LightForeignKey extends LightBaseRegularElement implements DerbyForeignKey {
          private int myHashCode;

          /**
           * The stored hash code is only a cached value held by this element. Nothing in this
           * class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }
          /**
           * This foreign key reports no parent, database or schema, and no families. Anything that
           * walks up or down from it stops here.
           */
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<DerbyForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public DerbySchema getSchema() {
            return null;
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

          @Nullable
          @Override
          public String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument identity includes surrogate parts, being the same as identity(true).
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicForeignKey overload of getPredecessors.
            return DerbyGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only among foreign keys. Any other element compares as 0, meaning
           * no preference. Two foreign keys are ordered by their column lists via
           * BasicColumniation.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyForeignKey)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }
        }
      }
    }
  }
}
