package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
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
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.*;

@SuppressWarnings("unused")
final class PgImplModel extends BaseModel implements PgModel {
    /**
     * Registers this model for Dbms.POSTGRES. The factory casts its argument to ModelTextStorage,
     * so any other storage type fails with ClassCastException.
     */
    public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class,
                                                                              storage -> new PgImplModel((ModelTextStorage)storage));


    static final class LightRoot extends LightBaseRoot implements PgRoot {
        private int myHashCode;

        /**
         * Initial compact byte for the root: nameQuoted in bit 4 (mask 16), a nullable enum in
         * bits 2-3 (mask 12) and another in bits 0-1 (mask 3), all at their defaults.
         */
        private byte _compact0 = (byte)(
          prepareCompact(compactBoolean(false), 4, 16) |
          prepareCompact(compactNullableEnum(null), 2, 12) |
          prepareCompact(compactNullableEnum(null), 0, 3));
        /**
         * The root declares no references.
         */
        static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

        static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
            private int myHashCode;

            private @Nullable String myComment = null;

            private @NotNull String myName = deduplicate(NO_NAME);

            private long myObjectId = Long.MIN_VALUE;

            static final class LightAccessMethod extends LightBaseRegularElement implements PgAccessMethod {

                /**
                 * Every key is optional. A missing key falls back to the same default that
                 * exportProperties skips writing, so an export followed by an import restores the
                 * object. Change a default here, in exportProperties and in _PROPERTIES together.
                 */
                static void importProperties(@NotNull PgAccessMethod _obj,
                                             @NotNull NameValueGetter<String> _properties) {
                    String comment = _properties.get("Comment");
                    String name = _properties.get("Name");
                    String nameQuoted = _properties.get("NameQuoted");
                    String nameScripted = _properties.get("NameScripted");
                    String nameSurrogate = _properties.get("NameSurrogate");
                    String objectId = _properties.get("ObjectId");
                    String outdated = _properties.get("Outdated");
                    String stateNumber = _properties.get("StateNumber");
                    String type = _properties.get("Type");
                    _obj.setComment(comment != null ? importString(comment) : null);
                    _obj.setName(name != null ? importString(name) : NO_NAME);
                    _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
                    _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
                    _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
                    // Long.MIN_VALUE stands for "no object id". It is never exported, so an id
                    // equal to it would come back as absent.
                    _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
                    _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
                    _obj.setStateNumber(stateNumber != null ? importLong(stateNumber) : 0);
                    // An absent type becomes UNKNOWN, which exportProperties omits in turn.
                    _obj.setType(type != null ? PgGPlumBasePropertyConverter.importPgAccessMethodType(type) : PgAccessMethodType.UNKNOWN);
                    // The handler reference is read from the same property set under HANDLER_REF
                    // keys. It is imported after the plain fields.
                    _obj.setHandlerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
                }

                @Override
                public void setStateNumber(long stateNumber) {
                    checkFrozen();
                    myStateNumber = stateNumber;
                }

                @Override
                public @NotNull PgAccessMethodType getType() {
                    // Type shares bits 0-1 (mask 3) of the compact byte, so only two bits are
                    // available to encode it.
                    return extractEnum(extractCompact(_compact0, 0, 3), PgAccessMethodType.class);
                }

                @Override
                public void setType(@NotNull PgAccessMethodType type) {
                    checkFrozen();
                    // The OR and applyCompact work on int, so the (byte) cast keeps only the low
                    // eight bits. It loses nothing only while every mask stays below 256.
                    _compact0 = (byte)applyCompact(_compact0, compactEnum(type), 0, 3);
                }

                @Override
                public @Nullable PgRoutine getHandler() {
                    return null;
                }

                @Override
                public @Nullable BasicReference getHandlerRef() {
                    return myHandler;
                }

                @Override
                public void setHandlerRef(@Nullable BasicReference ref) {
                    myHandler = ref;
                }

                public boolean hasChildren() {
                    return false;
                }

                /**
                 * Only non-default values are written: a null comment, NO_NAME, false flags,
                 * Long.MIN_VALUE object id, state number 0 and UNKNOWN type produce no entry. An
                 * object with every default exports nothing but its handler reference, if set.
                 */
                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    String comment = getComment();
                    if (comment != null) {
                        consumer.accept("Comment", export(comment));
                    }
                    String name = getName();
                    if (name != null && !eq(name, NO_NAME)) {
                        consumer.accept("Name", export(name));
                    }
                    boolean nameQuoted = isNameQuoted();
                    if (nameQuoted) {
                        consumer.accept("NameQuoted", export(nameQuoted));
                    }
                    boolean nameScripted = isNameScripted();
                    if (nameScripted) {
                        consumer.accept("NameScripted", export(nameScripted));
                    }
                    boolean nameSurrogate = isNameSurrogate();
                    if (nameSurrogate) {
                        consumer.accept("NameSurrogate", export(nameSurrogate));
                    }
                    long objectId = getObjectId();
                    if (objectId != Long.MIN_VALUE) {
                        consumer.accept("ObjectId", export(objectId));
                    }
                    boolean outdated = isOutdated();
                    if (outdated) {
                        consumer.accept("Outdated", export(outdated));
                    }
                    long stateNumber = getStateNumber();
                    if (stateNumber != 0) {
                        consumer.accept("StateNumber", export(stateNumber));
                    }
                    PgAccessMethodType type = getType();
                    if (type != null && !eq(type, PgAccessMethodType.UNKNOWN)) {
                        consumer.accept("Type", export(type));
                    }
                    // The reference writes its own entries under HANDLER_REF. When it is null,
                    // nothing is written and import reads it back as absent.
                    BasicReference handler = getHandlerRef();
                    if (handler != null) {
                        handler.exportProperties(HANDLER_REF, consumer);
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    importProperties(this, _properties);
                }

                /**
                 * The second argument of each property is its default value. It is kept equal to
                 * the fallback in importProperties and to the skip check in exportProperties.
                 */
                static final BasicMetaProperty<PgAccessMethod, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                  new BasicMetaProperty<>(COMMENT, null, t -> ((BasicNamedElement)t).getComment(),
                                          (t, v) -> ((BasicModNamedElement)t).setComment((String)v), false),
                  new BasicMetaProperty<>(NAME, NO_NAME, t -> ((BasicNamedElement)t).getName(),
                                          (t, v) -> ((BasicModNamedElement)t).setName((String)v), false),
                  new BasicMetaProperty<>(NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(),
                                          (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
                  new BasicMetaProperty<>(NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(),
                                          (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
                  new BasicMetaProperty<>(NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(),
                                          (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
                  new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, t -> ((BasicIdentifiedElement)t).getObjectId(),
                                          (t, v) -> ((BasicModIdentifiedElement)t).setObjectId((Long)v), true),
                  new BasicMetaProperty<>(OUTDATED, false, t -> ((BasicElement)t).isOutdated(),
                                          (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v), true),
                  new BasicMetaProperty<>(STATE_NUMBER, 0L, t -> ((PgBaseCatalogObject)t).getStateNumber(),
                                          (t, v) -> ((PgBaseCatalogObject)t).setStateNumber((Long)v), true),
                  new BasicMetaProperty<>(TYPE, PgAccessMethodType.UNKNOWN, t -> ((PgGPlumBaseAccessMethod)t).getType(),
                                          (t, v) -> ((PgGPlumBaseAccessMethod)t).setType((PgAccessMethodType)v), false)
                };
                static final BasicMetaReference<PgAccessMethod, ?>[] _REFERENCES = new BasicMetaReference[]{
                  new BasicMetaReference<>(HANDLER_REF, 1,
                                           t -> ((PgGPlumBaseAccessMethod)t).getHandler(),
                                           t -> ((PgGPlumBaseAccessMethod)t).getHandlerRef(),
                                           (t, v) -> ((PgGPlumBaseAccessMethod)t).setHandlerRef((BasicReference)v),
                                           ContainerUtil.ar(new BasicMetaPropertyId[0]))
                };
                /**
                 * Ties the kind ACCESS_METHOD to its factory, importer, properties and references.
                 * The properties and references must be initialised above this line, because
                 * static fields initialise in textual order.
                 */
                static BasicMetaObject<PgAccessMethod> META = new BasicMetaObject<>(ObjectKind.ACCESS_METHOD, PgAccessMethod.class,
                                                                                    LightAccessMethod::new,
                                                                                    LightAccessMethod::importProperties,
                                                                                    _PROPERTIES,
                                                                                    _REFERENCES,
                                                                                    null);

                @Override
                public @NotNull BasicMetaObject<PgAccessMethod> getMetaObject() {
                    return META;
                }

                private long myStateNumber = 0;
                private BasicReference myHandler;
            }

            static final class LightCast extends LightBaseRegularElement implements PgCast {
                @Override
                public @NotNull ObjectKind getKind() {
                    return ObjectKind.CAST;
                }

                @Override
                public @Nullable Database getParent() {
                    return null;
                }

                @Override
                public @Nullable ModNamingIdentifyingFamily<PgCast> getParentFamily() {
                    return null;
                }

                @Override
                public BasicSchema getSchema() {
                    return null;
                }

                @Override
                public @NotNull List<ObjectKind> getFamilyKinds() {
                    return Collections.emptyList();
                }

                @Override
                public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                    return Collections.emptyList();
                }

                /**
                 * Holds the hash code handed in by the caller; this class never computes it.
                 */
                protected void setStoredHashCode(int hashCode) {
                    myHashCode = hashCode;
                }

                public int getStoredHashCode() {
                    return myHashCode;
                }

                @Override
                public @Nullable String getRealName() {
                    return PgGeneratedModelUtil.getRealName(this);
                }

                @Override
                public @Nullable String getNaturalName() {
                    return PgGeneratedModelUtil.getNaturalName(this);
                }

                @Override
                public @NotNull String identity() {
                    return identity(true);
                }

                @Override
                public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                    return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
                }

                @Override
                public @NotNull boolean isElementSurrogate() {
                    return PgGeneratedModelUtil.isElementSurrogate(this);
                }

                public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
                    // Elements that are not casts get order 0, the same as equal elements; only
                    // cast pairs go to the shared ordering.
                    if (!(other instanceof PgCast)) return 0;
                    return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgCast)other);
                }

                @Override
                public @NotNull String identity(boolean includingSurrogate) {
                    return PgGeneratedModelUtil.identity(this, includingSurrogate);
                }

                @Override
                public @NotNull String getDisplayName() {
                    return PgGeneratedModelUtil.getDisplayName(this);
                }

                @Override
                public boolean isAutoCreated() {
                    return PgGeneratedModelUtil.getAutoCreated(this);
                }

                @Override
                public @Nullable String getComment() {
                    return myComment;
                }

                @Override
                public void setComment(@Nullable String comment) {
                    checkFrozen();
                    // Every setter calls checkFrozen before changing state, so a frozen element
                    // rejects writes instead of changing.
                    myComment = deduplicateNullable(comment);
                }

                @Override
                public @Nullable PgCastContext getContext() {
                    // Context occupies bits 2-3 (mask 12), two bits for a nullable value.
                    return extractNullableEnum(extractCompact(_compact0, 2, 12), PgCastContext.class);
                }

                @Override
                public void setContext(@Nullable PgCastContext context) {
                    checkFrozen();
                    _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(context), 2, 12);
                }

                @Override
                public @Nullable PgCastMethod getMethod() {
                    // Method occupies bits 0-1 (mask 3).
                    return extractNullableEnum(extractCompact(_compact0, 0, 3), PgCastMethod.class);
                }

                @Override
                public void setMethod(@Nullable PgCastMethod method) {
                    checkFrozen();
                    _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(method), 0, 3);
                }

                @Override
                public @NotNull String getName() {
                    return myName;
                }

                @Override
                public void setName(@NotNull String name) {
                    checkFrozen();
                    myName = deduplicate(name);
                }

                @Override
                public boolean isNameQuoted() {
                    // Bit 4 (mask 16) of the compact byte.
                    return extractBoolean(extractCompact(_compact0, 4, 16));
                }

                @Override
                public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
                }

                @Override
                public boolean isNameScripted() {
                    // Bit 5 (mask 32).
                    return extractBoolean(extractCompact(_compact0, 5, 32));
                }

                @Override
                public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
                }

                @Override
                public boolean isNameSurrogate() {
                    // Bit 6 (mask 64).
                    return extractBoolean(extractCompact(_compact0, 6, 64));
                }

                @Override
                public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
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
                    // Bit 7 (mask 128), the byte's sign bit.
                    return extractBoolean(extractCompact(_compact0, 7, 128));
                }

                @Override
                public void setOutdated(boolean outdated) {
                    checkFrozen();
                    // Bit 7 is the sign bit of a byte, so the value can go negative once outdated
                    // is set. For example, all eight bits set is 0xFF, which is stored as -1. That
                    // is harmless because reads mask the bits back out.
                    _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 7, 128);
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

                private int myHashCode;
                /**
                 * One byte holds every small field of a cast: method in bits 0-1 (mask 3), context
                 * in bits 2-3 (mask 12), then nameQuoted, nameScripted, nameSurrogate and outdated
                 * in bits 4 to 7 (masks 16, 32, 64, 128). New fields need a free bit range, and no
                 * two masks may overlap.
                 */
                private byte _compact0 = (byte)(
                  prepareCompact(compactBoolean(false), 7, 128) |
                  prepareCompact(compactBoolean(false), 6, 64) |
                  prepareCompact(compactBoolean(false), 5, 32) |
                  prepareCompact(compactBoolean(false), 4, 16) |
                  prepareCompact(compactNullableEnum(null), 2, 12) |
                  prepareCompact(compactNullableEnum(null), 0, 3));
                private @Nullable String myComment = null;

                private @NotNull String myName = deduplicate(NO_NAME);

                /**
                 * Long.MIN_VALUE marks an object id that has not been set, matching the import and
                 * export defaults.
                 */
                private long myObjectId = Long.MIN_VALUE;

                /**
                 * State number 0 is the default and is not exported.
                 */
                private long myStateNumber = 0;

                private BasicReference myCastFunction;
                private BasicReference mySourceType;
                private BasicReference myTargetType;
            }


        }
    }

}
