package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  
  /**
   * The element types are nested to follow the model tree: root, database, schema, routine,
   * routine argument.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    
    private int myHashCode;
    
    /**
     * Packs three properties into one byte: a boolean in bit 4 (mask 0x10), a nullable enum in
     * bits 2-3 (mask 0xC) and another nullable enum in bits 0-1 (mask 3); the masks must not
     * overlap, and each field's width caps how many values it can hold.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    /**
     * The root declares no references, so this table is null instead of an empty array.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;
    
    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      
      private int myHashCode;
      
      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
      
      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        
        private int myHashCode;
        
        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
        
        static final class LightRoutine extends LightBaseRegularElement implements RsRoutine {
          
          /**
           * Property accessors for routines, listed alphabetically by property id; the second
           * argument is the default value, and the last flag marks properties that are treated
           * separately from the plain definition properties.
           */
          static final BasicMetaProperty<RsRoutine, ?>[] _PROPERTIES = {
            //1
            new BasicMetaProperty(
              ARGUMENTS_DEFINITION,
              null,
              e -> ((PgBaseRoutine) e).getArgumentsDefinition(),
              (e, v) -> ((PgBaseRoutine) e).setArgumentsDefinition((String) v),
              true
            ),
            
            //2
            new BasicMetaProperty(
              COMMENT,
              null,
              e -> ((BasicNamedElement) e).getComment(),
              (e, v) -> ((BasicModNamedElement) e).setComment((String) v),
              false
            ),
            
            //3
            new BasicMetaProperty(
              CONFIGURATION_PARAMETERS,
              Collections.emptyList(),
              e -> ((PgBaseRoutine) e).getConfigurationParameters(),
              (e, v) -> ((PgBaseRoutine) e).setConfigurationParameters((List) v),
              false
            ),
            
            //4
            new BasicMetaProperty(
              ERRORS,
              Collections.emptyList(),
              e -> ((BasicSourceAware) e).getErrors(),
              (e, v) -> ((BasicModSourceAware) e).setErrors((List) v),
              true
            ),
            
            //5
            new BasicMetaProperty(
              INVALID,
              false,
              e -> ((BasicSourceAware) e).isInvalid(),
              (e, v) -> ((BasicModSourceAware) e).setInvalid((Boolean) v),
              true
            ),
            
            //6
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              e -> ((BasicNamedElement) e).getName(),
              (e, v) -> ((BasicModNamedElement) e).setName((String) v),
              false
            ),
            
            //7
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              e -> ((BasicNamedElement) e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v),
              false
            ),
            
            //8
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              e -> ((BasicNamedElement) e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v),
              false
            ),
            
            //9
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              e -> ((BasicNamedElement) e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v),
              false
            ),
            
            //10
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              e -> ((BasicIdentifiedElement) e).getObjectId(),
              (e, v) -> ((BasicModIdentifiedElement) e).setObjectId((Long) v),
              true
            ),
            
            //11
            new BasicMetaProperty(
              OUTDATED,
              false,
              e -> ((BasicElement) e).isOutdated(),
              (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v),
              true
            ),
            
            //12
            new BasicMetaProperty(
              PG_ROUTINE_KIND,
              PgRoutineKind.PG_FUNCTION,
              e -> ((PgBaseRoutine) e).getPgRoutineKind(),
              (e, v) -> ((PgBaseRoutine) e).setPgRoutineKind((PgRoutineKind) v),
              false
            ),
            
            //13
            new BasicMetaProperty(
              RESULTS_DEFINITION,
              null,
              e -> ((PgBaseRoutine) e).getResultsDefinition(),
              (e, v) -> ((PgBaseRoutine) e).setResultsDefinition((String) v),
              true
            ),
            
            //14
            new BasicMetaProperty(
              RETURNS_SET,
              false,
              e -> ((PgBaseRoutine) e).isReturnsSet(),
              (e, v) -> ((PgBaseRoutine) e).setReturnsSet((Boolean) v),
              false
            ),
            
            //15
            new BasicMetaProperty(
              SECURITY_DEFINER,
              false,
              e -> ((PgBaseRoutine) e).isSecurityDefiner(),
              (e, v) -> ((PgBaseRoutine) e).setSecurityDefiner((Boolean) v),
              false
            ),
            
            //16
            new BasicMetaProperty(
              SOURCE_TEXT_LENGTH,
              0,
              e -> ((BasicSourceAware) e).getSourceTextLength(),
              (e, v) -> ((BasicModSourceAware) e).setSourceTextLength((Integer) v),
              true
            ),
            
            //17
            new BasicMetaProperty(
              STATE_NUMBER,
              0L,
              e -> ((PgBaseCatalogObject) e).getStateNumber(),
              (e, v) -> ((PgBaseCatalogObject) e).setStateNumber((Long) v),
              true
            ),
            
            //18
            new BasicMetaProperty(
              VOLATILITY_KIND,
              PgVolatilityKind.VOLATILE,
              e -> ((PgBaseRoutine) e).getVolatilityKind(),
              (e, v) -> ((PgBaseRoutine) e).setVolatilityKind((PgVolatilityKind) v),
              false
            )
          };
          
          /**
           * The single reference resolves the routine's language; the level argument is 1 and the
           * trailing array lists no extra property ids.
           */
          static final BasicMetaReference<RsRoutine, ?>[] _REFERENCES = {
            //1
            new BasicMetaReference(
              LANGUAGE_REF,
              1,
              e -> ((PgBaseRoutine) e).getLanguage(),
              e -> ((PgBaseRoutine) e).getLanguageRef(),
              (e, v) -> ((PgBaseRoutine) e).setLanguageRef((BasicReference) v),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            )
          };
          
          private int myHashCode;
          
          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          
          /**
           * A lightweight argument with no links to a parent, schema or database; it keeps its own
           * name, data type, position and flags, and hands naming, identity and comment logic to
           * RsGeneratedModelUtil.
           */
          static final class LightRoutineArgument extends LightBaseRegularElement implements RsRoutineArgument {
            
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }
            
            /**
             * An argument is a leaf of the model, so it never has children or families.
             */
            public boolean hasChildren() {
              return false;
            }
            
            /**
             * The light element keeps no parent links, so database, schema and parent are always
             * null here.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public RsSchema getSchema() {
              return null;
            }
            
            @Override
            public @Nullable Routine getParent() {
              return null;
            }
            
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }
            
            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }
            
            @Override
            public @Nullable ModPositioningNamingFamily<RsRoutineArgument> getParentFamily() {
              return null;
            }
            
            private int myHashCode;
            
            /**
             * The hash code is stored by the caller instead of being computed from the fields, so
             * it goes stale if properties change after it is set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            @Override
            public @Nullable String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }
            
            @Override
            public @Nullable String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }
            
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
            }
            
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }
            
            /**
             * Arguments are only ordered against other arguments; every other kind of element
             * compares as equal, giving 0.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Returning 0 for unrelated kinds means sorting leaves mixed-kind lists in their
              // existing relative order for those pairs.
              if (!(other instanceof RsRoutineArgument)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoutineArgument) other);
            }
            
            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }
            
            @Override
            public @NotNull String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }
            
            @Override
            public @Nullable String getComment() {
              return RsGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable String comment) {
              RsGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public @Nullable String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }
            
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            
            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }
            
            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }
            
            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }
            
            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            public @NotNull String getName() {
              return myName;
            }
            
            /**
             * checkFrozen comes first so a frozen element rejects the change before any field is
             * touched.
             */
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated on every write, so many arguments with the same name share
              // one string.
              myName = RsImplModel.deduplicate(name);
            }
            
            // bit-packed flags: name surrogate, name scripted, name quoted, outdated and argument direction
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));
            
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            
            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }
            
            /**
             * There is no null check here; callers must pass ModelConsts.NO_DATA_TYPE instead of
             * null to mean an unset type.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }
            
            @Override
            public boolean isNameQuoted() {
              // Reading a flag shifts its masked bit down to 0 or 1; with the initial byte every
              // flag is false and the direction is IN.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }
            
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the name-quoted bit changes; the other flags and the direction bits are kept.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
            }
            
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }
            
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
            }
            
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }
            
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
            }
            
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }
            
            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // The low three bits (mask 7) hold the direction, so ArgumentDirection can use at
              // most eight encoded values before it spills into the outdated bit at mask 8.
              return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }
            
            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // Only bits 0-2 are rewritten; applyCompact with the same shift and mask keeps the
              // four flag bits above them as they were.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }
            
            /**
             * Position is a short and defaults to 0, which export treats as unset, so an argument
             * at position 0 does not survive a round trip as an explicit value.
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
             * Properties are written in alphabetical key order; booleans go out only when true.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              @NotNull ArgumentDirection argumentDirection = getArgumentDirection();
              // Export writes only values that differ from their defaults, so IN, NO_DATA_TYPE,
              // NO_NAME, false and 0 are left out; importProperties restores exactly these
              // defaults when a key is absent, and the two lists must change together.
              if (argumentDirection != null && !RsImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              @NotNull DataType dataType = getDataType();
              // The null checks cannot fire given the NotNull getters; they only guard the
              // equality test against defaults.
              if (dataType != null && !RsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              @NotNull String name = getName();
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the same import logic can fill any
              // RsRoutineArgument, not only this light class.
              importProperties(this, _properties);
            }
            
            /**
             * All keys are read before any setter runs, so an exception in the getter leaves the
             * object unchanged.
             */
            static void importProperties(@NotNull RsRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              
              // Every setter runs, even for keys that are absent, so import resets each property
              // to its default instead of keeping the value the object held before; a frozen
              // object fails at the first setter.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // A missing Position key gives 0; importShort decides what happens with text that
              // does not fit a short.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
            }
          }
        }
      }
    }
  }
}
