package com.intellij.database.dialects.exasol.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
    private int myHashCode;
    /**
     * Two fields are packed into this byte: a nullable enum in the low two bits (offset 0, mask 3)
     * and a boolean at bit 2 (mask 4). The masks must not overlap, so widening the enum field
     * means moving the boolean.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;
      @NotNull
      private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements ExaSchema {
        private int myHashCode;
        @Nullable
        private String myComment;
        @NotNull
        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Each entry pairs a property id, its default, a getter, a setter and a boolean flag. The
         * defaults here have to agree with the field initializers and the import fallbacks, or
         * unset values will be exported or restored wrongly.
         */
        static final BasicMetaProperty<ExaSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<ExaSchema, String>(LightSchema.COMMENT, null, (e) -> {
          return ((BasicNamedElement)e).getComment();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setComment(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.CURRENT, false, (e) -> {
          return ((BasicNamespace)e).isCurrent();
        }, (e, v) -> {
          ((BasicModNamespace)e).setCurrent(v);
        }, true), new BasicMetaProperty<ExaSchema, Level>(LightSchema.INTROSPECTION_LEVEL, null, (e) -> {
          return ((BasicIntrospectableArea)e).getIntrospectionLevel();
        }, (e, v) -> {
          ((BasicModIntrospectableArea)e).setIntrospectionLevel(v);
        }, true), new BasicMetaProperty<ExaSchema, Date>(LightSchema.INTROSPECTION_TIMESTAMP, null, (e) -> {
          return ((BasicSchema)e).getIntrospectionTimestamp();
        }, (e, v) -> {
          ((BasicModSchema)e).setIntrospectionTimestamp(v);
        }, true), new BasicMetaProperty<ExaSchema, Integer>(LightSchema.INTROSPECTION_VERSION, 0, (e) -> {
          return ((BasicSchema)e).getIntrospectionVersion();
        }, (e, v) -> {
          ((BasicModSchema)e).setIntrospectionVersion(v);
        }, true), new BasicMetaProperty<ExaSchema, String>(LightSchema.NAME, ModelConsts.NO_NAME, (e) -> {
          return ((BasicNamedElement)e).getName();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setName(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_QUOTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameQuoted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameQuoted(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_SCRIPTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameScripted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameScripted(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_SURROGATE, false, (e) -> {
          return ((BasicNamedElement)e).isNameSurrogate();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameSurrogate(v);
        }, false), new BasicMetaProperty<ExaSchema, Long>(LightSchema.OBJECT_ID, Long.MIN_VALUE, (e) -> {
          return ((BasicIdentifiedElement)e).getObjectId();
        }, (e, v) -> {
          ((BasicModIdentifiedElement)e).setObjectId(v);
        }, true), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.OUTDATED, false, (e) -> {
          return ((BasicElement)e).isOutdated();
        }, (e, v) -> {
          ((BasicModElement)e).setOutdated(v);
        }, true), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.SUBSTITUTED, false, (e) -> {
          return ((BasicNamespace)e).isSubstituted();
        }, (e, v) -> {
          ((BasicModNamespace)e).setSubstituted(v);
        }, true)};
        /**
         * The single reference is the schema owner; the descriptor reads and writes it through
         * ExaLikeSchema. It declares no dependent property ids, so the array is empty.
         */
        static final BasicMetaReference<ExaSchema, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightSchema.OWNER_REF, 2, (e) -> {
          return ((ExaLikeSchema)e).getOwner();
        }, (e) -> {
          return ((ExaLikeSchema)e).getOwnerRef();
        }, (e, v) -> {
          ((ExaLikeSchema)e).setOwnerRef((BasicReference)v);
        }, (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};
        static void importProperties(@NotNull ExaSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(16);
          }

          if (_properties == null) {
            $$$reportNull$$$0(17);
          }

          String _comment = (String)_properties.get("Comment");
          String _current = (String)_properties.get("Current");
          String _introspectionLevel = (String)_properties.get("IntrospectionLevel");
          String _introspectionTimestamp = (String)_properties.get("IntrospectionTimestamp");
          String _introspectionVersion = (String)_properties.get("IntrospectionVersion");
          String _name = (String)_properties.get("Name");
          String _nameQuoted = (String)_properties.get("NameQuoted");
          String _nameScripted = (String)_properties.get("NameScripted");
          String _nameSurrogate = (String)_properties.get("NameSurrogate");
          String _objectId = (String)_properties.get("ObjectId");
          String _outdated = (String)_properties.get("Outdated");
          _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
          // Absent flags become false, not null. This matches the defaults declared in
          // _PROPERTIES, so missing keys and unset values are not told apart.
          _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
          _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
          // Zero is the default introspection version when the key is absent, matching the meta
          // property default of 0.
          _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
          _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
          _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          // The owner reference is read last, after the plain properties. It goes through the meta
          // object's OWNER_REF descriptor, so it uses the same key as the reference table above.
          _obj.setOwnerRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), LightSchema.OWNER_REF, _properties));
        }

        /**
         * A routine holds no children and is not attached to any parent. getParent, getDatabase
         * and getSchema return null, and the argument family is the shared NullFamily, so
         * arguments cannot be added here.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements ExaRoutine {
          private int myHashCode;

          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROUTINE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }

            return kind;
          }

          @Nullable
          public Schema getParent() {
            return null;
          }

          @Nullable
          public ModNamingIdentifyingFamily<ExaRoutine> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public ExaSchema getSchema() {
            return null;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The declared child kind is ARGUMENT even though getFamilies is empty; callers that
            // list kinds still see arguments as the possible child type.
            List list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) {
              $$$reportNull$$$0(1);
            }

            return list;
          }

          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }

            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @NotNull
          public ModPositioningNamingFamily<ExaRoutineArgument> getArguments() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }

            // NullFamily.INSTANCE is shared by every instance and cast to the typed family; it
            // must never hold state.
            return (ModPositioningNamingFamily)family;
          }

          @Nullable
          public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            String s = this.identity(true);
            if (s == null) {
              $$$reportNull$$$0(4);
            }

            return s;
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(5);
            }

            return predecessors;
          }

          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement it) {
            if (it == null) {
              $$$reportNull$$$0(6);
            }

            // Display order is compared only against other routines. Any other element gets 0,
            // which means no ordering preference.
            if (it instanceof ExaRoutine) {
              return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((ExaRoutine)it));
            } else {
              return 0;
            }
          }

          @NotNull
          public String identity(boolean surrogateAsWell) {
            String s = ExaGeneratedModelUtil.identity((BasicElement)this, surrogateAsWell);
            if (s == null) {
              $$$reportNull$$$0(7);
            }

            return s;
          }

          @NotNull
          public String getDisplayName() {
            String displayName = ExaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(8);
            }

            return displayName;
          }

          public boolean isDeterministic() {
            return ExaGeneratedModelUtil.isDeterministic(this);
          }

          public void setDeterministic(boolean deterministic) {
            ExaGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @NotNull
          public List<SourceError> getErrors() {
            List errors = ExaGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(9);
            }

            return errors;
          }

          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) {
              $$$reportNull$$$0(10);
            }

            ExaGeneratedModelUtil.setErrors(this, v);
          }

          /**
           * The varargs form wraps the array as a fixed-size list view; passing a null array makes
           * Arrays.asList throw.
           */
          public void setErrors(SourceError... v) {
            this.setErrors(Arrays.asList(v));
          }

          public boolean isInvalid() {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          public void setInvalid(boolean isInvalid) {
            ExaGeneratedModelUtil.setInvalid(this, isInvalid);
          }

          public boolean isObfuscated() {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean isObfuscated) {
            ExaGeneratedModelUtil.setObfuscated(this, isObfuscated);
          }

          /**
           * The kind is always FUNCTION. setRoutineKind only checks for null and stores nothing,
           * so the value passed to it has no effect.
           */
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
            if (kind == null) {
              $$$reportNull$$$0(11);
            }

            return kind;
          }

          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) {
              $$$reportNull$$$0(12);
            }

          }

          public boolean isWithDebugInfo() {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          public void setWithDebugInfo(boolean isWithDebugInfo) {
            ExaGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
          }

          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Four booleans share this byte, one bit each: bit 0 (mask 1) Outdated, bit 1 (mask 2)
           * NameQuoted, bit 2 (mask 4) NameScripted, bit 3 (mask 8) NameSurrogate. Each offset and
           * mask must match the getter and setter below, or two flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment;

          @Nullable
          public String getComment() {
            return this.myComment;
          }

          public void setComment(@Nullable String _value) {
            this.checkFrozen();
            // Strings are deduplicated, so many elements with equal comments share one instance.
            // deduplicateNullable lets null through, because the comment is optional.
            this.myComment = ExaImplModel.deduplicateNullable(_value);
          }

          @NotNull
          private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(13);
            }

            return myName;
          }

          public void setName(@NotNull String _value) {
            if (_value == null) {
              $$$reportNull$$$0(14);
            }

            this.checkFrozen();
            // checkFrozen runs before the assignment, so a frozen element throws and its old name
            // is kept.
            this.myName = ExaImplModel.deduplicate(_value);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
          }

          public void setNameQuoted(boolean _value) {
            this.checkFrozen();
            // applyCompact clears only mask 2 and ORs in the new bit, so the other three flags in
            // the byte keep their values. For example, 0b1001 with quoted set gives 0b1011.
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 1, 2);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
          }

          public void setNameScripted(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 2, 4);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
          }

          public void setNameSurrogate(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 3, 8);
          }

          private long myObjectId = Long.MIN_VALUE;

          public long getObjectId() {
            return this.myObjectId;
          }

          public void setObjectId(long _value) {
            this.checkFrozen();
            this.myObjectId = _value;
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
          }

          public void setOutdated(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 0, 1);
          }

          private int mySourceTextLength;

          public int getSourceTextLength() {
            return this.mySourceTextLength;
          }

          public void setSourceTextLength(int _value) {
            this.checkFrozen();
            this.mySourceTextLength = _value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: null comment, NO_NAME, false
           * flags, MIN_VALUE id, zero length. importProperties restores exactly those defaults for
           * absent keys, and the two methods must stay in step.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) {
              $$$reportNull$$$0(15);
            }

            String _comment = this.getComment();
            if (_comment != null) {
              _consumer.accept("Comment", PropertyConverter.export(_comment));
            }

            String _name = this.getName();
            // The NO_NAME placeholder is never written out; import falls back to it when "Name" is
            // absent, so omitting it loses nothing.
            if (_name != null && !ExaImplModel.eq(_name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(_name));
            }

            boolean _nameQuoted = this.isNameQuoted();
            if (_nameQuoted) {
               _consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            }

            boolean _nameScripted = this.isNameScripted();
            if (_nameScripted) {
               _consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
            }

            boolean _nameSurrogate = this.isNameSurrogate();
            if (_nameSurrogate) {
               _consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            }

            // Long.MIN_VALUE is the "no id" sentinel; the field initializer, the meta property
            // default and the import fallback all use it. Only a real id is exported, so a round
            // trip restores the sentinel.
            long _objectId = this.getObjectId();
            if (_objectId != Long.MIN_VALUE) {
               _consumer.accept("ObjectId", PropertyConverter.export(_objectId));
            }

            boolean _outdated = this.isOutdated();
            if (_outdated) {
               _consumer.accept("Outdated", PropertyConverter.export(_outdated));
            }

            // Source text length defaults to 0 and is exported only when non-zero; import uses 0
            // for a missing key.
            int _sourceTextLength = this.getSourceTextLength();
            if (_sourceTextLength != 0) {
               _consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
            }

          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(16);
            }

            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, so a key missing from the getter resets that property to
           * its default and does not keep the current value. Each setter calls checkFrozen, so
           * importing into a frozen element fails at the first assignment.
           */
          static void importProperties(@NotNull ExaRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(17);
            }

            if (_properties == null) {
              $$$reportNull$$$0(18);
            }

            String _comment = (String)_properties.get("Comment");
            String _name = (String)_properties.get("Name");
            String _nameQuoted = (String)_properties.get("NameQuoted");
            String _nameScripted = (String)_properties.get("NameScripted");
            String _nameSurrogate = (String)_properties.get("NameSurrogate");
            String _objectId = (String)_properties.get("ObjectId");
            String _outdated = (String)_properties.get("Outdated");
            String _sourceTextLength = (String)_properties.get("SourceTextLength");
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
          }
        }
      }
    }
  }
}
