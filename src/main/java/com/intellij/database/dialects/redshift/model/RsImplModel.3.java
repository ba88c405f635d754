package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel(Dbms.REDSHIFT, LightRoot.META, RsModel.class,
    storage -> new RsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * The initial byte packs the defaults of every compact property: name-quoted false at bit 4
     * (mask 16), context null at bits 2 and 3 (mask 12), and method null at bits 0 and 1 (mask 3).
     * Bits 5 to 7 start cleared, so scripted, surrogate and outdated also default to false.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));


    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

  static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
    private int myHashCode;

    @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

    /**
     * Long.MIN_VALUE means the object id is unset. Export leaves it out and import restores it
     * when the key is absent, so a real id equal to Long.MIN_VALUE could not survive a round trip.
     */
    private long myObjectId = Long.MIN_VALUE;


    static final class LightCast extends BaseModel.LightBaseRegularElement implements RsCast {

      @Override
      public void setContext(@Nullable PgCastContext context) {
        checkFrozen();

        // Context occupies the 2-bit field at shift 2 (mask 12), so storing it clears and rewrites
        // only bits 2 and 3 of the shared byte; the method field in bits 0 and 1 and the boolean
        // flags in bits 4 to 7 are left as they were.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(context), 2, 12);
      }

      @Override
      @Nullable
      public PgCastMethod getMethod() {
        // Method lives in the lowest 2-bit field (shift 0, mask 3). Together with context it fills
        // the low nibble of _compact0, which is why each of those two enums can take at most three
        // values besides null.
        return (PgCastMethod)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgCastMethod.class);
      }

      @Override
      public void setMethod(@Nullable PgCastMethod method) {
        checkFrozen();

        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(method), 0, 3);
      }

      @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        if (myName == null) {
          $$$reportNull$$$0(8);
        }

        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(9);
        }

        checkFrozen();

        // The name is passed through deduplicate so that equal strings can share one instance
        // across the model; the default NO_NAME goes through the same path.
        myName = RsImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Quoted, scripted, surrogate and outdated each take one bit of _compact0, at bits 4, 5, 6
        // and 7 with masks 16, 32, 64 and 128. The shift and the mask must agree; a mask of 16 at
        // shift 4 means 1 << 4.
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

        // Outdated uses the top bit (mask 128), which is the sign bit of the byte. The cast back
        // to byte therefore gives a negative value, but extraction masks it first, so reads stay
        // correct.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
      }

      private long myStateNumber = 0l;
      private BasicReference myCastFunction;
      private BasicReference mySourceType;
      private BasicReference myTargetType;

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
      public @Nullable RsRoutine getCastFunction() {
        // The resolved routine is always null here, while the raw reference is still kept in
        // myCastFunction. Callers that need the target must go through getCastFunctionRef rather
        // than expect this getter to resolve it.
        return null;
      }

      @Override
      public @Nullable BasicReference getCastFunctionRef() {
        return myCastFunction;
      }

      @Override
      public void setCastFunctionRef(@Nullable BasicReference ref) {
        // Reference setters do not call checkFrozen, unlike the property setters in this class, so
        // references can still be replaced on an element that is otherwise frozen.
        myCastFunction = ref;
      }

      @Override
      public @Nullable RsDefType getSourceType() {
        return null;
      }

      @Override
      public @Nullable BasicReference getSourceTypeRef() {
        return mySourceType;
      }

      @Override
      public void setSourceTypeRef(@Nullable BasicReference ref) {
        mySourceType = ref;
      }

      @Override
      public @Nullable RsDefType getTargetType() {
        return null;
      }

      @Override
      public @Nullable BasicReference getTargetTypeRef() {
        return myTargetType;
      }

      @Override
      public void setTargetTypeRef(@Nullable BasicReference ref) {
        myTargetType = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(10);
        }

        String comment_ = getComment();
        if (comment_ != null) {
          consumer.accept("Comment", PropertyConverter.export(comment_));
        }

        PgCastContext context_ = getContext();
        if (context_ != null) {
          consumer.accept("Context", PropertyConverter.export(context_));
        }

        PgCastMethod method_ = getMethod();
        if (method_ != null) {
          consumer.accept("Method", PropertyConverter.export(method_));
        }

        String name_ = getName();
        // Only values that differ from their defaults are exported: non-null comment, context and
        // method, a name other than NO_NAME, true flags, an object id other than Long.MIN_VALUE
        // and a state number other than 0. Import fills every missing key back with the same
        // default, so this pair round-trips.
        if (name_ != null && !RsImplModel.eq(name_, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name_));
        }

        boolean nameQuoted_ = isNameQuoted();
        if (nameQuoted_) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted_));
        }

        boolean nameScripted_ = isNameScripted();
        if (nameScripted_) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted_));
        }

        boolean nameSurrogate_ = isNameSurrogate();
        if (nameSurrogate_) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate_));
        }

        long objectId_ = getObjectId();
        if (objectId_ != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId_));
        }

        boolean outdated_ = isOutdated();
        if (outdated_) {
          consumer.accept("Outdated", PropertyConverter.export(outdated_));
        }

        long stateNumber_ = getStateNumber();
        if (stateNumber_ != 0l) {
          consumer.accept("StateNumber", PropertyConverter.export(stateNumber_));
        }

        BasicReference castFunction_ = getCastFunctionRef();
        if (castFunction_ != null) {
          castFunction_.exportProperties(CAST_FUNCTION_REF, consumer);
        }

        BasicReference sourceType_ = getSourceTypeRef();
        if (sourceType_ != null) {
          sourceType_.exportProperties(SOURCE_TYPE_REF, consumer);
        }

        BasicReference targetType_ = getTargetTypeRef();
        if (targetType_ != null) {
          targetType_.exportProperties(TARGET_TYPE_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(11);
        }

        // The instance method delegates to the static form so that the same code can be registered
        // as the importer in META through LightCast::importProperties.
        importProperties(this, _properties);
      }

      static void importProperties(@NotNull RsCast _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(12);
        }

        if (_properties == null) {
          $$$reportNull$$$0(13);
        }

        // All keys are read before any setter runs. Each absent key then resets its property to
        // the default also listed in _PROPERTIES, so importing into an element that already holds
        // values clears whatever the input leaves out.
        String comment_ = _properties.get("Comment");
        String context_ = _properties.get("Context");
        String method_ = _properties.get("Method");
        String name_ = _properties.get("Name");
        String nameQuoted_ = _properties.get("NameQuoted");
        String nameScripted_ = _properties.get("NameScripted");
        String nameSurrogate_ = _properties.get("NameSurrogate");
        String objectId_ = _properties.get("ObjectId");
        String outdated_ = _properties.get("Outdated");
        String stateNumber_ = _properties.get("StateNumber");
        _obj.setComment(comment_ != null ? PropertyConverter.importString(comment_) : null);
        _obj.setContext(context_ != null ? PgBasePropertyConverter.importPgCastContext(context_) : null);
        _obj.setMethod(method_ != null ? PgBasePropertyConverter.importPgCastMethod(method_) : null);
        _obj.setName(name_ != null ? PropertyConverter.importString(name_) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
        _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
        _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
        _obj.setObjectId(objectId_ != null ? PropertyConverter.importLong(objectId_) : Long.MIN_VALUE);
        _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
        _obj.setStateNumber(stateNumber_ != null ? PropertyConverter.importLong(stateNumber_) : 0l);
        // References are imported after the plain properties, and each one is resolved from the
        // same property bag by the reference id that export wrote under.
        _obj.setCastFunctionRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), CAST_FUNCTION_REF, _properties));
        _obj.setSourceTypeRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), SOURCE_TYPE_REF, _properties));
        _obj.setTargetTypeRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_TYPE_REF, _properties));
      }

      /**
       * The defaults given here (null, NO_NAME, false, Long.MIN_VALUE, 0) must match the skip
       * rules in exportProperties and the fallbacks in importProperties. The last argument is true
       * only for object id, outdated and state number.
       */
      static final BasicMetaProperty<RsCast, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
        new BasicMetaProperty(CONTEXT, null, o -> ((PgBaseCast)o).getContext(), (o, v) -> ((PgBaseCast)o).setContext((PgCastContext)v), false),
        new BasicMetaProperty(METHOD, null, o -> ((PgBaseCast)o).getMethod(), (o, v) -> ((PgBaseCast)o).setMethod((PgCastMethod)v), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
        new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty(STATE_NUMBER, 0l, o -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true)
      };

      /**
       * Each reference is registered with a getter that resolves the object and one that returns
       * the raw BasicReference. The empty BasicMetaPropertyId array means no properties are listed
       * for a reference.
       */
      static final BasicMetaReference<RsCast, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(CAST_FUNCTION_REF, 1, o -> ((PgBaseCast)o).getCastFunction(), o -> ((PgBaseCast)o).getCastFunctionRef(), (o, v) -> ((PgBaseCast)o).setCastFunctionRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(SOURCE_TYPE_REF, 1, o -> ((PgBaseCast)o).getSourceType(), o -> ((PgBaseCast)o).getSourceTypeRef(), (o, v) -> ((PgBaseCast)o).setSourceTypeRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(TARGET_TYPE_REF, 1, o -> ((PgBaseCast)o).getTargetType(), o -> ((PgBaseCast)o).getTargetTypeRef(), (o, v) -> ((PgBaseCast)o).setTargetTypeRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * A null child-meta array means a cast has no nested object kinds, which is consistent with
       * hasChildren returning false.
       */
      static BasicMetaObject<RsCast> META = new BasicMetaObject(ObjectKind.CAST, RsCast.class, LightCast::new, LightCast::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

      @Override
      public @NotNull BasicMetaObject<RsCast> getMetaObject() {
        if (META == null) {
          $$$reportNull$$$0(14);
        }

        return META;
      }

      private static void $$$reportNull$$$0(int i) {
        String format;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            break;
          default:
            format = "@NotNull method %s.%s must not return null";
            break;
        }

        Object[] args;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            args = new Object[3];
            break;
          default:
            args = new Object[2];
            break;
        }

        switch (i) {
          case 5:
            args[0] = "other";
            break;
          case 9:
            args[0] = "name";
            break;
          case 10:
            args[0] = "consumer";
            break;
          case 11:
          case 13:
            args[0] = "_properties";
            break;
          case 12:
            args[0] = "_obj";
            break;
          default:
            args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightCast";
            break;
        }

        switch (i) {
          case 1:
            args[1] = "getFamilyKinds";
            break;
          case 2:
            args[1] = "getFamilies";
            break;
          case 4:
            args[1] = "getPredecessors";
            break;
          case 7:
            args[1] = "getDisplayName";
            break;
          case 8:
            args[1] = "getName";
            break;
          case 14:
            args[1] = "getMetaObject";
            break;
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightCast";
            break;
          case 3:
          case 6:
            args[1] = "identity";
            break;
          default:
            args[1] = "getKind";
            break;
        }

        switch (i) {
          case 5:
            args[2] = "getDisplayOrder";
            break;
          case 9:
            args[2] = "setName";
            break;
          case 10:
            args[2] = "exportProperties";
            break;
          case 11:
          case 12:
          case 13:
            args[2] = "importProperties";
            break;
          default:
            break;
        }

        String format1 = String.format(format, args);
        RuntimeException exception;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            exception = new IllegalArgumentException(format1);
            break;
          default:
            exception = new IllegalStateException(format1);
            break;
        }

        throw exception;
      }
    }

    static final class LightExternalSchema extends BaseModel.LightBaseRegularElement implements RsExternalSchema {
      private int myHashCode;


      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.EXTERNAL_SCHEMA;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }

        return kind;
      }

      @Override
      public @Nullable Database getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<RsExternalSchema> getParentFamily() {
        return null;
      }

      @Override
      public RsExternalSchema getSchema() {
        // The element acts as its own schema, so any schema lookup made from it ends at this
        // object.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // An external schema lists only FOREIGN_TABLE as a family kind, yet getFamilies returns an
        // empty list and getExternalTables returns the shared NullFamily, so no tables are ever
        // held here.
        List<ObjectKind> kinds = Collections.singletonList(ObjectKind.FOREIGN_TABLE);
        if (kinds == null) {
          $$$reportNull$$$0(1);
        }

        return kinds;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List families = Collections.emptyList();
        if (families == null) {
          $$$reportNull$$$0(2);
        }

        return families;
      }

      /**
       * The stored hash code is kept in a field so that it can be set and read back later without
       * being recomputed.
       */
      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return this.myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<RsExternalTable> getExternalTables() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(3);
        }

        return (ModNamingIdentifyingFamily)family;
      }

      @Override
      public @Nullable String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        // The no-argument identity always includes surrogate names, delegating to identity(true).
        String identity = this.identity(true);
        if (identity == null) {
          $$$reportNull$$$0(4);
        }

        return identity;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) {
          $$$reportNull$$$0(5);
        }

        return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(6);
        }

        // Ordering is only defined against another external schema; any other kind of element
        // compares as 0, that is, as equal.
        return !(other instanceof RsExternalSchema) ? 0 : RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsExternalSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String identity = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (identity == null) {
          $$$reportNull$$$0(7);
        }

        return identity;
      }
    }
  }
}
}
