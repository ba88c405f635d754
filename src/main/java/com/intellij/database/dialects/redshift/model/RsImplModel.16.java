package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    /**
     * Same packing in a byte: one boolean at bit 4 (0x10) and two nullable enums in bits 2-3 (0xC)
     * and 0-1 (0x3). A two-bit field holds at most four values, so an enum with more constants, or
     * a nullable one needing a slot for null, will not fit.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      @Nullable private String myComment = null;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema {
        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements RsRoutine {

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors;
            if ((predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this)) == null) {
              $$$reportNull$$$0(5);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only other routines are ordered against each other, as overloads. Any other kind of
           * element compares as 0, meaning equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) {
              $$$reportNull$$$0(6);
            }
            if (!(that instanceof RsRoutine)) {
              return 0;
            }
            // Ordering is delegated to the overload-aware comparison applied to both routines.
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)((RsRoutine)that));
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity;
            if ((identity = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate)) == null) {
              $$$reportNull$$$0(7);
            }
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String name;
            if ((name = RsGeneratedModelUtil.getDisplayName(this)) == null) {
              $$$reportNull$$$0(8);
            }
            return name;
          }

          @Override
          public boolean isDeterministic() {
            return RsGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            RsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind kind;
            if ((kind = RsGeneratedModelUtil.getRoutineKind(this)) == null) {
              $$$reportNull$$$0(9);
            }
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            if (routineKind == null) {
              $$$reportNull$$$0(10);
            }
            RsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * The value is computed by the utility class. There is no field and no setter for it
           * here.
           */
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs seven booleans and two enums into one short: volatility kind in bits 0-1 (mask
           * 0x3), routine kind in bits 2-3 (0xC), then returns-set at 4, security-definer at 5,
           * invalid at 6, outdated at 7, name-quoted at 8, name-scripted at 9 and name-surrogate
           * at 10. Bits 11-15 are free. Each accessor must use the same shift and mask as this
           * initializer, or flags will overwrite each other.
           */
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 0x400) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 0x200) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgRoutineKind.PG_FUNCTION), 2, 0xC) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgVolatilityKind.VOLATILE), 0, 0x3));

          @Nullable private String myArgumentsDefinition = null;
          @Override
          @Nullable
          public String getArgumentsDefinition() {
            return myArgumentsDefinition;
          }
          @Override
          public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
            checkFrozen();
            // Strings are deduplicated so that many routines with equal definitions can share one
            // instance. Null passes through unchanged.
            myArgumentsDefinition = deduplicateNullable(argumentsDefinition);
          }

          @Nullable private String myComment = null;
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          /**
           * The list starts empty and immutable, so getConfigurationParameters never returns null
           * before the first set.
           */
          @NotNull private List<String> myConfigurationParameters = immutable(Collections.emptyList());
          @Override
          @NotNull
          public List<String> getConfigurationParameters() {
            List<String> configurationParameters;
            if ((configurationParameters = myConfigurationParameters) == null) {
              $$$reportNull$$$0(11);
            }
            return configurationParameters;
          }
          @Override
          public void setConfigurationParameters(@Nullable List<String> configurationParameters) {
            checkFrozen();
            // The list is stored through immutable(...), so later changes to the caller's list are
            // not meant to show up here. A null argument is accepted by the signature.
            myConfigurationParameters = immutable(configurationParameters);
          }
          @Override
          public void setConfigurationParameters(String... configurationParameters) {
            // The varargs form wraps the array with Arrays.asList and then passes it through the
            // same immutable(...) step as the list setter.
            setConfigurationParameters(Arrays.asList(configurationParameters));
          }

          @NotNull private List<SourceError> myErrors = immutable(Collections.emptyList());
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors;
            if ((errors = myErrors) == null) {
              $$$reportNull$$$0(12);
            }
            return errors;
          }
          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = immutable(errors);
          }
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }
          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // The setter rewrites only bit 6 (mask 0x40) and leaves the other packed flags as they
            // are. The cast back to short is safe because every mask used fits in 11 bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 6, 0x40);
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            String name;
            if ((name = myName) == null) {
              $$$reportNull$$$0(13);
            }
            return name;
          }
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Name must be non-null. It defaults to the shared NO_NAME placeholder rather than
            // null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 0x100);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0x200));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 0x200);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0x400));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 0x400);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 0x80);
          }

          @Override
          @NotNull
          public PgRoutineKind getPgRoutineKind() {
            PgRoutineKind pgRoutineKind;
            // The routine kind is decoded from bits 2-3 of the packed short. The initializer
            // stores PG_FUNCTION there, so a fresh routine reports PG_FUNCTION even if the setter
            // was never called.
            if ((pgRoutineKind = (PgRoutineKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 0xC), PgRoutineKind.class)) == null) {
              $$$reportNull$$$0(15);
            }
            return pgRoutineKind;
          }
          @Override
          public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
            if (pgRoutineKind == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // Routine kind goes into bits 2-3. Only the first four enum ordinals can round-trip
            // through this two-bit field.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(pgRoutineKind), 2, 0xC);
          }

          @Nullable private String myResultsDefinition = null;
          @Override
          @Nullable
          public String getResultsDefinition() {
            return myResultsDefinition;
          }
          @Override
          public void setResultsDefinition(@Nullable String resultsDefinition) {
            checkFrozen();
            myResultsDefinition = deduplicateNullable(resultsDefinition);
          }

          @Override
          public boolean isReturnsSet() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }
          @Override
          public void setReturnsSet(boolean returnsSet) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(returnsSet), 4, 0x10);
          }

          @Override
          public boolean isSecurityDefiner() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }
          @Override
          public void setSecurityDefiner(boolean securityDefiner) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 5, 0x20);
          }

          /**
           * Zero means the length is unknown or never set, and it is not exported.
           */
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A state number of 0 is the default and is left out of the export.
           */
          private long myStateNumber = 0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          @NotNull
          public PgVolatilityKind getVolatilityKind() {
            PgVolatilityKind volatilityKind;
            // The volatility kind is read from the two lowest bits. The initializer stores
            // VOLATILE there, which matches the default that export skips and import restores.
            if ((volatilityKind = (PgVolatilityKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x3), PgVolatilityKind.class)) == null) {
              $$$reportNull$$$0(17);
            }
            return volatilityKind;
          }
          @Override
          public void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind) {
            if (volatilityKind == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(volatilityKind), 0, 0x3);
          }

          private BasicReference myLanguage;
          @Override
          @Nullable
          public RsLanguage getLanguage() {
            // The language itself is not resolved here and is always null. Only the raw reference
            // from getLanguageRef is kept.
            return ((RsLanguage)(null));
          }
          @Override
          @Nullable
          public BasicReference getLanguageRef() {
            return myLanguage;
          }
          /**
           * Unlike the other setters, this one does not call checkFrozen, so it still works on a
           * frozen element.
           */
          @Override
          public void setLanguageRef(@Nullable BasicReference ref) {
            myLanguage = ref;
          }

          /**
           * Routines are leaves in the model and never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults: null strings, empty lists,
           * false flags, NO_NAME, Long.MIN_VALUE object id, zero numbers, PG_FUNCTION and VOLATILE
           * are all left out. importProperties maps each missing key back to the same default, so
           * the two methods must keep their defaults in step. Changing a field initializer without
           * updating both will alter what a round trip produces.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) {
              $$$reportNull$$$0(19);
            }
            String argumentsDefinition;
            if ((argumentsDefinition = getArgumentsDefinition()) != null) {
              _consumer.accept("ArgumentsDefinition", PropertyConverter.export(argumentsDefinition));
            }
            String comment;
            if ((comment = getComment()) != null) {
              _consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<String> configurationParameters;
            if (!(configurationParameters = getConfigurationParameters()).isEmpty()) {
              _consumer.accept("ConfigurationParameters", PropertyConverter.exportListOfString(configurationParameters));
            }
            List<SourceError> errors;
            if (!(errors = getErrors()).isEmpty()) {
              _consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid;
            if (((invalid = isInvalid()) != false)) {
              _consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name;
            // NO_NAME is the unnamed placeholder and is never written. Import turns a missing Name
            // back into NO_NAME.
            if ((name = getName()) != null && !eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted;
            if (((nameQuoted = isNameQuoted()) != false)) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted;
            if (((nameScripted = isNameScripted()) != false)) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate;
            if (((nameSurrogate = isNameSurrogate()) != false)) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId;
            // Long.MIN_VALUE marks an object id that was never set. This keeps 0 available as a
            // real id.
            if ((objectId = getObjectId()) != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated;
            if (((outdated = isOutdated()) != false)) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            PgRoutineKind pgRoutineKind;
            // The eq check uses PG_FUNCTION, the same default as the initializer and import.
            if ((pgRoutineKind = getPgRoutineKind()) != null && !eq(pgRoutineKind, PgRoutineKind.PG_FUNCTION)) {
              _consumer.accept("PgRoutineKind", PropertyConverter.export(pgRoutineKind));
            }
            String resultsDefinition;
            if ((resultsDefinition = getResultsDefinition()) != null) {
              _consumer.accept("ResultsDefinition", PropertyConverter.export(resultsDefinition));
            }
            boolean returnsSet;
            if (((returnsSet = isReturnsSet()) != false)) {
              _consumer.accept("ReturnsSet", PropertyConverter.export(returnsSet));
            }
            boolean securityDefiner;
            if (((securityDefiner = isSecurityDefiner()) != false)) {
              _consumer.accept("SecurityDefiner", PropertyConverter.export(securityDefiner));
            }
            int sourceTextLength;
            if ((sourceTextLength = getSourceTextLength()) != 0) {
              _consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber;
            if ((stateNumber = getStateNumber()) != 0) {
              _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            PgVolatilityKind volatilityKind;
            if ((volatilityKind = getVolatilityKind()) != null && !eq(volatilityKind, PgVolatilityKind.VOLATILE)) {
              _consumer.accept("VolatilityKind", PropertyConverter.export(volatilityKind));
            }
            BasicReference language;
            if ((language = getLanguageRef()) != null) {
              // The language reference exports its own properties under LANGUAGE_REF. They are
              // written only when a reference has been set.
              language.exportProperties(LANGUAGE_REF, _consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            importProperties(this, _properties);
          }

          /**
           * This is static, so any RsRoutine can be filled from a name/value source, not only this
           * light class. Every property is assigned, so keys missing from the source reset the
           * object to its defaults instead of keeping earlier values. Because each setter calls
           * checkFrozen, a frozen object rejects the import.
           */
          static void importProperties(@NotNull RsRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(21);
            }
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }
            // All keys are read first and applied afterwards. Applying them in the same order as
            // export keeps the two lists easy to compare.
            String argumentsDefinition;
            argumentsDefinition = _properties.get("ArgumentsDefinition");
            String comment;
            comment = _properties.get("Comment");
            String configurationParameters;
            configurationParameters = _properties.get("ConfigurationParameters");
            String errors;
            errors = _properties.get("Errors");
            String invalid;
            invalid = _properties.get("Invalid");
            String name;
            name = _properties.get("Name");
            String nameQuoted;
            nameQuoted = _properties.get("NameQuoted");
            String nameScripted;
            nameScripted = _properties.get("NameScripted");
            String nameSurrogate;
            nameSurrogate = _properties.get("NameSurrogate");
            String objectId;
            objectId = _properties.get("ObjectId");
            String outdated;
            outdated = _properties.get("Outdated");
            String pgRoutineKind;
            pgRoutineKind = _properties.get("PgRoutineKind");
            String resultsDefinition;
            resultsDefinition = _properties.get("ResultsDefinition");
            String returnsSet;
            returnsSet = _properties.get("ReturnsSet");
            String securityDefiner;
            securityDefiner = _properties.get("SecurityDefiner");
            String sourceTextLength;
            sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber;
            stateNumber = _properties.get("StateNumber");
            String volatilityKind;
            volatilityKind = _properties.get("VolatilityKind");
            _obj.setArgumentsDefinition(argumentsDefinition != null ? PropertyConverter.importString(argumentsDefinition) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent list becomes an empty one, never null, so the getters' non-null contract
            // still holds after import.
            _obj.setConfigurationParameters(configurationParameters != null ? PropertyConverter.importListOfString(configurationParameters) : Collections.emptyList());
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // The fallback is Long.MIN_VALUE, the unset marker, not 0. Using 0 would export an
            // ObjectId entry that was never present.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPgRoutineKind(pgRoutineKind != null ? PgBasePropertyConverter.importPgRoutineKind(pgRoutineKind) : PgRoutineKind.PG_FUNCTION);
            _obj.setResultsDefinition(resultsDefinition != null ? PropertyConverter.importString(resultsDefinition) : null);
            _obj.setReturnsSet(returnsSet != null ? PropertyConverter.importBoolean(returnsSet) : false);
            _obj.setSecurityDefiner(securityDefiner != null ? PropertyConverter.importBoolean(securityDefiner) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setVolatilityKind(volatilityKind != null ? PgBasePropertyConverter.importPgVolatilityKind(volatilityKind) : PgVolatilityKind.VOLATILE);
            // This is the only property not applied through a plain setter. The reference is
            // rebuilt from the element's meta object, and it may be null when no language was
            // exported.
            _obj.setLanguageRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), LANGUAGE_REF, _properties));
          }
        }
      }
    }
  }
}
