package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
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

final class PgImplModel extends BaseModel implements PgModel {

    static final class LightRoot extends LightBaseRoot implements PgRoot {
        private int myHashCode;

        /**
         * Packs three properties into one byte: a boolean at bit 4 (mask 16), and two nullable
         * enums that each take two bits, bits 2 and 3 (mask 12 = 0b1100) and bits 0 and 1 (mask 3
         * = 0b11). The masks must not overlap, and every accessor must reuse the same shift and
         * mask pair. Bits 5 to 7 are free.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        /**
         * The root declares no references, and the field is null rather than an empty array.
         */
        static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

        static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
            private int myHashCode;
            @Nullable private String myComment = null;
            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * Long.MIN_VALUE marks a database with no object id assigned.
             */
            private long myObjectId = Long.MIN_VALUE;
            private BasicReference myOwner;

            static final class LightSchema extends LightBaseRegularElement implements PgSchema {
                private int myHashCode;
                @Nullable private String myComment = null;
                @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
                /**
                 * Long.MIN_VALUE marks a schema with no object id assigned. A state number of 0 is
                 * the starting value.
                 */
                private long myObjectId = Long.MIN_VALUE;
                private long myStateNumber = 0;
                private BasicReference myOwner;

                /**
                 * Leaf element with no children and no families. Six boolean flags share the
                 * single byte _compact0, which leaves bits 6 and 7 free for two more flags before
                 * the byte is full. Each scalar property has one default that must agree in four
                 * places: the field initializer, the skip test in exportProperties, the fallback
                 * in importProperties and the default in _PROPERTIES.
                 */
                static final class LightSequence extends LightBaseRegularElement implements PgSequence {

                    private int myHashCode;
                    // Boolean properties packed one per bit: 0 ownedByColumn, 1 cycled, 2 outdated,
                    // 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
                    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                    /**
                     * The default cache size is 1, not 0. exportProperties and importProperties
                     * treat 1 as the unwritten value.
                     */
                    private long myCacheSize = 1;
                    @Nullable private String myComment = null;
                    @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;
                    @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
                    /**
                     * Long.MIN_VALUE means no object id has been assigned. Every other value,
                     * including 0, is treated as a real id.
                     */
                    private long myObjectId = Long.MIN_VALUE;
                    /**
                     * UNKNOWN is the default and is never exported. A missing key imports back as
                     * UNKNOWN.
                     */
                    @NotNull private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
                    /**
                     * 0 is the default state number. It is not exported and is restored when the
                     * key is absent.
                     */
                    private long myStateNumber = 0;

                    private BasicReference myOwner;

                    @Override
                    @NotNull
                    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                        // A sequence contributes no child families. This matches hasChildren
                        // always returning false.
                        final List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
                        if (list == null) $$$reportNull$$$0(2);
                        return list;
                    }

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
                        // The no-argument form always includes the surrogate part of the identity.
                        final String s = identity(true);
                        if (s == null) $$$reportNull$$$0(3);
                        return s;
                    }

                    @Override
                    @NotNull
                    public Iterable<? extends BasicElement> getPredecessors() {
                        final JBIterable<? extends BasicElement> predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
                        if (predecessors == null) $$$reportNull$$$0(4);
                        return predecessors;
                    }

                    @Override
                    public boolean isElementSurrogate() {
                        return PgGeneratedModelUtil.isElementSurrogate(this);
                    }

                    public int getDisplayOrder(@NotNull BasicElement other) {
                        if (other == null) $$$reportNull$$$0(5);
                        // Elements that are not sequences always compare as equal (0). Only two
                        // sequences are ordered, through the shared utility.
                        if (!(other instanceof PgSequence)) return 0;
                        return PgGeneratedModelUtil.getDisplayOrder(this, (PgSequence)other);
                    }

                    @Override
                    @NotNull
                    public String identity(boolean includingSurrogate) {
                        final String s = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
                        if (s == null) $$$reportNull$$$0(6);
                        return s;
                    }

