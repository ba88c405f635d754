package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicDistTableColumn;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

    public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META, ExaModel.class, e -> new ExaImplModel((ModelTextStorage)e));



    static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
        private int myHashCode;

        /**
         * Two fields share this byte. Bit 2 (mask 4) holds a boolean, and bits 0 and 1 (mask 3)
         * hold a nullable enum. The masks must not overlap, or writing one field would corrupt the
         * other.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;


        /**
         * Database node of the light model. Its name starts as ModelConsts.NO_NAME, deduplicated
         * like every other stored name.
         */
        static final class LightDatabase extends BaseModel.LightBaseRegularElement implements ExaDatabase {
            private int myHashCode;
            @NotNull
            private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
            static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;


            /**
             * Schema node. The comment may be null, but the name never is; it falls back to
             * ModelConsts.NO_NAME.
             */
            static final class LightSchema extends BaseModel.LightBaseRegularElement implements ExaSchema {
                private int myHashCode;
                @Nullable
                private String myComment = null;
                @NotNull
                private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);


                /**
                 * Table node. It holds a comment and a name and reads its remaining properties
                 * through importProperties.
                 */
                static final class LightTable extends BaseModel.LightBaseRegularElement implements ExaTable {
                    private int myHashCode;
                    @Nullable
                    private String myComment = null;
                    @NotNull
                    private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

                    @Override
                    public void importProperties(@NotNull NameValueGetter<String> _properties) {
                        importProperties(this, _properties);
                    }

                    /**
                     * Every property missing from the map gets the default that _PROPERTIES lists
                     * for it. Strings fall back to null or NO_NAME, booleans to false, and
                     * ObjectId to Long.MIN_VALUE. This lets a sparse export, which omits defaults,
                     * round-trip to the same state.
                     */
                    static void importProperties(@NotNull ExaTable _obj, @NotNull NameValueGetter<String> _properties) {
                        String comment = _properties.get("Comment");
                        String name = _properties.get("Name");
                        String nameQuoted = _properties.get("NameQuoted");
                        String nameScripted = _properties.get("NameScripted");
                        String nameSurrogate = _properties.get("NameSurrogate");
                        String objectId = _properties.get("ObjectId");
                        String outdated = _properties.get("Outdated");
                        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        // Long.MIN_VALUE marks "no object id", so a real id of that value would be
                        // indistinguishable from an absent one.
                        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                    }

                    /**
                     * Each default here must match the fallback used in importProperties, and the
                     * export checks must skip the same values. Otherwise a save and load would
                     * change the value. The last argument is true only for ObjectId and Outdated.
                     */
                    static final BasicMetaProperty<ExaTable, ?>[] _PROPERTIES = {
                            new BasicMetaProperty<>(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value)-> ((BasicModNamedElement)element).setComment((String)value), false),
                            new BasicMetaProperty<>(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value)-> ((BasicModNamedElement)element).setName((String)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value)-> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value)-> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value)-> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
                            new BasicMetaProperty<>(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value)-> ((BasicModElement)element).setOutdated((Boolean)value), true),
                    };

                    static final BasicMetaReference<ExaTable, ?>[] _REFERENCES = null;


                    /**
                     * Column node. It holds typed, positioned and nullable-identity data, and
                     * packs its six flags into _compact0.
                     */
                    static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements ExaTableColumn {
                        private int myHashCode;
                        // boolean properties packed one bit each: distKey, notNull, outdated, nameQuoted, nameScripted, nameSurrogate
                        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                        @Nullable
                        private String myComment = null;
                        @NotNull
                        private DataType myDataType = ModelConsts.NO_DATA_TYPE;
                        @Nullable
                        private String myDefaultExpression = null;
                        @NotNull
                        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
                        /**
                         * Stored as a short, so positions range from -32768 to 32767. 0 is the
                         * default and is never exported.
                         */
                        private short myPosition = 0;
                        @Nullable
                        private SequenceIdentity mySequenceIdentity = null;


                        /**
                         * Defaults must agree with the field initializers above. For example,
                         * POSITION is (short) 0 and DATA_TYPE is NO_DATA_TYPE, matching myPosition
                         * and myDataType. The last argument is true only for OUTDATED and
                         * POSITION.
                         */
                        static final BasicMetaProperty<ExaTableColumn, ?>[] _PROPERTIES = {
                                new BasicMetaProperty<>(LightTableColumn.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value)-> ((BasicModNamedElement)element).setComment((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value)-> ((BasicModTypedElement)element).setDataType((DataType)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement)element).getDefaultExpression(), (element, value)-> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DIST_KEY, false, element -> ((BasicDistTableColumn)element).isDistKey(), (element, value)-> ((BasicModDistTableColumn)element).setDistKey((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value)-> ((BasicModNamedElement)element).setName((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value)-> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value)-> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NOT_NULL, false, element -> ((BasicTypedElement)element).isNotNull(), (element, value)-> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value)-> ((BasicModElement)element).setOutdated((Boolean)value), true),
                                new BasicMetaProperty<>(LightTableColumn.POSITION, (short) 0, element -> ((BasicArrangedElement) element).getPosition(), (element, value)-> ((BasicModArrangedElement) element).setPosition((Short) value), true),
                                new BasicMetaProperty<>(LightTableColumn.SEQUENCE_IDENTITY, null, element -> ((BasicTableColumn)element).getSequenceIdentity(), (element, value)-> ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity)value), false),
                        };

                        static final BasicMetaReference<ExaTableColumn, ?>[] _REFERENCES = null;

                        /**
                         * This descriptor ties the column kind to its constructor, importer,
                         * property table and reference table. Passing null for child meta objects
                         * is consistent with the empty family lists below.
                         */
                        static BasicMetaObject<ExaTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, ExaTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);


                        @Override
                        @NotNull
                        public ObjectKind getKind() {
                            @NotNull ObjectKind kind = ObjectKind.COLUMN;
                            return kind;
                        }

                        @Override
                        @Nullable
                        public Table getParent() {
                            return null;
                        }

                        @Override
                        @Nullable
                        public  ModPositioningNamingFamily<ExaTableColumn> getParentFamily() {
                            return null;
                        }

                        @Override
                        public BasicDatabase getDatabase() {
                            return null;
                        }

                        @Override
                        public ExaSchema getSchema_2() {
                            return null;
                        }

                        @Override
                        @NotNull
                        public List<ObjectKind> getFamilyKinds() {
                            List<ObjectKind> list = Collections.emptyList();
                            return list;
                        }

                        @Override
                        @NotNull
                        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
                            return list;
                        }

                        /**
                         * Keeps a precomputed hash so it need not be recomputed on every lookup.
                         * Whoever calls the setter owns keeping it in sync.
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
                            return ExaGeneratedModelUtil.getRealName(this);
                        }

                        @Override
                        @Nullable
                        public String getNaturalName() {
                            return ExaGeneratedModelUtil.getNaturalName(this);
                        }

                        @Override
                        @NotNull
                        public String identity() {
                            // The short form includes the surrogate part, same as identity(true).
                            @NotNull String s = identity(true);
                            return s;
                        }

                        @Override
                        @NotNull
                        public Iterable<? extends BasicElement> getPredecessors() {
                            @NotNull JBIterable predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
                            return predecessors;
                        }

                        @Override
                        @NotNull
                        public boolean isElementSurrogate() {
                            return ExaGeneratedModelUtil.isElementSurrogate(this);
                        }

                        /**
                         * Columns are ordered only against other columns. Any other element
                         * compares as equal (0), so mixed lists keep their relative order only as
                         * far as the sort is stable.
                         */
                        @NotNull
                        public int getDisplayOrder(@NotNull BasicElement other) {
                            if (!(other instanceof ExaTableColumn)) {
                                return 0;
                            }
                            return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (ExaTableColumn) other);
                        }

                        @Override
                        @NotNull
                        public String identity(boolean includingSurrogate) {
                            @NotNull String s = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
                            return s;
                        }

                        @Override
                        @NotNull
                        public String getDisplayName() {
                            @NotNull String displayName = ExaGeneratedModelUtil.getDisplayName(this);
                            return displayName;
                        }

                        /**
                         * Auto-increment and computed state are not stored in this class. They are
                         * derived and applied through ExaGeneratedModelUtil.
                         */
                        @Override
                        public boolean isAutoInc() {
                            return ExaGeneratedModelUtil.isAutoInc(this);
                        }

                        @Override
                        public void setAutoInc(boolean autoInc) {
                            ExaGeneratedModelUtil.setAutoInc(this, autoInc);
                        }

                        @Override
                        public boolean isComputed() {
                            return ExaGeneratedModelUtil.isComputed(this);
                        }

                        @Override
                        public void setComputed(boolean computed) {
                            ExaGeneratedModelUtil.setComputed(this, computed);
                        }

                        @Override
                        public boolean isAutoCreated() {
                            return ExaGeneratedModelUtil.getAutoCreated(this);
                        }

                        @Override
                        @Nullable
                        public String getComment() {
                            return myComment;
                        }

                        @Override
                        public void setComment(@Nullable String comment) {
                            // Every setter calls checkFrozen first, so a frozen element is checked
                            // before any field is touched.
                            checkFrozen();
                            // Comment text is deduplicated so equal strings across many columns
                            // share one instance.
                            myComment = ExaImplModel.deduplicateNullable(comment);
                        }

                        @Override
                        @NotNull
                        public DataType getDataType() {
                            @NotNull DataType myDataType = this.myDataType;
                            return myDataType;
                        }

                        @Override
                        public void setDataType(@NotNull DataType dataType) {
                            checkFrozen();
                            myDataType = dataType;
                        }

                        @Override
                        @Nullable
                        public String getDefaultExpression() {
                            return myDefaultExpression;
                        }

                        @Override
                        public void setDefaultExpression(@Nullable String defaultExpression) {
                            checkFrozen();
                            myDefaultExpression = ExaImplModel.deduplicateNullable(defaultExpression);
                        }

                        @Override
                        public boolean isDistKey() {
                            // distKey occupies bit 0 (mask 1). Each flag's getter and setter must
                            // use the same shift and mask pair as its initializer.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                        }

                        @Override
                        public void setDistKey(boolean distKey) {
                            checkFrozen();
                            // applyCompact rewrites only the masked bit. For example, with notNull
                            // already set (byte 2), setDistKey(true) gives 2 | 1 = 3.
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 1);
                        }

                        @Override
                        @NotNull
                        public String getName() {
                            @NotNull String myName = this.myName;
                            return myName;
                        }

                        @Override
                        public void setName(@NotNull String name) {
                            checkFrozen();
                            // Names are deduplicated like the field initializer's NO_NAME, so
                            // equal names share one instance.
                            myName = ExaImplModel.deduplicate(name);
                        }

                        @Override
                        public boolean isNameQuoted() {
                            // nameQuoted is bit 3 (mask 8). With distKey also set, the byte is 1 |
                            // 8 = 9.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                        }

                        @Override
                        public void setNameQuoted(boolean nameQuoted) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
                        }

                        @Override
                        public boolean isNameScripted() {
                            // nameScripted is bit 4 (mask 16).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                        }

                        @Override
                        public void setNameScripted(boolean nameScripted) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
                        }

                        @Override
                        public boolean isNameSurrogate() {
                            // nameSurrogate is bit 5 (mask 32). It is the highest bit in use, so
                            // all six flags set gives 63, which still fits in the byte as a
                            // positive value.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                        }

                        @Override
                        public void setNameSurrogate(boolean nameSurrogate) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
                        }

                        @Override
                        public boolean isNotNull() {
                            // notNull is bit 1 (mask 2).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                        }

                        @Override
                        public void setNotNull(boolean notNull) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
                        }

                        @Override
                        public boolean isOutdated() {
                            // outdated is bit 2 (mask 4).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                        }

                        @Override
                        public void setOutdated(boolean outdated) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
                        }

                        @Override
                        public short getPosition() {
                            return myPosition;
                        }

                        @Override
                        public void setPosition(short position) {
                            checkFrozen();
                            myPosition = position;
                        }

                        @Override
                        @Nullable
                        public SequenceIdentity getSequenceIdentity() {
                            return mySequenceIdentity;
                        }

                        @Override
                        public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
                            checkFrozen();
                            mySequenceIdentity = sequenceIdentity;
                        }

                        public boolean hasChildren() {
                            return false;
                        }

                        /**
                         * Only non-default values are written: null strings, NO_DATA_TYPE,
                         * NO_NAME, false flags, position 0 and a null identity are all skipped.
                         * The reader must therefore treat a missing key as that default.
                         */
                        @Override
                        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                            @Nullable String comment = getComment();
                            if (comment != null) {
                                consumer.accept("Comment", PropertyConverter.export(comment));
                            }
                            @Nullable DataType dataType = getDataType();
                            // The null check never triggers for the @NotNull field. The equality
                            // check against NO_DATA_TYPE is what keeps the placeholder out of the
                            // output.
                            if (dataType != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                                consumer.accept("DataType", PropertyConverter.export(dataType));
                            }
                            @Nullable String defaultExpression = getDefaultExpression();
                            if (defaultExpression != null) {
                                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                            }
                            boolean distKey = isDistKey();
                            if (distKey) {
                                consumer.accept("DistKey", PropertyConverter.export(distKey));
                            }
                            @Nullable String name = getName();
                            // NO_NAME is the placeholder default and is left out, so an unnamed
                            // column exports no Name key.
                            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                            boolean notNull = isNotNull();
                            if (notNull) {
                                consumer.accept("NotNull", PropertyConverter.export(notNull));
                            }
                            boolean outdated = isOutdated();
                            if (outdated) {
                                consumer.accept("Outdated", PropertyConverter.export(outdated));
                            }
                            short position = getPosition();
                            // Zero is the default position, so a column at position 0 exports no
                            // Position key.
                            if (position != 0) {
                                consumer.accept("Position", PropertyConverter.export(position));
                            }
                            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
                            if (sequenceIdentity != null) {
                                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                            }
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
}
