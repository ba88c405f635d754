package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage, so it expects that type.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<PgModel>(Dbms.POSTGRES, LightRoot.META, PgModel.class,
                                                                                 textStorage -> new PgImplModel(
                                                                                   (ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * The root packs a boolean into bit 4 (mask 16) and two nullable enums into bits 2–3 (mask 12)
     * and bits 0–1 (mask 3). Each enum therefore has at most four encoded states.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference metadata; the array is null, not empty.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unset id, matching the OBJECT_ID default declared in the collation
       * metadata.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final class LightCollation extends LightBaseRegularElement implements PgCollation {
          /**
           * Only the owner reference is declared for collations. It is read, read as a reference,
           * and written through the PgBaseObjectWithOwner view, with no dependent property ids.
           */
          static final BasicMetaReference<PgCollation, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(),
                                     element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
                                     (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          @Override
          @NotNull
          public BasicMetaObject<PgCollation> getMetaObject() {
            return META;
          }

          /**
           * Each entry lists a property key, its default, a getter and a setter. The defaults must
           * match the fallbacks in importProperties, or an element read back without a key would
           * differ from a fresh one. OBJECT_ID, OUTDATED and STATE_NUMBER are the only entries
           * with the trailing flag set.
           */
          static final BasicMetaProperty<PgCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(C_TYPE,null, element -> ((PgGPlumBaseCollation)element).getCType(), (element, value) -> {((PgGPlumBaseCollation)element).setCType((String)value);}, false),
            new BasicMetaProperty<>(COLLATE,null, element -> ((PgGPlumBaseCollation)element).getCollate(), (element, value) -> {((PgGPlumBaseCollation)element).setCollate((String)value);}, false),
            new BasicMetaProperty<>(COMMENT,null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> {((BasicModNamedElement)element).setComment((String)value);}, false),
            new BasicMetaProperty<>(NAME,ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> {((BasicModNamedElement)element).setName((String)value);}, false),
            new BasicMetaProperty<>(NAME_QUOTED,false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> {((BasicModNamedElement)element).setNameQuoted((Boolean)value);}, false),
            new BasicMetaProperty<>(NAME_SCRIPTED,false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> {((BasicModNamedElement)element).setNameScripted((Boolean)value);}, false),
            new BasicMetaProperty<>(NAME_SURROGATE,false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> {((BasicModNamedElement)element).setNameSurrogate((Boolean)value);}, false),
            new BasicMetaProperty<>(OBJECT_ID,Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> {((BasicModIdentifiedElement)element).setObjectId((Long)value);}, true),
            new BasicMetaProperty<>(OUTDATED,false, element -> ((BasicElement)element).isOutdated(), (element, value) -> {((BasicModElement)element).setOutdated((Boolean)value);}, true),
            new BasicMetaProperty<>(STATE_NUMBER,0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> {((PgBaseCatalogObject)element).setStateNumber((Long)value);}, true)
          };

          /**
           * Rebuilds a collation from string properties keyed by name. Any absent key gets the
           * same default the metadata declares: null for text, NO_NAME for the name, false for
           * flags, Long.MIN_VALUE for the id, and 0 for the state number.
           */
          static void importProperties(@NotNull PgCollation _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(12);
            if (_properties == null) $$$reportNull$$$0(13);
            final String cType = _properties.get("CType");
            final String collate = _properties.get("Collate");
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String stateNumber = _properties.get("StateNumber");
            _obj.setCType(cType != null ? PropertyConverter.importString(cType) : null);
            _obj.setCollate(collate != null ? PropertyConverter.importString(collate) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // The name is not nullable, so a missing key falls back to NO_NAME rather than null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // The owner reference is resolved through this class's META. That only works after
            // class initialisation, which is complete by the time this method can be called.
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Textual order matters here: static fields initialise top to bottom, so _REFERENCES and
           * _PROPERTIES must stay declared above META. If META were moved above them, it would
           * capture null arrays.
           */
          static BasicMetaObject<PgCollation> META =
            new BasicMetaObject<PgCollation>(ObjectKind.COLLATION, PgCollation.class, LightCollation::new, LightCollation::importProperties, _PROPERTIES,
                                             _REFERENCES, (BasicMetaObject[])null);
        }
        static final class LightForeignTable extends LightBaseRegularElement implements PgForeignTable {
          /**
           * This element reports no parent family, database, schema or parent. Callers must handle
           * null from all four.
           */
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<PgForeignTable> getParentFamily() {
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
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Four child kinds are declared, yet getFamilies is empty and every family accessor
            // returns the shared NullFamily instance, so no children can be held here.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          /**
           * Stores whatever hash value the caller supplies; nothing here computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgCheck> getChecks() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<PgForeignTableColumn> getColumns() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgRule> getRules() {
            return NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgTrigger> getTriggers() {
            return NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }
          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes surrogate names in the identity.
            return identity(true);
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(12);
            // Elements of any other kind give 0, meaning no relative order. Only foreign tables
            // are compared through the shared helper.
            if (!(other instanceof PgForeignTable)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((PgTable)this);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isTemporary() {
            return PgGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            PgGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean properties packed into single bits; each accessor uses its own shift and mask.
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
            0);

          /**
           * Starts as an immutable empty list, so the getter never returns null.
           */
          @NotNull
          private List<Long> myAncestorIds = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<Long> getAncestorIds() {
            return myAncestorIds;
          }

          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            // Every setter calls checkFrozen before writing. If the check throws, the field keeps
            // its previous value.
            checkFrozen();
            myAncestorIds = immutable(ancestorIds);
          }

          @Override
          public void setAncestorIds(Long... ancestorIds) {
            // Delegates to the list overload, so the freeze check and the immutable wrapping apply
            // to varargs calls too.
            setAncestorIds(Arrays.asList(ancestorIds));
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // A null comment is kept as null; only non-null text goes through deduplication.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is reported before the freeze check, so it is rejected whether or not
            // the element is frozen.
            if (name == null) $$$reportNull$$$0(17);
            checkFrozen();
            myName = deduplicate(name);
          }

          /**
           * Bit layout for this element: outdated is bit 3 (mask 8), quoted bit 4 (16), scripted
           * bit 5 (32), surrogate bit 6 (64). Bits 0 to 2 are initialised but have no accessor
           * here. For example, quoted and outdated both true gives 16 | 8 = 24.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under the mask and leaves the other six flags as
            // they were. The highest mask is 64, so all seven bits set give 127, which still fits
            // a signed byte after the cast.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          /**
           * Long.MIN_VALUE marks an unset id. This is the same fallback importProperties uses when
           * the key is missing.
           */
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

          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }
        }

      }

    }

  }

}
