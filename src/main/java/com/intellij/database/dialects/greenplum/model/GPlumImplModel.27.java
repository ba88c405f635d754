package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Root flags share one byte: outdated at bit 4 (mask 16), one nullable enum in bits 2..3 (mask
     * 12) and another in bits 0..1 (mask 3). Each enum field has two bits, so it holds at most
     * four encoded values, null included.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this table is null rather than empty.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an object id that has not been set, matching the default used by the
       * type elements.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE marks an object id that has not been set.
         */
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Zero is the default state number, the same default the type export skips.
         */
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightDefType extends BaseModel.LightBaseRegularElement implements GPlumDefType {
          /**
           * Each entry gives the default value that import uses for a missing key and that export
           * leaves out. These defaults must match the field initializers and exportProperties, or
           * an element will not round-trip.
           */
          static final BasicMetaProperty<GPlumDefType, ?>[] _PROPERTIES = {
            new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement) element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, element -> ((PgBaseDefType) element).getDefaultExpression(), (element, value) -> ((PgBaseDefType) element).setDefaultExpression((String) value), false),
            new BasicMetaProperty(DEFINITION, null, element -> ((PgBaseDefType) element).getDefinition(), (element, value) -> ((PgBaseDefType) element).setDefinition((String) value), false),
            new BasicMetaProperty(LABELS, Collections.emptyList(), element -> ((PgGPlumBaseDefType) element).getLabels(), (element, value) -> ((PgGPlumBaseDefType) element).setLabels((List) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(NOT_NULL, false, element -> ((PgBaseDefType) element).isNotNull(), (element, value) -> ((PgBaseDefType) element).setNotNull((Boolean) value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement) element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject) element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value), true),
            new BasicMetaProperty(SUB_KIND, PgDataTypeSubKind.NONE, element -> ((PgBaseDefType) element).getSubKind(), (element, value) -> ((PgBaseDefType) element).setSubKind((PgDataTypeSubKind) value), false)};
          /**
           * The base type and owner are kept only as references. Their getters in this class
           * return null and never resolve the target.
           */
          static final BasicMetaReference<GPlumDefType, ?>[] _REFERENCES = {
            new BasicMetaReference(BASE_TYPE_REF, 1, element -> ((PgGPlumBaseDefType) element).getBaseType(), element -> ((PgGPlumBaseDefType) element).getBaseTypeRef(), (element, value) -> ((PgGPlumBaseDefType) element).setBaseTypeRef((BasicReference) value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OWNER_REF, 1, element -> ((PgBaseObjectWithOwner) element).getOwner(), element -> ((PgBaseObjectWithOwner) element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner) element).setOwnerRef((BasicReference) value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          @Nullable
          @Override
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument identity includes surrogate parts.
            String result = identity(true);
            if (result == null) $$$reportNull$$$0(5);
            return result;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable result = GPlumGeneratedModelUtil.getPredecessors(this);
            if (result == null) $$$reportNull$$$0(6);
            return result;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not a GPlumDefType ranks as equal, so mixed-kind comparisons
           * return 0.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(7);
            // The null check comes first so a null argument is reported before the instanceof test
            // would quietly return 0.
            if (!(other instanceof GPlumDefType)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefType) other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String result = GPlumGeneratedModelUtil.identity(this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(8);
            return result;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String result = GPlumGeneratedModelUtil.getDisplayName(this);
            if (result == null) $$$reportNull$$$0(9);
            return result;
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = GPlumImplModel.deduplicateNullable(comment);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = GPlumImplModel.deduplicateNullable(defaultExpression);
          }

          @Nullable
          @Override
          public String getDefinition() {
            return myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = GPlumImplModel.deduplicateNullable(definition);
          }

          @NotNull
          @Override
          public List<String> getLabels() {
            List<String> result = myLabels;
            if (result == null) $$$reportNull$$$0(10);
            return result;
          }

          @Override
          public void setLabels(@Nullable List<String> labels) {
            checkFrozen();
            // Stored labels go through immutable(), so a caller cannot change them through the
            // field after the call.
            myLabels = GPlumImplModel.immutable(labels);
          }

          @Override
          public void setLabels(String... labels) {
            // A null varargs array makes Arrays.asList throw NullPointerException before the list
            // setter runs.
            setLabels(Arrays.asList(labels));
          }

          @NotNull
          @Override
          public String getName() {
            String result = myName;
            if (result == null) $$$reportNull$$$0(11);
            return result;
          }

          @Override
          public void setName(@NotNull String newValue) {
            if (newValue == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = GPlumImplModel.deduplicate(newValue);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 5 (mask 32) holds name-quoted. Setting only quoted and not-null sets bits 32 | 8
            // = 40, with sub kind in bits 0..2.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the masked bits and leaves the other flags and the sub
            // kind alone.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 7 (mask 128) is the byte's sign bit. The value is read through the mask, so a
            // negative byte still gives the right flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          @Override
          public PgDataTypeSubKind getSubKind() {
            // Sub kind uses bits 0..2 (mask 7), so the encoding can hold at most eight values.
            PgDataTypeSubKind result = (PgDataTypeSubKind) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgDataTypeSubKind.class);
            if (result == null) $$$reportNull$$$0(13);
            return result;
          }

          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind newValue) {
            if (newValue == null) $$$reportNull$$$0(14);
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(newValue), 0, 7);
          }

          @Nullable
          @Override
          public GPlumDefType getBaseType() {
            // This always returns null; only getBaseTypeRef carries the base type.
            return null;
          }

          @Nullable
          @Override
          public BasicReference getBaseTypeRef() {
            return myBaseType;
          }

          @Override
          public void setBaseTypeRef(@Nullable BasicReference ref) {
            // Unlike the property setters, the reference setters do not call checkFrozen.
            myBaseType = ref;
          }

          @Nullable
          @Override
          public GPlumRole getOwner() {
            // This always returns null; only getOwnerRef carries the owner.
            return null;
          }

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * A property is written only when it differs from its default, so an element with all
           * defaults exports nothing. importProperties must supply the same defaults for absent
           * keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _f) {
            if (_f == null) $$$reportNull$$$0(15);
            String _comment = getComment();
            if (_comment != null) _f.accept("Comment", PropertyConverter.export(_comment));
            String _defaultExpression = getDefaultExpression();
            if (_defaultExpression != null) _f.accept("DefaultExpression", PropertyConverter.export(_defaultExpression));
            String _definition = getDefinition();
            if (_definition != null) _f.accept("Definition", PropertyConverter.export(_definition));
            List<String> _labels = getLabels();
            if (!_labels.isEmpty()) _f.accept("Labels", PropertyConverter.exportListOfString(_labels));
            String _name = getName();
            // A name equal to NO_NAME is not exported and comes back as NO_NAME on import.
            if (_name != null && !GPlumImplModel.eq(_name, ModelConsts.NO_NAME)) _f.accept("Name", PropertyConverter.export(_name));
            boolean _nameQuoted = isNameQuoted();
            if (_nameQuoted) _f.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            boolean _nameScripted = isNameScripted();
            if (_nameScripted) _f.accept("NameScripted", PropertyConverter.export(_nameScripted));
            boolean _nameSurrogate = isNameSurrogate();
            if (_nameSurrogate) _f.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            boolean _notNull = isNotNull();
            if (_notNull) _f.accept("NotNull", PropertyConverter.export(_notNull));
            long _objectId = getObjectId();
            // An object id of Long.MIN_VALUE counts as unset and is omitted. On import it comes
            // back as Long.MIN_VALUE.
            if (_objectId != Long.MIN_VALUE) _f.accept("ObjectId", PropertyConverter.export(_objectId));
            boolean _outdated = isOutdated();
            if (_outdated) _f.accept("Outdated", PropertyConverter.export(_outdated));
            long _stateNumber = getStateNumber();
            if (_stateNumber != 0) _f.accept("StateNumber", PropertyConverter.export(_stateNumber));
            PgDataTypeSubKind _subKind = getSubKind();
            // NONE is the default sub kind and is left out. Import restores it when the key is
            // absent.
            if (_subKind != null && !GPlumImplModel.eq(_subKind, PgDataTypeSubKind.NONE)) _f.accept("SubKind", PropertyConverter.export(_subKind));
            BasicReference _baseTypeRef = getBaseTypeRef();
            // Each reference writes its own keys under its reference id, after all plain
            // properties.
            if (_baseTypeRef != null) _baseTypeRef.exportProperties(BASE_TYPE_REF, _f);
            BasicReference _ownerRef = getOwnerRef();
            if (_ownerRef != null) _ownerRef.exportProperties(OWNER_REF, _f);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _f) {
            if (_f == null) $$$reportNull$$$0(16);
            // The work is done in a static method so it can fill any GPlumDefType, not just this
            // light class.
            importProperties(this, _f);
          }

          static void importProperties(@NotNull GPlumDefType _this, @NotNull NameValueGetter<String> _f) {
            if (_this == null) $$$reportNull$$$0(17);
            if (_f == null) $$$reportNull$$$0(18);
            // All keys are read before any setter runs.
            String _comment = _f.get("Comment");
            String _defaultExpression = _f.get("DefaultExpression");
            String _definition = _f.get("Definition");
            String _labels = _f.get("Labels");
            String _name = _f.get("Name");
            String _nameQuoted = _f.get("NameQuoted");
            String _nameScripted = _f.get("NameScripted");
            String _nameSurrogate = _f.get("NameSurrogate");
            String _notNull = _f.get("NotNull");
            String _objectId = _f.get("ObjectId");
            String _outdated = _f.get("Outdated");
            String _stateNumber = _f.get("StateNumber");
            String _subKind = _f.get("SubKind");
            // Every property is set, even when its key is absent. Missing keys reset the value to
            // the default instead of keeping the current value. These setters go through
            // checkFrozen.
            _this.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _this.setDefaultExpression(_defaultExpression != null ? PropertyConverter.importString(_defaultExpression) : null);
            _this.setDefinition(_definition != null ? PropertyConverter.importString(_definition) : null);
            // Missing labels become an empty list, never null, which keeps getLabels non-null.
            _this.setLabels(_labels != null ? PropertyConverter.importListOfString(_labels) : Collections.<String>emptyList());
            _this.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _this.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _this.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _this.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _this.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
            // A missing object id restores the Long.MIN_VALUE "unset" value, the same value export
            // skips.
            _this.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _this.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _this.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0);
            _this.setSubKind(_subKind != null ? PgBasePropertyConverter.importPgDataTypeSubKind(_subKind) : PgDataTypeSubKind.NONE);
            // References are imported last, through the element's meta object. This happens
            // whether or not any reference keys are present.
            _this.setBaseTypeRef(GPlumGeneratedModelUtil.importReference(_this.getMetaObject(), BASE_TYPE_REF, _f));
            _this.setOwnerRef(GPlumGeneratedModelUtil.importReference(_this.getMetaObject(), OWNER_REF, _f));
          }

          // packed flags: name surrogate/scripted/quoted, outdated, not null (bits 7..3) and sub kind (bits 0..2)
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));
          @Nullable
          private String myComment = null;
          @Nullable
          private String myDefaultExpression = null;
          @Nullable
          private String myDefinition = null;
          /**
           * Labels start as an empty immutable list, so getLabels has a non-null value before any
           * import.
           */
          @NotNull
          private List<String> myLabels = GPlumImplModel.immutable(Collections.<String>emptyList());
          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
          /**
           * Long.MIN_VALUE is the "unset" object id, shared with the property table and
           * export/import.
           */
          private long myObjectId = Long.MIN_VALUE;
          private long myStateNumber = 0;
          private BasicReference myBaseType;
          private BasicReference myOwner;

          static final class LightDefTypeCheck extends BaseModel.LightBaseRegularElement implements GPlumDefTypeCheck {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              // A check element always reports ObjectKind.CHECK.
              ObjectKind result = ObjectKind.CHECK;
              if (result == null) $$$reportNull$$$0(0);
              return result;
            }

            @Nullable
            @Override
            public DefType getParent() {
              // This light element never links back to its parent type and always returns null.
              return null;
            }
          }
        }
      }
    }
  }
}
