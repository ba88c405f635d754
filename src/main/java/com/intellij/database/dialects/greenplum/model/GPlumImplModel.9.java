package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory passes the storage argument through a cast to ModelTextStorage, so it must be
   * handed an object of that type.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, element -> new GPlumImplModel((ModelTextStorage)element));

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * The root packs only three fields into bits 0–4 (masks 16, 12 and 3); bits 5–7 stay unused.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)|
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)|
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable private String myComment = null;

      /**
       * The default name is also deduplicated, so unnamed elements share one instance.
       */
      @NotNull private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightAccessMethod extends BaseModel.LightBaseRegularElement implements GPlumAccessMethod {
        /**
         * Each entry pairs a property with its default value and accessors. The defaults here must
         * match the defaults the matching element fields start with, because values equal to the
         * default are not exported.
         */
        static final BasicMetaProperty<GPlumAccessMethod, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
          new BasicMetaProperty<>(TYPE, PgAccessMethodType.UNKNOWN, element -> ((PgGPlumBaseAccessMethod)element).getType(), (element, value) -> ((PgGPlumBaseAccessMethod)element).setType((PgAccessMethodType)value), false)
        };
        static final BasicMetaReference<GPlumAccessMethod, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference<>(HANDLER_REF, 1, element -> ((PgGPlumBaseAccessMethod)element).getHandler(), element -> ((PgGPlumBaseAccessMethod)element).getHandlerRef(), (element, value) -> ((PgGPlumBaseAccessMethod)element).setHandlerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        static BasicMetaObject<GPlumAccessMethod> META = new BasicMetaObject<>(ObjectKind.ACCESS_METHOD, GPlumAccessMethod.class, LightAccessMethod::new, LightAccessMethod::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @Override
        @NotNull
        public BasicMetaObject<GPlumAccessMethod> getMetaObject() {
          return META;
        }
      }
      static final class LightCast extends BaseModel.LightBaseRegularElement implements GPlumCast {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.CAST;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumCast> getParentFamily() {
          return null;
        }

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
         * This only stores a hash code computed elsewhere; the class does not derive it from its
         * fields.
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
          return GPlumGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes surrogate parts; use identity(false) to leave them
          // out.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        /**
         * Surrogate status is computed from this element, not read from the NameSurrogate bit
         * directly.
         */
        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement basicElement) {
          // Elements of other kinds all get order 0, so they are not ranked against casts.
          if (!(basicElement instanceof GPlumCast)) return 0;
          return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumCast)basicElement);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * One byte holds six fields; each mask must cover only its own bits and no two may
         * overlap. Bit 7 (mask 128) is Outdated, bit 6 (64) NameSurrogate, bit 5 (32)
         * NameScripted, bit 4 (16) NameQuoted, bits 2–3 (12 = 0b1100) Context, bits 0–1 (3 =
         * 0b0011) Method. The initial value holds every field at its default (false or null).
         */
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)|
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)|
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)|
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)|
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)|
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
        );

        @Nullable private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override public void setComment(@Nullable String comment) {
          // Every setter that touches a stored field checks the frozen state first, so a failing
          // check leaves the field unchanged.
          checkFrozen();
          // Equal comment strings are shared through deduplication; null passes through as null.
          myComment = GPlumImplModel.deduplicateNullable(comment);
        }

        @Override
        @Nullable
        public PgCastContext getContext() {
          // Context has only the two bits under mask 12, so null and all PgCastContext constants
          // must fit in four codes. Adding constants means widening the mask and shifting the
          // fields next to it.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PgCastContext.class);
        }

        @Override public void setContext(@Nullable PgCastContext context) {
          checkFrozen();
          // The result is cast back to byte. With Outdated in bit 7 the byte can go negative,
          // which is harmless because only masked bit groups are ever read back.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(context), 2, 12);
        }

        @Override
        @Nullable
        public PgCastMethod getMethod() {
          // Method uses the two low bits under mask 3, so the same four-code limit as Context
          // applies.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgCastMethod.class);
        }

        @Override public void setMethod(@Nullable PgCastMethod method) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(method), 0, 3);
        }

        @NotNull private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override public void setName(@NotNull String name) {
          checkFrozen();
          // Names are deduplicated so that many elements with the same name share one String
          // instance.
          myName = GPlumImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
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
         * Starts at Long.MIN_VALUE, the same sentinel that export treats as unset.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
        }

        /**
         * Starts at 0, which export treats as unset, so a real state number of 0 is never written.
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

        @Override
        @Nullable
        public GPlumRoutine getCastFunction() {
          return null;
        }

        private BasicReference myCastFunction;

        @Override
        @Nullable
        public BasicReference getCastFunctionRef() {
          return myCastFunction;
        }

        @Override
        public void setCastFunctionRef(@Nullable BasicReference value) {
          myCastFunction = value;
        }

        @Override
        @Nullable
        public GPlumDefType getSourceType() {
          return null;
        }

        private BasicReference mySourceType;

        @Override
        @Nullable
        public BasicReference getSourceTypeRef() {
          return mySourceType;
        }

        @Override
        public void setSourceTypeRef(@Nullable BasicReference value) {
          mySourceType = value;
        }

        @Override
        @Nullable
        public GPlumDefType getTargetType() {
          return null;
        }

        private BasicReference myTargetType;

        @Override
        @Nullable
        public BasicReference getTargetTypeRef() {
          return myTargetType;
        }

        @Override
        public void setTargetTypeRef(@Nullable BasicReference value) {
          myTargetType = value;
        }

        /**
         * Only values that differ from their defaults are written: null, NO_NAME, false,
         * Long.MIN_VALUE and 0L are skipped. Import must therefore restore exactly these defaults
         * for absent keys, or a round trip would change the element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          PgCastContext context = getContext();
          if (context != null) consumer.accept("Context", PropertyConverter.export(context));
          PgCastMethod method = getMethod();
          if (method != null) consumer.accept("Method", PropertyConverter.export(method));
          String name = getName();
          // The null test is defensive, since the name is never null after a setName call. A name
          // equal to NO_NAME counts as unset and is omitted.
          if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set, so 0 and negative ids are still
          // exported.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          long stateNumber = getStateNumber();
          if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          BasicReference castFunction = getCastFunctionRef();
          // References write their own keys under the given reference id, not a single "Name"
          // style entry, and an absent reference writes nothing.
          if (castFunction != null) castFunction.exportProperties(CAST_FUNCTION_REF, consumer);
          BasicReference sourceType = getSourceTypeRef();
          if (sourceType != null) sourceType.exportProperties(SOURCE_TYPE_REF, consumer);
          BasicReference targetType = getTargetTypeRef();
          if (targetType != null) targetType.exportProperties(TARGET_TYPE_REF, consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Delegates to the shared static importer with this element as the target.
          importProperties(this, _properties);
        }
      }
    }
  }
}
