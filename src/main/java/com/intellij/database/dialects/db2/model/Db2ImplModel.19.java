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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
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

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The factory casts the storage to ModelTextStorage, so it must only be given text storage.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class,
                                                                          (storage) -> new Db2ImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;
    /**
     * One byte holds two root properties: a boolean at shift 2 with mask 4, and a nullable enum in
     * the low two bits with mask 3. The masks do not overlap, so the two values can be OR-ed
     * together when the byte is first built.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null array means a root has no meta references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        private int myHashCode;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE means that no object id has been set. Export omits it and import restores
         * it when the key is absent.
         */
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<Db2Module, ?>[] _REFERENCES = null;

        static final class LightModuleVariable extends LightBaseRegularElement implements Db2ModuleVariable {
          private int myHashCode;

          @Override
          public BasicDatabase getDatabase() {
            // A module variable has no database of its own here and returns null.
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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
           * The cached hash is kept per element. It is set and read here but not computed here.
           */
          protected void setStoredHashCode(int h) {
            myHashCode = h;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The default identity includes the surrogate part.
           */
          public @NotNull String identity() {
            return identity(true);
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another module variable is ordered by the util. Any other kind of element
           * compares as equal and returns 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof Db2ModuleVariable
                   ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleVariable)other)
                   : 0;
          }

          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          public @Nullable String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          public boolean isNotNull() {
            return Db2GeneratedModelUtil.isNotNull(this);
          }

          public void setNotNull(boolean notNull) {
            Db2GeneratedModelUtil.setNotNull(this, notNull);
          }

          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six boolean flags share this byte, one bit each: published at bit 0 (mask 1), readOnly
           * at bit 1 (mask 2), outdated at bit 2 (mask 4), nameQuoted at bit 3 (mask 8),
           * nameScripted at bit 4 (mask 16) and nameSurrogate at bit 5 (mask 32). Every getter and
           * setter must use the same shift and mask pair, or one flag would overwrite another.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check runs before the assignment, so a frozen element is rejected without
            // being changed.
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Null is kept as null, and null means that no default expression is exported.
            myDefaultExpression = deduplicateNullable(defaultExpression);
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
            // Names are deduplicated on every set, as the initial value is, so that equal strings
            // can share one instance.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 3 of the byte is replaced; the other flags keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE means that no object id has been set. Export skips it, so it must never
           * be used as a real id.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 0, 1);
          }

          @Override
          public boolean isReadOnly() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setReadOnly(boolean readOnly) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(readOnly), 1, 2);
          }

          /**
           * A module variable never has children, which is why its META passes a null child array.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. A missing key on import therefore
           * stands for the default, and the two methods must keep the same default values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // NO_DATA_TYPE is the unset value and is not exported.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String name = getName();
            // NO_NAME is the unset value and is not exported.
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
            long objectId = getObjectId();
            // The sentinel is not exported, so an unset id stays unset after a round trip.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean published = isPublished();
            if (published) {
              consumer.accept("Published", PropertyConverter.export(published));
            }
            boolean readOnly = isReadOnly();
            if (readOnly) {
              consumer.accept("ReadOnly", PropertyConverter.export(readOnly));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is written, including those absent from the input, which are reset to
           * the same defaults that exportProperties skips. An import therefore replaces the whole
           * state, and an export followed by an import gives back the same values. A conversion
           * that throws partway leaves the setters before it already applied.
           */
          static void importProperties(@NotNull Db2ModuleVariable _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String published = _properties.get("Published");
            String readOnly = _properties.get("ReadOnly");
            // An absent data type falls back to NO_DATA_TYPE, the same value that export skips.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent id becomes the Long.MIN_VALUE sentinel again.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            _obj.setReadOnly(readOnly != null ? PropertyConverter.importBoolean(readOnly) : false);
          }

          /**
           * The defaults given here must match the field initializers and the fallbacks in
           * importProperties. The getters and setters cast to the interface that declares each
           * property.
           */
          static final BasicMetaProperty<Db2ModuleVariable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightModuleVariable.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((BasicTypedElement)element).getDataType(),
                                  (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
            new BasicMetaProperty(LightModuleVariable.DEFAULT_EXPRESSION, null,
                                  element -> ((BasicTypedElement)element).getDefaultExpression(),
                                  (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightModuleVariable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightModuleVariable.PUBLISHED, false, element -> ((Db2ModuleElement)element).isPublished(),
                                  (element, value) -> ((Db2ModuleElement)element).setPublished((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.READ_ONLY, false, element -> ((Db2LikeVariable)element).isReadOnly(),
                                  (element, value) -> ((Db2LikeVariable)element).setReadOnly((Boolean)value), false),
          };
          /**
           * A null array means a module variable has no meta references.
           */
          static final BasicMetaReference<Db2ModuleVariable, ?>[] _REFERENCES = null;
          /**
           * The meta object ties the VARIABLE kind to this class, its constructor, its import
           * function and the property table. It has no references and no child kinds.
           */
          static BasicMetaObject<Db2ModuleVariable> META =
            new BasicMetaObject<Db2ModuleVariable>(ObjectKind.VARIABLE, Db2ModuleVariable.class, LightModuleVariable::new,
                                                   LightModuleVariable::importProperties, _PROPERTIES, _REFERENCES,
                                                   (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleVariable> getMetaObject() {
            return META;
          }
        }

        /**
         * A module can hold conditions, defined types, routines and variables. Only the kinds
         * listed here can be created under it.
         */
        static BasicMetaObject<Db2Module> META = new BasicMetaObject<Db2Module>(ObjectKind.PACKAGE, Db2Module.class, LightModule::new,
                                                                                LightModule::importProperties, _PROPERTIES, _REFERENCES,
                                                                                new BasicMetaObject[]{LightCondition.META, LightModuleDefType.META, LightModuleRoutine.META, LightModuleVariable.META});

        @Override
        @NotNull
        public BasicMetaObject<Db2Module> getMetaObject() {
          return META;
        }
      }
    }
  }
}
