package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic arrays cannot be created directly, so the meta arrays are built raw and assigned to
 * parameterized types. This annotation covers those conversions.
 */
@SuppressWarnings("unchecked")
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum dialect to the root meta object and the model constructor. Reading
   * LightRoot.META here initializes the whole nested meta tree first.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM,
                                                                                   GPlumImplModel.LightRoot.META,
                                                                                   GPlumModel.class,
                                                                                   GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * The root declares no references, so null is passed rather than an empty array.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        static final class LightView extends LightBaseRegularElement implements GPlumView {

          static final class LightViewColumn extends LightBaseRegularElement implements GPlumViewColumn {

            @Override
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              // Delegates to the static two-argument form, which is also the one registered in
              // META, so both paths share one import routine.
              GPlumViewColumn _this = this;
              importProperties(_this, _properties);
            }

            /**
             * Every key is read before any setter runs. An absent key falls back to the same
             * default that _PROPERTIES declares, such as false for "NotNull" or (short)0 for
             * "Position". The two places must change together.
             */
            static void importProperties(@NotNull final GPlumViewColumn _obj,
                                         @NotNull final NameValueGetter<String> _properties) {
                final String comment = _properties.get("Comment");
                final String dataType = _properties.get("DataType");
                final String name = _properties.get("Name");
                final String nameQuoted = _properties.get("NameQuoted");
                final String nameScripted = _properties.get("NameScripted");
                final String nameSurrogate = _properties.get("NameSurrogate");
                final String notNull = _properties.get("NotNull");
                final String outdated = _properties.get("Outdated");
                final String position = _properties.get("Position");
                final String stateNumber = _properties.get("StateNumber");
                // A missing comment stays null, matching the null default declared for COMMENT.
                _obj.setComment((comment == null) ? null : PropertyConverter.importString(comment));
                // An absent DataType or Name becomes NO_DATA_TYPE or NO_NAME, never null. Only
                // Comment may stay null.
                _obj.setDataType((dataType == null) ? ModelConsts.NO_DATA_TYPE : PropertyConverter.importDataType(dataType));
                _obj.setName((name == null) ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
                _obj.setNameQuoted((nameQuoted == null) ? false : PropertyConverter.importBoolean(nameQuoted));
                _obj.setNameScripted((nameScripted == null) ? false : PropertyConverter.importBoolean(nameScripted));
                _obj.setNameSurrogate((nameSurrogate == null) ? false : PropertyConverter.importBoolean(nameSurrogate));
                _obj.setNotNull((notNull == null) ? false : PropertyConverter.importBoolean(notNull));
                _obj.setOutdated((outdated == null) ? false : PropertyConverter.importBoolean(outdated));
                _obj.setPosition((position == null) ? (short)0 : PropertyConverter.importShort(position));
                _obj.setStateNumber((stateNumber == null) ? 0L : PropertyConverter.importLong(stateNumber));
            }

            /**
             * Entries follow the same alphabetical property order as importProperties. The
             * trailing flag is true only for Outdated, Position and StateNumber.
             */
            static final BasicMetaProperty<GPlumViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<GPlumViewColumn, String>(LightViewColumn.COMMENT, null, BasicNamedElement::getComment,
                              (_obj, value) -> ((BasicModNamedElement)_obj).setComment(value), false),
              new BasicMetaProperty<GPlumViewColumn, DataType>(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                              obj -> ((BasicTypedElement)obj).getDataType(),
                              (_obj, value) -> ((BasicModTypedElement)_obj).setDataType(value), false),
              new BasicMetaProperty<GPlumViewColumn, String>(LightViewColumn.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName,
                              (_obj, value) -> ((BasicModNamedElement)_obj).setName(value), false),
              new BasicMetaProperty<GPlumViewColumn, Boolean>(LightViewColumn.NAME_QUOTED, false, BasicNamedElement::isNameQuoted,
                              (_obj, value) -> ((BasicModNamedElement)_obj).setNameQuoted(value), false),
              new BasicMetaProperty<GPlumViewColumn, Boolean>(LightViewColumn.NAME_SCRIPTED, false,
                              BasicNamedElement::isNameScripted,
                              (_obj, value) -> ((BasicModNamedElement)_obj).setNameScripted(value), false),
              new BasicMetaProperty<GPlumViewColumn, Boolean>(LightViewColumn.NAME_SURROGATE, false,
                              BasicNamedElement::isNameSurrogate,
                              (_obj, value) -> ((BasicModNamedElement)_obj).setNameSurrogate(value), false),
              new BasicMetaProperty<GPlumViewColumn, Boolean>(LightViewColumn.NOT_NULL, false, BasicTypedElement::isNotNull,
                              (_obj, value) -> ((BasicModTypedElement)_obj).setNotNull(value), false),
              new BasicMetaProperty<GPlumViewColumn, Boolean>(LightViewColumn.OUTDATED, false, BasicElement::isOutdated,
                              (_obj, value) -> ((BasicModElement)_obj).setOutdated(value), true),
              new BasicMetaProperty<GPlumViewColumn, Short>(LightViewColumn.POSITION, (short)0, BasicArrangedElement::getPosition,
                            (_obj, value) -> ((BasicModArrangedElement)_obj).setPosition(value), true),
              new BasicMetaProperty<GPlumViewColumn, Long>(LightViewColumn.STATE_NUMBER, 0L,
                              PgBaseLikeColumn::getStateNumber,
                              (_obj, value) -> ((PgBaseLikeColumn)_obj).setStateNumber(value), true)
            };
            /**
             * A view column has no references, so null is passed rather than an empty array.
             */
            static final BasicMetaReference<GPlumViewColumn, ?>[] _REFERENCES = null;

            /**
             * The trailing null means a view column has no child meta objects. getMetaObject reads
             * this field on every call, so it must be set before any column asks for its meta
             * object.
             */
            static BasicMetaObject<GPlumViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, GPlumViewColumn.class,
                                                                                    LightViewColumn::new,
                                                                                    LightViewColumn::importProperties,
                                                                                    LightViewColumn._PROPERTIES,
                                                                                    LightViewColumn._REFERENCES, (BasicMetaObject[])null);
            @NotNull
            @Override
            public BasicMetaObject<GPlumViewColumn> getMetaObject() {
              // Copied to a local so the null check and the return see the same value.
              BasicMetaObject META = LightViewColumn.META;
              if (META == null) {
                $$$reportNull$$$0(16);
              }
              return META;
            }

            // Builds and throws the error for a violated @NotNull contract
            private static void $$$reportNull$$$0(int index) {
              // Indexes 5, 9 and 11 to 15 are parameter checks: three format arguments and an
              // IllegalArgumentException. Every other index is a return check: two arguments and
              // an IllegalStateException. For example, index 16 gives "@NotNull method
              // ...LightViewColumn.getMetaObject must not return null".
              String pattern;
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  pattern = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  pattern = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (index) {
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
              // The array length must match the placeholders in the chosen pattern: three for
              // parameter name, class and method, two for class and method.
              Object[] args = new Object[argCount];
              switch (index) {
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
                  // For return checks the class name is the first placeholder. For parameter
                  // checks it moves to the second slot below.
                  args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
              }
              switch (index) {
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
                  args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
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
              switch (index) {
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
                  // Return checks have only two slots, so no third argument is written for them.
                  break;
              }
              String message = String.format(pattern, args);
              RuntimeException exception;
              switch (index) {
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

          /**
           * The property import and _PROPERTIES come from LightRuleBase. A rule adds no references
           * and no child kinds.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {
            static final BasicMetaReference<GPlumRule, ?>[] _REFERENCES = null;

            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(ObjectKind.RULE, GPlumRule.class, LightRule::new,
                                                                              LightRuleBase::importProperties,
                                                                              LightRule._PROPERTIES, LightRule._REFERENCES,
                                                                              (BasicMetaObject[])null);
            @NotNull
            @Override
            public BasicMetaObject<GPlumRule> getMetaObject() {
              BasicMetaObject META = LightRule.META;
              if (META == null) {
                $$$reportNull$$$0(0);
              }
              return META;
            }

            // Throws the error for a null result of getMetaObject
            private static void $$$reportNull$$$0(int index) {
              String message = String.format("@NotNull method %s.%s must not return null",
                                              "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightRule",
                                              "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * Only the call routine is tracked as a reference. The first getter yields the
             * resolved routine, the second the stored reference, and the setter replaces that
             * reference. The last argument is an empty property-id array.
             */
            static final BasicMetaReference<GPlumTrigger, ?>[] _REFERENCES =
              new BasicMetaReference[] {
                new BasicMetaReference
                  (LightTrigger.CALL_ROUTINE_REF, 1, (obj) -> ((PgGPlumBaseTrigger)obj).getCallRoutine(),
                   (obj) -> ((PgGPlumBaseTrigger)obj).getCallRoutineRef(),
                   (obj, value) -> ((PgGPlumBaseTrigger)obj).setCallRoutineRef((BasicReference)value),
                   ContainerUtil.ar(new BasicMetaPropertyId[0]))
              };
            /**
             * Property handling is inherited from LightTriggerBase. Only the reference array is
             * defined here.
             */
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, GPlumTrigger.class,
                                                                                 LightTrigger::new,
                                                                                 LightTriggerBase::importProperties,
                                                                                 LightTrigger._PROPERTIES,
                                                                                 LightTrigger._REFERENCES, (BasicMetaObject[])null);
            @Override
            @NotNull
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              BasicMetaObject META = LightTrigger.META;
              if (META == null) {
                $$$reportNull$$$0(0);
              }
              return META;
            }

            // Throws the error for a null result of getMetaObject
            private static void $$$reportNull$$$0(int index) {
              String message = String.format("@NotNull method %s.%s must not return null",
                                              "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightTrigger",
                                              "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          /**
           * Reading each nested class's META here initializes that class first, so the three
           * children are non-null as long as none of them reads LightView.META while it is itself
           * being initialized.
           */
          static BasicMetaObject<GPlumView> META = new BasicMetaObject<>(ObjectKind.VIEW, GPlumView.class, LightView::new,
                                                                             LightView::importProperties,
                                                                             LightView._PROPERTIES, LightView._REFERENCES,
                                                                             new BasicMetaObject[] {
                                                                                          LightViewColumn.META,
                                                                                          LightRule.META,
                                                                                          LightTrigger.META
                                                                             });

          @Override
          @NotNull
          public BasicMetaObject<GPlumView> getMetaObject() {
            BasicMetaObject META = LightView.META;
            if (META == null) {
              $$$reportNull$$$0(22);
            }
            return META;
          }

          // Builds and throws the error for a violated @NotNull contract
          private static void $$$reportNull$$$0(int index) {
            // Indexes 12 and 17 to 21 are parameter checks, and all others are return checks. For
            // example, index 21 gives "Argument for @NotNull parameter '_properties' of
            // ...LightView.importProperties must not be null".
            String pattern;
            switch (index) {
              case 12:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
                pattern = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                pattern = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (index) {
              case 12:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            Object[] args = new Object[argCount];
            switch (index) {
              case 12:
                args[0] = "other";
                break;
              case 17:
                args[0] = "name";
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
                args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView";
                break;
            }
            switch (index) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
                args[1] = "getIndices";
                break;
              case 4:
                args[1] = "getKeys";
                break;
              case 5:
                args[1] = "getForeignKeys";
                break;
              case 6:
                args[1] = "getChecks";
                break;
              case 7:
                args[1] = "getColumns";
                break;
              case 8:
                args[1] = "getRules";
                break;
              case 9:
                args[1] = "getTriggers";
                break;
              case 10:
              case 13:
                args[1] = "identity";
                break;
              case 11:
                args[1] = "getPredecessors";
                break;
              case 12:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
                args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightView";
                break;
              case 14:
                args[1] = "getDisplayName";
                break;
              case 15:
                args[1] = "getErrors";
                break;
              case 16:
                args[1] = "getName";
                break;
              case 22:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (index) {
              case 12:
                args[2] = "getDisplayOrder";
                break;
              case 17:
                args[2] = "setName";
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
            String message = String.format(pattern, args);
            RuntimeException exception;
            switch (index) {
              case 12:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }

        /**
         * This foreign table has no parent, schema or database and exposes no children. Code that
         * walks upward or into families must cope with null parents and empty families.
         */
        static final class LightForeignTable extends LightBaseRegularElement implements GPlumForeignTable {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind reported is VIRTUAL_TABLE, so lookups by kind treat this element as a
            // virtual table. The check on a constant never fires.
            ObjectKind kind = ObjectKind.VIRTUAL_TABLE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // Callers that climb toward the root stop here, because null is returned rather than a
            // schema.
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumForeignTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList is fixed-size, so callers that try to add or remove kinds get an
            // UnsupportedOperationException.
            List list =
              Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // The shared immutable empty list is returned, so callers must not modify it.
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * The stored hash is 0 until this is called.
           */
          protected void setStoredHashCode(int hash) {
            myHashCode = hash;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // All the family getters below return this one shared instance. Each cast is checked
            // at run time against the raw interface, so NullFamily must implement every family
            // type returned here.
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return (ModFamily) family;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily) family;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily) family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingIdentifyingFamily) family;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<GPlumForeignTableColumn> getColumns() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily) family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumRule> getRules() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(8);
            }
            return (ModNamingIdentifyingFamily) family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(9);
            }
            return (ModNamingIdentifyingFamily) family;
          }

          @Override
          @Nullable
          public String getRealName() {
            // May return null, and callers must handle that.
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always passes true to the one-argument overload and rejects a
            // null result.
            String object = identity(true);
            if (object == null) {
              $$$reportNull$$$0(10);
            }
            return object;
          }
        }
      }
    }
  }
}
