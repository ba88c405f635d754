package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgres.model.properties.PgCheckOption;
import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Lightweight root of the Postgres model. Its packed flags keep the same bit layout rules as the
   * view below.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    // Packed boolean and enum properties, each at its own bit offset and mask
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this array is left null rather than empty.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    /**
     * Lightweight database element. Unset defaults follow the same conventions as the view: a null
     * comment, NO_NAME, and Long.MIN_VALUE for the object id.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never assigned.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      /**
       * Lightweight schema element. Its state number starts at 0L, the same default that the view
       * leaves out of export.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * Lightweight view. Six boolean flags and the check option share one byte. Every setter
         * except the owner-reference setter calls checkFrozen() before it writes.
         */
        static final class LightView extends BaseModel.LightBaseRegularElement implements PgView {
          private int myHashCode;

          // Packed flags (bits 2..7) and the check option (bits 0..1)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgCheckOption.NONE), 0, 3));

          @Override
          @NotNull
          public PgCheckOption getCheckOption() {
            // Reads only bits 0..1. The other flags never touch these bits, so changing a flag
            // cannot alter the check option.
            PgCheckOption option = (PgCheckOption)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgCheckOption.class);
            if (option == null) {
              $$$reportNull$$$0(15);
            }
            return option;
          }

          @Override
          public void setCheckOption(@NotNull PgCheckOption checkOption) {
            if (checkOption == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // Rewrites only bits 0..1 and leaves the six flag bits as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(checkOption), 0, 3);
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
            // A comment may be null, so the nullable variant of deduplicate is used here.
            myComment = PgImplModel.deduplicateNullable(comment);
          }

          /**
           * Starts as an empty list, so getErrors() has a list to return before any setter runs.
           */
          @NotNull
          private List<SourceError> myErrors = PgImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List errors = myErrors;
            if (errors == null) {
              $$$reportNull$$$0(17);
            }
            return errors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = PgImplModel.immutable(errors);
          }

          /**
           * Varargs convenience. It routes through the list setter, so the checkFrozen() call and
           * the immutable wrapping still apply.
           */
          public void setErrors(SourceError... errors) {
            setErrors( Arrays.asList( errors));
          }

          @Override
          public boolean isInvalid() {
            // The invalid flag lives at bit 3 (mask 8).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 3, 8);
          }

          /**
           * NO_NAME is the "unnamed" default. Export leaves it out, and import restores it when
           * the Name key is missing.
           */
          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(18);
            }
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(19);
            }
            checkFrozen();
            myName = PgImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each name flag lives at its own bit: quoted at 5, scripted at 6, surrogate at 7.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          /**
           * Long.MIN_VALUE is the "no id" sentinel. Export skips it and import restores it, so a
           * round trip keeps it unchanged.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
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

          private long myStateNumber = 0L;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 4);
          }

          private BasicReference myOwner;

          /**
           * This always returns null. Only the raw reference is held, and it is available through
           * getOwnerRef().
           */
          @Override
          @Nullable
          public PgRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          /**
           * This light view always reports that it has no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the properties that differ from their defaults, in alphabetical key order.
           * Every default tested here must match the field initializer, the fallback in
           * importProperties, and the default in _PROPERTIES. Otherwise a value equal to one
           * default but not the other would be lost or changed during a round trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(20);
            }
            PgCheckOption checkOption = getCheckOption();
            // NONE is the default check option, so it is not written.
            if (checkOption != null && !PgImplModel.eq(checkOption, PgCheckOption.NONE)) {
              consumer.accept("CheckOption", PropertyConverter.export(checkOption));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
            // An unnamed view exports no Name key.
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // An id equal to Long.MIN_VALUE is treated as unset and is not exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              // The owner is written through the reference's own exporter under OWNER_REF, not as
              // a plain key.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          /**
           * Delegates to the static form, so the same import logic can fill any PgView and not
           * only this class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(21);
            }
            importProperties(this, _properties);
          }

          /**
           * Reads every key first and applies them afterwards. A key that is missing resets its
           * property to the default rather than keeping the current value, so importing a partial
           * map clears whatever it does not mention.
           */
          static void importProperties(@NotNull PgView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(22);
            }
            if (_properties == null) {
              $$$reportNull$$$0(23);
            }

            String checkOption = _properties.get("CheckOption");

            String comment = _properties.get("Comment");

            String errors = _properties.get("Errors");

            String invalid = _properties.get("Invalid");

            String name = _properties.get("Name");

            String nameQuoted = _properties.get("NameQuoted");

            String nameScripted = _properties.get("NameScripted");

            String nameSurrogate = _properties.get("NameSurrogate");

            String objectId = _properties.get("ObjectId");

            String outdated = _properties.get("Outdated");

            String sourceTextLength = _properties.get("SourceTextLength");

            String stateNumber = _properties.get("StateNumber");

            String system = _properties.get("System");

            // The fallbacks here mirror the skip conditions in exportProperties: NONE, null, an
            // empty list, false, NO_NAME, Long.MIN_VALUE, 0 and 0L.
            _obj.setCheckOption(checkOption != null ? PgPropertyConverter.importPgCheckOption(checkOption) : PgCheckOption.NONE);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner reference is rebuilt from the same property map, keyed by OWNER_REF and
            // this view's meta object.
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));

          }

          /**
           * Property metadata. Each entry pairs a property id with its default value, a getter and
           * a setter. The defaults must stay equal to the ones used by export and import. The
           * getter and setter casts go through the base interfaces that declare each property.
           */
          static final BasicMetaProperty<PgView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.CHECK_OPTION,PgCheckOption.NONE,
                                  target -> ((PgView)target).getCheckOption(),
                                  (target, value) -> ((PgView)target).setCheckOption((PgCheckOption)value),false),
            new BasicMetaProperty(LightView.COMMENT,null,
                                  target -> ((BasicNamedElement)target).getComment(),
                                  (target, value) -> ((BasicModNamedElement)target).setComment((String)value),false),
            new BasicMetaProperty(LightView.ERRORS,Collections.emptyList(),
                                  target -> ((BasicSourceAware)target).getErrors(),
                                  (target, value) -> ((BasicModSourceAware)target).setErrors((List)value),true),
            new BasicMetaProperty(LightView.INVALID,false,
                                  target -> ((BasicSourceAware)target).isInvalid(),
                                  (target, value) -> ((BasicModSourceAware)target).setInvalid((Boolean)value),true),
            new BasicMetaProperty(LightView.NAME,ModelConsts.NO_NAME,
                                  target -> ((BasicNamedElement)target).getName(),
                                  (target, value) -> ((BasicModNamedElement)target).setName((String)value),false),
            new BasicMetaProperty(LightView.NAME_QUOTED,false,
                                  target -> ((BasicNamedElement)target).isNameQuoted(),
                                  (target, value) -> ((BasicModNamedElement)target).setNameQuoted((Boolean)value),false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED,false,
                                  target -> ((BasicNamedElement)target).isNameScripted(),
                                  (target, value) -> ((BasicModNamedElement)target).setNameScripted((Boolean)value),false),
            new BasicMetaProperty(LightView.NAME_SURROGATE,false,
                                  target -> ((BasicNamedElement)target).isNameSurrogate(),
                                  (target, value) -> ((BasicModNamedElement)target).setNameSurrogate((Boolean)value),false),
            new BasicMetaProperty(LightView.OBJECT_ID,Long.MIN_VALUE,
                                  target -> ((BasicIdentifiedElement)target).getObjectId(),
                                  (target, value) -> ((BasicModIdentifiedElement)target).setObjectId((Long)value),true),
            new BasicMetaProperty(LightView.OUTDATED,false,
                                  target -> ((BasicElement)target).isOutdated(),
                                  (target, value) -> ((BasicModElement)target).setOutdated((Boolean)value),true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH,0,
                                  target -> ((BasicSourceAware)target).getSourceTextLength(),
                                  (target, value) -> ((BasicModSourceAware)target).setSourceTextLength((Integer)value),true),
            new BasicMetaProperty(LightView.STATE_NUMBER,0L,
                                  target -> ((PgBaseCatalogObject)target).getStateNumber(),
                                  (target, value) -> ((PgBaseCatalogObject)target).setStateNumber((Long)value),true),
            new BasicMetaProperty(LightView.SYSTEM,false,
                                  target -> ((BasicTableOrView)target).isSystem(),
                                  (target, value) -> ((BasicModTableOrView)target).setSystem((Boolean)value),true)
          };

          /**
           * The only reference this view declares is its owner. It is read as a resolved object or
           * a raw reference and written back as a raw reference.
           */
          static final BasicMetaReference<PgView, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightView.OWNER_REF, 1,
                                   target -> ((PgBaseObjectWithOwner)target).getOwner(),
                                   target -> ((PgBaseObjectWithOwner)target).getOwnerRef(),
                                   (target, value) -> ((PgBaseObjectWithOwner)target).setOwnerRef((BasicReference)value),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * Lightweight view column. Its parent, family, database and schema accessors all return
           * null or empty values, so it is not linked into a tree through these methods.
           */
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements PgViewColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // ObjectKind.COLUMN is an enum constant, so the null check after it can never
              // trigger.
              ObjectKind kind = ObjectKind.COLUMN;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<PgViewColumn> getParentFamily() {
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
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // Collections.emptyList() never returns null, so this check never fires.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * Holds a hash code that is computed elsewhere and cached in myHashCode.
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
              // The no-argument form includes surrogate parts in the identity.
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not view columns get 0, meaning no relative order. Two view
             * columns are compared as arranged elements.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              if (!(other instanceof PgViewColumn)) {
                return 0;
              }

              return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(PgViewColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = PgGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isComputed() {
              return PgGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              // The computed flag is not stored in this class. Both the getter and the setter go
              // through the shared helper.
              PgGeneratedModelUtil.setComputed(this, computed);
            }
          }
        }
      }
    }
  }
}
