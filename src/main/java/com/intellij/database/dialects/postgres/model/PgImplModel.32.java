package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

    static final class LightRoot extends LightBaseRoot implements PgRoot {
        private int myHashCode;

        /**
         * Three fields share this byte. Mask 16 is bit 4 and holds a boolean. Mask 12 (binary
         * 1100) covers bits 2 and 3 and holds a nullable enum. Mask 3 (binary 0011) covers bits 0
         * and 1 and holds another nullable enum. Each shift must be the lowest set bit of its
         * mask, and masks must not overlap. If they do, writing one field overwrites its
         * neighbour.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
            private int myHashCode;

            @Nullable
            private String myComment = null;

            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            /**
             * Long.MIN_VALUE is the "no object id" default here too.
             */
            private long myObjectId = Long.MIN_VALUE;
            private BasicReference myOwner;

            static final class LightSchema extends LightBaseRegularElement implements PgSchema {
                private int myHashCode;

                @Nullable
                private String myComment = null;

                @NotNull
                private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

                private long myObjectId = Long.MIN_VALUE;

                /**
                 * A state number of 0 is the unset default.
                 */
                private long myStateNumber = 0L;
                private BasicReference myOwner;

                static final class LightOperator extends LightBaseRegularElement implements PgOperator {

                    /**
                     * Turns a check index into the matching exception and always throws. Indices
                     * 5, 9, 11, 13, 15, 17 and 18 to 21 are parameter checks. They format three
                     * arguments (parameter, class, method) and throw IllegalArgumentException.
                     * Every other index is a return-value check. It formats two arguments (class,
                     * method) and throws IllegalStateException.
                     */
                    private static void $$$reportNull$$$0(int i) {
                        String s;
                        switch (i) {
                            case 5:
                            case 9:
                            case 11:
                            case 13:
                            case 15:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                                break;
                            default:
                                s = "@NotNull method %s.%s must not return null";
                                break;
                        }
                        int size;
                        // The array size has to match the number of %s placeholders in the chosen
                        // message. Three are needed for parameter checks and two for return
                        // checks.
                        switch (i) {
                            case 5:
                            case 9:
                            case 11:
                            case 13:
                            case 15:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                size = 3;
                                break;
                            default:
                                size = 2;
                                break;
                        }
                        Object[] args = new Object[size];
                        switch (i) {
                            case 5:
                                args[0] = "other";
                                break;
                            case 9:
                                args[0] = "leftType";
                                break;
                            case 11:
                                args[0] = "name";
                                break;
                            case 13:
                                args[0] = "operatorKind";
                                break;
                            case 15:
                                args[0] = "resultType";
                                break;
                            case 17:
                                args[0] = "rightType";
                                break;
                            case 18:
                                args[0] = "consumer";
                                break;
                            case 19:
                            case 21:
                                args[0] = "_properties";
                                break;
                            case 20:
                                args[0] = "_obj";
                                break;
                            default:
                                args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightOperator";
                                break;
                        }
                        // For parameter checks the second slot holds the class name, because the
                        // message puts the parameter name first. For return checks the method name
                        // goes here, and any index not listed falls back to getKind.
                        switch (i) {
                            case 1:
                                args[1] = "getFamilyKinds";
                                break;
                            case 2:
                                args[1] = "getFamilies";
                                break;
                            case 3:
                            case 6:
                                args[1] = "identity";
                                break;
                            case 4:
                                args[1] = "getPredecessors";
                                break;
                            case 5:
                            case 9:
                            case 11:
                            case 13:
                            case 15:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightOperator";
                                break;
                            case 7:
                                args[1] = "getDisplayName";
                                break;
                            case 8:
                                args[1] = "getLeftType";
                                break;
                            case 10:
                                args[1] = "getName";
                                break;
                            case 12:
                                args[1] = "getOperatorKind";
                                break;
                            case 14:
                                args[1] = "getResultType";
                                break;
                            case 16:
                                args[1] = "getRightType";
                                break;
                            case 22:
                                args[1] = "getMetaObject";
                                break;
                            default:
                                args[1] = "getKind";
                                break;
                        }
                        // Only parameter checks fill a third slot. Return checks leave it unset
                        // because their array has just two entries.
                        switch (i) {
                            case 5:
                                args[2] = "getDisplayOrder";
                                break;
                            case 9:
                                args[2] = "setLeftType";
                                break;
                            case 11:
                                args[2] = "setName";
                                break;
                            case 13:
                                args[2] = "setOperatorKind";
                                break;
                            case 15:
                                args[2] = "setResultType";
                                break;
                            case 17:
                                args[2] = "setRightType";
                                break;
                            case 18:
                                args[2] = "exportProperties";
                                break;
                            case 19:
                            case 20:
                            case 21:
                                args[2] = "importProperties";
                                break;
                            default:
                                break;
                        }
                        String message = String.format(s, args);
                        RuntimeException e;
                        // The exception type follows the same index grouping as the message. The
                        // caller can tell a bad argument from a broken return contract by type
                        // alone.
                        switch (i) {
                            case 5:
                            case 9:
                            case 11:
                            case 13:
                            case 15:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                e = new IllegalArgumentException(message);
                                break;
                            default:
                                e = new IllegalStateException(message);
                                break;
                        }
                        throw e;
                    }
                }

                static final class LightOperatorClass extends LightBaseRegularElement implements PgOperatorClass {
                    private int myHashCode;

                    // Packed flags: bit 0 defaultClass, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
                    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                    /**
                     * The default is an empty list, and exportProperties writes AmOps only when
                     * the list is non-empty. An element that never had operators set therefore
                     * exports no AmOps entry.
                     */
                    @NotNull
                    private List<PgAmOp> myAmOps = PgImplModel.immutable(Collections.emptyList());

                    /**
                     * Long.MIN_VALUE marks "no object id". exportProperties skips ObjectId while
                     * it holds this value. A real id equal to Long.MIN_VALUE would never be
                     * exported.
                     */
                    private long myObjectId = Long.MIN_VALUE;

                    @NotNull
                    private List<PgAmProc> myAmProcs = PgImplModel.immutable(Collections.emptyList());

                    @Nullable
                    private String myComment = null;

                    @NotNull
                    private DataType myInType = DataType.UNKNOWN;

                    @NotNull
                    private DataType myKeyType = DataType.UNKNOWN;

                    @NotNull
                    private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

                    /**
                     * Zero is the "not set" state number, and exportProperties omits StateNumber
                     * while it is zero.
                     */
                    private long myStateNumber = 0L;
                    /**
                     * These references are only stored, never resolved. The matching
                     * getAccessMethod, getOperatorFamily and getOwner always return null here.
                     */
                    private BasicReference myAccessMethod;
                    private BasicReference myOperatorFamily;
                    private BasicReference myOwner;

                    @NotNull
                    public ObjectKind getKind() {
                        ObjectKind kind = ObjectKind.OPERATOR_CLASS;
                        if (kind == null) {
                            $$$reportNull$$$0(0);
                        }

                        return kind;
                    }

                    @Nullable
                    public Schema getParent() {
                        return null;
                    }

                    @Nullable
                    public ModNamingIdentifyingFamily<PgOperatorClass> getParentFamily() {
                        return null;
                    }

                    public BasicDatabase getDatabase() {
                        return null;
                    }

                    public PgSchema getSchema() {
                        return null;
                    }

                    @NotNull
                    public List<ObjectKind> getFamilyKinds() {
                        List list = Collections.emptyList();
                        if (list == null) {
                            $$$reportNull$$$0(1);
                        }

                        return list;
                    }

                    @NotNull
                    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                        List list = Collections.emptyList();
                        if (list == null) {
                            $$$reportNull$$$0(2);
                        }

                        return list;
                    }

                    /**
                     * Holds a cached hash code. It starts at 0 until a value is stored through
                     * this setter.
                     */
                    protected void setStoredHashCode(int hashCode) {
                        this.myHashCode = hashCode;
                    }

                    public int getStoredHashCode() {
                        return this.myHashCode;
                    }

                    @Nullable
                    public String getRealName() {
                        return PgGeneratedModelUtil.getRealName(this);
                    }

                    @Nullable
                    public String getNaturalName() {
                        return PgGeneratedModelUtil.getNaturalName(this);
                    }

                    /**
                     * The no-argument form always includes surrogate parts. It equals
                     * identity(true).
                     */
                    @NotNull
                    public String identity() {
                        String result = this.identity(true);
                        if (result == null) {
                            $$$reportNull$$$0(3);
                        }

                        return result;
                    }

                    @NotNull
                    public Iterable<? extends BasicElement> getPredecessors() {
                        JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement) this);
                        if (predecessors == null) {
                            $$$reportNull$$$0(4);
                        }

                        return predecessors;
                    }

                    @NotNull
                    public boolean isElementSurrogate() {
                        return PgGeneratedModelUtil.isElementSurrogate(this);
                    }

                    /**
                     * Only another operator class is ranked. Any other kind of element gets 0, so
                     * no order is imposed across kinds.
                     */
                    @NotNull
                    public int getDisplayOrder(@NotNull BasicElement other) {
                        if (other == null) {
                            $$$reportNull$$$0(5);
                        }

                        return !(other instanceof PgOperatorClass) ? 0 : PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
                    }

                    @NotNull
                    public String identity(boolean includingSurrogate) {
                        String result = PgGeneratedModelUtil.identity(this, includingSurrogate);
                        if (result == null) {
                            $$$reportNull$$$0(6);
                        }

                        return result;
                    }

                    @NotNull
                    public String getDisplayName() {
                        String displayName = PgGeneratedModelUtil.getDisplayName(this);
                        if (displayName == null) {
                            $$$reportNull$$$0(7);
                        }

                        return displayName;
                    }

                    public boolean isAutoCreated() {
                        return PgGeneratedModelUtil.getAutoCreated(this);
                    }

                    @NotNull
                    public List<PgAmOp> getAmOps() {
                        List myAmOps = this.myAmOps;
                        if (myAmOps == null) {
                            $$$reportNull$$$0(8);
                        }

                        return myAmOps;
                    }

                    /**
                     * checkFrozen runs before the field changes, so a frozen element rejects the
                     * call without being modified. The list is stored through
                     * PgImplModel.immutable. A null argument goes to immutable as is.
                     */
                    public void setAmOps(@Nullable List<PgAmOp> amOps) {
                        this.checkFrozen();
                        this.myAmOps = PgImplModel.immutable(amOps);
                    }

                    /**
                     * Routes through the List overload with the array wrapped by Arrays.asList.
                     * Calling with no arguments gives an empty list, which export then omits.
                     */
                    public void setAmOps(PgAmOp... amOps) {
                        this.setAmOps(Arrays.asList(amOps));
                    }

                    @NotNull
                    public List<PgAmProc> getAmProcs() {
                        List myAmProcs = this.myAmProcs;
                        if (myAmProcs == null) {
                            $$$reportNull$$$0(9);
                        }

                        return myAmProcs;
                    }

                    /**
                     * Same freeze-then-store order as setAmOps.
                     */
                    public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
                        this.checkFrozen();
                        this.myAmProcs = PgImplModel.immutable(amProcs);
                    }

                    public void setAmProcs(PgAmProc... amProcs) {
                        this.setAmProcs(Arrays.asList(amProcs));
                    }

                    @Nullable
                    public String getComment() {
                        return this.myComment;
                    }

                    /**
                     * A null comment is allowed and means "no comment". exportProperties writes
                     * Comment only when it is non-null.
                     */
                    public void setComment(@Nullable String comment) {
                        this.checkFrozen();
                        this.myComment = PgImplModel.deduplicateNullable(comment);
                    }

                    /**
                     * Reads bit 0 (shift 0, mask 1) of the packed byte. The shift and mask must
                     * stay paired with the ones in setDefaultClass, or the two will touch
                     * different bits.
                     */
                    public boolean isDefaultClass() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
                    }

                    /**
                     * applyCompact rewrites only the masked bit, so the other four flags in the
                     * byte keep their values. For example, turning on defaultClass when only
                     * nameQuoted (bit 2, value 4) is set gives 5.
                     */
                    public void setDefaultClass(boolean defaultClass) {
                        this.checkFrozen();
                        this._compact0 = (byte) PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(defaultClass), 0, 1);
                    }

                    @NotNull
                    public DataType getInType() {
                        DataType myInType = this.myInType;
                        if (myInType == null) {
                            $$$reportNull$$$0(10);
                        }

                        return myInType;
                    }

                    /**
                     * The null check runs before checkFrozen, so a null argument fails with
                     * IllegalArgumentException even on a frozen element.
                     */
                    public void setInType(@NotNull DataType inType) {
                        if (inType == null) {
                            $$$reportNull$$$0(11);
                        }

                        this.checkFrozen();
                        this.myInType = inType;
                    }

                    @NotNull
                    public DataType getKeyType() {
                        DataType myKeyType = this.myKeyType;
                        if (myKeyType == null) {
                            $$$reportNull$$$0(12);
                        }

                        return myKeyType;
                    }

                    public void setKeyType(@NotNull DataType keyType) {
                        if (keyType == null) {
                            $$$reportNull$$$0(13);
                        }

                        this.checkFrozen();
                        this.myKeyType = keyType;
                    }

                    @NotNull
                    public String getName() {
                        String myName = this.myName;
                        if (myName == null) {
                            $$$reportNull$$$0(14);
                        }

                        return myName;
                    }

                    /**
                     * DataType.UNKNOWN and ModelConsts.NO_NAME are the defaults for the types and
                     * the name. Setting a field back to its default makes exportProperties drop
                     * that key.
                     */
                    public void setName(@NotNull String name) {
                        if (name == null) {
                            $$$reportNull$$$0(15);
                        }

                        this.checkFrozen();
                        this.myName = PgImplModel.deduplicate(name);
                    }

                    /**
                     * Bit 2 (mask 4). Its setter must use the same pair.
                     */
                    public boolean isNameQuoted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
                    }

                    public void setNameQuoted(boolean nameQuoted) {
                        this.checkFrozen();
                        this._compact0 = (byte) PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
                    }

                    /**
                     * Bit 3 (mask 8).
                     */
                    public boolean isNameScripted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
                    }

                    public void setNameScripted(boolean nameScripted) {
                        this.checkFrozen();
                        this._compact0 = (byte) PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
                    }

                    /**
                     * Bit 4 (mask 16), the highest flag in the byte.
                     */
                    public boolean isNameSurrogate() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
                    }

                    public void setNameSurrogate(boolean nameSurrogate) {
                        this.checkFrozen();
                        this._compact0 = (byte) PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
                    }

                    public long getObjectId() {
                        return this.myObjectId;
                    }

                    public void setObjectId(long objectId) {
                        this.checkFrozen();
                        this.myObjectId = objectId;
                    }

                    /**
                     * Bit 1 (mask 2).
                     */
                    public boolean isOutdated() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
                    }

                    public void setOutdated(boolean outdated) {
                        this.checkFrozen();
                        this._compact0 = (byte) PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
                    }

                    public long getStateNumber() {
                        return this.myStateNumber;
                    }

                    public void setStateNumber(long stateNumber) {
                        this.checkFrozen();
                        this.myStateNumber = stateNumber;
                    }

                    /**
                     * Always null. Only the raw reference from getAccessMethodRef is kept on this
                     * element.
                     */
                    @Nullable
                    public PgAccessMethod getAccessMethod() {
                        return null;
                    }

                    @Nullable
                    public BasicReference getAccessMethodRef() {
                        return this.myAccessMethod;
                    }

                    /**
                     * Plain assignment of the reference; null clears it.
                     */
                    public void setAccessMethodRef(@Nullable BasicReference ref) {
                        this.myAccessMethod = ref;
                    }

                    @Nullable
                    public PgOperatorFamily getOperatorFamily() {
                        return null;
                    }

                    @Nullable
                    public BasicReference getOperatorFamilyRef() {
                        return this.myOperatorFamily;
                    }

                    public void setOperatorFamilyRef(@Nullable BasicReference ref) {
                        this.myOperatorFamily = ref;
                    }

                    @Nullable
                    public PgRole getOwner() {
                        return null;
                    }

                    @Nullable
                    public BasicReference getOwnerRef() {
                        return this.myOwner;
                    }

                    public void setOwnerRef(@Nullable BasicReference ref) {
                        this.myOwner = ref;
                    }

                    /**
                     * Operator classes here never hold children, so callers need not look for
                     * them.
                     */
                    public boolean hasChildren() {
                        return false;
                    }

                    /**
                     * Writes only values that differ from their defaults. Empty lists, null
                     * comment, false flags, UNKNOWN types, NO_NAME, Long.MIN_VALUE id and zero
                     * state number are all skipped. So an element still at every default exports
                     * nothing. Keys are emitted in a fixed order with the references last. Each
                     * reference writes its own entries under its prefix constant.
                     */
                    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                        if (consumer == null) {
                            $$$reportNull$$$0(16);
                        }

                        List<PgAmOp> amOps = this.getAmOps();
                        if (!amOps.isEmpty()) {
                            consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
                        }

                        List<PgAmProc> amProcs = this.getAmProcs();
                        if (!amProcs.isEmpty()) {
                            consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
                        }

                        String comment = this.getComment();
                        if (comment != null) {
                            consumer.accept("Comment", PropertyConverter.export(comment));
                        }

                        boolean defaultClass = this.isDefaultClass();
                        if (defaultClass) {
                            consumer.accept("DefaultClass", PropertyConverter.export(defaultClass));
                        }

                        DataType inType = this.getInType();
                        // getInType never returns null, so only the UNKNOWN comparison decides
                        // whether InType is written.
                        if (inType != null && !PgImplModel.eq(inType, DataType.UNKNOWN)) {
                            consumer.accept("InType", PropertyConverter.export(inType));
                        }

                        DataType keyType = this.getKeyType();
                        if (keyType != null && !PgImplModel.eq(keyType, DataType.UNKNOWN)) {
                            consumer.accept("KeyType", PropertyConverter.export(keyType));
                        }

                        String name = this.getName();
                        if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
                            consumer.accept("Name", PropertyConverter.export(name));
                        }

                        boolean nameQuoted = this.isNameQuoted();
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

                        // Compared against the same sentinel used as the field default.
                        long objectId = this.getObjectId();
                        if (objectId != Long.MIN_VALUE) {
                            consumer.accept("ObjectId", PropertyConverter.export(objectId));
                        }

                        boolean outdated = this.isOutdated();
                        if (outdated) {
                            consumer.accept("Outdated", PropertyConverter.export(outdated));
                        }

                        long stateNumber = this.getStateNumber();
                        if (stateNumber != 0L) {
                            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                        }

                        // A null reference writes nothing, so a cleared reference is
                        // indistinguishable from one never set.
                        BasicReference accessMethod = this.getAccessMethodRef();
                        if (accessMethod != null) {
                            accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
                        }

                        BasicReference operatorFamily = this.getOperatorFamilyRef();
                        if (operatorFamily != null) {
                            operatorFamily.exportProperties(OPERATOR_FAMILY_REF, consumer);
                        }

                        BasicReference owner = this.getOwnerRef();
                        if (owner != null) {
                            owner.exportProperties(OWNER_REF, consumer);
                        }

                    }

                    /**
                     * Reading is handled by the shared PgImplModel.importProperties. The property
                     * names there must match the keys written by exportProperties.
                     */
                    public void importProperties(@NotNull NameValueGetter<String> _properties) {
                        if (_properties == null) {
                            $$$reportNull$$$0(17);
                        }

                        PgImplModel.importProperties(this, _properties);
                    }
                }
            }
        }
    }
}
