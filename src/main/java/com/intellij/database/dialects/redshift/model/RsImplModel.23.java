package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<RsModel>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, storage -> new RsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * Three values share this byte. Bit 4 (mask 16) holds a boolean. Bits 2–3 (mask 12) and bits
     * 0–1 (mask 3) each hold a nullable enum code, so each enum code fits in 0..3. Changing a
     * shift or mask here means changing every reader and writer of this byte to match.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0x0;

        static final class LightTable extends LightBaseRegularElement implements RsTable {

          static final class LightKey extends LightBaseRegularElement implements RsKey {
            static final BasicMetaReference<RsKey, ?>[] _REFERENCES = null;
            /**
             * Passing null for the child metas means keys are leaves in this model: no element
             * kind is nested under a key.
             */
            static BasicMetaObject<RsKey> META = new BasicMetaObject<>(ObjectKind.KEY, RsKey.class, LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, (BasicMetaObject[]) null);
            @Override
            @NotNull
            public BasicMetaObject<RsKey> getMetaObject() {
              BasicMetaObject object = META;
              if (object == null) {
                // The index selects the message in the reporter below. 15 gives "@NotNull method
                // ...LightKey.getMetaObject must not return null", raised as an
                // IllegalStateException.
                $$$reportNull$$$0(15);
              }
              return object;
            }
            /**
             * Turns a numeric check index into an exception. Indices 5 and 10–14 mean a null
             * argument: they take three format args (parameter, class, method) and raise an
             * IllegalArgumentException. Every other index means a null return value: it takes two
             * args (class, method) and raises an IllegalStateException. When you add a case, keep
             * all five switches in step. Otherwise the format string and the argument count
             * disagree, and String.format either fails or prints a wrong message.
             */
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
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // The array length must match the number of %s in the chosen format string: three
              // for parameter messages, two for return messages.
              Object[] args = new Object[argCount];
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
                  args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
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
                  args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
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
              // For example, index 10 formats to "Argument for @NotNull parameter 'name' of
              // ...LightKey.setName must not be null".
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
              // This method never returns normally. Each caller's null branch ends here.
              throw e;
            }
          }
          /**
           * The child metas are listed in this order: columns, foreign keys, keys. Only these
           * three kinds can be nested under a table here.
           */
          static BasicMetaObject<RsTable> META = new BasicMetaObject<>(ObjectKind.TABLE, RsTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightKey.META, });
          @Override
          @NotNull
          public BasicMetaObject<RsTable> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(23);
            }
            return object;
          }
          /**
           * Follows the same scheme as the key reporter, with its own numbering. Indices 10, 14,
           * 16 and 18–22 report null arguments and raise an IllegalArgumentException. All others
           * report null returns and raise an IllegalStateException. The index numbers are local to
           * this class, so the same number means different checks in different classes.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // Three slots for parameter checks and two for return checks, to match the
            // placeholders in s.
            Object[] args = new Object[argCount];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "backupMode";
                break;
              case 16:
                args[0] = "distStyle";
                break;
              case 18:
                args[0] = "name";
                break;
              case 19:
                args[0] = "consumer";
                break;
              case 20:
              case 22:
                args[0] = "_properties";
                break;
              case 21:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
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
                args[1] = "getIndices";
                break;
              case 4:
                args[1] = "getChecks";
                break;
              case 5:
                args[1] = "getColumns";
                break;
              case 6:
                args[1] = "getForeignKeys";
                break;
              case 7:
                args[1] = "getKeys";
                break;
              case 8:
              case 11:
                args[1] = "identity";
                break;
              case 9:
                args[1] = "getPredecessors";
                break;
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getBackupMode";
                break;
              case 15:
                args[1] = "getDistStyle";
                break;
              case 17:
                args[1] = "getName";
                break;
              case 23:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 10:
                args[2] = "getDisplayOrder";
                break;
              case 14:
                args[2] = "setBackupMode";
                break;
              case 16:
                args[2] = "setDistStyle";
                break;
              case 18:
                args[2] = "setName";
                break;
              case 19:
                args[2] = "exportProperties";
                break;
              case 20:
              case 21:
              case 22:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For example, index 14 formats to "Argument for @NotNull parameter 'backupMode' of
            // ...LightTable.setBackupMode must not be null".
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }
        /**
         * Every structural accessor of this view returns null, an empty list or
         * NullFamily.INSTANCE. So the view reports no parent, database, schema or child families,
         * even though getFamilyKinds names COLUMN.
         */
        static final class LightView extends LightBaseRegularElement implements RsView {
          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.VIEW;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsView> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public RsSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // This list is fixed and immutable, and it is not tied to getFamilies, which returns
            // an empty list.
            List list = Collections.singletonList(ObjectKind.COLUMN);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            // One shared NullFamily instance is cast to each family type a caller requests.
            // Callers get the same object from getIndices, getKeys, getForeignKeys, getChecks and
            // getColumns.
            return (ModFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<RsViewColumn> getColumns() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }
          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }
          private int myHashCode;
          @Override
          @NotNull
          public String identity() {
            // Plain identity() always includes surrogate names. Use identity(false) to leave them
            // out.
            String id = identity(true);
            if (id == null) {
              $$$reportNull$$$0(8);
            }
            return id;
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            // Elements that are not views are treated as equal in ordering (result 0). Only
            // view-to-view pairs are ordered by the util.
            if (!(other instanceof RsView)) return 0;
            else return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) ((RsView) other));
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String id = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (id == null) {
              $$$reportNull$$$0(11);
            }
            return id;
          }
          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = RsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(12);
            }
            return displayName;
          }
          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }
          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          @Override
          public boolean isTemporary() {
            return RsGeneratedModelUtil.isTemporary(this);
          }
          @Override
          public void setTemporary(boolean temporary) {
            RsGeneratedModelUtil.setTemporary(this, temporary);
          }
          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }
          // packed flags: bit 0 boundless, 1 system, 2 invalid, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Reads and writes of _compact0 must use the same shift and mask pair as the layout
           * comment above. For example, system is shift 1 with mask 2, and name-quoted is shift 4
           * with mask 16.
           */
          @Override
          public boolean isBoundless() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setBoundless(boolean boundless) {
            // The frozen check runs before the write, so a frozen element is left unchanged when
            // the call fails.
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(boundless), 0, 1);
          }
          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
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
            // Comments are passed through deduplicateNullable, so null stays allowed, unlike the
            // name.
            myComment = RsImplModel.deduplicateNullable(comment);
          }
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }
          @NotNull
          private List<SourceError> myErrors = RsImplModel.immutable(java.util.Collections.<SourceError>emptyList());
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List myErrors = this.myErrors;
            if (myErrors == null) {
              $$$reportNull$$$0(13);
            }
            return myErrors;
          }
          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // The stored list is the result of immutable(errors), not the caller's list itself.
            myErrors = RsImplModel.immutable(errors);
          }
          /**
           * Calling this with no arguments gives an empty list, which replaces any existing
           * errors.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 2, 4);
          }
          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(14);
            }
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            // The null argument is reported before the frozen check. So a null name fails as an
            // IllegalArgumentException even on a frozen element.
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            // The name is passed through deduplicate so equal names can share one String instance.
            // The initial value NO_NAME goes through the same path.
            myName = RsImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }
          /**
           * Long.MIN_VALUE is the starting value, so an id of 0 is a real, distinct setting.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }
          private long myStateNumber = 0x0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }
          /**
           * This field is never read here. getOwner always returns null whatever it holds.
           */
          private BasicReference myOwner;
          @Override
          @Nullable
          public PgBaseRole getOwner() {
            return null;
          }
        }
      }
    }
  }
}
