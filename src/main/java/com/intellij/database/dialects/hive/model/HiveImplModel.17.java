package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

/**
 * The view column keeps its four boolean flags packed into one byte and keeps data type, name and
 * position in their own fields. Its parent, database and schema lookups return null, and it has no
 * families or children.
 */
final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * The factory casts its storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE, LightRoot.META, HiveModel.class, storage -> new HiveImplModel(((ModelTextStorage)storage)));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements HiveView {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static BasicMetaObject<HiveView> META = new BasicMetaObject<>(ObjectKind.VIEW, HiveView.class,
          LightView::new,
          LightView::importProperties,
          HiveImplModel.LightRoot.LightSchema.LightView._PROPERTIES, HiveImplModel.LightRoot.LightSchema.LightView._REFERENCES,
          new BasicMetaObject[] {LightViewColumn.META, LightKey.META});

        /**
         * Properties of a view in alphabetical key order. Each default here is the value a view
         * holds when the property is absent.
         */
        static final BasicMetaProperty<HiveView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(
            HiveView.COMMENT, null,
            view -> view.getComment(),
            (view, value) -> view.setComment(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.NAME, ModelConsts.NO_NAME,
            view -> view.getName(),
            (view, value) -> view.setName(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.NAME_QUOTED, false,
            view -> view.isNameQuoted(),
            (view, value) -> view.setNameQuoted(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.NAME_SCRIPTED, false,
            view -> view.isNameScripted(),
            (view, value) -> view.setNameScripted(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.NAME_SURROGATE, false,
            view -> view.isNameSurrogate(),
            (view, value) -> view.setNameSurrogate(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.OUTDATED, false,
            view -> view.isOutdated(),
            (view, value) -> view.setOutdated(value),
            true
          ),
          new BasicMetaProperty<>(
            HiveView.PROPERTIES, Collections.emptyList(),
            view -> view.getProperties(),
            (view, value) -> view.setProperties(value),
            false
          ),
          new BasicMetaProperty<>(
            HiveView.SOURCE_TEXT_LENGTH, 0,
            view -> view.getSourceTextLength(),
            (view, value) -> view.setSourceTextLength(value),
            true
          ),
        };

        static final BasicMetaReference<HiveView, ?>[] _REFERENCES = null;


        static final class LightViewColumn extends LightBaseRegularElement implements HiveViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<HiveViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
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

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          /**
           * Returns whatever setStoredHashCode last stored, or 0 before any call.
           */
          public int getStoredHashCode() { return myHashCode; }

          @Override
          @Nullable
          public String getRealName() {
            return HiveGeneratedModelUtil.getRealName(LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(LightViewColumn.this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return HiveGeneratedModelUtil.getPredecessors((BasicElement)LightViewColumn.this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(LightViewColumn.this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // A column is ordered only against other view columns. For any other element this
            // returns 0, the same result as equal order.
            if (!(other instanceof HiveViewColumn)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)LightViewColumn.this, (BasicArrangedElement)(HiveViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return HiveGeneratedModelUtil.identity((BasicElement)LightViewColumn.this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(LightViewColumn.this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HiveGeneratedModelUtil.setComment(LightViewColumn.this, comment);
          }

          @Override
          public boolean isComputed() {
            return HiveGeneratedModelUtil.isComputed(LightViewColumn.this);
          }

          @Override
          public void setComputed(boolean computed) {
            HiveGeneratedModelUtil.setComputed(LightViewColumn.this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return HiveGeneratedModelUtil.getDefaultExpression(LightViewColumn.this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            HiveGeneratedModelUtil.setDefaultExpression(LightViewColumn.this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return HiveGeneratedModelUtil.isNotNull(LightViewColumn.this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            HiveGeneratedModelUtil.setNotNull(LightViewColumn.this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(LightViewColumn.this);
          }

          // Packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Each setter calls checkFrozen before it changes state. importProperties goes through
            // these setters, so it passes the same check.
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Every stored name passes through deduplicate, as the field's initial value does.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds the quoted flag, and mask 2 selects it. With the quoted and
            // surrogate flags both set, the byte is 0b1010, which is 10, and this returns true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is replaced; the other three flags are kept. The cast back to byte loses
            // nothing because all four flags sit in bits 0 to 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 (mask 8) is the highest flag in use, so _compact0 never goes above 15.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 (mask 1). A new column has all four bits clear, so every flag starts false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private short myPosition = (short)0;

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

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // Only values that differ from their defaults are written. importProperties maps each
            // missing key back to the same default, so a default value comes through an export and
            // import unchanged.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            // Position 0 is the default and is left out, so a column at position 0 exports no
            // Position key.
            if (position != (short)0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * These key names must match the ones exportProperties writes, or the value is dropped
           * on import and replaced by its default. All keys are read before any setter runs. Every
           * property is set, absent ones included, so importing into a used column resets any
           * field the input does not mention.
           */
          static void importProperties(@NotNull HiveViewColumn obj, @NotNull NameValueGetter<String> properties) {
            String dataType = properties.get("DataType");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String position = properties.get("Position");
            obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          @Override
          @NotNull
          public BasicMetaObject<HiveViewColumn> getMetaObject() {
            return META;
          }

          /**
           * Entries are in alphabetical order of property name, as in the view's table. Each one
           * pairs a key with its default, getter and setter, and these defaults must match the
           * ones importProperties and exportProperties use.
           */
          static final BasicMetaProperty<HiveViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              HiveViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              viewColumn -> viewColumn.getDataType(),
              (viewColumn, value) -> viewColumn.setDataType(value),
              false
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.NAME, ModelConsts.NO_NAME,
              viewColumn -> viewColumn.getName(),
              (viewColumn, value) -> viewColumn.setName(value),
              false
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.NAME_QUOTED, false,
              viewColumn -> viewColumn.isNameQuoted(),
              (viewColumn, value) -> viewColumn.setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.NAME_SCRIPTED, false,
              viewColumn -> viewColumn.isNameScripted(),
              (viewColumn, value) -> viewColumn.setNameScripted(value),
              false
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.NAME_SURROGATE, false,
              viewColumn -> viewColumn.isNameSurrogate(),
              (viewColumn, value) -> viewColumn.setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.OUTDATED, false,
              viewColumn -> viewColumn.isOutdated(),
              (viewColumn, value) -> viewColumn.setOutdated(value),
              true
            ),
            new BasicMetaProperty<>(
              HiveViewColumn.POSITION, (short)0,
              viewColumn -> viewColumn.getPosition(),
              (viewColumn, value) -> viewColumn.setPosition(value),
              true
            ),
          };

          static final BasicMetaReference<HiveViewColumn, ?>[] _REFERENCES = null;

          /**
           * Java runs static initializers in textual order, so this field must stay below
           * _PROPERTIES and _REFERENCES to see their values when the meta object is built.
           */
          static BasicMetaObject<HiveViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveViewColumn.class,
            LightViewColumn::new,
            LightViewColumn::importProperties,
            HiveImplModel.LightRoot.LightSchema.LightView.LightViewColumn._PROPERTIES,
            HiveImplModel.LightRoot.LightSchema.LightView.LightViewColumn._REFERENCES,
            (BasicMetaObject[])null
          );
        }
      }
    }
  }
}
