package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * The factory casts whatever text storage it receives to ModelTextStorage. Any other storage
   * type fails with ClassCastException.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES, PgImplModel.LightRoot.META, PgModel.class, (textStorage) -> new PgImplModel((ModelTextStorage)textStorage));

  /**
   * The root packs its own byte. A boolean sits at position 4 with mask 16. Two nullable enums
   * each use a two-bit field: mask 12 at position 2 and mask 3 at position 0. Two bits give each
   * enum four codes. The three fields must not overlap.
   */
  static final class LightRoot extends LightBaseRoot implements PgRoot {

    // packed boolean and enum properties
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myStateNumber = 0L;

        static final class LightView extends BaseModel.LightBaseRegularElement implements PgView {

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          static final class LightViewColumn extends LightBaseRegularElement implements PgViewColumn {

            /**
             * Entries are sorted by property name and numbered in the comments. Each default here
             * must equal three other values: the field initializer, the fallback in
             * importProperties, and the value exportProperties skips. Otherwise an export and
             * import round trip changes the element. Position's default is cast to short and state
             * number's is 0L so the boxed types match the (Short) and (Long) casts in the setter
             * lambdas. State number is read through PgBaseLikeColumn, so PgViewColumn must stay a
             * subtype of it or that lambda throws ClassCastException. The trailing flag is true
             * only for outdated, position and state number.
             */
            static final BasicMetaProperty<PgViewColumn, ?>[] _PROPERTIES = {
              /* 0 */
              new BasicMetaProperty(
                LightViewColumn.COMMENT,
                null,
                (self) -> ((BasicNamedElement)self).getComment(),
                (self, value) -> ((BasicModNamedElement)self).setComment((String)value),
                false
              ),
              /* 1 */
              new BasicMetaProperty(
                LightViewColumn.DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                (self) -> ((BasicTypedElement)self).getDataType(),
                (self, value) -> ((BasicModTypedElement)self).setDataType((DataType)value),
                false
              ),
              /* 2 */
              new BasicMetaProperty(
                LightViewColumn.NAME,
                ModelConsts.NO_NAME,
                (self) -> ((BasicNamedElement)self).getName(),
                (self, value) -> ((BasicModNamedElement)self).setName((String)value),
                false
              ),
              /* 3 */
              new BasicMetaProperty(
                LightViewColumn.NAME_QUOTED,
                false,
                (self) -> ((BasicNamedElement)self).isNameQuoted(),
                (self, value) -> ((BasicModNamedElement)self).setNameQuoted((Boolean)value),
                false
              ),
              /* 4 */
              new BasicMetaProperty(
                LightViewColumn.NAME_SCRIPTED,
                false,
                (self) -> ((BasicNamedElement)self).isNameScripted(),
                (self, value) -> ((BasicModNamedElement)self).setNameScripted((Boolean)value),
                false
              ),
              /* 5 */
              new BasicMetaProperty(
                LightViewColumn.NAME_SURROGATE,
                false,
                (self) -> ((BasicNamedElement)self).isNameSurrogate(),
                (self, value) -> ((BasicModNamedElement)self).setNameSurrogate((Boolean)value),
                false
              ),
              /* 6 */
              new BasicMetaProperty(
                LightViewColumn.NOT_NULL,
                false,
                (self) -> ((BasicTypedElement)self).isNotNull(),
                (self, value) -> ((BasicModTypedElement)self).setNotNull((Boolean)value),
                false
              ),
              /* 7 */
              new BasicMetaProperty(
                LightViewColumn.OUTDATED,
                false,
                (self) -> ((BasicElement)self).isOutdated(),
                (self, value) -> ((BasicModElement)self).setOutdated((Boolean)value),
                true
              ),
              /* 8 */
              new BasicMetaProperty(
                LightViewColumn.POSITION,
                (short) 0,
                (self) -> ((BasicArrangedElement)self).getPosition(),
                (self, value) -> ((BasicModArrangedElement)self).setPosition((Short)value),
                true
              ),
              /* 9 */
              new BasicMetaProperty(
                LightViewColumn.STATE_NUMBER,
                0L,
                (self) -> ((PgBaseLikeColumn)self).getStateNumber(),
                (self, value) -> ((PgBaseLikeColumn)self).setStateNumber((Long)value),
                true
              ),
            };

            static final BasicMetaReference<PgViewColumn, ?>[] _REFERENCES = null;

            /**
             * Static fields initialise in textual order. This line must stay below _PROPERTIES and
             * _REFERENCES, or it would capture nulls. The null child array agrees with hasChildren
             * always returning false. The static importProperties is registered here, so it must
             * work on any PgViewColumn passed in, not only on the current instance.
             */
            static BasicMetaObject<PgViewColumn> META = new BasicMetaObject(ObjectKind.COLUMN, PgViewColumn.class, PgImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn::new, PgImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

            /**
             * The default expression and the auto-created flag have no field in this class and are
             * absent from _PROPERTIES. Export and import below do not carry them.
             */
            @Nullable
            @Override
            public String getDefaultExpression() {
              return PgGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String expression) {
              PgGeneratedModelUtil.setDefaultExpression(this, expression);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Five flags share one byte, one bit each. notNull is at position 0 (mask 0x1),
             * outdated at 1 (0x2), nameQuoted at 2 (0x4), nameScripted at 3 (0x8) and
             * nameSurrogate at 4 (0x10). Every mask here is 1 shifted left by its position, so
             * position 3 gives 0x8. The getters and setters below repeat these pairs, so a flag
             * moved here must move there too. A sixth flag would take position 5 and mask 0x20;
             * the byte has room for eight.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10/*nameSurrogate*/) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8/*nameScripted*/) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4/*nameQuoted*/) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2/*outdated*/) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1/*notNull*/));

            @Nullable
            @Override
            public final String getComment() {
              return myComment;
            }

            /**
             * Every setter calls checkFrozen before writing, so if checkFrozen throws, the field
             * keeps its old value. Comment and name strings pass through the deduplicate helpers;
             * the nullable variant is used because a comment may be null.
             */
            @Override
            public final void setComment(@Nullable String value) {
              checkFrozen();
              myComment = PgImplModel.deduplicateNullable(value);
            }

            /**
             * The field starts as NO_DATA_TYPE and is assigned only in the setter, which refuses
             * null. Through the shown code this check does not fire.
             */
            @NotNull
            @Override
            public final DataType getDataType() {
              final DataType value = myDataType;
              if (value == null) $$$reportNull$$$0(8);
              return value;
            }

            /**
             * The null check runs before checkFrozen. A null argument is therefore reported as
             * IllegalArgumentException even on a frozen element.
             */
            @Override
            public final void setDataType(@NotNull DataType value) {
              if (value == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = value;
            }

            @NotNull
            @Override
            public final String getName() {
              final String value = myName;
              if (value == null) $$$reportNull$$$0(10);
              return value;
            }

            @Override
            public final void setName(@NotNull String value) {
              if (value == null) $$$reportNull$$$0(11);
              checkFrozen();
              myName = PgImplModel.deduplicate(value);
            }

            /**
             * Each getter reads with the same position and mask that its setter writes. A mismatch
             * would return a different flag from the one stored.
             */
            @Override
            public final boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4/*nameQuoted*/));
            }

            @Override
            public final void setNameQuoted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 0x4/*nameQuoted*/);
            }

            @Override
            public final boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8/*nameScripted*/));
            }

            @Override
            public final void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x8/*nameScripted*/);
            }

            @Override
            public final boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10/*nameSurrogate*/));
            }

            @Override
            public final void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 0x10/*nameSurrogate*/);
            }

            @Override
            public final boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1/*notNull*/));
            }

            @Override
            public final void setNotNull(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 0x1/*notNull*/);
            }

            @Override
            public final boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2/*outdated*/));
            }

            @Override
            public final void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 0x2/*outdated*/);
            }

            @Nullable
            private String myComment = null;

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            private long myStateNumber = 0;

            public final short getPosition() {
              return myPosition;
            }

            public final void setPosition(short value) {
              checkFrozen();
              myPosition = value;
            }

            public final long getStateNumber() {
              return myStateNumber;
            }

            public final void setStateNumber(long value) {
              checkFrozen();
              myStateNumber = value;
            }

            /**
             * Must stay consistent with the null child array in META.
             */
            public final boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults. A comment is written when it is
             * not null. Data type and name are written when they are not the NO_ constants. The
             * flags are written only when true. Position and state number are written only when
             * nonzero. An empty-string comment is still written, because only null is skipped.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(12);
              final String value0 = getComment();
              if (value0 != null) consumer.accept(
                "Comment",
                PropertyConverter.export(value0)
              );
              final DataType value1 = getDataType();
              if (value1 != null && !PgImplModel.eq(value1, ModelConsts.NO_DATA_TYPE)) consumer.accept(
                "DataType",
                PropertyConverter.export(value1)
              );
              final String value2 = getName();
              if (value2 != null && !PgImplModel.eq(value2, ModelConsts.NO_NAME)) consumer.accept(
                "Name",
                PropertyConverter.export(value2)
              );
              final boolean value3 = isNameQuoted();
              if (value3) consumer.accept(
                "NameQuoted",
                PropertyConverter.export(value3)
              );
              final boolean value4 = isNameScripted();
              if (value4) consumer.accept(
                "NameScripted",
                PropertyConverter.export(value4)
              );
              final boolean value5 = isNameSurrogate();
              if (value5) consumer.accept(
                "NameSurrogate",
                PropertyConverter.export(value5)
              );
              final boolean value6 = isNotNull();
              if (value6) consumer.accept(
                "NotNull",
                PropertyConverter.export(value6)
              );
              final boolean value7 = isOutdated();
              if (value7) consumer.accept(
                "Outdated",
                PropertyConverter.export(value7)
              );
              final short value8 = getPosition();
              if (value8 != 0) consumer.accept(
                "Position",
                PropertyConverter.export(value8)
              );
              final long value9 = getStateNumber();
              if (value9 != 0) consumer.accept(
                "StateNumber",
                PropertyConverter.export(value9)
              );
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(13);
              importProperties(LightViewColumn.this, _properties);
            }

            /**
             * Every key is read first, then every setter is called. A missing key falls back to
             * its default, so import replaces the whole state rather than merging into it. Each
             * setter goes through checkFrozen. The key strings must match those written by
             * exportProperties exactly.
             */
            static void importProperties(@NotNull PgViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(14);
              if (_properties == null) $$$reportNull$$$0(15);
              final String s0 = _properties.get("Comment");
              final String s1 = _properties.get("DataType");
              final String s2 = _properties.get("Name");
              final String s3 = _properties.get("NameQuoted");
              final String s4 = _properties.get("NameScripted");
              final String s5 = _properties.get("NameSurrogate");
              final String s6 = _properties.get("NotNull");
              final String s7 = _properties.get("Outdated");
              final String s8 = _properties.get("Position");
              final String s9 = _properties.get("StateNumber");
              _obj.setComment(s0 != null ? PropertyConverter.importString(s0) : null);
              _obj.setDataType(s1 != null ? PropertyConverter.importDataType(s1) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(s2 != null ? PropertyConverter.importString(s2) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(s3 != null ? PropertyConverter.importBoolean(s3) : false);
              _obj.setNameScripted(s4 != null ? PropertyConverter.importBoolean(s4) : false);
              _obj.setNameSurrogate(s5 != null ? PropertyConverter.importBoolean(s5) : false);
              _obj.setNotNull(s6 != null ? PropertyConverter.importBoolean(s6) : false);
              _obj.setOutdated(s7 != null ? PropertyConverter.importBoolean(s7) : false);
              _obj.setPosition(s8 != null ? PropertyConverter.importShort(s8) : (short) 0);
              _obj.setStateNumber(s9 != null ? PropertyConverter.importLong(s9) : 0L);
            }

            /**
             * META is static but not final, so its value is checked on each call. The check
             * reports code 16.
             */
            @Override
            @NotNull
            public BasicMetaObject<PgViewColumn> getMetaObject() {
              final BasicMetaObject meta0 = META;
              if (meta0 == null) $$$reportNull$$$0(16);
              return meta0;
            }

            private static void $$$reportNull$$$0(int i) {
              String format;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              Object[] args = new Object[argCount];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
              }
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
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String message = String.format(format, args);
              RuntimeException exception;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  exception = new IllegalArgumentException(message);
                  break;
                default:
                  exception = new IllegalStateException(message);
                  break;
              }
              throw exception;
            }
          }

          static final class LightRule extends LightRuleBase implements PgRule {

            static final BasicMetaReference<PgRule, ?>[] _REFERENCES = null;

            /**
             * Rules reuse the LightRuleBase import. LightRule._REFERENCES resolves to the null
             * field declared just above, so rules under a view carry no references.
             */
            static BasicMetaObject<PgRule> META = new BasicMetaObject(ObjectKind.RULE, PgRule.class, PgImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightRule::new, LightRuleBase::importProperties, (BasicMetaProperty[])LightRule._PROPERTIES, (BasicMetaReference[])LightRule._REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<PgRule> getMetaObject() {
              final BasicMetaObject meta0 = META;
              if (meta0 == null) $$$reportNull$$$0(0);
              return meta0;
            }

            /**
             * This class has only one null check, so the message always names getMetaObject,
             * whatever code is passed.
             */
            private static void $$$reportNull$$$0(int i) {
              String message = String.format("@NotNull method %s.%s must not return null",
                "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightRule",
                "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          static final class LightTrigger extends LightTriggerBase implements PgTrigger {

            /**
             * The single reference is the trigger's call routine. Its accessors cast to
             * PgGPlumBaseTrigger, so PgTrigger must remain a subtype of it or these lambdas throw
             * ClassCastException. The property id array passed is empty.
             */
            static final BasicMetaReference<PgTrigger, ?>[] _REFERENCES = {
              /* 0 */
              new BasicMetaReference(
                LightTrigger.CALL_ROUTINE_REF,
                1,
                (self) -> ((PgGPlumBaseTrigger)self).getCallRoutine(),
                (self) -> ((PgGPlumBaseTrigger)self).getCallRoutineRef(),
                (self, value) -> ((PgGPlumBaseTrigger)self).setCallRoutineRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              ),
            };

            static BasicMetaObject<PgTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, PgTrigger.class, PgImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightTrigger::new, LightTriggerBase::importProperties, (BasicMetaProperty[])LightTrigger._PROPERTIES, (BasicMetaReference[])LightTrigger._REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<PgTrigger> getMetaObject() {
              final BasicMetaObject meta0 = META;
              if (meta0 == null) $$$reportNull$$$0(0);
              return meta0;
            }

            private static void $$$reportNull$$$0(int i) {
              String message = String.format("@NotNull method %s.%s must not return null",
                "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightTrigger",
                "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          /**
           * A view's meta lists exactly three child kinds: columns, rules and triggers. A new
           * child class must have its META added to this array to be part of the view's meta.
           */
          static BasicMetaObject<PgView> META = new BasicMetaObject(ObjectKind.VIEW, PgView.class, LightView::new, LightView::importProperties, (BasicMetaProperty[])LightView._PROPERTIES, (BasicMetaReference[])LightView._REFERENCES, new BasicMetaObject[]{LightViewColumn.META, LightRule.META, LightTrigger.META});

          @NotNull
          public BasicMetaObject<PgView> getMetaObject() {
            final BasicMetaObject meta0 = META;
            if (meta0 == null) $$$reportNull$$$0(24);
            return meta0;
          }
        }
      }
    }
  }
}
