package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory casts its storage to ModelTextStorage, so this meta model can only be built over
   * that storage type. Any other storage throws ClassCastException when the model is created.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel(Dbms.VERTICA, LightRoot.META, VertModel.class, storage -> new VertImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;
    /**
     * The nullable enum and the boolean share one byte. The enum takes the two low bits (mask 3)
     * and the boolean takes bit 2 (mask 4). The masks must not overlap, and any accessor for these
     * values must pass the same shift and mask used here.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;
    /**
     * Databases are the only child kind registered under the root.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;
      private int myHashCode;
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the default object id and matches the OBJECT_ID property default given
       * in the property table.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        @Nullable private String myComment = null;
        private int myHashCode;
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;

        static final class LightTable extends LightBaseRegularElement implements VertTable {
          private int myHashCode;
          @Nullable private String myComment = null;
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends LightBaseRegularElement implements VertTableColumn {

            /**
             * This is a shared null-check reporter. It maps a code to the names used in the
             * message and always throws, so no caller continues past it holding a null.
             */
            private static void $$$reportNull$$$0(int code) {
              String msg;
              switch (code) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  msg = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  msg = "@NotNull method %s.%s must not return null";
              }
              // Parameter codes (5, 9 and 11 to 15) fill three placeholders: parameter name, class
              // and method. All other codes fill two: class and method.
              Object[] args = new Object[code == 5 || code == 9 || code == 11 || code == 12 || code == 13 || code == 14 || code == 15 ? 3 : 2];
              switch (code) {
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
                  args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
              }
              switch (code) {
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
                  args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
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
              }
              switch (code) {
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
              }
              msg = String.format(msg, args);
              // A null argument raises IllegalArgumentException and a null return value raises
              // IllegalStateException. Both messages come from the same format strings chosen
              // above.
              throw code != 5 && code != 9 && code != 11 && code != 12 && code != 13 && code != 14 && code != 15 ?
                    new IllegalStateException(msg) :
                    new IllegalArgumentException(msg);
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements VertForeignKey {
            private int myHashCode;
            // packed boolean flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8));
            /**
             * The list starts as an empty immutable list, so getColNames returns a non-null value
             * on a fresh element.
             */
            @NotNull private List<String> myColNames = immutable(Collections.emptyList());
            @Nullable private String myComment = null;
            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * This sentinel must stay equal to the OBJECT_ID default in _PROPERTIES.
             */
            private long myObjectId = Long.MIN_VALUE;
            /**
             * Like the column names, the referenced column names start empty rather than null.
             */
            @NotNull private List<String> myRefColNames = immutable(Collections.emptyList());
            @Nullable private String myRefKeyName = null;
            private BasicReference myRefTable;
            /**
             * refTable is the only reference on a foreign key. Its value is stored as an
             * unresolved BasicReference and read and written through getRefTableRef and
             * setRefTableRef.
             */
            static final BasicMetaReference<VertForeignKey, ?>[] _REFERENCES = {new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, b -> ((BasicForeignKey)b).getRefTable(), b -> ((BasicForeignKey)b).getRefTableRef(), (b, p) -> ((BasicModForeignKey)b).setRefTableRef((BasicReference)p), ContainerUtil.<BasicMetaPropertyId>ar())};
            /**
             * These defaults must match the field initializers: empty column lists, a null comment
             * and ref key name, NO_NAME, false flags and Long.MIN_VALUE. A freshly constructed
             * element then reports exactly these values.
             */
            static final BasicMetaProperty<VertForeignKey, ?>[] _PROPERTIES = {new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), b -> ((BasicColumniation)b).getColNames(), (b, p) -> ((BasicModColumniation)b).setColNames((List)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.COMMENT, null, b -> ((BasicNamedElement)b).getComment(), (b, p) -> ((BasicModNamedElement)b).setComment((String)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, b -> ((BasicNamedElement)b).getName(), (b, p) -> ((BasicModNamedElement)b).setName((String)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, b -> ((BasicNamedElement)b).isNameQuoted(), (b, p) -> ((BasicModNamedElement)b).setNameQuoted((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, b -> ((BasicNamedElement)b).isNameScripted(), (b, p) -> ((BasicModNamedElement)b).setNameScripted((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, b -> ((BasicNamedElement)b).isNameSurrogate(), (b, p) -> ((BasicModNamedElement)b).setNameSurrogate((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.OBJECT_ID, Long.MIN_VALUE, b -> ((BasicIdentifiedElement)b).getObjectId(), (b, p) -> ((BasicModIdentifiedElement)b).setObjectId((Long)p), true),
                                                                               new BasicMetaProperty(LightForeignKey.OUTDATED, false, b -> ((BasicElement)b).isOutdated(), (b, p) -> ((BasicModElement)b).setOutdated((Boolean)p), true),
                                                                               new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), b -> ((BasicForeignKey)b).getRefColNames(), (b, p) -> ((BasicModForeignKey)b).setRefColNames((List)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, b -> ((BasicForeignKey)b).getRefKeyName(), (b, p) -> ((BasicModForeignKey)b).setRefKeyName((String)p), false)};
            /**
             * Passing null for child metas, together with hasChildren returning false, keeps a
             * foreign key a leaf element.
             */
            static BasicMetaObject<VertForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, VertForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind result = ObjectKind.FOREIGN_KEY;
              if (result == null) $$$reportNull$$$0(0);
              return result;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingIdentifyingFamily<VertForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A foreign key has no child families, so both family accessors return empty lists
              // and never null.
              List<ObjectKind> result = Collections.emptyList();
              if (result == null) $$$reportNull$$$0(1);
              return result;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
              if (result == null) $$$reportNull$$$0(2);
              return result;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            /**
             * The stored hash code is a plain field that defaults to 0 until setStoredHashCode is
             * called.
             */
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument identity passes includingSurrogate as true.
              String result = identity(true);
              if (result == null) $$$reportNull$$$0(3);
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicForeignKey overload of getPredecessors.
              Iterable<? extends BasicElement> result = VertGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (result == null) $$$reportNull$$$0(4);
              return result;
            }

            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Any element that is not a foreign key compares as 0. Two foreign keys are compared
              // as column-bearing elements.
              return other instanceof VertForeignKey ? VertGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(VertForeignKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String result = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) $$$reportNull$$$0(6);
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              // Display name, real name and natural name are all computed from the element's
              // current state on every call; nothing is cached in this class.
              String result = VertGeneratedModelUtil.getDisplayName(this);
              if (result == null) $$$reportNull$$$0(7);
              return result;
            }

            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              // Deferrable, disabled and initially-deferred have no fields here. Their values are
              // read and written only through VertGeneratedModelUtil.
              VertGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              VertGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              // The delete rule is declared non-null, so a null from the utility throws
              // IllegalStateException instead of being returned.
              CascadeRule result = VertGeneratedModelUtil.getOnDelete(this);
              if (result == null) $$$reportNull$$$0(8);
              return result;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              // A null rule is rejected before anything is passed to the utility.
              if (onDelete == null) $$$reportNull$$$0(9);
              VertGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule result = VertGeneratedModelUtil.getOnUpdate(this);
              if (result == null) $$$reportNull$$$0(10);
              return result;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              // A null update rule is rejected here before delegation, the same as for the delete
              // rule.
              if (onUpdate == null) $$$reportNull$$$0(11);
              VertGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              // The auto-created state is derived by VertGeneratedModelUtil and has no setter in
              // this class.
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> myColNames = this.myColNames;
              if (myColNames == null) $$$reportNull$$$0(12);
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before the assignment, so a rejected write leaves the previous
              // list in place.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // The varargs form routes through the list setter so that the frozen check and
              // immutable wrapping apply to it as well.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments pass through deduplicateNullable, so null stays a valid value here,
              // unlike for the name.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            @Override
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(13);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // A null name is rejected before the frozen check, so a null reports the argument
              // error even on a frozen element.
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              // The name is stored via deduplicate, the same treatment as the NO_NAME default.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Shift 1 with mask 2 selects the nameQuoted bit. Each flag's getter and setter must
              // use the same shift and mask pair as the initializer; a mismatched pair reads or
              // overwrites a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The largest mask used on this byte is 8, so all four flags fit in the low four
              // bits and the cast back to byte loses nothing.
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
              // Bit 3 (mask 8) is the highest flag in this byte. A new flag would need shift 4 and
              // mask 16 so it does not collide with the existing ones.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              // The object id is a primitive long, so there is no null case. Long.MIN_VALUE is the
              // only "unset" value.
              checkFrozen();
              myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              // The outdated flag is bit 0 (mask 1), the lowest bit of the packed byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Only the outdated bit is replaced, with shift 0 and mask 1 as in the initializer.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @NotNull
            @Override
            public List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              if (myRefColNames == null) $$$reportNull$$$0(15);
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            /**
             * This delegates to the list setter for the same frozen check and wrapping as
             * setColNames.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Nullable
            @Override
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // The ref key name may be null. Non-null values pass through deduplicateNullable
              // like the comment.
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            @Nullable
            @Override
            public VertTable getRefTable() {
              return null;
            }

            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
