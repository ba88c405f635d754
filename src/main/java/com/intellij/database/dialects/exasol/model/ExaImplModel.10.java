package com.intellij.database.dialects.exasol.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  public static final BasicMetaModel<ExaModel> META;

  static {
    // The factory casts the storage it is given. Anything passed in must be a ModelTextStorage, or
    // the cast throws ClassCastException.
    META = new BasicMetaModel(Dbms.EXASOL, LightRoot.META, ExaModel.class,
                              given0 -> new ExaImplModel((ModelTextStorage)given0));
  }

  static final class LightRoot extends LightBaseRoot implements ExaRoot {

    private int myHashCode;

    /**
     * Two properties share this byte: a boolean at shift 2 with mask 4, and a nullable enum in the
     * low two bits (mask 3, codes 0 to 3). Both masks must stay disjoint and within 8 bits, or the
     * (byte) cast drops or mixes bits.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {

      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * The schema uses the same Long.MIN_VALUE "no id" sentinel as the table.
         */
        private long myObjectId = Long.MIN_VALUE;

        static final class LightScript extends LightBaseRegularElement implements ExaScript {

          static final BasicMetaReference<ExaScript, ?>[] _REFERENCES = null;

          static final class LightScriptArgument extends LightBaseRegularElement implements ExaScriptArgument {

            static void importProperties(@NotNull ExaScriptArgument _obj, @NotNull NameValueGetter<String> _properties) {
              // All keys are read before any setter runs, so a getter that throws leaves the
              // argument unmodified.
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Every absent property falls back to a fixed default rather than keeping the
              // object's current value. For example, a missing ArgumentDirection gives IN, a
              // missing Position gives 0 and a missing Name gives NO_NAME. Importing therefore
              // fully overwrites the argument.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Position is parsed as a short, so values outside -32768..32767 cannot be
              // represented here.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<ExaScriptArgument> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * Script arguments are the only child kind of a script. Their META must already be
           * initialized when this array is built, because the nested class is loaded first on
           * access.
           */
          static BasicMetaObject<ExaScript> META = new BasicMetaObject(ObjectKind.SCRIPT, ExaScript.class,
                                                                       LightScript::new, LightScript::importProperties,
                                                                       LightScript._PROPERTIES,
                                                                       LightScript._REFERENCES,
                                                                       new BasicMetaObject[]{LightScriptArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<ExaScript> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends LightBaseRegularElement implements ExaTable {

          private int myHashCode;

          /**
           * Holds a hash value supplied from outside. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // This table is never attached to a parent. The parent family, database and schema
            // accessors likewise always return null, so callers must handle null here.
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<ExaTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // These kinds are still reported even though getFamilies is empty and each family
            // getter returns the shared NullFamily. Callers that go by kind get no elements back.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // The table holds no child families. The typed getters below all cast the same
            // NullFamily.INSTANCE, which is why each needs an unchecked suppression.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            //noinspection unchecked
            return (ModNamingFamily<BasicModCheck>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<ExaTableColumn> getColumns() {
            //noinspection unchecked
            return (ModPositioningNamingFamily<ExaTableColumn>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<ExaForeignKey> getForeignKeys() {
            //noinspection unchecked
            return (ModNamingFamily<ExaForeignKey>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModIdentifyingFamily<ExaIndex> getIndices() {
            //noinspection unchecked
            return (ModIdentifyingFamily<ExaIndex>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<ExaKey> getKeys() {
            //noinspection unchecked
            return (ModNamingFamily<ExaKey>)NullFamily.INSTANCE;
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
            // Shorthand for identity(true). Both forms delegate to the util with this element.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return (Iterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement element) {
            // Elements that are not tables always get order 0, so they do not take part in the
            // comparison done by the util.
            if (!(element instanceof ExaTable)) return 0;
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaTable)element);
          }

          @Override
          @NotNull
          public String identity(boolean first) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, first);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isSystem() {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the field is written, so a rejected call on a frozen element
            // leaves the stored comment unchanged. Every setter below follows the same order.
            checkFrozen();
            // A null comment stays null and is not exported. Non-null text is deduplicated so
            // equal strings can share one instance.
            myComment = deduplicateNullable(value);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // The name is non-null by contract and is deduplicated like all names in this model.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // Offset 1 with mask 2 must match setNameQuoted and the initializer. The other flags
            // use (0,1), (2,4) and (3,8). Reusing a mask for two flags would tie them together.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags keep
            // their values. The int result is narrowed back to byte, which is safe while masks
            // stay at or below 8.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          /**
           * Long.MIN_VALUE is the "unset" marker that exportProperties tests for. A real id equal
           * to that value would not be exported.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          /**
           * Tables here never report children, in line with the empty family list.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the default name, so it is left out of the export just like the other
            // default values. Booleans are written only when true, and the comment only when
            // non-null.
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
            long objectId = getObjectId();
            // Long.MIN_VALUE means "no object id". The initializer of myObjectId uses the same
            // sentinel, so a table with no id writes no ObjectId entry. If one value changes
            // without the other, every table exports a spurious id.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }
        }
      }
    }
  }
}
