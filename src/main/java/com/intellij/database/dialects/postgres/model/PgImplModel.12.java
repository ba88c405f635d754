package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    // Packed property values: one boolean and two nullable enums in a single byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the unset sentinel for object ids throughout these light elements.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements PgForeignDataWrapper {
        private int myHashCode;
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        @NotNull
        private List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

        private long myStateNumber = 0L;
        private BasicReference myHandler;
        private BasicReference myOwner;
        private BasicReference myValidator;

        @Override
        public void setHandlerRef(@Nullable BasicReference ref) {
          myHandler = ref;
        }

        @Override
        @Nullable
        public PgRole getOwner() {
          // Only the reference is kept in this light element. The resolved role is always null
          // here, so callers that need the owner must read getOwnerRef.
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

        @Override
        @Nullable
        public PgRoutine getValidator() {
          return null;
        }

        @Override
        @Nullable
        public BasicReference getValidatorRef() {
          return myValidator;
        }

        @Override
        public void setValidatorRef(@Nullable BasicReference ref) {
          myValidator = ref;
        }

        /**
         * Light elements never report children, even where family kinds are declared.
         */
        public boolean hasChildren() {
          return false;
        }

        // Only values that differ from the defaults are exported
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // The NO_NAME placeholder counts as unset, so it is skipped like a null name. Import
          // restores it when the key is absent.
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
          // Long.MIN_VALUE marks an object id that was never assigned, so it is left out of the
          // export.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          List<String> options = getOptions();
          if (!options.isEmpty()) {
            consumer.accept("Options", PropertyConverter.exportListOfString(options));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          BasicReference handler = getHandlerRef();
          if (handler != null) {
            // References write their own keys under their meta ids instead of a single named
            // value. Import reads them back through importReference with the same ids.
            handler.exportProperties(HANDLER_REF, consumer);
          }
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            owner.exportProperties(OWNER_REF, consumer);
          }
          BasicReference validator = getValidatorRef();
          if (validator != null) {
            validator.exportProperties(VALIDATOR_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        // Missing properties are reset to their defaults
        static void importProperties(@NotNull PgForeignDataWrapper _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = (String) _properties.get("Comment");
          String name = (String) _properties.get("Name");
          String nameQuoted = (String) _properties.get("NameQuoted");
          String nameScripted = (String) _properties.get("NameScripted");
          String nameSurrogate = (String) _properties.get("NameSurrogate");
          String objectId = (String) _properties.get("ObjectId");
          String options = (String) _properties.get("Options");
          String outdated = (String) _properties.get("Outdated");
          String stateNumber = (String) _properties.get("StateNumber");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          // A missing Options key gives an empty list, which matches the export skipping empty
          // lists.
          _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          _obj.setHandlerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
          _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          _obj.setValidatorRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), VALIDATOR_REF, _properties));
        }

        /**
         * Each entry pairs a property id with its default, a getter and a setter. The defaults
         * here must stay equal to the field initializers and to the fallbacks in importProperties,
         * or values the export skips will come back different. The trailing flag is true only for
         * object id, outdated and state number.
         */
        static final BasicMetaProperty<PgForeignDataWrapper, ?>[] _PROPERTIES = {new BasicMetaProperty(COMMENT, null, obj -> ((BasicNamedElement) obj).getComment(), (obj, value) -> {
          ((BasicModNamedElement) obj).setComment((String) value);
        }, false), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement) obj).getName(), (obj, value) -> {
          ((BasicModNamedElement) obj).setName((String) value);
        }, false), new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement) obj).isNameQuoted(), (obj, value) -> {
          ((BasicModNamedElement) obj).setNameQuoted(((Boolean) value).booleanValue());
        }, false), new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement) obj).isNameScripted(), (obj, value) -> {
          ((BasicModNamedElement) obj).setNameScripted(((Boolean) value).booleanValue());
        }, false), new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement) obj).isNameSurrogate(), (obj, value) -> {
          ((BasicModNamedElement) obj).setNameSurrogate(((Boolean) value).booleanValue());
        }, false), new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement) obj).getObjectId(), (obj, value) -> {
          ((BasicModIdentifiedElement) obj).setObjectId(((Long) value).longValue());
        }, true), new BasicMetaProperty(OPTIONS, Collections.emptyList(), obj -> ((PgGPlumBaseForeignDataWrapper) obj).getOptions(), (obj, value) -> {
          ((PgGPlumBaseForeignDataWrapper) obj).setOptions((List) value);
        }, false), new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement) obj).isOutdated(), (obj, value) -> {
          ((BasicModElement) obj).setOutdated(((Boolean) value).booleanValue());
        }, true), new BasicMetaProperty(STATE_NUMBER, 0L, obj -> ((PgBaseCatalogObject) obj).getStateNumber(), (obj, value) -> {
          ((PgBaseCatalogObject) obj).setStateNumber(((Long) value).longValue());
        }, true)};
        /**
         * Each entry has a resolving getter, a reference getter and a reference setter. On these
         * light classes the resolving getters return null, so only the stored references carry
         * data.
         */
        static final BasicMetaReference<PgForeignDataWrapper, ?>[] _REFERENCES = {new BasicMetaReference(HANDLER_REF, 1, obj -> {
          return ((PgGPlumBaseForeignDataWrapper) obj).getHandler();
        }, obj -> {
          return ((PgGPlumBaseForeignDataWrapper) obj).getHandlerRef();
        }, (obj, value) -> {
          ((PgGPlumBaseForeignDataWrapper) obj).setHandlerRef((BasicReference) value);
        }, (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])), new BasicMetaReference(OWNER_REF, 1, obj -> {
          return ((PgBaseObjectWithOwner) obj).getOwner();
        }, obj -> {
          return ((PgBaseObjectWithOwner) obj).getOwnerRef();
        }, (obj, value) -> {
          ((PgBaseObjectWithOwner) obj).setOwnerRef((BasicReference) value);
        }, (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])), new BasicMetaReference(VALIDATOR_REF, 1, obj -> {
          return ((PgGPlumBaseForeignDataWrapper) obj).getValidator();
        }, obj -> {
          return ((PgGPlumBaseForeignDataWrapper) obj).getValidatorRef();
        }, (obj, value) -> {
          ((PgGPlumBaseForeignDataWrapper) obj).setValidatorRef((BasicReference) value);
        }, (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        /**
         * A standalone server with kind SERVER. It has no parent, parent family, database or
         * schema, and all of these getters return null.
         */
        static final class LightForeignServer extends BaseModel.LightBaseRegularElement implements PgForeignServer {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.SERVER;
            return objectKind;
          }

          @Override
          @Nullable
          public ForeignDataWrapper getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<PgForeignServer> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BasicSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // USER_MAPPING is declared as a child kind, but getFamilies is empty and
            // getUserMappings returns the shared null family. The kind can be named here, but no
            // mappings are stored.
            List<ObjectKind> singletonList = Collections.singletonList(ObjectKind.USER_MAPPING);
            return singletonList;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
            return emptyList;
          }

          /**
           * Keeps a hash code computed elsewhere. Nothing in this class derives it from the
           * fields.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<PgUserMapping> getUserMappings() {
            // The raw cast is needed because the shared singleton is not typed for PgUserMapping.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily) family;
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
            String identity = identity(true);
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement) this);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not foreign servers compare as equal (0), so only server-to-server
            // ordering is delegated.
            if (!(other instanceof PgForeignServer)) {
              return 0;
            }
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) ((PgForeignServer) other));
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity = PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = PgGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte: bit 0 outdated, bit 1 name quoted,
          // bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every value setter checks the frozen state before writing, so a frozen element keeps
            // its stored value.
            checkFrozen();
            // A null comment is allowed and stored as null. The name setter below uses the
            // non-null deduplicate instead.
            myComment = PgImplModel.deduplicateNullable(comment);
          }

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
            this.myName = PgImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bit under mask 2 and leaves the outdated, scripted
            // and surrogate flags as they were.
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
          private List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            // Options are stored through immutable, so the list the getter returns is the one
            // produced here and not the caller's list.
            myOptions = PgImplModel.immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            // The varargs form goes through the list setter, so it gets the same frozen check and
            // immutable wrapping.
            setOptions(Arrays.asList(options));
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

          /**
           * A state number of 0 is the default and is not exported.
           */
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

          @Nullable
          private String myType = null;

          @Override
          @Nullable
          public String getType() {
            return myType;
          }

          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = PgImplModel.deduplicateNullable(type);
          }

          @Nullable
          private String myVersion = null;
          private BasicReference myOwner;

          @Override
          @Nullable
          public String getVersion() {
            return myVersion;
          }

          @Override
          public void setVersion(@Nullable String version) {
            checkFrozen();
            myVersion = PgImplModel.deduplicateNullable(version);
          }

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

          public boolean hasChildren() {
            return false;
          }
        }
      }
    }
  }
}
