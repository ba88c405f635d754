package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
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

@SuppressWarnings("unchecked")
final class GPlumImplModel extends BaseModel implements GPlumModel {

  final static class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    
    /**
     * Alongside this cached hash, the root packs its scalars into _compact0 below. A boolean sits
     * at bit 4 (mask 0x10), and two nullable enums use two-bit slots at shift 2 (mask 0xC) and
     * shift 0 (mask 0x3). That is five bits in all, so the value fits in one byte.
     */
    private int myHashCode;

    // fields
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      4, 0x10) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null),
      2, 0xC) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null),
      0, 0x3));
    /**
     * The root declares no meta references, and this array is null, not empty.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
    
    
    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      
      private int myHashCode;

      // fields
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an unknown object id, not a real one.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;
      
      final static class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements GPlumForeignDataWrapper {
        
        private int myHashCode;

        // fields
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE marks an unknown object id. It must stay equal to the OBJECT_ID default
         * in _PROPERTIES and the import fallback.
         */
        private long myObjectId = Long.MIN_VALUE;
        @NotNull
        private List<String> myOptions = GPlumImplModel.immutable(Collections.<String>emptyList());
        private long myStateNumber = 0L;
        private BasicReference myOwner;
        
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every absent key falls back to the value the field starts with and that _PROPERTIES
         * declares: null comment, NO_NAME, false flags, Long.MIN_VALUE id, empty options and zero
         * state number. So a missing key and a key holding the default produce the same object.
         */
        static void importProperties(@NotNull GPlumForeignDataWrapper _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String options = _properties.get("Options");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A missing Name becomes NO_NAME rather than null, because the name is @NotNull.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          // Missing Options become an empty list rather than null, so getOptions can stay
          // @NotNull.
          _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          // The three reference setters run whatever the input holds, so whatever importReference
          // yields for a missing key replaces the current reference.
          _obj.setHandlerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
          _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          _obj.setValidatorRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), VALIDATOR_REF, _properties));
        }
        /**
         * Each default here must equal the matching field initializer and the fallback in
         * importProperties. Entries follow the alphabetical order of the property names, as the
         * import keys do. Only OBJECT_ID, OUTDATED and STATE_NUMBER pass true as the last
         * argument.
         */
        static final BasicMetaProperty<GPlumForeignDataWrapper, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(
            COMMENT, null,
            ((GPlumForeignDataWrapper element) -> element.getComment()),
            ((GPlumForeignDataWrapper element, String value) -> element.setComment(value)),
            false),
          new BasicMetaProperty<>(
            NAME, ModelConsts.NO_NAME,
            ((GPlumForeignDataWrapper element) -> element.getName()),
            ((GPlumForeignDataWrapper element, String value) -> element.setName(value)),
            false),
          new BasicMetaProperty<>(
            NAME_QUOTED, false,
            ((GPlumForeignDataWrapper element) -> element.isNameQuoted()),
            ((GPlumForeignDataWrapper element, Boolean value) -> element.setNameQuoted(value)),
            false),
          new BasicMetaProperty<>(
            NAME_SCRIPTED, false,
            ((GPlumForeignDataWrapper element) -> element.isNameScripted()),
            ((GPlumForeignDataWrapper element, Boolean value) -> element.setNameScripted(value)),
            false),
          new BasicMetaProperty<>(
            NAME_SURROGATE, false,
            ((GPlumForeignDataWrapper element) -> element.isNameSurrogate()),
            ((GPlumForeignDataWrapper element, Boolean value) -> element.setNameSurrogate(value)),
            false),
          new BasicMetaProperty<>(
            OBJECT_ID, Long.MIN_VALUE,
            ((GPlumForeignDataWrapper element) -> element.getObjectId()),
            ((GPlumForeignDataWrapper element, Long value) -> element.setObjectId(value)),
            true),
          new BasicMetaProperty<>(
            OPTIONS, Collections.emptyList(),
            ((GPlumForeignDataWrapper element) -> element.getOptions()),
            ((GPlumForeignDataWrapper element, List<String> value) -> element.setOptions(value)),
            false),
          new BasicMetaProperty<>(
            OUTDATED, false,
            ((GPlumForeignDataWrapper element) -> element.isOutdated()),
            ((GPlumForeignDataWrapper element, Boolean value) -> element.setOutdated(value)),
            true),
          new BasicMetaProperty<>(
            STATE_NUMBER, 0L,
            ((GPlumForeignDataWrapper element) -> element.getStateNumber()),
            ((GPlumForeignDataWrapper element, Long value) -> element.setStateNumber(value)),
            true),
        };
        
        
        /**
         * Each entry supplies a getter for the resolved element, a getter for the raw reference,
         * and a setter for the raw reference. The trailing empty array attaches no property ids to
         * any of the three.
         */
        static final BasicMetaReference<GPlumForeignDataWrapper, ?>[] _REFERENCES = new BasicMetaReference[] {
          new BasicMetaReference<>(
            HANDLER_REF,
            1,
            ((GPlumForeignDataWrapper it) -> it.getHandler()),
            ((GPlumForeignDataWrapper it) -> it.getHandlerRef()),
            ((GPlumForeignDataWrapper obj, BasicReference value) -> obj.setHandlerRef(value)),
            ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference<>(
            OWNER_REF,
            1,
            ((GPlumForeignDataWrapper it) -> it.getOwner()),
            ((GPlumForeignDataWrapper it) -> it.getOwnerRef()),
            ((GPlumForeignDataWrapper obj, BasicReference value) -> obj.setOwnerRef(value)),
            ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference<>(
            VALIDATOR_REF,
            1,
            ((GPlumForeignDataWrapper it) -> it.getValidator()),
            ((GPlumForeignDataWrapper it) -> it.getValidatorRef()),
            ((GPlumForeignDataWrapper obj, BasicReference value) -> obj.setValidatorRef(value)),
            ContainerUtil.ar(new BasicMetaPropertyId[0])),
        };

        final static class LightForeignServer extends BaseModel.LightBaseRegularElement implements GPlumForeignServer {
          
          private int myHashCode;

          /**
           * Holds 0, the Java default, until setStoredHashCode is called.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          // fields
          // nameSurrogate, nameScripted, nameQuoted and outdated flags packed into bits 3..0
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false),
            3, 0x8) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false),
            2, 0x4) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false),
            1, 0x2) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false),
            0, 0x1));
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          @NotNull
          private List<String> myOptions = GPlumImplModel.immutable(Collections.<String>emptyList());
          private long myStateNumber = 0L;
          @Nullable
          private String myType = null;
          @Nullable
          private String myVersion = null;
          private BasicReference myOwner;
          
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.SERVER;
          }
          /**
           * This light server is attached to no wrapper, database or schema: parent, parent
           * family, database and schema all return null.
           */
          @Nullable
          @Override
          public ForeignDataWrapper getParent() {
            return null;
          }
          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumForeignServer> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.USER_MAPPING);
          }

          /**
           * Empty, because the only listed family kind, user mappings, is served by the null
           * family.
           */
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * USER_MAPPING is listed in getFamilyKinds, yet no mappings are held. The shared null
           * family is returned through a raw cast, which the class-wide unchecked suppression
           * covers.
           */
          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumUserMapping> getUserMappings() {
            return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
          }
          
          @Nullable
          @Override
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not a server compares as 0, so it neither precedes nor follows
           * this one.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumForeignServer)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignServer)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }
          
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = GPlumImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          @Override
          public String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = GPlumImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Reads bit 1 (mask 0x2) of _compact0. The shift and mask must match the setter and
            // the field initializer, or this flag would read a neighbouring flag's bit. For
            // example, with nameQuoted and outdated set the byte is 0x2 | 0x1 = 0x03, and this
            // returns true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 0x2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 0x4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 0x8);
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
          
          @NotNull
          @Override
          public List<String> getOptions() {
            return myOptions;
          }
          
          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            // The list is stored after passing through immutable(), and getOptions returns that
            // stored list as it is.
            myOptions = GPlumImplModel.immutable(options);
          }
          
          @Override
          public void setOptions(String... options) {
            // Arrays.asList wraps the varargs array, and the result then goes through the same
            // immutable() step as the list overload.
            setOptions(Arrays.asList(options));
          }
          
          @Override
          public boolean isOutdated() {
            // Outdated lives in bit 0 (mask 0x1), below nameQuoted (0x2), nameScripted (0x4) and
            // nameSurrogate (0x8). With all four set the byte is 0x0F.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 0x1);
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
          public String getType() {
            return myType;
          }
          
          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = GPlumImplModel.deduplicateNullable(type);
          }
          
          @Nullable
          @Override
          public String getVersion() {
            return myVersion;
          }
          
          @Override
          public void setVersion(@Nullable String version) {
            checkFrozen();
            myVersion = GPlumImplModel.deduplicateNullable(version);
          }
          
          /**
           * The owner is never resolved here. Only the raw reference passed to setOwnerRef is
           * kept, so callers must use getOwnerRef.
           */
          @Nullable
          @Override
          public GPlumRole getOwner() {
            return null;
          }
          
          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }
          
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }
          
          /**
           * A light server holds no child elements, matching the empty getFamilies.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: no null strings, no NO_NAME,
           * no false flags, no Long.MIN_VALUE id, no empty options and no zero state number. Key
           * names must match the ones the importer reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            List<String> options = getOptions();
            if (!options.isEmpty()) consumer.accept("Options", PropertyConverter.exportListOfString(options));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            String type = getType();
            if (type != null) consumer.accept("Type", PropertyConverter.export(type));
            String version = getVersion();
            if (version != null) consumer.accept("Version", PropertyConverter.export(version));
            BasicReference owner = getOwnerRef();
            // The owner reference writes its own entries under OWNER_REF instead of a single Owner
            // value.
            if (owner != null) owner.exportProperties(OWNER_REF, consumer);
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
