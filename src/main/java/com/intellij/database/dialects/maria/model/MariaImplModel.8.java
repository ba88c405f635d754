package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * The factory casts the storage argument to ModelTextStorage, so the meta model must only be
   * given that type.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(Dbms.MARIA, LightRoot.META, MariaModel.class,
                                                                             textStorage -> new MariaImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * Root flags share one byte. The nullable enum sits in bits 0 and 1 (shift 0, mask 3), so it
     * can hold four codes including the one for null. The boolean sits at bit 2 (shift 2, mask 4).
     * Shift and mask pairs must not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MariaTable {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Table has a single reference: its collation, stored under COLLATION_REF with index 1 and
         * no dependent property ids.
         */
        static final BasicMetaReference<MariaTable, ?>[] _REFERENCES = {new BasicMetaReference<>(LightTable.COLLATION_REF, 1, obj -> obj.getCollation(), obj -> obj.getCollationRef(), (obj, value) -> obj.setCollationRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        static final class LightCheck extends LightBaseRegularElement implements MariaCheck {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.CHECK;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaCheck> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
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
           * The stored hash code is only written and read here; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Default identity includes surrogate names; call identity(false) to leave them out.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicColumniation means predecessor lookup treats a check as a
            // column-based element.
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type are treated as equal in order (0) instead of being
            // compared as checks.
            if (!(other instanceof MariaCheck)) return 0;
            return MariaGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // packed flags: bit 0 autoCreated, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public boolean isAutoCreated() {
            // Read and write of each flag must use the same shift and mask. For example,
            // autoCreated uses shift 0 and mask 1, and nameSurrogate uses shift 4 and mask 16. A
            // mismatched pair would read or clobber a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // checkFrozen runs before the byte is rewritten, so a frozen element throws without
            // any flag changing.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // The stored list is wrapped by immutable, so getColNames callers cannot change it in
            // place; replacing it goes through this setter and its frozen check.
            myColNames = immutable(colNames);
          }

          /**
           * Varargs convenience overload. It passes a fixed-size view of the array to the List
           * setter, which wraps it again.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate so equal strings can share one instance across
            // the model.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The other four flags in _compact0
            // keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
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
            // Null is accepted and kept as null, which is also the default and is left out of
            // export.
            myPredicate = deduplicateNullable(predicate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Export writes only non-default values (false flags, empty ColNames, NO_NAME and null
            // Predicate are omitted). importProperties restores those defaults for missing keys,
            // so an export/import round trip keeps every value.
            boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));

            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));

            String name = getName();
            // myName is NotNull and initialised to NO_NAME, so the null test never fails here; the
            // NO_NAME test is what drops the default.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

            String predicate = getPredicate();
            if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All eight keys are read before any setter runs. Each setter calls checkFrozen, so
           * importing into a frozen object fails on the first setter, after the reads.
           */
          static void importProperties(@NotNull MariaCheck _obj, @NotNull NameValueGetter<String> _properties) {
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            // Every absent key resets its property to the default rather than keeping the current
            // value, so importing onto an existing object is a full overwrite. Defaults here match
            // the field initialisers and the defaults in _PROPERTIES.
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Outdated is imported from its key like the other flags; only its meta entry below
            // differs, carrying true as the last constructor argument.
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          /**
           * Entry order and defaults here must match the getters and setters above. Outdated is
           * the only entry built with true as the last argument; all others pass false.
           */
          static final BasicMetaProperty<MariaCheck, ?>[] _PROPERTIES = {new BasicMetaProperty<>(LightCheck.AUTO_CREATED, false, obj -> obj.isAutoCreated(), (obj, value) -> obj.setAutoCreated(value), false), new BasicMetaProperty<>(LightCheck.COL_NAMES, Collections.emptyList(), obj -> obj.getColNames(), (obj, value) -> obj.setColNames(value), false), new BasicMetaProperty<>(LightCheck.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName(value), false), new BasicMetaProperty<>(LightCheck.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false), new BasicMetaProperty<>(LightCheck.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false), new BasicMetaProperty<>(LightCheck.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false), new BasicMetaProperty<>(LightCheck.OUTDATED, false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true), new BasicMetaProperty<>(LightCheck.PREDICATE, null, obj -> obj.getPredicate(), (obj, value) -> obj.setPredicate(value), false)};

          static final BasicMetaReference<MariaCheck, ?>[] _REFERENCES = null;

          /**
           * Checks hold no references, and the final null means no child meta objects, in line
           * with hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<MariaCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, MariaCheck.class, LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MariaCheck> getMetaObject() {
            return META;
          }
        }

        static final class LightTableColumn extends LightBaseRegularElement implements MariaTableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MariaTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }
        }
      }
    }
  }
}
