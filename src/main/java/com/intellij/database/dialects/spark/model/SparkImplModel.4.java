package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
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

final class SparkImplModel extends BaseModel implements SparkModel {
    public static final BasicMetaModel<SparkModel> META = new BasicMetaModel<>(
            Dbms.SPARK,
            LightRoot.META,
            SparkModel.class,
            textStorage -> new SparkImplModel((ModelTextStorage) textStorage)
    );
    static final class LightRoot extends LightBaseRoot implements SparkRoot {
        static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;
        /**
         * The root lists LightSchema.META as its only child kind, so a schema is the only element
         * directly below the root.
         */
        static BasicMetaObject<SparkRoot> META = new BasicMetaObject<SparkRoot>(ObjectKind.ROOT, SparkRoot.class, () -> new LightRoot(), LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{ LightSchema.META });
        static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
            /**
             * The schema name also starts as the deduplicated NO_NAME, so it is never null.
             */
            private @NotNull String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
            static final class LightFunction extends LightBaseRegularElement implements SparkFunction {
                static final class LightArgument extends LightBaseRegularElement implements SparkArgument {
                    @Override
                    public @NotNull ObjectKind getKind() {
                        // Fixed kind; it matches the ObjectKind.ARGUMENT passed to META.
                        return ObjectKind.ARGUMENT;
                    }
                    @Override
                    public @Nullable Function getParent() {
                        // The element keeps no link to its parent, so getParent, getParentFamily,
                        // getDatabase and getSchema all return null here.
                        return null;
                    }
                    @Override
                    public @Nullable ModPositioningNamingFamily<SparkArgument> getParentFamily() {
                        return null;
                    }
                    @Override
                    public BasicDatabase getDatabase() {
                        return null;
                    }
                    @Override
                    public SparkSchema getSchema() {
                        return null;
                    }
                    @Override
                    public @NotNull List<ObjectKind> getFamilyKinds() {
                        // Arguments own no child families, so both family lists are empty.
                        return Collections.emptyList();
                    }
                    @Override
                    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                        return Collections.emptyList();
                    }
                    private int myHashCode;
                    /**
                     * The stored hash is only kept here; this class never computes it.
                     */
                    protected void setStoredHashCode(final int hashCode) {
                        myHashCode = hashCode;
                    }
                    public int getStoredHashCode() {
                        return myHashCode;
                    }
                    @Override
                    public @Nullable String getRealName() {
                        return SparkGeneratedModelUtil.getRealName(this);
                    }
                    @Override
                    public @Nullable String getNaturalName() {
                        return SparkGeneratedModelUtil.getNaturalName(this);
                    }
                    @Override
                    public @NotNull String identity() {
                        // The one-argument form with true means the default identity counts
                        // surrogate names.
                        return identity(true);
                    }
                    @Override
                    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                        return SparkGeneratedModelUtil.getPredecessors((BasicElement) this);
                    }
                    @Override
                    public @NotNull boolean isElementSurrogate() {
                        return SparkGeneratedModelUtil.isElementSurrogate(this);
                    }
                    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
                        // Only another SparkArgument is ordered by the shared helper; for any
                        // other element kind this returns 0.
                        return other instanceof SparkArgument ? SparkGeneratedModelUtil.getDisplayOrder(this, (SparkArgument)other): 0;
                    }
                    @Override
                    public @NotNull String identity(final boolean includingSurrogate) {
                        return SparkGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                    }
                    @Override
                    public @NotNull String getDisplayName() {
                        return SparkGeneratedModelUtil.getDisplayName(this);
                    }
                    @Override
                    public @Nullable String getComment() {
                        return SparkGeneratedModelUtil.getComment(this);
                    }
                    @Override
                    public void setComment(final @Nullable String value_) {
                        SparkGeneratedModelUtil.setComment(this, value_);
                    }
                    @Override
                    public @Nullable String getDefaultExpression() {
                        return SparkGeneratedModelUtil.getDefaultExpression(this);
                    }
                    @Override
                    public void setDefaultExpression(final @Nullable String value_) {
                        SparkGeneratedModelUtil.setDefaultExpression(this, value_);
                    }
                    @Override
                    public boolean isNotNull() {
                        return SparkGeneratedModelUtil.isNotNull(this);
                    }
                    @Override
                    public void setNotNull(final boolean value_) {
                        SparkGeneratedModelUtil.setNotNull(this, value_);
                    }
                    @Override
                    public boolean isAutoCreated() {
                        return SparkGeneratedModelUtil.getAutoCreated(this);
                    }
                    // packed flags: bits 0-2 argument direction, 3 outdated, 4 quoted, 5 scripted, 6 surrogate
                    private byte _compact0 = (byte)(
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7)
                        );
                    @Override
                    public @NotNull ArgumentDirection getArgumentDirection() {
                        // Bits 0-2 hold the direction, so the mask 7 leaves room for at most eight
                        // constants; an ArgumentDirection with a ninth constant would not
                        // round-trip through this byte.
                        return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
                    }
                    @Override
                    public void setArgumentDirection(final @NotNull ArgumentDirection value_) {
                        checkFrozen();
                        // applyCompact rewrites only the masked bits, so the direction can change
                        // without touching the four boolean flags that share this byte.
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value_), 0, 7);
                    }
                    /**
                     * Starts as NO_DATA_TYPE, the same value exportProperties treats as the
                     * default and leaves out.
                     */
                    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
                    @Override
                    public @NotNull DataType getDataType() {
                        return myDataType;
                    }
                    @Override
                    public void setDataType(final @NotNull DataType value_) {
                        checkFrozen();
                        myDataType = value_;
                    }
                    /**
                     * Starts as NO_NAME so getName never returns null before a name is set.
                     */
                    private @NotNull String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
                    @Override
                    public @NotNull String getName() {
                        return myName;
                    }
                    @Override
                    public void setName(final @NotNull String value_) {
                        checkFrozen();
                        // Names are passed through deduplicate on every write, including the
                        // NO_NAME default in the field initializer, so equal names can share one
                        // String instance.
                        myName = SparkImplModel.deduplicate(value_);
                    }
                    @Override
                    public boolean isNameQuoted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                    }
                    @Override
                    public void setNameQuoted(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 4, 16);
                    }
                    @Override
                    public boolean isNameScripted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                    }
                    @Override
                    public void setNameScripted(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 5, 32);
                    }
                    @Override
                    public boolean isNameSurrogate() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
                    }
                    @Override
                    public void setNameSurrogate(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 6, 64);
                    }
                    @Override
                    public boolean isOutdated() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                    }
                    @Override
                    public void setOutdated(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 3, 8);
                    }
                    /**
                     * Position is a short, so it ranges from -32768 to 32767; importShort on a
                     * larger number cannot fit it.
                     */
                    private short myPosition = 0;
                    @Override
                    public short getPosition() {
                        return myPosition;
                    }
                    @Override
                    public void setPosition(final short value_) {
                        checkFrozen();
                        myPosition = value_;
                    }
                    public boolean hasChildren() {
                        return false;
                    }
                    @Override
                    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
                        {
                            final ArgumentDirection value_ = getArgumentDirection();
                            // A property equal to its default is skipped, so the exported set
                            // lists only non-default values; importProperties restores the default
                            // for every missing name, and the two sides must agree on the same
                            // defaults.
                            if (value_ != null && !SparkImplModel.eq(value_, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(value_));
                        }
                        {
                            final DataType value_ = getDataType();
                            if (value_ != null && !SparkImplModel.eq(value_, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(value_));
                        }
                        {
                            final String value_ = getName();
                            // Comparison is against ModelConsts.NO_NAME, the same constant setName
                            // receives on import when no name is given, so an unnamed argument
                            // exports no Name entry.
                            if (value_ != null && !SparkImplModel.eq(value_, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameQuoted();
                            if (value_) consumer.accept("NameQuoted", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameScripted();
                            if (value_) consumer.accept("NameScripted", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameSurrogate();
                            if (value_) consumer.accept("NameSurrogate", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isOutdated();
                            if (value_) consumer.accept("Outdated", PropertyConverter.export(value_));
                        }
                        {
                            final short value_ = getPosition();
                            // Zero is the default position, so a first argument at position 0
                            // exports nothing and comes back as 0 on import.
                            if (value_ != 0) consumer.accept("Position", PropertyConverter.export(value_));
                        }
                    }
                    @Override
                    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
                        importProperties(this, _properties);
                    }
                    /**
                     * Every setter is called even when its property is absent, so importing onto
                     * an existing object resets unlisted properties to their defaults rather than
                     * keeping old values. Each setter calls checkFrozen first.
                     */
                    static void importProperties(final @NotNull SparkArgument _obj, final @NotNull NameValueGetter<String> _properties) {
                        final String argumentDirection = _properties.get("ArgumentDirection");
                        final String dataType = _properties.get("DataType");
                        final String name = _properties.get("Name");
                        final String nameQuoted = _properties.get("NameQuoted");
                        final String nameScripted = _properties.get("NameScripted");
                        final String nameSurrogate = _properties.get("NameSurrogate");
                        final String outdated = _properties.get("Outdated");
                        final String position = _properties.get("Position");
                        // The setters run in a fixed order but each touches a distinct field or
                        // bit range, so the order does not change the result.
                        _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
                        _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                        _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
                    }
                    /**
                     * Entries list each property's default next to its accessors; the last flag is
                     * true only for OUTDATED and POSITION, matching the two properties the meta
                     * layer treats differently from the name and type properties.
                     */
                    static final BasicMetaProperty<SparkArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                        new BasicMetaProperty<SparkArgument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, x -> ((BasicArgument)x).getArgumentDirection(), (x, v) -> ((BasicModArgument)x).setArgumentDirection(v), false),
                        new BasicMetaProperty<SparkArgument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, x -> ((BasicTypedElement)x).getDataType(), (x, v) -> ((BasicModTypedElement)x).setDataType(v), false),
                        new BasicMetaProperty<SparkArgument, String>(NAME, ModelConsts.NO_NAME, x -> ((BasicNamedElement)x).getName(), (x, v) -> ((BasicModNamedElement)x).setName(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_QUOTED, false, x -> ((BasicNamedElement)x).isNameQuoted(), (x, v) -> ((BasicModNamedElement)x).setNameQuoted(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_SCRIPTED, false, x -> ((BasicNamedElement)x).isNameScripted(), (x, v) -> ((BasicModNamedElement)x).setNameScripted(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_SURROGATE, false, x -> ((BasicNamedElement)x).isNameSurrogate(), (x, v) -> ((BasicModNamedElement)x).setNameSurrogate(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(OUTDATED, false, x -> ((BasicElement)x).isOutdated(), (x, v) -> ((BasicModElement)x).setOutdated(v), true),
                        new BasicMetaProperty<SparkArgument, Short>(POSITION, (short)0, x -> ((BasicArrangedElement)x).getPosition(), (x, v) -> ((BasicModArrangedElement)x).setPosition(v), true),
                    };
                    static final BasicMetaReference<SparkArgument, ?>[] _REFERENCES = null;
                    /**
                     * No child meta objects are given, which matches hasChildren always returning
                     * false.
                     */
                    static BasicMetaObject<SparkArgument> META = new BasicMetaObject<SparkArgument>(ObjectKind.ARGUMENT, SparkArgument.class, () -> new LightArgument(), LightArgument::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, null);
                    @Override
                    public @NotNull BasicMetaObject<SparkArgument> getMetaObject() {
                        return META;
                    }
                }
                private @NotNull String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
                static final BasicMetaReference<SparkFunction, ?>[] _REFERENCES = null;
                /**
                 * Functions are registered under the ROUTINE kind, with LightArgument.META as
                 * their only child kind.
                 */
                static BasicMetaObject<SparkFunction> META = new BasicMetaObject<SparkFunction>(ObjectKind.ROUTINE, SparkFunction.class, () -> new LightFunction(), LightFunction::importProperties, LightFunction._PROPERTIES, LightFunction._REFERENCES, new BasicMetaObject[]{ LightArgument.META });
                @Override
                public @NotNull BasicMetaObject<SparkFunction> getMetaObject() {
                    return META;
                }
            }
            static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;
        }
    }
}
