package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "StringEquality"})
final class PgImplModel extends BaseModel implements PgModel {
  // Model-level metadata for PostgreSQL. New models are built through the PgImplModel constructor,
  // with LightRoot.META describing the root element.
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * Packs the root's small properties into one byte. Each pair is a bit offset and its mask: a
     * boolean at bit 4 (mask 16), and two nullable enums in two-bit fields at bits 2–3 (mask 12)
     * and bits 0–1 (mask 3). Accessors must use the same pairs, or fields will overwrite each
     * other.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never set, so 0 remains a real id.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        /**
         * Lists the child kinds a schema can hold; each child type contributes its own META.
         */
        static BasicMetaObject<PgSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, PgSchema.class,
                                                                      LightSchema::new,  LightSchema::importProperties,
                                                                      _PROPERTIES, _REFERENCES,
                                                                      new BasicMetaObject[]{
                                                                        LightAggregate.META,
                                                                        LightCollation.META,
                                                                        LightForeignTable.META,
                                                                        LightMatView.META,
                                                                        LightDefType.META,
                                                                        LightOperator.META,
                                                                        LightOperatorClass.META,
                                                                        LightOperatorFamily.META,
                                                                        LightRoutine.META,
                                                                        LightSequence.META,
                                                                        LightLocalTable.META,
                                                                        LightView.META});

        @Override
        @NotNull
        public BasicMetaObject<PgSchema> getMetaObject() {
          return META;
        }

        static final class LightView extends BaseModel.LightBaseRegularElement implements PgView {
        }
      }

      static final class LightEventTrigger extends BaseModel.LightBaseRegularElement implements PgEventTrigger {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TRIGGER;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<PgEventTrigger> getParentFamily() {
          return null;
        }

        /**
         * This element reports no schema and no child families.
         */
        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores a hash computed elsewhere; this class never recomputes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public String getRealName() {
          return PgGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes the surrogate part.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is only defined between event triggers; any other element compares as equal
          // (0).
          if (!(other instanceof PgEventTrigger)) return 0;
          return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return PgGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four booleans share this byte, one bit each: Outdated at bit 0 (mask 1), NameQuoted at
         * bit 1 (mask 2), NameScripted at bit 2 (mask 4) and NameSurrogate at bit 3 (mask 8). All
         * start false. Each getter and setter below must repeat its own offset and mask exactly.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every property setter checks the frozen state before it writes anything.
          checkFrozen();
          // Strings are stored through deduplicate so equal values can share one instance. A null
          // comment is kept as null.
          myComment = PgImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myEvent = null;

        @Override
        @Nullable
        public String getEvent() {
          return myEvent;
        }

        @Override
        public void setEvent(@Nullable String event) {
          checkFrozen();
          myEvent = PgImplModel.deduplicateNullable(event);
        }

        /**
         * NO_NAME stands for "no name yet". Export leaves it out, and import restores it when the
         * name key is absent.
         */
        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = PgImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Rewrites only the NameQuoted bit and leaves the other three flags in the byte as they
          // were.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Same sentinel as on the database: Long.MIN_VALUE means "unset", not a real id.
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

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        private long myStateNumber = 0;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        /**
         * Tags start as an empty set; the getter never returns null.
         */
        @NotNull
        private Set<String> myTags = PgImplModel.immutable(Collections.emptySet());

        @NotNull
        @Override
        public Set<String> getTags() {
          return myTags;
        }

        @Override
        public void setTags(@Nullable Set<String> tags) {
          checkFrozen();
          myTags = PgImplModel.immutable(tags);
        }

        /**
         * Only the reference is stored here; the routine object itself is not held by this
         * element.
         */
        private BasicReference myCallRoutine;

        @Nullable
        @Override
        public PgRoutine getCallRoutine() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getCallRoutineRef() {
          return myCallRoutine;
        }

        @Override
        public void setCallRoutineRef(@Nullable BasicReference ref) {
          myCallRoutine = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String _COMMENT = getComment();
          if (_COMMENT != null) consumer.accept("Comment", PropertyConverter.export(_COMMENT));
          String _EVENT = getEvent();
          if (_EVENT != null) consumer.accept("Event", PropertyConverter.export(_EVENT));
          String _NAME = getName();
          // eq compares against the NO_NAME sentinel, so a name that was never set is not written.
          if (_NAME != null && !eq(_NAME, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_NAME));
          boolean _NAME_QUOTED = isNameQuoted();
          if (_NAME_QUOTED) consumer.accept("NameQuoted", PropertyConverter.export(_NAME_QUOTED));
          boolean _NAME_SCRIPTED = isNameScripted();
          if (_NAME_SCRIPTED) consumer.accept("NameScripted", PropertyConverter.export(_NAME_SCRIPTED));
          boolean _NAME_SURROGATE = isNameSurrogate();
          if (_NAME_SURROGATE) consumer.accept("NameSurrogate", PropertyConverter.export(_NAME_SURROGATE));
          long _OBJECT_ID = getObjectId();
          if (_OBJECT_ID != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(_OBJECT_ID));
          boolean _OUTDATED = isOutdated();
          if (_OUTDATED) consumer.accept("Outdated", PropertyConverter.export(_OUTDATED));
          long _STATE_NUMBER = getStateNumber();
          if (_STATE_NUMBER != 0) consumer.accept("StateNumber", PropertyConverter.export(_STATE_NUMBER));
          java.util.Set<String> _TAGS = getTags();
          if (!_TAGS.isEmpty()) consumer.accept("Tags", PropertyConverter.exportSetOfString(_TAGS));
          BasicReference _CALL_ROUTINE_REF = getCallRoutineRef();
          // The call routine reference exports its own entries under the CALL_ROUTINE_REF key.
          if (_CALL_ROUTINE_REF != null) _CALL_ROUTINE_REF.exportProperties(CALL_ROUTINE_REF, consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so that the schema-level META can import into any PgEventTrigger. All keys are
         * read before any setter runs. An absent key resets its property to the default, so
         * importing overwrites every value on the target rather than merging into it.
         */
        static void importProperties(@NotNull PgEventTrigger _obj, @NotNull NameValueGetter<String> _properties) {
          String _COMMENT = _properties.get("Comment");
          String _EVENT = _properties.get("Event");
          String _NAME = _properties.get("Name");
          String _NAME_QUOTED = _properties.get("NameQuoted");
          String _NAME_SCRIPTED = _properties.get("NameScripted");
          String _NAME_SURROGATE = _properties.get("NameSurrogate");
          String _OBJECT_ID = _properties.get("ObjectId");
          String _OUTDATED = _properties.get("Outdated");
          String _STATE_NUMBER = _properties.get("StateNumber");
          String _TAGS = _properties.get("Tags");
          _obj.setComment(_COMMENT != null ? (String)PropertyConverter.importString(_COMMENT) : null);
          _obj.setEvent(_EVENT != null ? (String)PropertyConverter.importString(_EVENT) : null);
          // A missing name falls back to NO_NAME, never to null, because setName requires a
          // non-null value.
          _obj.setName(_NAME != null ? (String)PropertyConverter.importString(_NAME) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_NAME_QUOTED != null ? PropertyConverter.importBoolean(_NAME_QUOTED) : false);
          _obj.setNameScripted(_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_NAME_SCRIPTED) : false);
          _obj.setNameSurrogate(_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_NAME_SURROGATE) : false);
          // A missing id maps back to Long.MIN_VALUE, the same sentinel that export skips.
          _obj.setObjectId(_OBJECT_ID != null ? PropertyConverter.importLong(_OBJECT_ID) : Long.MIN_VALUE);
          _obj.setOutdated(_OUTDATED != null ? PropertyConverter.importBoolean(_OUTDATED) : false);
          _obj.setStateNumber(_STATE_NUMBER != null ? PropertyConverter.importLong(_STATE_NUMBER) : 0);
          _obj.setTags(_TAGS != null ? PropertyConverter.importSetOfString(_TAGS) : Collections.emptySet());
          // The reference is rebuilt from the same property set, using this object's meta object
          // to resolve CALL_ROUTINE_REF.
          _obj.setCallRoutineRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties));
        }
      }
    }
  }
}
