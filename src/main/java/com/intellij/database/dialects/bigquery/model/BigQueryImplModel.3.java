package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BigQuery model classes nest as root, database, schema and materialized view. Each nested class
 * holds the properties of one element kind.
 */
final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements BigQueryRoot {
    private int myHashCode;

    // Packed properties: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
      .prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements BigQueryDatabase {
      private int myHashCode;

      @NotNull
      private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements BigQuerySchema {
        private int myHashCode;

        @NotNull
        private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * A materialized view element with no child families. Its scalar properties sit in fields,
         * and its five boolean flags share the single byte _compact0.
         */
        static final class LightMatView
          extends BaseModel.LightBaseRegularElement implements BigQueryMatView {
          /**
           * A materialized view exposes no child families. This agrees with hasChildren returning
           * false and with every family getter returning NullFamily.
           */
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Only stores and returns the value held in myHashCode below; nothing here computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          /**
           * Every view shares the one NullFamily.INSTANCE. The raw cast adapts it to the generic
           * family type, so callers must not rely on the element type of its contents.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            NullFamily indicesProxy;

            indicesProxy = BaseModel.NullFamily.INSTANCE;

            if (indicesProxy == null) $$$reportNull$$$0(3);
            return (ModFamily)indicesProxy;
          }

          private int myHashCode;

          /**
           * Keys, foreign keys and checks all return the same shared empty family.
           */
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily keysProxy;

            keysProxy = BaseModel.NullFamily.INSTANCE;

            if (keysProxy == null) $$$reportNull$$$0(4);
            return (ModNamingFamily)keysProxy;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily foreignKeysProxy;

            foreignKeysProxy = BaseModel.NullFamily.INSTANCE;

            if (foreignKeysProxy == null) $$$reportNull$$$0(5);
            return (ModNamingFamily)foreignKeysProxy;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            NullFamily checksProxy;

            checksProxy = BaseModel.NullFamily.INSTANCE;

            if (checksProxy == null) $$$reportNull$$$0(6);
            return (ModNamingFamily)checksProxy;
          }

          /**
           * A materialized view has no column family here, so getColumns also returns the shared
           * NullFamily.
           */
          @Override
          @NotNull
          public ModPositioningNamingFamily<BigQueryMatViewColumn> getColumns() {
            NullFamily columnsProxy;

            columnsProxy = BaseModel.NullFamily.INSTANCE;

            if (columnsProxy == null) $$$reportNull$$$0(7);
            return (ModPositioningNamingFamily)columnsProxy;
          }

          @Override
          @Nullable
          public String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Identity includes the surrogate part. Use identity(false) to leave it out.
           */
          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(8);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(9);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Kept false to match the empty list from getFamilies.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Any element that is not a materialized view gets 0. Only two views are passed on to
           * the shared ordering.
           */
          @SuppressWarnings({"rawtypes", "unchecked"})
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement o) {
            if (o == null) $$$reportNull$$$0(10);
            if (!(o instanceof BigQueryMatView)) return 0;
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryMatView)o);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(11);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(12);
            return displayName;
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(13);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(14);
            BigQueryGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Wraps the varargs array in a fixed-size list backed by that array. Passing a null
           * array throws NullPointerException from Arrays.asList.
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

          /**
           * Reads the auto-created state through the shared model utility; the view has no field
           * of its own for it.
           */
          @Override
          public boolean isAutoCreated() {

            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed boolean flags: bit 0 enableRefresh, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return this.myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the assignment, so nothing is written if it throws. All
            // setters here follow that order.
            checkFrozen();

            this.myComment = BigQueryImplModel.deduplicateNullable(comment);

          }

          /**
           * The second and third arguments pair a bit index with its mask, and the mask is always
           * 1 << index (bit 0, mask 1). Each flag keeps its own bit within _compact0. For example,
           * with enableRefresh and nameSurrogate set and the others clear, the layout above holds
           * bits 0 and 4, which is 1 | 16 = 17.
           */
          @Override
          public boolean isEnableRefresh() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEnableRefresh(boolean enableRefresh) {
            checkFrozen();
            // The setter passes the same index and mask as isEnableRefresh. A mismatch would write
            // one bit and read another.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(enableRefresh), 0, 1);
          }

          @Nullable
          private String myExpirationTimestamp = null;

          @Override
          @Nullable
          public String getExpirationTimestamp() {
            return this.myExpirationTimestamp;
          }

          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();

            this.myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);

          }

          @Nullable
          private String myFriendlyName = null;

          @Override
          @Nullable
          public String getFriendlyName() {
            return this.myFriendlyName;
          }

          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();

            this.myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);

          }

          @Nullable
          private String myLabels = null;

          @Override
          @Nullable
          public String getLabels() {
            return this.myLabels;
          }

          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();

            this.myLabels = BigQueryImplModel.deduplicateNullable(labels);

          }

          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(15);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // The null report comes before checkFrozen, so a null name is reported even on a
            // frozen element.
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();

            this.myName = BigQueryImplModel.deduplicate(name);

          }

          @Override
          public boolean isNameQuoted() {
            // Index 2 and mask 4 must match setNameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            // Index 3 and mask 8 must match setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Index 4 and mask 16 is the highest bit in use, and it must match setNameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            // Index 1 and mask 2 must match setOutdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * 0.0 is the default, and exportProperties treats it as unset.
           */
          private double myRefreshIntervalMinutes = 0.0;

          @Override
          public double getRefreshIntervalMinutes() {
            return this.myRefreshIntervalMinutes;
          }

          @Override
          public void setRefreshIntervalMinutes(double refreshIntervalMinutes) {
            checkFrozen();

            this.myRefreshIntervalMinutes = refreshIntervalMinutes;

          }

          /**
           * 0 is the default, and exportProperties treats it as unset.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return this.mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();

            this.mySourceTextLength = sourceTextLength;

          }

          /**
           * Writes only values that differ from their defaults. importProperties resets any absent
           * key to that same default, so export followed by import gives back the same state. A
           * new property needs a matching entry here, in importProperties and in _PROPERTIES, all
           * with the same default.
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
            boolean enableRefresh = isEnableRefresh();
            if (enableRefresh) {
              consumer.accept("EnableRefresh", PropertyConverter.export(enableRefresh));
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
            // NO_NAME is both the field's initial value and the import fallback. Skipping it lets
            // an unnamed view round-trip without a Name key.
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
            double refreshIntervalMinutes = getRefreshIntervalMinutes();
            // -0.0 compares equal to 0.0, so it is not exported and comes back as 0.0. NaN is
            // unequal to everything, so it is exported. For example, 15.0 is written and 0.0 is
            // omitted.
            if (refreshIntervalMinutes != 0.0) {
              consumer.accept("RefreshIntervalMinutes", PropertyConverter.export(refreshIntervalMinutes));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, properties);
          }

          /**
           * Sets every property, not only the keys present: an absent key resets its property to
           * the default. Import therefore replaces the element's state rather than merging into
           * it. Each setter calls checkFrozen first, so this has to run while the element can
           * still be modified.
           */
          static void importProperties(@NotNull BigQueryMatView obj, @NotNull NameValueGetter<String> properties) {
            if (obj == null) {
              $$$reportNull$$$0(19);
            }
            if (properties == null) {
              $$$reportNull$$$0(20);
            }
            // All keys are read before any setter runs, so a failing property read leaves the
            // element untouched.
            String comment = properties.get("Comment");
            String enableRefresh = properties.get("EnableRefresh");
            String expirationTimestamp = properties.get("ExpirationTimestamp");
            String friendlyName = properties.get("FriendlyName");
            String labels = properties.get("Labels");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String refreshIntervalMinutes = properties.get("RefreshIntervalMinutes");
            String sourceTextLength = properties.get("SourceTextLength");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setEnableRefresh(enableRefresh != null ? PropertyConverter.importBoolean(enableRefresh) : false);
            obj.setExpirationTimestamp(expirationTimestamp != null ? PropertyConverter.importString(expirationTimestamp) : null);
            obj.setFriendlyName(friendlyName != null ? PropertyConverter.importString(friendlyName) : null);
            obj.setLabels(labels != null ? PropertyConverter.importString(labels) : null);
            // The fallback must stay NO_NAME to match the export skip and the _PROPERTIES default.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setRefreshIntervalMinutes(refreshIntervalMinutes != null ? PropertyConverter.importDouble(refreshIntervalMinutes) : 0.0);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * The second argument is each property's default. It must equal the field initializer,
           * the value exportProperties skips and the fallback in importProperties. Entries follow
           * the same key order as export and import.
           */
          static final BasicMetaProperty<BigQueryMatView, ?>[] _PROPERTIES =
            {new BasicMetaProperty<BigQueryMatView, String>(LightMatView.COMMENT, null, e -> ((BasicNamedElement)e).getComment(),
                                                           (e, v) -> ((BasicModNamedElement)e).setComment(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.ENABLE_REFRESH, false, e -> e.isEnableRefresh(),
                                                              (e, v) -> e.setEnableRefresh(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.EXPIRATION_TIMESTAMP, null, e -> e.getExpirationTimestamp(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setExpirationTimestamp(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.FRIENDLY_NAME, null,
                                                           e -> e.getFriendlyName(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setFriendlyName(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.LABELS, null,
                                                           e -> e.getLabels(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setLabels(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.NAME, ModelConsts.NO_NAME,
                                                           e -> ((BasicNamedElement)e).getName(),
                                                           (e, v) -> ((BasicModNamedElement)e).setName(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_QUOTED, false,
                                                              e -> ((BasicNamedElement)e).isNameQuoted(),
                                                              (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_SCRIPTED, false,
                                                              e -> ((BasicNamedElement)e).isNameScripted(),
                                                              (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_SURROGATE, false,
                                                               e -> ((BasicNamedElement)e).isNameSurrogate(),
                                                               (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.OUTDATED, false,
                                                              e -> e.isOutdated(),
                                                              (e, v) -> ((BasicModElement)e).setOutdated(v), true),
              new BasicMetaProperty<BigQueryMatView, Double>(LightMatView.REFRESH_INTERVAL_MINUTES, 0.0,
                                                             e -> e.getRefreshIntervalMinutes(),
                                                             (e, v) -> e.setRefreshIntervalMinutes(v), false),
              new BasicMetaProperty<BigQueryMatView, Integer>(LightMatView.SOURCE_TEXT_LENGTH, 0,
                                                              e -> e.getSourceTextLength(),
                                                              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength(v), true),
            };
        }
      }
    }
  }
}
