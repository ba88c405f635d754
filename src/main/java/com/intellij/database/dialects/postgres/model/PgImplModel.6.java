package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of PgModel
 *
 */
final class PgImplModel extends BaseModel implements PgModel {


    /**
     * Light implementation of {@link PgTrigger}.
     *
     */
    static abstract class LightTriggerBase extends BaseModel.LightBaseRegularElement implements PgTrigger {

        @Override
        public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // Turn has no field of its own; it is packed into _compact0 together with other
            // compact properties. The position arguments must not overlap those of the other
            // properties sharing this value. The result is narrowed back to short, so the packed
            // layout has to fit in 16 bits.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
        }

        @Nullable
        private String myWhenCondition = null;

        @Nullable
        private BasicReference myCallRoutine;

        @Override
        @Nullable
        public String getWhenCondition() {
            return myWhenCondition;
        }

        @Override
        public void setWhenCondition(@Nullable String whenCondition) {
            // Rejects the change once the element is frozen; the condition text may be null.
            checkFrozen();
            myWhenCondition = PgImplModel.deduplicateNullable(whenCondition);
        }

        /**
         * This light element never resolves the routine and always returns null. The stored link
         * is available only through getCallRoutineRef.
         */
        @Override
        @Nullable
        public PgRoutine getCallRoutine() {
            return null;
        }

        @Override
        @Nullable
        public BasicReference getCallRoutineRef() {
            return myCallRoutine;
        }

        @Override
        public void setCallRoutineRef(@Nullable BasicReference ref) {
            myCallRoutine = ref;
        }

        /**
         * A light trigger has no child families, so it always reports no children.
         */
        public boolean hasChildren() {
            return false;
        }

