package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META,
                                                                            CassModel.class, CassImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CassRoot {

    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      @NotNull
      private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements CassMatView {

        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<CassMatView, ?>[] _REFERENCES = null;

        static final class LightMatViewColumn extends LightBaseRegularElement implements CassMatViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column keeps no link to a parent, family, database or schema, so all of
           * these return null.
           */
          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CassMatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          @Nullable
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          @Nullable
          public CassSchema getSchema() {
            return null;
          }

          /**
           * The raw List lets the shared empty list fill the generic return type. The column holds
           * no child families.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List list = Collections.emptyList();
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            return list;
          }

          /**
           * Stays 0 until setStoredHashCode is called. Nothing in this class computes it.
           */
          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return CassGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Shorthand for identity(true), so surrogate parts are included.
           */
          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = CassGeneratedModelUtil.getPredecessors(this);
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * An element that is not a materialized view column gets 0, so it has no ordering
           * against this column. Only column-to-column comparisons reach the shared helper.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CassMatViewColumn)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, (CassMatViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = CassGeneratedModelUtil.identity(this, includingSurrogate);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = CassGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return CassGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CassGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return CassGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CassGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CassGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: name surrogate, name scripted, name quoted, outdated
          private byte compactFlags = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            return myDataType;
          }

          /**
           * The setters in this class call checkFrozen before writing, so a frozen element rejects
           * changes made through them.
           */
          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            return myName;
          }

          /**
           * Every stored name goes through deduplicate, the same as the field initializer. Setting
           * the name to ModelConsts.NO_NAME makes it count as absent on export.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = CassImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The four name and state flags share one byte, one bit each: outdated is bit 0 (mask
            // 1), quoted bit 1 (mask 2), scripted bit 2 (mask 4), surrogate bit 3 (mask 8). Each
            // getter and its setter must pass the same index and mask pair, or they would read or
            // overwrite a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit and keeps the other three flags, so the
            // setters can run in any order.
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A short starting at 0. Position 0 is also the "absent" value for export and import, so
           * it is never written out.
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

          /**
           * A column is a leaf, consistent with the empty family lists.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null && !CassImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every property is set, and a key missing from the getter resets that property to its
           * default rather than keeping the old value. Export leaves defaults out, so a round trip
           * through export and import gives back the same element. All keys are read before any
           * setter runs, and each setter calls checkFrozen.
           */
          static void importProperties(@NotNull CassMatViewColumn obj, @NotNull NameValueGetter<String> properties) {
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
            obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
          }

          /**
           * The default given to each property must match its field initializer and the skip tests
           * in exportProperties. OUTDATED and POSITION are the only entries created with true as
           * the last argument.
           */
          @SuppressWarnings("ConstantConditions") static final BasicMetaProperty<CassMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<CassMatViewColumn, DataType>(
              DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              (el) -> ((BasicTypedElement)el).getDataType(),
              (el, val) -> ((BasicModTypedElement)el).setDataType(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, String>(
              NAME, ModelConsts.NO_NAME,
              (el) -> ((BasicNamedElement)el).getName(),
              (el, val) -> ((BasicModNamedElement)el).setName(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_QUOTED, false,
              (el) -> ((BasicNamedElement)el).isNameQuoted(),
              (el, val) -> ((BasicModNamedElement)el).setNameQuoted(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_SCRIPTED, false,
              (el) -> ((BasicNamedElement)el).isNameScripted(),
              (el, val) -> ((BasicModNamedElement)el).setNameScripted(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_SURROGATE, false,
              (el) -> ((BasicNamedElement)el).isNameSurrogate(),
              (el, val) -> ((BasicModNamedElement)el).setNameSurrogate(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              OUTDATED, false,
              (el) -> ((BasicElement)el).isOutdated(),
              (el, val) -> ((BasicModElement)el).setOutdated(val),
              true),
            new BasicMetaProperty<CassMatViewColumn, Short>(
              POSITION, (short)0,
              (el) -> ((BasicArrangedElement)el).getPosition(),
              (el, val) -> ((BasicModArrangedElement)el).setPosition(val),
              true)
          };

          static final BasicMetaReference<CassMatViewColumn, ?>[] _REFERENCES = null;

          /**
           * META has to stay below _PROPERTIES and _REFERENCES. Static fields are set in textual
           * order, so moving it higher would hand null arrays to BasicMetaObject.
           */
          static BasicMetaObject<CassMatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, CassMatViewColumn.class,
            LightMatViewColumn::new, LightMatViewColumn::importProperties,
            _PROPERTIES, _REFERENCES, null);

          /**
           * The raw BasicMetaObject local turns the shared META into the interface's generic
           * return type.
           */
          @Override
          @NotNull
          public BasicMetaObject<CassMatViewColumn> getMetaObject() {
            BasicMetaObject object = META;
            return object;
          }
        }

        static final class LightKey extends LightKeyBase implements CassKey {
          @Override
          @NotNull
          public BasicMetaObject<CassKey> getMetaObject() {
            BasicMetaObject object = META;
            return object;
          }

          /**
           * An empty array, where the other elements in this file use null.
           */
          static final BasicMetaReference<CassKey, ?>[] _REFERENCES = new BasicMetaReference[0];

          /**
           * Properties and import come from LightKeyBase. Only the references are declared here,
           * as an empty array, and that array has to stay above META for the same
           * initialization-order reason.
           */
          static BasicMetaObject<CassKey> META = new BasicMetaObject<>(
            ObjectKind.KEY, CassKey.class, LightKey::new,
            LightKeyBase::importProperties, _PROPERTIES, _REFERENCES, null);
        }

        /**
         * Reading LightMatViewColumn.META and LightKey.META here initializes those nested classes
         * first, so both entries are set when this array is built. The array lists the kinds of
         * child this object can hold: columns and keys.
         */
        static BasicMetaObject<CassMatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW, CassMatView.class,
          LightMatView::new, LightMatView::importProperties,
          _PROPERTIES, _REFERENCES,
          new BasicMetaObject[]{
            LightMatViewColumn.META,
            LightKey.META});

        @Override
        @NotNull
        public BasicMetaObject<CassMatView> getMetaObject() {
          BasicMetaObject object = META;
          if (object == null) $$$reportNull$$$0(22);
          return object;
        }
      }

    }
  }

}
