package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In-memory Snowflake model. Elements nest as root, database, schema, then materialized view, and
 * each level is a static nested class of the one above.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * Root of the light element tree. Its only stored state is the packed byte below.
   */
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    // packed flags: a boolean in bit 2, a nullable enum in bits 0..1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * No reference properties are declared for the root.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * Database element holding a nullable comment and a name that defaults to NO_NAME.
     */
    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * No reference properties are declared for databases.
       */
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element with the same comment and name defaults as a database.
       */
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * No reference properties are declared for schemas.
         */
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;


        /**
         * Materialized view element. Plain properties live in fields and the packed byte, and
         * everything else goes to SFlakeGeneratedModelUtil.
         */
        static final class LightMatView extends LightBaseRegularElement implements SFlakeMatView {

          /**
           * Name lookups and the other element-wide behaviour delegate to
           * SFlakeGeneratedModelUtil. The per-element fields below hold only the plain stored
           * properties.
           */
          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true), so the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            final String string = identity(true);
            if (string == null) {
              $$$reportNull$$$0(8);
            }
            return string;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            final JBIterable<? extends BasicElement> iterable = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (iterable == null) {
              $$$reportNull$$$0(9);
            }
            return iterable;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another SFlakeMatView is ranked by the shared helper. Any other element type gets
           * 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) {
              $$$reportNull$$$0(10);
            }
            if (!(element instanceof SFlakeMatView)) {
              return 0;
            } else {
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeMatView)element);
            }
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            final String string = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (string == null) {
              $$$reportNull$$$0(11);
            }
            return string;
          }

          @Override
          public @NotNull String getDisplayName() {
            final String string = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (string == null) {
              $$$reportNull$$$0(12);
            }
            return string;
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            final List<SourceError> errors = SFlakeGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(13);
            }
            return errors;
          }

          /**
           * Non-null list expected. The null check runs before the shared helper is called.
           */
          @Override
          public void setErrors(@NotNull List<SourceError> list) {
            if (list == null) {
              $$$reportNull$$$0(14);
            }
            SFlakeGeneratedModelUtil.setErrors(this, list);
          }

          /**
           * Arrays.asList returns a fixed-size list backed by the passed array. Later changes to
           * that array show through the list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            SFlakeGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            SFlakeGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * Read through the shared helper. This class has no matching setter.
           */
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 invalid, 1 secure, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));
          @Nullable
          private String myClusterBy = null;

          @Override
          public @Nullable String getClusterBy() {
            return myClusterBy;
          }

          @Override
          public void setClusterBy(@Nullable String _value) {
            // Every setter calls checkFrozen before it writes the field. Keep it first in any new
            // setter so that no write can come before the check.
            checkFrozen();
            // Every string setter in this class stores its value through deduplicate or
            // deduplicateNullable. Keep new string fields the same way.
            myClusterBy = SFlakeImplModel.deduplicateNullable(_value);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String _value) {
            // A null comment is allowed and is not exported.
            checkFrozen();
            myComment = SFlakeImplModel.deduplicateNullable(_value);
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Only bit 0 changes. The other five flags in the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 0, 1);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * myName starts as NO_NAME, and setName refuses null before storing. A null here can
           * only come from a write that skipped setName.
           */
          @Override
          public @NotNull String getName() {
            final String string = myName;
            if (string == null) {
              $$$reportNull$$$0(15);
            }
            return string;
          }

          @Override
          public void setName(@NotNull String _value) {
            if (_value == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            myName = SFlakeImplModel.deduplicate(_value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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
          public boolean isSecure() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setSecure(boolean secure) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secure), 1, 2);
          }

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
           * A materialized view is a leaf here and never reports children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, so an element with default state
           * exports nothing. Key strings must stay identical to the ones read in importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> exporter) {
            if (exporter == null) {
              $$$reportNull$$$0(17);
            }
            final String clusterBy = getClusterBy();
            if (clusterBy != null) {
              exporter.accept("ClusterBy", PropertyConverter.export(clusterBy));
            }
            final String comment = getComment();
            if (comment != null) {
              exporter.accept("Comment", PropertyConverter.export(comment));
            }
            final boolean invalid = isInvalid();
            if (invalid) {
              exporter.accept("Invalid", PropertyConverter.export(invalid));
            }
            final String name = getName();
            // NO_NAME is the default name, so it is left out here. importProperties turns a
            // missing Name back into NO_NAME.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
              exporter.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              exporter.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              exporter.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              exporter.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              exporter.accept("Outdated", PropertyConverter.export(outdated));
            }
            final boolean secure = isSecure();
            if (secure) {
              exporter.accept("Secure", PropertyConverter.export(secure));
            }
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              exporter.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> importer) {
            if (importer == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, importer);
          }

          /**
           * Static so it can fill any SFlakeMatView, not only this class. Every key is read first
           * and then every setter runs, so a key missing from the importer resets its field to the
           * default instead of keeping the current value. Import therefore replaces the whole
           * state.
           */
          static void importProperties(@NotNull SFlakeMatView object, @NotNull NameValueGetter<String> importer) {
            if (object == null) {
              $$$reportNull$$$0(19);
            }
            if (importer == null) {
              $$$reportNull$$$0(20);
            }
            final String clusterBy = importer.get("ClusterBy");
            final String comment = importer.get("Comment");
            final String invalid = importer.get("Invalid");
            final String name = importer.get("Name");
            final String nameQuoted = importer.get("NameQuoted");
            final String nameScripted = importer.get("NameScripted");
            final String nameSurrogate = importer.get("NameSurrogate");
            final String outdated = importer.get("Outdated");
            final String secure = importer.get("Secure");
            final String sourceTextLength = importer.get("SourceTextLength");
            object.setClusterBy(clusterBy != null ? PropertyConverter.importString(clusterBy) : null);
            object.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent flag is set to false, not left as it was.
            object.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            object.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            object.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            object.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            object.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            object.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            object.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // An absent length resets to 0, the same default used by export and the property
            // table.
            object.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Each entry gives the property key, its default, a getter and a setter. The defaults
           * must equal the values that exportProperties skips and importProperties falls back to:
           * null for strings, false for flags, NO_NAME for the name and 0 for the length. If they
           * differ, an exported element would not import back to the same state.
           */
          static final BasicMetaProperty<SFlakeMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.CLUSTER_BY, (Object)null, object -> object.getClusterBy(), (object, value) -> object.setClusterBy((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.COMMENT, (Object)null, object -> object.getComment(), (object, value) -> object.setComment((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.INVALID, false, object -> object.isInvalid(), (object, value) -> object.setInvalid((Boolean) value), true), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME, ModelConsts.NO_NAME, object -> object.getName(), (object, value) -> object.setName((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_QUOTED, false, object -> object.isNameQuoted(), (object, value) -> object.setNameQuoted((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_SCRIPTED, false, object -> object.isNameScripted(), (object, value) -> object.setNameScripted((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_SURROGATE, false, object -> object.isNameSurrogate(), (object, value) -> object.setNameSurrogate((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.OUTDATED, false, object -> object.isOutdated(), (object, value) -> object.setOutdated((Boolean) value), true), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.SECURE, false, object -> object.isSecure(), (object, value) -> object.setSecure((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.SOURCE_TEXT_LENGTH, 0, object -> object.getSourceTextLength(), (object, value) -> object.setSourceTextLength((Integer) value), true)};
          /**
           * This element declares no reference properties.
           */
          static final BasicMetaReference<SFlakeMatView, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
