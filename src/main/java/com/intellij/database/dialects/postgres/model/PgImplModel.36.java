package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnnecessaryUnboxing", "UnnecessarySemicolon"})
final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    private int myHashCode;

    /**
     * Three fields share this one byte. The masks are 16 (bit 4), 12 (bits 2..3) and 3 (bits
     * 0..1), and each shift is the position of the lowest set bit of its mask. The masks must stay
     * disjoint, so widening one field means moving the fields above it.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * This is null rather than an empty array, so any reader of the root's references must check
     * for null before iterating.
     */
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      private int myHashCode;

      /**
       * The placeholder name goes through deduplicate in the same way as every assigned name.
       */
      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        private int myHashCode;

        private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements PgRoutine {

          private int myHashCode;

          private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * A missing key falls back to the same default that _PROPERTIES declares for that
           * property. Examples are Cost 100.0F, Rows 1000.0F, ObjectId Long.MIN_VALUE and
           * VolatilityKind VOLATILE. Change a default in both places or imported and declared
           * values will differ. All values are read before any setter runs.
           */
          static void importProperties(@NotNull PgRoutine obj, @NotNull NameValueGetter<String> properties) {
            String argumentsDefinition = properties.get("ArgumentsDefinition");
            String comment = properties.get("Comment");
            String concurrencyKind = properties.get("ConcurrencyKind");
            String configurationParameters = properties.get("ConfigurationParameters");
            String cost = properties.get("Cost");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String leakproof = properties.get("Leakproof");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String pgRoutineKind = properties.get("PgRoutineKind");
            String resultsDefinition = properties.get("ResultsDefinition");
            String returnsSet = properties.get("ReturnsSet");
            String rows = properties.get("Rows");
            String securityDefiner = properties.get("SecurityDefiner");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String strict = properties.get("Strict");
            String volatilityKind = properties.get("VolatilityKind");
            String window = properties.get("Window");
            obj.setArgumentsDefinition((argumentsDefinition != null) ?
                                        PropertyConverter.importString(argumentsDefinition): null);
            obj.setComment((comment != null) ? PropertyConverter.importString(comment): null);
            obj.setConcurrencyKind((concurrencyKind != null) ?
                                    PgPropertyConverter.importPgRoutineConcurrencyKind(concurrencyKind): PgRoutineConcurrencyKind.UNSAFE);
            obj.setConfigurationParameters((configurationParameters != null) ?
                                            PropertyConverter.importListOfString(configurationParameters): Collections.emptyList());
            // A missing Cost becomes 100.0F, which matches index 4 of _PROPERTIES.
            obj.setCost((cost != null) ? PropertyConverter.importFloat(cost): 100.0F);
            obj.setErrors((errors != null) ? PropertyConverter.importListOfSourceError(errors): Collections.emptyList());
            obj.setInvalid((invalid != null) ? PropertyConverter.importBoolean(invalid): false);
            obj.setLeakproof((leakproof != null) ? PropertyConverter.importBoolean(leakproof): false);
            // A missing Name becomes NO_NAME, so the routine name is never set to null.
            obj.setName((name != null) ? PropertyConverter.importString(name): ModelConsts.NO_NAME);
            obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted): false);
            obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted): false);
            obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate): false);
            // The absent value is Long.MIN_VALUE, not 0, so an explicit "0" from the source stays
            // distinguishable from a missing id.
            obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId): Long.MIN_VALUE);
            obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated): false);
            obj.setPgRoutineKind((pgRoutineKind != null) ?
                                  PgBasePropertyConverter.importPgRoutineKind(pgRoutineKind): PgRoutineKind.PG_FUNCTION);
            obj.setResultsDefinition((resultsDefinition != null) ?
                                      PropertyConverter.importString(resultsDefinition): null);
            obj.setReturnsSet((returnsSet != null) ? PropertyConverter.importBoolean(returnsSet): false);
            // A missing Rows becomes 1000.0F, which matches index 17 of _PROPERTIES.
            obj.setRows((rows != null) ? PropertyConverter.importFloat(rows): 1000.0F);
            obj.setSecurityDefiner((securityDefiner != null) ? PropertyConverter.importBoolean(securityDefiner): false);
            obj.setSourceTextLength((sourceTextLength != null) ? PropertyConverter.importInt(sourceTextLength): 0);
            obj.setStateNumber((stateNumber != null) ? PropertyConverter.importLong(stateNumber): 0L);
            obj.setStrict((strict != null) ? PropertyConverter.importBoolean(strict): false);
            obj.setVolatilityKind((volatilityKind != null) ?
                                   PgBasePropertyConverter.importPgVolatilityKind(volatilityKind): PgVolatilityKind.VOLATILE);
            obj.setWindow((window != null) ? PropertyConverter.importBoolean(window): false);
            // References are imported after all scalar properties. They are read from the same
            // getter through the element's meta object, keyed by LANGUAGE_REF and OWNER_REF.
            obj.setLanguageRef(PgGeneratedModelUtil.
              importReference(obj.getMetaObject(), LightRoutine.LANGUAGE_REF, properties));
            obj.setOwnerRef(PgGeneratedModelUtil.
              importReference(obj.getMetaObject(), LightRoutine.OWNER_REF, properties));
          }

          /**
           * The entries are sorted by property id, in the same order as the keys read in
           * importProperties, and the index comments must follow any insertion. The second
           * argument is the default value and must equal the fallback used during import. Each
           * getter and setter casts to the interface that declares the accessor, so a stored
           * element must implement all of them.
           */
          @SuppressWarnings("FieldNamingConvention")
          static final BasicMetaProperty<PgRoutine, ?>[] _PROPERTIES = {
            /* 0 */
            new BasicMetaProperty<>(ARGUMENTS_DEFINITION, null, obj -> ((PgBaseRoutine) obj).getArgumentsDefinition(), (obj, value) -> ((PgBaseRoutine) obj).setArgumentsDefinition((String) value), true),
            /* 1 */
            new BasicMetaProperty<>(COMMENT, null, obj -> ((BasicNamedElement) obj).getComment(), (obj, value) -> ((BasicModNamedElement) obj).setComment((String) value), false),
            /* 2 */
            new BasicMetaProperty<>(CONCURRENCY_KIND, PgRoutineConcurrencyKind.UNSAFE, obj -> ((PgRoutine) obj).getConcurrencyKind(), (obj, value) -> ((PgRoutine) obj).setConcurrencyKind((PgRoutineConcurrencyKind) value), false),
            /* 3 */
            new BasicMetaProperty<>(CONFIGURATION_PARAMETERS, Collections.emptyList(), obj -> ((PgBaseRoutine) obj).getConfigurationParameters(), (obj, value) -> ((PgBaseRoutine) obj).setConfigurationParameters((List<String>) value), false),
            /* 4 */
            new BasicMetaProperty<>(COST, 100.0F, obj -> ((PgGPlumBaseRoutine) obj).getCost(), (obj, value) -> ((PgGPlumBaseRoutine) obj).setCost((Float) value), false),
            /* 5 */
            new BasicMetaProperty<>(ERRORS, Collections.emptyList(), obj -> ((BasicSourceAware) obj).getErrors(), (obj, value) -> ((BasicModSourceAware) obj).setErrors((List) value), true),
            /* 6 */
            new BasicMetaProperty<>(INVALID, false, obj -> ((BasicSourceAware) obj).isInvalid(), (obj, value) -> ((BasicModSourceAware) obj).setInvalid((Boolean) value), true),
            /* 7 */
            new BasicMetaProperty<>(LEAKPROOF, false, obj -> ((PgGPlumBaseRoutine) obj).isLeakproof(), (obj, value) -> ((PgGPlumBaseRoutine) obj).setLeakproof((Boolean) value), false),
            /* 8 */
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement) obj).getName(), (obj, value) -> ((BasicModNamedElement) obj).setName((String) value), false),
            /* 9 */
            new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement) obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) value), false),
            /* 10 */
            new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement) obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) value), false),
            /* 11 */
            new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement) obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) value), false),
            /* 12 */
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement) obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement) obj).setObjectId((Long) value), true),
            /* 13 */
            new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement) obj).isOutdated(), (obj, value) -> ((BasicModElement) obj).setOutdated((Boolean) value), true),
            /* 14 */
            new BasicMetaProperty<>(PG_ROUTINE_KIND, PgRoutineKind.PG_FUNCTION, obj -> ((PgBaseRoutine) obj).getPgRoutineKind(), (obj, value) -> ((PgBaseRoutine) obj).setPgRoutineKind((PgRoutineKind) value), false),
            /* 15 */
            new BasicMetaProperty<>(RESULTS_DEFINITION, null, obj -> ((PgBaseRoutine) obj).getResultsDefinition(), (obj, value) -> ((PgBaseRoutine) obj).setResultsDefinition((String) value), true),
            /* 16 */
            new BasicMetaProperty<>(RETURNS_SET, false, obj -> ((PgBaseRoutine) obj).isReturnsSet(), (obj, value) -> ((PgBaseRoutine) obj).setReturnsSet((Boolean) value), false),
            /* 17 */
            new BasicMetaProperty<>(ROWS, 1000.0F, obj -> ((PgRoutine) obj).getRows(), (obj, value) -> ((PgRoutine) obj).setRows((Float) value), false),
            /* 18 */
            new BasicMetaProperty<>(SECURITY_DEFINER, false, obj -> ((PgBaseRoutine) obj).isSecurityDefiner(), (obj, value) -> ((PgBaseRoutine) obj).setSecurityDefiner((Boolean) value), false),
            /* 19 */
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware) obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware) obj).setSourceTextLength((Integer) value), true),
            /* 20 */
            new BasicMetaProperty<>(STATE_NUMBER, 0L, obj -> ((PgBaseCatalogObject) obj).getStateNumber(), (obj, value) -> ((PgBaseCatalogObject) obj).setStateNumber((Long) value), true),
            /* 21 */
            new BasicMetaProperty<>(STRICT, false, obj -> ((PgGPlumBaseRoutine) obj).isStrict(), (obj, value) -> ((PgGPlumBaseRoutine) obj).setStrict((Boolean) value), false),
            /* 22 */
            new BasicMetaProperty<>(VOLATILITY_KIND, PgVolatilityKind.VOLATILE, obj -> ((PgBaseRoutine) obj).getVolatilityKind(), (obj, value) -> ((PgBaseRoutine) obj).setVolatilityKind((PgVolatilityKind) value), false),
            /* 23 */
            new BasicMetaProperty<>(WINDOW, false, obj -> ((PgRoutine) obj).isWindow(), (obj, value) -> ((PgRoutine) obj).setWindow((Boolean) value), false)
          };
          /**
           * Index 0 is the language reference and index 1 is the owner reference. Each entry
           * carries the value 1 and an empty property-id array. The getter pair returns the
           * resolved object and the stored reference separately.
           */
          @SuppressWarnings("FieldNamingConvention")
          static final BasicMetaReference<PgRoutine, ?>[] _REFERENCES = {
            /* 0 */
            new BasicMetaReference<>(LANGUAGE_REF, 1, obj -> ((PgBaseRoutine) obj).getLanguage(), obj -> ((PgBaseRoutine) obj).getLanguageRef(), (obj, value) -> ((PgBaseRoutine) obj).setLanguageRef((BasicReference) value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            /* 1 */
            new BasicMetaReference<>(OWNER_REF, 1, obj -> ((PgBaseObjectWithOwner) obj).getOwner(), obj -> ((PgBaseObjectWithOwner) obj).getOwnerRef(), (obj, value) -> ((PgBaseObjectWithOwner) obj).setOwnerRef((BasicReference) value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements PgRoutineArgument {

            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }
            /**
             * This light element has no parent, database or schema, and it returns no families.
             * Callers must accept null and empty results from these accessors.
             */
            @Override
            public @Nullable Routine getParent() {
              return null;
            }
            @Override
            public @Nullable ModPositioningNamingFamily<PgRoutineArgument> getParentFamily() {
              return null;
            }
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            @Override
            public PgSchema getSchema() {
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
            /**
             * myHashCode stays 0 until this setter is called. getStoredHashCode returns whatever
             * was last stored and does not compute anything.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }
            @Override
            public @Nullable String getRealName() {
              return PgGeneratedModelUtil.getRealName(this);
            }
            @Override
            public @Nullable String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }
            /**
             * This is the same as identity(true): surrogate names are included.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicElement selects that overload of getPredecessors.
              JBIterable<? extends BasicElement> predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement) this);
              return predecessors;
            }
            @Override
            public @NotNull boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Any element that is not a routine argument compares as 0, meaning equal in display
             * order. Only two arguments are passed on to the shared ordering.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof PgRoutineArgument)) {
                return 0;
              }
              return PgGeneratedModelUtil.getDisplayOrder(this, (PgRoutineArgument) other);
            }
            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }
            @Override
            public @NotNull String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public @Nullable String getComment() {
              return PgGeneratedModelUtil.getComment(this);
            }
            @Override
            public void setComment(@Nullable String comment) {
              PgGeneratedModelUtil.setComment(this, comment);
            }
            @Override
            public boolean isNotNull() {
              return PgGeneratedModelUtil.isNotNull(this);
            }
            @Override
            public void setNotNull(boolean notNull) {
              PgGeneratedModelUtil.setNotNull(this, notNull);
            }
            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags; bits 0..2 hold the argument direction.
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // The shift 0 and mask 7 here must match the initializer and setArgumentDirection
              // exactly. With three bits, the compact code of every ArgumentDirection must fit in
              // the range 0..7.
              return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }
            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // checkFrozen runs before the write, so a frozen element can reject the change
              // before _compact0 is touched.
              checkFrozen();
              // applyCompact rewrites only bits 0..2 under mask 7, so the boolean flags in bits
              // 3..7 keep their values. If bit 7 is set, the cast leaves the byte negative. Reads
              // therefore go through extractCompact with a mask and never compare the raw byte.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }
            /**
             * Starts at NO_DATA_TYPE rather than null, and the setter only accepts non-null
             * values, so getDataType never returns null.
             */
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }
            @Override
            public void setDataType(@NotNull DataType dataType) {
              // As with the other setters, the frozen check comes before the field is assigned.
              checkFrozen();
              this.myDataType = dataType;
            }

            private @Nullable String myDefaultExpression = null;

            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Null is kept as null and means there is no default expression. Non-null text goes
              // through the same deduplication as names.
              this.myDefaultExpression = PgImplModel.deduplicateNullable(defaultExpression);
            }
            private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }
          }
        }
      }
    }
  }
}
