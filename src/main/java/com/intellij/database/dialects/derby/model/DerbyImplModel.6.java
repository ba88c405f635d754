package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Dialect entry point. It ties the Derby dialect to the root meta object and uses the
   * constructor as the model factory.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, DerbyImplModel::new);

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      /**
       * Null means no references are declared for this kind. The same holds for the other null
       * _REFERENCES fields.
       */
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightRoutine extends LightBaseRegularElement implements DerbyRoutine {
        static final BasicMetaReference<DerbyRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightBaseRegularElement implements DerbyArgument {
          /**
           * Reads the flat string map for one argument and writes every known property onto the
           * object. A key that is not read here is ignored.
           */
          static void importProperties(@NotNull DerbyArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argument_direction = _properties.get("ArgumentDirection");
            String data_type = _properties.get("DataType");
            String default_expression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String name_quoted = _properties.get("NameQuoted");
            String name_scripted = _properties.get("NameScripted");
            String name_surrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // Every setter runs even when its key is absent, so a missing key resets the field to
            // its default instead of keeping the earlier value. Each fallback here must match the
            // default given for the same property in _PROPERTIES. For example, no
            // "ArgumentDirection" key gives IN in both places.
            ArgumentDirection BasicArgument_argumentDirection = argument_direction != null ? PropertyConverter.importArgumentDirection(argument_direction) : ArgumentDirection.IN; _obj.setArgumentDirection(BasicArgument_argumentDirection);
            DataType BasicTypedElement_dataType = data_type != null ? PropertyConverter.importDataType(data_type) : ModelConsts.NO_DATA_TYPE; _obj.setDataType(BasicTypedElement_dataType);
            // A missing default expression stays null rather than becoming an empty string,
            // matching the null default in _PROPERTIES.
            String BasicTypedElement_defaultExpression = default_expression != null ? PropertyConverter.importString(default_expression) : null; _obj.setDefaultExpression(BasicTypedElement_defaultExpression);
            String BasicNamedElement_name = name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME; _obj.setName(BasicNamedElement_name);
            boolean BasicNamedElement_nameQuoted = name_quoted != null ? PropertyConverter.importBoolean(name_quoted) : false; _obj.setNameQuoted(BasicNamedElement_nameQuoted);
            boolean BasicNamedElement_nameScripted = name_scripted != null ? PropertyConverter.importBoolean(name_scripted) : false; _obj.setNameScripted(BasicNamedElement_nameScripted);
            boolean BasicNamedElement_nameSurrogate = name_surrogate != null ? PropertyConverter.importBoolean(name_surrogate) : false; _obj.setNameSurrogate(BasicNamedElement_nameSurrogate);
            boolean BasicElement_outdated = outdated != null ? PropertyConverter.importBoolean(outdated) : false; _obj.setOutdated(BasicElement_outdated);
            // Position is parsed as a short, so values outside the short range cannot be held.
            // Without the key, it falls back to 0.
            short BasicArrangedElement_position = position != null ? PropertyConverter.importShort(position) : 0; _obj.setPosition(BasicArrangedElement_position);
          }

          static final BasicMetaProperty<DerbyArgument, ?>[] _PROPERTIES;
          static final BasicMetaReference<DerbyArgument, ?>[] _REFERENCES;

          static { _REFERENCES = null;
            // One descriptor per property, each holding its default, getter and setter. These
            // defaults must stay identical to the fallbacks in importProperties. OUTDATED and
            // POSITION are the only entries that pass true as the last argument.
            _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, basicArgument -> basicArgument.getArgumentDirection(), (basicModArgument, v) -> basicModArgument.setArgumentDirection(v), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, basicTypedElement -> basicTypedElement.getDataType(), (basicModTypedElement, v) -> basicModTypedElement.setDataType(v), false),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, basicTypedElement -> basicTypedElement.getDefaultExpression(), (basicModTypedElement, v) -> basicModTypedElement.setDefaultExpression(v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, basicNamedElement -> basicNamedElement.getName(), (basicModNamedElement, v) -> basicModNamedElement.setName(v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, basicNamedElement -> basicNamedElement.isNameQuoted(), (basicModNamedElement, v) -> basicModNamedElement.setNameQuoted(v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, basicNamedElement -> basicNamedElement.isNameScripted(), (basicModNamedElement, v) -> basicModNamedElement.setNameScripted(v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, basicNamedElement -> basicNamedElement.isNameSurrogate(), (basicModNamedElement, v) -> basicModNamedElement.setNameSurrogate(v), false),
              new BasicMetaProperty<>(OUTDATED, false, basicElement -> basicElement.isOutdated(), (basicModElement, v) -> basicModElement.setOutdated(v), true),
              new BasicMetaProperty<>(POSITION, (short) 0, basicArrangedElement -> basicArrangedElement.getPosition(), (basicModArrangedElement, v) -> basicModArrangedElement.setPosition(v), true)
            }; }

          /**
           * Static initializers run in textual order, so this field must stay below the static
           * block. Moved above it, it would capture _PROPERTIES and _REFERENCES while they are
           * still null.
           */
          static BasicMetaObject<DerbyArgument> META = new BasicMetaObject<@NotNull DerbyArgument>(ObjectKind.ARGUMENT, DerbyArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override public @NotNull BasicMetaObject<DerbyArgument> getMetaObject() { return META; }
        }

        /**
         * The last argument links LightArgument.META as the child meta object, so arguments are
         * created and imported under a routine.
         */
        static BasicMetaObject<DerbyRoutine> META = new BasicMetaObject<@NotNull DerbyRoutine>(ObjectKind.ROUTINE, DerbyRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, LightArgument.META);

        @Override public @NotNull BasicMetaObject<DerbyRoutine> getMetaObject() { return META; }
      }
    }
  }
}
