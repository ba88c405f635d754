package com.intellij.database.dialects.mysql.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

final class MysqlImplModel extends BaseModel implements MysqlModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * Root packs two values into one byte. A boolean sits at bit 2 (mask 4), and a nullable enum
     * sits at bits 0–1 (mask 3). Because the masks do not overlap, the OR keeps both defaults
     * intact.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightCheck extends BaseModel.LightBaseRegularElement implements MysqlCheck {
          // packed flags: bit 0 autoCreated, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * These entries are sorted by property name, not by bit position. They pair each default
           * with the getter and setter the meta layer uses. The defaults must match the ones used
           * in exportProperties and importProperties, or a value equal to its default could be
           * skipped on export and read back differently.
           */
          static final BasicMetaProperty<MysqlCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(AUTO_CREATED, false,
                                    MysqlBaseCheck::isAutoCreated, MysqlBaseCheck::setAutoCreated,
                                    false),
            new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(),
                                    BasicColumniation::getColNames, BasicModColumniation::setColNames,
                                    false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                    BasicNamedElement::getName, BasicModNamedElement::setName,
                                    false),
            new BasicMetaProperty<>(NAME_QUOTED, false,
                                    BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted,
                                    false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                    BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted,
                                    false),
            new BasicMetaProperty<>(NAME_SURROGATE, false,
                                    BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate,
                                    false),
            new BasicMetaProperty<>(OUTDATED, false,
                                    BasicElement::isOutdated, BasicModElement::setOutdated,
                                    true),
            new BasicMetaProperty<>(PREDICATE, null,
                                    BasicCheck::getPredicate, BasicModCheck::setPredicate,
                                    false)
          };
          static final BasicMetaReference<MysqlCheck, ?>[] _REFERENCES = null;
          /**
           * The meta object ties the CHECK kind to this class, its constructor, and the static
           * importer. It is how the model builds and fills a check without calling the constructor
           * directly.
           */
          static BasicMetaObject<MysqlCheck> META = new BasicMetaObject<>(
            ObjectKind.CHECK,
            MysqlCheck.class, LightCheck::new, LightCheck::importProperties,
            _PROPERTIES, _REFERENCES, null);
          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<MysqlCheck> getMetaObject() {
            return META;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.CHECK;
          }

          @Nullable
          @Override
          public ModNamingFamily<MysqlCheck> getParentFamily() {
            return null;
          }

          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          private int myHashCode;
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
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
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not MysqlCheck compare as equal (0). Only two checks are ranked
            // against each other.
            if (!(other instanceof MysqlCheck)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(MysqlCheck)other);
          }

          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            // Every setter calls checkFrozen before it writes. This keeps any mutation of a frozen
            // element routed through that check.
            checkFrozen();
            // applyCompact replaces only the bits under mask 1. The other four flags in _compact0
            // stay as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());
          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // The list is stored through immutable(), so the caller cannot change it after passing
            // it in. setColNames(String...) goes through the same path.
            myColNames = immutable(colNames);
          }

          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are stored through deduplicate, so equal names can share one instance. NO_NAME
            // goes through the same call in the field initializer.
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable
          private String myPredicate = null;
          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            // A null predicate stays null. The nullable variant is used because the predicate has
            // no non-null default.
            myPredicate = MysqlImplModel.deduplicateNullable(predicate);
          }

          /**
           * Export writes only values that differ from their defaults: false flags, an empty
           * column list, NO_NAME and a null predicate are all left out. importProperties restores
           * each missing key to the same default, so an export followed by an import gives back
           * the original values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            final String name = getName();
            // The null test is there for safety only; getName is declared @NotNull. Skipping
            // NO_NAME keeps unnamed checks from carrying a Name key.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final String predicate = getPredicate();
            if (predicate != null) {
              consumer.accept("Predicate", PropertyConverter.export(predicate));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. Each setter then receives either the parsed
           * value or the default, so keys that are absent reset fields to their defaults rather
           * than leaving older values in place. Key names must match the ones written by
           * exportProperties.
           */
          static void importProperties(@NotNull MysqlCheck _obj, @NotNull NameValueGetter<String> _properties) {
            final String autoCreatedString = _properties.get("AutoCreated");
            final String colNamesString = _properties.get("ColNames");
            final String nameString = _properties.get("Name");
            final String nameQuotedString = _properties.get("NameQuoted");
            final String nameScriptedString = _properties.get("NameScripted");
            final String nameSurrogateString = _properties.get("NameSurrogate");
            final String outdatedString = _properties.get("Outdated");
            final String predicateString = _properties.get("Predicate");
            // Each setter calls checkFrozen, so importing into a frozen check fails at the first
            // setter.
            _obj.setAutoCreated(autoCreatedString != null ? PropertyConverter.importBoolean(autoCreatedString) : false);
            _obj.setColNames(colNamesString != null ? PropertyConverter.importListOfString(colNamesString) : Collections.<String>emptyList());
            _obj.setName(nameString != null ? PropertyConverter.importString(nameString) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedString != null ? PropertyConverter.importBoolean(nameQuotedString) : false);
            _obj.setNameScripted(nameScriptedString != null ? PropertyConverter.importBoolean(nameScriptedString) : false);
            _obj.setNameSurrogate(nameSurrogateString != null ? PropertyConverter.importBoolean(nameSurrogateString) : false);
            _obj.setOutdated(outdatedString != null ? PropertyConverter.importBoolean(outdatedString) : false);
            _obj.setPredicate(predicateString != null ? PropertyConverter.importString(predicateString) : null);
          }
        }

        /**
         * This column type overrides only identity, naming, kind and hash storage. Its parent,
         * schema, database and parent family are all reported as null, and it has no child
         * families.
         */
        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MysqlTableColumn {
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<MysqlTableColumn> getParentFamily() {
            return null;
          }

          private int myHashCode;
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
        }
      }
    }
  }

  /**
   * The model's meta entry binds the MySQL dialect to the root meta object and the MysqlImplModel
   * constructor.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(
    Dbms.MYSQL,
    LightRoot.META,
    MysqlModel.class,
    MysqlImplModel::new);
}
