package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Builds the Vertica model from its storage. The storage passed in must be a ModelTextStorage,
   * or the cast throws ClassCastException.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(
    Dbms.VERTICA,
    LightRoot.META,
    VertModel.class,
    (it -> new VertImplModel((ModelTextStorage) it)));

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {

    private int myHashCode = 0;

    // Flags packed into one byte: a nullable enum in the low bits and a boolean at bit 2.
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4)
                             |PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,3));

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * LightDatabase.META is the only child kind, so databases sit directly under the root.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class,
                                                                          LightRoot::new, LightRoot::importProperties,
                                                                          (BasicMetaProperty<VertRoot, ?>[])_PROPERTIES, (BasicMetaReference<VertRoot, ?>[])_REFERENCES,
                                                                          new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {

      private int myHashCode = 0;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        private int myHashCode = 0;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements VertRoutine {

          private int myHashCode = 0;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<VertRoutine, ?>[] _REFERENCES = null;

          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements VertRoutineArgument {

            private int myHashCode = 0;

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            /**
             * Every key is read first and then applied through the setters. A missing key sets its
             * field back to the default rather than keeping the current value, so importing into
             * an already filled object resets any property the text leaves out. The setters call
             * checkFrozen, so this must run before the element is frozen.
             */
            static void importProperties(@NotNull VertRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String _argumentDirection = _properties.get("ArgumentDirection");
              String _dataType = _properties.get("DataType");
              String _defaultExpression = _properties.get("DefaultExpression");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // These defaults must match the values that exportProperties skips.
              _obj.setArgumentDirection(_argumentDirection != null ? PropertyConverter.importArgumentDirection(_argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(_defaultExpression != null ? PropertyConverter.importString(_defaultExpression) : null);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short) 0);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertRoutineArgument> getMetaObject() {
              BasicMetaObject _result = META;
              return _result;

            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;

            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;

            }

            /**
             * Stores a cached hash code; 0 is the value before anything is stored.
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
              return VertGeneratedModelUtil.getRealName(this);

            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);

            }

            @Override
            @NotNull
            public String identity() {
              // Same as identity(true): the surrogate part is always included.
              String _result = identity(true);
              return _result;

            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> _result = VertGeneratedModelUtil.getPredecessors((BasicElement) this);
              return _result;

            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);

            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // An element of any other kind compares as equal in display order.
              if (!(other instanceof VertRoutineArgument)) return 0;
              return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoutineArgument)other);

            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String _result = VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              return _result;

            }

            @Override
            @NotNull
            public String getDisplayName() {
              String _result = VertGeneratedModelUtil.getDisplayName(this);
              return _result;

            }

            @Override
            @Nullable
            public String getComment() {
              return VertGeneratedModelUtil.getComment(this);

            }

            @Override
            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);

            }

            @Override
            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);

            }

            @Override
            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);

            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);

            }

            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Argument direction occupies bits 0 to 2 of _compact0 (mask 7), so up to eight enum
              // codes fit. The boolean flags start at bit 3 and must stay clear of this range.
              ArgumentDirection _result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,0,7), ArgumentDirection.class);
              return _result;

            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // As in every setter of this class, checkFrozen is called before any field is
              // touched.
              checkFrozen();
              // Only the three low bits are rewritten; the flag bits 3 to 6 keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);

            }

            @Override
            @NotNull
            public DataType getDataType() {
              DataType _result = myDataType;
              return _result;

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
              myDefaultExpression = deduplicateNullable(defaultExpression);

            }

            @Override
            @NotNull
            public String getName() {
              String _result = myName;
              return _result;

            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);

            }

            /**
             * The name flags use bits 4, 5 and 6 of _compact0 (masks 16, 32, 64) and Outdated uses
             * bit 3 (mask 8), which leaves bit 7 free. Each setter must pass the same bit and mask
             * as its getter. For example, an enum code of 2 with NameQuoted set gives 2 | 16 = 18.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,4,16));

            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);

            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,5,32));

            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);

            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,6,64));

            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);

            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,3,8));

            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);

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

            /**
             * An argument is a leaf. It has no children, and its family kinds and families are
             * empty lists.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * A property is written only when it differs from the value that importProperties
             * substitutes for a missing key. This keeps exported text short, and reading it back
             * restores the same values. Changing a default on one side without the other would
             * alter values after a round trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection _argumentDirection = getArgumentDirection();
              if (_argumentDirection != null && !eq(_argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(_argumentDirection));
              }
              DataType _dataType = getDataType();
              if (_dataType != null && !eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(_dataType));
              }
              String _defaultExpression = getDefaultExpression();
              // Any non-null default expression is written, because null is the import default.
              if (_defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(_defaultExpression));
              }
              String _name = getName();
              if (_name != null && !eq(_name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_name));
              }
              boolean _nameQuoted = isNameQuoted();
              if (_nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
              }
              boolean _nameScripted = isNameScripted();
              if (_nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
              }
              boolean _nameSurrogate = isNameSurrogate();
              if (_nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
              }
              boolean _outdated = isOutdated();
              if (_outdated) {
                consumer.accept("Outdated", PropertyConverter.export(_outdated));
              }
              short _position = getPosition();
              // Position 0 is not written; on import a missing Position becomes 0 again.
              if (_position != 0) {
                consumer.accept("Position", PropertyConverter.export(_position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            @Override
            public BasicSchema getSchema() {
              // Delegates, so getSchema and getSchema_2 always return the same value, which here
              // is null.
              return getSchema_2();
            }

          }

          /**
           * Arguments are the only child kind of a routine.
           */
          static BasicMetaObject<VertRoutine> META = new BasicMetaObject<VertRoutine>(ObjectKind.ROUTINE, VertRoutine.class,
                                                                                      LightRoutine::new, LightRoutine::importProperties,
                                                                                      _PROPERTIES, _REFERENCES,
                                                                                      new BasicMetaObject[]{LightRoutineArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<VertRoutine> getMetaObject() {
            BasicMetaObject _result = META;
            return _result;

          }

        }

      }

    }

  }
}
