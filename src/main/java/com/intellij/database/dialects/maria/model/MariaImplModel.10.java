package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * Metadata for the whole MariaDB model. The factory lambda builds a fresh MariaImplModel over
   * the given text storage, and LightRoot.META describes the root element type.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<MariaModel>(Dbms.MARIA,
                                                                                        MariaImplModel.LightRoot.META,
                                                                                        MariaModel.class,
                                                                                        textStorage -> new MariaImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * Packs two root properties into one byte: bit 2 holds a boolean that starts false, and bits
     * 0-1 (mask 3) hold a nullable enum that starts null. A nullable enum needs a code for null,
     * so the two bits give at most three non-null constants.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << (2)) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << (0))
    );

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MariaTable {
        private int myHashCode;

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MariaTableColumn {
          /**
           * Meta-object accessor
           */
          @Override
          @NotNull
          public BasicMetaObject<MariaTableColumn> getMetaObject() {
            // Returns the shared META instance; a null value is reported as a failed not-null
            // return.
            BasicMetaObject tmp = META;
            if (tmp == null) {
              $$$reportNull$$$0(18);
            }
            return tmp;
          }

          /**
           * Builds the message for a failed not-null check and throws. Codes 5, 9, 11 and 13-17
           * are argument checks: they fill three format slots (parameter, class, method) and throw
           * IllegalArgumentException. Every other code is a return-value check: it fills two slots
           * (class, method) and throws IllegalStateException.
           */
          private static void $$$reportNull$$$0(int i) {
            String format;
            switch (i) {
              case 1:
              case 2:
              case 4:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                format = "@NotNull method %s.%s must not return null";
                break;
              case 3:
              case 6:
                format = "@NotNull method %s.%s must not return null";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int i2;
            switch (i) {
              case 1:
              case 2:
              case 4:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                i2 = 2;
                break;
              case 3:
              case 6:
                i2 = 2;
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                i2 = 3;
                break;
              default:
                i2 = 2;
                break;
            }
            // The array size must match the placeholders in the chosen format. Two-slot codes
            // never reach the third switch's assignments, so String.format gets exactly two
            // arguments for "%s.%s".
            Object[] objArr = new Object[i2];
            switch (i) {
              case 5:
                objArr[0] = "other";
                break;
              case 9:
                objArr[0] = "columnKind";
                break;
              case 11:
                objArr[0] = "dataType";
                break;
              case 13:
                objArr[0] = "name";
                break;
              case 14:
                objArr[0] = "consumer";
                break;
              case 15:
              case 17:
                objArr[0] = "_properties";
                break;
              case 16:
                objArr[0] = "_obj";
                break;
              default:
                objArr[0] = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
            }
            switch (i) {
              case 1:
                objArr[1] = "getFamilyKinds";
                break;
              case 2:
                objArr[1] = "getFamilies";
                break;
              case 3:
              case 6:
                objArr[1] = "identity";
                break;
              case 4:
                objArr[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                objArr[1] = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
              case 7:
                objArr[1] = "getDisplayName";
                break;
              case 8:
                objArr[1] = "getColumnKind";
                break;
              case 10:
                objArr[1] = "getDataType";
                break;
              case 12:
                objArr[1] = "getName";
                break;
              case 18:
                objArr[1] = "getMetaObject";
                break;
              default:
                objArr[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                objArr[2] = "getDisplayOrder";
                break;
              case 9:
                objArr[2] = "setColumnKind";
                break;
              case 11:
                objArr[2] = "setDataType";
                break;
              case 13:
                objArr[2] = "setName";
                break;
              case 14:
                objArr[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                objArr[2] = "importProperties";
                break;
              default:
                break;
            }
            // Every path below throws, so this method never returns normally.
            String format2 = String.format(format, objArr);
            switch (i) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 6:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                throw new IllegalStateException(format2);
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                throw new IllegalArgumentException(format2);
              default:
                throw new IllegalStateException(format2);
            }
          }

        }

        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements MariaForeignKey {
          private int myHashCode;

          /**
           * Kind accessor
           */
          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed, so every instance reports FOREIGN_KEY.
            ObjectKind tmp = ObjectKind.FOREIGN_KEY;
            if (tmp == null) {
              $$$reportNull$$$0(0);
            }
            return tmp;
          }

          /**
           * A foreign key here reports no parent, parent family, database or schema; all four
           * accessors return null.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MariaForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          /**
           * Family accessor
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List tmp = Collections.emptyList();
            if (tmp == null) {
              $$$reportNull$$$0(1);
            }
            return tmp;
          }

          /**
           * Families accessor
           */
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List tmp = Collections.emptyList();
            if (tmp == null) {
              $$$reportNull$$$0(2);
            }
            return tmp;
          }

          /**
           * Hash code setter
           */
          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          /**
           * Hash code getter
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Object naming getter
           */
          @Override
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          /**
           * Object naming getter
           */
          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String tmp = identity(true);
            if (tmp == null) {
              $$$reportNull$$$0(3);
            }
            return tmp;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable tmp = MariaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            if (tmp == null) {
              $$$reportNull$$$0(4);
            }
            return tmp;
          }

          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another MariaForeignKey gets a real ordering. Any other element compares as 0,
           * meaning no preference. A null argument is rejected before the type check.
           */
          public int getDisplayOrder(@NotNull BasicElement anOther) {
            if (anOther == null) {
              $$$reportNull$$$0(5);
            }
            if (!(anOther instanceof MariaForeignKey)) return 0;
            return MariaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MariaForeignKey)anOther);
          }

          /**
           * The flag decides whether surrogate parts count in the identity. The no-argument
           * identity() passes true.
           */
          @NotNull
          @Override
          public String identity(boolean includeSurrogates) {
            String tmp = MariaGeneratedModelUtil.identity((BasicElement)this, includeSurrogates);
            if (tmp == null) {
              $$$reportNull$$$0(6);
            }
            return tmp;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String tmp = MariaGeneratedModelUtil.getDisplayName(this);
            if (tmp == null) {
              $$$reportNull$$$0(7);
            }
            return tmp;
          }

          @Nullable
          @Override
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Bit layout of _compact0: bits 0-2 onDelete, bits 3-5 onUpdate, bit 6 outdated, bit 7
           * nameQuoted, bit 8 nameScripted, bit 9 nameSurrogate. Ten bits are used, so the value
           * fits in a short. Each enum field has three bits, so it holds at most 8 codes. Any new
           * packed property must take bits above 9 and keep the same shift and mask in its getter,
           * setter and initializer.
           */
          private short _compact0;


          {
            // The initial value encodes the defaults that exportProperties leaves out: every flag
            // false and both cascade rules no_action. If a default changes here, the export checks
            // and the import fallbacks must change with it, or a round trip will not restore the
            // value.
            _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << (9)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << (8)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << (7)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << (6)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 7 << (3)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7 << (0))
            );
          }

          /**
           * Starts as an immutable empty list, so getColNames never returns null, even before any
           * setter runs.
           */
          @NotNull
          private List<String> myColNames = MariaImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            List tmp = myColNames;
            if (tmp == null) {
              $$$reportNull$$$0(8);
            }
            return tmp;
          }

          /**
           * The value is stored through MariaImplModel.immutable, so later changes to the caller's
           * list are not seen through this getter. A null argument is accepted here.
           */
          @Override
          public void setColNames(@Nullable final List<String> colNames) {
            checkFrozen();
            myColNames = MariaImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience: wraps the array with Arrays.asList and then goes through the list
           * setter, so the frozen check and the immutable wrapping still apply.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          /**
           * The field starts as the deduplicated NO_NAME, and exportProperties treats that value
           * as "no name" and leaves it out.
           */
          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String tmp = myName;
            if (tmp == null) {
              $$$reportNull$$$0(9);
            }
            return tmp;
          }

          /**
           * Null is rejected, and a frozen element rejects the change. The stored string is
           * deduplicated so equal names can share one instance.
           */
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << (7)));
          }

          /**
           * Changes only bit 7; the other packed properties keep their bits.
           */
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 1 << (7));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << (8)));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 1 << (8));
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << (9)));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 1 << (9));
          }

          /**
           * Decodes the three bits at offset 0 back to a CascadeRule constant.
           */
          @NotNull
          @Override
          public CascadeRule getOnDelete() {
            CascadeRule tmp = (CascadeRule)PropertyConverter
              .extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7 << (0)), CascadeRule.class);
            if (tmp == null) {
              $$$reportNull$$$0(11);
            }
            return tmp;
          }

          /**
           * Null is rejected before the frozen check, so a null argument fails even on a frozen
           * element.
           */
          @Override
          public void setOnDelete(@NotNull final CascadeRule onDelete) {
            if (onDelete == null) {
              $$$reportNull$$$0(12);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7 << (0));
          }

          /**
           * Decodes the three bits at offset 3, masked with 7 << 3, into a CascadeRule.
           */
          @NotNull
          @Override
          public CascadeRule getOnUpdate() {
            CascadeRule tmp = (CascadeRule)PropertyConverter
              .extractEnum(PropertyConverter.extractCompact(_compact0, 3, 7 << (3)), CascadeRule.class);
            if (tmp == null) {
              $$$reportNull$$$0(13);
            }
            return tmp;
          }

          @Override
          public void setOnUpdate(@NotNull final CascadeRule onUpdate) {
            if (onUpdate == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 7 << (3));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << (6)));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 1 << (6));
          }

          /**
           * Same rules as myColNames: starts as an immutable empty list and is never null.
           */
          @NotNull
          private List<String> myRefColNames = MariaImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getRefColNames() {
            List tmp = myRefColNames;
            if (tmp == null) {
              $$$reportNull$$$0(15);
            }
            return tmp;
          }

          @Override
          public void setRefColNames(@Nullable final List<String> refColNames) {
            checkFrozen();
            myRefColNames = MariaImplModel.immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable
          private String myRefKeyName = null;

          @Nullable
          @Override
          public String getRefKeyName() {
            return myRefKeyName;
          }

          /**
           * Null is kept as null; any other value is deduplicated like names are.
           */
          @Override
          public void setRefKeyName(@Nullable final String refKeyName) {
            checkFrozen();
            myRefKeyName = MariaImplModel.deduplicateNullable(refKeyName);
          }

          private BasicReference myRefTable;

          @Nullable
          @Override
          public MariaTable getRefTable() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * Stores the reference as given.
           */
          @Override
          public void setRefTableRef(@Nullable final BasicReference ref) {
            this.myRefTable = ref;
          }

          /**
           * Foreign keys never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults: an empty list, NO_NAME, false,
           * no_action or null is skipped. This keeps the stored text small, and it relies on
           * importProperties filling the same defaults for missing keys.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Flags are written only when true, because the import side treats an absent key as
            // false.
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            CascadeRule onDelete = getOnDelete();
            // no_action is the default on both import and initialization, so it is never written.
            if (onDelete != null && !MariaImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !MariaImplModel.eq(onUpdate, CascadeRule.no_action)) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) {
              consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
            }
            String refKeyName = getRefKeyName();
            if (refKeyName != null) {
              consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            }
            // The referenced table is written under REF_TABLE_REF by the reference itself, not as
            // a plain string like the other keys.
            BasicReference refTable = getRefTableRef();
            if (refTable != null) {
              refTable.exportProperties(REF_TABLE_REF, consumer);
            }
          }

          /**
           * The instance method delegates to the static form, so the same defaulting rules apply
           * whether the caller has an instance or only the interface.
           */
          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, _properties);
          }

          /**
           * Reads every key first and then calls every setter, so a property absent from
           * _properties is reset to its default, not left at its old value. Importing onto an
           * existing object therefore replaces its whole state. Each setter except setRefTableRef
           * goes through checkFrozen, so importing into a frozen element fails on the first such
           * setter.
           */
          static void importProperties(@NotNull final MariaForeignKey _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            String colNames = (String)_properties.get("ColNames");
            String name = (String)_properties.get("Name");
            String nameQuoted = (String)_properties.get("NameQuoted");
            String nameScripted = (String)_properties.get("NameScripted");
            String nameSurrogate = (String)_properties.get("NameSurrogate");
            String onDelete = (String)_properties.get("OnDelete");
            String onUpdate = (String)_properties.get("OnUpdate");
            String outdated = (String)_properties.get("Outdated");
            String refColNames = (String)_properties.get("RefColNames");
            String refKeyName = (String)_properties.get("RefKeyName");
            // A missing ColNames key gives an empty list, which matches what exportProperties
            // skips.
            _obj.setColNames((colNames != null) ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete((onDelete != null) ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate((onUpdate != null) ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames((refColNames != null) ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            // RefKeyName defaults to null, unlike Name, which defaults to NO_NAME.
            _obj.setRefKeyName((refKeyName != null) ? PropertyConverter.importString(refKeyName) : null);
            // The table reference is rebuilt from the same properties using this element's
            // meta-object and REF_TABLE_REF, the key exportProperties wrote it under.
            _obj.setRefTableRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

        }
      }
    }

  }
}
