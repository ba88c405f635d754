package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it must be given that type.
   */
  public static final BasicMetaModel<HsqlModel> META =
    new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, (textStorage) -> new HsqlImplModel((ModelTextStorage) textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightSynonym extends BaseModel.LightBaseRegularElement implements HsqlSynonym {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * Light elements hold no link to a parent, so upward navigation (parent, parent family,
           * database, schema) always returns null.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<HsqlSynonym> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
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
           * This only stores the value; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of other types are not ranked against a synonym; they compare as equal (0).
            if (!(other instanceof HsqlSynonym)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSynonym)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Bit layout of this byte, low to high: outdated is bit 0 (mask 1), nameQuoted bit 1
           * (mask 2), nameScripted bit 2 (mask 4), nameSurrogate bit 3 (mask 8). All four start
           * false, so the initial value is 0. For example, quoted plus outdated gives 0b0011 = 3.
           * The offset and mask pairs here must match every extract and apply call below.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)); // bits: nameSurrogate, nameScripted, nameQuoted, outdated
          private BasicReference myTargetObject;

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // Every setter calls checkFrozen before writing, so a frozen element throws before any
            // change is made.
            checkFrozen();
            // Runs through deduplicate, just as the field initializer does, so every stored name
            // goes through the same step.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Rewrites only bit 1 and leaves the other three flags as they were. The (byte) cast
            // is safe because only the low four bits are ever used.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Always null on this light element. The target is only available as the reference
           * returned by getTargetObjectRef.
           */
          @Override
          public @Nullable BasicModMajorObject getTargetObject() {
            return null;
          }

          @Override
          public @Nullable BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            myTargetObject = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = this.getName();
            if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = this.isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = this.isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = this.getTargetObjectRef();
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightSynonym.importProperties(this, _properties);
          }

          /**
           * Sets every property, even when its key is absent. An element that is imported again is
           * therefore reset to the defaults, not left with its old values. META also uses this as
           * its importer, so the defaults here must match the field initializers and _PROPERTIES.
           */
          static void importProperties(@NotNull HsqlSynonym _obj, @NotNull NameValueGetter<String> _properties) {
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            // A missing Name becomes NO_NAME, which is the same value the exporter leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTargetObjectRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          /**
           * The default given in each entry must equal the field initializer and the import
           * fallback. If they differ, a default value would be exported, or a missing key would
           * load as something else.
           */
          static final BasicMetaProperty<HsqlSynonym, ?>[] _PROPERTIES =
            new BasicMetaProperty[] {
              new BasicMetaProperty<>(NAME                , ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty<>(NAME_QUOTED         , false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(NAME_SCRIPTED       , false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(NAME_SURROGATE      , false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                                                                                                                                  new BasicMetaProperty<>(OUTDATED , false, (element) -> ((BasicElement)element           ).isOutdated(), (element, value) -> ((BasicModElement)element        ).setOutdated((Boolean)value), true )            ,
            };
          static final BasicMetaReference<HsqlSynonym, ?>[] _REFERENCES =
            new BasicMetaReference[] {
              new BasicMetaReference<>(TARGET_OBJECT_REF, 5, (element) -> ((BasicSynonym)element).getTargetObject(), (element) -> ((BasicSynonym)element).getTargetObjectRef(), (element, value) -> ((BasicModSynonym)element).setTargetObjectRef((BasicReference)value), ContainerUtil.<BasicMetaPropertyId>ar()),
            };
          /**
           * There are no child meta objects, so synonyms cannot contain nested elements.
           */
          static BasicMetaObject<HsqlSynonym> META =
            new BasicMetaObject<>(ObjectKind.SYNONYM, HsqlSynonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @Override
          public @NotNull BasicMetaObject<HsqlSynonym> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends BaseModel.LightBaseRegularElement implements HsqlTable {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<HsqlTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          /**
           * These six kinds are declared, but getFamilies is empty and each family getter returns
           * the shared NullFamily. Listing the kinds therefore never gives access to any children.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // light elements have no children, so every family is the shared empty one
          @Override
          public @NotNull ModNamingFamily<HsqlCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<HsqlTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<HsqlIndex> getIndices() {
            return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlTrigger> getTriggers() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }
        }

        /**
         * Null means schemas declare no meta references here. The same holds for databases and the
         * root below.
         */
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;
      }

      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;
    }

    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;
    /**
     * The root's only child kind is the database.
     */
    static BasicMetaObject<HsqlRoot> META =
      new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] {
        LightDatabase.META,
      });
  }

}