        /**
         * Writes a property only when it differs from its default: empty lists and sets, null
         * strings, false flags, FireMode ORIGIN, Name NO_NAME, ObjectId Long.MIN_VALUE and
         * StateNumber 0. For example, an ObjectId of 0 is written but a StateNumber of 0 is not.
         * importProperties restores each skipped key to that same default.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            {
                List<String> _callArgs = getCallArgs();
                if (!_callArgs.isEmpty()) {
                    _consumer.accept("CallArgs", PropertyConverter.exportListOfString(_callArgs));
                }
            }
            {
                List<Long> _columnIndices = getColumnIndices();
                if (!_columnIndices.isEmpty()) {
                    _consumer.accept("ColumnIndices", PropertyConverter.exportListOfLong(_columnIndices));
                }
            }
            {
                String _comment = getComment();
                if (_comment != null) {
                    _consumer.accept("Comment", PropertyConverter.export(_comment));
                }
            }
            {
                String _condition = getCondition();
                if (_condition != null) {
                    _consumer.accept("Condition", PropertyConverter.export(_condition));
                }
            }
            {
                boolean _constraint = isConstraint();
                if (_constraint) {
                    _consumer.accept("Constraint", PropertyConverter.export(_constraint));
                }
            }
            {
                boolean _deferrable = isDeferrable();
                if (_deferrable) {
                    _consumer.accept("Deferrable", PropertyConverter.export(_deferrable));
                }
            }
            {
                Set<TrigEvent> _events = getEvents();
                if (!_events.isEmpty()) {
                    _consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(_events));
                }
            }
            {
                PgFireMode _fireMode = getFireMode();
                if (_fireMode != null && !PgImplModel.eq(_fireMode, PgFireMode.ORIGIN)) {
                    _consumer.accept("FireMode", PropertyConverter.export(_fireMode));
                }
            }
            {
                boolean _initiallyDeferred = isInitiallyDeferred();
                if (_initiallyDeferred) {
                    _consumer.accept("InitiallyDeferred", PropertyConverter.export(_initiallyDeferred));
                }
            }
            {
                String _name = getName();
                if (_name != null && !PgImplModel.eq(_name, ModelConsts.NO_NAME)) {
                    _consumer.accept("Name", PropertyConverter.export(_name));
                }
            }
            {
                boolean _nameQuoted = isNameQuoted();
                if (_nameQuoted) {
                    _consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
                }
            }
            {
                boolean _nameScripted = isNameScripted();
                if (_nameScripted) {
                    _consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
                }
            }
            {
                boolean _nameSurrogate = isNameSurrogate();
                if (_nameSurrogate) {
                    _consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
                }
            }
            {
                long _objectId = getObjectId();
                if (_objectId != Long.MIN_VALUE) {
                    _consumer.accept("ObjectId", PropertyConverter.export(_objectId));
                }
            }
            {
                boolean _outdated = isOutdated();
                if (_outdated) {
                    _consumer.accept("Outdated", PropertyConverter.export(_outdated));
                }
            }
            {
                long _stateNumber = getStateNumber();
                if (_stateNumber != 0L) {
                    _consumer.accept("StateNumber", PropertyConverter.export(_stateNumber));
                }
            }
            {
                TrigTurn _turn = getTurn();
                if (_turn != null) {
                    _consumer.accept("Turn", PropertyConverter.export(_turn));
                }
            }
            {
                String _whenCondition = getWhenCondition();
                if (_whenCondition != null) {
                    _consumer.accept("WhenCondition", PropertyConverter.export(_whenCondition));
                }
            }
            {
                // The reference writes its own keys through the consumer under CALL_ROUTINE_REF,
                // not as a single named value like the properties above.
                BasicReference _callRoutine = getCallRoutineRef();
                if (_callRoutine != null) {
                    _callRoutine.exportProperties(CALL_ROUTINE_REF, _consumer);
                }
            }

        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightTriggerBase.importProperties(this, _properties);
        }

        /**
         * Reads every key before calling any setter, then assigns all properties. A key that is
         * absent resets its property to the default instead of keeping the current value. For
         * example, with no "FireMode" key the fire mode becomes ORIGIN and with no "ObjectId" key
         * the id becomes Long.MIN_VALUE. The defaults here must match the values that
         * exportProperties skips and the defaults in _PROPERTIES, or a round trip would change the
         * element.
         */
        static void importProperties(@NotNull PgTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String _callArgs = _properties.get("CallArgs");
            String _columnIndices = _properties.get("ColumnIndices");
            String _comment = _properties.get("Comment");
            String _condition = _properties.get("Condition");
            String _constraint = _properties.get("Constraint");
            String _deferrable = _properties.get("Deferrable");
            String _events = _properties.get("Events");
            String _fireMode = _properties.get("FireMode");
            String _initiallyDeferred = _properties.get("InitiallyDeferred");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _objectId = _properties.get("ObjectId");
            String _outdated = _properties.get("Outdated");
            String _stateNumber = _properties.get("StateNumber");
            String _turn = _properties.get("Turn");
            String _whenCondition = _properties.get("WhenCondition");
            _obj.setCallArgs(_callArgs != null ? PropertyConverter.importListOfString(_callArgs) : Collections.emptyList());
            _obj.setColumnIndices(_columnIndices != null ? PropertyConverter.importListOfLong(_columnIndices) : Collections.emptyList());
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setCondition(_condition != null ? PropertyConverter.importString(_condition) : null);
            _obj.setConstraint(_constraint != null ? PropertyConverter.importBoolean(_constraint) : false);
            _obj.setDeferrable(_deferrable != null ? PropertyConverter.importBoolean(_deferrable) : false);
            _obj.setEvents(_events != null ? PropertyConverter.importSetOfTrigEvent(_events) : Collections.emptySet());
            _obj.setFireMode(_fireMode != null ? PgGPlumBasePropertyConverter.importPgFireMode(_fireMode) : PgFireMode.ORIGIN);
            _obj.setInitiallyDeferred(_initiallyDeferred != null ? PropertyConverter.importBoolean(_initiallyDeferred) : false);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0L);
            _obj.setTurn(_turn != null ? PropertyConverter.importTrigTurn(_turn) : null);
            _obj.setWhenCondition(_whenCondition != null ? PropertyConverter.importString(_whenCondition) : null);
            // The call routine reference is read last and under the CALL_ROUTINE_REF key family,
            // the same one exportProperties writes it with. It is set even when nothing is found,
            // so a missing reference replaces the current one.
            _obj.setCallRoutineRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties));

        }

        /**
         * Meta description of each stored property with its default and accessors. The defaults
         * must stay equal to those used by exportProperties and importProperties. Several
         * accessors cast to a super-interface because the getter or setter is declared there
         * rather than on PgTrigger.
         */
        static final BasicMetaProperty<PgTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                new BasicMetaProperty<PgTrigger, List<String>>(LightTriggerBase.CALL_ARGS, Collections.<String>emptyList(), target->((PgGPlumBaseTrigger)target).getCallArgs(), (target,value)->((PgGPlumBaseTrigger)target).setCallArgs(value), false),
                new BasicMetaProperty<PgTrigger, List<Long>>(LightTriggerBase.COLUMN_INDICES, Collections.<Long>emptyList(), target->target.getColumnIndices(), (target,value)->target.setColumnIndices(value), false),
                new BasicMetaProperty<PgTrigger, String>(LightTriggerBase.COMMENT, null, target->((BasicNamedElement)target).getComment(), (target,value)->((BasicModNamedElement)target).setComment(value), false),
                new BasicMetaProperty<PgTrigger, String>(LightTriggerBase.CONDITION, null, target->((BasicTrigger)target).getCondition(), (target,value)->((BasicModTrigger)target).setCondition(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.CONSTRAINT, false, target->target.isConstraint(), (target,value)->target.setConstraint(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.DEFERRABLE, false, target->target.isDeferrable(), (target,value)->target.setDeferrable(value), false),
                new BasicMetaProperty<PgTrigger, Set<TrigEvent>>(LightTriggerBase.EVENTS, Collections.<TrigEvent>emptySet(), target->((BasicTrigger)target).getEvents(), (target,value)->((BasicModTrigger)target).setEvents(value), false),
                new BasicMetaProperty<PgTrigger, PgFireMode>(LightTriggerBase.FIRE_MODE, PgFireMode.ORIGIN, target->((PgGPlumBaseLikeTrigger)target).getFireMode(), (target,value)->((PgGPlumBaseLikeTrigger)target).setFireMode(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.INITIALLY_DEFERRED, false, target->target.isInitiallyDeferred(), (target,value)->target.setInitiallyDeferred(value), false),
                new BasicMetaProperty<PgTrigger, String>(LightTriggerBase.NAME, ModelConsts.NO_NAME, target->((BasicNamedElement)target).getName(), (target,value)->((BasicModNamedElement)target).setName(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.NAME_QUOTED, false, target->((BasicNamedElement)target).isNameQuoted(), (target,value)->((BasicModNamedElement)target).setNameQuoted(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.NAME_SCRIPTED, false, target->((BasicNamedElement)target).isNameScripted(), (target,value)->((BasicModNamedElement)target).setNameScripted(value), false),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.NAME_SURROGATE, false, target->((BasicNamedElement)target).isNameSurrogate(), (target,value)->((BasicModNamedElement)target).setNameSurrogate(value), false),
                new BasicMetaProperty<PgTrigger, Long>(LightTriggerBase.OBJECT_ID, Long.MIN_VALUE, target->((BasicIdentifiedElement)target).getObjectId(), (target,value)->((BasicModIdentifiedElement)target).setObjectId(value), true),
                new BasicMetaProperty<PgTrigger, Boolean>(LightTriggerBase.OUTDATED, false, target->((BasicElement)target).isOutdated(), (target,value)->((BasicModElement)target).setOutdated(value), true),
                new BasicMetaProperty<PgTrigger, Long>(LightTriggerBase.STATE_NUMBER, 0L, target->((PgBaseCatalogObject)target).getStateNumber(), (target,value)->((PgBaseCatalogObject)target).setStateNumber(value), true),
                new BasicMetaProperty<PgTrigger, TrigTurn>(LightTriggerBase.TURN, null, target->((BasicTrigger)target).getTurn(), (target,value)->((BasicModTrigger)target).setTurn(value), false),
                new BasicMetaProperty<PgTrigger, String>(LightTriggerBase.WHEN_CONDITION, null, target->target.getWhenCondition(), (target,value)->target.setWhenCondition(value), false),
        };

    }

    @SuppressWarnings("unchecked")
    static final class LightRoot extends LightBaseRoot implements PgRoot  {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
            // A light root always reports the ROOT kind.
            ObjectKind kind = ObjectKind.ROOT;
            return kind;
        }

        @Override
        @Nullable
        public BasicModElement getParent() {
            // The root is the top of the tree, so it has no parent, parent family, database or
            // schema.
            return null;
        }

        @Override
        @Nullable
        public ModSingletonFamily<PgRoot> getParentFamily() {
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
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // Fixed-size list from Arrays.asList, so callers cannot add or remove kinds.
            // getFamilies still returns an empty list and every family getter returns NullFamily,
            // so these kinds never have elements on this light root.
            List<ObjectKind> list = Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.TABLESPACE);
            return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            return list;
        }

        /**
         * Keeps a hash code supplied from outside; this class never computes it itself.
         */
        protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
        }

        public int getStoredHashCode() {
            return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<PgDatabase> getDatabases() {
            // Shared empty family; databases can never be added to or found under this light root.
            ModNamingIdentifyingFamily<PgDatabase> modFamily = NullFamily.INSTANCE;
            return modFamily;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<PgRole> getRoles() {
            ModNamingIdentifyingFamily<PgRole> modFamily = NullFamily.INSTANCE;
            return modFamily;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<PgTablespace> getTablespaces() {
            ModNamingIdentifyingFamily<PgTablespace> modFamily = NullFamily.INSTANCE;
            return modFamily;
        }

        @Nullable
        @Override
        public String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
            // The plain identity always includes surrogate parts; call identity(false) to leave
            // them out.
            String id = identity(true);
            return id;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<BasicElement> predecessors = PgGeneratedModelUtil.<BasicElement>getPredecessors(this);
            return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement that) {
            // Only another root is ordered against this one; any other element compares as equal
            // (0).
            if (!(that instanceof PgRoot))  return 0;
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, that);
        }

        @NotNull
        public String identity(boolean includingSurrogate) {
            String id = PgGeneratedModelUtil.identity(this, includingSurrogate);
            return id;
        }

        @NotNull
        @Override
        public String getDisplayName() {
            String displayName = PgGeneratedModelUtil.getDisplayName(this);
            return displayName;
        }

        @NotNull
        @Override
        public Casing getDefaultCasing() {
            // The casing is fixed to plain lower case for the root and does not depend on any
            // stored state.
            Casing casing = BasicNamespace.PLAIN_LOWER_CASING;
            return casing;
        }

        /**
         * Ignores the argument, so getDefaultCasing keeps returning the fixed casing.
         */
        @Override
        public void setDefaultCasing(@NotNull Casing casing) {
        }

        @Override
        public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Packed storage for the root's compact properties, starting as one false flag and two
         * null enums. Each part sits at its own position, and the cast keeps the combined value
         * within one byte.
         */
        private byte _compact0 = (byte) (
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    }
}
