package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel{

  /**
   * The model root. Its packed _compact0 starts with a boolean at bit 2 (value 4) set to false and
   * a nullable enum in bits 0–1 (mask 3) set to null.
   */
  final static class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    // boolean and enum flags packed into bit ranges
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null: the root declares no meta references.
     */
    final static BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    final static class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @Nullable
      private Date myCreatedTimestamp = null;

      final static BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      /**
       * An object type in a schema. It adds super-type names and the debug-info flag to the shared
       * source-aware properties, and defines how all of them are exported, imported and described
       * in _PROPERTIES.
       */
      final static class LightObjectType extends LightBaseRegularElement implements OraObjectType {
        private int myHashCode;

        @Nullable
        private Date myCreatedTimestamp = null;

        @NotNull
        private Set<Long> myDependsOnIds = immutable(Collections.<Long>emptySet());

        @Nullable
        private String mySuperObjectName = null;

        @Override
        @Nullable
        public String getSuperObjectName() {
          return mySuperObjectName;
        }

        @Override
        public void setSuperObjectName(@Nullable String superObjectName) {
          // The frozen check comes before the assignment, so a frozen element keeps its old value
          // when this throws.
          checkFrozen();
          // Null is accepted and kept as null, which is the default this property exports as
          // absent.
          mySuperObjectName = deduplicateNullable(superObjectName);
        }

        @Nullable
        private String mySuperSchemaName = null;

        @Override
        @Nullable
        public String getSuperSchemaName() {
          return mySuperSchemaName;
        }

        @Override
        public void setSuperSchemaName(@Nullable String superSchemaName) {
          checkFrozen();
          mySuperSchemaName = deduplicateNullable(superSchemaName);
        }

        @Override
        public boolean isWithDebugInfo() {
          // The debug-info flag is one bit of _compact0: bit 5, whose value is 32 (1 << 5). The
          // same position and value must be passed to both extractCompact and applyCompact, or the
          // flag would read or overwrite another bit.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          checkFrozen();
          // Rewrites only bit 5 (value 32) of _compact0 and leaves the other packed bits
          // unchanged. checkFrozen runs first, so a frozen element is rejected before any bit
          // changes.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 5, 32);
        }

        /**
         * An object type has no child elements in this model.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only properties that differ from their default, in alphabetical key order.
         * importProperties restores the same defaults for absent keys, so every value survives a
         * round trip, including one that equals its default.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          }
          Set<Long> dependsOnIds = getDependsOnIds();
          // An empty set is the default and is not exported. Import replaces a missing key with an
          // empty set.
          if (!dependsOnIds.isEmpty()) {
            consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
          }
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) {
            consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          }
          List<SourceError> errors = getErrors();
          if (!errors.isEmpty()) {
            consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
          }
          boolean finnal = isFinal();
          if (finnal) {
            consumer.accept("Final", PropertyConverter.export(finnal));
          }
          boolean incomplete = isIncomplete();
          if (incomplete) {
            consumer.accept("Incomplete", PropertyConverter.export(incomplete));
          }
          boolean instantiable = isInstantiable();
          if (instantiable) {
            consumer.accept("Instantiable", PropertyConverter.export(instantiable));
          }
          boolean invalid = isInvalid();
          if (invalid) {
            consumer.accept("Invalid", PropertyConverter.export(invalid));
          }
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          }
          String name = getName();
          // NO_NAME is the default that import assigns when "Name" is absent, so leaving it out of
          // the export loses nothing.
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean obfuscated = isObfuscated();
          if (obfuscated) {
            consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
          }
          long objectId = getObjectId();
          // Long.MIN_VALUE is the "no object id" default, which import restores when the key is
          // missing.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          int sourceTextLength = getSourceTextLength();
          // Zero is the default length, so a zero length is never written.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          String superObjectName = getSuperObjectName();
          if (superObjectName != null) {
            consumer.accept("SuperObjectName", PropertyConverter.export(superObjectName));
          }
          String superSchemaName = getSuperSchemaName();
          if (superSchemaName != null) {
            consumer.accept("SuperSchemaName", PropertyConverter.export(superSchemaName));
          }
          boolean withDebugInfo = isWithDebugInfo();
          if (withDebugInfo) {
            consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Delegates to the static form, which works on any OraObjectType through its interface.
          importProperties(this, _properties);
        }

        /**
         * Every property is set, not only those present. An absent key resets the property to its
         * default, so values left from before never survive an import. The defaults here must stay
         * equal to the ones exportProperties skips and the ones listed in _PROPERTIES.
         */
        static void importProperties(@NotNull OraObjectType _obj, @NotNull NameValueGetter<String> _properties) {
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String dependsOnIds = _properties.get("DependsOnIds");
          String detailsLevel = _properties.get("DetailsLevel");
          String errors = _properties.get("Errors");
          String finnal = _properties.get("Final");
          String incomplete = _properties.get("Incomplete");
          String instantiable = _properties.get("Instantiable");
          String invalid = _properties.get("Invalid");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String obfuscated = _properties.get("Obfuscated");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String superObjectName = _properties.get("SuperObjectName");
          String superSchemaName = _properties.get("SuperSchemaName");
          String withDebugInfo = _properties.get("WithDebugInfo");
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.<Long>emptySet());
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.<SourceError>emptyList());
          // Booleans default to false when their key is missing, which matches the export rule
          // that writes them only when true.
          _obj.setFinal(finnal != null ? PropertyConverter.importBoolean(finnal) : false);
          _obj.setIncomplete(incomplete != null ? PropertyConverter.importBoolean(incomplete) : false);
          _obj.setInstantiable(instantiable != null ? PropertyConverter.importBoolean(instantiable) : false);
          _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          // A missing name becomes NO_NAME, never null, because the name setter takes a non-null
          // value.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
          // Long.MIN_VALUE must stay equal to the default tested in exportProperties and listed in
          // _PROPERTIES.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSuperObjectName(superObjectName != null ? PropertyConverter.importString(superObjectName) : null);
          _obj.setSuperSchemaName(superSchemaName != null ? PropertyConverter.importString(superSchemaName) : null);
          _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
        }

        /**
         * One entry per property, in the same alphabetical order as export and import. Each entry
         * gives the key, the default value, a getter and a setter. The second argument must match
         * the fallback in importProperties and the skip test in exportProperties. The lambdas cast
         * to the interface that declares each accessor, so an element lacking that interface fails
         * with a ClassCastException.
         */
        final static BasicMetaProperty<OraObjectType, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightObjectType.CREATED_TIMESTAMP, null,
                                given0 -> ((OraCatalogObject)given0).getCreatedTimestamp(),
                                (given0, given1) -> ((OraCatalogObject)given0).setCreatedTimestamp((Date)given1), true),
          new BasicMetaProperty(LightObjectType.DEPENDS_ON_IDS, Collections.emptySet(),
                                given0 -> ((OraSourceAware)given0).getDependsOnIds(),
                                (given0, given1) -> ((OraSourceAware)given0).setDependsOnIds((Set)given1), true),
          new BasicMetaProperty(LightObjectType.DETAILS_LEVEL, null,
                                given0 -> ((BasicMultiLevelObject)given0).getDetailsLevel(),
                                (given0, given1) -> ((BasicModMultiLevelObject)given0).setDetailsLevel((Level)given1), true),
          new BasicMetaProperty(LightObjectType.ERRORS, Collections.emptyList(),
                                given0 -> ((BasicSourceAware)given0).getErrors(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setErrors((List)given1), true),
          new BasicMetaProperty(LightObjectType.FINAL, false,
                                given0 -> ((OraObjectType)given0).isFinal(),
                                (given0, given1) -> ((OraObjectType)given0).setFinal((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.INCOMPLETE, false,
                                given0 -> ((OraObjectType)given0).isIncomplete(),
                                (given0, given1) -> ((OraObjectType)given0).setIncomplete((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.INSTANTIABLE, false,
                                given0 -> ((OraObjectType)given0).isInstantiable(),
                                (given0, given1) -> ((OraObjectType)given0).setInstantiable((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.INVALID, false,
                                given0 -> ((BasicSourceAware)given0).isInvalid(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setInvalid((Boolean)given1), true),
          new BasicMetaProperty(LightObjectType.MODIFIED_TIMESTAMP, null,
                                given0 -> ((OraCatalogObject)given0).getModifiedTimestamp(),
                                (given0, given1) -> ((OraCatalogObject)given0).setModifiedTimestamp((Date)given1), true),
          new BasicMetaProperty(LightObjectType.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightObjectType.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightObjectType.OBFUSCATED, false,
                                given0 -> ((BasicSourceAware)given0).isObfuscated(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setObfuscated((Boolean)given1), true),
          new BasicMetaProperty(LightObjectType.OBJECT_ID, Long.MIN_VALUE,
                                given0 -> ((BasicIdentifiedElement)given0).getObjectId(),
                                (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
          new BasicMetaProperty(LightObjectType.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightObjectType.SOURCE_TEXT_LENGTH, 0,
                                given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
          new BasicMetaProperty(LightObjectType.SUPER_OBJECT_NAME, null,
                                given0 -> ((OraObjectType)given0).getSuperObjectName(),
                                (given0, given1) -> ((OraObjectType)given0).setSuperObjectName((String)given1), false),
          new BasicMetaProperty(LightObjectType.SUPER_SCHEMA_NAME, null,
                                given0 -> ((OraObjectType)given0).getSuperSchemaName(),
                                (given0, given1) -> ((OraObjectType)given0).setSuperSchemaName((String)given1), false),
          new BasicMetaProperty(LightObjectType.WITH_DEBUG_INFO, false,
                                given0 -> ((BasicSourceAware)given0).isWithDebugInfo(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setWithDebugInfo((Boolean)given1), true)
        };

        final static BasicMetaReference<OraObjectType, ?>[] _REFERENCES = null;

        /**
         * A body element that takes its name and name flags from getParent(). Because getParent()
         * returns null here, it always reports NO_NAME and false for the quoted, scripted and
         * surrogate flags.
         */
        final static class LightObjectTypeBody extends LightBaseRegularElement implements OraObjectTypeBody {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.BODY;
          }

          @Override
          @Nullable
          public ObjectType getParent() {
            // Always null in this class. Every name-related getter below depends on this value.
            return null;
          }

          @Nullable
          @Override
          public ModSingletonFamily<OraObjectTypeBody> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            // No database or schema is linked from a body here, so callers must handle null.
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // A body has no child families, so both family lists are empty.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code set from outside and returns it unchanged; nothing here computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The same as identity(true): surrogate parts are included.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // A body is only ordered against other bodies. Any other kind of element gets 0,
            // meaning no order between them.
            if (!(other instanceof OraObjectTypeBody)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder(this, (OraObjectTypeBody)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @NotNull
          @Override
          public String getName() {
            // With no parent the name falls back to NO_NAME, so this method never returns null, as
            // its @NotNull requires.
            return getParent() == null ? ModelConsts.NO_NAME : getParent().getName();
          }

          /**
           * The name is derived from the parent and is not stored, so this setter ignores its
           * argument on purpose.
           */
          @Override
          public void setName(@NotNull String name) {
            /* do nothing */
          }

          @Override
          public boolean isNameQuoted() {
            return getParent() != null && getParent().isNameQuoted();
          }

          /**
           * Derived from the parent like the name. Nothing is stored, so this call has no effect.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted) {
          }

          @Override
          public boolean isNameScripted() {
            return getParent() != null && getParent().isNameScripted();
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
          }

          @Override
          public boolean isNameSurrogate() {
            return getParent() != null && getParent().isNameSurrogate();
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            // The frozen check runs before the write, so a frozen body keeps its timestamp.
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @NotNull
          private Set<Long> myDependsOnIds = immutable(Collections.<Long>emptySet());

          @Override
          @NotNull
          public Set<Long> getDependsOnIds() {
            return myDependsOnIds;
          }

          @Override
          public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
            checkFrozen();
            // The stored set always goes through immutable(...), so callers cannot change it
            // through getDependsOnIds().
            myDependsOnIds = immutable(dependsOnIds);
          }
        }
      }
    }
  }
}
