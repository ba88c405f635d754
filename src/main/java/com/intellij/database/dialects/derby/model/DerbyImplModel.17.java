package com.intellij.database.dialects.derby.model;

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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage, so it expects to be handed that
   * type; any other storage fails with a ClassCastException.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel(Dbms.DERBY, LightRoot.META, DerbyModel.class,
                                                                           storage -> new DerbyImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements DerbyView {
        @NotNull
        private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<DerbyView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements DerbyViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() { return ObjectKind.COLUMN; }

          /**
           * Parent, family, database and schema are all null here, so code holding only this
           * element cannot walk up to its view or schema.
           */
          @Override
          @Nullable
          public View getParent() { return null; }

          @Override
          @Nullable
          public ModPositioningNamingFamily<DerbyViewColumn> getParentFamily() { return null; }

          @Override
          public BasicDatabase getDatabase() { return null; }

          @Override
          public DerbySchema getSchema() { return null; }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

          private int myHashCode;

          /**
           * The hash code is kept as an externally supplied value and is not derived from the
           * fields, so changing the name or position does not update it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          public int getStoredHashCode() { return myHashCode; }

          @Override
          @Nullable
          public String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

          @Override
          @Nullable
          public String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

          @Override
          @NotNull
          public String identity() { return identity(true); }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

          @Override
          @NotNull
          public boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

          /**
           * Elements that are not view columns give 0, meaning no ordering relative to this
           * column; only view columns are passed on for comparison.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            return !(other instanceof DerbyViewColumn)
                   ? 0
                   : DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(DerbyViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

          @Override
          @NotNull
          public String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

          @Override
          @Nullable
          public String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

          @Override
          public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

          @Override
          public boolean isComputed() { return DerbyGeneratedModelUtil.isComputed(this); }

          @Override
          public void setComputed(boolean computed) { DerbyGeneratedModelUtil.setComputed(this, computed); }

          @Override
          @Nullable
          public String getDefaultExpression() { return DerbyGeneratedModelUtil.getDefaultExpression(this); }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) { DerbyGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

          /**
           * Auto-created is computed on demand and has no field here; it is not among the stored,
           * exported or imported properties.
           */
          @Override
          public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

          // packed flags: notNull (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() { return myDataType; }
          /**
           * The data type is stored as given, without deduplication, unlike the name.
           */
          @Override
          public void setDataType(@NotNull final DataType dataType) { checkFrozen(); myDataType = dataType; }


          /**
           * Names are passed through deduplicate both at initialization and in setName, so equal
           * names can share one string instance across the model.
           */
          @NotNull
          private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() { return myName; }
          /**
           * checkFrozen runs before the assignment, so a frozen element rejects the change and
           * keeps its old name.
           */
          @Override
          public void setName(@NotNull final String name) { checkFrozen(); myName = DerbyImplModel.deduplicate(name); }


          /**
           * Bit 2 with mask 4 must match the slot reserved for nameQuoted in the _compact0
           * initializer; reusing another flag's index or mask would make two properties share a
           * bit.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
          /**
           * applyCompact rewrites only the masked bit and keeps the other four flags, so the
           * setters can run in any order; the int result is narrowed back to byte, which holds all
           * five bits (masks 1 to 16).
           */
          @Override
          public void setNameQuoted(final boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4); }



          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          @Override
          public void setNameScripted(final boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8); }



          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16); }



          @Override
          public boolean isNotNull() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }
          @Override
          public void setNotNull(final boolean notNull) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1); }



          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          @Override
          public void setOutdated(final boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2); }



          private short myPosition = 0;

          @Override
          public short getPosition() { return myPosition; }
          @Override
          public void setPosition(final short position) { checkFrozen(); myPosition = position; }

          public boolean hasChildren() { return false; }



          /**
           * Only values that differ from their defaults are written: a column with no data type,
           * the default name, all flags false and position 0 produces no entries. importProperties
           * rebuilds those omitted values from the same defaults, so the two methods must agree on
           * every default.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // The null checks cannot fire for fields declared @NotNull; the comparison against the
            // default is what decides whether the value is written.
            if (dataType != null && !DerbyImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
            // Position 0 is the default and is skipped, so a column stored at position 0 comes
            // back at 0 when the key is absent.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));

          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) { importProperties(this, _properties); }

          /**
           * Every property is set, and a key that is absent resets that property to its default
           * instead of keeping the object's current value. Importing an empty getter therefore
           * returns the object to its initial state, not to an unchanged one. Because each setter
           * calls checkFrozen first, importing into a frozen element fails on the first setter,
           * the data type.
           */
          static void importProperties(@NotNull final DerbyViewColumn _obj,
                                       @NotNull final NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so a failure in the getter leaves the
            // object untouched.
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent value becomes (short)0, which matches the field initializer and the
            // default in the POSITION meta property.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * Each entry pairs a property with its default, getter and setter; the defaults here
           * must equal the ones used in exportProperties and importProperties. The last argument
           * is true only for OUTDATED and POSITION.
           */
          static final BasicMetaProperty<DerbyViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)};


          static final BasicMetaReference<DerbyViewColumn, ?>[] _REFERENCES = null;

          /**
           * This element has no child kinds, so the child meta-object array is null. It matches
           * hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<DerbyViewColumn> META = new BasicMetaObject(ObjectKind.COLUMN, DerbyViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<DerbyViewColumn> getMetaObject() {
            return META;
          }
        }


        /**
         * A view lists the view-column meta object as its only child kind, which is how columns
         * are attached under a view while the column itself reports no parent.
         */
        static BasicMetaObject<DerbyView>
          META = new BasicMetaObject(ObjectKind.VIEW, DerbyView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
                                     new BasicMetaObject[]{LightViewColumn.META});

        @Override
        @NotNull
        public BasicMetaObject<DerbyView> getMetaObject() {
          return META;
        }
      }
    }
  }
}
