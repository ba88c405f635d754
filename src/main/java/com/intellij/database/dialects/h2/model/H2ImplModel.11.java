package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(
    Dbms.H2,
    LightRoot.META,
    H2Model.class,
    textStorage -> new H2ImplModel((ModelTextStorage) textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements H2Root {
    /**
     * A null array means the root declares no references of its own.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * The only child kind the root declares is the database.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      H2Root.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject[]{LightDatabase.META}
    );

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightSequence extends LightBaseRegularElement implements H2Sequence {
          static final BasicMetaReference<H2Sequence, ?>[] _REFERENCES = null;

          /**
           * The last argument is null, so a sequence declares no child meta objects.
           */
          static BasicMetaObject<H2Sequence> META = new BasicMetaObject<>(
            ObjectKind.SEQUENCE,
            H2Sequence.class,
            LightSequence::new,
            LightSequence::importProperties,
            LightSequence._PROPERTIES,
            LightSequence._REFERENCES,
            null
          );
          @Override
          @NotNull
          public BasicMetaObject<H2Sequence> getMetaObject() {
            return META;
          }

        }
        static final class LightSynonym extends LightBaseRegularElement implements H2Synonym {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * A synonym reports no parent, database or schema here. Code walking up the tree from a
           * synonym stops at it.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<H2Synonym> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }


          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
          @Override
          @NotNull
          public List<? extends ModFamily< ? extends BasicModElement>> getFamilies() {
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
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The full identity includes surrogate elements.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicSynonym)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is only defined between synonyms. Any other element compares as 0, meaning
            // equal.
            if (!(other instanceof H2Synonym)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return H2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            H2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Bits 0..3 of this byte, each set with its mask (1, 2, 4, 8), default to false, so a
           * fresh synonym starts as not outdated, unquoted, unscripted and not surrogate. A setter
           * writes only its own bit, so flags never disturb one another.
           */
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 (mask 2) of the packed byte. Reading and writing must use the same offset and
            // mask pair, or one flag would read another's state.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 (mask 8). With only quoted set the byte is 2; with quoted and surrogate set it
            // is 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setName(@NotNull String name) {
            // Every mutator checks the frozen state first, so a frozen element throws before any
            // field changes.
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The result is cast back to byte, which holds because all four flags fit within bits
            // 0..3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE means no object id. Export leaves it out and import restores it when
           * the key is absent, so the sentinel survives a round trip.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            this.myObjectId = objectId;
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

          private BasicReference myTargetObject;

          /**
           * This always returns null whatever reference is stored. Callers that need the target
           * must read getTargetObjectRef instead.
           */
          @Override
          @Nullable
          public H2LikeTable getTargetObject() {
            return null;
          }
          @Nullable
          @Override
          public BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            // This setter does not check the frozen state, unlike the others, so the reference can
            // change on a frozen element.
            this.myTargetObject = ref;
          }

          /**
           * Only values that differ from their defaults are written: the NO_NAME name, false flags
           * and the MIN_VALUE id are left out. importProperties puts exactly these defaults back
           * for missing keys, so a round trip rebuilds the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = getTargetObjectRef();
            // The reference writes its own keys under TARGET_OBJECT_REF and is read back by
            // H2GeneratedModelUtil.importReference.
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This resets every property, not just the keys present. A missing key sets that
           * property to its default, so reusing an object leaves nothing stale behind. It goes
           * through the setters, so a frozen object throws.
           */
          static void importProperties(@NotNull H2Synonym _obj, @NotNull NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // The reference is resolved last, through the object's own meta object, after all
            // scalar properties have been set.
            _obj.setTargetObjectRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          /**
           * The defaults here must match the ones used in exportProperties and importProperties,
           * or default values would be exported or skipped inconsistently. The trailing flag is
           * true only for ObjectId and Outdated.
           */
          static final BasicMetaProperty<H2Synonym, ?>[] _PROPERTIES = {
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              obj -> ((BasicNamedElement)obj).getName(),
              (obj, val) -> ((BasicModNamedElement)obj).setName((String)val)
            , false),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameQuoted(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val)
            , false),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameScripted(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val)
            , false),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              obj -> ((BasicNamedElement)obj).isNameSurrogate(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val)
            , false),
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              obj -> ((BasicIdentifiedElement)obj).getObjectId(),
              (obj, val) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)val)
            , true),
            new BasicMetaProperty(
              OUTDATED,
              false,
              obj -> ((BasicElement)obj).isOutdated(),
              (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val)
            , true),
          };

          /**
           * The only reference of a synonym, to its target object. The value 2 and the empty
           * property-id array are passed to BasicMetaReference as they stand.
           */
          static final BasicMetaReference<H2Synonym, ?>[] _REFERENCES = {
            new BasicMetaReference(
              TARGET_OBJECT_REF,
              2,
              obj -> ((BasicSynonym)obj).getTargetObject(),
              obj -> ((BasicSynonym)obj).getTargetObjectRef(),
              (obj, ref) -> ((BasicModSynonym)obj).setTargetObjectRef((BasicReference)ref),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            ),
          };

          /**
           * No child meta objects are given, which matches hasChildren returning false and the
           * empty family lists.
           */
          static BasicMetaObject<H2Synonym> META = new BasicMetaObject<>(
            ObjectKind.SYNONYM,
            H2Synonym.class,
            LightSynonym::new,
            LightSynonym::importProperties,
            LightSynonym._PROPERTIES,
            LightSynonym._REFERENCES,
            null
          );
          @Override
          @NotNull
          public BasicMetaObject<H2Synonym> getMetaObject() {
            return META;
          }

        }
        static final class LightTable extends LightBaseRegularElement implements H2Table {
          private int myHashCode;
        }
      }
    }
  }
}
