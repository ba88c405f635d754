package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory casts whatever storage it is given to ModelTextStorage, so the meta model must
   * only be created with that storage type.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel(Dbms.VERTICA, LightRoot.META, VertModel.class, given -> new VertImplModel((ModelTextStorage) given));

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;
    /**
     * The flags share one byte: a boolean in bit 2 (mask 4) and a nullable enum in bits 0–1 (mask
     * 3). Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database, so the model tree starts root, then database.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      private int myHashCode;
      @NotNull
      private String myName;
       { myName = deduplicate(ModelConsts.NO_NAME); }
      private long myObjectId;
       { myObjectId = Long.MIN_VALUE; }
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        private int myHashCode;
        @Nullable
        private String myComment;
         { myComment = null; }
        @NotNull
        private String myName;
         { myName = deduplicate(ModelConsts.NO_NAME); }
        private long myObjectId;
         { myObjectId = Long.MIN_VALUE; }

        static final class LightTable extends LightBaseRegularElement implements VertTable {
          private int myHashCode;
          @Nullable
          private String myComment;
           { myComment = null; }
          @NotNull
          private String myName;
           { myName = deduplicate(ModelConsts.NO_NAME); }
          private long myObjectId;
           { myObjectId = Long.MIN_VALUE; }
          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;


          static final class LightKey extends LightBaseRegularElement implements VertKey {
            @Nullable
            private String myComment;
             { myComment = null; }
            @NotNull
            private String myName;
             { myName = deduplicate(ModelConsts.NO_NAME); }
            private long myObjectId;
             { myObjectId = Long.MIN_VALUE; }
            private BasicReference myUnderlyingIndex;
            /**
             * Passing null for the child metas makes a key a leaf; hasChildren agrees.
             */
            static BasicMetaObject<VertKey> META = new BasicMetaObject(ObjectKind.KEY, VertKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

            /**
             * Every setter of a key goes through checkFrozen before changing state.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // The comment is deduplicated like the name, and null stays null.
              myComment = VertImplModel.deduplicateNullable(comment);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Key flag layout in _compact0: primary is bit 0 (mask 1), outdated bit 1 (mask 2),
              // nameQuoted bit 2 (mask 4), nameScripted bit 3 (mask 8) and nameSurrogate bit 4
              // (mask 16). Each mask equals 1 << shift. A new flag needs an unused bit, or it will
              // overwrite its neighbour. For example, a byte of 0b00101 reads as primary and
              // nameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the masked bit, so the other flags in the byte survive.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            /**
             * This always returns null, whatever reference has been stored. The stored reference
             * is read through getUnderlyingIndexRef.
             */
            @Override
            public @Nullable VertIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            public @Nullable BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            /**
             * Keys own no child families, matching the null child list in META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Empty ColNames, a null
             * comment, NO_NAME, false flags and a Long.MIN_VALUE id are all left out, so a key
             * that has every default except one column name exports only "ColNames".
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) {
                  consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
                }
              }
              {
                String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                String name = getName();
                // The null check is redundant for a @NotNull name but harmless. Only the NO_NAME
                // comparison decides whether the name is exported.
                if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                long objectId = getObjectId();
                if (objectId != Long.MIN_VALUE) {
                  consumer.accept("ObjectId", PropertyConverter.export(objectId));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                boolean primary = isPrimary();
                if (primary) {
                  consumer.accept("Primary", PropertyConverter.export(primary));
                }
              }
              {
                BasicReference underlyingIndex = getUnderlyingIndexRef();
                // The reference writes its own entries under the UNDERLYING_INDEX_REF prefix, and
                // nothing is written when it is null.
                if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This static form is the import hook registered in META. Every property is read first
             * and then set. Any key that is missing falls back to the same default that
             * exportProperties omits, so an export followed by an import restores the object, and
             * properties absent from the input are reset rather than kept.
             */
            static void importProperties(@NotNull VertKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");

              // A missing "ColNames" becomes an empty list, so "absent" and "empty" cannot be told
              // apart after a round trip.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);

              // The underlying index reference is rebuilt from the same prefixed entries that
              // exportProperties wrote.
              _obj.setUnderlyingIndexRef(VertGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            @Override
            public @NotNull BasicMetaObject<VertKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          static final class LightProjection extends LightBaseRegularElement implements VertProjection {
            private int myHashCode;
            /**
             * The five projection flags occupy bits 0–4 (masks 1, 2, 4, 8, 16), and all start
             * false.
             */
            private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );
            @Nullable
            private String myComment;
             { myComment = null; }
            @NotNull
            private String myName;
             { myName = deduplicate(ModelConsts.NO_NAME); }
            private long myObjectId;
             { myObjectId = Long.MIN_VALUE; }
            /**
             * The source text length defaults to 0, the same default declared for
             * SOURCE_TEXT_LENGTH in _PROPERTIES.
             */
            private int mySourceTextLength;
             { mySourceTextLength = 0; }

            /**
             * Each entry gives the property, its default, a getter and a setter. The defaults here
             * must match the field initializers above, or a freshly created projection will not
             * compare equal to its declared defaults.
             */
            static final BasicMetaProperty<VertProjection, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightProjection.COMMENT, null, in -> ((BasicNamedElement)in).getComment(), (object, value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty(LightProjection.NAME, ModelConsts.NO_NAME, in -> ((BasicNamedElement)in).getName(), (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty(LightProjection.NAME_QUOTED, false, in -> ((BasicNamedElement)in).isNameQuoted(), (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightProjection.NAME_SCRIPTED, false, in -> ((BasicNamedElement)in).isNameScripted(), (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightProjection.NAME_SURROGATE, false, in -> ((BasicNamedElement)in).isNameSurrogate(), (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightProjection.OBJECT_ID, Long.MIN_VALUE, in -> ((BasicIdentifiedElement)in).getObjectId(), (object, value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value),true),
              new BasicMetaProperty(LightProjection.OUTDATED, false, in -> ((BasicElement)in).isOutdated(), (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value),true),
              new BasicMetaProperty(LightProjection.SOURCE_TEXT_LENGTH, 0, in -> ((BasicSourceAware)in).getSourceTextLength(), (object, value) -> ((BasicModSourceAware)object).setSourceTextLength((Integer)value),true),
              new BasicMetaProperty(LightProjection.SUPER_PROJECTION, false, in -> ((VertProjection)in).isSuperProjection(), (object, value) -> ((VertProjection)object).setSuperProjection((Boolean)value),false),
            };

            static final BasicMetaReference<VertProjection, ?>[] _REFERENCES = null;

            /**
             * The child metas declare projection columns, which is why getFamilyKinds reports
             * COLUMN.
             */
            static BasicMetaObject<VertProjection> META = new BasicMetaObject(ObjectKind.PROJECTION, VertProjection.class, LightProjection::new, LightProjection::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightProjectionColumn.META});
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.PROJECTION;
            }

            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<VertProjection> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.singletonList(ObjectKind.COLUMN);
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The hash code is cached in a field. Anything that changes the identity-relevant
             * state must refresh it through this setter.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @NotNull ModPositioningNamingFamily<VertProjectionColumn> getColumns() {
              return (ModPositioningNamingFamily)NullFamily.INSTANCE;
            }

            @Override
            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form includes surrogate names in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other type give 0, meaning no ordering preference against a
              // projection.
              if (!(other instanceof VertProjection)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }
          }
        }
      }
    }
  }
}
