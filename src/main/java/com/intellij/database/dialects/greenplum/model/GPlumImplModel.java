package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * The factory casts its storage argument, so a storage that is not a ModelTextStorage fails with
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage) storage));

  protected GPlumImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  /**
   * Instance field initializers run after the BaseModel constructor returns, so this field is
   * still null while super(textStorage) runs. A getRoot call reached from that constructor would
   * take the null-report branch.
   */
  private final Root myRoot = new Root(this);

  static {
    bind(LightRoot.LightDatabase._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase._REFERENCES[1], LightRoot.META, LightRoot.LightTablespace.META);
    bind(LightRoot.LightDatabase.LightAccessMethod._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightExtension._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.META);
    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[1], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightForeignDataWrapper.LightForeignServer._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[1], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperator.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[3], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightCollation._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightExternalTable._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightExternalTable.LightExternalTableColumn._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightSchema.LightExternalTable.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightMatView._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightMatView._REFERENCES[1], LightRoot.META, LightRoot.LightTablespace.META);
    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightAccessMethod.META);
    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex._REFERENCES[1], LightRoot.META, LightRoot.LightTablespace.META);
    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[1], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperator.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[3], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperator.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[4], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[5], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightAccessMethod.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperatorFamily.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[2], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightAccessMethod.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily._REFERENCES[1], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightRoutine._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightLanguage.META);
    bind(LightRoot.LightDatabase.LightSchema.LightRoutine._REFERENCES[1], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightSequence._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[1], LightRoot.META, LightRoot.LightTablespace.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightSequence.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    // The only binding with several target kinds: a foreign key may point at a local, external or
    // foreign table.
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.META, LightRoot.LightDatabase.LightSchema.LightExternalTable.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightAccessMethod.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex._REFERENCES[1], LightRoot.META, LightRoot.LightTablespace.META);
    // A key's reference is bound with the local table meta rather than the database meta, and
    // points at that table's index kind.
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightLocalTable.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META);
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightView._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightView.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightForeignTableColumn._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightTablespace._REFERENCES[0], LightRoot.META, LightRoot.LightRole.META);
  }

  @Override
  @NotNull
  public BasicMetaModel<GPlumModel> getMetaModel() {
    // Copied to a local so the @NotNull contract is checked on the value actually returned. A
    // broken contract is reported with index 1.
    @NotNull BasicMetaModel<GPlumModel> metaModel = META;
    if (metaModel == null) {
      $$$reportNull$$$0(1);
    }
    return metaModel;
  }

  @Override
  @NotNull
  public GPlumRoot getRoot() {
    // The local shadows the field and is checked against the @NotNull contract before it is
    // returned.
    @NotNull GPlumRoot myRoot = this.myRoot;
    if (myRoot == null) {
      $$$reportNull$$$0(2);
    }
    return myRoot;
  }

  /**
   * In this base an index is detached: parent, parent family, database and schema all return null,
   * and it owns no child families.
   */
  static abstract class LightIndexBase extends BaseModel.LightBaseRegularElement implements GPlumIndex {

    @Override
    @NotNull
    public ObjectKind getKind() {
      @NotNull ObjectKind $result = ObjectKind.INDEX;
      if ($result == null) {
        $$$reportNull$$$0(0);
      }
      return $result;
    }

    @Override
    @Nullable
    public GPlumLikeStoredTable getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<GPlumIndex> getParentFamily() {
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
      // An index holds no child elements, so the family list is always empty.
      @NotNull List<ObjectKind> $result = Collections.emptyList();
      if ($result == null) {
        $$$reportNull$$$0(1);
      }
      return $result;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      @NotNull List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
      if ($result == null) {
        $$$reportNull$$$0(2);
      }
      return $result;
    }

    /**
     * Only stores the value. Until it is set, getStoredHashCode returns 0.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    private int myHashCode;

    @Override
    @Nullable
    public String getRealName() {
      // May return null, so unlike the @NotNull getters there is no null report here.
      String $result = GPlumGeneratedModelUtil.getRealName(this);
      return $result;
    }

    @Override
    @Nullable
    public String getNaturalName() {
      String $result = GPlumGeneratedModelUtil.getNaturalName(this);
      return $result;
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      @NotNull String $result = identity(true);
      if ($result == null) {
        $$$reportNull$$$0(3);
      }
      return $result;
    }
    
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast requires every concrete subclass to also be a BasicColumniation; otherwise this
      // throws ClassCastException.
      @NotNull Iterable<? extends BasicElement> $result = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation) this);
      if ($result == null) {
        $$$reportNull$$$0(4);
      }
      return $result;
    }
    
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }
    
    @NotNull 
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A null argument is reported first. If the report returns, null fails the instanceof test
      // and the method yields 0.
      if (other == null) {
        $$$reportNull$$$0(5);
      }
      // Any element that is not an index gets 0, so it is neither ordered before nor after this
      // one.
      if (!(other instanceof GPlumIndex)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicIndex) this, (BasicIndex) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String $result = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if ($result == null) {
        $$$reportNull$$$0(6);
      }
      return $result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String $result = GPlumGeneratedModelUtil.getDisplayName(this);
      if ($result == null) {
        $$$reportNull$$$0(7);
      }
      return $result;
    }

    @Override
    public boolean isClustering() {
      return GPlumGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      GPlumGeneratedModelUtil.setClustering(this, clustering);
    }

    /**
     * The value is read through the shared util, not from a field in this class.
     */
    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Seven boolean flags packed into one byte, all starting false. Bit n uses mask 1 << n, for
     * example bit 3 with mask 8 and bit 6 with mask 64. Bit 7 is unused, so an eighth flag still
     * fits the byte.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    @NotNull
    private List<java.lang.Long> myClassIds = GPlumImplModel.immutable(Collections.<java.lang.Long>emptyList());

    @Override
    @NotNull
    public List<java.lang.Long> getClassIds() {
      @NotNull List<java.lang.Long> myClassIds = this.myClassIds;
      if (myClassIds == null) {
        $$$reportNull$$$0(8);
      }
      return myClassIds;
    }

    @Override
    public void setClassIds(@Nullable List<java.lang.Long> classIds) {
      // The frozen check comes before the assignment, so a frozen element fails without its list
      // being replaced.
      checkFrozen();
      this.myClassIds = GPlumImplModel.<java.lang.Long>immutable(classIds);
    }

    @Override
    public void setClassIds(java.lang.Long... classIds) {
      // Arrays.asList throws NullPointerException on a null array, so a null varargs array fails
      // here before the frozen check runs.
      setClassIds(Arrays.asList(classIds));
    }

    @NotNull
    private List<java.lang.String> myClassNames = GPlumImplModel.immutable(Collections.<java.lang.String>emptyList());

    @Override
    @NotNull
    public List<java.lang.String> getClassNames() {
      @NotNull List<java.lang.String> myClassNames = this.myClassNames;
      if (myClassNames == null) {
        $$$reportNull$$$0(9);
      }
      return myClassNames;
    }

    @Override
    public void setClassNames(@Nullable List<java.lang.String> classNames) {
      // The frozen check comes first. The stored list is whatever immutable returns, never the
      // caller's list itself.
      checkFrozen();
      this.myClassNames = GPlumImplModel.<java.lang.String>immutable(classNames);
    }

    @Override
    public void setClassNames(java.lang.String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    @NotNull
    private List<java.lang.String> myColNames = GPlumImplModel.immutable(Collections.<java.lang.String>emptyList());

    @Override
    @NotNull
    public List<java.lang.String> getColNames() {
      @NotNull List<java.lang.String> myColNames = this.myColNames;
      if (myColNames == null) {
        $$$reportNull$$$0(10);
      }
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<java.lang.String> colNames) {
      checkFrozen();
      this.myColNames = GPlumImplModel.<java.lang.String>immutable(colNames);
    }

    public void setColNames(java.lang.String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @NotNull
    private List<java.lang.Long> myCollationIds = GPlumImplModel.immutable(Collections.<java.lang.Long>emptyList());

    @Override
    @NotNull
    public List<java.lang.Long> getCollationIds() {
      @NotNull List<java.lang.Long> myCollationIds = this.myCollationIds;
      if (myCollationIds == null) {
        $$$reportNull$$$0(11);
      }
      return myCollationIds;
    }

    @Override
    public void setCollationIds(@Nullable List<java.lang.Long> collationIds) {
      // The same order as the other setters applies: check frozen, then store through immutable.
      checkFrozen();
      this.myCollationIds = GPlumImplModel.<java.lang.Long>immutable(collationIds);
    }

    @Override
    public void setCollationIds(java.lang.Long... collationIds) {
      setCollationIds(Arrays.asList(collationIds));
    }

    @NotNull
    private List<java.lang.String> myCollationNames = GPlumImplModel.immutable(Collections.<java.lang.String>emptyList());

    @Override
    @NotNull
    public List<java.lang.String> getCollationNames() {
      @NotNull List<java.lang.String> myCollationNames = this.myCollationNames;
      if (myCollationNames == null) {
        $$$reportNull$$$0(12);
      }
      return myCollationNames;
    }

    @Override
    public void setCollationNames(@Nullable List<java.lang.String> collationNames) {
      // The frozen check comes first, so a frozen element keeps its previous collation names.
      checkFrozen();
      this.myCollationNames = GPlumImplModel.<java.lang.String>immutable(collationNames);
    }

    @Override
    public void setCollationNames(java.lang.String... collationNames) {
      setCollationNames(Arrays.asList(collationNames));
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
      // The frozen check runs first. The value is then stored through deduplicateNullable, not
      // directly.
      checkFrozen();
      this.myComment = GPlumImplModel.<String>deduplicateNullable(comment);
    }
  }
}
