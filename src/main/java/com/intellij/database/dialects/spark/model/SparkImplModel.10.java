package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class SparkImplModel extends BaseModel implements SparkModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this model can only be built from text
   * storage.
   */
  public static final BasicMetaModel<SparkModel> META = new BasicMetaModel(Dbms.SPARK, LightRoot.META,
      SparkModel.class, storage -> new SparkImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is schema.
     */
    static BasicMetaObject<SparkRoot> META = new BasicMetaObject<>(
        ObjectKind.ROOT,
        SparkRoot.class,
        SparkImplModel.LightRoot::new,
        SparkImplModel.LightRoot::importProperties,
        LightRoot._PROPERTIES,
        LightRoot._REFERENCES,
        new BasicMetaObject[]{LightSchema.META}
    );

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
      @NotNull
      private String myName = deduplicate(NO_NAME);

      static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      static final class LightView extends LightBaseRegularElement implements SparkView {
        @NotNull
        private String myName = deduplicate(NO_NAME);

        static final BasicMetaReference<SparkView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements SparkViewColumn {
          /**
           * The hash code is stored here, not computed. Whoever calls setStoredHashCode decides
           * its value, and it stays 0 until set.
           */
          protected void setStoredHashCode(int hashcode) {
            myHashCode = hashcode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true), so surrogate parts are included in the result by default.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SparkGeneratedModelUtil.getPredecessors(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Display order is defined only against another SparkViewColumn. Any other element
            // compares as 0, meaning no order between them.
            return other instanceof SparkViewColumn ? SparkGeneratedModelUtil.getDisplayOrder(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, (SparkViewColumn) other) : 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getComment() {
            return SparkGeneratedModelUtil.getComment(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setComment(@Nullable String value) {
            SparkGeneratedModelUtil.setComment(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isComputed() {
            return SparkGeneratedModelUtil.isComputed(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setComputed(boolean value) {
            SparkGeneratedModelUtil.setComputed(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return SparkGeneratedModelUtil.getDefaultExpression(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            SparkGeneratedModelUtil.setDefaultExpression(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isNotNull() {
            return SparkGeneratedModelUtil.isNotNull(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setNotNull(boolean value) {
            SparkGeneratedModelUtil.setNotNull(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return SparkGeneratedModelUtil.getAutoCreated(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 3, 8) |
                                   prepareCompact(compactBoolean(false), 2, 4) |
                                   prepareCompact(compactBoolean(false), 1, 2) |
                                   prepareCompact(compactBoolean(false), 0, 1));
          /**
           * Flag layout in _compact0, from the shift and mask pairs: outdated is bit 0 (mask 1),
           * name quoted bit 1 (mask 2), name scripted bit 2 (mask 4), name surrogate bit 3 (mask
           * 8). Every flag starts false, so a new column has _compact0 == 0. A new flag must take
           * a free bit such as 4 with mask 16, and getter, setter and initializer must all use the
           * same pair.
           */
          @NotNull
          private DataType myDataType = NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType value) {
            // Every setter first calls checkFrozen, which gates changes once the element is
            // frozen. A new setter should keep this call first.
            checkFrozen();
            myDataType = value;
          }

          @NotNull
          private String myName = deduplicate(NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Names pass through deduplicate, just as the NO_NAME initializer does, so equal name
            // strings can share one instance.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // The shift and mask here must match setNameQuoted and the initializer above. With
            // only this flag set, _compact0 is 0b0010.
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact rewrites only the masked bit, so the other three flags keep their
            // values. Flag setters can therefore be called in any order.
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // With name surrogate and outdated both set, _compact0 is 0b1001 (9), and this reads
            // bit 3 as true.
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 0, 1);
          }

          private short myPosition = (short) 0;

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
           * A view column has no child kinds. META lists no child meta objects, and the family
           * lists are empty to match.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * The column keeps no parent link itself. Parent, parent family, database and schema all
           * return null, so callers must not expect a navigable tree from these accessors.
           */
          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<SparkViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SparkSchema getSchema() {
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

          @Override
          @NotNull
          public BasicMetaObject<SparkViewColumn> getMetaObject() {
            return META;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType DataTypeValue = getDataType();
            // Values equal to the defaults are not written. importProperties turns a missing key
            // back into that same default, so export followed by import gives an equal column
            // while storing only what differs. Any default changed here must also change in
            // importProperties and in _PROPERTIES.
            if (DataTypeValue != null && !eq(DataTypeValue, NO_DATA_TYPE)) {
              consumer.accept("DataType", export(DataTypeValue));
            }
            String NameValue = getName();
            if (NameValue != null && !eq(NameValue, NO_NAME)) {
              consumer.accept("Name", export(NameValue));
            }
            boolean NameQuotedValue = isNameQuoted();
            // Boolean flags are written only when true, because a missing key is read back as
            // false.
            if (NameQuotedValue) {
              consumer.accept("NameQuoted", export(NameQuotedValue));
            }
            boolean NameScriptedValue = isNameScripted();
            if (NameScriptedValue) {
              consumer.accept("NameScripted", export(NameScriptedValue));
            }
            boolean NameSurrogateValue = isNameSurrogate();
            if (NameSurrogateValue) {
              consumer.accept("NameSurrogate", export(NameSurrogateValue));
            }
            boolean OutdatedValue = isOutdated();
            if (OutdatedValue) {
              consumer.accept("Outdated", export(OutdatedValue));
            }
            short PositionValue = getPosition();
            // Position 0 is the default and is not written. Negative positions are written and
            // read back through importShort.
            if (PositionValue != 0) {
              consumer.accept("Position", export(PositionValue));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, _properties);
          }

          /**
           * Every property is set, including those absent from the map, which fall back to their
           * defaults. Importing into an element that already has values therefore clears any key
           * that is missing instead of keeping the old value. All values are read before any
           * setter runs. Each setter calls checkFrozen, so this must run before the element is
           * frozen.
           */
          static void importProperties(@NotNull SparkViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String DataType = _properties.get("DataType");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String Outdated = _properties.get("Outdated");
            String Position = _properties.get("Position");
            // Each fallback here must equal the default that exportProperties skips and that
            // _PROPERTIES declares. Otherwise a value equal to the default would be skipped on
            // export and come back different on import.
            _obj.setDataType(DataType != null ? importDataType(DataType) : NO_DATA_TYPE);
            _obj.setName(Name != null ? importString(Name) : NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? importBoolean(NameSurrogate) : false);
            _obj.setOutdated(Outdated != null ? importBoolean(Outdated) : false);
            _obj.setPosition(Position != null ? importShort(Position) : (short) 0);
          }

          private int myHashCode;

          /**
           * Each entry pairs a property with its default, a getter and a setter that cast the
           * element to the basic interface declaring that property. Defaults must match
           * exportProperties and importProperties. The trailing boolean is true only for OUTDATED
           * and POSITION.
           */
          static final BasicMetaProperty<SparkViewColumn, ?>[] _PROPERTIES = {new BasicMetaProperty(LightViewColumn.DATA_TYPE, NO_DATA_TYPE,
              element -> ((BasicTypedElement) element).getDataType(),
              (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
            new BasicMetaProperty(LightViewColumn.NAME, NO_NAME,
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false,
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false,
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.OUTDATED, false,
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightViewColumn.POSITION, (short) 0,
              element -> ((BasicArrangedElement) element).getPosition(),
              (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)};

          static final BasicMetaReference<SparkViewColumn, ?>[] _REFERENCES = null;

          /**
           * A column meta object with null children, so columns are leaves. The factory and
           * importer must stay the ones defined in this class.
           */
          static BasicMetaObject<SparkViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              SparkViewColumn.class,
              SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn::new,
              SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn::importProperties,
              LightViewColumn._PROPERTIES,
              LightViewColumn._REFERENCES,
              null
          );
        }

        static final class LightKey extends LightKeyBase implements SparkKey {
          @NotNull
          @Override
          public BasicMetaObject<SparkKey> getMetaObject() {
            return META;
          }

          static final BasicMetaReference<SparkKey, ?>[] _REFERENCES = null;

          static BasicMetaObject<SparkKey> META = new BasicMetaObject<>(
              ObjectKind.KEY,
              SparkKey.class,
              SparkImplModel.LightRoot.LightSchema.LightView.LightKey::new,
              LightKeyBase::importProperties,
              LightKey._PROPERTIES,
              LightKey._REFERENCES,
              null
          );
        }

        @NotNull
        @Override
        public BasicMetaObject<SparkView> getMetaObject() {
          return META;
        }

        /**
         * A view may hold columns and keys, in that order in the child array.
         */
        static BasicMetaObject<SparkView> META = new BasicMetaObject<>(
            ObjectKind.VIEW,
            SparkView.class,
            SparkImplModel.LightRoot.LightSchema.LightView::new,
            SparkImplModel.LightRoot.LightSchema.LightView::importProperties,
            LightView._PROPERTIES,
            LightView._REFERENCES,
            new BasicMetaObject[]{LightViewColumn.META, LightKey.META}
        );
      }
    }
  }
}
