package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Meta-model for Dbms.GREENPLUM, rooted at LightRoot.META. The lambda creates a GPlumImplModel
   * from the factory's argument.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, p -> new GPlumImplModel(p));
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    @SuppressWarnings("unused") private int myHashCode;
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      @SuppressWarnings("unused") private int myHashCode;

      static final class LightLanguage extends BaseModel.LightBaseRegularElement implements GPlumLanguage {

        /**
         * Writes only the properties whose values differ from their defaults. These are the same
         * defaults that importProperties falls back to when a key is missing, so an export
         * followed by an import restores every value. A new property needs its skip test here, its
         * fallback in importProperties and its default in _PROPERTIES to agree.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _out) {
          String _comment = getComment();
          if (_comment != null) {
            _out.accept("Comment", PropertyConverter.export(_comment));
          }
          String _handlerName = getHandlerName();
          if (_handlerName != null) {
            _out.accept("HandlerName", PropertyConverter.export(_handlerName));
          }
          String _handlerSchema = getHandlerSchema();
          if (_handlerSchema != null) {
            _out.accept("HandlerSchema", PropertyConverter.export(_handlerSchema));
          }
          String _inlineHandlerName = getInlineHandlerName();
          if (_inlineHandlerName != null) {
            _out.accept("InlineHandlerName", PropertyConverter.export(_inlineHandlerName));
          }
          String _inlineHandlerSchema = getInlineHandlerSchema();
          if (_inlineHandlerSchema != null) {
            _out.accept("InlineHandlerSchema", PropertyConverter.export(_inlineHandlerSchema));
          }
          String _name = getName();
          // A name equal to ModelConsts.NO_NAME is left out, and import turns a missing Name back
          // into NO_NAME. A null name is skipped too, but it comes back as NO_NAME rather than
          // null.
          if (_name != null && !GPlumImplModel.eq(_name, ModelConsts.NO_NAME)) {
            _out.accept("Name", PropertyConverter.export(_name));
          }
          boolean _nameQuoted = isNameQuoted();
          if (_nameQuoted) {
            _out.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
          }
          boolean _nameScripted = isNameScripted();
          if (_nameScripted) {
            _out.accept("NameScripted", PropertyConverter.export(_nameScripted));
          }
          boolean _nameSurrogate = isNameSurrogate();
          if (_nameSurrogate) {
            _out.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
          }
          // Long.MIN_VALUE, not 0, marks an unset ObjectId, so an id of 0 is still written. Import
          // restores Long.MIN_VALUE when the key is absent.
          long _objectId = getObjectId();
          if (_objectId != Long.MIN_VALUE) {
            _out.accept("ObjectId", PropertyConverter.export(_objectId));
          }
          boolean _outdated = isOutdated();
          if (_outdated) {
            _out.accept("Outdated", PropertyConverter.export(_outdated));
          }
          // StateNumber treats 0 as its default, unlike ObjectId. A stored 0 is therefore not
          // written and reads back as 0L.
          long _stateNumber = getStateNumber();
          if (_stateNumber != 0) {
            _out.accept("StateNumber", PropertyConverter.export(_stateNumber));
          }
          boolean _trusted = isTrusted();
          if (_trusted) {
            _out.accept("Trusted", PropertyConverter.export(_trusted));
          }
          String _validatorName = getValidatorName();
          if (_validatorName != null) {
            _out.accept("ValidatorName", PropertyConverter.export(_validatorName));
          }
          String _validatorSchema = getValidatorSchema();
          if (_validatorSchema != null) {
            _out.accept("ValidatorSchema", PropertyConverter.export(_validatorSchema));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so that META can import into any GPlumLanguage, not just a LightLanguage. The
         * instance method delegates here. All keys are read first, and then every setter runs, so
         * each property is overwritten even when its key is absent. Missing strings become null,
         * missing booleans false, ObjectId Long.MIN_VALUE and StateNumber 0L.
         */
        static void importProperties(@NotNull GPlumLanguage _obj, @NotNull NameValueGetter<String> _properties) {
          String _comment = _properties.get("Comment");
          String _handlerName = _properties.get("HandlerName");
          String _handlerSchema = _properties.get("HandlerSchema");
          String _inlineHandlerName = _properties.get("InlineHandlerName");
          String _inlineHandlerSchema = _properties.get("InlineHandlerSchema");
          String _name = _properties.get("Name");
          String _nameQuoted = _properties.get("NameQuoted");
          String _nameScripted = _properties.get("NameScripted");
          String _nameSurrogate = _properties.get("NameSurrogate");
          String _objectId = _properties.get("ObjectId");
          String _outdated = _properties.get("Outdated");
          String _stateNumber = _properties.get("StateNumber");
          String _trusted = _properties.get("Trusted");
          String _validatorName = _properties.get("ValidatorName");
          String _validatorSchema = _properties.get("ValidatorSchema");
          _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
          _obj.setHandlerName(_handlerName != null ? PropertyConverter.importString(_handlerName) : null);
          _obj.setHandlerSchema(_handlerSchema != null ? PropertyConverter.importString(_handlerSchema) : null);
          _obj.setInlineHandlerName(_inlineHandlerName != null ? PropertyConverter.importString(_inlineHandlerName) : null);
          _obj.setInlineHandlerSchema(_inlineHandlerSchema != null ? PropertyConverter.importString(_inlineHandlerSchema) : null);
          _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
          _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0L);
          _obj.setTrusted(_trusted != null ? PropertyConverter.importBoolean(_trusted) : false);
          _obj.setValidatorName(_validatorName != null ? PropertyConverter.importString(_validatorName) : null);
          _obj.setValidatorSchema(_validatorSchema != null ? PropertyConverter.importString(_validatorSchema) : null);
        }

        /**
         * The second argument of each entry is the default value. It must match the skip test in
         * exportProperties and the fallback in importProperties for the same key. Entries keep the
         * same alphabetical order as both methods.
         */
        @SuppressWarnings("unchecked")
        static final BasicMetaProperty<GPlumLanguage,?>[] _PROPERTIES = (BasicMetaProperty<GPlumLanguage,?>[]) new BasicMetaProperty<?,?>[] {
          new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
          new BasicMetaProperty<>(HANDLER_NAME, null, PgBaseLanguage::getHandlerName, PgBaseLanguage::setHandlerName, false),
          new BasicMetaProperty<>(HANDLER_SCHEMA, null, PgBaseLanguage::getHandlerSchema, PgBaseLanguage::setHandlerSchema, false),
          new BasicMetaProperty<>(INLINE_HANDLER_NAME, null, PgBaseLanguage::getInlineHandlerName, PgBaseLanguage::setInlineHandlerName, false),
          new BasicMetaProperty<>(INLINE_HANDLER_SCHEMA, null, PgBaseLanguage::getInlineHandlerSchema, PgBaseLanguage::setInlineHandlerSchema, false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
          new BasicMetaProperty<>(NAME_QUOTED, Boolean.valueOf(false), BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
          new BasicMetaProperty<>(NAME_SCRIPTED, Boolean.valueOf(false), BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
          new BasicMetaProperty<>(NAME_SURROGATE, Boolean.valueOf(false), BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
          new BasicMetaProperty<>(OUTDATED, Boolean.valueOf(false), BasicElement::isOutdated, BasicModElement::setOutdated, true),
          new BasicMetaProperty<>(STATE_NUMBER, Long.valueOf(0), PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, true),
          new BasicMetaProperty<>(TRUSTED, Boolean.valueOf(false), PgBaseLanguage::isTrusted, PgBaseLanguage::setTrusted, false),
          new BasicMetaProperty<>(VALIDATOR_NAME, null, PgBaseLanguage::getValidatorName, PgBaseLanguage::setValidatorName, false),
          new BasicMetaProperty<>(VALIDATOR_SCHEMA, null, PgBaseLanguage::getValidatorSchema, PgBaseLanguage::setValidatorSchema, false)
        };

        static final BasicMetaReference<GPlumLanguage,?>[] _REFERENCES = null;

        /**
         * Ties the constructor, the static importer and the property table together. References
         * are passed as null because _REFERENCES is null.
         */
        static BasicMetaObject<GPlumLanguage> META = new BasicMetaObject<>(ObjectKind.LANGUAGE, GPlumLanguage.class, LightLanguage::new, LightLanguage::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<GPlumLanguage> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema element with no parent and no child families. Every typed family getter returns
       * NullFamily.INSTANCE, and getFamilies is empty.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        @Nullable
        public Database getParent() {
          // This schema reports no owning database, even though the class is nested in
          // LightDatabase.
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumSchema> getParentFamily() {
          // Returns null in step with getParent, so there is no parent family either.
          return null;
        }

        @Override
        public GPlumSchema getSchema() {
          // A schema is its own schema, so lookups that ask an element for its schema stop here.
          return this;
        }

        /**
         * The kinds listed here do not come from getFamilies, which stays empty. Changing one does
         * not change the other.
         */
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.COLLATION, ObjectKind.FOREIGN_TABLE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.OPERATOR, ObjectKind.OPERATOR_CLASS, ObjectKind.OPERATOR_FAMILY, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores a hash value supplied by the caller. getStoredHashCode returns the last stored
         * value, or 0 if none has been set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumAggregate> getAggregates() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumCollation> getCollations() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumExternalTable> getExternalTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumMatView> getMatViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumDefType> getDefTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperator> getOperators() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperatorClass> getOperatorClasses() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperatorFamily> getOperatorFamilies() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumSequence> getSequences() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumLocalTable> getTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumView> getViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumForeignTable> getForeignTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

      }

    }

  }

}
