package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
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

@SuppressWarnings("UnusedDeclaration")
final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Registers the model for Dbms.DB2_LUW with the root meta object and a constructor reference for
   * creating Db2ImplModel instances.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, Db2ImplModel::new);

  @SuppressWarnings("UnusedDeclaration")
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    // flags are packed into one byte as (value, shift, mask) pairs
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no references, as for schema, table and trigger.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements Db2Table {
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightKey extends LightBaseRegularElement implements Db2Key {
          private @NotNull List<String> myColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            // The field is read into a local so the check and the return see the same value.
            // setColNames accepts null and stores immutable(null); if that yields null, this
            // getter throws IllegalStateException instead of returning it.
            List<String> myColNames = this.myColNames;
            if (myColNames == null) {
              $$$reportNull$$$0(8);
            }
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // checkFrozen runs before the write, so a refused change leaves the old list in place.
            myColNames = immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // Arrays.asList wraps the array. A call with no arguments gives an empty list, and a
            // null array throws NullPointerException.
            setColNames(Arrays.asList(colNames));
          }

          private @Nullable String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(9);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // The null check runs before checkFrozen, so a null name is reported as
            // IllegalArgumentException even when the object is frozen.
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Key flags share one byte, one bit each: primary uses shift 1 and mask 2, outdated
            // shift 2 and mask 4, nameQuoted shift 3 and mask 8, nameScripted shift 4 and mask 16,
            // and nameSurrogate shift 5 and mask 32. A key that is primary and quoted holds 2 | 8
            // = 10 in those bits. A new flag needs an unused shift and mask, or it will overwrite
            // one of these.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each setter rewrites only its own mask in the byte, so the other flags keep their
            // values. The shift and mask here must match the getter's pair.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
          }

          @Override
          @Nullable
          public Db2Index getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            myUnderlyingIndex = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, so false flags, an empty column
           * list, a null comment and NO_NAME are left out. importProperties restores exactly these
           * defaults for missing keys, so exporting and then importing gives back the same key.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(11);
            }
            boolean autoCreated = isAutoCreated();
            if (autoCreated) {
              consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            }
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the default and is not written out. importProperties puts it back when
            // "Name" is missing.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(12);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not only those present. A missing entry resets its field to the
           * default, so importing onto an existing key discards earlier values. The method is
           * static so META can use it as the importer for any Db2Key.
           */
          static void importProperties(@NotNull Db2Key _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(13);
            }
            if (_properties == null) {
              $$$reportNull$$$0(14);
            }
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String primary = _properties.get("Primary");
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // The underlying index is read back under the same UNDERLYING_INDEX_REF id that
            // exportProperties writes it with.
            _obj.setUnderlyingIndexRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          /**
           * Defaults here must equal the fallbacks in importProperties and the skip conditions in
           * exportProperties. Otherwise a value left out on export comes back as something else on
           * import.
           */
          static final BasicMetaProperty<Db2Key, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightKey.AUTO_CREATED, false,
              e -> ((Db2Key) e).isAutoCreated(),
              (e, v) -> ((Db2Key) e).setAutoCreated((Boolean) v), true),
            new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(),
              e -> ((BasicColumniation) e).getColNames(),
              (e, v) -> ((BasicModColumniation) e).setColNames((List) v), false),
            new BasicMetaProperty(LightKey.COMMENT, null,
              e -> ((BasicNamedElement) e).getComment(),
              (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false),
            new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME,
              e -> ((BasicNamedElement) e).getName(),
              (e, v) -> ((BasicModNamedElement) e).setName((String) v), false),
            new BasicMetaProperty(LightKey.NAME_QUOTED, false,
              e -> ((BasicNamedElement) e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false),
            new BasicMetaProperty(LightKey.NAME_SCRIPTED, false,
              e -> ((BasicNamedElement) e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false),
            new BasicMetaProperty(LightKey.NAME_SURROGATE, false,
              e -> ((BasicNamedElement) e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false),
            new BasicMetaProperty(LightKey.OUTDATED, false,
              e -> ((BasicElement) e).isOutdated(),
              (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true),
            new BasicMetaProperty(LightKey.PRIMARY, false,
              e -> ((BasicKey) e).isPrimary(),
              (e, v) -> ((BasicModKey) e).setPrimary((Boolean) v), false)
          };
          static final BasicMetaReference<Db2Key, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1,
              e -> ((BasicKey) e).getUnderlyingIndex(),
              e -> ((BasicKey) e).getUnderlyingIndexRef(),
              (e, v) -> ((BasicModKey) e).setUnderlyingIndexRef((BasicReference) v),
              ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * The last argument is null where the table passes its child meta objects, because keys
           * have no children, in line with hasChildren.
           */
          static BasicMetaObject<Db2Key> META = new BasicMetaObject<>(ObjectKind.KEY, Db2Key.class,
            LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<Db2Key> getMetaObject() {
            BasicMetaObject<Db2Key> object = META;
            if (object == null) {
              $$$reportNull$$$0(15);
            }
            return object;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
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
              case 10:
                args[0] = "name";
                break;
              case 11:
                args[0] = "consumer";
                break;
              case 12:
              case 14:
                args[0] = "_properties";
                break;
              case 13:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightKey";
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
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                args[1] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightKey";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getColNames";
                break;
              case 9:
                args[1] = "getName";
                break;
              case 15:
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
              case 10:
                args[2] = "setName";
                break;
              case 11:
                args[2] = "exportProperties";
                break;
              case 12:
              case 13:
              case 14:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        static final class LightTrigger extends LightTriggerBase implements Db2Trigger {
          static final BasicMetaReference<Db2Trigger, ?>[] _REFERENCES = null;
          /**
           * The trigger reuses the base importer and property table, and only its kind, interface
           * and meta object are its own. Its _REFERENCES is null, so BasicMetaObject accepts null
           * for "no references".
           */
          static BasicMetaObject<Db2Trigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, Db2Trigger.class,
            LightTrigger::new, LightTriggerBase::importProperties, LightTrigger._PROPERTIES, LightTrigger._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<Db2Trigger> getMetaObject() {
            BasicMetaObject<Db2Trigger> object = META;
            if (object == null) {
              $$$reportNull$$$0(0);
            }
            return object;
          }

          /**
           * Only one code is used here, so the message always names getMetaObject whatever i is.
           */
          private static void $$$reportNull$$$0(int i) {
            throw new IllegalStateException(String.format(
              "@NotNull method %s.%s must not return null",
              "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightTrigger",
              "getMetaObject"));
          }
        }

        /**
         * Checks, columns, foreign keys, indices, keys and triggers each become table children
         * through their own META.
         */
        static BasicMetaObject<Db2Table> META = new BasicMetaObject<>(ObjectKind.TABLE, Db2Table.class,
          LightTable::new, LightTable::importProperties, LightTable._PROPERTIES, LightTable._REFERENCES,
          new BasicMetaObject<?>[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META,
            LightIndex.META, LightKey.META, LightTrigger.META});

        @Override
        @NotNull
        public BasicMetaObject<Db2Table> getMetaObject() {
          BasicMetaObject<Db2Table> object = META;
          if (object == null) {
            $$$reportNull$$$0(21);
          }
          return object;
        }

        /**
         * The table uses the same scheme. Codes 11 and 16 to 20 are null arguments and throw
         * IllegalArgumentException, and the rest are null returns and throw IllegalStateException.
         * Code 21 reports getMetaObject.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 11:
              args[0] = "other";
              break;
            case 16:
              args[0] = "name";
              break;
            case 17:
              args[0] = "consumer";
              break;
            case 18:
            case 20:
              args[0] = "_properties";
              break;
            case 19:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable";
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
              args[1] = "getChecks";
              break;
            case 4:
              args[1] = "getColumns";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getIndices";
              break;
            case 7:
              args[1] = "getKeys";
              break;
            case 8:
              args[1] = "getTriggers";
              break;
            case 9:
            case 12:
              args[1] = "identity";
              break;
            case 10:
              args[1] = "getPredecessors";
              break;
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              args[1] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable";
              break;
            case 13:
              args[1] = "getDisplayName";
              break;
            case 14:
              args[1] = "getClusteringIndexNames";
              break;
            case 15:
              args[1] = "getName";
              break;
            case 21:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (i) {
            case 11:
              args[2] = "getDisplayOrder";
              break;
            case 16:
              args[2] = "setName";
              break;
            case 17:
              args[2] = "exportProperties";
              break;
            case 18:
            case 19:
            case 20:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      static final class LightVariable extends LightBaseRegularElement implements Db2Variable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          // The kind is a constant, so this null check never fires.
          ObjectKind kind = ObjectKind.VARIABLE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        /**
         * getParent, getParentFamily, getDatabase and getSchema all return null for a variable.
         * Callers cannot reach a containing schema or database from it.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<Db2Variable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // A variable has no child families, so the list is always empty.
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }
      }
    }
  }
}
