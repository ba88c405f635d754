package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel(Dbms.H2, LightRoot.META, H2Model.class,
                                                                         storage -> new H2ImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    /**
     * A null references array means this kind declares no references.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static BasicMetaObject<H2Root> META = new BasicMetaObject(ObjectKind.ROOT, H2Root.class, LightRoot::new,
                                                              LightRoot::importProperties, (BasicMetaProperty[])LightRoot._PROPERTIES,
                                                              (BasicMetaReference[])LightRoot._REFERENCES,
                                                              new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      /**
       * The name starts as NO_NAME, the same sentinel that export omits.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightConstant extends LightBaseRegularElement implements H2Constant {
          @Override
          public
          @NotNull ObjectKind getKind() {
            return ObjectKind.CONSTANT;
          }

          /**
           * This element reports no parent, family, database or schema. Callers must handle null
           * here.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<H2Constant> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          /**
           * A constant has no child families, which is consistent with hasChildren returning
           * false.
           */
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            //noinspection unchecked
            return Collections.emptyList();
          }

          /**
           * This value is kept only as given to setStoredHashCode. It is not derived from the
           * element's fields, so it must be set again after properties change if it is meant to
           * track them.
           */
          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The default identity includes surrogate names. Call identity(false) to leave them
            // out.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Constants are ordered only against other constants. Any other element kind compares as
           * 0, meaning equal position.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Constant)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return H2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return H2GeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            H2GeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          // Bit flags: 3 = NameSurrogate, 2 = NameScripted, 1 = NameQuoted, 0 = Outdated
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every mutator checks the frozen state first, so a frozen element rejects changes
            // before any field is touched.
            checkFrozen();
            // Comments go through deduplicateNullable, so null stays null and equal strings may
            // share one instance.
            myComment = deduplicateNullable(comment);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated, so equal names may share one instance. Name is non-null and
            // defaults to NO_NAME.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds NameQuoted. This position must stay in step with the field
            // initializer and with setNameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is rewritten. The other flags sharing the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 holds NameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 holds NameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
          }

          /**
           * Long.MIN_VALUE marks an unset id. Both export and import treat it as the default.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 holds Outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // The result is cast back to byte. Only bits 0 to 3 are in use, so the cast loses no
            // flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Nullable private String myValue = null;

          @Override
          @Nullable
          public String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            myValue = deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Properties at their default values are skipped. importProperties restores those
           * defaults for missing keys, so export followed by import rebuilds the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from the defaults are exported
            {
              String value = getComment();
              if (value != null) {
                consumer.accept("Comment", PropertyConverter.export(value));
              }
            }
            {
              DataType value = getDataType();
              // NO_DATA_TYPE is the default and is not written. Any other type is exported.
              if (value != null && !eq(value, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(value));
              }
            }
            {
              String value = getName();
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameQuoted();
              if (value) {
                consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameScripted();
              if (value) {
                consumer.accept("NameScripted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameSurrogate();
              if (value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
            }
            {
              long value = getObjectId();
              // Long.MIN_VALUE means "no object id" and is never exported. An id of 0 or a
              // negative id other than MIN_VALUE is still written.
              if (value != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isOutdated();
              if (value) {
                consumer.accept("Outdated", PropertyConverter.export(value));
              }
            }
            {
              String value = getValue();
              if (value != null) {
                consumer.accept("Value", PropertyConverter.export(value));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set on each call, including those missing from _properties. A
           * missing key resets the property to its default rather than keeping the current value,
           * so an import replaces the element's state. Each setter runs checkFrozen, so importing
           * into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull H2Constant _obj, @NotNull NameValueGetter<String> _properties) {
            String Comment = _properties.get("Comment");
            String DataType = _properties.get("DataType");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String ObjectId = _properties.get("ObjectId");
            String Outdated = _properties.get("Outdated");
            String Value = _properties.get("Value");
            // Comment and Value default to null and are set only through deduplicateNullable.
            _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing ObjectId restores Long.MIN_VALUE, which marks the id as unset.
            _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setValue(Value != null ? PropertyConverter.importString(Value) : null);
          }

          /**
           * Each default here must match the sentinel that exportProperties skips and that
           * importProperties falls back to. For example, OBJECT_ID uses Long.MIN_VALUE and
           * DATA_TYPE uses NO_DATA_TYPE. If a default changed in only one of these places, a
           * property at its default could be written out, or could not be restored after a round
           * trip.
           */
          static final BasicMetaProperty<H2Constant, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((BasicTypedElement)element).getDataType(),
                                  (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), true),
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
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(VALUE, null,
                                  element -> ((H2Constant)element).getValue(),
                                  (element, value) -> ((H2Constant)element).setValue((String)value), false)
          };

          static final BasicMetaReference<H2Constant, ?>[] _REFERENCES = null;

          /**
           * The element kind, interface, factory, importer, property table and child kinds are
           * bundled here. This field is initialized after _PROPERTIES and _REFERENCES because
           * static initializers run in textual order. If it were moved above them, it would
           * capture null arrays.
           */
          static BasicMetaObject<H2Constant> META = new BasicMetaObject(
            ObjectKind.CONSTANT, H2Constant.class, LightConstant::new,
            LightConstant::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          public
          @NotNull BasicMetaObject<H2Constant> getMetaObject() {
            return META;
          }


        }


      }

    }

  }

}