                    @Override
                    @NotNull
                    public String getDisplayName() {
                        final String displayName = PgGeneratedModelUtil.getDisplayName(this);
                        if (displayName == null) $$$reportNull$$$0(7);
                        return displayName;
                    }

                    @Override
                    @Nullable
                    public String getDefaultExpression() {
                        return PgGeneratedModelUtil.getDefaultExpression(this);
                    }

                    @Override
                    public void setDefaultExpression(@Nullable String defaultExpression) {
                        PgGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
                    }

                    @Override
                    public boolean isNotNull() {
                        return PgGeneratedModelUtil.isNotNull(this);
                    }

                    @Override
                    public void setNotNull(boolean notNull) {
                        PgGeneratedModelUtil.setNotNull(this, notNull);
                    }

                    @Override
                    public boolean isAutoCreated() {
                        return PgGeneratedModelUtil.getAutoCreated(this);
                    }

                    @Override
                    public long getCacheSize() {
                        return myCacheSize;
                    }

                    @Override
                    public void setCacheSize(long cacheSize) {
                        // This check runs before the field changes, so a rejected call leaves the
                        // old value in place.
                        checkFrozen();
                        myCacheSize = cacheSize;
                    }

                    @Override
                    @Nullable
                    public String getComment() {
                        return myComment;
                    }

                    @Override
                    public void setComment(@Nullable String comment) {
                        checkFrozen();
                        // A null comment is allowed. Null is also the default and is not exported.
                        myComment = deduplicateNullable(comment);
                    }

                    @Override
                    public boolean isCycled() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                    }

