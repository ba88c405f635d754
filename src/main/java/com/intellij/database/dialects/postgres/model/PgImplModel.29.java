package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PostgreSQL implementation of the generated model. Element classes are nested to mirror the
 * hierarchy root, database, schema, defined type, then its checks and attributes.
 */
final class PgImplModel extends BaseModel implements PgModel {
    /**
     * Ties the POSTGRES dialect to the root's meta object and to the constructor used to create
     * new model instances.
     */
    public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new);

    static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
        private int myHashCode;

        // One boolean flag (bit 4) and two nullable enum values (bits 2..3 and 0..1) packed into one byte
        private byte _compact0 = (byte) (
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b0000000000010000) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0b0000000000001100) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b0000000000000011)
        );

        static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
            private int myHashCode;

            @Nullable
            private String myComment = null;

            /**
             * The placeholder passes through deduplicate, as every name given to setName does, so
             * the initial name is handled the same way as any assigned one.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
                private int myHashCode;

                @Nullable
                private String myComment = null;

                @NotNull
                private String myName = deduplicate(ModelConsts.NO_NAME);

                static final class LightDefType extends BaseModel.LightBaseRegularElement implements PgDefType {
                    private int myHashCode;

                    @Nullable
                    private String myComment = null;

                    @NotNull
                    private String myName = deduplicate(ModelConsts.NO_NAME);

                    static final class LightDefTypeCheck extends BaseModel.LightBaseRegularElement implements PgDefTypeCheck {
                        /**
                         * Each entry pairs a property with its default and its getter and setter.
                         * Entries are kept in alphabetical order of property name. The object id
                         * defaults to Long.MIN_VALUE, so an id of 0 stays distinct from the unset
                         * default.
                         */
                        static final BasicMetaProperty<PgDefTypeCheck, ?>[] _PROPERTIES = {
                            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
                            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
                            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
                            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
                            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
                            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
                            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
                            new BasicMetaProperty<>(PREDICATE, null, PgGPlumBaseDefTypeCheck::getPredicate, PgGPlumBaseDefTypeCheck::setPredicate, false),
                            new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, true),
                        };
                        /**
                         * A type check carries no references, so null is passed to its meta object
                         * instead of an array.
                         */
                        static final BasicMetaReference<PgDefTypeCheck, ?>[] _REFERENCES = null;

                        static BasicMetaObject<PgDefTypeCheck> META = new BasicMetaObject<PgDefTypeCheck>(ObjectKind.CHECK, PgDefTypeCheck.class, LightDefTypeCheck::new, LightDefTypeCheck::importProperties, _PROPERTIES, _REFERENCES, null);

                        @Override
                        @NotNull
                        public BasicMetaObject<PgDefTypeCheck> getMetaObject() {
                            return META;
                        }
                    }

                    /**
                     * Attribute of a defined type. It is a leaf: it has no families and no
                     * children, and its kind is always OBJECT_ATTRIBUTE.
                     */
                    static final class LightDefTypeAttribute extends BaseModel.LightBaseRegularElement implements PgDefTypeAttribute {
                        private int myHashCode;

                        @NotNull
                        @Override
                        public ObjectKind getKind() {
                            return ObjectKind.OBJECT_ATTRIBUTE;
                        }

                        /**
                         * No owner is linked here. Parent, parent family, database and schema all
                         * come back null, so code walking upward from an attribute must handle
                         * null.
                         */
                        @Override
                        @Nullable
                        public DefType getParent() {
                            return null;
                        }

                        @Override
                        @Nullable
                        public ModPositioningNamingFamily<PgDefTypeAttribute> getParentFamily() {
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

                        @NotNull
                        @Override
                        public List<ObjectKind> getFamilyKinds() {
                            return Collections.emptyList();
                        }

                        @NotNull
                        @Override
                        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                            return Collections.emptyList();
                        }

                        /**
                         * Stores and returns the raw value only. No hash is computed in this
                         * class.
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

                        @NotNull
                        @Override
                        public String identity() {
                            // The no-argument form always includes the surrogate part of the
                            // identity.
                            return identity(true);
                        }

                        @NotNull
                        @Override
                        public Iterable<? extends BasicElement> getPredecessors() {
                            return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
                        }

                        @NotNull
                        @Override
                        public boolean isElementSurrogate() {
                            return PgGeneratedModelUtil.isElementSurrogate(this);
                        }

                        @NotNull
                        public int getDisplayOrder(@NotNull BasicElement other) {
                            // Attributes are ordered only against other attributes, and any other
                            // kind compares as 0. The instanceof test guarantees that the casts
                            // below cannot fail.
                            if (!(other instanceof PgDefTypeAttribute)) return 0;
                            return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (PgDefTypeAttribute) other);
                        }

                        @Override
                        @NotNull
                        public String identity(boolean includingSurrogate) {
                            return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                        }

                        @NotNull
                        @Override
                        public String getDisplayName() {
                            return PgGeneratedModelUtil.getDisplayName(this);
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

                        // Flags packed into one byte: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
                        private byte _compact0 = (byte) (
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b0000000000001000) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b0000000000000100) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0b0000000000000010) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0b0000000000000001)
                        );
                        @Nullable
                        private String myComment = null;

                        @Nullable
                        @Override
                        public String getComment() {
                            return myComment;
                        }

                        @Override
                        public void setComment(@Nullable String comment) {
                            // Every setter calls checkFrozen before assigning, so a rejected
                            // change leaves the field untouched.
                            checkFrozen();
                            // A null comment is allowed, so the nullable variant of deduplicate is
                            // used.
                            myComment = deduplicateNullable(comment);
                        }

                        /**
                         * NO_DATA_TYPE is the "unset" value. Export leaves it out and import
                         * restores it when the key is absent.
                         */
                        @NotNull
                        private DataType myDataType = ModelConsts.NO_DATA_TYPE;

                        @NotNull
                        @Override
                        public DataType getDataType() {
                            return myDataType;
                        }

                        @Override
                        public void setDataType(@NotNull DataType dataType) {
                            checkFrozen();
                            // Data types are stored as given, without the deduplication applied to
                            // strings.
                            myDataType = dataType;
                        }

                        @NotNull
                        private String myName = deduplicate(ModelConsts.NO_NAME);

                        @NotNull
                        @Override
                        public String getName() {
                            return myName;
                        }

                        @Override
                        public void setName(@NotNull String name) {
                            checkFrozen();
                            myName = deduplicate(name);
                        }

                        @Override
                        public boolean isNameQuoted() {
                            // Bit 1 of _compact0 (mask 0b0010) holds nameQuoted. Shift and mask
                            // must match the setter and the field initializer.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0b0000000000000010));
                        }

                        @Override
                        public void setNameQuoted(boolean nameQuoted) {
                            checkFrozen();
                            // Only bit 1 is rewritten and the other three flags keep their values.
                            // For example, with outdated already set (0b0001), setNameQuoted(true)
                            // yields 0b0011, which is 3.
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 0b0000000000000010);
                        }

                        @Override
                        public boolean isNameScripted() {
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b0000000000000100));
                        }

                        @Override
                        public void setNameScripted(boolean nameScripted) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 0b0000000000000100);
                        }

                        @Override
                        public boolean isNameSurrogate() {
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b0000000000001000));
                        }

                        @Override
                        public void setNameSurrogate(boolean nameSurrogate) {
                            checkFrozen();
                            // Bit 3 is the highest bit in use, so all four flags fit in the byte.
                            // Setting only nameSurrogate and outdated gives 0b1001, which is 9.
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 0b0000000000001000);
                        }

                        @Override
                        public boolean isOutdated() {
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0b0000000000000001));
                        }

                        @Override
                        public void setOutdated(boolean outdated) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 0b0000000000000001);
                        }

                        /**
                         * 0 is the default position. Export skips it, so a stored 0 cannot be told
                         * apart from an absent value.
                         */
                        private short myPosition = 0;

                        @Override
                        public short getPosition() {
                            return myPosition;
                        }

                        @Override
                        public void setPosition(short position) {
                            checkFrozen();
                            myPosition = position;
                        }

                        /**
                         * Attributes never hold child elements.
                         */
                        public boolean hasChildren() {
                            return false;
                        }

                        @Override
                        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                            // The comment has no placeholder default, so it is written whenever it
                            // is non-null.
                            String comment = getComment();
                            if (comment != null) {
                                consumer.accept("Comment", PropertyConverter.export(comment));
                            }
                            DataType dataType = getDataType();
                            // Values equal to their defaults are omitted. Import maps a missing
                            // key back to the same default, so export followed by import
                            // reproduces the element. Any default changed here must also change in
                            // the import method and the field initializers.
                            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                                consumer.accept("DataType", PropertyConverter.export(dataType));
                            }
                            String name = getName();
                            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                                consumer.accept("Name", PropertyConverter.export(name));
                            }
                            boolean nameQuoted = isNameQuoted();
                            // Boolean flags are written only when true, because false is their
                            // default.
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
                            boolean outdated = isOutdated();
                            if (outdated) {
                                consumer.accept("Outdated", PropertyConverter.export(outdated));
                            }
                            short position = getPosition();
                            // Only non-zero positions are written. This matches the 0 fallback on
                            // import.
                            if (position != 0) {
                                consumer.accept("Position", PropertyConverter.export(position));
                            }
                        }

                        @Override
                        public void importProperties(@NotNull NameValueGetter<String> _properties) {
                            // Delegates to the static form, so the same logic can fill any
                            // PgDefTypeAttribute, not only this class.
                            importProperties(this, _properties);
                        }

                        /**
                         * Every property is overwritten. A key missing from the input resets its
                         * property to the default instead of keeping the current value. All keys
                         * are read before any setter runs.
                         */
                        static void importProperties(@NotNull PgDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
                            String comment = _properties.get("Comment");
                            String dataType = _properties.get("DataType");
                            String name = _properties.get("Name");
                            String nameQuoted = _properties.get("NameQuoted");
                            String nameScripted = _properties.get("NameScripted");
                            String nameSurrogate = _properties.get("NameSurrogate");
                            String outdated = _properties.get("Outdated");
                            String position = _properties.get("Position");
                            // Each setter calls checkFrozen, so importing into a frozen element is
                            // subject to the same check as a direct change.
                            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
                            _obj.setDataType(dataType != null? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
                            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
                            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
                            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
                            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
                            // The literal 0 fits in a short, so the conditional expression has
                            // type short and needs no cast.
                            _obj.setPosition(position != null? PropertyConverter.importShort(position) : 0);
                        }
                    }
                }
            }
        }

        /**
         * The root declares no references, so null stands in for the array here as well.
         */
        static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;
    }

}
