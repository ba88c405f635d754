package com.intellij.database.dialects.cassandra.model;
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.dialects.cassandra.model.properties.CassPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {
  static final class LightRoot extends LightBaseRoot implements CassRoot {

    private int myHashCode;

    /**
     * This byte packs two fields. A nullable enum sits in bits 0 and 1 (mask 3) and a boolean sits
     * in bit 2 (mask 4). Their masks must not overlap, or setting one field would overwrite the
     * other.
     */
    private byte _compact0 = (byte)(
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      private int myHashCode;

      @NotNull
      private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      private Map<CassSchemaPropertyKind, String> myProperties = CassImplModel.immutable(Collections.<CassSchemaPropertyKind,String>emptyMap());

      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightFunction extends LightBaseRegularElement implements CassFunction {

        // Reports a violated @NotNull contract: parameter violations throw IllegalArgumentException,
        // return value violations throw IllegalStateException.
        private static void $$$reportNull$$$0(int index) {
          String format;
          // The parameter indices 6, 10, 12 and 14 to 18 must be listed alike in every switch of
          // this method. An index listed in only some of them would pair a format with the wrong
          // number of arguments.
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              // For parameter cases the three arguments are the parameter name, the class and the
              // method. For example, index 14 yields "Argument for @NotNull parameter 'name' of
              // ...LightFunction.setName must not be null".
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              // For return cases only two arguments are used, the class and then the method. For
              // example, index 9 yields "@NotNull method ...LightFunction.getErrors must not
              // return null".
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          Object[] args = new Object[argCount];
          switch (index) {
            case 6:
              args[0] = "other";
              break;
            case 10:
              args[0] = "errors";
              break;
            case 12:
              args[0] = "routineKind";
              break;
            case 14:
              args[0] = "name";
              break;
            case 15:
              args[0] = "consumer";
              break;
            case 16:
            case 18:
              args[0] = "_properties";
              break;
            case 17:
              args[0] = "_obj";
              break;
            default:
              // Every index not listed above is a return-value case, so its first argument is the
              // class name, not a parameter name.
              args[0] = "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction";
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
              args[1] = "getArguments";
              break;
            case 4:
            case 7:
              args[1] = "identity";
              break;
            case 5:
              args[1] = "getPredecessors";
              break;
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              args[1] = "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction";
              break;
            case 8:
              args[1] = "getDisplayName";
              break;
            case 9:
              args[1] = "getErrors";
              break;
            case 11:
              args[1] = "getRoutineKind";
              break;
            case 13:
              args[1] = "getName";
              break;
            case 19:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (index) {
            case 6:
              args[2] = "getDisplayOrder";
              break;
            case 10:
              args[2] = "setErrors";
              break;
            case 12:
              args[2] = "setRoutineKind";
              break;
            case 14:
              args[2] = "setName";
              break;
            case 15:
              args[2] = "exportProperties";
              break;
            case 16:
            case 17:
            case 18:
              args[2] = "importProperties";
              break;
            // Return-value cases have only two slots, so nothing is written to a third argument.
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      static final class LightTable extends LightBaseRegularElement implements CassTable {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CassTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // These are the child kinds a table declares, even though this light table holds none of
          // them. Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds.
          List<ObjectKind> list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // This stays empty to agree with hasChildren returning false and with every family
          // getter returning NullFamily.INSTANCE.
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        // The hash code is stored, not computed. It stays 0 until someone sets it.
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(17);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // NO_NAME is the default name, so it is left out and comes back on import when the
          // "Name" key is absent.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          Map<CassTablePropertyKind, String> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", CassPropertyConverter.exportMapOfCassTablePropertyKindString(properties));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(18);
          importProperties(this, properties);
        }

        // Every key that is absent resets its property to the default, not to the current value.
        // So importing an empty getter clears the comment, restores NO_NAME, clears all four flags
        // and empties the map. The key strings must stay identical to the ones exportProperties
        // writes.
        static void importProperties(@NotNull CassTable obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(19);
          if (properties == null) $$$reportNull$$$0(20);
          String commentValue = properties.get("Comment");
          String nameValue = properties.get("Name");
          String nameQuotedValue = properties.get("NameQuoted");
          String nameScriptedValue = properties.get("NameScripted");
          String nameSurrogateValue = properties.get("NameSurrogate");
          String outdatedValue = properties.get("Outdated");
          String propertiesValue = properties.get("Properties");
          String comment = commentValue == null ? null : PropertyConverter.importString(commentValue);
          // Each setter runs checkFrozen before it changes state, so import goes through the same
          // guard as a direct edit.
          obj.setComment(comment);
          String name = nameValue == null ? ModelConsts.NO_NAME : PropertyConverter.importString(nameValue);
          obj.setName(name);
          boolean nameQuoted = nameQuotedValue != null && PropertyConverter.importBoolean(nameQuotedValue);
          obj.setNameQuoted(nameQuoted);
          boolean nameScripted = nameScriptedValue != null && PropertyConverter.importBoolean(nameScriptedValue);
          obj.setNameScripted(nameScripted);
          boolean nameSurrogate = nameSurrogateValue != null && PropertyConverter.importBoolean(nameSurrogateValue);
          obj.setNameSurrogate(nameSurrogate);
          boolean outdated = outdatedValue != null && PropertyConverter.importBoolean(outdatedValue);
          obj.setOutdated(outdated);
          Map<CassTablePropertyKind, String> map = propertiesValue == null ? Collections.emptyMap() :
                                                   CassPropertyConverter.importMapOfCassTablePropertyKindString(propertiesValue);
          obj.setProperties(map);
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          // All family getters share one NullFamily instance. The raw cast lets that single object
          // serve every element type.
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(3);
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(4);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<CassTableColumn> getColumns() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(5);
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassIndex> getIndices() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(6);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassKey> getKeys() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(7);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassTrigger> getTriggers() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(8);
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        // The result is checked against the @NotNull contract, so a null from the utility surfaces
        // as an IllegalStateException here, not at the caller.
        @Override
        @NotNull
        public String identity() {
          // The plain identity includes the surrogate part; callers that need to leave it out use
          // identity(false).
          String result = identity(true);
          if (result == null) $$$reportNull$$$0(9);
          return result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(10);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(11);
          // Elements that are not tables always compare as 0, so no order is imposed between a
          // table and other kinds.
          if (!(other instanceof CassTable)) {
            return 0;
          }
          return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String result = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) $$$reportNull$$$0(12);
          return result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = CassGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(13);
          return displayName;
        }

        @Override
        public boolean isSystem() {
          return CassGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CassGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return CassGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          CassGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // A null comment is kept as null, and getComment then returns null. That is also why
          // export skips the "Comment" entry.
          myComment = CassImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String result = myName;
          if (result == null) $$$reportNull$$$0(14);
          return result;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(15);
          checkFrozen();
          // This setter is the only way myName changes after construction. A null name is reported
          // through the contract check before checkFrozen runs.
          myName = CassImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask pairs are 0/1 for outdated, 1/2 for quoted, 2/4 for scripted and
          // 3/8 for surrogate. A getter, its setter and the field initializer must use the same
          // pair. Any mismatch makes a flag read back a neighbour's bit.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under the given mask, so the other three flags
          // keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
        private byte _compact0 = (byte)(
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @NotNull
        private Map<CassTablePropertyKind, String> myProperties = CassImplModel.immutable(Collections.<CassTablePropertyKind,String>emptyMap());

        @Override
        @NotNull
        public Map<CassTablePropertyKind, String> getProperties() {
          Map<CassTablePropertyKind, String> result = myProperties;
          if (result == null) $$$reportNull$$$0(16);
          return result;
        }

        @Override
        public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
          checkFrozen();
          myProperties = CassImplModel.immutable(properties);
        }

        // This must stay consistent with getFamilies and the family getters, which expose no
        // children.
        public boolean hasChildren() {
          return false;
        }

        // The defaults here (null, NO_NAME, false, empty map) must equal the defaults used by
        // exportProperties and importProperties. The trailing flag is true only for OUTDATED and
        // PROPERTIES.
        static final BasicMetaProperty<CassTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.COMMENT, null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyMap(),
                                element -> ((CassLikeTable)element).getProperties(),
                                (element, value) -> ((CassLikeTable)element).setProperties((Map)value), true)};

        static final BasicMetaReference<CassTable, ?>[] _REFERENCES = null;
      }
    }
  }
}