                    @Override
                    public void setCycled(boolean cycled) {
                        checkFrozen();
                        // Rewrites only the bit under mask 2 and keeps the other five flags in the
                        // byte. Each getter and setter pair must use the same shift and mask, and
                        // the mask is always 1 << shift. For example, shift 1 gives mask 2 and
                        // shift 5 gives mask 32. A mismatched pair would read or overwrite another
                        // flag's bit.
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 1, 2);
                    }

                    @Override
                    @NotNull
                    public DataType getDataType() {
                        final DataType myDataType = this.myDataType;
                        if (myDataType == null) $$$reportNull$$$0(8);
                        return myDataType;
                    }

                    @Override
                    public void setDataType(@NotNull DataType dataType) {
                        if (dataType == null) $$$reportNull$$$0(9);
                        checkFrozen();
                        myDataType = dataType;
                    }

                    @Override
                    @NotNull
                    public String getName() {
                        final String myName = this.myName;
                        if (myName == null) $$$reportNull$$$0(10);
                        return myName;
                    }

                    @Override
                    public void setName(@NotNull String name) {
                        if (name == null) $$$reportNull$$$0(11);
                        checkFrozen();
                        // The stored name passes through deduplicate. ModelConsts.NO_NAME is the
                        // unset value, and exportProperties skips it.
                        myName = deduplicate(name);
                    }

                    @Override
                    public boolean isNameQuoted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                    }

                    @Override
                    public void setNameQuoted(boolean nameQuoted) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
                    }

                    @Override
                    public boolean isNameScripted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                    }

                    @Override
                    public void setNameScripted(boolean nameScripted) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
                    }

                    @Override
                    public boolean isNameSurrogate() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                    }

                    @Override
                    public void setNameSurrogate(boolean nameSurrogate) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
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
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                    }

                    @Override
                    public void setOutdated(boolean outdated) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
                    }

                    @Override
                    public boolean isOwnedByColumn() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                    }

                    @Override
                    public void setOwnedByColumn(boolean ownedByColumn) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(ownedByColumn), 0, 1);
                    }

                    @Override
                    @NotNull
                    public SequenceIdentity getSequenceIdentity() {
                        final SequenceIdentity mySequenceIdentity = this.mySequenceIdentity;
                        if (mySequenceIdentity == null) $$$reportNull$$$0(12);
                        return mySequenceIdentity;
                    }

                    @Override
                    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
                        if (sequenceIdentity == null) $$$reportNull$$$0(13);
                        checkFrozen();
                        mySequenceIdentity = sequenceIdentity;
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

                    @Override
                    @Nullable
                    public PgRole getOwner() {
                        // Always null here. The owner is kept only as the reference in myOwner,
                        // which is reached through getOwnerRef.
                        return null;
                    }

                    @Override
                    @Nullable
                    public BasicReference getOwnerRef() {
                        return myOwner;
                    }

                    @Override
                    public void setOwnerRef(@Nullable BasicReference ref) {
                        // The reference is stored as given, and null clears it.
                        myOwner = ref;
                    }

                    public boolean hasChildren() {
                        // A sequence never has child elements.
                        return false;
                    }

                    @Override
                    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                        if (consumer == null) $$$reportNull$$$0(14);
                        long cacheSize = getCacheSize();
                        // Values equal to their default are not written. Examples are a cache size
                        // of 1, an object id of Long.MIN_VALUE, a state number of 0, and flags
                        // that are false. importProperties restores those same defaults when a key
                        // is absent, so export followed by import reproduces the element. Changing
                        // a default on only one side breaks that round trip.
                        if (cacheSize != 1) consumer.accept("CacheSize", PropertyConverter.export(cacheSize));
                        String comment = getComment();
                        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
                        boolean cycled = isCycled();
                        // Boolean flags are written only when true. A missing key imports back as
                        // false.
                        if (cycled) consumer.accept("Cycled", PropertyConverter.export(cycled));
                        DataType dataType = getDataType();
                        if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                            consumer.accept("DataType", PropertyConverter.export(dataType));
                        }
                        String name = getName();
                        // An unset name (ModelConsts.NO_NAME) is not written, and importProperties
                        // restores NO_NAME when the key is missing.
                        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
                        boolean nameQuoted = isNameQuoted();
                        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                        boolean nameScripted = isNameScripted();
                        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                        boolean nameSurrogate = isNameSurrogate();
                        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                        long objectId = getObjectId();
                        // Long.MIN_VALUE is the "no object id" value. Any real id, including 0 and
                        // negative values, is exported.
                        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
                        boolean outdated = isOutdated();
                        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
                        boolean ownedByColumn = isOwnedByColumn();
                        if (ownedByColumn) consumer.accept("OwnedByColumn", PropertyConverter.export(ownedByColumn));
                        SequenceIdentity sequenceIdentity = getSequenceIdentity();
                        if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                            consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                        }
                        long stateNumber = getStateNumber();
                        if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                        BasicReference owner = getOwnerRef();
                        // The owner is written under keys derived from OWNER_REF rather than a
                        // plain property name. importProperties reads it back with the same
                        // OWNER_REF.
                        if (owner != null) owner.exportProperties(OWNER_REF, consumer);
                    }

                    @Override
                    public void importProperties(@NotNull NameValueGetter<String> _properties) {
                        if (_properties == null) $$$reportNull$$$0(15);
                        importProperties(this, _properties);
                    }

                    /**
                     * Sets every property, not just the keys that are present. A missing key
                     * resets that property to its default, so importing onto an existing element
                     * overwrites all of its earlier values. Every setter used here, except
                     * setOwnerRef, calls checkFrozen first.
                     */
                    static void importProperties(@NotNull PgSequence _obj, @NotNull NameValueGetter<String> _properties) {
                        if (_obj == null) $$$reportNull$$$0(16);
                        if (_properties == null) $$$reportNull$$$0(17);
                        String cacheSize = _properties.get("CacheSize");
                        String comment = _properties.get("Comment");
                        String cycled = _properties.get("Cycled");
                        String dataType = _properties.get("DataType");
                        String name = _properties.get("Name");
                        String nameQuoted = _properties.get("NameQuoted");
                        String nameScripted = _properties.get("NameScripted");
                        String nameSurrogate = _properties.get("NameSurrogate");
                        String objectId = _properties.get("ObjectId");
                        String outdated = _properties.get("Outdated");
                        String ownedByColumn = _properties.get("OwnedByColumn");
                        String sequenceIdentity = _properties.get("SequenceIdentity");
                        String stateNumber = _properties.get("StateNumber");
                        // Each fallback must equal the default that exportProperties omits. Here
                        // that is 1 for CacheSize, matching the check cacheSize != 1.
                        _obj.setCacheSize(cacheSize != null ? PropertyConverter.importLong(cacheSize) : 1);
                        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
                        _obj.setCycled(cycled != null ? PropertyConverter.importBoolean(cycled) : false);
                        _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                        _obj.setOwnedByColumn(ownedByColumn != null ? PropertyConverter.importBoolean(ownedByColumn) : false);
                        _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
                        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
                        // The owner reference is rebuilt from the same OWNER_REF keys that
                        // exportProperties writes. It is assigned through setOwnerRef, which does
                        // not call checkFrozen.
                        _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), LightSequence.OWNER_REF, _properties));
                    }

                    /**
                     * One entry per stored scalar property, listed in the same order as
                     * exportProperties writes them. The second argument is the default and must
                     * match the field initializer and the import fallback. Only OBJECT_ID,
                     * OUTDATED, OWNED_BY_COLUMN and STATE_NUMBER pass true as the last argument.
                     */
                    static final BasicMetaProperty<PgSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                            new BasicMetaProperty<PgSequence, Long>(CACHE_SIZE, 1L, element -> element.getCacheSize(),
                                                                    (element, value) -> element.setCacheSize(value), false),
                            new BasicMetaProperty<PgSequence, String>(COMMENT, null, element -> element.getComment(),
                                                                      (element, value) -> element.setComment(value), false),
                            new BasicMetaProperty<PgSequence, Boolean>(CYCLED, false, element -> element.isCycled(), (element, value) -> element.setCycled(value),
                                                                       false),
                            new BasicMetaProperty<PgSequence, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> element.getDataType(),
                                                                        (element, value) -> element.setDataType(value), false),
                            new BasicMetaProperty<PgSequence, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(),
                                                                      (element, value) -> element.setName(value), false),
                            new BasicMetaProperty<PgSequence, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(),
                                                                       (element, value) -> element.setNameQuoted(value), false),
                            new BasicMetaProperty<PgSequence, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                                                       (element, value) -> element.setNameScripted(value), false),
                            new BasicMetaProperty<PgSequence, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                                                       (element, value) -> element.setNameSurrogate(value), false),
                            new BasicMetaProperty<PgSequence, Long>(OBJECT_ID, Long.MIN_VALUE, element -> element.getObjectId(),
                                                                    (element, value) -> element.setObjectId(value), true),
                            new BasicMetaProperty<PgSequence, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value),
                                                                       true),
                            new BasicMetaProperty<PgSequence, Boolean>(OWNED_BY_COLUMN, false, element -> element.isOwnedByColumn(),
                                                                       (element, value) -> element.setOwnedByColumn(value), true),
                            new BasicMetaProperty<PgSequence, SequenceIdentity>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN,
                                                                                element -> element.getSequenceIdentity(),
                                                                                (element, value) -> element.setSequenceIdentity(value), false),
                            new BasicMetaProperty<PgSequence, Long>(STATE_NUMBER, 0L, element -> element.getStateNumber(),
                                                                    (element, value) -> element.setStateNumber(value), true)
                    };
                    /**
                     * Only one reference is declared, the owner. Its resolver calls getOwner,
                     * which here always returns null, and its reference getter returns the stored
                     * myOwner.
                     */
                    static final BasicMetaReference<PgSequence, ?>[] _REFERENCES = new BasicMetaReference[]{
                            new BasicMetaReference<PgSequence, PgRole>(OWNER_REF, 1, element -> element.getOwner(), element -> element.getOwnerRef(),
                                                                       (element, value) -> element.setOwnerRef(value), ContainerUtil.<BasicMetaPropertyId>ar())
                    };
                }
            }
        }

    }
}
