package com.intellij.database.dialects.oracle.model;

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
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model implementation. The nested Light* classes hold element properties directly in
 * fields, with sentinel defaults in place of unset values.
 */
final class OraImplModel extends BaseModel implements OraModel {
    /**
     * Ties the Oracle model to Dbms.ORACLE with LightRoot.META as the root description. The
     * factory lambda casts its argument to ModelTextStorage, so it must only be given that type.
     */
    public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class,
            textStorage -> new OraImplModel((ModelTextStorage) textStorage));

    /**
     * Root element. It has no references of its own: _REFERENCES is null.
     */
    static final class LightRoot extends LightBaseRoot implements OraRoot {

        /**
         * Same packing as in LightDbLink. One boolean sits at bit 2 (mask 4), and the nullable
         * details-level enum takes bits 0-1 (mask 3).
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

        /**
         * Schema element. Unset timestamps are null, an unset name is ModelConsts.NO_NAME and an
         * unset id is Long.MIN_VALUE, matching the conventions in LightDbLink.
         */
        static final class LightSchema extends LightBaseRegularElement implements OraSchema {

            @Nullable
            private Date myCreatedTimestamp = null;

            @Nullable
            private Date myModifiedTimestamp = null;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            /**
             * Long.MIN_VALUE marks "no object id", so it cannot be used as a real id.
             */
            private long myObjectId = Long.MIN_VALUE;

            static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

            /**
             * Database link element. It is a leaf: hasChildren is false and META declares no child
             * kinds. Every setter calls checkFrozen before writing the field.
             */
            static final class LightDbLink extends LightBaseRegularElement implements OraDbLink {

                @Override
                public boolean isAutoCreated() {
                    return OraGeneratedModelUtil.getAutoCreated(this);
                }

                // Packed flags: details level in bits 0-1, boolean properties in bits 2-7
                private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                                 PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

                @Nullable
                private String myAuthUserName = null;

                @Override
                @Nullable
                public String getAuthUserName() {
                    return myAuthUserName;
                }

                @Override
                public void setAuthUserName(@Nullable String authUserName) {
                    // The frozen check comes before the assignment, so a rejected call leaves the
                    // old value untouched. The other setters keep this same order.
                    checkFrozen();
                    // Nullable strings go through deduplicateNullable so that a null value stays
                    // null.
                    myAuthUserName = deduplicateNullable(authUserName);
                }

                @Nullable
                private String myAuthUserPassword = null;

                @Override
                @Nullable
                public String getAuthUserPassword() {
                    return myAuthUserPassword;
                }

                @Override
                public void setAuthUserPassword(@Nullable String authUserPassword) {
                    checkFrozen();
                    myAuthUserPassword = deduplicateNullable(authUserPassword);
                }

                @Nullable
                private String myConnectUserName = null;

                @Override
                @Nullable
                public String getConnectUserName() {
                    return myConnectUserName;
                }

                @Override
                public void setConnectUserName(@Nullable String connectUserName) {
                    checkFrozen();
                    myConnectUserName = deduplicateNullable(connectUserName);
                }

                @Nullable
                private String myConnectUserPassword = null;

                @Override
                @Nullable
                public String getConnectUserPassword() {
                    return myConnectUserPassword;
                }

                @Override
                public void setConnectUserPassword(@Nullable String connectUserPassword) {
                    checkFrozen();
                    myConnectUserPassword = deduplicateNullable(connectUserPassword);
                }

                @Nullable
                private Date myCreatedTimestamp = null;

                @Override
                @Nullable
                public Date getCreatedTimestamp() {
                    return myCreatedTimestamp;
                }

                @Override
                public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
                    checkFrozen();
                    myCreatedTimestamp = createdTimestamp;
                }

                @Override
                @Nullable
                public Level getDetailsLevel() {
                    // The details level lives in the two low bits (shift 0, mask 3). Two bits give
                    // only four distinct codes, so null plus every Level constant must fit in
                    // four. If Level grows, the mask has to widen and the boolean bits must move
                    // up.
                    return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
                }

                @Override
                public void setDetailsLevel(@Nullable Level detailsLevel) {
                    checkFrozen();
                    // applyCompact is given the same shift and mask as the getter. The booleans in
                    // bits 2-7 depend on this field never writing outside mask 3.
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
                }

                @Nullable
                private Date myModifiedTimestamp = null;

                @Override
                @Nullable
                public Date getModifiedTimestamp() {
                    return myModifiedTimestamp;
                }

                @Override
                public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
                    checkFrozen();
                    myModifiedTimestamp = modifiedTimestamp;
                }

                @NotNull
                private String myName = deduplicate(ModelConsts.NO_NAME);

                @Override
                @NotNull
                public String getName() {
                    // The field is declared @NotNull and starts as NO_NAME. The null report only
                    // fires if that rule is broken.
                    String myName = this.myName;
                    if (myName == null) {
                        $$$reportNull$$$0(8);
                    }
                    return myName;
                }

                @Override
                public void setName(@NotNull String name) {
                    // A null name is reported before the frozen check. Use NO_NAME, not null, to
                    // mean "no name".
                    if (name == null) {
                        $$$reportNull$$$0(9);
                    }
                    checkFrozen();
                    myName = deduplicate(name);
                }

                @Override
                public boolean isNameQuoted() {
                    // Boolean bit layout: system at bit 2 (mask 4), shared at 3 (8), outdated at 4
                    // (16), nameQuoted at 5 (32), nameScripted at 6 (64), nameSurrogate at 7
                    // (128). Each mask is 1 << shift, e.g. shift 5 gives 32. A getter and its
                    // setter must use the same pair.
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                }

                @Override
                public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
                }

                @Override
                public boolean isNameScripted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
                }

                @Override
                public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
                }

                @Override
                public boolean isNameSurrogate() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
                }

                @Override
                public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    // Bit 7 is the byte's sign bit. With nameSurrogate set, the casted _compact0
                    // is negative (128 becomes -128), so read it only through extractCompact,
                    // never as a plain number.
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
                }

                /**
                 * Long.MIN_VALUE is the "unset" sentinel. Export skips it and import falls back to
                 * it.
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
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
                }

                @Nullable
                private String myRemoteDatabaseString = null;

                @Override
                @Nullable
                public String getRemoteDatabaseString() {
                    return myRemoteDatabaseString;
                }

                @Override
                public void setRemoteDatabaseString(@Nullable String remoteDatabaseString) {
                    checkFrozen();
                    myRemoteDatabaseString = deduplicateNullable(remoteDatabaseString);
                }

                @Override
                public boolean isShared() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                }

                @Override
                public void setShared(boolean shared) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(shared), 3, 8);
                }

                @Override
                public boolean isSystem() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                }

                @Override
                public void setSystem(boolean system) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 4);
                }

                /**
                 * Database links have no child elements.
                 */
                public boolean hasChildren() {
                    return false;
                }

                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    if (consumer == null) {
                        $$$reportNull$$$0(10);
                    }

                    String authUserName = this.getAuthUserName();
                    if (authUserName != null) {
                        consumer.accept("AuthUserName", PropertyConverter.export(authUserName));
                    }

                    String authUserPassword = this.getAuthUserPassword();
                    if (authUserPassword != null) {
                        consumer.accept("AuthUserPassword", PropertyConverter.export(authUserPassword));
                    }

                    String connectUserName = this.getConnectUserName();
                    if (connectUserName != null) {
                        consumer.accept("ConnectUserName", PropertyConverter.export(connectUserName));
                    }

                    String connectUserPassword = this.getConnectUserPassword();
                    if (connectUserPassword != null) {
                        consumer.accept("ConnectUserPassword", PropertyConverter.export(connectUserPassword));
                    }

                    Date createdTimestamp = this.getCreatedTimestamp();
                    if (createdTimestamp != null) {
                        consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
                    }

                    Level detailsLevel = this.getDetailsLevel();
                    if (detailsLevel != null) {
                        consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
                    }

                    Date modifiedTimestamp = this.getModifiedTimestamp();
                    if (modifiedTimestamp != null) {
                        consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
                    }

                    String name = this.getName();
                    // The null test never fails, because getName is non-null. What matters is the
                    // NO_NAME comparison, which keeps the sentinel out of the output.
                    if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                        consumer.accept("Name", PropertyConverter.export(name));
                    }

                    boolean nameQuoted = this.isNameQuoted();
                    // Booleans are exported only when true. A missing key reads back as false.
                    if (nameQuoted) {
                        consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                    }

                    boolean nameScripted = this.isNameScripted();
                    if (nameScripted) {
                        consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                    }

                    boolean nameSurrogate = this.isNameSurrogate();
                    if (nameSurrogate) {
                        consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                    }

                    long objectId = this.getObjectId();
                    // Compares against the sentinel, not zero, because 0 is a valid id and is
                    // exported.
                    if (objectId != Long.MIN_VALUE) {
                        consumer.accept("ObjectId", PropertyConverter.export(objectId));
                    }

                    boolean outdated = this.isOutdated();
                    if (outdated) {
                        consumer.accept("Outdated", PropertyConverter.export(outdated));
                    }

                    String remoteDatabaseString = this.getRemoteDatabaseString();
                    if (remoteDatabaseString != null) {
                        consumer.accept("RemoteDatabaseString", PropertyConverter.export(remoteDatabaseString));
                    }

                    boolean shared = this.isShared();
                    if (shared) {
                        consumer.accept("Shared", PropertyConverter.export(shared));
                    }

                    boolean system = this.isSystem();
                    if (system) {
                        consumer.accept("System", PropertyConverter.export(system));
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    if (_properties == null) {
                        $$$reportNull$$$0(11);
                    }
                    // Forwards to the static form, which META also uses through
                    // LightDbLink::importProperties.
                    importProperties(this, _properties);
                }

                /**
                 * Static so that META can import into any OraDbLink, not only a LightDbLink.
                 */
                static void importProperties(@NotNull OraDbLink obj, @NotNull NameValueGetter<String> _properties) {
                    if (obj == null) {
                        $$$reportNull$$$0(12);
                    }
                    if (_properties == null) {
                        $$$reportNull$$$0(13);
                    }
                    // All keys are read before any setter runs. Each setter checks the frozen
                    // state on its own.
                    String authUserName = _properties.get("AuthUserName");
                    String authUserPassword = _properties.get("AuthUserPassword");
                    String connectUserName = _properties.get("ConnectUserName");
                    String connectUserPassword = _properties.get("ConnectUserPassword");
                    String createdTimestamp = _properties.get("CreatedTimestamp");
                    String detailsLevel = _properties.get("DetailsLevel");
                    String modifiedTimestamp = _properties.get("ModifiedTimestamp");
                    String name = _properties.get("Name");
                    String nameQuoted = _properties.get("NameQuoted");
                    String nameScripted = _properties.get("NameScripted");
                    String nameSurrogate = _properties.get("NameSurrogate");
                    String objectId = _properties.get("ObjectId");
                    String outdated = _properties.get("Outdated");
                    String remoteDatabaseString = _properties.get("RemoteDatabaseString");
                    String shared = _properties.get("Shared");
                    String system = _properties.get("System");

                    // A missing key resets the property to its default and does not keep the
                    // current value. This makes import a full replacement and the mirror image of
                    // exportProperties.
                    obj.setAuthUserName(authUserName != null ? PropertyConverter.importString(authUserName) : null);
                    obj.setAuthUserPassword(authUserPassword != null ? PropertyConverter.importString(authUserPassword) : null);
                    obj.setConnectUserName(connectUserName != null ? PropertyConverter.importString(connectUserName) : null);
                    obj.setConnectUserPassword(connectUserPassword != null ? PropertyConverter.importString(connectUserPassword) : null);
                    obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
                    obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
                    obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
                    // Falls back to NO_NAME, not null, because setName rejects null.
                    obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                    obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                    obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                    obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                    // An absent id restores Long.MIN_VALUE, the same sentinel that export skips.
                    obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                    obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                    obj.setRemoteDatabaseString(remoteDatabaseString != null ? PropertyConverter.importString(remoteDatabaseString) : null);
                    obj.setShared(shared != null ? PropertyConverter.importBoolean(shared) : false);
                    obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
                }

                /**
                 * One entry per property, in the same order as export and import. The second
                 * argument is the default, and it must match both the field initializer and the
                 * import fallback. The boolean and long setters unbox (Boolean) and (Long), so
                 * passing a null value to them throws NullPointerException.
                 */
                static final BasicMetaProperty<OraDbLink, ?>[] _PROPERTIES = {
                    new BasicMetaProperty(LightDbLink.AUTH_USER_NAME, null, obj -> ((OraDbLink) obj).getAuthUserName(), (obj, value) -> ((OraDbLink) obj).setAuthUserName((String) value), false),
                    new BasicMetaProperty(LightDbLink.AUTH_USER_PASSWORD, null, obj -> ((OraDbLink) obj).getAuthUserPassword(), (obj, value) -> ((OraDbLink) obj).setAuthUserPassword((String) value), false),
                    new BasicMetaProperty(LightDbLink.CONNECT_USER_NAME, null, obj -> ((OraDbLink) obj).getConnectUserName(), (obj, value) -> ((OraDbLink) obj).setConnectUserName((String) value), false),
                    new BasicMetaProperty(LightDbLink.CONNECT_USER_PASSWORD, null, obj -> ((OraDbLink) obj).getConnectUserPassword(), (obj, value) -> ((OraDbLink) obj).setConnectUserPassword((String) value), false),
                    new BasicMetaProperty(LightDbLink.CREATED_TIMESTAMP, null, obj -> ((OraCatalogObject) obj).getCreatedTimestamp(), (obj, value) -> ((OraCatalogObject) obj).setCreatedTimestamp((Date) value), true),
                    new BasicMetaProperty(LightDbLink.DETAILS_LEVEL, null, obj -> ((BasicMultiLevelObject) obj).getDetailsLevel(), (obj, value) -> ((BasicModMultiLevelObject) obj).setDetailsLevel((Level) value), true),
                    new BasicMetaProperty(LightDbLink.MODIFIED_TIMESTAMP, null, obj -> ((OraCatalogObject) obj).getModifiedTimestamp(), (obj, value) -> ((OraCatalogObject) obj).setModifiedTimestamp((Date) value), true),
                    new BasicMetaProperty(LightDbLink.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement) obj).getName(), (obj, value) -> ((BasicModNamedElement) obj).setName((String) value), false),
                    new BasicMetaProperty(LightDbLink.NAME_QUOTED, false, obj -> ((BasicNamedElement) obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) value), false),
                    new BasicMetaProperty(LightDbLink.NAME_SCRIPTED, false, obj -> ((BasicNamedElement) obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) value), false),
                    new BasicMetaProperty(LightDbLink.NAME_SURROGATE, false, obj -> ((BasicNamedElement) obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) value), false),
                    new BasicMetaProperty(LightDbLink.OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement) obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement) obj).setObjectId((Long) value), true),
                    new BasicMetaProperty(LightDbLink.OUTDATED, false, obj -> ((BasicElement) obj).isOutdated(), (obj, value) -> ((BasicModElement) obj).setOutdated((Boolean) value), true),
                    new BasicMetaProperty(LightDbLink.REMOTE_DATABASE_STRING, null, obj -> ((OraDbLink) obj).getRemoteDatabaseString(), (obj, value) -> ((OraDbLink) obj).setRemoteDatabaseString((String) value), false),
                    new BasicMetaProperty(LightDbLink.SHARED, false, obj -> ((OraDbLink) obj).isShared(), (obj, value) -> ((OraDbLink) obj).setShared((Boolean) value), false),
                    new BasicMetaProperty(LightDbLink.SYSTEM, false, obj -> ((OraDbLink) obj).isSystem(), (obj, value) -> ((OraDbLink) obj).setSystem((Boolean) value), false)
                };

                static final BasicMetaReference<OraDbLink, ?>[] _REFERENCES = null;

                /**
                 * Wires the kind, the factory, the static importer, the property table and the
                 * null reference array together. The null child array matches hasChildren
                 * returning false.
                 */
                static BasicMetaObject<OraDbLink> META = new BasicMetaObject(ObjectKind.DB_LINK, OraDbLink.class,
                        LightDbLink::new, LightDbLink::importProperties, (BasicMetaProperty[]) _PROPERTIES,
                        (BasicMetaReference[]) _REFERENCES, (BasicMetaObject[]) null);

                @NotNull
                @Override
                public BasicMetaObject<OraDbLink> getMetaObject() {
                    // META is static but not final. The null report guards the @NotNull contract
                    // if META is ever reassigned.
                    BasicMetaObject object = META;
                    if (object == null) {
                        $$$reportNull$$$0(14);
                    }
                    return object;
                }
            }
        }
    }
}
