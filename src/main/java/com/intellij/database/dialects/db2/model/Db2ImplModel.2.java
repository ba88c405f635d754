package com.intellij.database.dialects.db2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Db2 model implementation; the nested base class below holds the property storage shared by light
 * trigger elements.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {

    /**
     * Trigger element kept outside the model tree: it has no parent, database, schema, families or
     * children. Its stored fields are comment, events, name, schema name, source text length and
     * the bits in _compact0; every other property is delegated to Db2GeneratedModelUtil.
     */
    abstract static class LightTriggerBase extends BaseModel.LightBaseRegularElement implements Db2Trigger {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.TRIGGER;
        }

        /**
         * A light trigger has no target; callers must handle a null parent.
         */
        @Override
        public @Nullable Db2TriggerTarget getParent() {
            return null;
        }

        @Override
        public @Nullable ModNamingFamily<Db2Trigger> getParentFamily() {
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
        public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            //noinspection unchecked
            return Collections.emptyList();
        }

        /**
         * The hash code is stored here rather than computed from the properties. It stays 0 until
         * it is set.
         */
        protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
        }

        public int getStoredHashCode() {
            return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so surrogate information is included.
         */
        @Override
        public @NotNull String identity() {
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Triggers are ordered only against other triggers; any other element yields 0, which
         * ranks as equal.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            // The casts to BasicTrigger assume the Db2Trigger check above has passed for other.
            return other instanceof Db2Trigger ? Db2GeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other) : 0;
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @NotNull List<String> getColNames() {
            return Db2GeneratedModelUtil.getColNames(this);
        }

        @Override
        public void setColNames(@NotNull List<String> colNames) {
            Db2GeneratedModelUtil.setColNames(this, colNames);
        }

        /**
         * Arrays.asList wraps the varargs array as a fixed-size list before delegating.
         */
        @SuppressWarnings("unused")
        public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
        }

        @Override
        public @Nullable String getCondition() {
            return Db2GeneratedModelUtil.getCondition((BasicTrigger) this);
        }

        @Override
        public void setCondition(@Nullable String condition) {
            Db2GeneratedModelUtil.setCondition(this, condition);
        }

        @Override
        public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
            return Db2GeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
            Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the varargs array as a fixed-size list before delegating.
         */
        @SuppressWarnings("unused")
        public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
            Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
            Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Bit-packed storage: turn uses bits 0-2 (mask 0x7), outdated bit 3, nameQuoted bit 4,
         * nameScripted bit 5, nameSurrogate bit 6, and bit 7 is free. Masks must not overlap, and
         * a new flag needs a free bit. A turn value whose compact form exceeds 7 would spill into
         * the outdated bit. The initial value equals the defaults: every flag false and turn null.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));
        @Nullable private String myComment = null;

        @Override
        public @Nullable String getComment() {
            return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
            // Freeze check comes before the write, so a frozen element is never partly modified.
            checkFrozen();
            // Strings are deduplicated so equal values can share one instance; null stays null.
            myComment = deduplicateNullable(comment);
        }

        @NotNull private Set<TrigEvent> myEvents = immutable(Collections.emptySet());

        @Override
        public @NotNull Set<TrigEvent> getEvents() {
            //noinspection ConstantConditions
            return myEvents;
        }

        @Override
        public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            myEvents = immutable(events);
        }

        /**
         * An unnamed trigger holds NO_NAME rather than null, keeping getName non-null.
         */
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
            //noinspection ConstantConditions
            return myName;
        }

        @Override
        public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
            // Reads bit 4 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only bit 4; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
        }

        @Override
        public boolean isNameScripted() {
            // Reads bit 5 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // applyCompact rewrites only bit 5; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
        }

        @Override
        public boolean isNameSurrogate() {
            // Reads bit 6 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // applyCompact rewrites only bit 6; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
        }

        @Override
        public boolean isOutdated() {
            // Reads bit 3 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
        }

        @Override
        public void setOutdated(boolean outdated) {
            checkFrozen();
            // applyCompact rewrites only bit 3; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
        }

        @Nullable private String mySchemaName = null;

        @Override
        public @Nullable String getSchemaName() {
            return mySchemaName;
        }

        @Override
        public void setSchemaName(@Nullable String schemaName) {
            checkFrozen();
            mySchemaName = deduplicateNullable(schemaName);
        }

        /**
         * Zero is the default length and is not exported.
         */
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

        @Override
        public @Nullable TrigTurn getTurn() {
            // Turn lives in the low three bits; a null turn is stored in compact form and read
            // back as null.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), TrigTurn.class);
        }

        @Override
        public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // Rewrites only bits 0-2, leaving the four flags in bits 3-6 untouched.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 0x7);
        }

        /**
         * Current element has no children.
         */
        @SuppressWarnings("SameReturnValue")
        public boolean hasChildren() {
            return false;
        }

        /**
         * Writes only properties that differ from their defaults, in the same key order as
         * importProperties and _PROPERTIES. A property left at its default produces no entry, for
         * example an unnamed trigger with no flags set exports no Name or NameQuoted key.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            String name = getName();
            // NO_NAME is the default name, so it is left out like the other defaults.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String schemaName = getSchemaName();
            if (schemaName != null) consumer.accept("SchemaName", PropertyConverter.export(schemaName));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            TrigTurn turn = getTurn();
            if (turn != null) consumer.accept("Turn", PropertyConverter.export(turn));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
        }

        /**
         * Every property is assigned. A missing key resets that property to the same default used
         * by the field initializers, exportProperties and _PROPERTIES. Importing onto a used
         * element therefore clears stale values instead of keeping them. If these defaults drift
         * apart, an export and import round trip would change values.
         */
        static void importProperties(@NotNull Db2Trigger _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String events = _properties.get("Events");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String schemaName = _properties.get("SchemaName");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");
            // Keys are read first and setters run afterwards. Each setter calls checkFrozen, so a
            // frozen element rejects the first set attempt.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : (Set<TrigEvent>) Collections.<TrigEvent>emptySet());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSchemaName(schemaName != null ? PropertyConverter.importString(schemaName) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
        }

        /**
         * Meta descriptors in the same order as the exported keys. The second argument is the
         * default value and must match the field initializer and the import fallback.
         */
        static final BasicMetaProperty<Db2Trigger, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement) element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment(value), false),
            new BasicMetaProperty<>(EVENTS, Collections.<TrigEvent>emptySet(), element -> ((BasicTrigger) element).getEvents(), (element, value) -> ((BasicModTrigger) element).setEvents(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated(value), true),
            new BasicMetaProperty<>(SCHEMA_NAME, null, element -> ((Db2Trigger) element).getSchemaName(), (element, value) -> ((Db2Trigger) element).setSchemaName(value), false),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware) element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware) element).setSourceTextLength(value), true),
            new BasicMetaProperty<>(TURN, null, element -> ((BasicTrigger) element).getTurn(), (element, value) -> ((BasicModTrigger) element).setTurn(value), false),

        };
    }
}
