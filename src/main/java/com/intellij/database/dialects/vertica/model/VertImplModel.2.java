package com.intellij.database.dialects.vertica.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

    static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
        private int myHashCode;

        /**
         * The root packs only Current (bit 2, mask 4) and a nullable enum (bits 0-1, mask 3) into
         * this byte. Both start at their defaults, false and null.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

        static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
            private int myHashCode;

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
            private long myObjectId = Long.MIN_VALUE;

            /**
             * This writes the same keys that importProperties below reads, each only when it
             * differs from the default used there. Long.MIN_VALUE marks an object id that was
             * never set, and ModelConsts.NO_NAME marks an unset name.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                boolean current = isCurrent();
                if (current) {
                    consumer.accept("Current", PropertyConverter.export(current));
                }
                String name = getName();
                if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                if (objectId != Long.MIN_VALUE) {
                    consumer.accept("ObjectId", PropertyConverter.export(objectId));
                }
                boolean outdated = isOutdated();
                if (outdated) {
                    consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
            }

            /**
             * This method is static and takes a VertDatabase, so it can fill any VertDatabase and
             * not only this class; the instance method delegates here. A key that is not present
             * resets its property to the default, as in the schema import.
             */
            static void importProperties(@NotNull VertDatabase _obj, @NotNull NameValueGetter<String> _properties) {
                String current = _properties.get("Current");
                String name = _properties.get("Name");
                String nameQuoted = _properties.get("NameQuoted");
                String nameScripted = _properties.get("NameScripted");
                String nameSurrogate = _properties.get("NameSurrogate");
                String objectId = _properties.get("ObjectId");
                String outdated = _properties.get("Outdated");
                _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
                _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            }

            /**
             * Each entry pairs a property id with its default value, a getter and a setter. The
             * defaults here match the ones that export skips and import restores. Getter and
             * setter cast to the interface that declares the property, so the element has to
             * implement both the read interface and its Mod counterpart.
             */
            static final BasicMetaProperty<VertDatabase, ?>[] _PROPERTIES = {
                    new BasicMetaProperty(LightDatabase.CURRENT, false,
                            element -> ((BasicNamespace) element).isCurrent(),
                            (element, value) -> ((BasicModNamespace) element).setCurrent((Boolean) value), true),
                    new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME,
                            element -> ((BasicNamedElement) element).getName(),
                            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_QUOTED, false,
                            element -> ((BasicNamedElement) element).isNameQuoted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false,
                            element -> ((BasicNamedElement) element).isNameScripted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false,
                            element -> ((BasicNamedElement) element).isNameSurrogate(),
                            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.OBJECT_ID, Long.MIN_VALUE,
                            element -> ((BasicIdentifiedElement) element).getObjectId(),
                            (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
                    new BasicMetaProperty(LightDatabase.OUTDATED, false,
                            element -> ((BasicElement) element).isOutdated(),
                            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
                    new BasicMetaProperty(LightDatabase.SUBSTITUTED, false,
                            element -> ((BasicNamespace) element).isSubstituted(),
                            (element, value) -> ((BasicModNamespace) element).setSubstituted((Boolean) value), true)};
            /**
             * null: no reference metadata is declared for databases.
             */
            static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

            static final class LightHSchema extends BaseModel.LightBaseRegularElement implements VertHSchema {
                private int myHashCode;

                @Override
                public @NotNull ObjectKind getKind() {
                    return ObjectKind.EXTERNAL_SCHEMA;
                }

                /**
                 * Always null: this schema has no parent database, and getParentFamily is null
                 * too.
                 */
                @Override
                public @Nullable Database getParent() {
                    return null;
                }

                @Override
                public @Nullable ModNamingIdentifyingFamily<VertHSchema> getParentFamily() {
                    return null;
                }

                /**
                 * The schema is its own schema, so callers that walk up to the schema stop here.
                 */
                @Override
                public VertHSchema getSchema() {
                    return this;
                }

                @Override
                public @NotNull List<ObjectKind> getFamilyKinds() {
                    return Collections.singletonList(ObjectKind.FOREIGN_TABLE);
                }

                @Override
                public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                    return Collections.emptyList();
                }

                /**
                 * The hash is only stored and returned here, never computed.
                 */
                protected void setStoredHashCode(int hashCode) {
                    myHashCode = hashCode;
                }

                public int getStoredHashCode() {
                    return myHashCode;
                }

                /**
                 * This always returns the shared NullFamily, cast to a raw family type. Together
                 * with the empty getFamilies and hasChildren returning false, it means this schema
                 * never holds tables, even though getFamilyKinds lists FOREIGN_TABLE.
                 */
                @Override
                public @NotNull ModNamingIdentifyingFamily<VertForeignTable> getTables() {
                    return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
                }

                @Override
                public @Nullable String getRealName() {
                    return VertGeneratedModelUtil.getRealName(this);
                }

                @Override
                public @Nullable String getNaturalName() {
                    return VertGeneratedModelUtil.getNaturalName(this);
                }

                /**
                 * The no-argument form is identity(true), so the surrogate part is included by
                 * default.
                 */
                @Override
                public @NotNull String identity() {
                    return identity(true);
                }

                @Override
                public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                    return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
                }

                @Override
                @NotNull
                public boolean isElementSurrogate() {
                    return VertGeneratedModelUtil.isElementSurrogate(this);
                }

                /**
                 * Any element that is not a VertHSchema gives 0, meaning no ordering preference
                 * against it.
                 */
                @NotNull
                public int getDisplayOrder(@NotNull BasicElement other) {
                    if (!(other instanceof VertHSchema)) {
                        return 0;
                    }
                    return VertGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (VertHSchema) other);
                }

                @Override
                public @NotNull String identity(boolean includingSurrogate) {
                    return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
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
                 * Substituted is not stored. This setter ignores its argument, and isSubstituted
                 * always returns false.
                 */
                @Override
                public void setSubstituted(boolean substituted) {

                }

                public boolean isSubstituted() {
                    return false;
                }

                // boolean flags and the introspection level packed into one byte
                private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

                /**
                 * Layout of _compact0: bits 0-1 (mask 3) hold the introspection level code, bit 2
                 * (mask 4) Current, bit 3 (mask 8) Outdated, bit 4 (mask 16) NameQuoted, bit 5
                 * (mask 32) NameScripted, bit 6 (mask 64) NameSurrogate. Every getter and setter
                 * for a field must use that field's shift and mask pair. A wrong or overlapping
                 * mask would let one setter change another field's bits. Example: with Current and
                 * Outdated set, the flag bits are 4 | 8 = 12; with all five flags set they are
                 * 124, so bit 7 is never used.
                 */
                @Override
                public boolean isCurrent() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                }

                @Override
                public void setCurrent(boolean current) {
                    // checkFrozen runs before the write. If it throws, the packed byte keeps its
                    // old value. The other setters follow the same order.
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
                }

                @Override
                public @Nullable Level getIntrospectionLevel() {
                    return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
                }

                @Override
                public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
                    checkFrozen();
                    // The level code must fit in the two bits of mask 3. A wider code would spill
                    // into the Current bit.
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
                }

                /**
                 * null means the schema was never introspected; export skips it and import
                 * restores null.
                 */
                @Nullable
                private Date myIntrospectionTimestamp = null;

                @Override
                public @Nullable Date getIntrospectionTimestamp() {
                    return myIntrospectionTimestamp;
                }

                @Override
                public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
                    checkFrozen();
                    myIntrospectionTimestamp = introspectionTimestamp;
                }

                /**
                 * 0 means no version recorded; export omits it and import falls back to it.
                 */
                private int myIntrospectionVersion = 0;

                @Override
                public int getIntrospectionVersion() {
                    return myIntrospectionVersion;
                }

                @Override
                public void setIntrospectionVersion(int introspectionVersion) {
                    checkFrozen();
                    myIntrospectionVersion = introspectionVersion;
                }

                @NotNull
                private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

                @Override
                public @NotNull String getName() {
                    return myName;
                }

                /**
                 * Every name goes through VertImplModel.deduplicate, just like the initial NO_NAME
                 * value. A setter that skipped this step would store names differently from the
                 * field initializer.
                 */
                @Override
                public void setName(@NotNull String name) {
                    checkFrozen();
                    myName = VertImplModel.deduplicate(name);
                }

                @Override
                public boolean isNameQuoted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                }

                @Override
                public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
                }

                @Override
                public boolean isNameScripted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                }

                @Override
                public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
                }

                @Override
                public boolean isNameSurrogate() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
                }

                @Override
                public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
                }

                /**
                 * Long.MIN_VALUE means no object id. Export skips this value, and import restores
                 * it when the key is missing.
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
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                }

                @Override
                public void setOutdated(boolean outdated) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
                }

                @Override
                public boolean hasChildren() {
                    return false;
                }

                /**
                 * A value is written only when it differs from its default: false, null, 0,
                 * ModelConsts.NO_NAME or Long.MIN_VALUE. The static importProperties puts back
                 * exactly these defaults for missing keys, so exporting and then importing gives
                 * the same state. A new property or a changed default must be updated in both
                 * methods.
                 */
                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    boolean current = isCurrent();
                    if (current) {
                        consumer.accept("Current", PropertyConverter.export(current));
                    }
                    Level introspectionLevel = getIntrospectionLevel();
                    if (introspectionLevel != null) {
                        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
                    }
                    Date introspectionTimestamp = getIntrospectionTimestamp();
                    if (introspectionTimestamp != null) {
                        consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
                    }
                    int introspectionVersion = getIntrospectionVersion();
                    if (introspectionVersion != 0) {
                        consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
                    }
                    String name = getName();
                    if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                    if (objectId != Long.MIN_VALUE) {
                        consumer.accept("ObjectId", PropertyConverter.export(objectId));
                    }
                    boolean outdated = isOutdated();
                    if (outdated) {
                        consumer.accept("Outdated", PropertyConverter.export(outdated));
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    importProperties(this, _properties);
                }

                /**
                 * All keys are read before any setter runs. A missing key sets the property back
                 * to its default rather than keeping the old value. Importing into an object that
                 * is already filled therefore resets every property whose key is absent from the
                 * source.
                 */
                static void importProperties(@NotNull VertHSchema _obj, @NotNull NameValueGetter<String> _properties) {
                    String current = _properties.get("Current");
                    String introspectionLevel = _properties.get("IntrospectionLevel");
                    String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
                    String introspectionVersion = _properties.get("IntrospectionVersion");
                    String name = _properties.get("Name");
                    String nameQuoted = _properties.get("NameQuoted");
                    String nameScripted = _properties.get("NameScripted");
                    String nameSurrogate = _properties.get("NameSurrogate");
                    String objectId = _properties.get("ObjectId");
                    String outdated = _properties.get("Outdated");
                    _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
                    _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
                    _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
                    _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
                    _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                    _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                    _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                    _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                    _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                }
            }
        }
    }
}
