package com.intellij.database.dialects.bigquery.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements BigQueryRoot {
    /**
     * Bits 0 and 1 (mask 3) hold a nullable enum code, which allows at most four distinct codes.
     * Bit 2 (mask 4) holds a boolean. Both start from their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter
    .prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
    .prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements BigQueryDatabase {
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements BigQuerySchema {
        /**
         * The schema starts with the NO_NAME sentinel, like the database and view names.
         */
        private @NotNull String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * This is null, not an empty array, and no references are declared for schemas. The same
         * holds for the view, database and root arrays.
         */
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;
        
        static final class LightView extends BaseModel.LightBaseRegularElement implements BigQueryView {
          /**
           * A view in this model has no children. This agrees with getColumns, getForeignKeys and
           * getChecks, which all return the empty NullFamily.
           */
          public boolean hasChildren() {
            return false;
          }
          
          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            // The single shared NullFamily instance stands in for every family of a view. The raw
            // cast is needed because NullFamily carries no element type of its own.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            // This branch runs only if INSTANCE were null. It guards the @NotNull return contract,
            // as do the other null checks on return values and parameters in this class.
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          public @NotNull ModPositioningNamingFamily<BigQueryViewColumn> getColumns() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }
          
          /**
           * Zero is the default and is not exported. On import, an absent key resets the length to
           * 0.
           */
          private int mySourceTextLength = 0;
          
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            // Every setter calls checkFrozen() before touching its field. Keep that order in new
            // setters so a frozen element's field is never written.
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          @Override
          public @Nullable String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(8);
            }
            return s;
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }
          
          @Override
          public @NotNull boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }
          
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            // Anything that is not a BigQueryView compares as equal, returning 0. Only two views
            // are ordered by the shared util.
            if (!(other instanceof BigQueryView)) return 0;
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryView)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(11);
            }
            return s;
          }
          
          @Override
          public @NotNull String getDisplayName() {
            String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(12);
            }
            return displayName;
          }
          
          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(13);
            }
            return errors;
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            BigQueryGeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * The varargs form wraps the array with Arrays.asList. The resulting list is fixed-size
           * and backed by that array. Calling it with no arguments passes an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return BigQueryGeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            BigQueryGeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return BigQueryGeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isSystem() {
            return BigQueryGeneratedModelUtil.isSystem(this);
          }
          
          @Override
          public void setSystem(boolean system) {
            BigQueryGeneratedModelUtil.setSystem(this, system);
          }
          
          @Override
          public boolean isTemporary() {
            return BigQueryGeneratedModelUtil.isTemporary(this);
          }
          
          @Override
          public void setTemporary(boolean temporary) {
            BigQueryGeneratedModelUtil.setTemporary(this, temporary);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            // The value comes from getAutoCreated in the util. No setter for it is declared in
            // this class.
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }
          
          // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          
          private @Nullable String myComment = null;
          
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The comment may be null. Null is the default and is not exported.
            myComment = BigQueryImplModel.deduplicateNullable(comment);
          }
          
          private @Nullable String myExpirationTimestamp = null;
          
          @Override
          public @Nullable String getExpirationTimestamp() {
            return myExpirationTimestamp;
          }
          
          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();
            // The expiration timestamp is kept as plain text. Null means none, and null is neither
            // exported nor checked here.
            myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);
          }
          
          private @Nullable String myFriendlyName = null;
          
          @Override
          public @Nullable String getFriendlyName() {
            return myFriendlyName;
          }
          
          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();
            myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);
          }
          
          private @Nullable String myLabels = null;
          
          @Override
          public @Nullable String getLabels() {
            return myLabels;
          }
          
          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();
            // Labels are held as one string, and null is the default.
            myLabels = BigQueryImplModel.deduplicateNullable(labels);
          }
          
          private @NotNull String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            return name;
          }
          
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // The name is stored through deduplicate, the same helper that supplies the field's
            // initial NO_NAME value.
            myName = BigQueryImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Each flag is read and written with a matching (shift, mask) pair where mask == 1 <<
            // shift: outdated (0, 1), nameQuoted (1, 2), nameScripted (2, 4), nameSurrogate (3,
            // 8). A pair that differs between getter, setter and initializer reads or clobbers a
            // neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the masked bit. With outdated and nameScripted set
            // (0b0101), setNameQuoted(true) gives 0b0111. The byte cast keeps the low eight bits,
            // and all four flags sit in bits 0 to 3.
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          /**
           * Only values that differ from their defaults are written: non-null strings, a name
           * other than NO_NAME, true flags and a non-zero length. importProperties restores those
           * same defaults for absent keys, so a round trip keeps every value. The key strings must
           * stay identical in both methods.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String expirationTimestamp = getExpirationTimestamp();
            if (expirationTimestamp != null) {
              consumer.accept("ExpirationTimestamp", PropertyConverter.export(expirationTimestamp));
            }
            String friendlyName = getFriendlyName();
            if (friendlyName != null) {
              consumer.accept("FriendlyName", PropertyConverter.export(friendlyName));
            }
            String labels = getLabels();
            if (labels != null) {
              consumer.accept("Labels", PropertyConverter.export(labels));
            }
            String name = getName();
            // getName never returns null here. The effective test is the comparison with the
            // NO_NAME sentinel, which keeps an unnamed view out of the export.
            if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            // The static overload does the work, so the same import can fill any BigQueryView, not
            // only this class.
            importProperties(this, _properties);
          }
          
          static void importProperties(@NotNull BigQueryView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            // All keys are read before any setter runs. Every one of the ten properties is then
            // set, and a missing key resets its property to the default. An import overwrites the
            // whole element rather than merging into it.
            String comment = _properties.get("Comment");
            String expirationTimestamp = _properties.get("ExpirationTimestamp");
            String friendlyName = _properties.get("FriendlyName");
            String labels = _properties.get("Labels");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : /*default value*/null);
            _obj.setExpirationTimestamp(expirationTimestamp != null? PropertyConverter.importString(expirationTimestamp) : /*default value*/null);
            _obj.setFriendlyName(friendlyName != null? PropertyConverter.importString(friendlyName) : /*default value*/null);
            _obj.setLabels(labels != null? PropertyConverter.importString(labels) : /*default value*/null);
            // The name falls back to NO_NAME rather than null, because getName and setName are
            // @NotNull. This is the same sentinel that exportProperties leaves out.
            _obj.setName(name != null? PropertyConverter.importString(name) : /*default value*/ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : /*default value*/false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : /*default value*/false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : /*default value*/false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : /*default value*/false);
            // The length is parsed from text only when the key is present. Otherwise it resets to
            // 0.
            _obj.setSourceTextLength(sourceTextLength != null? PropertyConverter.importInt(sourceTextLength) : /*default value*/0);
          }
          
          /**
           * Each entry holds a property id, a default, a getter, a setter and a flag. The defaults
           * must agree with the field initializers and the import fallbacks: null, NO_NAME, false
           * and 0. The flag is true only for OUTDATED and SOURCE_TEXT_LENGTH. The lambdas cast to
           * the interfaces that declare each accessor, so an element passed in must implement
           * them.
           */
          static final BasicMetaProperty<BigQueryView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(
              LightView.COMMENT,
              null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.EXPIRATION_TIMESTAMP,
              null,
              element -> ((BigQueryLikeTable)element).getExpirationTimestamp(),
              (element, value) -> ((BigQueryLikeTable)element).setExpirationTimestamp((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.FRIENDLY_NAME,
              null,
              element -> ((BigQueryLikeTable)element).getFriendlyName(),
              (element, value) -> ((BigQueryLikeTable)element).setFriendlyName((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.LABELS,
              null,
              element -> ((BigQueryLikeTable)element).getLabels(),
              (element, value) -> ((BigQueryLikeTable)element).setLabels((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME,
              ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_QUOTED,
              false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_SCRIPTED,
              false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_SURROGATE,
              false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.OUTDATED,
              false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
              true
            ),
            new BasicMetaProperty(
              LightView.SOURCE_TEXT_LENGTH,
              0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value),
              true
            )
          };
          
          /**
           * No references are declared for views, and the array is null rather than empty.
           */
          static final BasicMetaReference<BigQueryView, ?>[] _REFERENCES = null;
        }
      }
      /**
       * The database name starts from the same NO_NAME sentinel as schemas and views.
       */
      private @NotNull String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;
    }
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;
  }
}
