package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * The root's own flag byte uses a different layout from the key's: one boolean at shift 4,
     * mask 16, and two nullable enums at shift 2, mask 12 and shift 0, mask 3. Each enum has two
     * bits, so it holds up to four states, one of them null.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        static final class LightTable extends LightBaseRegularElement implements RsTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          static final class LightForeignKey extends LightBaseRegularElement implements RsForeignKey {
          }

          static final class LightKey extends LightBaseRegularElement implements RsKey {
            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<RsKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // Returns the identity with surrogate naming included.
              @NotNull String result = identity(true);
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              @NotNull Iterable<? extends BasicElement> result = RsGeneratedModelUtil.getPredecessors((BasicColumniation) this);
              return result;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            // Only other keys are ordered relative to this one.
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsKey)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) (RsKey) other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              @NotNull String result = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              @NotNull String result = RsGeneratedModelUtil.getDisplayName(this);
              return result;
            }

            @Override
            public boolean isDeferrable() {
              return RsGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              RsGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return RsGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              RsGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return RsGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            /**
             * Takes a nullable list. What is stored is whatever RsImplModel.immutable returns for
             * it.
             */
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              myColNames = RsImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // The varargs form delegates, so the frozen check and the wrapping happen in one
              // place.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A null comment stays null. Non-null text is deduplicated like names.
              myComment = RsImplModel.deduplicateNullable(comment);
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads only the NameQuoted slot (shift 2, mask 4) of the shared byte. The other
              // flags packed beside it are left alone.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only the NameQuoted slot and keeps the other four flags. The cast back to
              // byte is safe because every mask is below 32.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              // NameScripted lives at shift 3, mask 8. The getter and setter must use the same
              // pair as the initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              // NameSurrogate lives at shift 4, mask 16. That is the highest slot in use here.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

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
              // Outdated lives at shift 1, mask 2.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public boolean isPrimary() {
              // Primary lives at shift 0, mask 1.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Nullable
            @Override
            public BasicModIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return null;
            }

            /**
             * Does nothing. getUnderlyingIndexRef and getUnderlyingIndex always return null for
             * this key.
             */
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            }

            /**
             * This key type never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only the properties that differ from their defaults: an empty column list, a
             * null comment, NO_NAME, false flags, Long.MIN_VALUE for the object id and 0 for the
             * state number are all left out. importProperties maps each absent name back to that
             * same default, so export followed by import restores the element. A changed default
             * must be changed in both places and in _PROPERTIES.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // NO_NAME is the placeholder for an unnamed key, so it is treated as absent rather
              // than written out.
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
              long objectId = getObjectId();
              // Long.MIN_VALUE stands for an unknown object id, so 0 and negative ids are still
              // exported.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only those present. A name missing from _properties
             * resets the field to its default instead of keeping the old value, so importing onto
             * an existing key replaces its whole state. Each setter calls checkFrozen, so a frozen
             * key cannot be imported into.
             */
            static void importProperties(@NotNull RsKey _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs, so the getter sees the input unchanged
              // by the import.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              String stateNumber = _properties.get("StateNumber");
              // A missing ColNames entry gives an empty list rather than null. This keeps
              // getColNames within its @NotNull contract.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing Name falls back to NO_NAME, which matches the field initializer and the
              // check in exportProperties.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Long.MIN_VALUE, not 0, marks an unset object id, matching the check in
              // exportProperties.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            private int myHashCode;

            @Nullable
            private String myComment = null;

            /**
             * Names go through deduplicate, including the initial placeholder, so equal strings
             * across many model elements can share one instance.
             */
            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            private long myObjectId = Long.MIN_VALUE;

            private long myStateNumber = 0L;

            /**
             * Five boolean flags share this one byte, each at the shift and mask given with it,
             * with mask equal to 1 << shift: Primary 0/1, Outdated 1/2, NameQuoted 2/4,
             * NameScripted 3/8, NameSurrogate 4/16. All start false, so the byte starts at 0. With
             * Primary and NameQuoted set it holds 1 | 4 = 5. A new flag needs an unused shift, and
             * its mask must still fit in a byte.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * The column list is held in immutable form. setColNames wraps its input the same way,
             * so callers cannot change it through the returned list.
             */
            @NotNull
            private List<String> myColNames = RsImplModel.immutable(Collections.emptyList());

            /**
             * Metadata for each stored property: the default value, a getter and a setter through
             * the interface that declares the property, and a final flag. The defaults must match
             * the field initializers and the export and import defaults. ObjectId, Outdated and
             * StateNumber carry true as the last argument; the others carry false.
             */
            static final BasicMetaProperty<RsKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), 
                                      obj -> ((BasicColumniation)obj).getColNames(), (obj, val) -> ((BasicModColumniation)obj).setColNames((List<String>)val), false),
              new BasicMetaProperty(COMMENT, null, 
                                      obj -> ((BasicNamedElement)obj).getComment(), (obj, val) -> ((BasicModNamedElement)obj).setComment((String)val), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, 
                                      obj -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false),
              new BasicMetaProperty(NAME_QUOTED, false, 
                                      obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, 
                                      obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false),
              new BasicMetaProperty(NAME_SURROGATE, false, 
                                      obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, 
                                      obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, val) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)val), true),
              new BasicMetaProperty(OUTDATED, false, 
                                      obj -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val), true),
              new BasicMetaProperty(PRIMARY, false, 
                                      obj -> ((BasicKey)obj).isPrimary(), (obj, val) -> ((BasicModKey)obj).setPrimary((Boolean)val), false),
              new BasicMetaProperty(STATE_NUMBER, 0L, 
                                      obj -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, val) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)val), true),
            };

            static final BasicMetaReference<RsKey, ?>[] _REFERENCES = null;
          }

        }

      }

    }

  }

}
