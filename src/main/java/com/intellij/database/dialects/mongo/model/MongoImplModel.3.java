package com.intellij.database.dialects.mongo.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MongoImplModel extends BaseModel implements MongoModel {

  public static final BasicMetaModel<MongoModel> META = new BasicMetaModel<>(Dbms.MONGO, LightRoot.META, MongoModel.class, t -> new MongoImplModel(t));

  static final class LightRoot extends LightBaseRoot implements MongoRoot {

    static BasicMetaObject<MongoRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, MongoRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightSchema.META});

    static final class LightSchema extends LightBaseRegularElement implements MongoSchema {
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static BasicMetaObject<MongoSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, MongoSchema.class,
        LightSchema::new,
        LightSchema::importProperties,
        LightSchema._PROPERTIES, LightSchema._REFERENCES, new BasicMetaObject[]{LightTable.META});

      static final class LightTable extends LightBaseRegularElement implements MongoTable {
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightTableColumn extends LightBaseRegularElement implements MongoTableColumn {

          /**
           * Storage for a hash code assigned from outside through setStoredHashCode. This class
           * never computes it itself, so it stays 0 until it is set.
           */
          private int myHashCode;

          protected void setStoredHashCode(int h) {
            myHashCode = h;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light element carries no parent, family, database or schema link, so all of these
           * accessors return null. Callers must handle null instead of walking up from a column.
           */
          @Override
          public @Nullable ModPositioningNamingFamily<MongoTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MongoSchema getSchema() {
            return null;
          }

          @Override
          public @Nullable String getRealName() {
            return MongoGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MongoGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form includes surrogate names in the identity.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MongoGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MongoGeneratedModelUtil.isElementSurrogate(this);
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
           * Columns are ordered only against other MongoTableColumn elements. Any other kind of
           * element compares as equal and yields 0, so callers mixing kinds get no ordering
           * between them.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            // This type check comes before the casts. Without it, a non-column argument could fail
            // with ClassCastException when cast to BasicArrangedElement.
            if (!(other instanceof MongoTableColumn)) return 0;
            return MongoGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MongoGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull String getDisplayName() {
            return MongoGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return MongoGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            MongoGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public @Nullable String getComment() {
            return MongoGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MongoGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return MongoGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MongoGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return MongoGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            MongoGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return MongoGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MongoGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return MongoGeneratedModelUtil.getSequenceIdentity(this);
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            MongoGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          /**
           * The getter is backed by getAutoCreated in the util class. No setter is defined here.
           */
          @Override
          public boolean isAutoCreated() {
            return MongoGeneratedModelUtil.getAutoCreated(this);
          }


          // Bit flags: 1 = Outdated, 2 = NameQuoted, 4 = NameScripted, 8 = NameSurrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          public DataType getDataType() { return myDataType; }
          /**
           * Each setter calls checkFrozen before any write, so the check happens before the object
           * changes. Keep that order when adding setters.
           */
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          public String getName() { return myName; }
          /**
           * The name is stored through deduplicate, just like the field initializer, so a value
           * set here and the default go through the same path.
           */
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          public void setNameQuoted(boolean t) {
            checkFrozen();
            // This rewrites only mask 2 of the shared byte, so the other three flags stay as they
            // were. The cast back to byte is safe only while every mask stays within the low eight
            // bits.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 1, 2);
          }

          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
          public void setNameScripted(boolean t) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 2, 4);
          }

          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          public void setNameSurrogate(boolean t) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setOutdated(boolean t) {
            checkFrozen();
            // Outdated lives at bit 0, mask 1. A setter that gives a wrong index or mask would
            // clobber the name flags in the same byte.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 0, 1);
          }

          private short myPosition = 0;
          @Override
          public short getPosition() { return myPosition; }
          @Override
          public void setPosition(short t) {
            checkFrozen();
            myPosition = t;
          }

          /**
           * Only non-default values are written. The default data type and name, false flags, and
           * position 0 are left out, which keeps the exported map sparse. The importer depends on
           * this: a missing key means the default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              DataType v = getDataType();
              if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(v));
            }
            {
              String v = getName();
              if (v != null && !eq(v, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(v));
            }
            {
              boolean v = isNameQuoted();
              if (v) consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
            {
              boolean v = isNameScripted();
              if (v) consumer.accept("NameScripted", PropertyConverter.export(v));
            }
            {
              boolean v = isNameSurrogate();
              if (v) consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
            {
              boolean v = isOutdated();
              if (v) consumer.accept("Outdated", PropertyConverter.export(v));
            }
            {
              short v = getPosition();
              if (v != 0) consumer.accept("Position", PropertyConverter.export(v));
            }
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Every property is assigned on each import, including the absent ones. A key missing
           * from the getter resets that property to its default rather than leaving the previous
           * value in place. So importing into an existing column is a full overwrite, not a merge.
           */
          static void importProperties(@NotNull MongoTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");

            // The default values here must match the ones skipped in exportProperties. If they
            // differ, a value equal to the export default would come back as something else after
            // a round trip.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Position is a short, so an imported value must fit its range for importShort to read
            // it.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }
          /**
           * The order of these entries and their defaults follow exportProperties. OUTDATED and
           * POSITION are the only ones passing true as the last argument, unlike the naming and
           * type properties.
           */
          static final BasicMetaProperty<MongoTableColumn, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, t -> t.getDataType(), (t, v) -> t.setDataType(v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, t -> t.getName(), (t, v) -> t.setName(v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, t -> t.isNameQuoted(), (t, v) -> t.setNameQuoted(v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, t -> t.isNameScripted(), (t, v) -> t.setNameScripted(v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, t -> t.isNameSurrogate(), (t, v) -> t.setNameSurrogate(v), false),
            new BasicMetaProperty<>(OUTDATED, false, t -> t.isOutdated(), (t, v) -> t.setOutdated(v), true),
            new BasicMetaProperty<>(POSITION, (short)0, t -> t.getPosition(), (t, v) -> t.setPosition(v), true),
          };
          /**
           * Columns declare no references. The null child-meta array given to META means the
           * metadata lists no child kinds, which agrees with hasChildren returning false.
           */
          static final BasicMetaReference<MongoTableColumn, ?>[] _REFERENCES = null;
          static BasicMetaObject<MongoTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, MongoTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);
          @Override
          public @NotNull BasicMetaObject<MongoTableColumn> getMetaObject() {
            return META;
          }
        }

        static final BasicMetaReference<MongoTable, ?>[] _REFERENCES = null;
      }


      static final BasicMetaReference<MongoSchema, ?>[] _REFERENCES = null;
    }
    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;
  }
}
