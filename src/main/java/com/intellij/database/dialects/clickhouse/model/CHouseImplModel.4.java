package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicSchema;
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

import static com.intellij.database.model.properties.PropertyConverter.*;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * Registers the ClickHouse model with LightRoot.META as the root meta object and this class's
   * constructor as the factory.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(
    Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, CHouseImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    /**
     * Light routine. Its only child kind is LightArgument.
     */
    static final class LightRoutine extends LightBaseRegularElement implements CHouseRoutine {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CHouseRoutine, ?>[] _REFERENCES = null;

      /**
       * Light argument element. It keeps its own properties in fields and in the packed _compact0
       * byte, and delegates naming, identity and comments to CHouseGeneratedModelUtil.
       */
      static final class LightArgument extends LightBaseRegularElement implements CHouseArgument {
        /**
         * Stores a hash passed in through setStoredHashCode. Nothing here computes it, so it stays
         * 0 until it is set.
         */
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ARGUMENT;
        }

        /**
         * A light argument has no parent routine, database, schema or families. Callers must
         * accept null and empty results from these methods.
         */
        @Override
        public @Nullable Routine getParent() {
          return null;
        }

        @Override
        public @Nullable ModPositioningNamingFamily<CHouseArgument> getParentFamily() {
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

        protected void setStoredHashCode(int storedHashCode) {
          myHashCode = storedHashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // Same as identity(true), so surrogate names take part in the identity.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a CHouseArgument gets order 0 and is never passed to the util.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
          if (!(e instanceof CHouseArgument)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseArgument) e);
        }

        @Override
        public @NotNull String identity(boolean surrogates) {
          return CHouseGeneratedModelUtil.identity((BasicElement)this, surrogates);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CHouseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return CHouseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String value) {
          CHouseGeneratedModelUtil.setComment(this, value);
        }

        @Override
        public boolean isNotNull() {
          return CHouseGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean value) {
          CHouseGeneratedModelUtil.setNotNull(this, value);
        }

        @Override
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }

        // Packs the name flags, the outdated flag and the argument direction into one byte.
        private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 6, 64) |
                                        prepareCompact(compactBoolean(false), 5, 32) |
                                        prepareCompact(compactBoolean(false), 4, 16) |
                                        prepareCompact(compactBoolean(false), 3, 8) |
                                        prepareCompact(compactEnum(ArgumentDirection.IN), 0, 7));

        @NotNull
        @Override
        public ArgumentDirection getArgumentDirection() {
          // The direction lives in bits 0-2 of _compact0 (mask 7), so its compact form must fit in
          // three bits or it would spill into the outdated flag at bit 3.
          return (ArgumentDirection)extractEnum(extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection value) {
          checkFrozen();
          // applyCompact replaces only the masked bits, so the name flags and the outdated flag in
          // bits 3-6 survive a direction change.
          _compact0 = (byte)applyCompact(_compact0, compactEnum(value), 0, 7);
        }

        @NotNull
        private DataType myDataType = ModelConsts.NO_DATA_TYPE;

        @NotNull
        @Override
        public DataType getDataType() {
          return myDataType;
        }

        @Override
        public void setDataType(@NotNull DataType value) {
          // Every setter calls checkFrozen before writing, so changes go through the same check
          // that import does.
          checkFrozen();
          myDataType = value;
        }

        @Nullable
        private String myDefaultExpression = null;

        @Nullable
        @Override
        public String getDefaultExpression() {
          return myDefaultExpression;
        }

        @Override
        public void setDefaultExpression(@Nullable String value) {
          checkFrozen();
          // deduplicateNullable is used here because, unlike the name, the expression may be null.
          myDefaultExpression = deduplicateNullable(value);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String value) {
          checkFrozen();
          myName = deduplicate(value);
        }

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean value) {
          checkFrozen();
          // Bit 4 (value 16). For example, a quoted and outdated argument carries 16 + 8 = 24 in
          // _compact0 on top of the direction bits.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 3, 8);
        }

        /**
         * Position 0 is the default and is not exported.
         */
        private short myPosition = 0;

        @Override
        public short getPosition() {
          return myPosition;
        }

        @Override
        public void setPosition(short value) {
          checkFrozen();
          myPosition = value;
        }

        /**
         * Arguments are leaves. This matches the empty family list and the null child array in
         * META.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _attrs) {
          ArgumentDirection _ArgumentDirection = getArgumentDirection();
          if (_ArgumentDirection != null && !eq(_ArgumentDirection, ArgumentDirection.IN)) {
            _attrs.accept("ArgumentDirection", PropertyConverter.export(_ArgumentDirection));
          }

          DataType _DataType = getDataType();
          if (_DataType != null && !eq(_DataType, ModelConsts.NO_DATA_TYPE)) {
            _attrs.accept("DataType", PropertyConverter.export(_DataType));
          }

          String _DefaultExpression = getDefaultExpression();
          // Unlike the other properties, this one is exported whenever it is non-null, because
          // null is its default.
          if (_DefaultExpression != null) _attrs.accept("DefaultExpression", PropertyConverter.export(_DefaultExpression));

          String _Name = getName();
          if (_Name != null && !eq(_Name, ModelConsts.NO_NAME)) {
            _attrs.accept("Name", PropertyConverter.export(_Name));
          }

          boolean _NameQuoted = isNameQuoted();
          if (_NameQuoted) {
            _attrs.accept("NameQuoted", PropertyConverter.export(_NameQuoted));
          }

          boolean _NameScripted = isNameScripted();
          if (_NameScripted) {
            _attrs.accept("NameScripted", PropertyConverter.export(_NameScripted));
          }

          boolean _NameSurrogate = isNameSurrogate();
          if (_NameSurrogate) {
            _attrs.accept("NameSurrogate", PropertyConverter.export(_NameSurrogate));
          }

          boolean _Outdated = isOutdated();
          if (_Outdated) {
            _attrs.accept("Outdated", PropertyConverter.export(_Outdated));
          }

          short _Position = getPosition();
          if (_Position != 0) {
            _attrs.accept("Position", PropertyConverter.export(_Position));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key first, then assigns every property. An absent key resets that property
         * to its default instead of keeping the current value, so a partial map still yields a
         * fully defined element. Each assignment goes through a setter and so through checkFrozen.
         */
        static void importProperties(@NotNull CHouseArgument _obj, @NotNull NameValueGetter<String> _properties) {
          String _ArgumentDirection = _properties.get("ArgumentDirection");

          String _DataType = _properties.get("DataType");

          String _DefaultExpression = _properties.get("DefaultExpression");

          String _Name = _properties.get("Name");

          String _NameQuoted = _properties.get("NameQuoted");

          String _NameScripted = _properties.get("NameScripted");

          String _NameSurrogate = _properties.get("NameSurrogate");

          String _Outdated = _properties.get("Outdated");

          String _Position = _properties.get("Position");

          // The fallback values must equal the defaults skipped in exportProperties.
          _obj.setArgumentDirection(_ArgumentDirection != null ? importArgumentDirection(_ArgumentDirection) : ArgumentDirection.IN);

          _obj.setDataType(_DataType != null ? importDataType(_DataType) : ModelConsts.NO_DATA_TYPE);

          _obj.setDefaultExpression(_DefaultExpression != null ? importString(_DefaultExpression) : null);

          _obj.setName(_Name != null ? importString(_Name) : ModelConsts.NO_NAME);

          _obj.setNameQuoted(_NameQuoted != null ? importBoolean(_NameQuoted) : false);

          _obj.setNameScripted(_NameScripted != null ? importBoolean(_NameScripted) : false);

          _obj.setNameSurrogate(_NameSurrogate != null ? importBoolean(_NameSurrogate) : false);

          _obj.setOutdated(_Outdated != null ? importBoolean(_Outdated) : false);

          _obj.setPosition(_Position != null ? importShort(_Position) : (short)0);
        }

        /**
         * One entry per exported property, listed in the same order as exportProperties. Each
         * entry holds the property's default and accessors that cast to the basic interfaces, so
         * all implementations of those interfaces can share these entries.
         */
        static final BasicMetaProperty<CHouseArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, e -> ((BasicArgument)e).getArgumentDirection(),
                                (e, v) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)v), false),
          new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
          new BasicMetaProperty(DEFAULT_EXPRESSION, null, e -> ((BasicTypedElement)e).getDefaultExpression(),
                                (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true)
        };

        static final BasicMetaReference<CHouseArgument, ?>[] _REFERENCES = null;

        /**
         * Arguments have no references and no child kinds, so both arrays are null. Creation and
         * import use LightArgument::new and the static importProperties.
         */
        static BasicMetaObject<CHouseArgument> META = new BasicMetaObject(
          ObjectKind.ARGUMENT, CHouseArgument.class, LightArgument::new, LightArgument::importProperties,
          (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

        @Override
        public @NotNull BasicMetaObject<CHouseArgument> getMetaObject() {
          return META;
        }
      }

      /**
       * LightArgument.META is the only child kind listed for a routine.
       */
      static BasicMetaObject<CHouseRoutine> META = new BasicMetaObject(
        ObjectKind.ROUTINE, CHouseRoutine.class, LightRoutine::new, LightRoutine::importProperties,
        (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES,
        new BasicMetaObject[]{LightArgument.META});

      @Override
      public @NotNull BasicMetaObject<CHouseRoutine> getMetaObject() {
        return META;
      }
    }
  }
}
