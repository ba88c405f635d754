package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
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

/**
 * Vertica model implementation. The nested Light* classes hold element properties in plain fields
 * and bit-packed flags.
 */
final class VertImplModel extends BaseModel implements VertModel {

  /**
   * The storage factory casts its argument to ModelTextStorage, so this meta model only works with
   * text-backed storage.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(
    Dbms.VERTICA,
    LightRoot.META,
    VertModel.class,
    ts -> new VertImplModel((ModelTextStorage)ts));

  /**
   * Root element of the model. Its only child kind is the database, as listed in its META.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {

    private int myHashCode;

    // bit-packed property flags
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * A null references array means this element kind declares no references.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      VertRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      _PROPERTIES,
      _REFERENCES,
      new BasicMetaObject[] {
        LightDatabase.META,
      }
    );

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {

      private int myHashCode;

      /**
       * Names are stored deduplicated. The default is ModelConsts.NO_NAME, which export treats as
       * "unset".
       */
      private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      /**
       * Role element. It has no parent, schema, families or children, so it is a leaf in the model
       * tree.
       */
      static final class LightRole extends BaseModel.LightBaseRegularElement implements VertRole {

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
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
          // The no-argument form is the same as asking for the identity with the surrogate flag
          // set to true.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type compare as equal (0). Only two roles are ordered by the
          // shared utility.
          if (!(other instanceof VertRole)) return 0;
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public @NotNull String identity(boolean surrogateFlag) {
          return VertGeneratedModelUtil.identity((BasicElement)this, surrogateFlag);
        }

        @Override
        public @NotNull String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return VertGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          VertGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four booleans packed into one byte as (shift, mask) pairs: 0/1 Outdated, 1/2 NameQuoted,
         * 2/4 NameScripted, 3/8 NameSurrogate. Each getter, setter and the initializer must use
         * the same pair for a flag. Two pairs that overlap would corrupt each other's bits.
         */
        private byte _compact0;

        {
          // All defaults are false, so the byte starts at 0. The OR chain keeps the bit layout
          // stated in one place.
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 0, 1);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 1, 2);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 2, 4);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 3, 8);
        }

        private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String v) {
          checkFrozen();
          // The name is stored deduplicated, like the field initializer.
          myName = VertImplModel.deduplicate(v);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 2, so the other three flags keep their
          // values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 3, 8);
        }

        /**
         * Long.MIN_VALUE is the "no object id" sentinel. A real id with that value cannot be told
         * apart from unset and is never exported.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long v) {
          checkFrozen();
          myObjectId = v;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 0, 1);
        }

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ROLE;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<VertRole> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        public boolean hasChildren() {
          return false;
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
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
          String propValue;
          boolean propValueBool;
          long propValueL;

          propValue = getName();
          if (propValue != null && !VertImplModel.eq(propValue, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(propValue));
          }

          propValueBool = isNameQuoted();
          if (propValueBool) _consumer.accept("NameQuoted", PropertyConverter.export(propValueBool));

          propValueBool = isNameScripted();
          if (propValueBool) _consumer.accept("NameScripted", PropertyConverter.export(propValueBool));

          propValueBool = isNameSurrogate();
          if (propValueBool) _consumer.accept("NameSurrogate", PropertyConverter.export(propValueBool));

          propValueL = getObjectId();
          if (propValueL != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(propValueL));

          propValueBool = isOutdated();
          if (propValueBool) _consumer.accept("Outdated", PropertyConverter.export(propValueBool));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so META can use it as the importer for a fresh element. Every property is set,
         * either to the stored value or to its default. This resets any earlier state instead of
         * merging with it.
         */
        static void importProperties(@NotNull VertRole _obj, @NotNull NameValueGetter<String> _properties) {
          String v_name = _properties.get("Name");
          String v_nameQuoted = _properties.get("NameQuoted");
          String v_nameScripted = _properties.get("NameScripted");
          String v_nameSurrogate = _properties.get("NameSurrogate");
          String v_objectId = _properties.get("ObjectId");
          String v_outdated = _properties.get("Outdated");

          // Each setter calls checkFrozen before it writes anything.
          _obj.setName(v_name != null ? PropertyConverter.importString(v_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(v_nameQuoted != null ? PropertyConverter.importBoolean(v_nameQuoted) : false);
          _obj.setNameScripted(v_nameScripted != null ? PropertyConverter.importBoolean(v_nameScripted) : false);
          _obj.setNameSurrogate(v_nameSurrogate != null ? PropertyConverter.importBoolean(v_nameSurrogate) : false);
          _obj.setObjectId(v_objectId != null ? PropertyConverter.importLong(v_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(v_outdated != null ? PropertyConverter.importBoolean(v_outdated) : false);
        }


        /**
         * Defaults here must match the field initializers and the defaults used in import and
         * export. Static fields initialise in text order, so this array must stay above META or
         * META would capture null.
         */
        static final BasicMetaProperty<VertRole, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                  o -> ((BasicNamedElement)o).getName(),
                                  (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                                  false),

          new BasicMetaProperty<>(NAME_QUOTED, false,
                                  o -> ((BasicNamedElement)o).isNameQuoted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                                  false),

          new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                  o -> ((BasicNamedElement)o).isNameScripted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                  false),

          new BasicMetaProperty<>(NAME_SURROGATE, false,
                                  o -> ((BasicNamedElement)o).isNameSurrogate(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                  false),

          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                  o -> ((BasicIdentifiedElement)o).getObjectId(),
                                  (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v),
                                  true),

          new BasicMetaProperty<>(OUTDATED, false,
                                  o -> ((BasicElement)o).isOutdated(),
                                  (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                                  true),

        };

        static final BasicMetaReference<VertRole, ?>[] _REFERENCES = null;

        /**
         * The null children array marks a role as having no child element kinds.
         */
        static BasicMetaObject<VertRole> META = new BasicMetaObject<>(
          ObjectKind.ROLE,
          VertRole.class,
          LightRole::new,
          LightRole::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
        );

        @Override
        public @NotNull BasicMetaObject<VertRole> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema element. It is its own schema and has no parent.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<VertSchema> getParentFamily() {
          return null;
        }

        @Override
        public VertSchema getSchema() {
          return this;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // These four kinds are declared, but getFamilies is empty and each family getter returns
          // the shared NullFamily.
          return Arrays.asList(
            ObjectKind.ROUTINE,
            ObjectKind.SEQUENCE,
            ObjectKind.TABLE,
            ObjectKind.VIEW);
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

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertRoutine> getRoutines() {
          // The raw cast adapts the single untyped NullFamily instance to the element-specific
          // family type.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertSequence> getSequences() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertTable> getTables() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertView> getViews() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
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
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type compare as equal (0), as in the role class.
          if (!(other instanceof VertSchema)) return 0;
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public @NotNull String identity(boolean surrogateFlag) {
          return VertGeneratedModelUtil.identity((BasicElement)this, surrogateFlag);
        }

        @Override
        public @NotNull String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * This needs a short because the highest flag uses mask 256 (bit 8), which does not fit in
         * a byte. Bits 0 and 1 (mask 3) hold a nullable enum; bits 2 to 8 hold one boolean each.
         */
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments may be null, so the nullable deduplication is used here.
          myComment = VertImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The Current flag is read from bit 4 (mask 16) of the short.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }
      }
    }
  }
}
