package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, (storage) -> new HsqlImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HsqlRoot {

    private int myHashCode;

    // name-quoted flag in bit 2, nullable enum in bits 0..1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;
    /**
     * This reference table is null; the properties come from the inherited _PROPERTIES.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {

      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {

        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements HsqlTable {

          private int myHashCode;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends LightBaseRegularElement implements HsqlForeignKey {

            /**
             * The order and values here drive generic property copying. Each entry gives the
             * property id, its default, a getter and a setter. The defaults must match the field
             * initialisers, for example an empty column list and NO_NAME. OUTDATED is the only
             * entry whose final flag is true.
             */
            static final BasicMetaProperty<HsqlForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COL_NAMES, Collections.<String>emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List<String>)v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(ON_DELETE, (CascadeRule)CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnDelete(), (o, v) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty<>(ON_UPDATE, (CascadeRule)CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnUpdate(), (o, v) -> ((BasicModForeignKey)o).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(REF_COL_NAMES, Collections.<String>emptyList(), o -> ((BasicForeignKey)o).getRefColNames(), (o, v) -> ((BasicModForeignKey)o).setRefColNames((List<String>)v), false),
              new BasicMetaProperty<>(REF_KEY_NAME, null, o -> ((BasicForeignKey)o).getRefKeyName(), (o, v) -> ((BasicModForeignKey)o).setRefKeyName((String)v), false)
            };
            /**
             * The only reference is the referenced table, and it lists no property ids.
             */
            static final BasicMetaReference<HsqlForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(REF_TABLE_REF, 1, o -> ((BasicForeignKey)o).getRefTable(), o -> ((BasicForeignKey)o).getRefTableRef(), (o, v) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };
            @NotNull
            @Override
            public BasicMetaObject<HsqlForeignKey> getMetaObject() {
              return META;
            }
            /**
             * META must stay below _PROPERTIES and _REFERENCES. Static fields initialise in text
             * order, so if it were moved above them, the meta object would be built while both
             * arrays are still null.
             */
            static BasicMetaObject<HsqlForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, HsqlForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          }


          static final class LightIndex extends LightBaseRegularElement implements HsqlIndex {

            @NotNull
            @Override
            public ObjectKind getKind() { return ObjectKind.INDEX; }

            /**
             * This index reports no parent table, parent family, database or schema. Callers must
             * handle null from all four of these methods.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<HsqlIndex> getParentFamily() {
              return null;
            }

            @Override
            public @Nullable BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            /**
             * The empty family kinds and families agree with hasChildren returning false: an index
             * holds no child elements.
             */
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This field is written only through setStoredHashCode and read back through
             * getStoredHashCode. It is not computed here.
             */
            @SuppressWarnings({ "UnusedDeclaration", "RedundantFieldInitialization" })
            private int myHashCode = 0;

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Non-index elements get order 0 before either cast runs. Without this check, the
              // cast of other to BasicIndex would throw ClassCastException.
              if (!(other instanceof HsqlIndex)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Clustering, comment, condition and the function-based flag have no fields in this
             * class. Reads and writes for them are delegated to HsqlGeneratedModelUtil.
             */
            @Override
            public boolean isClustering() {
              return HsqlGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              HsqlGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public @Nullable String getCondition() {
              return HsqlGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              HsqlGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return HsqlGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              HsqlGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            /**
             * The auto-created flag can only be read here. This class declares no setter for it.
             */
            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // flags: surrogate (bit 4), scripted (bit 3), quoted (bit 2), outdated (bit 1), unique (bit 0)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The getter hands out exactly the stored list, so it is wrapped by immutable on the
              // way in rather than on every read.
              myColNames = immutable(colNames);
            }
            private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());

            /**
             * Arrays.asList is a fixed-size view of the varargs array. It is still passed through
             * the same path as the list setter, so the stored value is wrapped by immutable.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name goes through deduplicate here as well as in the field initialiser, so
              // every stored name has passed through it.
              myName = deduplicate(name);
            }
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // Every setter calls checkFrozen before touching a field, so a rejected change
              // leaves the element unchanged.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            /**
             * Starts at Long.MIN_VALUE, so getObjectId returns that until setObjectId is called.
             * The literal needs the l suffix because it does not fit in an int.
             */
            private long myObjectId = -9223372036854775808l;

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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            @NotNull
            public Set<String> getReverseColNames() {
              return myReverseColNames;
            }
            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              // The reverse column names follow the same rule as the column names: they are stored
              // through immutable and returned without copying.
              myReverseColNames = immutable(reverseColNames);
            }
            private @NotNull Set<String> myReverseColNames = immutable(Collections.<String>emptySet());

            @Override
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setUnique(boolean unique) {
              // The unique flag uses bit 0 with mask 1, matching the initialiser and isUnique.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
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
